/*
 * Shared single-row insert, update and delete contract every DAO below extends.
 */
package tv.cybenex.cybenex.data.room.dao

interface BaseDao<in T> {

    fun insert(vararg obj: T)

    fun insert(obj: T)

    fun update(obj: T)

    fun delete(obj: T)

}
