/*
 * Room row for one geohash record of a user, holding the raw and offset hashes, a type code and a
 * timestamp.
 */
package io.telnonor.lite.im.msghub.db.geo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "geo_history")
data class GeoEntity(
   @PrimaryKey(autoGenerate = false) @ColumnInfo(name = "id") var id: Long = 0,
   @ColumnInfo(name = "uid") val uid: Long,
   @ColumnInfo(name = "geo_hash") val geoHash: String,
   @ColumnInfo(name = "offset_geo_hash") var offsetGeoHash: String,
   @ColumnInfo(name = "type") val type: Int,
   @ColumnInfo(name = "time") val time: Long
) {
   // 只按 geoHash 判定相等
   override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as GeoEntity
      return geoHash == other.geoHash

   }

   /**
    * Hashes geoHash alone to agree with equals, so a HashSet or distinct() collapses records with
    * the same hash even when uid, id or time differ.
    */
   override fun hashCode(): Int {
      return geoHash.hashCode()
   }

   override fun toString(): String {
      return "GeoEntity(id=$id, uid=$uid, geoHash=$geoHash, offsetGeoHash=$offsetGeoHash, type=$type, time=$time)"
   }

   companion object {
      const val TYPE_PHOTO = 3
   }
}
