/*
 * Sets up the on-device SQLite schema for ROM, system, link, cover, release and game file records,
 * and hands out the data-access objects that read and write it. createOpenHelper builds the
 * callback that the SQLite helper invokes to create, open, migrate and verify the six tables.
 * createInvalidationTracker lists the same tables so that observers learn of changes.
 * clearAllTables empties all six tables in one transaction, and each DAO getter lazily creates a
 * single shared implementation bound to this database. The six DAO fields are the only state this
 * class declares; the open connection and the callback list live in the base class.
 */
package com.games.retro.account.core.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.games.retro.account.core.data.database.dao.CoverDao;
import com.games.retro.account.core.data.database.dao.CoverDao_Impl;
import com.games.retro.account.core.data.database.dao.GameFileDao;
import com.games.retro.account.core.data.database.dao.GameFileDao_Impl;
import com.games.retro.account.core.data.database.dao.ReleaseDao;
import com.games.retro.account.core.data.database.dao.ReleaseDao_Impl;
import com.games.retro.account.core.data.database.dao.RomInfoDao;
import com.games.retro.account.core.data.database.dao.RomInfoDao_Impl;
import com.games.retro.account.core.data.database.dao.RomLinkDao;
import com.games.retro.account.core.data.database.dao.RomLinkDao_Impl;
import com.games.retro.account.core.data.database.dao.SystemInfoDao;
import com.games.retro.account.core.data.database.dao.SystemInfoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for schema version 1 over six tables; it extends GamesDatabase, whose DAO
 * accessors are overridden below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GamesDatabase_Impl extends GamesDatabase {
  // Filled lazily by romInfoDao(). The field is volatile so that a thread which reads a non-null
  // value on the unsynchronized fast path also sees the fully constructed object.
  private volatile RomInfoDao _romInfoDao;

  // Same lazy, volatile holder as _romInfoDao, filled by romLinkDao().
  private volatile RomLinkDao _romLinkDao;

  // Same lazy, volatile holder, filled by systemInfoDao().
  private volatile SystemInfoDao _systemInfoDao;

  // Same lazy, volatile holder, filled by releaseDao().
  private volatile ReleaseDao _releaseDao;

  // Same lazy, volatile holder, filled by coverDao().
  private volatile CoverDao _coverDao;

  // Same lazy, volatile holder, filled by gameFileDao().
  private volatile GameFileDao _gameFileDao;

  // Builds the SQLite open helper whose callback drives table creation, opening, migration and
  // schema checks for version 1.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version. The hash strings passed after the
    // delegate are compared with the identity hash recorded in room_master_table when an existing
    // file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each rom belongs to one system, and deleting a system cascades to its roms. For example,
        // deleting system 3 removes every roms row with rom_system_id 3, and through rom_links'
        // own cascade, their links too. Changes to system_id are not propagated.
        db.execSQL("CREATE TABLE IF NOT EXISTS `roms` (`rom_id` INTEGER NOT NULL, `rom_hash_crc` TEXT NOT NULL, `rom_system_id` INTEGER NOT NULL, PRIMARY KEY(`rom_id`), FOREIGN KEY(`rom_system_id`) REFERENCES `systems`(`system_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_roms_rom_id` ON `roms` (`rom_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_roms_rom_system_id` ON `roms` (`rom_system_id`)");
        // The unique index on rom_hash_crc allows at most one rom per hash value, so a second
        // insert with an existing hash violates this constraint.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_roms_rom_hash_crc` ON `roms` (`rom_hash_crc`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `systems` (`system_id` INTEGER NOT NULL, `system_name` TEXT NOT NULL, `system_short_name` TEXT NOT NULL, PRIMARY KEY(`system_id`))");
        // system_id alone is already the primary key, so this composite unique index gives a
        // lookup path on the pair rather than a stricter uniqueness rule.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_systems_system_id_system_short_name` ON `systems` (`system_id`, `system_short_name`)");
        // rom_link_id is both the primary key and a reference to roms.rom_id. Each rom therefore
        // has at most one link, and the link is removed when its rom is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rom_links` (`rom_link_id` INTEGER NOT NULL, `rom_link_url` TEXT NOT NULL, PRIMARY KEY(`rom_link_id`), FOREIGN KEY(`rom_link_id`) REFERENCES `roms`(`rom_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_rom_links_rom_link_id` ON `rom_links` (`rom_link_id`)");
        // covers and releases declare no foreign keys, so their rows carry a rom id but are not
        // removed when that rom or its system is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `covers` (`cover_rom_id` INTEGER NOT NULL, `cover_url` TEXT NOT NULL, PRIMARY KEY(`cover_rom_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_covers_cover_rom_id` ON `covers` (`cover_rom_id`)");
        // release_developer and release_title_name are the only columns in the whole schema that
        // accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `releases` (`release_id` INTEGER NOT NULL, `release_developer` TEXT, `release_title_name` TEXT, `release_rom_id` INTEGER NOT NULL, PRIMARY KEY(`release_id`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_releases_release_id` ON `releases` (`release_id`)");
        // game_files is keyed by file_path, so the same path cannot be stored twice. The
        // non-unique hash_crc index lets several files share one hash and be looked up by it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `game_files` (`hash_crc` TEXT NOT NULL, `file_path` TEXT NOT NULL, `file_name` TEXT NOT NULL, PRIMARY KEY(`file_path`))");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_game_files_file_path` ON `game_files` (`file_path`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_game_files_hash_crc` ON `game_files` (`hash_crc`)");
        // room_master_table holds the schema identity hash. INSERT OR REPLACE with a fixed id
        // keeps it to a single row, which is overwritten rather than duplicated.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65519c46b8266628030a5a84a22cb746')");
      }

      // Used for a destructive migration: removes the six entity tables, then notifies each
      // registered callback through onDestructiveMigration. room_master_table is not dropped here.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `roms`");
        db.execSQL("DROP TABLE IF EXISTS `systems`");
        db.execSQL("DROP TABLE IF EXISTS `rom_links`");
        db.execSQL("DROP TABLE IF EXISTS `covers`");
        db.execSQL("DROP TABLE IF EXISTS `releases`");
        db.execSQL("DROP TABLE IF EXISTS `game_files`");
        // mCallbacks comes from the base class and may be null when no callbacks were registered,
        // hence this guard; onCreate and onOpen use the same guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Only forwards the creation of a new database to the registered callbacks; the tables
      // themselves are made in createAllTables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // On every open, foreign keys are switched on and change tracking is prepared before user
      // callbacks run, so those callbacks already see cascades in force.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stores the open connection in the base class so that later queries and transactions use
        // it.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection so that writes to the tracked
        // tables can be reported to observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Clears any FTS content-sync triggers before migrations run; onPostMigrate has nothing to
      // restore afterwards.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Rebuilds the expected shape of each table and compares it with what TableInfo.read finds
      // in the file, in the order roms, systems, rom_links, covers, releases, game_files. The
      // first mismatch returns a failing result whose message shows both the expected and found
      // descriptions, so later tables are not checked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsRoms = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, SQL type, not-null flag, position in the primary key (1
        // for the first key column, 0 when the column is not in the key) and default value; here
        // rom_id is the only key column.
        _columnsRoms.put("rom_id", new TableInfo.Column("rom_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoms.put("rom_hash_crc", new TableInfo.Column("rom_hash_crc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoms.put("rom_system_id", new TableInfo.Column("rom_system_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoms = new HashSet<TableInfo.ForeignKey>(1);
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns, matching the CASCADE and NO ACTION
        // clauses in createAllTables.
        _foreignKeysRoms.add(new TableInfo.ForeignKey("systems", "CASCADE", "NO ACTION", Arrays.asList("rom_system_id"), Arrays.asList("system_id")));
        final HashSet<TableInfo.Index> _indicesRoms = new HashSet<TableInfo.Index>(3);
        _indicesRoms.add(new TableInfo.Index("index_roms_rom_id", true, Arrays.asList("rom_id"), Arrays.asList("ASC")));
        _indicesRoms.add(new TableInfo.Index("index_roms_rom_system_id", false, Arrays.asList("rom_system_id"), Arrays.asList("ASC")));
        _indicesRoms.add(new TableInfo.Index("index_roms_rom_hash_crc", true, Arrays.asList("rom_hash_crc"), Arrays.asList("ASC")));
        final TableInfo _infoRoms = new TableInfo("roms", _columnsRoms, _foreignKeysRoms, _indicesRoms);
        // Reads columns, foreign keys and indices from the actual file; a table that is missing or
        // altered yields a description that will not equal the expected one.
        final TableInfo _existingRoms = TableInfo.read(db, "roms");
        // Any difference here, for example rom_hash_crc created as nullable, fails validation for
        // the whole database.
        if (!_infoRoms.equals(_existingRoms)) {
          return new RoomOpenHelper.ValidationResult(false, "roms(com.games.retro.account.core.data.database.entity.RomInfo).\n"
                  + " Expected:\n" + _infoRoms + "\n"
                  + " Found:\n" + _existingRoms);
        }
        final HashMap<String, TableInfo.Column> _columnsSystems = new HashMap<String, TableInfo.Column>(3);
        _columnsSystems.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystems.put("system_name", new TableInfo.Column("system_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSystems.put("system_short_name", new TableInfo.Column("system_short_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSystems = new HashSet<TableInfo.Index>(1);
        _indicesSystems.add(new TableInfo.Index("index_systems_system_id_system_short_name", true, Arrays.asList("system_id", "system_short_name"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSystems = new TableInfo("systems", _columnsSystems, _foreignKeysSystems, _indicesSystems);
        final TableInfo _existingSystems = TableInfo.read(db, "systems");
        if (!_infoSystems.equals(_existingSystems)) {
          return new RoomOpenHelper.ValidationResult(false, "systems(com.games.retro.account.core.data.database.entity.SystemInfo).\n"
                  + " Expected:\n" + _infoSystems + "\n"
                  + " Found:\n" + _existingSystems);
        }
        final HashMap<String, TableInfo.Column> _columnsRomLinks = new HashMap<String, TableInfo.Column>(2);
        _columnsRomLinks.put("rom_link_id", new TableInfo.Column("rom_link_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRomLinks.put("rom_link_url", new TableInfo.Column("rom_link_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRomLinks = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysRomLinks.add(new TableInfo.ForeignKey("roms", "CASCADE", "NO ACTION", Arrays.asList("rom_link_id"), Arrays.asList("rom_id")));
        final HashSet<TableInfo.Index> _indicesRomLinks = new HashSet<TableInfo.Index>(1);
        _indicesRomLinks.add(new TableInfo.Index("index_rom_links_rom_link_id", true, Arrays.asList("rom_link_id"), Arrays.asList("ASC")));
        final TableInfo _infoRomLinks = new TableInfo("rom_links", _columnsRomLinks, _foreignKeysRomLinks, _indicesRomLinks);
        final TableInfo _existingRomLinks = TableInfo.read(db, "rom_links");
        if (!_infoRomLinks.equals(_existingRomLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "rom_links(com.games.retro.account.core.data.database.entity.RomLink).\n"
                  + " Expected:\n" + _infoRomLinks + "\n"
                  + " Found:\n" + _existingRomLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsCovers = new HashMap<String, TableInfo.Column>(2);
        _columnsCovers.put("cover_rom_id", new TableInfo.Column("cover_rom_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCovers.put("cover_url", new TableInfo.Column("cover_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCovers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCovers = new HashSet<TableInfo.Index>(1);
        _indicesCovers.add(new TableInfo.Index("index_covers_cover_rom_id", true, Arrays.asList("cover_rom_id"), Arrays.asList("ASC")));
        final TableInfo _infoCovers = new TableInfo("covers", _columnsCovers, _foreignKeysCovers, _indicesCovers);
        final TableInfo _existingCovers = TableInfo.read(db, "covers");
        if (!_infoCovers.equals(_existingCovers)) {
          return new RoomOpenHelper.ValidationResult(false, "covers(com.games.retro.account.core.data.database.entity.Cover).\n"
                  + " Expected:\n" + _infoCovers + "\n"
                  + " Found:\n" + _existingCovers);
        }
        final HashMap<String, TableInfo.Column> _columnsReleases = new HashMap<String, TableInfo.Column>(4);
        _columnsReleases.put("release_id", new TableInfo.Column("release_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The false not-null flags must mirror the nullable columns in the create statement;
        // setting them to true would fail validation on files built by that statement.
        _columnsReleases.put("release_developer", new TableInfo.Column("release_developer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleases.put("release_title_name", new TableInfo.Column("release_title_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReleases.put("release_rom_id", new TableInfo.Column("release_rom_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReleases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReleases = new HashSet<TableInfo.Index>(1);
        _indicesReleases.add(new TableInfo.Index("index_releases_release_id", true, Arrays.asList("release_id"), Arrays.asList("ASC")));
        final TableInfo _infoReleases = new TableInfo("releases", _columnsReleases, _foreignKeysReleases, _indicesReleases);
        final TableInfo _existingReleases = TableInfo.read(db, "releases");
        if (!_infoReleases.equals(_existingReleases)) {
          return new RoomOpenHelper.ValidationResult(false, "releases(com.games.retro.account.core.data.database.entity.Release).\n"
                  + " Expected:\n" + _infoReleases + "\n"
                  + " Found:\n" + _existingReleases);
        }
        final HashMap<String, TableInfo.Column> _columnsGameFiles = new HashMap<String, TableInfo.Column>(3);
        _columnsGameFiles.put("hash_crc", new TableInfo.Column("hash_crc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // file_path carries key position 1 although it is listed second, matching PRIMARY
        // KEY(file_path) in the create statement.
        _columnsGameFiles.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGameFiles.put("file_name", new TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGameFiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGameFiles = new HashSet<TableInfo.Index>(2);
        _indicesGameFiles.add(new TableInfo.Index("index_game_files_file_path", true, Arrays.asList("file_path"), Arrays.asList("ASC")));
        _indicesGameFiles.add(new TableInfo.Index("index_game_files_hash_crc", false, Arrays.asList("hash_crc"), Arrays.asList("ASC")));
        final TableInfo _infoGameFiles = new TableInfo("game_files", _columnsGameFiles, _foreignKeysGameFiles, _indicesGameFiles);
        final TableInfo _existingGameFiles = TableInfo.read(db, "game_files");
        if (!_infoGameFiles.equals(_existingGameFiles)) {
          return new RoomOpenHelper.ValidationResult(false, "game_files(com.games.retro.account.core.data.database.entity.GameFile).\n"
                  + " Expected:\n" + _infoGameFiles + "\n"
                  + " Found:\n" + _existingGameFiles);
        }
        // Reached only when all six tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "65519c46b8266628030a5a84a22cb746", "564a1e670beb0d2fd3f21e36f45ea73f");
    // Passes the configured context and database name, together with the callback above, into the
    // helper configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in the configuration decides which SQLite helper implementation is
    // built.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names the six tables whose changes observers can subscribe to. The empty maps mean there are
  // no FTS shadow tables and no views to translate into base tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "roms","systems","rom_links","covers","releases","game_files");
  }

  // Deletes every row from all six tables in one transaction, keeping the tables and indices
  // themselves.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes and VACUUM can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit, so the order of the deletes below does not matter;
      // by then every table is empty and no reference is left dangling.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `roms`");
      _db.execSQL("DELETE FROM `systems`");
      _db.execSQL("DELETE FROM `rom_links`");
      _db.execSQL("DELETE FROM `covers`");
      _db.execSQL("DELETE FROM `releases`");
      _db.execSQL("DELETE FROM `game_files`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran. After an exception the
      // deletes roll back, and the exception propagates once this cleanup finishes.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so that the deletions reach the main database
      // file; the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one; otherwise it rebuilds the file to reclaim the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing, so those
  // needs can be checked against the converters given to the database.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RomInfoDao.class, RomInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RomLinkDao.class, RomLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SystemInfoDao.class, SystemInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReleaseDao.class, ReleaseDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CoverDao.class, CoverDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GameFileDao.class, GameFileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are defined for this schema, so the returned list is empty.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Returns one shared RomInfoDao per database through double-checked locking. The unsynchronized
  // read serves the common case, and the second null check inside the lock stops two racing
  // threads from each creating an instance.
  @Override
  public RomInfoDao romInfoDao() {
    if (_romInfoDao != null) {
      return _romInfoDao;
    } else {
      // Locks on the database instance itself, which all six getters share, so DAO creation is
      // serialized across them.
      synchronized(this) {
        if(_romInfoDao == null) {
          _romInfoDao = new RomInfoDao_Impl(this);
        }
        return _romInfoDao;
      }
    }
  }

  // Same double-checked creation as romInfoDao, backed by _romLinkDao.
  @Override
  public RomLinkDao romLinkDao() {
    if (_romLinkDao != null) {
      return _romLinkDao;
    } else {
      synchronized(this) {
        if(_romLinkDao == null) {
          _romLinkDao = new RomLinkDao_Impl(this);
        }
        return _romLinkDao;
      }
    }
  }

  // Same double-checked creation, backed by _systemInfoDao.
  @Override
  public SystemInfoDao systemInfoDao() {
    if (_systemInfoDao != null) {
      return _systemInfoDao;
    } else {
      synchronized(this) {
        if(_systemInfoDao == null) {
          _systemInfoDao = new SystemInfoDao_Impl(this);
        }
        return _systemInfoDao;
      }
    }
  }

  // Same double-checked creation, backed by _releaseDao.
  @Override
  public ReleaseDao releaseDao() {
    if (_releaseDao != null) {
      return _releaseDao;
    } else {
      synchronized(this) {
        if(_releaseDao == null) {
          _releaseDao = new ReleaseDao_Impl(this);
        }
        return _releaseDao;
      }
    }
  }

  // Same double-checked creation, backed by _coverDao.
  @Override
  public CoverDao coverDao() {
    if (_coverDao != null) {
      return _coverDao;
    } else {
      synchronized(this) {
        if(_coverDao == null) {
          _coverDao = new CoverDao_Impl(this);
        }
        return _coverDao;
      }
    }
  }

  // Same double-checked creation, backed by _gameFileDao; the returned instance is bound to this
  // database.
  @Override
  public GameFileDao gameFileDao() {
    if (_gameFileDao != null) {
      return _gameFileDao;
    } else {
      synchronized(this) {
        if(_gameFileDao == null) {
          _gameFileDao = new GameFileDao_Impl(this);
        }
        return _gameFileDao;
      }
    }
  }
}
