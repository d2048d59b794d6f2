/*
 * Room row in rom_links mapping an integer id to a ROM URL, with its table and column names taken
 * from the companion constants.
 */
package com.games.retro.account.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RomLink.ROM_LINK_TABLE)
data class RomLink
    constructor(
        @PrimaryKey
        @ColumnInfo(name = RomLink.ROM_LINK_ID)
        val id: Int,
        @ColumnInfo(name = RomLink.ROM_LINK_URL)
        val rom_url : String
        ) {
    // These are compile-time constants because annotation arguments such as tableName and column
    // names must be constant expressions.
    companion object {
        const val ROM_LINK_ID = "rom_link_id"
        const val ROM_LINK_URL = "rom_link_url"
        const val ROM_LINK_TABLE = "rom_links"
    }
}
