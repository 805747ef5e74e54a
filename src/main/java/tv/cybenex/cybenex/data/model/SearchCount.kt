/*
 * Pairs a type string with a total count; neither has a default.
 */
package tv.cybenex.cybenex.data.model

data class SearchCount(
    val fsTYPE: String,
    val fnTOTAL_COUNT: Int
)
