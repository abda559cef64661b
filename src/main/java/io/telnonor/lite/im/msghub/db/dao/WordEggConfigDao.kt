package io.telnonor.lite.im.msghub.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.telnonor.lite.im.msghub.db.entity.WordEggConfigEntity

/**
 * <p>
 *   word egg config data operation interface
 * <p/>
 */
@Dao
interface WordEggConfigDao {

    /**
     * REPLACE swaps out any stored config with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(item: WordEggConfigEntity)

    @Query("select * from WordEggConfigEntity")
    suspend fun getAll(): MutableList<WordEggConfigEntity>

    @Query("DELETE FROM WordEggConfigEntity")
    suspend fun deleteAll()

    /**
     word egg list || (默认时间 OR 日期)
     时间或日期重复
     type = 2 || type = 0
     and dateTime glob '[^a-zA-Z]*'

     语音触发
     type = 1
     and (txtType = 1 || (txtType = 0 and dateTime glob '[a-zA-Z]*'))
     */
    @Query("SELECT * FROM WordEggConfigEntity WHERE (type = 2 OR type = 0) and langKeywords GLOB '[^a-zA-Z]*' UNION SELECT * FROM WordEggConfigEntity WHERE type = 1 and (timeType = 1 OR (timeType = 0 and langKeywords GLOB '[a-zA-Z]*'))")
    /**
     * UNION drops rows returned by both halves, so an entry matching both conditions is listed
     * once. Without ORDER BY, row order is not fixed.
     */
    suspend fun getClockList(): MutableList<WordEggConfigEntity>
}
