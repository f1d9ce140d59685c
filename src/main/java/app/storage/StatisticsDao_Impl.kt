/*
 * Stores statistics rows in the t_statistics table through Room, and every public call suspends
 * onto Dispatchers.IO. Writes go through write(), which wraps the work in one transaction. Reads
 * go through query(), which binds at most one argument and hands the cursor to a reader.
 * bindEntity fixes the column-to-parameter order that the insert and update statements share, and
 * readEntities maps rows back by column name. The pending queries count and return only rows with
 * status 1.
 */
package app.storage

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import app.stats.StatisticsEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The implementation Room's annotation processor would generate for [StatisticsDao] (written by hand: no
 * processor runs in this build). Every value goes in as a bound parameter.
 */
class StatisticsDao_Impl(private val __db: RoomDatabase) : StatisticsDao {

    /**
     * Binds parameters 1 to 9 in the column order of its statement. With OR ABORT, a constraint
     * failure throws, and write() then rolls the transaction back.
     */
    private val __insertionAdapterOfStatisticsEntity = object : EntityInsertionAdapter<StatisticsEntity>(__db) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `t_statistics` (`id`,`name`,`category`,`message`,`description`,`timestamp`,`count`,`remark`,`status`) VALUES (?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: StatisticsEntity) = bindEntity(statement, entity)
    }

    private val __updateAdapterOfStatisticsEntity = object : EntityDeletionOrUpdateAdapter<StatisticsEntity>(__db) {
        override fun createQuery() =
            "UPDATE OR ABORT `t_statistics` SET `id` = ?,`name` = ?,`category` = ?,`message` = ?,`description` = ?,`timestamp` = ?,`count` = ?,`remark` = ?,`status` = ? WHERE `id` = ?"

        override fun bind(statement: SupportSQLiteStatement, entity: StatisticsEntity) {
            bindEntity(statement, entity)
            // Parameter 10 is the WHERE id. A null id binds NULL, and `id = NULL` matches no row,
            // so such an entity is left unchanged.
            entity.id?.let { statement.bindLong(10, it) } ?: statement.bindNull(10)
        }
    }

    /**
     * One compiled statement kept for reuse. acquire hands it out, and release must follow, which
     * delete() does in its finally.
     */
    private val __preparedStmtOfDelete = object : SharedSQLiteStatement(__db) {
        override fun createQuery() = "delete from t_statistics where id = ?"
    }

    private val __preparedStmtOfDeleteOldest = object : SharedSQLiteStatement(__db) {
        // Removes the row with the smallest id. On an empty table the subquery yields NULL and
        // nothing is deleted.
        override fun createQuery() = "delete from t_statistics where id = (select id from t_statistics order by id asc limit 1)"
    }

    /**
     * Returns the new row id that insertAndReturnId reports.
     */
    override suspend fun insert(statistics: StatisticsEntity): Long =
        write { __insertionAdapterOfStatisticsEntity.insertAndReturnId(statistics) }

    override suspend fun getByName(name: String): List<StatisticsEntity> =
        query("select * from t_statistics where status = 1 and name = ?", name) { readEntities(it) }

    override suspend fun delete(id: Long) = write {
        val statement = __preparedStmtOfDelete.acquire()
        statement.bindLong(1, id)
        try {
            statement.executeUpdateDelete()
        } finally {
            __preparedStmtOfDelete.release(statement)
        }
        // Makes the transaction block yield Unit instead of the affected-row count.
        Unit
    }

    /**
     * handleMultiple runs the update once per entity and returns the sum of affected rows, so an
     * empty list returns 0.
     */
    override suspend fun updateAll(entities: List<StatisticsEntity>): Int =
        write { __updateAdapterOfStatisticsEntity.handleMultiple(entities) }

    /**
     * count(*) always yields one row; the fallback of 0 only covers a cursor with no first row.
     */
    override suspend fun countPending(): Int =
        query("select count(*) from t_statistics where status = 1", null) { if (it.moveToFirst()) it.getInt(0) else 0 }

    /**
     * count is bound as a long for LIMIT. For example, 50 returns at most 50 pending rows in the
     * table's scan order, and 0 returns an empty list.
     */
    override suspend fun getLimitedPending(count: Int): List<StatisticsEntity> =
        query("select * from t_statistics where status = 1 limit ?", count) { readEntities(it) }

    override suspend fun deleteOldest() = write {
        val statement = __preparedStmtOfDeleteOldest.acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            __preparedStmtOfDeleteOldest.release(statement)
        }
        Unit
    }

    /**
     * setTransactionSuccessful runs only if block returns. A throwing block leaves the transaction
     * unmarked, endTransaction rolls it back, and the exception still reaches the caller.
     */
    private suspend fun <T> write(block: () -> T): T = withContext(Dispatchers.IO) {
        __db.beginTransaction()
        try {
            block().also { __db.setTransactionSuccessful() }
        } finally {
            __db.endTransaction()
        }
    }

    private suspend fun <T> query(sql: String, arg: Any?, read: (Cursor) -> T): T = withContext(Dispatchers.IO) {
        // The pooled query is sized for one argument only when one is given; a null arg binds
        // nothing.
        val statement = RoomSQLiteQuery.acquire(sql, if (arg == null) 0 else 1)
        // Only String and Number args are bound, and any Number, such as the Int count, becomes a
        // long.
        when (arg) {
            is String -> statement.bindString(1, arg)
            is Number -> statement.bindLong(1, arg.toLong())
        }
        // The cursor is not copied, and no cancellation signal is passed.
        val cursor = dbQuery(__db, statement, false, null)
        try {
            read(cursor)
        } finally {
            // The cursor closes before the query returns to the pool, and both happen even if read
            // throws.
            cursor.close()
            statement.release()
        }
    }

    private fun bindEntity(statement: SupportSQLiteStatement, entity: StatisticsEntity) {
        entity.id?.let { statement.bindLong(1, it) } ?: statement.bindNull(1)
        // forEachIndexed maps index 0..3 to parameters 2..5 (name 2, category 3, message 4,
        // description 5); a null value binds NULL.
        listOf(entity.name, entity.category, entity.message, entity.description).forEachIndexed { i, value ->
            value?.let { statement.bindString(i + 2, it) } ?: statement.bindNull(i + 2)
        }
        // timestamp, count and status are non-null here and are bound as longs.
        statement.bindLong(6, entity.timestamp)
        statement.bindLong(7, entity.count.toLong())
        entity.remark?.let { statement.bindString(8, it) } ?: statement.bindNull(8)
        statement.bindLong(9, entity.status.toLong())
    }

    private fun readEntities(cursor: Cursor): List<StatisticsEntity> {
        // Indices are resolved once, before the loop; a missing column makes getColumnIndexOrThrow
        // throw instead of returning rows.
        val columns = listOf("id", "name", "category", "message", "description", "timestamp", "count", "remark", "status")
            .map { getColumnIndexOrThrow(cursor, it) }
        // Presized to the row count. The cursor starts before the first row, so moveToNext visits
        // each row once.
        val result = ArrayList<StatisticsEntity>(cursor.count)
        while (cursor.moveToNext()) {
            result.add(StatisticsEntity().apply {
                // Nullable columns are checked with isNull first, so SQL NULL becomes Kotlin null.
                id = if (cursor.isNull(columns[0])) null else cursor.getLong(columns[0])
                name = if (cursor.isNull(columns[1])) null else cursor.getString(columns[1])
                category = if (cursor.isNull(columns[2])) null else cursor.getString(columns[2])
                message = if (cursor.isNull(columns[3])) null else cursor.getString(columns[3])
                description = if (cursor.isNull(columns[4])) null else cursor.getString(columns[4])
                timestamp = cursor.getLong(columns[5])
                count = cursor.getInt(columns[6])
                remark = if (cursor.isNull(columns[7])) null else cursor.getString(columns[7])
                status = cursor.getInt(columns[8])
            })
        }
        return result
    }
}
