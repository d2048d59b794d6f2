/*
 * Room row in roms keyed by romID, holding the ROM's CRC hash string and the id of the system it
 * belongs to.
 */
package com.games.retro.account.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "roms")
data class RomInfo
    constructor(
        @PrimaryKey
        val romID: Int,
        var romHashCRC: String,
        @ColumnInfo(name = SystemInfo.SYSTEM_ID)
        val systemID: Int
    ) {
        override fun toString(): String {
            return String.format("{\"romHashCRC\":\"%s\", \"romID\":%d,\"systemID\":%d}", romHashCRC, romID, systemID)
        }
}
