/*
 * Orders DiscoverFriendInfo by friendScore from highest to lowest through swapped arguments; a
 * missing contact or score counts as 0.
 */
package io.cybezo.ui.discover

internal class FriendScoreComparator<T> : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int = kotlin.comparisons.compareValues(
        (o2 as DiscoverFriendsFr.DiscoverFriendInfo).contact?.contactExt?.friendScore ?: 0L,
        (o1 as DiscoverFriendsFr.DiscoverFriendInfo).contact?.contactExt?.friendScore ?: 0L
    )

}
