/*
 * Holds the data published for a planet gathering, with a factory that builds it from the third
 * input step.
 */
package io.telnonor.lite.mine.active

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.mine.active.gather.Step3Input

//发布 星球聚会数据源
data class ActiveData(
    val userId:Long = 0L, //操作人id
    val eventsId:Long = 0L,
    val lon: Double = 0.0,
    val lat: Double = 0.0,
    var planetId: Long = 0L,
    var mapStyleInfo:MapStyleInfo?=null
    ){
    companion object{
        fun createByLocal(
            uid:Long,
            gatherId:Long,
            step3Input: Step3Input
        ) :ActiveData{
            // Null longitude, latitude or planet id fall back to 0.0 or 0L, so only the map style
            // can stay null.
            val lon =step3Input.lon?:0.0
            val lat =step3Input.lat?:0.0
            val planet = step3Input.plantId?:0L
            // Arguments go by position, so gatherId fills eventsId.
            return ActiveData(uid,gatherId,lon,lat,planet,step3Input.planetStyle)
        }

    }
}
