/*
 * Room row in files storing a game file's path and name, keyed by its CRC hash string.
 */
package com.games.retro.account.core.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "files"
)
data class GameFile
    constructor(
        @PrimaryKey
        val hashCRC: String,
        val filePath: String,
        val name: String
    )
