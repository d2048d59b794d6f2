/*
 * Room implementation of GameFileDao: four write adapters built in the constructor, all bound
 * through bindGameFile or bindText, plus four reads. Each write runs in a transaction that commits
 * only when its adapter returns without throwing. getGameFiles and indexGameFiles query at once on
 * the calling thread. getLiveGameFiles and the two Single lookups acquire their statement up
 * front, run it each time they are observed or subscribed, and release it only when the callable
 * is finalized. readGameFiles is the cursor-to-GameFile mapping shared by the list, live and hash
 * reads.
 */
package com.games.retro.account.core.data.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.games.retro.account.core.data.database.entity.GameFile;
import com.games.retro.account.core.data.database.entry.GameLaunchDataEntry;
import com.games.retro.account.core.data.database.entry.IndexedGameEntry;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * game_files is keyed on file_path: insert aborts on a path already stored, insertAll replaces it,
 * and delete and update match on the path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GameFileDao_Impl implements GameFileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GameFile> __insertionAdapterOfGameFile;

  private final EntityInsertionAdapter<GameFile> __insertionAdapterOfGameFile_1;

  private final EntityDeletionOrUpdateAdapter<GameFile> __deletionAdapterOfGameFile;

  private final EntityDeletionOrUpdateAdapter<GameFile> __updateAdapterOfGameFile;

  public GameFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGameFile = new EntityInsertionAdapter<GameFile>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the order hash_crc, file_path, file_name, which matches the indexes
        // bindGameFile uses.
        return "INSERT OR ABORT INTO `game_files` (`hash_crc`,`file_path`,`file_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameFile value) {
        bindGameFile(stmt, value);
      }
    };
    this.__insertionAdapterOfGameFile_1 = new EntityInsertionAdapter<GameFile>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `game_files` (`hash_crc`,`file_path`,`file_name`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameFile value) {
        bindGameFile(stmt, value);
      }
    };
    this.__deletionAdapterOfGameFile = new EntityDeletionOrUpdateAdapter<GameFile>(__db) {
      @Override
      public String createQuery() {
        // Only the path is bound, so a GameFile with an outdated hash or name still deletes its
        // row.
        return "DELETE FROM `game_files` WHERE `file_path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameFile value) {
        bindText(stmt, 1, value.getFilePath());
      }
    };
    // file_path fills both the SET and the WHERE, so update cannot move a row to another path.
    this.__updateAdapterOfGameFile = new EntityDeletionOrUpdateAdapter<GameFile>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `game_files` SET `hash_crc` = ?,`file_path` = ?,`file_name` = ? WHERE `file_path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GameFile value) {
        bindGameFile(stmt, value);
        // If no row has this path, nothing changes and update returns 0.
        bindText(stmt, 4, value.getFilePath());
      }
    };
  }

  // Binds positions 1 to 3 in the column order shared by both inserts and the update's SET clause.
  private static void bindGameFile(SupportSQLiteStatement stmt, GameFile value) {
    bindText(stmt, 1, value.getHashCRC());
    bindText(stmt, 2, value.getFilePath());
    bindText(stmt, 3, value.getName());
  }

  // Taking SupportSQLiteProgram lets it serve both the write statements and RoomSQLiteQuery
  // arguments; a null becomes SQL NULL.
  private static void bindText(SupportSQLiteProgram stmt, int index, String text) {
    if (text == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, text);
    }
  }

  @Override
  public long insert(final GameFile object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A path that is already stored throws here, before setTransactionSuccessful, so
      // endTransaction rolls back.
      long _result = __insertionAdapterOfGameFile.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Collection<GameFile> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole collection shares one transaction, so one failing row undoes the batch.
      __insertionAdapterOfGameFile_1.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final GameFile object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGameFile.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Collection<GameFile> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The total adds up the rows deleted; a path not in the table adds 0.
      int _total = __deletionAdapterOfGameFile.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GameFile object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfGameFile.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Collection<GameFile> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGameFile.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<GameFile> getGameFiles() {
    // Taken from Room's statement pool and handed back in finally once the list is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from game_files", 0);
    __db.assertNotSuspendingTransaction();
    try {
      // Runs synchronously on the calling thread.
      return readGameFiles(_statement);
    } finally {
      _statement.release();
    }
  }

  // Runs the query again on each change to game_files while the LiveData is observed.
  @Override
  public LiveData<List<GameFile>> getLiveGameFiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from game_files", 0);
    // The false argument runs the query outside a transaction each time game_files changes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"game_files"}, false, new Callable<List<GameFile>>() {
      @Override
      public List<GameFile> call() throws Exception {
        return readGameFiles(_statement);
      }

      @Override
      protected void finalize() {
        // Every run of the callable shares this statement, so it goes back to the pool only when
        // the callable is garbage collected.
        _statement.release();
      }
    });
  }

  private List<GameFile> readGameFiles(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and a missing column throws IllegalArgumentException.
      final int _cursorIndexOfHashCRC = CursorUtil.getColumnIndexOrThrow(_cursor, "hash_crc");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      // Presized to the row count of the cursor.
      final List<GameFile> _result = new ArrayList<GameFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Constructor order is hash, path, name, unlike the select order, which is why the indexes
        // are looked up by name.
        _result.add(new GameFile(_cursor.getString(_cursorIndexOfHashCRC),
            _cursor.getString(_cursorIndexOfFilePath), _cursor.getString(_cursorIndexOfName)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // A Single cannot emit null, so no match surfaces as an EmptyResultSetException error.
  @Override
  public Single<GameFile> getFileByHash(final String hash) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from game_files where lower(hash_crc) = lower(?) limit 1", 1);
    // Bound once when the Single is built; each subscription runs the same statement with this
    // hash.
    bindText(_statement, 1, hash);
    return RxRoom.createSingle(new Callable<GameFile>() {
      @Override
      public GameFile call() throws Exception {
        // Reuses the list reader; limit 1 keeps the list to at most one element.
        final List<GameFile> _files = readGameFiles(_statement);
        if (_files.isEmpty()) {
          throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
        }
        return _files.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Columns are read by position: 0 file path, 1 system short name (null without a matching rom).
  @Override
  public Single<GameLaunchDataEntry> getGameLaunchData(final String hashCrc) {
    final String _sql = "select game_files.file_path, systems.system_short_name from game_files left join roms on lower(roms.rom_hash_crc) = lower(game_files.hash_crc) left join systems on systems.system_id = roms.rom_system_id where lower(game_files.hash_crc) = lower(?) limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    bindText(_statement, 1, hashCrc);
    return RxRoom.createSingle(new Callable<GameLaunchDataEntry>() {
      @Override
      public GameLaunchDataEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty cursor means no game_files row has this CRC; a file with no matching rom
          // still gives a row.
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return new GameLaunchDataEntry(_cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getString(1));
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

  // Columns are read by position: 0 file name, 1 rom id (null for a file outside the catalogue).
  @Override
  public List<IndexedGameEntry> indexGameFiles() {
    final String _sql = "select game_files.file_name, roms.rom_id from game_files left join roms on lower(roms.rom_hash_crc) = lower(game_files.hash_crc)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<IndexedGameEntry> _result = new ArrayList<IndexedGameEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // getInt cannot return null, so the isNull check keeps a missing rom as null instead of a
        // number.
        _result.add(new IndexedGameEntry(_cursor.getString(0), _cursor.isNull(1) ? null : _cursor.getInt(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once, since the list is already built and nothing runs this statement again.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because the rows map only to strings and longs.
    return Collections.emptyList();
  }
}
