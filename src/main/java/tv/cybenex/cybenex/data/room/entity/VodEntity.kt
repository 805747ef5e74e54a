/*
 * Stores one VOD listing, copied from a Vod by the secondary constructor. That constructor sets
 * newOrder and hotOrder to -1 instead of reading them from the Vod.
 */
package tv.cybenex.cybenex.data.room.entity

import tv.cybenex.cybenex.data.model.Vod

data class VodEntity(
        var vodNo: String = "",

        var title: String = "",

        var channelType: String = "",

        var isFinal: Boolean = false,

        var episode: Int = -1,

        var isFree: Boolean = false,

        var frame: String = "",

        var date: String? = "",

        var newOrder: Int = -1,

        var hotOrder: Int = -1

){
        constructor(vod: Vod) : this(){
                vodNo = vod.vodNo
                title = vod.title
                channelType = vod.channelType
                isFinal = vod.isFinal
                episode = vod.episode
                isFree = vod.isFree
                frame = vod.frame
                // A null date from the Vod is stored as an empty string, which matches the field's
                // default.
                date = vod.date ?: ""
                newOrder = -1
                hotOrder = -1
        }
}
