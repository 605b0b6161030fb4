/*
 * Declares the Room database with three entity tables, for daily step totals, running and biking
 * sessions, and weight entries, and exposes one DAO per table. The companion builds one instance
 * over the file "db" on first request and returns that same object on later calls.
 */
package com.norbefen.steptracker.stepcounter.calorieburner.database

import android.app.Application
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.norbefen.steptracker.stepcounter.calorieburner.model.LatLngConverter
import com.norbefen.steptracker.stepcounter.calorieburner.model.RunningAndBiking
import com.norbefen.steptracker.stepcounter.calorieburner.model.StepsData
import com.norbefen.steptracker.stepcounter.calorieburner.model.WeightData
import database.dao.HistoryDao
import database.dao.StepsDao
import database.dao.WeightDao

@Database(
    entities = [StepsData::class, RunningAndBiking::class, WeightData::class],
    version = 1
)
/**
 * Lets Room store the LatLng list in the TEXT column latLngList.
 */
@TypeConverters(LatLngConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getStepsDao(): StepsDao

    abstract fun getRunningDao(): HistoryDao

    abstract fun getWeightDao(): WeightDao

    companion object {
        // Shared with AppDatabaseProvider.getDatabase: whichever builds first, both allow
        // main-thread queries, as the app queries on the main thread.
        var instance: AppDatabase? = null
        /**
         * Synchronized so that two threads making the first call at once cannot both see null and
         * build separate instances over the same file.
         */
        @Synchronized
        fun getInstance(application: Application): AppDatabase? {
            if (instance == null) {
                instance =
                    Room.databaseBuilder<AppDatabase>(application, AppDatabase::class.java, "db")
                        .allowMainThreadQueries().build()
            }
            return instance
        }
    }

}
