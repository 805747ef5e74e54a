/*
 * Holds one channel's listing data and optional program identifiers in a plain mutable data class
 * with no serialization annotations.
 */
package tv.cybenex.cybenex.data.model

/**
 * isOverSeas is the only parameter without a default, so every caller must pass it.
 */
data class ChannelWithProgram(
    var channelId: Int = -1,
    var name: String = "",
    var no: Int = -1,
    var assetId: String = "",
    var logoMobile: String = "",
    var isOverSeas: Boolean,
    var lstExceptCountry: ArrayList<String> = arrayListOf(),
    var isFree: Boolean = false,
    var quality: String = "",
    var chatId: Int = -1,
    var hasProgList: Boolean = false,
    var isRistrict: Boolean = false,

    var setId: Int = -1,
    var fsChannelID: String? = "",
    var fsProgramName: String? = ""
)
