/*
 * Declares lookups of a ROM by its CRC string, compared case-insensitively. One joins roms,
 * releases and covers into a LinkedGamesEntry, and the other returns the bare roms row as a
 * Single.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.games.retro.account.core.data.database.entity.RomInfo;
import com.games.retro.account.core.data.database.entry.LinkedGamesEntry;

import io.reactivex.Single;

@Dao
public interface RomInfoDao extends BasicDAO<RomInfo>
{
	/**
	 * Join conditions sit in the where clause, so a ROM lacking a release or cover row gives no
	 * result.
	 */
	@Query("select roms.rom_hash_crc, releases.release_title_name, releases.release_developer, covers.cover_url from roms, releases, covers where lower(roms.rom_hash_crc) = lower(:hashCrc) and roms.rom_id  = releases.release_rom_id and roms.rom_id = covers.cover_rom_id")
	LinkedGamesEntry getIndexedGameFromCrc(String hashCrc);

	@Query("select * from roms where lower(roms.rom_hash_crc) = lower(:hashCrc)  limit 1")
	Single<RomInfo> getSingleRomInfoFromCrc(String hashCrc);
}
