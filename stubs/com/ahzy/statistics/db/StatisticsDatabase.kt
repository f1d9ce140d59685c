// Stand-in for the maker's statistics library (closed): its database, here a real Room database over the app's
// t_statistics table (app.stats.StatisticsEntity, app.storage.StatisticsDao). getInstance hands callers the DAO.
package com.ahzy.statistics.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.stats.StatisticsEntity
import app.storage.StatisticsDao

@Database(entities = [StatisticsEntity::class], version = 1, exportSchema = false)
abstract class StatisticsDatabase : RoomDatabase() {

    abstract fun statisticsDao(): StatisticsDao

    companion object {
        @Volatile
        private var instance: StatisticsDatabase? = null

        fun getInstance(context: Context): StatisticsDao = (instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(context.applicationContext, StatisticsDatabase::class.java, "statistics.db")
                .build().also { instance = it }
        }).statisticsDao()
    }
}
