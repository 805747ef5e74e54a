/*
 * Every field is nullable but starts with a non-null default, so reads still need null checks.
 */
package tv.cybenex.cybenex.data.model

data class SearchVod(
    var fbIS_FINAL: Boolean? = false,
    var fdDATE: String? = "",
    var fnSEQ: Int? = 0,
    var fnTOTAL_EPISODE: Int? = 0,
    var fsIMAGE: String? = "",
    var fsTITLE: String? = "",
    var fsVOD_NO: String? = ""
)
