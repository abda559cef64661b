/*
 * Room data-access interface for the cache_word_egg_list table, whose rows are looked up and
 * removed by url.
 */
package io.telnonor.lite.im.msghub.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.telnonor.lite.im.msghub.db.entity.WordEggCacheEntity

/**
 * <p>
 *   word egg data operation interface
 * <p/>
 */
@Dao
interface WordEggCacheDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: WordEggCacheEntity)

    @Query("select * from cache_word_egg_list")
    suspend fun getAll(): MutableList<WordEggCacheEntity>

    @Query("DELETE FROM cache_word_egg_list")
    suspend fun deleteAll()

    /**
     * Removes every row whose url equals the argument, the same key that getItem reads by.
     */
    @Query("DELETE FROM cache_word_egg_list WHERE url = :url")
    suspend fun deleteItemByIndexId(url: String)

    /**
     * Returns null when no row has this url.
     */
    @Query("SELECT * FROM cache_word_egg_list  WHERE url = :url")
    suspend fun getItem(url: String): WordEggCacheEntity?


}
