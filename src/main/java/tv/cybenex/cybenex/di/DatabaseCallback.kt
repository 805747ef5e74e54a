package tv.cybenex.cybenex.di

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import tv.cybenex.cybenex.utils.DebugLog

class DatabaseCallback() : RoomDatabase.Callback() {
    /**
     * Called when the database is created for the first time. This is called after all the
     * tables are created.
     *
     * @param db The database.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        super.onCreate(db)
        DebugLog.logVerbose("", "database onCreate")
    }
}
