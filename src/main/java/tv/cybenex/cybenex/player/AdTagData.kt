/*
 * Holds one ad tag entry, built from a JSON object by the secondary constructor, which maps
 * snake_case keys to the fields.
 */
package tv.cybenex.cybenex.player

import org.json.JSONObject

data class AdTagData(
        var mediaType: String?,
        var schema: String?,
        var project: String?,
        var vendor: String?,
        var tagId: String?,
        var tag: String?,
        var remark: String?) {

    constructor(jsonObject: JSONObject) : this(JsonUtils.helper.getString(jsonObject, "media_type"),
            JsonUtils.helper.getString(jsonObject, "schema"),
            JsonUtils.helper.getString(jsonObject, "project"),
            JsonUtils.helper.getString(jsonObject, "vendor"),
            JsonUtils.helper.getString(jsonObject, "tag_id"),
            JsonUtils.helper.getString(JsonUtils.helper.getJSONObject(jsonObject, "data"), "tag"),
            JsonUtils.helper.getString(jsonObject, "remark"))
}
