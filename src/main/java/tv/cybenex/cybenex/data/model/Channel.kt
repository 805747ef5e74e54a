/*
 * Holds one channel record whose properties are mapped by Gson's @SerializedName to the upper-case
 * JSON keys shown, with defaults of -1, empty strings, false and empty lists for most of them.
 */
package tv.cybenex.cybenex.data.model

import com.google.gson.annotations.SerializedName

data class Channel(
  @SerializedName("fnID") var channelId: Int = -1,
  @SerializedName("fsTYPE") var type: String = "",
  @SerializedName("fsTYPE_NAME") var typeName: String = "",
  @SerializedName("fsNAME") var name: String = "",
  @SerializedName("fnCHANNEL_NO") var no: Int = -1,
  @SerializedName("fs4GTV_ID") var assetId: String = "",
  @SerializedName("fsHEAD_FRAME") var headFrame: String = "",
  @SerializedName("fsLOGO_PC") var logoPc: String = "",
  @SerializedName("fsLOGO_MOBILE") var logoMobile: String = "",
  @SerializedName("fcOVERSEAS") var isOverSeas: Boolean,
  @SerializedName("lstEXCEPT_COUNTRY") var lstExceptCountry: ArrayList<String> = ArrayList(),
  @SerializedName("lstSETs") var lstSets: ArrayList<Int> = ArrayList(),
  @SerializedName("fcFREE") var isFree: Boolean = false,
  @SerializedName("fsQUALITY") var quality: String = "",
  @SerializedName("fnCHAT_ID") var chatId: Int = -1,
  @SerializedName("fcHAS_PROGLIST") var hasProgList: Boolean = false,
  @SerializedName("fcLIKE") var isLike: Boolean = false,
  @SerializedName("fcRISTRICT") var isRistrict: Boolean = false,
  var setId: Int = -1,
  var fsChannelID: String = "",
  var fsProgramName: String = ""
)
