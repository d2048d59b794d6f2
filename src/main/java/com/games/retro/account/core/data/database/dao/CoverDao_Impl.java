/*
 * Room implementation of CoverDao that turns each inherited write into a prepared SQL statement on
 * covers. The constructor builds four adapters once, and each pairs a statement with a bind step
 * that copies a Cover's id and url into its placeholders. Every public method checks it is not
 * inside a suspending transaction, opens a transaction, runs one adapter, marks success and ends
 * the transaction in finally. A thrown error therefore skips setTransactionSuccessful, and
 * endTransaction rolls the write back.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.games.retro.account.core.data.database.entity.Cover;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Write rules match ReleaseDao_Impl: insert aborts on an existing cover_rom_id, insertAll replaces
 * it, and update keeps the id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CoverDao_Impl implements CoverDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Cover> __insertionAdapterOfCover;

  // The _1 suffix marks the second insertion adapter of the same entity; this one backs insertAll.
  private final EntityInsertionAdapter<Cover> __insertionAdapterOfCover_1;

  private final EntityDeletionOrUpdateAdapter<Cover> __deletionAdapterOfCover;

  private final EntityDeletionOrUpdateAdapter<Cover> __updateAdapterOfCover;

  public CoverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCover = new EntityInsertionAdapter<Cover>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `covers` (`cover_rom_id`,`cover_url`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cover value) {
        stmt.bindLong(1, value.getId());
        // A null url is bound as SQL NULL because bindString does not take null.
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
      }
    };
    this.__insertionAdapterOfCover_1 = new EntityInsertionAdapter<Cover>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `covers` (`cover_rom_id`,`cover_url`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cover value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfCover = new EntityDeletionOrUpdateAdapter<Cover>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so the url of the passed Cover plays no part in which row is
        // deleted.
        return "DELETE FROM `covers` WHERE `cover_rom_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cover value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCover = new EntityDeletionOrUpdateAdapter<Cover>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `covers` SET `cover_rom_id` = ?,`cover_url` = ? WHERE `cover_rom_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Cover value) {
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        // The third placeholder is the WHERE key, so updating a cover whose id is not in the table
        // changes nothing and returns 0.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insert(final Cover object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the new rowid; a clashing id throws here, before
      // setTransactionSuccessful, so endTransaction rolls back.
      long _result = __insertionAdapterOfCover.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Collection<Cover> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All covers go through one transaction, so a failure on any element rolls back the whole
      // batch.
      __insertionAdapterOfCover_1.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Cover object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCover.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Collection<Cover> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows affected; a cover not in the table adds 0.
      int _total = __deletionAdapterOfCover.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Cover object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count is 1 when a row with that id exists and 0 otherwise.
      int _total = __updateAdapterOfCover.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Collection<Cover> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCover.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because Cover maps only to a long and a string.
    return Collections.emptyList();
  }
}
