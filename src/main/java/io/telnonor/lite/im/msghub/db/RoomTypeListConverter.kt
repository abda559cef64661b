/*
 * Generic Room converter turning List<T> into JSON and back with Gson.
 */
package io.telnonor.lite.im.msghub.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.lang.reflect.Type

public abstract class RoomTypeListConverter<T> {
    private val gson = Gson()

    @TypeConverter
    public fun fromData(data: String?): List<T>? {
        return gson.fromJson(data, getTypeToken())
    }

    @TypeConverter
    public fun toData(bean: List<T>?): String? {
        return gson.toJson(bean)
    }

    /**
     * Must return the parameterized list Type, because erased T cannot be recovered at runtime.
     */
    public abstract fun getTypeToken(): Type

}
