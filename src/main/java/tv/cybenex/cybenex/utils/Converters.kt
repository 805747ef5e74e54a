/*
 * Room type converters that store string lists and DramaType lists as JSON text through Gson, and
 * store a Date as its epoch milliseconds.
 */
package tv.cybenex.cybenex.utils

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import tv.cybenex.cybenex.data.model.DramaType

class Converters {

    private val gson = Gson()

    @TypeConverter
    fun fromJsonStringList(value: String): ArrayList<String> {
        // The anonymous TypeToken subclass keeps the generic ArrayList<String> type that erasure
        // would otherwise lose, so Gson builds a list of strings.
        val listType = object : TypeToken<ArrayList<String>>() {
        }.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun toJsonStringList(list: ArrayList<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        // A null date maps to a null column value; otherwise the value is milliseconds since the
        // epoch.
        return date?.time
    }

    @TypeConverter
    fun fromJsonDramaTypes(json: String?): List<DramaType> {
        return if (json != null) {
            DebugLog.logVerbose("Remy", json)
            val type = object : TypeToken<List<DramaType>>() {
            }.type
            gson.fromJson(json, type)
        } else {
            // A null column reads back as an empty list rather than null.
            listOf()
        }
    }

    @TypeConverter
    fun toJsonDramaTypes(list: List<DramaType>?): String? {
        // A null list is stored as null, which reads back as an empty list.
        return list?.run { gson.toJson(list) }
    }

}
