// Stand-in for the maker's statistics library (closed): the implementation Room's annotation processor would
// generate for StatisticsDatabase (no processor runs in this build), found by Room.databaseBuilder by its name.
package com.ahzy.statistics.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.storage.StatisticsDao
import app.storage.StatisticsDao_Impl

class StatisticsDatabase_Impl : StatisticsDatabase() {

    private val _statisticsDao: StatisticsDao by lazy { StatisticsDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `t_statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `category` TEXT, `message` TEXT, `description` TEXT, `timestamp` INTEGER NOT NULL, `count` INTEGER NOT NULL, `remark` TEXT, `status` INTEGER NOT NULL DEFAULT 1)")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `t_statistics`")
            }

            // Unlike Room's generated code, these hooks never pass creation, opening or table
            // drops on to RoomDatabase.Callback objects added to the builder.
            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, IDENTITY_HASH, IDENTITY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "t_statistics")

    /**
     * Room's generated version also checkpoints the WAL and vacuums afterwards; this one only
     * deletes the rows.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `t_statistics`") }
    }

    override fun statisticsDao(): StatisticsDao = _statisticsDao

    private companion object {
        const val IDENTITY_HASH = "5b0f2f8f2a1c4e0f9d3c6a7b8e1d2c4f"
    }
}
