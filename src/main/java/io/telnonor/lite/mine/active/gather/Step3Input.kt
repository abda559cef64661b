package io.telnonor.lite.mine.active.gather

import io.telnonor.lite.map.data.MapStyleInfo

/**
 * 第三个界面输入内容
 */
data class Step3Input(
   val planetStyle:MapStyleInfo?,
   // 具体位置
   val address:String?,
   var plantId:Long?,
    //截止时间
    var endTime:Long?,
    //经度
    var lon:Double?=0.0,
    //纬度
    var lat:Double?=0.0,

)
