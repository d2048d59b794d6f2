/*
 * Room row for the covers table, linking an integer id to a cover image URL.
 */
package com.games.retro.account.core.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "covers"
    )
data class Cover
constructor(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int,
    @ColumnInfo(name = "url")
    val url: String
) {
    // Builds JSON-shaped text: id 7 with url "a.png" gives {"id":7, "url":"a.png"}.
    override fun toString(): String {
        return String.format("{\"id\":%d, \"url\":\"%s\"}", id, url)
    }
}
