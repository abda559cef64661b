/*
 * Sorts discovered friends by friend score, highest first, by passing o2 before o1 to
 * compareValues; a missing contactExt or score counts as 0.
 */
package io.telnonor.lite.im.view

/*
* 好友值由高至低
* */
internal class InteractiveSortByDescendingComparator :
    Comparator<InterPhoneFloatingWindowView.DiscoverFriendInfo> {
    override fun compare(
        o1: InterPhoneFloatingWindowView.DiscoverFriendInfo,
        o2: InterPhoneFloatingWindowView.DiscoverFriendInfo,
    ): Int {
        return compareValues(o2.contact.contactExt?.friendScore ?: 0L,
            o1.contact.contactExt?.friendScore ?: 0L)
    }
}
