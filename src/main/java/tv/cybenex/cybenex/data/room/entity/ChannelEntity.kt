/*
 * Flat stored row for one channel, built from a Channel model plus the id of its set.
 */
package tv.cybenex.cybenex.data.room.entity

import tv.cybenex.cybenex.data.model.Channel

/**
 * Defaults let the secondary constructor start from a blank row before copying fields.
 */
class ChannelEntity(
    var channelId: Int = -1,
    var setId: Int = -1,
    var name: String = "",
    var no: Int = -1,
    var assetId: String = "",
    var logo: String = "",
    var quality: String = "",
    var isFree: Boolean = false,
    var hasProgList: Boolean = false,
    var isRistrict: Boolean = false,
    var overseas: Boolean = false,
    var lstExceptCountry: ArrayList<String> = arrayListOf(),
    var chatId: Int = 0
) {

    /**
     * setId comes from the caller, not the Channel; logo takes logoMobile, overseas takes
     * isOverSeas, and lstExceptCountry shares the Channel's list reference.
     */
    constructor(channel: Channel, setId: Int) : this() {
        this.channelId = channel.channelId
        this.setId = setId
        this.name = channel.name
        this.no = channel.no
        this.assetId = channel.assetId
        this.logo = channel.logoMobile
        this.quality = channel.quality
        this.isFree = channel.isFree
        this.hasProgList = channel.hasProgList
        this.isRistrict = channel.isRistrict
        this.overseas = channel.isOverSeas
        this.lstExceptCountry = channel.lstExceptCountry
        this.chatId = channel.chatId
    }

}
