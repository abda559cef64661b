/*
 * Holds a count, a NowTimeline entry and the page break text.
 */
package io.telnonor.lite.data

import java.io.Serializable

class PlantNowRes  : Serializable
{
    var count = 0
        private set

    // 时光说
    val nowTimeline: NowTimeline = NowTimeline()

    //分割线内容
    val pageBreak: String = ""
}
