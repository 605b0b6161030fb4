package app.database

import android.content.Context
import com.norbefen.steptracker.stepcounter.calorieburner.database.AppDatabase
import androidx.room.Room
import androidx.room.RoomDatabase

object AppDatabaseProvider {
    @JvmStatic
    fun getDatabase(context: Context): AppDatabase? {

        // Double-checked creation: a caller that waited on the lock takes the instance built
        // meanwhile, so only one database is ever built. The lock is AppDatabase's companion, the
        // one that the synchronized getInstance holds, so the two ways in wait for each other.
        if (AppDatabase.instance == null) {

            synchronized(AppDatabase) {
                if (AppDatabase.instance != null) return AppDatabase.instance

                val builder: RoomDatabase.Builder<AppDatabase> =
                    Room.databaseBuilder(
                        context,
                        AppDatabase::class.java,
                        "AppDatabase"
                    )

                // Queries may then run on the main thread without the builder rejecting them.
                builder.allowMainThreadQueries()

                AppDatabase.instance = builder.build() as AppDatabase
            }

        }

        // Returns null only if build() gave no instance; otherwise every caller gets the shared
        // instance.
        return AppDatabase.instance

    }
}
