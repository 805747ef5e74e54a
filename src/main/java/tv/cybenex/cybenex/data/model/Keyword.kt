/*
 * Holds a single keyword string, exposed as the fsKEYWORD property.
 */
package tv.cybenex.cybenex.data.model

data class Keyword(
        val fsKEYWORD: String
)
