/*
 * Suspending wrapper that simply asks the fragment to load its data.
 */
package io.cybezo.ui.memorial

suspend fun handleFriendMemorialData(
    fragment: FriendMemorialFragment
) {
    fragment.getData()
}
