/*
 * One category row linking a VOD number to a category code and name.
 */
package tv.cybenex.cybenex.data.room.entity

class DramaCategoryEntity {

    var vodNo: String = ""
    var code: String = ""
    var name: String = ""

    constructor()

    constructor(vodNo: String, code: String, name: String) {
        this.vodNo = vodNo
        this.code = code
        this.name = name
    }

}
