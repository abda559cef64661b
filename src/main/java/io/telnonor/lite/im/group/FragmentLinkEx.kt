package io.telnonor.lite.im.group

import android.os.Bundle
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.core.base.BaseFragment

/**
 * Opens the page registered under link with args as its arguments; an unknown link does nothing.
 */
fun BaseFragment.openFragment(link: String, args: Bundle) {
    val fragment = RouterMap.getFragment(link) { putAll(args) } ?: return
    navToFrag(fragment)
}
