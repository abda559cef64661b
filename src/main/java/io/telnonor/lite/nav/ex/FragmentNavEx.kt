/*
 * Extension helpers that run fragment navigation through the host activity's
 * supportFragmentManager. They open a fragment via NavService after notifying the current top
 * fragment, pop entries, find fragments by class or interface, and pass results by key. The bulk
 * pop helpers call finish(), which pops the top back-stack entry, so they pop one entry for each
 * fragment they collect. File-level state is shared by all fragments: diffTime is one timestamp,
 * set and cleared by initRequestTime and resetRequestTime and read by
 * checkBottomStackFragmentByDiff. bottomStackListeners keeps that function's back-stack listeners
 * per fragment until the fragment is destroyed.
 */
package io.telnonor.lite.nav.ex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.im.IMChat
import io.telnonor.lite.map.operate.IMainActivity
import io.telnonor.lite.map.operate.IMapMain
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.manager.NavManager
import io.cybezo.core.base.BaseFragment
import java.util.WeakHashMap

const val DEFAULT_RESULT_KEY = "data"
/**
 * One throttle timestamp in milliseconds, shared by every fragment; at 0 the next check in
 * checkBottomStackFragmentByDiff passes.
 */
private var diffTime: Long = 0
/**
 * Keyed weakly by fragment; each inner map keeps at most one back-stack listener per watched
 * class.
 */
private val bottomStackListeners =
    WeakHashMap<BaseFragment, MutableMap<Class<*>, FragmentManager.OnBackStackChangedListener>>()

fun BaseFragment.finish(isShowAnimator: Boolean? = false) {
    // Pops whatever entry is on top of the activity's back stack, not necessarily this fragment's
    // own; once state is saved the call does nothing.
    val manager = activity?.supportFragmentManager ?: return
    if (!manager.isStateSaved) {
        manager.popBackStack()
    }
}

fun BaseFragment.finishAllFragmentWithOutMapMain(exceptFragments: ArrayList<Class<*>>? = null) {
    val activity = activity ?: return
    if (activity is IMainActivity) {
        // Walks fragments from the top; IMapMain fragments and non-BaseFragment entries are
        // skipped without ending the walk.
        outer@ for (fragment in activity.supportFragmentManager.fragments.asReversed()) {
            if (fragment is BaseFragment && fragment !is IMapMain) {
                if (exceptFragments != null) {
                    for (fla in exceptFragments) {
                        // Exact class match: subclasses of an excepted class are still finished.
                        // A pop past an excepted fragment would take it, so the ones under it stay.
                        if (fragment.javaClass == fla){
                            break@outer
                        }
                    }
                }
                // finish() pops the top back-stack entry; walking from the top, that is this
                // fragment.
                fragment.finish()
            }
        }
    }
}

fun BaseFragment.finishAllFragmentAbove(
    aboveFragment: Fragment,
    contains: Boolean = false
) {
    // Example: with fragments [A, B, C] and aboveFragment B, C is collected, or B and C when
    // contains is true; an aboveFragment not in the list collects nothing.
    val mutableList = java.util.ArrayList<Fragment>()
    var start = false
    for (fragment in requireActivity().supportFragmentManager.fragments) {
        if (fragment == aboveFragment) {
            start = true
            if (!contains) {
                continue
            }
        }
        if (start && fragment is BaseFragment) {
            mutableList.add(fragment)
        }
    }
    // Each finish() pops the current top entry, so what matters is how many pops happen, not which
    // item is finished.
    mutableList.forEach {
        (it as BaseFragment).finish()
    }

}

fun BaseFragment.getTopBaseFragment(): BaseFragment {
    val frags = requireActivity().supportFragmentManager.fragments
    // last() throws when no BaseFragment is attached.
    return frags.filterIsInstance<BaseFragment>().last()
}

fun BaseFragment.finishAllFragmentAboveByClazz(
    contains: Boolean = false,
    filterCallback: (Fragment) -> Boolean,
): Boolean {
    val mutableList = java.util.ArrayList<Fragment>()
    var start = false
    for (fragment in requireActivity().supportFragmentManager.fragments) {
        // With contains false, every fragment matching the filter is excluded, including matches
        // after the first.
        if (filterCallback(fragment)) {
            start = true
            if (!contains) {
                continue
            }
        }
        if (start && fragment is BaseFragment) {
            mutableList.add(fragment)
        }
    }
    mutableList.forEach {
        (it as BaseFragment).finish()
    }
    // True when at least one pop was requested.
    return mutableList.isNotEmpty()
}


fun BaseFragment.finishFrom(backStackName: String) {
    // Pops back to and including the entry named backStackName; like other popBackStack calls, it
    // is queued rather than run at once.
    requireActivity().supportFragmentManager.popBackStack(
        backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE
    )
}

fun BaseFragment.navToFrag(fragment: BaseFragment, extras: Bundle.() -> Unit = { }) {
    // Passes null for both the back-stack name and the view.
    navToFrag(fragment, null, null, extras)
}

fun BaseFragment.getActivity(): FragmentActivity = if (activity == null) ActivityUtils.getTopActivity() as FragmentActivity else this.requireActivity()

fun navToFrag(activity: FragmentActivity, fragment: BaseFragment, extras: Bundle.() -> Unit = { }) {
    // The current last fragment is told through onBackStack() before the new one is shown.
    val frags = activity.supportFragmentManager.fragments
    if (frags.size > 0) {
        frags.last().let {
            if (it is BaseFragment) {
                it.onBackStack()
            }
        }
    }
    // A fresh Bundle replaces any arguments already set on fragment.
    val args = Bundle()
    extras(args)
    fragment.arguments = args
    NavService.navFragment(fragment)
}

fun BaseFragment.navToFrag(
    fragment: BaseFragment,
    backStackName: String? = null,
    view: View? = null,
    extras: Bundle.() -> Unit = { }
) {
    // Falls back to the top activity when this fragment is detached.
    val mActivity = if (activity == null) ActivityUtils.getTopActivity() as FragmentActivity else requireActivity()
    val frags = mActivity.supportFragmentManager.fragments
    if (frags.size > 0) {
        frags.last().let {
            if (it is BaseFragment) {
                it.onBackStack()
            }
        }
    }
    val args = Bundle()
    extras(args)
    fragment.arguments = args
    // Differs from navToFragWithAnimate in passing false here and in the detached fallback above.
    NavService.navFragment(fragment, false, backStack = backStackName)
}

fun BaseFragment.navToFragWithAnimate(
    fragment: BaseFragment,
    backStackName: String? = null,
    extras: Bundle.() -> Unit = { }
) {
    // requireActivity() throws here when the fragment is detached, unlike navToFrag.
    val frags = requireActivity().supportFragmentManager.fragments
    if (frags.size > 0) {
        frags.last().let {
            if (it is BaseFragment) {
                it.onBackStack()
            }
        }
    }
    val args = Bundle()
    extras(args)
    fragment.arguments = args
    NavService.navFragment(fragment, true, backStack = backStackName)
}

/**
 * A null code falls back to resultKey, while the listener side falls back to
 * NavManager.genResultKey; both default to DEFAULT_RESULT_KEY, so sender and receiver must use the
 * same key.
 */
fun BaseFragment.setFragmentResult(bundle: Bundle, code: String? = DEFAULT_RESULT_KEY) {
    requireActivity().supportFragmentManager.setFragmentResult(
        code ?: resultKey,
        bundle
    )
}

fun BaseFragment.setFragmentResultListener(
    code: String? = DEFAULT_RESULT_KEY,
    cb: (Bundle) -> Unit
) {
    // Registered on the activity's manager with this fragment as lifecycle owner, so a result set
    // under the same key by any fragment reaches it; a later registration for that key replaces
    // this one.
    requireActivity().supportFragmentManager.setFragmentResultListener(
        code ?: NavManager.genResultKey(this),
        this
    ) { _, b ->
        cb(b)
    }
}

fun BaseFragment.initRequestTime() {
    // Stamps the shared diffTime, which holds checkBottomStackFragmentByDiff callbacks at false
    // for 60 seconds.
    diffTime = System.currentTimeMillis()
}

fun BaseFragment.resetRequestTime() {
    // Clears the throttle, so the next matching back-stack change reports true.
    diffTime = 0L
}

fun BaseFragment.checkBottomStackFragmentByDiff(clazz: Class<*>, callback: (Boolean) -> Unit) {
    val supportFragmentManager = this.activity?.supportFragmentManager ?: return
    // Each call replaces this fragment's listener for clazz; all are removed when it is destroyed.
    val listeners = bottomStackListeners.getOrPut(this) {
        // Created once per fragment; its ON_DESTROY observer unregisters every listener in the map
        // and drops the entry.
        mutableMapOf<Class<*>, FragmentManager.OnBackStackChangedListener>().also { map ->
            lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    map.values.forEach { supportFragmentManager.removeOnBackStackChangedListener(it) }
                    bottomStackListeners.remove(this)
                }
            })
        }
    }
    // Drops an earlier listener for the same class, so one back-stack change fires only one
    // callback.
    listeners.remove(clazz)?.let { supportFragmentManager.removeOnBackStackChangedListener(it) }
    val listener = FragmentManager.OnBackStackChangedListener {
        // Acts only when exactly one visible BaseFragment remains and its class is exactly clazz;
        // otherwise callback is not called at all.
        supportFragmentManager.fragments.filter { it.isVisible }.filterIsInstance<BaseFragment>().toMutableList().let { list ->
            if (list.size==1) {
                if (list[0].javaClass == clazz){
                    // Example: with diffTime 1000 and now 30000 the result is false; at now 62000
                    // it is true and diffTime moves to 62000.
                    if (diffTime + 60000L > System.currentTimeMillis()){
                        callback.invoke(false)
                        return@OnBackStackChangedListener
                    }
                    diffTime = System.currentTimeMillis()
                    callback.invoke(true)
                }
            }
        }
    }
    listeners[clazz] = listener
    supportFragmentManager.addOnBackStackChangedListener(listener)
}

fun BaseFragment.checkBottomStackFragment(clazz: Class<*>,callback: (Boolean) -> Unit) {
    val supportFragmentManager = this.activity?.supportFragmentManager ?: return
    // Checks once, right away, and always calls callback when the activity exists.
    supportFragmentManager.fragments.filter { it.isVisible }.filterIsInstance<BaseFragment>().toMutableList().let { list ->
        callback.invoke(list.size==1 && list[0].javaClass == clazz)
    }
}

fun BaseFragment.checkTopStackFragment(clazz: Class<*>,callback: (Boolean) -> Unit) {
    val supportFragmentManager = this.activity?.supportFragmentManager ?: return
    // Top means the last visible BaseFragment in the manager's list order.
    supportFragmentManager.fragments.filter { it.isVisible }.filterIsInstance<BaseFragment>().toMutableList().let { list ->
        callback.invoke(list.isNotEmpty() && list.last().javaClass == clazz)
    }
}

fun BaseFragment.checkTopStackFragment(intercept: (Fragment) -> Unit) {
    val supportFragmentManager = this.activity?.supportFragmentManager ?: return
    supportFragmentManager.fragments.filter { it.isVisible }.filterIsInstance<BaseFragment>().toMutableList().let { list ->
        if (list.isNotEmpty()){
            intercept(list.last())
        }
    }
}

fun FragmentManager.getBaseFragment(): BaseFragment {
    // Ignores its receiver and reads the top activity; a failed cast or an empty list goes to the
    // catch.
    return try {
        (ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<BaseFragment>().first()
    } catch (e: Exception) {
        // Fallback: the last activity whose class name contains MainActivity and its first
        // BaseFragment, otherwise a new BaseFragment attached to nothing.
        ActivityUtils.getActivityList().lastOrNull { it.javaClass.name.contains("MainActivity") }
            .let {
                (it as? BaseTelnonorActivity)?.supportFragmentManager?.fragments?.filterIsInstance<BaseFragment>()?.firstOrNull()
                    ?: BaseFragment()
            }
    }
}

fun BaseFragment.getFragmentInFragmentManager(clazz: Class<*>): BaseFragment? {
    val supportFragmentManager = this.activity?.supportFragmentManager ?: return null
    supportFragmentManager.fragments.forEach {
        // Exact class match, first in list order; subclasses do not match.
        if (it is BaseFragment && it.javaClass == clazz) {
            return it
        }
    }
    return null
}

fun findMapMain(): IMapMain? {
    val itr = ActivityUtils.getActivityList().listIterator()
    while (itr.hasNext()) {
        val activity = itr.next()
        // Only the first matching activity is searched; a null from it is returned without trying
        // later activities.
        if (activity is FragmentActivity && activity is IMainActivity) {
            return activity.findMapMainByActivity()
        }
    }
    return null
}

fun findIMChat(): IMChat? {
    val itr = ActivityUtils.getActivityList().listIterator()
    while (itr.hasNext()) {
        val activity = itr.next()
        // Same rule: only the first IMainActivity host is searched.
        if (activity is FragmentActivity && activity is IMainActivity) {
            return activity.findChatByActivity()
        }
    }
    return null
}

/**
 * Find the first fragment that meets the conditions
 */
fun <T> Fragment.findFragment(intercept: (Fragment) -> Boolean): T? =
    activity?.supportFragmentManager?.fragments?.firstOrNull { intercept(it) } as? T

/**
 * 寻找主页的Fragment
 */
fun FragmentActivity.findMapMainByActivity(): IMapMain? {
    // Hosts that are not IMainActivity return null without searching their fragments.
    if (this !is IMainActivity) {
        return null
    }
    // Returns the first IMapMain in list order.
    supportFragmentManager.fragments.forEach {
        if (it is IMapMain) {
            return it
        }
    }
    return null
}

/**
 * 寻找IM的Fragment
 */
fun FragmentActivity.findChatByActivity(): IMChat? {
    if (this !is IMainActivity) {
        return null
    }
    supportFragmentManager.fragments.forEach {
        // Returns the first IMChat in list order.
        if (it is IMChat) {
            return it
        }
    }
    return null
}
