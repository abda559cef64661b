/*
 * Room row holding a user's sync marker, at most one per uid because uid is the primary key, with
 * the synced time and an optional version.
 */
package io.telnonor.lite.im.msghub.db.geo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "geo_sync_time")
data class GeoSyncTimeEntity(@PrimaryKey(autoGenerate = false) @ColumnInfo(name = "uid") val uid: Long,
                             // 当前同步数据的时间
                             @ColumnInfo(name = "sync_time") val syncTime: Long,
                             // 数据的版本号
                             @ColumnInfo(name = "sync_version") val syncVer: Int?
                             ) {
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is GeoSyncTimeEntity) return false

      if (uid != other.uid) return false
      if (syncTime != other.syncTime) return false
      if (syncVer != other.syncVer) return false

      return true
   }

   /**
    * Folds all three fields with the usual 31 multiplier so it agrees with equals. A null syncVer
    * contributes 0, so it hashes like version 0, though equals still tells the two apart.
    */
   override fun hashCode(): Int {
      var result = uid.hashCode()
      result = 31 * result + syncTime.hashCode()
      result = 31 * result + (syncVer?.hashCode() ?: 0)
      return result
   }
}
