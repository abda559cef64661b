/*
 * Orders discovered friends by ascending distance through compareValues, so the nearest come
 * first.
 */
package io.telnonor.lite.im.view

/*
* 距离由近至远
* */
internal class InteractiveSortByComparator :
    Comparator<InterPhoneFloatingWindowView.DiscoverFriendInfo> {
    override fun compare(
        o1: InterPhoneFloatingWindowView.DiscoverFriendInfo,
        o2: InterPhoneFloatingWindowView.DiscoverFriendInfo,
    ): Int {
        return compareValues(o1.distance, o2.distance)
    }
}
