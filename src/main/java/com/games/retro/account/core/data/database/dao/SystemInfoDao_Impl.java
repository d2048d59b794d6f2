/*
 * Maps SystemInfo objects onto the `systems` table through Room. The constructor builds four
 * statement adapters, each pairing an SQL string with a bind method that fills its placeholders
 * from the entity. Each public DAO method runs one adapter inside its own transaction. The single
 * insert aborts on a conflicting row and reports the new row id, while the bulk insert replaces
 * conflicting rows; deletes and updates match rows by system_id alone.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.games.retro.account.core.data.database.entity.SystemInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SystemInfoDao_Impl implements SystemInfoDao {
  /**
   * Database whose transaction calls wrap each DAO method; all four adapters are bound to it too.
   */
  private final RoomDatabase db;

  /**
   * Single-row insert with conflict policy ABORT, used only by insert: a conflicting row makes the
   * statement fail instead of overwriting.
   */
  private final EntityInsertionAdapter<SystemInfo> __insertionAdapterOfSystemInfo;

  /**
   * Bulk insert with conflict policy REPLACE, used only by insertAll, so inserting an already
   * stored system_id again overwrites the earlier row instead of failing.
   */
  private final EntityInsertionAdapter<SystemInfo> __insertionAdapterOfSystemInfo_1;

  private final EntityDeletionOrUpdateAdapter<SystemInfo> __deletionAdapterOfSystemInfo;

  private final EntityDeletionOrUpdateAdapter<SystemInfo> __updateAdapterOfSystemInfo;

  public SystemInfoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfSystemInfo = new EntityInsertionAdapter<SystemInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `systems` (`system_id`,`system_name`,`system_short_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemInfo value) {
        // Placeholder indexes are 1-based and follow the column order in the INSERT; a null name
        // or short name is bound as SQL NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getSystemID());
        if (value.getSystemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSystemName());
        }
        if (value.getSystemShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSystemShortName());
        }
      }
    };
    this.__insertionAdapterOfSystemInfo_1 = new EntityInsertionAdapter<SystemInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `systems` (`system_id`,`system_name`,`system_short_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemInfo value) {
        stmt.bindLong(1, value.getSystemID());
        if (value.getSystemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSystemName());
        }
        if (value.getSystemShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSystemShortName());
        }
      }
    };
    this.__deletionAdapterOfSystemInfo = new EntityDeletionOrUpdateAdapter<SystemInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `systems` WHERE `system_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemInfo value) {
        // Only the key is bound, so the other fields of the passed object play no part in choosing
        // the row to delete.
        stmt.bindLong(1, value.getSystemID());
      }
    };
    this.__updateAdapterOfSystemInfo = new EntityDeletionOrUpdateAdapter<SystemInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `systems` SET `system_id` = ?,`system_name` = ?,`system_short_name` = ? WHERE `system_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemInfo value) {
        stmt.bindLong(1, value.getSystemID());
        if (value.getSystemName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSystemName());
        }
        if (value.getSystemShortName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSystemShortName());
        }
        // The fourth placeholder is the WHERE key and gets the same system_id as the first, so an
        // update rewrites the names of the row with that id but never moves it to another id.
        stmt.bindLong(4, value.getSystemID());
      }
    };
  }

  @Override
  public long insert(final SystemInfo entity) {
    // Blocking calls must not run inside a suspending transaction; after this check, the changes
    // commit only if setTransactionSuccessful is reached, and endTransaction in finally rolls back
    // when the adapter throws.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the SQLite rowid of the new row; under ABORT a conflicting row throws here
      // instead, and nothing is committed.
      final long _result = __insertionAdapterOfSystemInfo.insertAndReturnId(entity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Collection<SystemInfo> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The whole collection is written in one transaction, so an exception part way leaves none
      // of its rows stored.
      __insertionAdapterOfSystemInfo_1.insert(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final SystemInfo entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfSystemInfo.handle(entity);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int delete(final Collection<SystemInfo> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the total number of rows removed across the collection; an entity whose id is
      // absent adds zero.
      int _result = __deletionAdapterOfSystemInfo.handleMultiple(entities);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final SystemInfo entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row has this system_id.
      int _result = __updateAdapterOfSystemInfo.handle(entity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final Collection<SystemInfo> entities) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // The per-row counts are discarded here, unlike the single-entity update, which returns
      // them.
      __updateAdapterOfSystemInfo.handleMultiple(entities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * The empty list means this DAO needs no type converters, since every bound value is a long or a
   * string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
