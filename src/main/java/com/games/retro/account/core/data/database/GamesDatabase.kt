/*
 * Room database holding six tables (systems, ROMs, releases, covers, ROM links and game files),
 * with one DAO getter per table. Callers obtain the single shared instance through getInstance and
 * reach data only through those DAOs. Room generates the concrete subclass and the DAO
 * implementations at build time.
 */
package com.games.retro.account.core.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.games.retro.account.core.data.database.dao.CoverDao
import com.games.retro.account.core.data.database.dao.GameFileDao
import com.games.retro.account.core.data.database.dao.ReleaseDao
import com.games.retro.account.core.data.database.dao.RomInfoDao
import com.games.retro.account.core.data.database.dao.RomLinkDao
import com.games.retro.account.core.data.database.dao.SystemInfoDao
import com.games.retro.account.core.data.database.entity.Cover
import com.games.retro.account.core.data.database.entity.GameFile
import com.games.retro.account.core.data.database.entity.Release
import com.games.retro.account.core.data.database.entity.RomInfo
import com.games.retro.account.core.data.database.entity.RomLink
import com.games.retro.account.core.data.database.entity.SystemInfo

@Database(
    entities = [SystemInfo::class, RomInfo::class, Release::class , Cover::class, RomLink::class, GameFile::class],
    version = 5,
    exportSchema = true
)
abstract class GamesDatabase : RoomDatabase() {

    abstract fun systemInfoDao(): SystemInfoDao
    abstract fun romInfoDao(): RomInfoDao
    abstract fun releaseDao(): ReleaseDao
    abstract fun coverDao(): CoverDao
    abstract fun romLinkDao(): RomLinkDao
    abstract fun gameFileDao(): GameFileDao

    companion object {

        @Volatile
        private var instance: GamesDatabase? = null

        /**
         * Synchronized so that concurrent first calls build only one database, while Volatile on
         * instance lets other threads see the assignment.
         */
        @Synchronized
        fun getInstance(context: Context): GamesDatabase {
            if (instance == null) {
                instance = Room
                    .databaseBuilder(context, GamesDatabase::class.java, "games_db_psp_2")
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }

}
