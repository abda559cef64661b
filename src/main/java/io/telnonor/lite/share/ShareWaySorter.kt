/*
 * Orders loaded share ways by their sort value, moves beforeWay to the front when it is set, and
 * passes the result to handleWay.
 */
package io.telnonor.lite.share

import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.utils.ex.toArrayList
import java.util.ServiceLoader

/**
 * 处理方式排序、处理
 */
internal fun ShareFragmentPopup.sortAndHandleWays(loader: ServiceLoader<IShareWay>?) {
    val sortList = loader!!.sortedBy {
        // MORE always gets weight 30, so it lands after every way whose sort is lower; sortedBy is
        // stable, so ties keep loader order.
        if (it.shareWayInfo().source == ShareWaySource.MORE.sourceName) {
            30
        } else {
            it.shareWayInfo().sort
        }
    }
    if (beforeWay != null) {
        val finalList =
            sortList.filter { easeShareWay ->
                beforeWay?.shareWayInfo()?.source != easeShareWay.shareWayInfo().source
            }.toArrayList()
        // Any way sharing beforeWay's source was filtered out above, so it appears once, first.
        finalList.add(0, beforeWay!!)
        handleWay(finalList)
    } else {
        handleWay(sortList)
    }
}
