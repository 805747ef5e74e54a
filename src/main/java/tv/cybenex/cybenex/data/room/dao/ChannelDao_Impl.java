/*
 * Persists channel rows in the tbChannel table and reads them back, either alone or joined with
 * the program playing at a given time. The constructor builds three entity adapters:
 * insert-or-replace, delete and update. It also builds one shared DELETE-all statement, and the
 * write methods reuse all four inside their own transactions. Reads bind their arguments into a
 * pooled query, walk the cursor, and rebuild each entity from its columns. Booleans are stored as
 * 1/0, and the except-country list is stored as a string through the shared Converters instance.
 * The joined read returns LiveData that re-runs the query whenever tbChannel or tbProgram changes.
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

import tv.cybenex.cybenex.data.model.ChannelWithProgram;
import tv.cybenex.cybenex.data.room.entity.ChannelEntity;
import tv.cybenex.cybenex.utils.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelDao_Impl extends ChannelDao {
  private final RoomDatabase __db;

  // Writes a whole ChannelEntity with INSERT OR REPLACE. A row that collides with an existing key
  // replaces it instead of failing, so re-inserting a downloaded list overwrites the old copies.
  private final EntityInsertionAdapter __insertionAdapterOfChannelEntity;

  // Deletes by the pair fnID and fnSetID, so the same channel id under another set is left alone.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChannelEntity;

  // Rewrites every column of the row matched by fnID and fnSetID; on a constraint violation, OR
  // ABORT stops the statement.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannelEntity;

  // Compiled once and handed out by acquire/release, so repeated deleteAllChannel calls reuse the
  // same statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannel;

  // Turns the except-country list into a string for column 12 and back. The write adapters and
  // both readers share this one instance.
  private final Converters __converters = new Converters();

  public ChannelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelEntity = new EntityInsertionAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbChannel`(`fnID`,`fnSetID`,`fsName`,`fnNo`,`fsAssetID`,`fsLogo`,`fsQuality`,`fbFREE`,`fbHasProgList`,`fbRistrict`,`fbOverseas`,`lstExceptCountry`,`fnChatID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEntity value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getSetId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getNo());
        if (value.getAssetId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssetId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogo());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuality());
        }
        // SQLite has no boolean type, so each flag is stored as 1 or 0; the readers treat any
        // nonzero value as true.
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHasProgList() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRistrict() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getOverseas() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final String _tmp_4;
        // A null result from the converter is bound as SQL NULL. The readers then pass that NULL
        // back through fromJsonStringList.
        _tmp_4 = __converters.toJsonStringList(value.getLstExceptCountry());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        stmt.bindLong(13, value.getChatId());
      }
    };
    this.__deletionAdapterOfChannelEntity = new EntityDeletionOrUpdateAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbChannel` WHERE `fnID` = ? AND `fnSetID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEntity value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getSetId());
      }
    };
    this.__updateAdapterOfChannelEntity = new EntityDeletionOrUpdateAdapter<ChannelEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tbChannel` SET `fnID` = ?,`fnSetID` = ?,`fsName` = ?,`fnNo` = ?,`fsAssetID` = ?,`fsLogo` = ?,`fsQuality` = ?,`fbFREE` = ?,`fbHasProgList` = ?,`fbRistrict` = ?,`fbOverseas` = ?,`lstExceptCountry` = ?,`fnChatID` = ? WHERE `fnID` = ? AND `fnSetID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelEntity value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getSetId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getNo());
        if (value.getAssetId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAssetId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogo());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuality());
        }
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getHasProgList() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isRistrict() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getOverseas() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __converters.toJsonStringList(value.getLstExceptCountry());
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_4);
        }
        stmt.bindLong(13, value.getChatId());
        stmt.bindLong(14, value.getChannelId());
        stmt.bindLong(15, value.getSetId());
      }
    };
    this.__preparedStmtOfDeleteAllChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbChannel";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChannelEntity channelEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntity.insert(channelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ChannelEntity... channelEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntity.insert(channelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ChannelEntity> channelEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelEntity.insert(channelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ChannelEntity channelEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelEntity.handle(channelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ChannelEntity channelEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelEntity.handle(channelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(List<ChannelEntity> channelEntity) {
    __db.beginTransaction();
    try {
      super.updateData(channelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllChannel() {
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the shared pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannel.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChannel.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT Count(*) FROM tbChannel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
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
  public List<ChannelEntity> getChannelList(int setID) {
    // Rows with fnSetID 4 are always included next to the requested set. GROUP BY fnID keeps one
    // row per channel id: if channel 7 exists under set 2 and set 4, a call with setID 2 returns
    // it once. For the remaining columns SQLite takes them from one of the grouped rows without a
    // defined choice.
    final String _sql = "SELECT * FROM tbChannel WHERE fnSetID = ? OR fnSetID = 4 GROUP BY fnID ORDER BY fnNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, setID);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so adding or reordering columns in tbChannel does not break
      // reading. A missing column throws here before any row is read.
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "fnID");
      final int _cursorIndexOfSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "fnSetID");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fsName");
      final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fnNo");
      final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "fsAssetID");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsLogo");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "fsQuality");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbFREE");
      final int _cursorIndexOfHasProgList = CursorUtil.getColumnIndexOrThrow(_cursor, "fbHasProgList");
      final int _cursorIndexOfIsRistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "fbRistrict");
      final int _cursorIndexOfIsOverseas = CursorUtil.getColumnIndexOrThrow(_cursor, "fbOverseas");
      final int _cursorIndexOfLstExceptCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "lstExceptCountry");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "fnChatID");
      // Presized to the cursor's row count, so an empty result returns an empty list rather than
      // null.
      final List<ChannelEntity> _result = new ArrayList<ChannelEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ChannelEntity _item;
        final int _tmpChannelId;
        _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
        final int _tmpSetId;
        _tmpSetId = _cursor.getInt(_cursorIndexOfSetId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpNo;
        _tmpNo = _cursor.getInt(_cursorIndexOfNo);
        final String _tmpAssetId;
        _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        final String _tmpQuality;
        _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        final boolean _tmpIsFree;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFree);
        _tmpIsFree = _tmp != 0;
        final boolean _tmpHasProgList;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasProgList);
        _tmpHasProgList = _tmp_1 != 0;
        final boolean _tmpIsRistrict;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsRistrict);
        _tmpIsRistrict = _tmp_2 != 0;
        final boolean _tmpIsOverseas;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsOverseas);
        _tmpIsOverseas = _tmp_3 != 0;
        final String _tmp_4;
        _tmp_4 = _cursor.getString(_cursorIndexOfLstExceptCountry);
        final ArrayList<String> _tmpLstExceptCountry;
        // Rebuilds the except-country list from the stored string; a NULL column is handed to the
        // converter as null.
        _tmpLstExceptCountry = __converters.fromJsonStringList(_tmp_4);
        final int _tmpChatId;
        _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
        _item = new ChannelEntity(_tmpChannelId,_tmpSetId,_tmpName,_tmpNo,_tmpAssetId,_tmpLogo,_tmpQuality,_tmpIsFree,_tmpHasProgList,_tmpIsRistrict,_tmpIsOverseas,_tmpLstExceptCountry,_tmpChatId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<ChannelWithProgram>> getCurrentProgramChannelList(int setID, long epochSecond) {
    // The subquery keeps programs with no start time, or whose window contains the time. With
    // epochSecond 1000, a program from 900 to 1100 matches but one from 1100 to 1200 does not. The
    // LEFT OUTER JOIN keeps channels with no matching program, and their fsChannelID and
    // fsProgramName come back null. GROUP BY fnID leaves one row per channel even if several
    // programs match. Unlike getChannelList, set 4 is not added here.
    final String _sql = "SELECT * FROM tbChannel LEFT OUTER JOIN (SELECT fsChannelID, fsProgramName FROM tbProgram WHERE fdStartTime IS NULL OR (fdStartTime <= ? AND fdEndTime >= ?)) AS 'tempProgram' ON tbChannel.fsAssetID = fsChannelID WHERE fnSetID = ? GROUP BY fnID ORDER BY fnNo";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Placeholders 1 and 2 both take epochSecond, for the start and end bounds; placeholder 3
    // filters the set.
    _statement.bindLong(_argIndex, epochSecond);
    _argIndex = 2;
    _statement.bindLong(_argIndex, epochSecond);
    _argIndex = 3;
    _statement.bindLong(_argIndex, setID);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbChannel","tbProgram"}, new Callable<List<ChannelWithProgram>>() {
      @Override
      public List<ChannelWithProgram> call() throws Exception {
        // Called by the LiveData on a background thread each time it becomes active or a watched
        // table is invalidated. Each run opens and closes its own cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "fnID");
          final int _cursorIndexOfSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "fnSetID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fsName");
          final int _cursorIndexOfNo = CursorUtil.getColumnIndexOrThrow(_cursor, "fnNo");
          final int _cursorIndexOfAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "fsAssetID");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "fsLogo");
          final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "fsQuality");
          final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbFREE");
          final int _cursorIndexOfHasProgList = CursorUtil.getColumnIndexOrThrow(_cursor, "fbHasProgList");
          final int _cursorIndexOfIsRistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "fbRistrict");
          final int _cursorIndexOfIsOverseas = CursorUtil.getColumnIndexOrThrow(_cursor, "fbOverseas");
          final int _cursorIndexOfLstExceptCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "lstExceptCountry");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "fnChatID");
          // These two columns come from the joined program subquery and are null when no program
          // matched the channel.
          final int _cursorIndexOfChannelAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "fsChannelID");
          final int _cursorIndexOfProgramName = CursorUtil.getColumnIndexOrThrow(_cursor, "fsProgramName");
          final List<ChannelWithProgram> _result = new ArrayList<ChannelWithProgram>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelWithProgram _item;
            final int _tmpChannelId;
            _tmpChannelId = _cursor.getInt(_cursorIndexOfChannelId);
            final int _tmpSetId;
            _tmpSetId = _cursor.getInt(_cursorIndexOfSetId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpNo;
            _tmpNo = _cursor.getInt(_cursorIndexOfNo);
            final String _tmpAssetId;
            _tmpAssetId = _cursor.getString(_cursorIndexOfAssetId);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpQuality;
            _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
            final boolean _tmpIsFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp != 0;
            final boolean _tmpHasProgList;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasProgList);
            _tmpHasProgList = _tmp_1 != 0;
            final boolean _tmpRistrict;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRistrict);
            _tmpRistrict = _tmp_2 != 0;
            final boolean _tmpOverseas;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsOverseas);
            _tmpOverseas = _tmp_3 != 0;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLstExceptCountry);
            final ArrayList<String> _tmpLstExceptCountry;
            _tmpLstExceptCountry = __converters.fromJsonStringList(_tmp_4);
            final int _tmpChatId;
            _tmpChatId = _cursor.getInt(_cursorIndexOfChatId);
            final String _tmpChannelAssetId;
            _tmpChannelAssetId = _cursor.getString(_cursorIndexOfChannelAssetId);
            final String _tmpProgramName;
            _tmpProgramName = _cursor.getString(_cursorIndexOfProgramName);
            // The constructor argument order differs from the column order read above, so a change
            // to either must keep them paired by name.
            _item = new ChannelWithProgram(_tmpChannelId,_tmpName,_tmpNo,_tmpAssetId,_tmpLogo,_tmpOverseas,_tmpLstExceptCountry,_tmpIsFree,_tmpQuality,_tmpChatId,_tmpHasProgList,_tmpRistrict,_tmpSetId,_tmpChannelAssetId,_tmpProgramName);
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
}
