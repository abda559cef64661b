/*
 * Holds one achievement's display values; getNumber, type and light steer how its row is drawn.
 */
package io.telnonor.lite.im.adapter

data class ImSparkAchievementBean(
    var title:String?,
    var describe:String?,
    var getNumber:Int,
    var icon:Int,
    var unLockIcon:Int,
    var type:Int,
    //是否点亮
    var light:Boolean
)
