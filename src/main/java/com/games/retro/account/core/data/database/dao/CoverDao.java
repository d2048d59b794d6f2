/*
 * Room DAO for the covers table, adding nothing to the inherited writes.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.room.Dao;

import com.games.retro.account.core.data.database.entity.Cover;

@Dao
public interface CoverDao extends BasicDAO<Cover>
{
}
