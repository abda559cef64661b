package io.telnonor.lite.router

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.nav.ex.finish
import io.cybezo.core.base.BaseFragment

object RouterForUt {
    /**
     * Closes the top page of the current activity's fragment stack.
     */
    fun popBack() {
        val activity = ActivityUtils.getTopActivity() as? FragmentActivity ?: return
        activity.supportFragmentManager.fragments.filterIsInstance<BaseFragment>().lastOrNull()?.finish()
    }
}
