/*
 * Describes one share option with a title, a source, an integer icon and a reassignable sort
 * order.
 */
package io.telnonor.lite.share.base

import androidx.annotation.Keep

@Keep
data class ShareWayInfo(val title:String, val source:String, val icon:Int, var sort:Int)
