/*
 * For each source name, in list order, appends to resList the first loaded IShareWay with that
 * source if its isShow passes for the popup's context; a null loader or null context adds nothing.
 */
package io.telnonor.lite.share

import io.telnonor.lite.share.base.IShareWay
import java.util.ServiceLoader

/**
 * 过滤可展示方式
 */
internal fun ShareFragmentPopup.filterShowWays(
    list: List<ShareWaySource>,
    loader: ServiceLoader<IShareWay>?,
    resList: MutableList<IShareWay>
) {
    list.forEach { wayType ->
        val sortCheck = loader?.firstOrNull { it.shareWayInfo().source == wayType.sourceName }
        context?.let {
            if (sortCheck?.isShow(it) == true) {
                resList.add(sortCheck)
            }
        }
    }
}
