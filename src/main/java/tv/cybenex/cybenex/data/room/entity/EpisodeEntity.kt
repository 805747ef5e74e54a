/*
 * Holds one episode's details. It is filled either by Gson from JSON, whose keys the
 * @SerializedName annotations name, or from an Episode through the secondary constructor, which
 * copies six fields and leaves the rest at their defaults. setStringArray builds lstTypeString
 * from the names in lstType, so it gives a useful result only after lstType has been set.
 */
package tv.cybenex.cybenex.data.room.entity

import com.google.gson.annotations.SerializedName
import tv.cybenex.cybenex.data.model.DramaType
import tv.cybenex.cybenex.data.model.Episode
import tv.cybenex.cybenex.utils.DebugLog

/**
 * Numeric fields default to -1 and text fields to an empty string. Under Gson's default naming,
 * fields without an annotation, such as location, keyword, part and lstTypeString, take their JSON
 * key from the property name.
 */
class EpisodeEntity(
        @SerializedName("fnSEQ")
        var seq: Int = -1,

        @SerializedName("fsVOD_NO")
        var vodNo: String = "",

        @SerializedName("fnYEAR")
        var year: Int = -1,

        @SerializedName("fnEPISODE")
        var episode: Int = -1,

        @SerializedName("fsUNIT_NAME")
        var unitName: String = "",

        @SerializedName("fsPRODUCER")
        var producer: String? = "",

        @SerializedName("fsVENDOR")
        var vendor: String? = "",

        var location: String = "",

        @SerializedName("fsDESCRIPTION")
        var description: String = "",

        @SerializedName("fsGRADED")
        var graded: String = "",

        @SerializedName("fsHEAD_FRAME")
        var frame: String = "",

        @SerializedName("fsCOUNTRY")
        var country: String? = "",

        @SerializedName("fsDIRECTOR")
        var director: String? = "",

        @SerializedName("fsACTOR")
        var actor: String? = "",

        @SerializedName("fsHOST")
        var host: String? = "",

        @SerializedName("fsGUEST")
        var guest: String? = "",

        var keyword: String = "",

        @SerializedName("fsRIGHT")
        var platform: ArrayList<String> = ArrayList<String>(),

        @SerializedName("fdPLAY_DATE")
        var playDate: String = "",

        @SerializedName("")
        var gener: String = "",

        @SerializedName("fsURL_ID")
        var episodeId: String = "",

        //每集的片段資訊
        var part: ArrayList<String> = ArrayList<String>(),

        @SerializedName("lstTYPE")
        var lstType: List<DramaType>? = emptyList(),

        var lstTypeString: String = ""
){
        // lstType and platform are not copied here and keep their empty defaults, so
        // setStringArray leaves lstTypeString empty for entities built this way.
        constructor(episodeData: Episode) : this(){
                vodNo = episodeData.vodNo
                seq = episodeData.seq
                episode = episodeData.episode
                unitName = episodeData.unitName
                frame = episodeData.headFrame
                playDate = episodeData.playDate
        }

        // Appends the type names to lstTypeString, separated by "、"
        fun setStringArray(){

                DebugLog.logVerbose("Lin", "setStringArray:" + lstType?.size)
                lstType?.let {
                        // A null or empty lstType leaves lstTypeString unchanged, so the trim
                        // below never removes a character the loop did not add.
                        if(it.isNotEmpty()) {
                                for (i in 0 until it.size) {
                                        lstTypeString += it[i].name
                                        lstTypeString += "、"
                                }
                                // Drops the separator added after the last name: for names A and B
                                // the loop builds "A、B、", and this line leaves "A、B".
                                lstTypeString = lstTypeString.subSequence(0, lstTypeString.length - 1).toString()
                                DebugLog.logVerbose("Lin", "lstTypeString = " + lstTypeString)
                        }
                }
        }
}
