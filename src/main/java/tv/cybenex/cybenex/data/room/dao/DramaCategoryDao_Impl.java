/*
 * Stores drama category rows in the tbDramaCategory table through Room; each row holds a vod
 * number, a code and a name, and deletes and updates find rows by vod number and code. The
 * constructor builds one adapter or shared statement per write. Each public method runs its write
 * inside a database transaction that commits only if setTransactionSuccessful is reached before
 * endTransaction. updateData runs the base class logic inside that same pattern, so its writes
 * commit or roll back together.
 */
package tv.cybenex.cybenex.data.room.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import tv.cybenex.cybenex.data.model.Vod;
import tv.cybenex.cybenex.data.room.entity.DramaCategoryEntity;

@SuppressWarnings("unchecked")
public final class DramaCategoryDao_Impl extends DramaCategoryDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that breaks a uniqueness constraint is replaced instead of
   * raising an error.
   */
  private final EntityInsertionAdapter<DramaCategoryEntity> __insertionAdapterOfDramaCategoryEntity;

  private final EntityDeletionOrUpdateAdapter<DramaCategoryEntity> __deletionAdapterOfDramaCategoryEntity;

  /**
   * Uses UPDATE OR ABORT, so a constraint violation aborts the statement and throws, which also
   * stops the enclosing transaction from being marked successful.
   */
  private final EntityDeletionOrUpdateAdapter<DramaCategoryEntity> __updateAdapterOfDramaCategoryEntity;

  /**
   * Compiled once and reused; each call must acquire it and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategoryByVodNo;

  public DramaCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDramaCategoryEntity = new EntityInsertionAdapter<DramaCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbDramaCategory`(`fsVodNo`,`fsCode`,`fsName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DramaCategoryEntity value) {
        // Null getters are bound as SQL NULL, because bindString cannot take null.
        if (value.getVodNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVodNo());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
      }
    };
    this.__deletionAdapterOfDramaCategoryEntity = new EntityDeletionOrUpdateAdapter<DramaCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbDramaCategory` WHERE `fsVodNo` = ? AND `fsCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DramaCategoryEntity value) {
        if (value.getVodNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVodNo());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
      }
    };
    this.__updateAdapterOfDramaCategoryEntity = new EntityDeletionOrUpdateAdapter<DramaCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `tbDramaCategory` SET `fsVodNo` = ?,`fsCode` = ?,`fsName` = ? WHERE `fsVodNo` = ? AND `fsCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DramaCategoryEntity value) {
        if (value.getVodNo() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVodNo());
        }
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Positions 4 and 5 repeat the key for the WHERE clause. For example, an entity
        // ("V1","C2","Drama") binds V1, C2, Drama, V1, C2, so only the name of row V1/C2 changes
        // and its key is rewritten to the same values.
        if (value.getVodNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVodNo());
        }
        if (value.getCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCode());
        }
      }
    };
    this.__preparedStmtOfDeleteCategoryByVodNo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM tbDramaCategory WHERE fsVodNo = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(DramaCategoryEntity dc) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDramaCategoryEntity.insert(dc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(DramaCategoryEntity... dc) {
    __db.beginTransaction();
    try {
      // All given entities go in one transaction, so a failure partway rolls back the ones already
      // written.
      __insertionAdapterOfDramaCategoryEntity.insert(dc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<DramaCategoryEntity> data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDramaCategoryEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(DramaCategoryEntity dc) {
    __db.beginTransaction();
    try {
      // Binds vod number and code, then deletes; a key with no matching row affects zero rows and
      // is not an error.
      __deletionAdapterOfDramaCategoryEntity.handle(dc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DramaCategoryEntity dc) {
    __db.beginTransaction();
    try {
      __updateAdapterOfDramaCategoryEntity.handle(dc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateData(List<Vod> data) {
    // Runs the base implementation inside a single transaction
    __db.beginTransaction();
    try {
      // If the base method throws, the transaction ends unmarked and all of its writes roll back.
      super.updateData(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCategoryByVodNo(String vodNo) {
    // Acquired before the transaction begins, and handed back in the finally block so the next
    // call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategoryByVodNo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null vodNo binds NULL, and fsVodNo = NULL is never true in SQL, so no rows are deleted.
      if (vodNo == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, vodNo);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, even when the delete throws.
      __preparedStmtOfDeleteCategoryByVodNo.release(_stmt);
    }
  }
}
