/*
 * Room DAO for game_files that adds reads to the shared writes. Hash lookups lower-case the CRC on
 * both sides, so "AB12" and "ab12" match, and joins to the rom catalogue use that same comparison.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Query;

import com.games.retro.account.core.data.database.entity.GameFile;
import com.games.retro.account.core.data.database.entry.GameLaunchDataEntry;
import com.games.retro.account.core.data.database.entry.IndexedGameEntry;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface GameFileDao extends BasicDAO<GameFile>
{
    @Query("select * from game_files")
    List<GameFile> getGameFiles();

    @Query("select * from game_files")
    LiveData<List<GameFile>> getLiveGameFiles();

    /**
     * With several files sharing a CRC, limit 1 returns one of them with no defined order.
     */
    @Query("select * from game_files where lower(hash_crc) = lower(:hash) limit 1")
    Single<GameFile> getFileByHash(String hash);

    /**
     * The system's short name is null when no rom of the catalogue has the file's CRC.
     */
    @Query("select game_files.file_path, systems.system_short_name from game_files left join roms on lower(roms.rom_hash_crc) = lower(game_files.hash_crc) left join systems on systems.system_id = roms.rom_system_id where lower(game_files.hash_crc) = lower(:hashCrc) limit 1")
    Single<GameLaunchDataEntry> getGameLaunchData(String hashCrc);

    /**
     * Each stored file gives a row, with a null rom id when no rom shares its CRC; a file matching
     * several roms gives one row per rom.
     */
    @Query("select game_files.file_name, roms.rom_id from game_files left join roms on lower(roms.rom_hash_crc) = lower(game_files.hash_crc)")
    List<IndexedGameEntry> indexGameFiles();
}
