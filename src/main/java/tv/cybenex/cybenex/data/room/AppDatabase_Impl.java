package tv.cybenex.cybenex.data.room;

import androidx.room.g;
import androidx.room.l;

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
  // Each DAO field is volatile so the unlocked null check in its getter sees a fully built
  // instance once another thread has published it.
  private volatile VodDao _vodDao;

  private volatile DramaCategoryDao _dramaCategoryDao;

  private volatile ChannelDao _channelDao;

  private volatile ChannelSetDao _channelSetDao;

  private volatile EpisodeDao _episodeDao;

  private volatile ProgramDao _programDao;

  @Override
  protected androidx.g.a.c createOpenHelper(androidx.room.a_2 configuration) {
    // The callback is built with the argument 1, and the two hash strings at its end. The first
    // hash must stay identical to the one written into room_master_table in createAllTables.
    final l _openCallback = new l(configuration, new l.a_2(1) {
      @Override
      public void createAllTables(androidx.g.a.b_2 _db) {
        // The key is (fnID, fnSetID), so the same fnID can be stored once per set. A repeat of
        // both values conflicts with the existing row.
        _db.c("CREATE TABLE IF NOT EXISTS `tbChannel` (`fnID` INTEGER NOT NULL, `fnSetID` INTEGER NOT NULL, `fsName` TEXT NOT NULL, `fnNo` INTEGER NOT NULL, `fsAssetID` TEXT NOT NULL, `fsLogo` TEXT NOT NULL, `fsQuality` TEXT NOT NULL, `fbFREE` INTEGER NOT NULL, `fbHasProgList` INTEGER NOT NULL, `fbRistrict` INTEGER NOT NULL, `fbOverseas` INTEGER NOT NULL, `lstExceptCountry` TEXT NOT NULL, `fnChatID` INTEGER NOT NULL, PRIMARY KEY(`fnID`, `fnSetID`))");
        // The key pairs fnID with fsNAME, so one fnID may appear under several names.
        _db.c("CREATE TABLE IF NOT EXISTS `tbChannelSet` (`fnID` INTEGER NOT NULL, `fsNAME` TEXT NOT NULL, `fbFREE` INTEGER NOT NULL, `fnPRICE` INTEGER NOT NULL, PRIMARY KEY(`fnID`, `fsNAME`))");
        _db.c("CREATE TABLE IF NOT EXISTS `tbDramaCategory` (`fsVodNo` TEXT NOT NULL, `fsCode` TEXT NOT NULL, `fsName` TEXT NOT NULL, PRIMARY KEY(`fsVodNo`, `fsCode`))");
        // Only the columns without NOT NULL may hold null: fsProducer, fsVendor, fsCountry,
        // fsDirector, fsActor, fsHost, fsGuest and lstType. validateMigration must list the same
        // nullability.
        _db.c("CREATE TABLE IF NOT EXISTS `tbEpisode` (`fnSEQ` INTEGER NOT NULL, `fsVodNo` TEXT NOT NULL, `fnYear` INTEGER NOT NULL, `fnEpisode` INTEGER NOT NULL, `fsUnitName` TEXT NOT NULL, `fsProducer` TEXT, `fsVendor` TEXT, `fsLocation` TEXT NOT NULL, `fsDescription` TEXT NOT NULL, `fsGraded` TEXT NOT NULL, `fsFrame` TEXT NOT NULL, `fsCountry` TEXT, `fsDirector` TEXT, `fsActor` TEXT, `fsHost` TEXT, `fsGuest` TEXT, `lstKeyword` TEXT NOT NULL, `lstRight` TEXT NOT NULL, `fdPlayDate` TEXT NOT NULL, `lstGener` TEXT NOT NULL, `fsEpisodeID` TEXT NOT NULL, `lstPart` TEXT NOT NULL, `lstType` TEXT, PRIMARY KEY(`fnSEQ`, `fsVodNo`))");
        // AUTOINCREMENT makes SQLite hand out _id values above any used before, even after rows
        // are deleted.
        _db.c("CREATE TABLE IF NOT EXISTS `tbProgram` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fsChannelID` TEXT NOT NULL, `fdStartTime` INTEGER NOT NULL, `fdEndTime` INTEGER NOT NULL, `fsProgramName` TEXT NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `tbVOD` (`fsVodNo` TEXT NOT NULL, `fsTitle` TEXT NOT NULL, `fsChannelType` TEXT NOT NULL, `fbIsFinal` INTEGER NOT NULL, `fnEpisode` INTEGER NOT NULL, `fbIsFree` INTEGER NOT NULL, `fsFrame` TEXT NOT NULL, `fsDate` TEXT, `fnNewOrder` INTEGER NOT NULL, `fnHotOrder` INTEGER NOT NULL, PRIMARY KEY(`fsVodNo`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same literal passed as the first hash when the callback is built. If
        // the tables change, both places must change together.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"20ab6b79e69e014a670662ae35abb9c9\")");
      }

      @Override
      public void dropAllTables(androidx.g.a.b_2 _db) {
        // No table declares a foreign key, so the drop order does not matter. Every table created
        // above must be listed here, or a drop-and-recreate leaves it behind.
        _db.c("DROP TABLE IF EXISTS `tbChannel`");
        _db.c("DROP TABLE IF EXISTS `tbChannelSet`");
        _db.c("DROP TABLE IF EXISTS `tbDramaCategory`");
        _db.c("DROP TABLE IF EXISTS `tbEpisode`");
        _db.c("DROP TABLE IF EXISTS `tbProgram`");
        _db.c("DROP TABLE IF EXISTS `tbVOD`");
      }

      @Override
      protected void onCreate(androidx.g.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void onOpen(androidx.g.a.b_2 _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run.
        // Callbacks can then issue queries that are tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(androidx.g.a.b_2 _db) {
        androidx.room.b.b_2.a(_db);
      }

      // Each table's expected shape is rebuilt here and compared with what the file actually
      // holds. Each entry records the column name, type, NOT NULL flag and position in the primary
      // key, where 0 means not part of the key. Any difference from the CREATE statements above
      // makes opening fail.
      @Override
      protected void validateMigration(androidx.g.a.b_2 _db) {
        // The capacity 13 equals the number of columns in tbChannel.
        final HashMap<String, androidx.room.b.c.a_2> _columnsTbChannel = new HashMap<String, androidx.room.b.c.a_2>(13);
        // Positions 1 and 2 follow the order in PRIMARY KEY(`fnID`, `fnSetID`). Swapping that
        // order in the SQL without swapping these numbers fails validation.
        _columnsTbChannel.put("fnID", new androidx.room.b.c.a_2("fnID", "INTEGER", true, 1));
        _columnsTbChannel.put("fnSetID", new androidx.room.b.c.a_2("fnSetID", "INTEGER", true, 2));
        _columnsTbChannel.put("fsName", new androidx.room.b.c.a_2("fsName", "TEXT", true, 0));
        _columnsTbChannel.put("fnNo", new androidx.room.b.c.a_2("fnNo", "INTEGER", true, 0));
        _columnsTbChannel.put("fsAssetID", new androidx.room.b.c.a_2("fsAssetID", "TEXT", true, 0));
        _columnsTbChannel.put("fsLogo", new androidx.room.b.c.a_2("fsLogo", "TEXT", true, 0));
        _columnsTbChannel.put("fsQuality", new androidx.room.b.c.a_2("fsQuality", "TEXT", true, 0));
        _columnsTbChannel.put("fbFREE", new androidx.room.b.c.a_2("fbFREE", "INTEGER", true, 0));
        _columnsTbChannel.put("fbHasProgList", new androidx.room.b.c.a_2("fbHasProgList", "INTEGER", true, 0));
        _columnsTbChannel.put("fbRistrict", new androidx.room.b.c.a_2("fbRistrict", "INTEGER", true, 0));
        _columnsTbChannel.put("fbOverseas", new androidx.room.b.c.a_2("fbOverseas", "INTEGER", true, 0));
        _columnsTbChannel.put("lstExceptCountry", new androidx.room.b.c.a_2("lstExceptCountry", "TEXT", true, 0));
        _columnsTbChannel.put("fnChatID", new androidx.room.b.c.a_2("fnChatID", "INTEGER", true, 0));
        // Both sets are empty because the CREATE statement declares no foreign keys or indices.
        // Adding either to the SQL needs a matching entry here.
        final HashSet<androidx.room.b.c.b_2> _foreignKeysTbChannel = new HashSet<androidx.room.b.c.b_2>(0);
        final HashSet<androidx.room.b.c.d> _indicesTbChannel = new HashSet<androidx.room.b.c.d>(0);
        final androidx.room.b.c _infoTbChannel = new androidx.room.b.c("tbChannel", _columnsTbChannel, _foreignKeysTbChannel, _indicesTbChannel);
        final androidx.room.b.c _existingTbChannel = androidx.room.b.c.a(_db, "tbChannel");
        // A mismatch throws and stops the database from opening. The message shows the expected
        // and found shapes side by side.
        if (! _infoTbChannel.equals(_existingTbChannel)) {
          throw new IllegalStateException("Migration didn't properly handle tbChannel(tv.cybenex.cybenex.data.room.entity.ChannelEntity).\n"
                  + " Expected:\n" + _infoTbChannel + "\n"
                  + " Found:\n" + _existingTbChannel);
        }
        final HashMap<String, androidx.room.b.c.a_2> _columnsTbChannelSet = new HashMap<String, androidx.room.b.c.a_2>(4);
        _columnsTbChannelSet.put("fnID", new androidx.room.b.c.a_2("fnID", "INTEGER", true, 1));
        _columnsTbChannelSet.put("fsNAME", new androidx.room.b.c.a_2("fsNAME", "TEXT", true, 2));
        _columnsTbChannelSet.put("fbFREE", new androidx.room.b.c.a_2("fbFREE", "INTEGER", true, 0));
        _columnsTbChannelSet.put("fnPRICE", new androidx.room.b.c.a_2("fnPRICE", "INTEGER", true, 0));
        final HashSet<androidx.room.b.c.b_2> _foreignKeysTbChannelSet = new HashSet<androidx.room.b.c.b_2>(0);
        final HashSet<androidx.room.b.c.d> _indicesTbChannelSet = new HashSet<androidx.room.b.c.d>(0);
        final androidx.room.b.c _infoTbChannelSet = new androidx.room.b.c("tbChannelSet", _columnsTbChannelSet, _foreignKeysTbChannelSet, _indicesTbChannelSet);
        final androidx.room.b.c _existingTbChannelSet = androidx.room.b.c.a(_db, "tbChannelSet");
        if (! _infoTbChannelSet.equals(_existingTbChannelSet)) {
          throw new IllegalStateException("Migration didn't properly handle tbChannelSet(tv.cybenex.cybenex.data.room.entity.ChannelSetEntity).\n"
                  + " Expected:\n" + _infoTbChannelSet + "\n"
                  + " Found:\n" + _existingTbChannelSet);
        }
        final HashMap<String, androidx.room.b.c.a_2> _columnsTbDramaCategory = new HashMap<String, androidx.room.b.c.a_2>(3);
        _columnsTbDramaCategory.put("fsVodNo", new androidx.room.b.c.a_2("fsVodNo", "TEXT", true, 1));
        _columnsTbDramaCategory.put("fsCode", new androidx.room.b.c.a_2("fsCode", "TEXT", true, 2));
        _columnsTbDramaCategory.put("fsName", new androidx.room.b.c.a_2("fsName", "TEXT", true, 0));
        final HashSet<androidx.room.b.c.b_2> _foreignKeysTbDramaCategory = new HashSet<androidx.room.b.c.b_2>(0);
        final HashSet<androidx.room.b.c.d> _indicesTbDramaCategory = new HashSet<androidx.room.b.c.d>(0);
        final androidx.room.b.c _infoTbDramaCategory = new androidx.room.b.c("tbDramaCategory", _columnsTbDramaCategory, _foreignKeysTbDramaCategory, _indicesTbDramaCategory);
        final androidx.room.b.c _existingTbDramaCategory = androidx.room.b.c.a(_db, "tbDramaCategory");
        if (! _infoTbDramaCategory.equals(_existingTbDramaCategory)) {
          throw new IllegalStateException("Migration didn't properly handle tbDramaCategory(tv.cybenex.cybenex.data.room.entity.DramaCategoryEntity).\n"
                  + " Expected:\n" + _infoTbDramaCategory + "\n"
                  + " Found:\n" + _existingTbDramaCategory);
        }
        final HashMap<String, androidx.room.b.c.a_2> _columnsTbEpisode = new HashMap<String, androidx.room.b.c.a_2>(23);
        _columnsTbEpisode.put("fnSEQ", new androidx.room.b.c.a_2("fnSEQ", "INTEGER", true, 1));
        _columnsTbEpisode.put("fsVodNo", new androidx.room.b.c.a_2("fsVodNo", "TEXT", true, 2));
        _columnsTbEpisode.put("fnYear", new androidx.room.b.c.a_2("fnYear", "INTEGER", true, 0));
        _columnsTbEpisode.put("fnEpisode", new androidx.room.b.c.a_2("fnEpisode", "INTEGER", true, 0));
        _columnsTbEpisode.put("fsUnitName", new androidx.room.b.c.a_2("fsUnitName", "TEXT", true, 0));
        // false marks the column as nullable, matching the missing NOT NULL on fsProducer in the
        // CREATE statement.
        _columnsTbEpisode.put("fsProducer", new androidx.room.b.c.a_2("fsProducer", "TEXT", false, 0));
        _columnsTbEpisode.put("fsVendor", new androidx.room.b.c.a_2("fsVendor", "TEXT", false, 0));
        _columnsTbEpisode.put("fsLocation", new androidx.room.b.c.a_2("fsLocation", "TEXT", true, 0));
        _columnsTbEpisode.put("fsDescription", new androidx.room.b.c.a_2("fsDescription", "TEXT", true, 0));
        _columnsTbEpisode.put("fsGraded", new androidx.room.b.c.a_2("fsGraded", "TEXT", true, 0));
        _columnsTbEpisode.put("fsFrame", new androidx.room.b.c.a_2("fsFrame", "TEXT", true, 0));
        _columnsTbEpisode.put("fsCountry", new androidx.room.b.c.a_2("fsCountry", "TEXT", false, 0));
        _columnsTbEpisode.put("fsDirector", new androidx.room.b.c.a_2("fsDirector", "TEXT", false, 0));
        _columnsTbEpisode.put("fsActor", new androidx.room.b.c.a_2("fsActor", "TEXT", false, 0));
        _columnsTbEpisode.put("fsHost", new androidx.room.b.c.a_2("fsHost", "TEXT", false, 0));
        _columnsTbEpisode.put("fsGuest", new androidx.room.b.c.a_2("fsGuest", "TEXT", false, 0));
        _columnsTbEpisode.put("lstKeyword", new androidx.room.b.c.a_2("lstKeyword", "TEXT", true, 0));
        _columnsTbEpisode.put("lstRight", new androidx.room.b.c.a_2("lstRight", "TEXT", true, 0));
        _columnsTbEpisode.put("fdPlayDate", new androidx.room.b.c.a_2("fdPlayDate", "TEXT", true, 0));
        _columnsTbEpisode.put("lstGener", new androidx.room.b.c.a_2("lstGener", "TEXT", true, 0));
        _columnsTbEpisode.put("fsEpisodeID", new androidx.room.b.c.a_2("fsEpisodeID", "TEXT", true, 0));
        _columnsTbEpisode.put("lstPart", new androidx.room.b.c.a_2("lstPart", "TEXT", true, 0));
        _columnsTbEpisode.put("lstType", new androidx.room.b.c.a_2("lstType", "TEXT", false, 0));
        final HashSet<androidx.room.b.c.b_2> _foreignKeysTbEpisode = new HashSet<androidx.room.b.c.b_2>(0);
        final HashSet<androidx.room.b.c.d> _indicesTbEpisode = new HashSet<androidx.room.b.c.d>(0);
        final androidx.room.b.c _infoTbEpisode = new androidx.room.b.c("tbEpisode", _columnsTbEpisode, _foreignKeysTbEpisode, _indicesTbEpisode);
        final androidx.room.b.c _existingTbEpisode = androidx.room.b.c.a(_db, "tbEpisode");
        if (! _infoTbEpisode.equals(_existingTbEpisode)) {
          throw new IllegalStateException("Migration didn't properly handle tbEpisode(tv.cybenex.cybenex.data.room.entity.EpisodeEntity).\n"
                  + " Expected:\n" + _infoTbEpisode + "\n"
                  + " Found:\n" + _existingTbEpisode);
        }
        final HashMap<String, androidx.room.b.c.a_2> _columnsTbProgram = new HashMap<String, androidx.room.b.c.a_2>(5);
        // _id is the only key column, so its position is 1. The AUTOINCREMENT keyword itself is
        // not part of this comparison.
        _columnsTbProgram.put("_id", new androidx.room.b.c.a_2("_id", "INTEGER", true, 1));
        _columnsTbProgram.put("fsChannelID", new androidx.room.b.c.a_2("fsChannelID", "TEXT", true, 0));
        _columnsTbProgram.put("fdStartTime", new androidx.room.b.c.a_2("fdStartTime", "INTEGER", true, 0));
        _columnsTbProgram.put("fdEndTime", new androidx.room.b.c.a_2("fdEndTime", "INTEGER", true, 0));
        _columnsTbProgram.put("fsProgramName", new androidx.room.b.c.a_2("fsProgramName", "TEXT", true, 0));
        final HashSet<androidx.room.b.c.b_2> _foreignKeysTbProgram = new HashSet<androidx.room.b.c.b_2>(0);
        final HashSet<androidx.room.b.c.d> _indicesTbProgram = new HashSet<androidx.room.b.c.d>(0);
        final androidx.room.b.c _infoTbProgram = new androidx.room.b.c("tbProgram", _columnsTbProgram, _foreignKeysTbProgram, _indicesTbProgram);
        final androidx.room.b.c _existingTbProgram = androidx.room.b.c.a(_db, "tbProgram");
        if (! _infoTbProgram.equals(_existingTbProgram)) {
          throw new IllegalStateException("Migration didn't properly handle tbProgram(tv.cybenex.cybenex.data.room.entity.ProgramEntity).\n"
                  + " Expected:\n" + _infoTbProgram + "\n"
                  + " Found:\n" + _existingTbProgram);
        }
        final HashMap<String, androidx.room.b.c.a_2> _columnsTbVOD = new HashMap<String, androidx.room.b.c.a_2>(10);
        _columnsTbVOD.put("fsVodNo", new androidx.room.b.c.a_2("fsVodNo", "TEXT", true, 1));
        _columnsTbVOD.put("fsTitle", new androidx.room.b.c.a_2("fsTitle", "TEXT", true, 0));
        _columnsTbVOD.put("fsChannelType", new androidx.room.b.c.a_2("fsChannelType", "TEXT", true, 0));
        _columnsTbVOD.put("fbIsFinal", new androidx.room.b.c.a_2("fbIsFinal", "INTEGER", true, 0));
        _columnsTbVOD.put("fnEpisode", new androidx.room.b.c.a_2("fnEpisode", "INTEGER", true, 0));
        _columnsTbVOD.put("fbIsFree", new androidx.room.b.c.a_2("fbIsFree", "INTEGER", true, 0));
        _columnsTbVOD.put("fsFrame", new androidx.room.b.c.a_2("fsFrame", "TEXT", true, 0));
        // fsDate is the only nullable column in tbVOD.
        _columnsTbVOD.put("fsDate", new androidx.room.b.c.a_2("fsDate", "TEXT", false, 0));
        _columnsTbVOD.put("fnNewOrder", new androidx.room.b.c.a_2("fnNewOrder", "INTEGER", true, 0));
        _columnsTbVOD.put("fnHotOrder", new androidx.room.b.c.a_2("fnHotOrder", "INTEGER", true, 0));
        final HashSet<androidx.room.b.c.b_2> _foreignKeysTbVOD = new HashSet<androidx.room.b.c.b_2>(0);
        final HashSet<androidx.room.b.c.d> _indicesTbVOD = new HashSet<androidx.room.b.c.d>(0);
        final androidx.room.b.c _infoTbVOD = new androidx.room.b.c("tbVOD", _columnsTbVOD, _foreignKeysTbVOD, _indicesTbVOD);
        final androidx.room.b.c _existingTbVOD = androidx.room.b.c.a(_db, "tbVOD");
        if (! _infoTbVOD.equals(_existingTbVOD)) {
          throw new IllegalStateException("Migration didn't properly handle tbVOD(tv.cybenex.cybenex.data.room.entity.VodEntity).\n"
                  + " Expected:\n" + _infoTbVOD + "\n"
                  + " Found:\n" + _existingTbVOD);
        }
      }

      @Override
      public void onPostMigrate(androidx.g.a.b_2 _db) {
      }
    }, "20ab6b79e69e014a670662ae35abb9c9", "df54666b32c3c37406e860a1dc2fd4cf");
    // The configuration's b and c values and the open callback are combined here. The helper is
    // then produced by configuration.a.
    final androidx.g.a.c.b_2 _sqliteConfig = androidx.g.a.c.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openCallback)
        .a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  protected g createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every table. A table left out here never notifies observers when its
    // rows change.
    return new g(this, _shadowTablesMap, _viewTables, "tbChannel","tbChannelSet","tbDramaCategory","tbEpisode","tbProgram","tbVOD");
  }

  @Override
  public void clearAllTables() {
    // This check runs before any work, so a call on the main thread fails without touching the
    // data.
    super.assertNotMainThread();
    final androidx.g.a.b_2 _db = super.getOpenHelper().a();
    try {
      // All six deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.c("DELETE FROM `tbChannel`");
      _db.c("DELETE FROM `tbChannelSet`");
      _db.c("DELETE FROM `tbDramaCategory`");
      _db.c("DELETE FROM `tbEpisode`");
      _db.c("DELETE FROM `tbProgram`");
      _db.c("DELETE FROM `tbVOD`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed even when a delete throws.
      // The checkpoint and VACUUM come after it because SQLite refuses VACUUM inside a
      // transaction.
      super.endTransaction();
      _db.b("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is skipped while d() returns true.
      if (!_db.d()) {
        _db.c("VACUUM");
      }
    }
  }

  // This is double-checked locking. The fast path avoids the lock once the DAO exists, and the
  // second check inside the lock ensures only one VodDao_Impl is ever built per database. The
  // other DAO getters follow the same pattern.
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
