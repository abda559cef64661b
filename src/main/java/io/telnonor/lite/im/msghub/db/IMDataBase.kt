/*
 * Room database for the messaging store, with one abstract accessor per DAO covering messages,
 * media, sessions, link data, geo data, user locations, word-egg cache and config, contacts,
 * groups and group members. Callers reach every table only through these accessors, which a
 * generated subclass implements.
 */
package io.telnonor.lite.im.msghub.db

import androidx.room.RoomDatabase
import io.telnonor.lite.im.msghub.db.dao.ContactDao
import io.telnonor.lite.im.msghub.db.dao.GroupDao
import io.telnonor.lite.im.msghub.db.dao.GroupMembersDao
import io.telnonor.lite.im.msghub.db.dao.LinkDataDao
import io.telnonor.lite.im.msghub.db.dao.MessageDao
import io.telnonor.lite.im.msghub.db.dao.MessageMediaDao
import io.telnonor.lite.im.msghub.db.dao.SessionDao
import io.telnonor.lite.im.msghub.db.dao.UserLocationDao
import io.telnonor.lite.im.msghub.db.dao.WordEggCacheDao
import io.telnonor.lite.im.msghub.db.dao.WordEggConfigDao
import io.telnonor.lite.im.msghub.db.geo.GeoDao

internal abstract class IMDataBase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
    abstract fun messageMediaDao(): MessageMediaDao
    abstract fun sessionDao(): SessionDao
    abstract fun linkDataDao(): LinkDataDao
    abstract fun geoDao(): GeoDao
    abstract fun userLocationDao(): UserLocationDao
    /**
     * Kotlin abstract vals compile to abstract getters, so Room treats them like the fun
     * accessors.
     */
    abstract val wordEggCacheDao: WordEggCacheDao
    abstract val wordEggConfigDao: WordEggConfigDao
    abstract fun contactDao(): ContactDao
    abstract fun groupDao(): GroupDao
    abstract fun groupMembersDao(): GroupMembersDao
}
