/*
 * Stores and queries rows of the roms table. The constructor builds four statement adapters: an
 * abort-on-conflict insert, a replace-on-conflict bulk insert, and a delete and an update matched
 * by rom_id. Each write method wraps one adapter call in a transaction that commits only when
 * setTransactionSuccessful runs before endTransaction. Both read methods bind the CRC argument
 * into a pooled RoomSQLiteQuery. The join lookup runs at once and returns null on no match, while
 * the Single lookup waits until subscription and reports an empty result as an error.
 */
package com.games.retro.account.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.games.retro.account.core.data.database.entity.RomInfo;
import com.games.retro.account.core.data.database.entry.LinkedGamesEntry;

import io.reactivex.Single;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RomInfoDao_Impl implements RomInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RomInfo> __insertionAdapterOfRomInfo;

  private final EntityInsertionAdapter<RomInfo> __insertionAdapterOfRomInfo_1;

  private final EntityDeletionOrUpdateAdapter<RomInfo> __deletionAdapterOfRomInfo;

  private final EntityDeletionOrUpdateAdapter<RomInfo> __updateAdapterOfRomInfo;

  public RomInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRomInfo = new EntityInsertionAdapter<RomInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `roms` (`rom_id`,`rom_hash_crc`,`rom_system_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RomInfo value) {
        stmt.bindLong(1, value.getRomID());
        if (value.getRomHashCRC() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRomHashCRC());
        }
        stmt.bindLong(3, value.getSystemID());
      }
    };
    // Used by insertAll: OR REPLACE overwrites a stored row with the same rom_id instead of
    // failing as the single insert does.
    this.__insertionAdapterOfRomInfo_1 = new EntityInsertionAdapter<RomInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `roms` (`rom_id`,`rom_hash_crc`,`rom_system_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RomInfo value) {
        stmt.bindLong(1, value.getRomID());
        if (value.getRomHashCRC() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRomHashCRC());
        }
        stmt.bindLong(3, value.getSystemID());
      }
    };
    this.__deletionAdapterOfRomInfo = new EntityDeletionOrUpdateAdapter<RomInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `roms` WHERE `rom_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RomInfo value) {
        // Only rom_id selects the row to delete; the hash and system id are ignored.
        stmt.bindLong(1, value.getRomID());
      }
    };
    this.__updateAdapterOfRomInfo = new EntityDeletionOrUpdateAdapter<RomInfo>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `roms` SET `rom_id` = ?,`rom_hash_crc` = ?,`rom_system_id` = ? WHERE `rom_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RomInfo value) {
        // rom_id sits at position 1 for the SET and at position 4 for the WHERE, so the update
        // targets the row whose id equals the object's id.
        stmt.bindLong(1, value.getRomID());
        if (value.getRomHashCRC() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRomHashCRC());
        }
        stmt.bindLong(3, value.getSystemID());
        stmt.bindLong(4, value.getRomID());
      }
    };
  }

  @Override
  public long insert(final RomInfo object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRomInfo.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Collection<RomInfo> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRomInfo_1.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RomInfo object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRomInfo.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Collection<RomInfo> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfRomInfo.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RomInfo object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfRomInfo.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Collection<RomInfo> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRomInfo.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LinkedGamesEntry getIndexedGameFromCrc(final String hashCrc) {
    // Matching applies lower to both sides, so an argument "ABCD" finds a stored "abcd"; joined
    // rows must exist in releases and in covers for any result.
    final String _sql = "select roms.rom_hash_crc, releases.release_title_name, releases.release_developer, covers.cover_url from roms, releases, covers where lower(roms.rom_hash_crc) = lower(?) and roms.rom_id  = releases.release_rom_id and roms.rom_id = covers.cover_rom_id";
    // Taken from a shared pool with one argument slot; the release in finally hands it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hashCrc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hashCrc);
    }
    __db.assertNotSuspendingTransaction();
    // False skips copying the cursor into memory and null gives no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final LinkedGamesEntry _result;
      // Only the first row is read; if the ROM has several releases or covers, the rest are
      // dropped.
      if(_cursor.moveToFirst()) {
        final String _tmpRomHashCRC;
        // Columns are read by position in select-list order: 0 hash, 1 title, 2 developer, 3 cover
        // URL; reordering the select breaks this mapping.
        if (_cursor.isNull(0)) {
          _tmpRomHashCRC = null;
        } else {
          _tmpRomHashCRC = _cursor.getString(0);
        }
        final String _tmpDescription;
        if (_cursor.isNull(1)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(1);
        }
        final String _tmpPublisher;
        if (_cursor.isNull(2)) {
          _tmpPublisher = null;
        } else {
          _tmpPublisher = _cursor.getString(2);
        }
        final String _tmpCover;
        if (_cursor.isNull(3)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(3);
        }
        // The title fills the third constructor slot and the developer the fourth; the first two
        // and the last two slots stay null because this query does not select them.
        _result = new LinkedGamesEntry(null,null,_tmpDescription,_tmpPublisher,_tmpCover,_tmpRomHashCRC,null,null);
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<RomInfo> getSingleRomInfoFromCrc(final String hashCrc) {
    final String _sql = "select * from roms where lower(roms.rom_hash_crc) = lower(?)  limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (hashCrc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hashCrc);
    }
    // The statement is bound now, but nothing runs until the Single is subscribed; each
    // subscription runs the query again.
    return RxRoom.createSingle(new Callable<RomInfo>() {
      @Override
      public RomInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because select * gives no fixed order; a missing column
          // throws.
          final int _cursorIndexOfRomID = CursorUtil.getColumnIndexOrThrow(_cursor, "rom_id");
          final int _cursorIndexOfRomHashCRC = CursorUtil.getColumnIndexOrThrow(_cursor, "rom_hash_crc");
          final int _cursorIndexOfSystemID = CursorUtil.getColumnIndexOrThrow(_cursor, "rom_system_id");
          final RomInfo _result;
          if(_cursor.moveToFirst()) {
            final int _tmpRomID;
            _tmpRomID = _cursor.getInt(_cursorIndexOfRomID);
            final String _tmpRomHashCRC;
            if (_cursor.isNull(_cursorIndexOfRomHashCRC)) {
              _tmpRomHashCRC = null;
            } else {
              _tmpRomHashCRC = _cursor.getString(_cursorIndexOfRomHashCRC);
            }
            final int _tmpSystemID;
            _tmpSystemID = _cursor.getInt(_cursorIndexOfSystemID);
            _result = new RomInfo(_tmpRomID,_tmpRomHashCRC,_tmpSystemID);
          } else {
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, which RxRoom delivers as the Single's
          // error instead of emitting null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is held for the Callable's lifetime so repeated subscriptions can
      // reuse it, and it is released only when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because RomInfo fields bind as plain longs and strings, needing no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
