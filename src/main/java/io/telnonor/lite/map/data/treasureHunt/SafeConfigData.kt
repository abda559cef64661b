/*
 * Holds a config mode with an optional time and an optional SafeTermData list. The mode helpers
 * treat a null config as 0, the value of ONLY_FIRST.
 */
package io.telnonor.lite.map.data.treasureHunt

import java.util.ArrayList

data class SafeConfigData(
    var config:Int?,
    var tempLastTime:Long? = null,
    var safeList:ArrayList<SafeTermData>? = null
) {
    fun getConfig_2():Int{
        return config?:  0
    }

    fun getTempLastTime_2():Long{
        return tempLastTime?: 0
    }

    fun isOnlyFirst():Boolean{
        return 0 == getConfig_2()
    }
    /**
     * Compares against the literal 2, the value of EVERY_DAY.
     */
    fun isEveryDay():Boolean{
        return 2 == getConfig_2()
    }

    companion object{
        const val ONLY_FIRST = 0
        const val EVERY_TIME= 1
        const val EVERY_DAY= 2
    }
}
