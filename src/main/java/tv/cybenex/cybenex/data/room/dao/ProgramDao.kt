/*
 * Replaces the whole program table: update clears every row, maps each Program to a ProgramEntity,
 * then inserts them in one batch.
 */
package tv.cybenex.cybenex.data.room.dao

import tv.cybenex.cybenex.data.model.Program
import tv.cybenex.cybenex.data.room.entity.ProgramEntity

abstract class ProgramDao : BaseDao<ProgramEntity> {

    abstract fun insertAll(programs: List<ProgramEntity>)

    abstract fun deleteAllProgram()

    abstract fun getCount(): Int

    open fun update(programList: List<Program>) {
        deleteAllProgram()
        val programs = programList.map {
            ProgramEntity(it)
        }
        insertAll(programs)
    }

}
