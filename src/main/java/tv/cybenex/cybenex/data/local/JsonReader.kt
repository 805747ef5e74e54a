/*
 * Contract for sources of the prepopulated Vod list, whose reading may throw IOException.
 */
package tv.cybenex.cybenex.data.local

import java.io.IOException
import tv.cybenex.cybenex.data.model.Vod

interface JsonReader
{
    @Throws(IOException::class)
    fun getPrePopulateVods(): List<Vod>
}
