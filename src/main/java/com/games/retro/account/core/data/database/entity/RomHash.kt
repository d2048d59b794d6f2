/*
 * Entity shape for rom_hashes, pairing a hash string with a rom_id. GamesDatabase does not list it
 * among its entities, so no table is created for it.
 */
package com.games.retro.account.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "rom_hashes"
)
data class RomHash
    constructor(
        @ColumnInfo(name = "hash")
        val hash: String,
        @ColumnInfo(name = "rom_id")
        val romId: Int,
    ) {
        override fun toString(): String {
            return String.format("{\"romHashCRC\":\"%s\", \"romID\":%d,\"systemID\":%d}", hash, romId, 25)
        }
}
