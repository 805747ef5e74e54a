/*
 * Persists channel sets in the tbChannelSet table and reads them back. It stores an id, a name, a
 * free flag as 1/0 and a price. The constructor prepares insert-or-replace, delete and update
 * adapters keyed on id together with name, plus a shared delete-all statement. The write methods
 * run each adapter inside its own transaction. The reads are a row count, a name lookup by id, and
 * a LiveData list that refreshes on table changes.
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

import tv.cybenex.cybenex.data.room.entity.ChannelSetEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelSetDao_Impl extends ChannelSetDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE overwrites a row with a colliding key instead of failing, so re-inserting a
  // fetched set list updates the existing entries.
  private final EntityInsertionAdapter __insertionAdapterOfChannelSetEntity;

  // Matches on both fnID and fsNAME, so a row whose name has changed since the entity was read is
  // not deleted.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChannelSetEntity;

  // Placeholders 1–4 are the new values, and 5–6 repeat id and name for the WHERE clause. Renaming
  // a set through this adapter therefore finds no row to update.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChannelSetEntity;

  // Reused across deleteAllChannelSet calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllChannelSet;

  public ChannelSetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelSetEntity = new EntityInsertionAdapter<ChannelSetEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbChannelSet`(`fnID`,`fsNAME`,`fbFREE`,`fnPRICE`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelSetEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getPrice());
      }
    };
    this.__deletionAdapterOfChannelSetEntity = new EntityDeletionOrUpdateAdapter<ChannelSetEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbChannelSet` WHERE `fnID` = ? AND `fsNAME` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelSetEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
    this.__updateAdapterOfChannelSetEntity = new EntityDeletionOrUpdateAdapter<ChannelSetEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tbChannelSet` SET `fnID` = ?,`fsNAME` = ?,`fbFREE` = ?,`fnPRICE` = ? WHERE `fnID` = ? AND `fsNAME` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelSetEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = value.isFree() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getPrice());
        stmt.bindLong(5, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteAllChannelSet = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbChannelSet";
        return _query;
      }
    };
  }

  @Override
  public void insert(ChannelSetEntity channelSet) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelSetEntity.insert(channelSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ChannelSetEntity... channelSet) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelSetEntity.insert(channelSet);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<ChannelSetEntity> channelSets) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelSetEntity.insert(channelSets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ChannelSetEntity channelSetEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelSetEntity.handle(channelSetEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ChannelSetEntity channelSetEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelSetEntity.handle(channelSetEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(List<ChannelSetEntity> channelSetEntity) {
    __db.beginTransaction();
    try {
      super.updateData(channelSetEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllChannelSet() {
    // Released in finally after endTransaction, so the shared statement returns to its pool even
    // when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChannelSet.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChannelSet.release(_stmt);
    }
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT Count(*) FROM tbChannelSet";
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
  public LiveData<List<ChannelSetEntity>> getAll() {
    final String _sql = "SELECT * FROM tbChannelSet";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tbChannelSet"}, new Callable<List<ChannelSetEntity>>() {
      @Override
      public List<ChannelSetEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "fnID");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "fsNAME");
          final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "fbFREE");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fnPRICE");
          // Presized to the row count, so an empty table gives an empty list.
          final List<ChannelSetEntity> _result = new ArrayList<ChannelSetEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChannelSetEntity _item;
            _item = new ChannelSetEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final boolean _tmpIsFree;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp != 0;
            _item.setFree(_tmpIsFree);
            final int _tmpPrice;
            _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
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

  @Override
  public String getName(int setID) {
    final String _sql = "SELECT fsNAME FROM tbChannelSet WHERE fnID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, setID);
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
