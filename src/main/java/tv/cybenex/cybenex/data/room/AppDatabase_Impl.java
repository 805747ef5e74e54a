/*
 * Sets up the SQLite database behind six tables (channels, channel sets, drama categories,
 * episodes, programs and VOD items) and hands out one DAO for each. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops and validates the schema, then passes that callback
 * to the configured helper factory. When the database opens, onOpen stores it and starts the
 * invalidation tracker, which watches the tables listed in createInvalidationTracker. Each DAO
 * accessor creates its implementation once, bound to this database, under the instance lock.
 * clearAllTables empties every table in one transaction, then checkpoints the log and vacuums.
 */
package tv.cybenex.cybenex.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import tv.cybenex.cybenex.data.room.dao.ChannelDao;
import tv.cybenex.cybenex.data.room.dao.ChannelDao_Impl;
import tv.cybenex.cybenex.data.room.dao.ChannelSetDao;
import tv.cybenex.cybenex.data.room.dao.ChannelSetDao_Impl;
import tv.cybenex.cybenex.data.room.dao.DramaCategoryDao;
import tv.cybenex.cybenex.data.room.dao.DramaCategoryDao_Impl;
import tv.cybenex.cybenex.data.room.dao.EpisodeDao;
import tv.cybenex.cybenex.data.room.dao.EpisodeDao_Impl;
import tv.cybenex.cybenex.data.room.dao.ProgramDao;
import tv.cybenex.cybenex.data.room.dao.ProgramDao_Impl;
import tv.cybenex.cybenex.data.room.dao.VodDao;
import tv.cybenex.cybenex.data.room.dao.VodDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that a thread taking the unlocked fast path in its accessor sees
  // a fully constructed object, not a partly initialised one.
  private volatile VodDao _vodDao;

  private volatile DramaCategoryDao _dramaCategoryDao;

  private volatile ChannelDao _channelDao;

  private volatile ChannelSetDao _channelSetDao;

  private volatile EpisodeDao _episodeDao;

  private volatile ProgramDao _programDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 1. The two strings after it are the identity and
    // legacy hashes, which RoomOpenHelper checks against room_master_table to detect a stored
    // schema that differs from this one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Channels use the composite key (fnID, fnSetID), so the same channel id can appear once
        // per channel set. The fb flags are INTEGER because SQLite has no boolean column type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbChannel` (`fnID` INTEGER NOT NULL, `fnSetID` INTEGER NOT NULL, `fsName` TEXT NOT NULL, `fnNo` INTEGER NOT NULL, `fsAssetID` TEXT NOT NULL, `fsLogo` TEXT NOT NULL, `fsQuality` TEXT NOT NULL, `fbFREE` INTEGER NOT NULL, `fbHasProgList` INTEGER NOT NULL, `fbRistrict` INTEGER NOT NULL, `fbOverseas` INTEGER NOT NULL, `lstExceptCountry` TEXT NOT NULL, `fnChatID` INTEGER NOT NULL, PRIMARY KEY(`fnID`, `fnSetID`))");
        // The key includes the name, so two rows with the same fnID but different fsNAME can
        // coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbChannelSet` (`fnID` INTEGER NOT NULL, `fsNAME` TEXT NOT NULL, `fbFREE` INTEGER NOT NULL, `fnPRICE` INTEGER NOT NULL, PRIMARY KEY(`fnID`, `fsNAME`))");
        // A category code is unique only within one fsVodNo, because the key pairs the two
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbDramaCategory` (`fsVodNo` TEXT NOT NULL, `fsCode` TEXT NOT NULL, `fsName` TEXT NOT NULL, PRIMARY KEY(`fsVodNo`, `fsCode`))");
        // The columns without NOT NULL (producer, vendor, country, director, actor, host, guest,
        // lstType) must match the false notNull flags given for tbEpisode in validateMigration, or
        // validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbEpisode` (`fnSEQ` INTEGER NOT NULL, `fsVodNo` TEXT NOT NULL, `fnYear` INTEGER NOT NULL, `fnEpisode` INTEGER NOT NULL, `fsUnitName` TEXT NOT NULL, `fsProducer` TEXT, `fsVendor` TEXT, `fsLocation` TEXT NOT NULL, `fsDescription` TEXT NOT NULL, `fsGraded` TEXT NOT NULL, `fsFrame` TEXT NOT NULL, `fsCountry` TEXT, `fsDirector` TEXT, `fsActor` TEXT, `fsHost` TEXT, `fsGuest` TEXT, `lstKeyword` TEXT NOT NULL, `lstRight` TEXT NOT NULL, `fdPlayDate` TEXT NOT NULL, `lstGener` TEXT NOT NULL, `fsEpisodeID` TEXT NOT NULL, `lstPart` TEXT NOT NULL, `lstType` TEXT, PRIMARY KEY(`fnSEQ`, `fsVodNo`))");
        // SQLite assigns _id. AUTOINCREMENT also stops the ids of deleted rows from being handed
        // out again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbProgram` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fsChannelID` TEXT NOT NULL, `fdStartTime` INTEGER NOT NULL, `fdEndTime` INTEGER NOT NULL, `fsProgramName` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbVOD` (`fsVodNo` TEXT NOT NULL, `fsTitle` TEXT NOT NULL, `fsChannelType` TEXT NOT NULL, `fbIsFinal` INTEGER NOT NULL, `fnEpisode` INTEGER NOT NULL, `fbIsFree` INTEGER NOT NULL, `fsFrame` TEXT NOT NULL, `fsDate` TEXT, `fnNewOrder` INTEGER NOT NULL, `fnHotOrder` INTEGER NOT NULL, PRIMARY KEY(`fsVodNo`))");
        // room_master_table holds the schema hash in a single row. INSERT OR REPLACE lets a
        // repeated run overwrite that row instead of failing on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"20ab6b79e69e014a670662ae35abb9c9\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the six entity tables are dropped. room_master_table stays and is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `tbChannel`");
        _db.execSQL("DROP TABLE IF EXISTS `tbChannelSet`");
        _db.execSQL("DROP TABLE IF EXISTS `tbDramaCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `tbEpisode`");
        _db.execSQL("DROP TABLE IF EXISTS `tbProgram`");
        _db.execSQL("DROP TABLE IF EXISTS `tbVOD`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded rather than
        // iterating unconditionally.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts and before user callbacks run, so both see
        // the opened database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Sync triggers for full-text tables are removed before migrations run so they cannot
        // interfere with table changes.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table and compares it with what is on disk. The last
        // Column argument is the column's position in the primary key, where 0 means it is not
        // part of the key. For tbChannel, fnID is 1 and fnSetID is 2, matching PRIMARY KEY(fnID,
        // fnSetID). The map capacity equals the column count, 13 here.
        final HashMap<String, TableInfo.Column> _columnsTbChannel = new HashMap<String, TableInfo.Column>(13);
        _columnsTbChannel.put("fnID", new TableInfo.Column("fnID", "INTEGER", true, 1));
        _columnsTbChannel.put("fnSetID", new TableInfo.Column("fnSetID", "INTEGER", true, 2));
        _columnsTbChannel.put("fsName", new TableInfo.Column("fsName", "TEXT", true, 0));
        _columnsTbChannel.put("fnNo", new TableInfo.Column("fnNo", "INTEGER", true, 0));
        _columnsTbChannel.put("fsAssetID", new TableInfo.Column("fsAssetID", "TEXT", true, 0));
        _columnsTbChannel.put("fsLogo", new TableInfo.Column("fsLogo", "TEXT", true, 0));
        _columnsTbChannel.put("fsQuality", new TableInfo.Column("fsQuality", "TEXT", true, 0));
        _columnsTbChannel.put("fbFREE", new TableInfo.Column("fbFREE", "INTEGER", true, 0));
        _columnsTbChannel.put("fbHasProgList", new TableInfo.Column("fbHasProgList", "INTEGER", true, 0));
        _columnsTbChannel.put("fbRistrict", new TableInfo.Column("fbRistrict", "INTEGER", true, 0));
        _columnsTbChannel.put("fbOverseas", new TableInfo.Column("fbOverseas", "INTEGER", true, 0));
        _columnsTbChannel.put("lstExceptCountry", new TableInfo.Column("lstExceptCountry", "TEXT", true, 0));
        _columnsTbChannel.put("fnChatID", new TableInfo.Column("fnChatID", "INTEGER", true, 0));
        // Empty foreign-key and index sets mean the table on disk must also have none, or the
        // equality check fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbChannel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbChannel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbChannel = new TableInfo("tbChannel", _columnsTbChannel, _foreignKeysTbChannel, _indicesTbChannel);
        // TableInfo.read fetches the live schema of tbChannel. A mismatch in columns, types,
        // nullability or key positions throws, and the message carries both layouts to show the
        // difference.
        final TableInfo _existingTbChannel = TableInfo.read(_db, "tbChannel");
        if (! _infoTbChannel.equals(_existingTbChannel)) {
          throw new IllegalStateException("Migration didn't properly handle tbChannel(tv.cybenex.cybenex.data.room.entity.ChannelEntity).\n"
                  + " Expected:\n" + _infoTbChannel + "\n"
                  + " Found:\n" + _existingTbChannel);
        }
        // The key positions are fnID 1 and fsNAME 2, mirroring PRIMARY KEY(fnID, fsNAME) in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTbChannelSet = new HashMap<String, TableInfo.Column>(4);
        _columnsTbChannelSet.put("fnID", new TableInfo.Column("fnID", "INTEGER", true, 1));
        _columnsTbChannelSet.put("fsNAME", new TableInfo.Column("fsNAME", "TEXT", true, 2));
        _columnsTbChannelSet.put("fbFREE", new TableInfo.Column("fbFREE", "INTEGER", true, 0));
        _columnsTbChannelSet.put("fnPRICE", new TableInfo.Column("fnPRICE", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbChannelSet = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbChannelSet = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbChannelSet = new TableInfo("tbChannelSet", _columnsTbChannelSet, _foreignKeysTbChannelSet, _indicesTbChannelSet);
        final TableInfo _existingTbChannelSet = TableInfo.read(_db, "tbChannelSet");
        if (! _infoTbChannelSet.equals(_existingTbChannelSet)) {
          throw new IllegalStateException("Migration didn't properly handle tbChannelSet(tv.cybenex.cybenex.data.room.entity.ChannelSetEntity).\n"
                  + " Expected:\n" + _infoTbChannelSet + "\n"
                  + " Found:\n" + _existingTbChannelSet);
        }
        final HashMap<String, TableInfo.Column> _columnsTbDramaCategory = new HashMap<String, TableInfo.Column>(3);
        // The key positions are fsVodNo 1 and fsCode 2, so swapping them in the CREATE statement
        // would fail this check.
        _columnsTbDramaCategory.put("fsVodNo", new TableInfo.Column("fsVodNo", "TEXT", true, 1));
        _columnsTbDramaCategory.put("fsCode", new TableInfo.Column("fsCode", "TEXT", true, 2));
        _columnsTbDramaCategory.put("fsName", new TableInfo.Column("fsName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbDramaCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbDramaCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbDramaCategory = new TableInfo("tbDramaCategory", _columnsTbDramaCategory, _foreignKeysTbDramaCategory, _indicesTbDramaCategory);
        final TableInfo _existingTbDramaCategory = TableInfo.read(_db, "tbDramaCategory");
        if (! _infoTbDramaCategory.equals(_existingTbDramaCategory)) {
          throw new IllegalStateException("Migration didn't properly handle tbDramaCategory(tv.cybenex.cybenex.data.room.entity.DramaCategoryEntity).\n"
                  + " Expected:\n" + _infoTbDramaCategory + "\n"
                  + " Found:\n" + _existingTbDramaCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsTbEpisode = new HashMap<String, TableInfo.Column>(23);
        // fnSEQ comes first and fsVodNo second in the key, the same order as the CREATE statement.
        _columnsTbEpisode.put("fnSEQ", new TableInfo.Column("fnSEQ", "INTEGER", true, 1));
        _columnsTbEpisode.put("fsVodNo", new TableInfo.Column("fsVodNo", "TEXT", true, 2));
        _columnsTbEpisode.put("fnYear", new TableInfo.Column("fnYear", "INTEGER", true, 0));
        _columnsTbEpisode.put("fnEpisode", new TableInfo.Column("fnEpisode", "INTEGER", true, 0));
        _columnsTbEpisode.put("fsUnitName", new TableInfo.Column("fsUnitName", "TEXT", true, 0));
        // A false notNull flag marks a nullable column. The same flag appears below for vendor,
        // country, director, actor, host, guest and lstType.
        _columnsTbEpisode.put("fsProducer", new TableInfo.Column("fsProducer", "TEXT", false, 0));
        _columnsTbEpisode.put("fsVendor", new TableInfo.Column("fsVendor", "TEXT", false, 0));
        _columnsTbEpisode.put("fsLocation", new TableInfo.Column("fsLocation", "TEXT", true, 0));
        _columnsTbEpisode.put("fsDescription", new TableInfo.Column("fsDescription", "TEXT", true, 0));
        _columnsTbEpisode.put("fsGraded", new TableInfo.Column("fsGraded", "TEXT", true, 0));
        _columnsTbEpisode.put("fsFrame", new TableInfo.Column("fsFrame", "TEXT", true, 0));
        _columnsTbEpisode.put("fsCountry", new TableInfo.Column("fsCountry", "TEXT", false, 0));
        _columnsTbEpisode.put("fsDirector", new TableInfo.Column("fsDirector", "TEXT", false, 0));
        _columnsTbEpisode.put("fsActor", new TableInfo.Column("fsActor", "TEXT", false, 0));
        _columnsTbEpisode.put("fsHost", new TableInfo.Column("fsHost", "TEXT", false, 0));
        _columnsTbEpisode.put("fsGuest", new TableInfo.Column("fsGuest", "TEXT", false, 0));
        _columnsTbEpisode.put("lstKeyword", new TableInfo.Column("lstKeyword", "TEXT", true, 0));
        _columnsTbEpisode.put("lstRight", new TableInfo.Column("lstRight", "TEXT", true, 0));
        _columnsTbEpisode.put("fdPlayDate", new TableInfo.Column("fdPlayDate", "TEXT", true, 0));
        _columnsTbEpisode.put("lstGener", new TableInfo.Column("lstGener", "TEXT", true, 0));
        _columnsTbEpisode.put("fsEpisodeID", new TableInfo.Column("fsEpisodeID", "TEXT", true, 0));
        _columnsTbEpisode.put("lstPart", new TableInfo.Column("lstPart", "TEXT", true, 0));
        _columnsTbEpisode.put("lstType", new TableInfo.Column("lstType", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbEpisode = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbEpisode = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbEpisode = new TableInfo("tbEpisode", _columnsTbEpisode, _foreignKeysTbEpisode, _indicesTbEpisode);
        final TableInfo _existingTbEpisode = TableInfo.read(_db, "tbEpisode");
        if (! _infoTbEpisode.equals(_existingTbEpisode)) {
          throw new IllegalStateException("Migration didn't properly handle tbEpisode(tv.cybenex.cybenex.data.room.entity.EpisodeEntity).\n"
                  + " Expected:\n" + _infoTbEpisode + "\n"
                  + " Found:\n" + _existingTbEpisode);
        }
        final HashMap<String, TableInfo.Column> _columnsTbProgram = new HashMap<String, TableInfo.Column>(5);
        // _id is the only key column, so its position is 1. Every other program column is 0.
        _columnsTbProgram.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
        _columnsTbProgram.put("fsChannelID", new TableInfo.Column("fsChannelID", "TEXT", true, 0));
        _columnsTbProgram.put("fdStartTime", new TableInfo.Column("fdStartTime", "INTEGER", true, 0));
        _columnsTbProgram.put("fdEndTime", new TableInfo.Column("fdEndTime", "INTEGER", true, 0));
        _columnsTbProgram.put("fsProgramName", new TableInfo.Column("fsProgramName", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbProgram = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbProgram = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbProgram = new TableInfo("tbProgram", _columnsTbProgram, _foreignKeysTbProgram, _indicesTbProgram);
        final TableInfo _existingTbProgram = TableInfo.read(_db, "tbProgram");
        if (! _infoTbProgram.equals(_existingTbProgram)) {
          throw new IllegalStateException("Migration didn't properly handle tbProgram(tv.cybenex.cybenex.data.room.entity.ProgramEntity).\n"
                  + " Expected:\n" + _infoTbProgram + "\n"
                  + " Found:\n" + _existingTbProgram);
        }
        // tbVOD has a single-column key, so only fsVodNo carries position 1.
        final HashMap<String, TableInfo.Column> _columnsTbVOD = new HashMap<String, TableInfo.Column>(10);
        _columnsTbVOD.put("fsVodNo", new TableInfo.Column("fsVodNo", "TEXT", true, 1));
        _columnsTbVOD.put("fsTitle", new TableInfo.Column("fsTitle", "TEXT", true, 0));
        _columnsTbVOD.put("fsChannelType", new TableInfo.Column("fsChannelType", "TEXT", true, 0));
        _columnsTbVOD.put("fbIsFinal", new TableInfo.Column("fbIsFinal", "INTEGER", true, 0));
        _columnsTbVOD.put("fnEpisode", new TableInfo.Column("fnEpisode", "INTEGER", true, 0));
        _columnsTbVOD.put("fbIsFree", new TableInfo.Column("fbIsFree", "INTEGER", true, 0));
        _columnsTbVOD.put("fsFrame", new TableInfo.Column("fsFrame", "TEXT", true, 0));
        // fsDate is the only nullable VOD column, matching its missing NOT NULL in the CREATE
        // statement.
        _columnsTbVOD.put("fsDate", new TableInfo.Column("fsDate", "TEXT", false, 0));
        _columnsTbVOD.put("fnNewOrder", new TableInfo.Column("fnNewOrder", "INTEGER", true, 0));
        _columnsTbVOD.put("fnHotOrder", new TableInfo.Column("fnHotOrder", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbVOD = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbVOD = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbVOD = new TableInfo("tbVOD", _columnsTbVOD, _foreignKeysTbVOD, _indicesTbVOD);
        final TableInfo _existingTbVOD = TableInfo.read(_db, "tbVOD");
        if (! _infoTbVOD.equals(_existingTbVOD)) {
          throw new IllegalStateException("Migration didn't properly handle tbVOD(tv.cybenex.cybenex.data.room.entity.VodEntity).\n"
                  + " Expected:\n" + _infoTbVOD + "\n"
                  + " Found:\n" + _existingTbVOD);
        }
      }

      // No work is needed after a migration, so this hook is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "20ab6b79e69e014a670662ae35abb9c9", "df54666b32c3c37406e860a1dc2fd4cf");
    // The configuration's context and name and the open callback are combined here. The helper is
    // then produced by configuration.sqliteOpenHelperFactory.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration produces the concrete helper that opens the file
    // and calls back into the delegate above.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because this schema has no full-text shadow tables and no views. Only the
    // six named tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tbChannel","tbChannelSet","tbDramaCategory","tbEpisode","tbProgram","tbVOD");
  }

  @Override
  public void clearAllTables() {
    // Calls made on the main thread are rejected unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread();
    // The database is opened for writing before the transaction begins, because the DELETE
    // statements need a writable handle.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any statement throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tbChannel`");
      _db.execSQL("DELETE FROM `tbChannelSet`");
      _db.execSQL("DELETE FROM `tbDramaCategory`");
      _db.execSQL("DELETE FROM `tbEpisode`");
      _db.execSQL("DELETE FROM `tbProgram`");
      _db.execSQL("DELETE FROM `tbVOD`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is closed on both success and failure.
      super.endTransaction();
      // The full checkpoint moves logged changes into the main database file. The returned cursor
      // is closed right away because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while inTransaction() returns true.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to release the pages freed by the deletes. SQLite rejects
        // VACUUM inside a transaction, which is what the guard above prevents.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Uses double-checked locking: the unlocked read returns an existing instance cheaply. The
  // second check inside the lock ensures that two racing threads build only one VodDao_Impl.
  @Override
  public VodDao vodDao() {
    if (_vodDao != null) {
      return _vodDao;
    } else {
      synchronized(this) {
        if(_vodDao == null) {
          _vodDao = new VodDao_Impl(this);
        }
        return _vodDao;
      }
    }
  }

  // The same lazy, locked creation is used here, so every caller receives the one
  // DramaCategoryDao_Impl bound to this database.
  @Override
  public DramaCategoryDao dramaCategoryDao() {
    if (_dramaCategoryDao != null) {
      return _dramaCategoryDao;
    } else {
      synchronized(this) {
        if(_dramaCategoryDao == null) {
          _dramaCategoryDao = new DramaCategoryDao_Impl(this);
        }
        return _dramaCategoryDao;
      }
    }
  }

  // All accessors lock on this instance. A thread building one DAO therefore briefly blocks others
  // building a different DAO, but never one whose field is already set.
  @Override
  public ChannelDao channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          _channelDao = new ChannelDao_Impl(this);
        }
        return _channelDao;
      }
    }
  }

  // Until the first call, _channelSetDao is null. After it, the field keeps its instance for the
  // life of this database object.
  @Override
  public ChannelSetDao channelSetDao() {
    if (_channelSetDao != null) {
      return _channelSetDao;
    } else {
      synchronized(this) {
        if(_channelSetDao == null) {
          _channelSetDao = new ChannelSetDao_Impl(this);
        }
        return _channelSetDao;
      }
    }
  }

  // The EpisodeDao_Impl receives this database, so its queries run through the same open helper
  // and invalidation tracker.
  @Override
  public EpisodeDao episodeDao() {
    if (_episodeDao != null) {
      return _episodeDao;
    } else {
      synchronized(this) {
        if(_episodeDao == null) {
          _episodeDao = new EpisodeDao_Impl(this);
        }
        return _episodeDao;
      }
    }
  }

  // The program DAO follows the same pattern. Returning inside the synchronized block means the
  // value read is the one seen under the lock.
  @Override
  public ProgramDao programDao() {
    if (_programDao != null) {
      return _programDao;
    } else {
      synchronized(this) {
        if(_programDao == null) {
          _programDao = new ProgramDao_Impl(this);
        }
        return _programDao;
      }
    }
  }
}
