/*
 * Suspending wrapper that re-runs the fragment's init with false.
 */
package io.telnonor.lite.im.userStatus

class FragmentReinitAction(private val fragment: UserStatusHistoryFragment) {
	suspend fun run() {
		fragment.init(false)
	}
}
