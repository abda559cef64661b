/*
 * Builds a Room database of the given class and name, wiping its data whenever a migration is
 * missing.
 */
package io.cybezo.core.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

object UTDB {

    fun <T : RoomDatabase> getDB(context: Context, klass: Class<T>, dbName: String): T {
        return Room.databaseBuilder(context, klass, dbName)
            .fallbackToDestructiveMigration()
            .build()
    }

}
