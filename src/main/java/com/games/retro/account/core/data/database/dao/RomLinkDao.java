/*
 * Declares two reads over rom_links. One left-joins each link with its ROM hash, release title and
 * developer, and cover URL into LinkedGamesEntry rows; the other returns the raw link rows.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.games.retro.account.core.data.database.entity.RomLink;
import com.games.retro.account.core.data.database.entry.LinkedGamesEntry;

import java.util.List;

@Dao
public interface RomLinkDao extends BasicDAO<RomLink>
{
    /**
     * Every join goes through rom_link_id, which is compared to the rom_id of roms and the ROM
     * columns of releases and covers.
     */
    @Query("select distinct rom_links.rom_link_id, rom_links.rom_link_url, releases.release_title_name, releases.release_developer, roms.rom_hash_crc, covers.cover_url from rom_links left join roms on roms.rom_id = rom_links.rom_link_id left join releases on releases.release_rom_id = rom_links.rom_link_id left join covers on covers.cover_rom_id = rom_links.rom_link_id")
    List<LinkedGamesEntry> getLinkedGames();

    @Query("select * from rom_links")
    List<RomLink> getRomLinks();
}
