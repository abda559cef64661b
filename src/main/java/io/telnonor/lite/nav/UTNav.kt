package io.telnonor.lite.nav

import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import io.telnonor.lite.data.FriendMemorialUser
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.cybezo.core.base.BaseFragment

/**
 * Opens pages by their route link, with the arguments built by buildArgs.
 */
object UTNav {

    /**
     * A route link and the arguments the page opened there receives.
     */
    class NavArgs(val link: String, val args: Bundle)

    fun buildArgs(link: String, vararg params: Pair<String, Any?>): NavArgs =
        NavArgs(link, bundleOf(*params))

    fun buildArgs(link: String, key: String, value: Bundle): NavArgs =
        NavArgs(link, bundleOf(key to value))

    /**
     * A link with no registered page opens nothing.
     */
    fun startFragment(fragment: BaseFragment, navArgs: NavArgs) {
        val target = RouterMap.getFragment(navArgs.link) ?: return
        fragment.navToFrag(target) {
            putAll(navArgs.args)
        }
    }

    /**
     * callback gets the bundle the opened page sets as its result (under the result key that
     * NavManager gives it from this fragment).
     */
    fun startFragmentForResultArgs(fragment: BaseFragment, navArgs: NavArgs, callback: (Bundle) -> Unit) {
        fragment.setFragmentResultListener(null) { callback(it) }
        startFragment(fragment, navArgs)
    }

    /**
     * Opens the user's profile; a user without an id opens nothing.
     */
    fun openProfile(context: Context, user: FriendMemorialUser?, roomId: String?) {
        val userId = user?.userId ?: return
        val target = RouterMap.getFragment(UserNavInterface.USE_USER_INFO) {
            putLong("userId", userId)
            putString("roomId", roomId)
        } ?: return
        NavService.navFragment(target)
    }
}
