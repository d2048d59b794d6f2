/*
 * Room row in systems giving each system's full name and short name, keyed by system_id.
 */
package com.games.retro.account.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "systems")
data class SystemInfo
    constructor(
        @PrimaryKey
        @ColumnInfo(name = SYSTEM_ID)
        val systemID: Int,
        @ColumnInfo(name = "system_name")
        val systemName: String,
        @ColumnInfo(name = "system_short_name")
        val systemShortName: String) {
    // RomInfo also uses this constant for its system column, so renaming it changes the column in
    // both tables.
    companion object {
        const val SYSTEM_ID = "system_id"
    }
}
