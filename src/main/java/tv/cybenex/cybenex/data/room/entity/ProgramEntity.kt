/*
 * Stores one scheduled program for a channel. The secondary constructor copies a Program's asset
 * id, start and end times, and title, and leaves _id at 0.
 */
package tv.cybenex.cybenex.data.room.entity

import tv.cybenex.cybenex.data.model.Program
import java.util.Date

class ProgramEntity(
        var _id: Long = 0,

        var channelId: String = "",

        var fdStartTime: Date = Date(),

        var fdEndTime: Date = Date(),

        var programName: String = ""
){
        constructor(program: Program) : this(){
                channelId =program.assetId
                fdStartTime = program.startTime
                fdEndTime = program.endTime
                programName = program.title
        }
}
