/*
 * Gives SystemInfo rows only the basic operations inherited from BasicDAO.
 */
package com.games.retro.account.core.data.database.dao;

import androidx.room.Dao;

import com.games.retro.account.core.data.database.entity.SystemInfo;

@Dao
public interface SystemInfoDao extends BasicDAO<SystemInfo>
{
}
