/*
 * Holds an Episode list, max and min defaulting to -1, and a selection flag.
 */
package tv.cybenex.cybenex.data.model

data class BigEpisode(var max: Int = -1, var min: Int = -1, var array: ArrayList<Episode> = ArrayList(), var isSelect: Boolean = false)
