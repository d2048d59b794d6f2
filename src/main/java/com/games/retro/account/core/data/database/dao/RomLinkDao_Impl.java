/*
 * Stores RomLink rows, each an id and a URL, in rom_links and reads them back. Writes follow the
 * same adapter pattern as the other DAO implementations: an abort insert, a replace bulk insert,
 * and a delete and an update by rom_link_id, each inside its own transaction. getLinkedGames
 * builds display entries by left-joining each link to roms, releases and covers on the link's id.
 * getRomLinks maps table rows directly. Both reads run on the caller's thread and close their
 * cursor and release their pooled statement in finally.
 */
package com.games.retro.account.core.data.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.games.retro.account.core.data.database.entity.RomLink;
import com.games.retro.account.core.data.database.entry.LinkedGamesEntry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RomLinkDao_Impl implements RomLinkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RomLink> __insertionAdapterOfRomLink;

  private final EntityInsertionAdapter<RomLink> __insertionAdapterOfRomLink_1;

  private final EntityDeletionOrUpdateAdapter<RomLink> __deletionAdapterOfRomLink;

  private final EntityDeletionOrUpdateAdapter<RomLink> __updateAdapterOfRomLink;

  public RomLinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRomLink = new EntityInsertionAdapter<RomLink>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `rom_links` (`rom_link_id`,`rom_link_url`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RomLink value) {
        stmt.bindLong(1, value.getId());
        if (value.getRom_url() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRom_url());
        }
      }
    };
    // Used by insertAll: OR REPLACE swaps in the new URL when rom_link_id already exists.
    this.__insertionAdapterOfRomLink_1 = new EntityInsertionAdapter<RomLink>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `rom_links` (`rom_link_id`,`rom_link_url`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RomLink value) {
        stmt.bindLong(1, value.getId());
        if (value.getRom_url() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRom_url());
        }
      }
    };
    this.__deletionAdapterOfRomLink = new EntityDeletionOrUpdateAdapter<RomLink>(__db) {
      @Override
      public String createQuery() {
        // Only rom_link_id picks the row; the URL of the passed object does not matter.
        return "DELETE FROM `rom_links` WHERE `rom_link_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RomLink value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRomLink = new EntityDeletionOrUpdateAdapter<RomLink>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `rom_links` SET `rom_link_id` = ?,`rom_link_url` = ? WHERE `rom_link_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RomLink value) {
        // The id is bound for the SET at position 1 and again for the WHERE at position 3.
        stmt.bindLong(1, value.getId());
        if (value.getRom_url() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRom_url());
        }
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public long insert(final RomLink object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfRomLink.insertAndReturnId(object);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final Collection<RomLink> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRomLink_1.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final RomLink object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRomLink.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Collection<RomLink> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __deletionAdapterOfRomLink.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final RomLink object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfRomLink.handle(object);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Collection<RomLink> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRomLink.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LinkedGamesEntry> getLinkedGames() {
    // Left joins keep every link even without a matching ROM, release or cover, leaving those
    // columns NULL. distinct removes only rows identical in all six columns, so a link with 2
    // releases and 2 covers still yields 4 entries.
    final String _sql = "select distinct rom_links.rom_link_id, rom_links.rom_link_url, releases.release_title_name, releases.release_developer, roms.rom_hash_crc, covers.cover_url from rom_links left join roms on roms.rom_id = rom_links.rom_link_id left join releases on releases.release_rom_id = rom_links.rom_link_id left join covers on covers.cover_rom_id = rom_links.rom_link_id";
    // Zero argument slots because the query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from getCount; an empty table gives an empty list, never null.
      final List<LinkedGamesEntry> _result = new ArrayList<LinkedGamesEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LinkedGamesEntry _item;
        final Integer _tmpId;
        // Positions follow the select list: 0 id, 1 URL, 2 title, 3 developer, 4 hash, 5 cover.
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(0);
        }
        final String _tmpUrl;
        if (_cursor.isNull(1)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(1);
        }
        final String _tmpTitle;
        if (_cursor.isNull(2)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(2);
        }
        final String _tmpDev;
        if (_cursor.isNull(3)) {
          _tmpDev = null;
        } else {
          _tmpDev = _cursor.getString(3);
        }
        final String _tmpRomHash;
        if (_cursor.isNull(4)) {
          _tmpRomHash = null;
        } else {
          _tmpRomHash = _cursor.getString(4);
        }
        final String _tmpCover;
        if (_cursor.isNull(5)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(5);
        }
        // The cover goes before the hash in the constructor although it follows it in the select;
        // the last two slots stay null.
        _item = new LinkedGamesEntry(_tmpId,_tmpUrl,_tmpTitle,_tmpDev,_tmpCover,_tmpRomHash,null,null);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RomLink> getRomLinks() {
    final String _sql = "select * from rom_links";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookup is needed because select * fixes no column order; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "rom_link_id");
      final int _cursorIndexOfRomUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rom_link_url");
      final List<RomLink> _result = new ArrayList<RomLink>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RomLink _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRom_url;
        if (_cursor.isNull(_cursorIndexOfRomUrl)) {
          _tmpRom_url = null;
        } else {
          _tmpRom_url = _cursor.getString(_cursorIndexOfRomUrl);
        }
        // Each row maps to a RomLink of id and URL, with a NULL URL kept as null.
        _item = new RomLink(_tmpId,_tmpRom_url);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because RomLink needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
