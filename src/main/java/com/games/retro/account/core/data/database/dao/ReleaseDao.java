/*
 * Room DAO for Release entities; it declares nothing beyond what BasicDAO provides.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.room.Dao;

import com.games.retro.account.core.data.database.entity.Release;

@Dao
public interface ReleaseDao extends BasicDAO<Release>
{
}
