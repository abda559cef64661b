/*
 * Groups daily sync items under one dataTime value; either field may arrive null.
 */
package io.telnonor.lite.im.conn.data

data class SparkInteractDaySyncList(
    val dataTime : Long? ,
    val sparkAchievementResp : List<SparkInteractDaySyncItem>?

)
