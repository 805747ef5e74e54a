/*
 * Stores and reads episode rows of the `tbEpisode` table through Android Room, giving concrete SQL
 * to the abstract `EpisodeDao` it extends. The constructor builds the insert, delete and update
 * adapters and two reusable delete statements once for the given database, and every write method
 * later reuses them. Each write method runs inside a transaction that commits only when
 * `setTransactionSuccessful` is reached before `endTransaction`. The platform, part and type lists
 * go through `Converters` into single string columns on write and are parsed back on read. Read
 * methods bind the vod number, and sometimes the sequence, to a pooled query, map the cursor and
 * release both in `finally`; the `LiveData` read instead keeps its statement and re-runs whenever
 * `tbEpisode` changes.
 */
package tv.cybenex.cybenex.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import tv.cybenex.cybenex.data.model.Episode;
import tv.cybenex.cybenex.data.model.Vod;
import tv.cybenex.cybenex.data.room.entity.EpisodeEntity;
import tv.cybenex.cybenex.utils.Converters;

/**
 * Every method here works against the one `RoomDatabase` passed to the constructor, so instances
 * must not be shared across databases.
 */
public final class EpisodeDao_Impl extends EpisodeDao {
  /**
   * Owns the connection and the transaction calls that wrap every write below; the adapters and
   * shared statements are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row per entity with `INSERT OR REPLACE`, so an entity whose key collides with an
   * existing row overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<EpisodeEntity> __insertionAdapterOfEpisodeEntity;

  /**
   * One converter instance is shared by the insert and update binders and the `LiveData` reader,
   * so a list written through `toJsonStringList` is read back by `fromJsonStringList` on the same
   * instance.
   */
  private final Converters __converters = new Converters();

  /**
   * Deletes by key only; the delete and update adapters both match rows on `fnSEQ` together with
   * `fsVodNo`.
   */
  private final EntityDeletionOrUpdateAdapter<EpisodeEntity> __deletionAdapterOfEpisodeEntity;

  private final EntityDeletionOrUpdateAdapter<EpisodeEntity> __updateAdapterOfEpisodeEntity;

  /**
   * Reusable statement for wiping the table; it is acquired and released around each call to
   * `deleteAllEpisode`.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEpisode;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEpisodeByVodNo;

  public EpisodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpisodeEntity = new EntityInsertionAdapter<EpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        // The 23 placeholders are filled by `bind` strictly by position, so any column added here
        // must also be bound at the matching index below, or values land in the wrong columns.
        return "INSERT OR REPLACE INTO `tbEpisode`(`fnSEQ`,`fsVodNo`,`fnYear`,`fnEpisode`,`fsUnitName`,`fsProducer`,`fsVendor`,`fsLocation`,`fsDescription`,`fsGraded`,`fsFrame`,`fsCountry`,`fsDirector`,`fsActor`,`fsHost`,`fsGuest`,`lstKeyword`,`lstRight`,`fdPlayDate`,`lstGener`,`fsEpisodeID`,`lstPart`,`lstType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeEntity value) {
        // The sequence is a primitive and is bound directly; string fields below are null-checked
        // because binding a null string through `bindString` throws, so null must go through
        // `bindNull`.
        stmt.bindLong(1, value.getSeq());
        if (value.getVodNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVodNo());
        }
        stmt.bindLong(3, value.getYear());
        stmt.bindLong(4, value.getEpisode());
        if (value.getUnitName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnitName());
        }
        if (value.getProducer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProducer());
        }
        if (value.getVendor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVendor());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocation());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getGraded() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGraded());
        }
        if (value.getFrame() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFrame());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountry());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDirector());
        }
        if (value.getActor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActor());
        }
        if (value.getHost() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHost());
        }
        if (value.getGuest() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGuest());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getKeyword());
        }
        // The platform list is stored in the `lstRight` column as a converted string; a null
        // result from the converter becomes SQL NULL.
        final String _tmp;
        _tmp = __converters.toJsonStringList(value.getPlatform());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp);
        }
        if (value.getPlayDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlayDate());
        }
        if (value.getGener() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGener());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEpisodeId());
        }
        // The part list is stored in `lstPart` the same way, at position 22.
        final String _tmp_1;
        _tmp_1 = __converters.toJsonStringList(value.getPart());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final String _tmp_2;
        // The type list uses its own converter, `toJsonDramaTypes`, and is stored at position 23
        // in `lstType`.
        _tmp_2 = __converters.toJsonDramaTypes(value.getLstType());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
      }
    };
    // Only the key fields are bound, so the other values on the entity do not affect which row is
    // deleted; with a null vod number the clause `fsVodNo = NULL` matches nothing in SQL, and no
    // row is removed.
    this.__deletionAdapterOfEpisodeEntity = new EntityDeletionOrUpdateAdapter<EpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbEpisode` WHERE `fnSEQ` = ? AND `fsVodNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeEntity value) {
        stmt.bindLong(1, value.getSeq());
        if (value.getVodNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVodNo());
        }
      }
    };
    // Rewrites all 23 columns of the row matched by the key; `OR ABORT` makes a constraint
    // violation fail the statement instead of silently skipping it.
    this.__updateAdapterOfEpisodeEntity = new EntityDeletionOrUpdateAdapter<EpisodeEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tbEpisode` SET `fnSEQ` = ?,`fsVodNo` = ?,`fnYear` = ?,`fnEpisode` = ?,`fsUnitName` = ?,`fsProducer` = ?,`fsVendor` = ?,`fsLocation` = ?,`fsDescription` = ?,`fsGraded` = ?,`fsFrame` = ?,`fsCountry` = ?,`fsDirector` = ?,`fsActor` = ?,`fsHost` = ?,`fsGuest` = ?,`lstKeyword` = ?,`lstRight` = ?,`fdPlayDate` = ?,`lstGener` = ?,`fsEpisodeID` = ?,`lstPart` = ?,`lstType` = ? WHERE `fnSEQ` = ? AND `fsVodNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpisodeEntity value) {
        stmt.bindLong(1, value.getSeq());
        if (value.getVodNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVodNo());
        }
        stmt.bindLong(3, value.getYear());
        stmt.bindLong(4, value.getEpisode());
        if (value.getUnitName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnitName());
        }
        if (value.getProducer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProducer());
        }
        if (value.getVendor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVendor());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocation());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDescription());
        }
        if (value.getGraded() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGraded());
        }
        if (value.getFrame() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFrame());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCountry());
        }
        if (value.getDirector() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDirector());
        }
        if (value.getActor() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getActor());
        }
        if (value.getHost() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHost());
        }
        if (value.getGuest() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGuest());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getKeyword());
        }
        final String _tmp;
        _tmp = __converters.toJsonStringList(value.getPlatform());
        if (_tmp == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp);
        }
        if (value.getPlayDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPlayDate());
        }
        if (value.getGener() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGener());
        }
        if (value.getEpisodeId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getEpisodeId());
        }
        final String _tmp_1;
        _tmp_1 = __converters.toJsonStringList(value.getPart());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.toJsonDramaTypes(value.getLstType());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        // Positions 24 and 25 bind the key a second time for the WHERE clause. For an entity with
        // seq 3 and vod number "A", only the row with `fnSEQ` 3 and `fsVodNo` "A" is rewritten,
        // and if that row is absent nothing changes. Because the same object supplies both the new
        // and the matching key, this adapter cannot move a row to a new key.
        stmt.bindLong(24, value.getSeq());
        if (value.getVodNo() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getVodNo());
        }
      }
    };
    // Shared statements hand out one compiled statement at a time through `acquire` and take it
    // back with `release`, so every caller must release what it acquired.
    this.__preparedStmtOfDeleteAllEpisode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbEpisode";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEpisodeByVodNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every episode row for one vod number and is used by `deleteEpisodeByVodNo`.
        final String _query = "DELETE FROM tbEpisode WHERE fsVodNo = ?";
        return _query;
      }
    };
  }

  /**
   * A failure inside the adapter skips `setTransactionSuccessful`, so `endTransaction` rolls the
   * insert back.
   */
  @Override
  public void insert(final EpisodeEntity entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All given entities are inserted in one transaction, so if any row throws, none of the batch is
   * kept; an empty array commits an empty transaction.
   */
  @Override
  public void insert(final EpisodeEntity... entity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEpisodeEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A row is removed only if both `fnSEQ` and `fsVodNo` match the entity.
   */
  @Override
  public void delete(final EpisodeEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfEpisodeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Update runs in its own transaction; when no row matches the key the transaction still commits
   * with no change.
   */
  @Override
  public void update(final EpisodeEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfEpisodeEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The inherited body runs inside this one transaction, so any writes it makes commit together;
   * an exception from it skips `setTransactionSuccessful` and everything it wrote is rolled back.
   */
  @Override
  public void deleteEpisode(final List<Vod> inputVodList) {
    __db.beginTransaction();
    try {
      super.deleteEpisode(inputVodList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as `deleteEpisode`: whatever the inherited body writes for the list is committed
   * as a single unit or not at all.
   */
  @Override
  public void insertEpisodeList(final List<Episode> EpisodeList) {
    __db.beginTransaction();
    try {
      super.insertEpisodeList(EpisodeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEpisode() {
    // The statement is acquired before the transaction and released in `finally` after
    // `endTransaction`, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEpisode.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllEpisode.release(_stmt);
    }
  }

  @Override
  public void deleteEpisodeByVodNo(final String vodNo) {
    // Same acquire, transaction and release order as `deleteAllEpisode`, with one bound parameter.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpisodeByVodNo.acquire();
    __db.beginTransaction();
    try {
      // A null vod number is bound as NULL, and since `fsVodNo = NULL` is never true in SQL, the
      // call then deletes nothing instead of deleting the null rows.
      if (vodNo == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, vodNo);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEpisodeByVodNo.release(_stmt);
    }
  }

  /**
   * Returns how many rows share a vod number, read from the single column of the `COUNT(*)`
   * result.
   */
  @Override
  public int getCountByVodNo(final String vodNo) {
    final String _sql = "SELECT COUNT(*) FROM tbEpisode WHERE fsVodNo = ?";
    // The pooled query is sized for exactly one argument and must be released in `finally` below
    // to return it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vodNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodNo);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // `COUNT(*)` yields one row even when nothing matches, so the else branch is only a guard;
      // for example three stored episodes of vod "V1" give 3, and an unknown vod gives 0. A null
      // vod number also gives 0, because the NULL comparison matches no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Episode> getEpisodeListByVodNo(final String vodno) {
    // Only six columns are selected, so the returned `Episode` objects carry vod number, sequence,
    // episode number, unit name, frame and play date, and their other fields keep whatever
    // defaults `Episode` has.
    final String _sql = "SELECT fsVodNo, fnSEQ, fnEpisode, fsUnitName, fsFrame, fdPlayDate FROM tbEpisode WHERE fsVodNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vodno == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodno);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved once by name before the loop; a missing column makes
      // `getColumnIndexOrThrow` throw before any row is read.
      final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
      final int _cursorIndexOfFnSEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "fnSEQ");
      final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
      final int _cursorIndexOfFsUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "fsUnitName");
      final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
      final int _cursorIndexOfFdPlayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fdPlayDate");
      // The list is presized to the row count; with no matching rows, the method returns an empty
      // list, not null.
      final List<Episode> _result = new ArrayList<Episode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Episode _item;
        _item = new Episode();
        final String _tmpFsVodNo;
        _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
        _item.setVodNo(_tmpFsVodNo);
        final int _tmpFnSEQ;
        _tmpFnSEQ = _cursor.getInt(_cursorIndexOfFnSEQ);
        _item.setSeq(_tmpFnSEQ);
        final int _tmpFnEpisode;
        _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
        _item.setEpisode(_tmpFnEpisode);
        final String _tmpFsUnitName;
        _tmpFsUnitName = _cursor.getString(_cursorIndexOfFsUnitName);
        _item.setUnitName(_tmpFsUnitName);
        final String _tmpFsFrame;
        _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
        // The `fsFrame` column is passed to `setHeadFrame` on this model, unlike the entity
        // reader, which uses `setFrame`.
        _item.setHeadFrame(_tmpFsFrame);
        final String _tmpFdPlayDate;
        _tmpFdPlayDate = _cursor.getString(_cursorIndexOfFdPlayDate);
        _item.setPlayDate(_tmpFdPlayDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a single light `Episode` for the pair of vod number and sequence, or null when no row
   * matches.
   */
  @Override
  public Episode getEpisodeByVodNoAndSeq(final String vodNo, final int seq) {
    final String _sql = "SELECT fsVodNo, fnSEQ, fnEpisode, fsUnitName, fsFrame, fdPlayDate FROM tbEpisode WHERE fsVodNo = ? AND fnSEQ = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vodNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodNo);
    }
    // The second placeholder takes the sequence as a long, matching the integer `fnSEQ` column.
    _argIndex = 2;
    _statement.bindLong(_argIndex, seq);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
      final int _cursorIndexOfFnSEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "fnSEQ");
      final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
      final int _cursorIndexOfFsUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "fsUnitName");
      final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
      final int _cursorIndexOfFdPlayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fdPlayDate");
      final Episode _result;
      // Only the first row is read; any further rows with the same vod number and sequence are
      // ignored.
      if(_cursor.moveToFirst()) {
        _result = new Episode();
        final String _tmpFsVodNo;
        _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
        _result.setVodNo(_tmpFsVodNo);
        final int _tmpFnSEQ;
        _tmpFnSEQ = _cursor.getInt(_cursorIndexOfFnSEQ);
        _result.setSeq(_tmpFnSEQ);
        final int _tmpFnEpisode;
        _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
        _result.setEpisode(_tmpFnEpisode);
        final String _tmpFsUnitName;
        _tmpFsUnitName = _cursor.getString(_cursorIndexOfFsUnitName);
        _result.setUnitName(_tmpFsUnitName);
        final String _tmpFsFrame;
        _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
        _result.setHeadFrame(_tmpFsFrame);
        final String _tmpFdPlayDate;
        _tmpFdPlayDate = _cursor.getString(_cursorIndexOfFdPlayDate);
        _result.setPlayDate(_tmpFdPlayDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the arguments once, at call time; the same bound statement is reused every time the
   * query re-runs, so later changes to the arguments require a new call.
   */
  @Override
  public LiveData<EpisodeEntity> getEpisodeDetailByVodNoAndSeq(final String vodNo, final int seq) {
    final String _sql = "SELECT * FROM tbEpisode WHERE fsVodNo = ? AND fnSEQ = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (vodNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodNo);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, seq);
    // Room watches `tbEpisode` and re-runs the callable when the table is invalidated while the
    // `LiveData` is active. Any write to the table, even for another episode, triggers a fresh
    // query, and observers receive null once the row is gone.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbEpisode"}, new Callable<EpisodeEntity>() {
      @Override
      public EpisodeEntity call() throws Exception {
        // The cursor is closed after each run, but the statement is not released here because
        // later invalidations run this same callable again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // All 23 columns are looked up by name because the query uses `SELECT *`, so the mapping
          // does not depend on the column order in the table.
          final int _cursorIndexOfFnSEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "fnSEQ");
          final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
          final int _cursorIndexOfFnYear = CursorUtil.getColumnIndexOrThrow(_cursor, "fnYear");
          final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
          final int _cursorIndexOfFsUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "fsUnitName");
          final int _cursorIndexOfFsProducer = CursorUtil.getColumnIndexOrThrow(_cursor, "fsProducer");
          final int _cursorIndexOfFsVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVendor");
          final int _cursorIndexOfFsLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "fsLocation");
          final int _cursorIndexOfFsDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "fsDescription");
          final int _cursorIndexOfFsGraded = CursorUtil.getColumnIndexOrThrow(_cursor, "fsGraded");
          final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
          final int _cursorIndexOfFsCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "fsCountry");
          final int _cursorIndexOfFsDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "fsDirector");
          final int _cursorIndexOfFsActor = CursorUtil.getColumnIndexOrThrow(_cursor, "fsActor");
          final int _cursorIndexOfFsHost = CursorUtil.getColumnIndexOrThrow(_cursor, "fsHost");
          final int _cursorIndexOfFsGuest = CursorUtil.getColumnIndexOrThrow(_cursor, "fsGuest");
          final int _cursorIndexOfLstKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "lstKeyword");
          final int _cursorIndexOfLstRight = CursorUtil.getColumnIndexOrThrow(_cursor, "lstRight");
          final int _cursorIndexOfFdPlayDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fdPlayDate");
          final int _cursorIndexOfLstGener = CursorUtil.getColumnIndexOrThrow(_cursor, "lstGener");
          final int _cursorIndexOfFsEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "fsEpisodeID");
          final int _cursorIndexOfLstPart = CursorUtil.getColumnIndexOrThrow(_cursor, "lstPart");
          final int _cursorIndexOfLstType = CursorUtil.getColumnIndexOrThrow(_cursor, "lstType");
          final EpisodeEntity _result;
          // No matching row yields null instead of an empty entity.
          if(_cursor.moveToFirst()) {
            _result = new EpisodeEntity();
            final int _tmpFnSEQ;
            _tmpFnSEQ = _cursor.getInt(_cursorIndexOfFnSEQ);
            _result.setSeq(_tmpFnSEQ);
            final String _tmpFsVodNo;
            _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
            _result.setVodNo(_tmpFsVodNo);
            final int _tmpFnYear;
            _tmpFnYear = _cursor.getInt(_cursorIndexOfFnYear);
            _result.setYear(_tmpFnYear);
            final int _tmpFnEpisode;
            _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
            _result.setEpisode(_tmpFnEpisode);
            final String _tmpFsUnitName;
            _tmpFsUnitName = _cursor.getString(_cursorIndexOfFsUnitName);
            _result.setUnitName(_tmpFsUnitName);
            final String _tmpFsProducer;
            _tmpFsProducer = _cursor.getString(_cursorIndexOfFsProducer);
            _result.setProducer(_tmpFsProducer);
            final String _tmpFsVendor;
            _tmpFsVendor = _cursor.getString(_cursorIndexOfFsVendor);
            _result.setVendor(_tmpFsVendor);
            final String _tmpFsLocation;
            _tmpFsLocation = _cursor.getString(_cursorIndexOfFsLocation);
            _result.setLocation(_tmpFsLocation);
            final String _tmpFsDescription;
            _tmpFsDescription = _cursor.getString(_cursorIndexOfFsDescription);
            _result.setDescription(_tmpFsDescription);
            final String _tmpFsGraded;
            _tmpFsGraded = _cursor.getString(_cursorIndexOfFsGraded);
            _result.setGraded(_tmpFsGraded);
            final String _tmpFsFrame;
            _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
            _result.setFrame(_tmpFsFrame);
            final String _tmpFsCountry;
            _tmpFsCountry = _cursor.getString(_cursorIndexOfFsCountry);
            _result.setCountry(_tmpFsCountry);
            final String _tmpFsDirector;
            _tmpFsDirector = _cursor.getString(_cursorIndexOfFsDirector);
            _result.setDirector(_tmpFsDirector);
            final String _tmpFsActor;
            _tmpFsActor = _cursor.getString(_cursorIndexOfFsActor);
            _result.setActor(_tmpFsActor);
            final String _tmpFsHost;
            _tmpFsHost = _cursor.getString(_cursorIndexOfFsHost);
            _result.setHost(_tmpFsHost);
            final String _tmpFsGuest;
            _tmpFsGuest = _cursor.getString(_cursorIndexOfFsGuest);
            _result.setGuest(_tmpFsGuest);
            final String _tmpLstKeyword;
            _tmpLstKeyword = _cursor.getString(_cursorIndexOfLstKeyword);
            _result.setKeyword(_tmpLstKeyword);
            final ArrayList<String> _tmpLstRight;
            final String _tmp;
            // Reverses the write path: the `lstRight` string is parsed back into a list and set as
            // the platform, mirroring position 18 of the insert and update binders.
            _tmp = _cursor.getString(_cursorIndexOfLstRight);
            _tmpLstRight = __converters.fromJsonStringList(_tmp);
            _result.setPlatform(_tmpLstRight);
            final String _tmpFdPlayDate;
            _tmpFdPlayDate = _cursor.getString(_cursorIndexOfFdPlayDate);
            _result.setPlayDate(_tmpFdPlayDate);
            final String _tmpLstGener;
            _tmpLstGener = _cursor.getString(_cursorIndexOfLstGener);
            _result.setGener(_tmpLstGener);
            final String _tmpFsEpisodeId;
            _tmpFsEpisodeId = _cursor.getString(_cursorIndexOfFsEpisodeId);
            _result.setEpisodeId(_tmpFsEpisodeId);
            final ArrayList<String> _tmpLstPart;
            final String _tmp_1;
            // `lstPart` is parsed back into the part list the same way.
            _tmp_1 = _cursor.getString(_cursorIndexOfLstPart);
            _tmpLstPart = __converters.fromJsonStringList(_tmp_1);
            _result.setPart(_tmpLstPart);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLstType);
            // `lstType` is read back with the type converter that pairs with `toJsonDramaTypes`.
            _result.setLstType(__converters.fromJsonDramaTypes(_tmp_2));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is garbage collected, since the
      // `LiveData` may re-run it at any time before then, so the release time depends on the
      // collector.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
