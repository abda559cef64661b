package io.telnonor.lite.component.kxt

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Utility to detect if a fragment exist in the app at any point
 */
fun FragmentManager.isFragmentInStack(fragmentClass: Class<out Fragment>): Boolean {
    for (fragment in fragments) {
        // Matches the exact class by name, so a subclass of fragmentClass does not count; only
        // this manager's added fragments are checked.
        if (fragment.javaClass.name == fragmentClass.name) {
            return true
        }
    }
    return false
}

/**
 * Not implemented yet; has no effect.
 */
fun FragmentManager.isTopStack() {

}
