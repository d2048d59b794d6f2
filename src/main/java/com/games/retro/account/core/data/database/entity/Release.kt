/*
 * Room row in releases keyed by release_id, with a nullable developer and title. The rom_id column
 * points to a ROM by number but declares no foreign key.
 */
package com.games.retro.account.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "releases"
    )
data class Release
    constructor(
        @PrimaryKey
        @ColumnInfo(name = "release_id")val releaseID: Int,
        @ColumnInfo(name = "developer")val releaseDeveloper: String?,
        @ColumnInfo(name = "title_name")val releaseTitleName: String?,
        @ColumnInfo(name = "rom_id")val romID: Int
    )
