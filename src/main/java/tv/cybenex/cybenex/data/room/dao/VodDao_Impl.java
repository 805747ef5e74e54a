/*
 * Stores and queries video-on-demand rows in the SQLite table tbVOD through Room, mapping each row
 * to a VodEntity with ten columns. Writes use insertion, deletion and update adapters plus shared
 * statements, all built once in the constructor, and each write runs in its own transaction that
 * rolls back unless it reaches setTransactionSuccessful. List and single-row reads return
 * LiveData, which Room's invalidation tracker recomputes when tbVOD changes (and tbDramaCategory
 * too, for the drama queries). The two count methods query synchronously on the calling thread.
 * updateAllData, updateData, getDrama and getShow call the parent class's logic and add only a
 * transaction around it.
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

import tv.cybenex.cybenex.data.room.entity.VodEntity;

/**
 * Concrete DAO bound to one RoomDatabase, so every statement, adapter and transaction below shares
 * that database. Writes made by the parent class's methods while a transaction here is open run
 * inside that transaction.
 */
public final class VodDao_Impl extends VodDao {
  /**
   * Database that every statement, transaction and LiveData query in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Upsert adapter: its INSERT OR REPLACE means a row that collides with an existing one on a
   * unique or primary key replaces it instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVodEntity;

  /**
   * Deletes by fsVodNo alone; every other field of the passed entity is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVodEntity;

  /**
   * Rewrites all ten columns of the row whose fsVodNo equals the entity's vodNo.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVodEntity;

  /**
   * Reusable statement: it is acquired before each use and released in finally, so later calls can
   * reuse the same compiled query.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVods;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVods;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIndex;

  /**
   * Only creates the adapter and statement objects; each createQuery string is used when its
   * adapter or statement is first acquired.
   */
  public VodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVodEntity = new EntityInsertionAdapter<VodEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 10 follow this column list, and bind below must fill them in exactly
        // that order, so a new column means changing both together.
        return "INSERT OR REPLACE INTO `tbVOD`(`fsVodNo`,`fsTitle`,`fsChannelType`,`fbIsFinal`,`fnEpisode`,`fbIsFree`,`fsFrame`,`fsDate`,`fnNewOrder`,`fnHotOrder`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodEntity value) {
        // A null String is bound as SQL NULL, since bindString does not accept null; the same
        // pattern repeats for title, channel type, frame and date.
        if (value.getVodNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVodNo());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getChannelType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelType());
        }
        // Booleans are stored as integers, true as 1 and false as 0; for example, a final entry
        // writes fbIsFinal = 1.
        final int _tmp;
        _tmp = value.isFinal() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Episode and both order fields are primitive ints, so they are bound directly with no
        // null branch.
        stmt.bindLong(5, value.getEpisode());
        final int _tmp_1;
        _tmp_1 = value.isFree() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getFrame() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrame());
        }
        if (value.getDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDate());
        }
        stmt.bindLong(9, value.getNewOrder());
        stmt.bindLong(10, value.getHotOrder());
      }
    };
    this.__deletionAdapterOfVodEntity = new EntityDeletionOrUpdateAdapter<VodEntity>(__db) {
      @Override
      public String createQuery() {
        // The key comes from getVodNo(). A null vodNo binds NULL, and because fsVodNo = NULL is
        // never true in SQL, nothing is deleted.
        return "DELETE FROM `tbVOD` WHERE `fsVodNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodEntity value) {
        if (value.getVodNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVodNo());
        }
      }
    };
    this.__updateAdapterOfVodEntity = new EntityDeletionOrUpdateAdapter<VodEntity>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: a constraint conflict throws, which skips setTransactionSuccessful in
        // update(), so the enclosing transaction rolls back.
        return "UPDATE OR ABORT `tbVOD` SET `fsVodNo` = ?,`fsTitle` = ?,`fsChannelType` = ?,`fbIsFinal` = ?,`fnEpisode` = ?,`fbIsFree` = ?,`fsFrame` = ?,`fsDate` = ?,`fnNewOrder` = ?,`fnHotOrder` = ? WHERE `fsVodNo` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodEntity value) {
        if (value.getVodNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVodNo());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getChannelType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelType());
        }
        final int _tmp;
        _tmp = value.isFinal() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getEpisode());
        final int _tmp_1;
        _tmp_1 = value.isFree() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getFrame() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrame());
        }
        if (value.getDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDate());
        }
        stmt.bindLong(9, value.getNewOrder());
        stmt.bindLong(10, value.getHotOrder());
        // Parameter 11 is the WHERE key and reuses the vodNo from parameter 1, so an update never
        // moves a row to a different fsVodNo. An entity whose vodNo has no row updates nothing.
        if (value.getVodNo() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVodNo());
        }
      }
    };
    this.__preparedStmtOfDeleteAllVods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties tbVOD entirely, with no filter.
        final String _query = "DELETE FROM tbVOD";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by key string instead of by entity; a key with no row deletes nothing without
        // raising an error.
        final String _query = "DELETE FROM tbVOD WHERE fsVodNo = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the two ordering columns; title, episode and the other fields keep their
        // stored values.
        final String _query = "UPDATE tbVOD SET fnNewOrder = ? , fnHotOrder = ? WHERE fsVodNo = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row. If the adapter throws, endTransaction runs without
   * setTransactionSuccessful and the write is rolled back.
   */
  @Override
  public void insert(final VodEntity vod) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVodEntity.insert(vod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All varargs entities are written in one transaction, so either every row is stored or, on
   * failure, none is. An empty array commits an empty transaction.
   */
  @Override
  public void insert(final VodEntity... vod) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVodEntity.insert(vod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * List form with the same all-or-nothing rule: if the third of five entities fails, the first
   * two are rolled back too.
   */
  @Override
  public void insertAll(final List<VodEntity> vodList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVodEntity.insert(vodList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row matching the entity's fsVodNo; finding no such row is not an error.
   */
  @Override
  public void delete(final VodEntity vod) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVodEntity.handle(vod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row keyed by the entity's vodNo with all of the entity's current field
   * values.
   */
  @Override
  public void update(final VodEntity vod) {
    __db.beginTransaction();
    try {
      __updateAdapterOfVodEntity.handle(vod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's updateAllData inside one transaction, so all the writes it makes commit
   * together or not at all.
   */
  @Override
  public void updateAllData(final List<VodEntity> list) {
    __db.beginTransaction();
    try {
      super.updateAllData(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the parent's updateData in a transaction. isDelete is only passed through; what it
   * selects is decided by the parent.
   */
  @Override
  public void updateData(final VodEntity vod, final boolean isDelete) {
    __db.beginTransaction();
    try {
      super.updateData(vod, isDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the LiveData the parent builds. Only the super call runs inside the transaction;
   * anything the returned LiveData does after this method returns runs outside it.
   */
  @Override
  public LiveData<List<VodEntity>> getDrama(final String newOrHot, final String code) {
    __db.beginTransaction();
    try {
      LiveData<List<VodEntity>> _result = super.getDrama(newOrHot, code);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as getDrama: the transaction covers building the result, not anything the
   * LiveData does after it is returned.
   */
  @Override
  public LiveData<List<VodEntity>> getShow(final String channelType) {
    __db.beginTransaction();
    try {
      LiveData<List<VodEntity>> _result = super.getShow(channelType);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllVods() {
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVods.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllVods.release(_stmt);
    }
  }

  @Override
  public void deleteVods(final String vodNo) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVods.acquire();
    __db.beginTransaction();
    try {
      // A null vodNo binds NULL, and because fsVodNo = NULL is never true, nothing is deleted.
      if (vodNo == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, vodNo);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVods.release(_stmt);
    }
  }

  /**
   * Sets both ordering columns of one row; the parameter hotGrade is written to fnHotOrder. For
   * example, updateIndex(3, 7, "A1") leaves row A1 with fnNewOrder 3 and fnHotOrder 7.
   */
  @Override
  public void updateIndex(final int newOrder, final int hotGrade, final String vodNo) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIndex.acquire();
    __db.beginTransaction();
    try {
      // Bind positions follow the SQL text: new order first, then hot order, then the key.
      _stmt.bindLong(1, newOrder);
      _stmt.bindLong(2, hotGrade);
      if (vodNo == null) {
        _stmt.bindNull(3);
      } else {
        _stmt.bindString(3, vodNo);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is closed before the statement is released, in the same order as the other
      // shared-statement methods.
      __db.endTransaction();
      __preparedStmtOfUpdateIndex.release(_stmt);
    }
  }

  /**
   * Observes the whole table. There is no ORDER BY, so row order is whatever SQLite returns, and
   * the list is recomputed each time tbVOD is invalidated.
   */
  @Override
  public LiveData<List<VodEntity>> loadVods() {
    final String _sql = "SELECT * FROM tbVOD";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs this callable on its query executor while the LiveData is active, and runs it
    // again after each change to the listed tables.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbVOD"}, new Callable<List<VodEntity>>() {
      @Override
      public List<VodEntity> call() throws Exception {
        // Each re-run executes the same RoomSQLiteQuery. The cursor is closed in finally, but the
        // statement stays open because later re-runs still need it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column indices are looked up by name on each run; getColumnIndexOrThrow throws if a
          // column is absent from the result set.
          final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
          final int _cursorIndexOfFsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fsTitle");
          final int _cursorIndexOfFsChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fsChannelType");
          final int _cursorIndexOfFbIsFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFinal");
          final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
          final int _cursorIndexOfFbIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFree");
          final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
          final int _cursorIndexOfFsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fsDate");
          final int _cursorIndexOfFnNewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnNewOrder");
          final int _cursorIndexOfFnHotOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnHotOrder");
          // getCount presizes the list, and an empty table yields an empty list rather than null.
          final List<VodEntity> _result = new ArrayList<VodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VodEntity _item;
            final String _tmpFsVodNo;
            _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
            final String _tmpFsTitle;
            _tmpFsTitle = _cursor.getString(_cursorIndexOfFsTitle);
            final String _tmpFsChannelType;
            _tmpFsChannelType = _cursor.getString(_cursorIndexOfFsChannelType);
            final boolean _tmpFbIsFinal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFbIsFinal);
            // Any nonzero stored value reads as true, so 1 and 2 both give true and only 0 gives
            // false.
            _tmpFbIsFinal = _tmp != 0;
            final int _tmpFnEpisode;
            _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
            final boolean _tmpFbIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFbIsFree);
            _tmpFbIsFree = _tmp_1 != 0;
            final String _tmpFsFrame;
            _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
            final String _tmpFsDate;
            _tmpFsDate = _cursor.getString(_cursorIndexOfFsDate);
            final int _tmpFnNewOrder;
            _tmpFnNewOrder = _cursor.getInt(_cursorIndexOfFnNewOrder);
            final int _tmpFnHotOrder;
            _tmpFnHotOrder = _cursor.getInt(_cursorIndexOfFnHotOrder);
            // Arguments follow the table's column order, so changing the VodEntity constructor's
            // parameter order requires changing this call as well.
            _item = new VodEntity(_tmpFsVodNo,_tmpFsTitle,_tmpFsChannelType,_tmpFbIsFinal,_tmpFnEpisode,_tmpFbIsFree,_tmpFsFrame,_tmpFsDate,_tmpFnNewOrder,_tmpFnHotOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when the callable is garbage collected,
      // because it has to outlive this method for every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts every row synchronously on the calling thread.
   */
  @Override
  public int vodCount() {
    final String _sql = "SELECT Count(*) FROM tbVOD";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // If the cursor has no first row, the count falls back to 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released immediately here, since nothing keeps it after this single read.
      _statement.release();
    }
  }

  /**
   * Returns rows of one channel type in ascending fnNewOrder; for example, orders 3, 1, 2 arrive
   * as 1, 2, 3. A null channelType binds NULL and matches no rows.
   */
  @Override
  public LiveData<List<VodEntity>> getAllNewVod(final String channelType) {
    final String _sql = "SELECT * FROM tbVOD WHERE fsChannelType = ? ORDER BY fnNewOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Argument positions start at 1, matching the single placeholder counted in acquire.
    int _argIndex = 1;
    if (channelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelType);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbVOD"}, new Callable<List<VodEntity>>() {
      @Override
      public List<VodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
          final int _cursorIndexOfFsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fsTitle");
          final int _cursorIndexOfFsChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fsChannelType");
          final int _cursorIndexOfFbIsFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFinal");
          final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
          final int _cursorIndexOfFbIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFree");
          final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
          final int _cursorIndexOfFsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fsDate");
          final int _cursorIndexOfFnNewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnNewOrder");
          final int _cursorIndexOfFnHotOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnHotOrder");
          final List<VodEntity> _result = new ArrayList<VodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VodEntity _item;
            final String _tmpFsVodNo;
            _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
            final String _tmpFsTitle;
            _tmpFsTitle = _cursor.getString(_cursorIndexOfFsTitle);
            final String _tmpFsChannelType;
            _tmpFsChannelType = _cursor.getString(_cursorIndexOfFsChannelType);
            final boolean _tmpFbIsFinal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFbIsFinal);
            _tmpFbIsFinal = _tmp != 0;
            final int _tmpFnEpisode;
            _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
            final boolean _tmpFbIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFbIsFree);
            _tmpFbIsFree = _tmp_1 != 0;
            final String _tmpFsFrame;
            _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
            final String _tmpFsDate;
            _tmpFsDate = _cursor.getString(_cursorIndexOfFsDate);
            final int _tmpFnNewOrder;
            _tmpFnNewOrder = _cursor.getInt(_cursorIndexOfFnNewOrder);
            final int _tmpFnHotOrder;
            _tmpFnHotOrder = _cursor.getInt(_cursorIndexOfFnHotOrder);
            _item = new VodEntity(_tmpFsVodNo,_tmpFsTitle,_tmpFsChannelType,_tmpFbIsFinal,_tmpFnEpisode,_tmpFbIsFree,_tmpFsFrame,_tmpFsDate,_tmpFnNewOrder,_tmpFnHotOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same filter as getAllNewVod but sorted by fnHotOrder, so the same rows can arrive in a
   * different order.
   */
  @Override
  public LiveData<List<VodEntity>> getAllHotVod(final String channelType) {
    final String _sql = "SELECT * FROM tbVOD WHERE fsChannelType = ? ORDER BY fnHotOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelType);
    }
    // Only tbVOD is observed, because this query reads no other table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbVOD"}, new Callable<List<VodEntity>>() {
      @Override
      public List<VodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
          final int _cursorIndexOfFsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fsTitle");
          final int _cursorIndexOfFsChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fsChannelType");
          final int _cursorIndexOfFbIsFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFinal");
          final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
          final int _cursorIndexOfFbIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFree");
          final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
          final int _cursorIndexOfFsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fsDate");
          final int _cursorIndexOfFnNewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnNewOrder");
          final int _cursorIndexOfFnHotOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnHotOrder");
          final List<VodEntity> _result = new ArrayList<VodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VodEntity _item;
            final String _tmpFsVodNo;
            _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
            final String _tmpFsTitle;
            _tmpFsTitle = _cursor.getString(_cursorIndexOfFsTitle);
            final String _tmpFsChannelType;
            _tmpFsChannelType = _cursor.getString(_cursorIndexOfFsChannelType);
            final boolean _tmpFbIsFinal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFbIsFinal);
            _tmpFbIsFinal = _tmp != 0;
            final int _tmpFnEpisode;
            _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
            final boolean _tmpFbIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFbIsFree);
            _tmpFbIsFree = _tmp_1 != 0;
            final String _tmpFsFrame;
            _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
            final String _tmpFsDate;
            _tmpFsDate = _cursor.getString(_cursorIndexOfFsDate);
            final int _tmpFnNewOrder;
            _tmpFnNewOrder = _cursor.getInt(_cursorIndexOfFnNewOrder);
            final int _tmpFnHotOrder;
            _tmpFnHotOrder = _cursor.getInt(_cursorIndexOfFnHotOrder);
            _item = new VodEntity(_tmpFsVodNo,_tmpFsTitle,_tmpFsChannelType,_tmpFbIsFinal,_tmpFnEpisode,_tmpFbIsFree,_tmpFsFrame,_tmpFsDate,_tmpFnNewOrder,_tmpFnHotOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Keeps rows with fsChannelType '01' whose vodNo appears under the given fsCode in
   * tbDramaCategory, sorted by fnNewOrder. A code with no category rows yields an empty list.
   */
  @Override
  public LiveData<List<VodEntity>> getNewDramaByType(final String code) {
    final String _sql = "SELECT * FROM tbVOD WHERE fsChannelType = \'01\' AND fsVodNo IN (SELECT fsVodNo FROM tbDramaCategory WHERE fsCode = ?) ORDER BY fnNewOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // Both tables are observed, so adding or removing a tbDramaCategory row refreshes the list
    // even when tbVOD is unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbVOD","tbDramaCategory"}, new Callable<List<VodEntity>>() {
      @Override
      public List<VodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
          final int _cursorIndexOfFsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fsTitle");
          final int _cursorIndexOfFsChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fsChannelType");
          final int _cursorIndexOfFbIsFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFinal");
          final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
          final int _cursorIndexOfFbIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFree");
          final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
          final int _cursorIndexOfFsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fsDate");
          final int _cursorIndexOfFnNewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnNewOrder");
          final int _cursorIndexOfFnHotOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnHotOrder");
          final List<VodEntity> _result = new ArrayList<VodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VodEntity _item;
            final String _tmpFsVodNo;
            _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
            final String _tmpFsTitle;
            _tmpFsTitle = _cursor.getString(_cursorIndexOfFsTitle);
            final String _tmpFsChannelType;
            _tmpFsChannelType = _cursor.getString(_cursorIndexOfFsChannelType);
            final boolean _tmpFbIsFinal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFbIsFinal);
            _tmpFbIsFinal = _tmp != 0;
            final int _tmpFnEpisode;
            _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
            final boolean _tmpFbIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFbIsFree);
            _tmpFbIsFree = _tmp_1 != 0;
            final String _tmpFsFrame;
            _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
            final String _tmpFsDate;
            _tmpFsDate = _cursor.getString(_cursorIndexOfFsDate);
            final int _tmpFnNewOrder;
            _tmpFnNewOrder = _cursor.getInt(_cursorIndexOfFnNewOrder);
            final int _tmpFnHotOrder;
            _tmpFnHotOrder = _cursor.getInt(_cursorIndexOfFnHotOrder);
            _item = new VodEntity(_tmpFsVodNo,_tmpFsTitle,_tmpFsChannelType,_tmpFbIsFinal,_tmpFnEpisode,_tmpFbIsFree,_tmpFsFrame,_tmpFsDate,_tmpFnNewOrder,_tmpFnHotOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same filter as getNewDramaByType, ordered by fnHotOrder instead.
   */
  @Override
  public LiveData<List<VodEntity>> getHotDramaByType(final String code) {
    final String _sql = "SELECT * FROM tbVOD WHERE fsChannelType = \'01\' AND fsVodNo IN (SELECT fsVodNo FROM tbDramaCategory WHERE fsCode = ?) ORDER BY fnHotOrder";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    // As with the new-order variant, a change to either table triggers a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbVOD","tbDramaCategory"}, new Callable<List<VodEntity>>() {
      @Override
      public List<VodEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
          final int _cursorIndexOfFsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fsTitle");
          final int _cursorIndexOfFsChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fsChannelType");
          final int _cursorIndexOfFbIsFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFinal");
          final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
          final int _cursorIndexOfFbIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFree");
          final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
          final int _cursorIndexOfFsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fsDate");
          final int _cursorIndexOfFnNewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnNewOrder");
          final int _cursorIndexOfFnHotOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnHotOrder");
          final List<VodEntity> _result = new ArrayList<VodEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VodEntity _item;
            final String _tmpFsVodNo;
            _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
            final String _tmpFsTitle;
            _tmpFsTitle = _cursor.getString(_cursorIndexOfFsTitle);
            final String _tmpFsChannelType;
            _tmpFsChannelType = _cursor.getString(_cursorIndexOfFsChannelType);
            final boolean _tmpFbIsFinal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFbIsFinal);
            _tmpFbIsFinal = _tmp != 0;
            final int _tmpFnEpisode;
            _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
            final boolean _tmpFbIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFbIsFree);
            _tmpFbIsFree = _tmp_1 != 0;
            final String _tmpFsFrame;
            _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
            final String _tmpFsDate;
            _tmpFsDate = _cursor.getString(_cursorIndexOfFsDate);
            final int _tmpFnNewOrder;
            _tmpFnNewOrder = _cursor.getInt(_cursorIndexOfFnNewOrder);
            final int _tmpFnHotOrder;
            _tmpFnHotOrder = _cursor.getInt(_cursorIndexOfFnHotOrder);
            _item = new VodEntity(_tmpFsVodNo,_tmpFsTitle,_tmpFsChannelType,_tmpFbIsFinal,_tmpFnEpisode,_tmpFbIsFree,_tmpFsFrame,_tmpFsDate,_tmpFnNewOrder,_tmpFnHotOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronously counts rows of one channel type whose fnNewOrder compares equal to the literal
   * '-1'.
   */
  @Override
  public int vodIndexCount(final String channelType) {
    final String _sql = "SELECT COUNT(*) FROM tbVOD WHERE fsChannelType = ? AND fnNewOrder = \'-1\'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelType);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An empty cursor yields 0, the same as a count of no matching rows.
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

  /**
   * Emits at most one entity: if several rows share the fsVodNo, only the first one returned is
   * mapped.
   */
  @Override
  public LiveData<VodEntity> getVodByVodNo(final String vodNo) {
    final String _sql = "SELECT * FROM tbVOD WHERE fsVodNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vodNo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodNo);
    }
    // The callable's type is a single VodEntity, not a list, so each emission is one row or null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbVOD"}, new Callable<VodEntity>() {
      @Override
      public VodEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfFsVodNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsVodNo");
          final int _cursorIndexOfFsTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "fsTitle");
          final int _cursorIndexOfFsChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "fsChannelType");
          final int _cursorIndexOfFbIsFinal = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFinal");
          final int _cursorIndexOfFnEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "fnEpisode");
          final int _cursorIndexOfFbIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbIsFree");
          final int _cursorIndexOfFsFrame = CursorUtil.getColumnIndexOrThrow(_cursor, "fsFrame");
          final int _cursorIndexOfFsDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fsDate");
          final int _cursorIndexOfFnNewOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnNewOrder");
          final int _cursorIndexOfFnHotOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "fnHotOrder");
          final VodEntity _result;
          // moveToFirst is false when no row matches, which includes a null vodNo.
          if(_cursor.moveToFirst()) {
            final String _tmpFsVodNo;
            _tmpFsVodNo = _cursor.getString(_cursorIndexOfFsVodNo);
            final String _tmpFsTitle;
            _tmpFsTitle = _cursor.getString(_cursorIndexOfFsTitle);
            final String _tmpFsChannelType;
            _tmpFsChannelType = _cursor.getString(_cursorIndexOfFsChannelType);
            final boolean _tmpFbIsFinal;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFbIsFinal);
            _tmpFbIsFinal = _tmp != 0;
            final int _tmpFnEpisode;
            _tmpFnEpisode = _cursor.getInt(_cursorIndexOfFnEpisode);
            final boolean _tmpFbIsFree;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfFbIsFree);
            _tmpFbIsFree = _tmp_1 != 0;
            final String _tmpFsFrame;
            _tmpFsFrame = _cursor.getString(_cursorIndexOfFsFrame);
            final String _tmpFsDate;
            _tmpFsDate = _cursor.getString(_cursorIndexOfFsDate);
            final int _tmpFnNewOrder;
            _tmpFnNewOrder = _cursor.getInt(_cursorIndexOfFnNewOrder);
            final int _tmpFnHotOrder;
            _tmpFnHotOrder = _cursor.getInt(_cursorIndexOfFnHotOrder);
            _result = new VodEntity(_tmpFsVodNo,_tmpFsTitle,_tmpFsChannelType,_tmpFbIsFinal,_tmpFnEpisode,_tmpFbIsFree,_tmpFsFrame,_tmpFsDate,_tmpFnNewOrder,_tmpFnHotOrder);
          } else {
            // The LiveData then emits null, so observers must handle a missing entry.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
