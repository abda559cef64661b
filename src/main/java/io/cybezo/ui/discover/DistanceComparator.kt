/*
 * Orders DiscoverFriendInfo values by ascending distance; any other element type makes the cast
 * throw.
 */
package io.cybezo.ui.discover

internal class DistanceComparator<T> : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int = kotlin.comparisons.compareValues(
        (o1 as DiscoverFriendsFr.DiscoverFriendInfo).distance,
        (o2 as DiscoverFriendsFr.DiscoverFriendInfo).distance
    )

}
