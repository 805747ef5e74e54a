/*
 * Parses the bundled VOD list with Gson. Subclasses only implement readJsonFile, which decides
 * where the text of the named file comes from.
 */
package tv.cybenex.cybenex.data.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import tv.cybenex.cybenex.config.AppConfig
import tv.cybenex.cybenex.data.model.Vod

abstract class BaseReader : JsonReader
{
    @Throws(IOException::class)
    abstract fun readJsonFile(fileName: String): String

    private val gson: Gson = Gson()
    private val json_file: String = ".json"

    @Throws(IOException::class)
    override fun getPrePopulateVods(): List<Vod>
    {
        // A TypeToken keeps the generic List<Vod> type, which erasure would otherwise lose, so
        // Gson builds Vod elements.
        val listType: Type = object : TypeToken<List<Vod>>() {}.type
        // The file read here is "vod.json".
        return gson.fromJson(readJsonFile(AppConfig.vodType + json_file), listType)
    }

}
