/*
 * Stores Release rows in the releases table through four statement adapters built once in the
 * constructor. Each adapter pairs an SQL string with a bind routine that writes a Release's fields
 * into numbered placeholders. Every write method checks it is not inside a suspending transaction,
 * opens a transaction and runs one adapter. It then marks the transaction successful and ends it
 * in finally, so an exception rolls the write back. Single inserts abort on a release_id clash,
 * while bulk inserts replace the clashing row.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.games.retro.account.core.data.database.entity.Release;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReleaseDao_Impl implements ReleaseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Release> __insertionAdapterOfRelease;

  // Bulk-insert adapter used by insertAll: same columns and binding as the single-insert one, but
  // OR REPLACE overwrites a stored row with the same release_id instead of failing.
  private final EntityInsertionAdapter<Release> __insertionAdapterOfRelease_1;

  private final EntityDeletionOrUpdateAdapter<Release> __deletionAdapterOfRelease;

  private final EntityDeletionOrUpdateAdapter<Release> __updateAdapterOfRelease;

  public ReleaseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelease = new EntityInsertionAdapter<Release>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `releases` (`release_id`,`release_developer`,`release_title_name`,`release_rom_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Release value) {
        // Placeholder positions follow the column list in the query text, so reordering columns
        // there needs matching changes here; nullable strings are checked and bound as SQL NULL.
        stmt.bindLong(1, value.getReleaseID());
        if (value.getReleaseDeveloper() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReleaseDeveloper());
        }
        if (value.getReleaseTitleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReleaseTitleName());
        }
        stmt.bindLong(4, value.getRomID());
      }
    };
    this.__insertionAdapterOfRelease_1 = new EntityInsertionAdapter<Release>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `releases` (`release_id`,`release_developer`,`release_title_name`,`release_rom_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Release value) {
        stmt.bindLong(1, value.getReleaseID());
        if (value.getReleaseDeveloper() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReleaseDeveloper());
        }
        if (value.getReleaseTitleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReleaseTitleName());
        }
        stmt.bindLong(4, value.getRomID());
      }
    };
    // Deletion matches on release_id alone; the other fields of the passed Release play no part.
    this.__deletionAdapterOfRelease = new EntityDeletionOrUpdateAdapter<Release>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `releases` WHERE `release_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Release value) {
        stmt.bindLong(1, value.getReleaseID());
      }
    };
    this.__updateAdapterOfRelease = new EntityDeletionOrUpdateAdapter<Release>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `releases` SET `release_id` = ?,`release_developer` = ?,`release_title_name` = ?,`release_rom_id` = ? WHERE `release_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Release value) {
        // release_id is bound twice: position 1 rewrites the key column and position 5 picks the
        // row by the object's id, so only the row whose id equals the object's id can be updated.
        stmt.bindLong(1, value.getReleaseID());
        if (value.getReleaseDeveloper() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReleaseDeveloper());
        }
        if (value.getReleaseTitleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReleaseTitleName());
        }
        stmt.bindLong(4, value.getRomID());
        stmt.bindLong(5, value.getReleaseID());
      }
    };
  }

  @Override
  public long insert(final Release object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRelease.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Collection<Release> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRelease_1.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Release object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRelease.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Collection<Release> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfRelease.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Release object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfRelease.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Collection<Release> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRelease.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every bound field is a long or a String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
