/*
 * Room access for t_statistics: rows are inserted, pending rows (status 1) are counted or read in
 * batches, rows are updated, and rows are deleted by id or oldest first.
 */
package app.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.stats.StatisticsEntity

@Dao
interface StatisticsDao {

    /**
     * Returns the row id of the new record.
     */
    @Insert
    suspend fun insert(statistics: StatisticsEntity): Long

    /**
     * Returns only pending rows with that name, or an empty list if none match.
     */
    @Query("select * from t_statistics where status = 1 and name = :name")
    suspend fun getByName(name: String): List<StatisticsEntity>

    @Query("delete from t_statistics where id = :id")
    suspend fun delete(id: Long)

    /**
     * Rows are matched by primary key; the return value is how many rows were updated.
     */
    @Update
    suspend fun updateAll(entities: List<StatisticsEntity>): Int

    @Query("select count(*) from t_statistics where status = 1")
    suspend fun countPending(): Int

    @Query("select * from t_statistics where status = 1 limit :count")
    suspend fun getLimitedPending(count: Int): List<StatisticsEntity>

    /**
     * 删除最早的一条记录（按 id 升序）
     */
    @Query("delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)")
    suspend fun deleteOldest()
}
