package com.games.retro.account.core.data.database.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import java.util.Collection;

/**
 * Writes shared by every DAO: a single insert aborts on a clashing key, a bulk insert replaces.
 */
public interface BasicDAO<T> {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    long insert(T object);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Collection<T> objects);

    @Delete
    void delete(T object);

    @Delete
    int delete(Collection<T> objects);

    @Update
    int update(T object);

    @Update
    void update(Collection<T> objects);
}
