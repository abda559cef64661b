/*
 * Holds album progress for a planet: total and completed counts, a completion flag, a join time,
 * the current tag albums and a nested PlantNowRes.
 */
package io.telnonor.lite.data

import java.io.Serializable

class PlanetAlbum : Serializable
{
    val uploadedAlbum = true //上传过
    val uploadedAllAlbum = true //上传全部
    var total = 0 //总数
    var completedCount = 0 //完成数量
    var completeTask = false //完成否
    var count = 0 //显示数据列表的大小
        private set
    val plantNowRes: PlantNowRes = PlantNowRes()
    var joinPlantTime: Long = 0 //加入时间

    // 当前标签
    val tagAlbumList: List<TagAlbum> = ArrayList()
}
