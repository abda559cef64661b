/*
 * Generic Room converter turning one value of type clazz into JSON and back with a per-instance
 * Gson; subclasses pass clazz.
 */
package io.telnonor.lite.im.msghub.db

import androidx.room.TypeConverter
import com.google.gson.Gson

public abstract class RoomTypeConverter<T>(private val clazz: Class<T>) {
    private val gson = Gson()

    @TypeConverter
    public fun fromData(data: String?): T {
        return gson.fromJson(data, clazz)
    }

    @TypeConverter
    public fun toData(bean: T): String? {
        return gson.toJson(bean)
    }

}
