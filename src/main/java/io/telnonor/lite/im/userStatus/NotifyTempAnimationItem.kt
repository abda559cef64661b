/*
 * Refreshes one list row, shifting the data index past any header views.
 */
package io.telnonor.lite.im.userStatus

internal fun UserStatusHistoryFragment.notifyTempAnimationItem(index: Int) {
    adapter.notifyItemChanged(index + adapter.headerLayoutCount)
}
