/*
 * Defines the Room database that holds MediaEntity rows, and hands out one shared instance that
 * exposes MediaDao.
 */
package purple.night.videopriva.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import purple.night.videopriva.bean.MediaEntity

@Database(
    entities = [
        MediaEntity::class
    ],
    version = 1
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun mediaDao(): MediaDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second null check inside synchronized stops two threads from each building
            // one.
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "privacy_media.db" // 数据库名称
                ).build().also { instance = it }
            }
        }
    }
}
