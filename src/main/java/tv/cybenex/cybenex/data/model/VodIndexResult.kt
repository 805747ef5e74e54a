/*
 * Holds two string lists that Gson fills from the JSON keys fsNEW and fsHOT, which match the field
 * names.
 */
package tv.cybenex.cybenex.data.model

data class VodIndexResult(
    var fsNEW: ArrayList<String> = arrayListOf(),
    var fsHOT: ArrayList<String> = arrayListOf()
)
