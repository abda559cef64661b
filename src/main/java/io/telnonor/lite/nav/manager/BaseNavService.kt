/*
 * Keeps one NavManager that init creates once and later only rebinds to a new FragmentManager and
 * container; navFragment and createService delegate to it and throw if init has not run yet.
 */
package io.telnonor.lite.nav.manager

import androidx.fragment.app.FragmentManager
import io.cybezo.core.base.BaseFragment

abstract class BaseNavService {
    lateinit var navManager: NavManager

    fun init(fragmentManager: FragmentManager, container: Int) {
        if (this::navManager.isInitialized) {
            navManager.fragmentManager = fragmentManager
            navManager.containerId = container
        } else {
            navManager = NavManager(fragmentManager, container)
        }
    }

    fun onDestroy(fragmentManager: FragmentManager) {
        // Clears only when the destroyed host is still the bound one, so a newer host already set
        // by init stays usable.
        if (this::navManager.isInitialized && fragmentManager == navManager.fragmentManager) {
            navManager.fragmentManager = null
        }
    }

    fun navFragment(
        fragment: BaseFragment,
        enterAnim: Boolean = false,
        backStack: String? = null
    ) {
        navManager.navFragment(fragment, enterAnim, backStack)
    }

    /**
     * 创建接口的实现类对象，支持了简单的声明式路由跳转
     */
    fun <T> createService(clazz: Class<T>): T {
        return navManager.createService(clazz)
    }
}
