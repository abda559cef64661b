/*
 * Builds reflective proxies for route interfaces and adds the resolved fragments to a container. A
 * call on a proxy method annotated with NavFunc looks up its link in RouterMap, puts
 * Param-annotated arguments into the new fragment's arguments Bundle, takes a BackStack-annotated
 * argument as the back stack name, and hands off to navFragment. navFragment passes the current
 * top BaseFragment's autoFrom and a result key to the new fragment, then adds it in one
 * transaction. While fragmentManager is null, navigation does nothing.
 */
package io.telnonor.lite.nav.manager

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.router.annotations.BackStack
import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import java.lang.reflect.Proxy

/**
 * 模块化导航
 */
class NavManager(var fragmentManager: FragmentManager?, var containerId: Int) {
    private val log = CTLog("NavService")

    /**
     * 创建接口的实现类对象，支持了简单的声明式路由跳转
     */
    fun <T> createService(service: Class<T>): T {
        // Proxy.newProxyInstance can only implement interfaces, so a class is rejected here with a
        // clear message.
        require(service.isInterface) { "Nav declarations must be interfaces." }
        return Proxy.newProxyInstance(
            service.classLoader,
            arrayOf<Class<*>>(service)
        ) { proxy, method, args ->
            val navFuncs: List<NavFunc> = method.annotations.filterIsInstance<NavFunc>()
            // Methods without NavFunc, and links that resolve to no fragment, do nothing and the
            // call returns Unit.
            if (navFuncs.isNotEmpty()) {
                val link = navFuncs[0].link
                val fragment = getFragmentByLink(link)
                if (fragment != null) {
                    val params = mutableListOf<Pair<String, Any?>>()
                    var backStackParam: String? = null
                    method.parameters.forEachIndexed { index, parameter ->
                        val paramAnnotations = parameter.annotations
                        val paramName = paramAnnotations.filterIsInstance<Param>()
                            .firstOrNull()?.name
                        if (paramName != null) {
                            // The value is the argument at the same position; since Param names
                            // become Bundle keys, a duplicate name keeps the last value.
                            params.add(Pair(paramName, args?.get(index)))
                        } else {
                            // 没有 paramName 的为其他注解处理，其他注解可能有下面这些
                            // 声明式跳转的栈
                            val stackAnnotation = paramAnnotations.filterIsInstance<BackStack>()
                                .firstOrNull()
                            if (stackAnnotation != null) {
                                args?.get(index)?.let { backStackParam = it.toString() }
                            }
                        }
                    }
                    val bundle = bundleOf(*params.toTypedArray())
                    log.d("arg:$bundle")
                    fragment.arguments = bundle
                    // ENTER_ANIM and AUTO_ADD_STACK can be passed as Param names to steer the
                    // transaction; for example, a Param named autoAddStack with false adds the
                    // fragment without a back stack entry, and a non-Boolean value falls back to
                    // the default.
                    navFragment(fragment, bundle.getBoolean(ENTER_ANIM, false), backStackParam, bundle.getBoolean(
                        AUTO_ADD_STACK, true))
                }
            }
            Unit
        } as T
    }

    private fun getTopBaseFragment(): BaseFragment? {
        // The last BaseFragment in the manager's fragments list is taken as the one on top.
        return fragmentManager?.fragments?.filterIsInstance<BaseFragment>()?.lastOrNull()
    }

    fun navFragment(fragment: BaseFragment, enterAnim: Boolean = false, backStack: String? = null, autoAddStack: Boolean = true) {
        val fragmentManager = fragmentManager ?: return
        // 上一个fragment，如果存在
        val topFragment = getTopBaseFragment()
        topFragment?.let {
            val arg = fragment.arguments
            // An autoFrom already in the arguments wins; otherwise the top fragment's autoFrom is
            // copied, creating a Bundle if there is none.
            if (arg == null || !arg.containsKey(AUTO_FROM)) {
                // 如果外部指定了autoFrom，里面就不再传进来的fragment
                it.autoFrom?.let { autoT ->
                    if (arg == null) {
                        fragment.arguments = bundleOf(AUTO_FROM to autoT)
                    } else {
                        arg.putString(AUTO_FROM, autoT)
                    }
                }
            }
            // For example, a top fragment of class com.a.Home with hash code 12345 gives the key
            // com.a.Home12345data.
            fragment.resultKey = genResultKey(it)
        }
        val ft = fragmentManager.beginTransaction()
        if (enterAnim) {
            ft.setCustomAnimations(R.anim.anim_bottom_fragmen_in, R.anim.anim_bottom_fragmen_out, R.anim.anim_bottom_fragmen_in, R.anim.anim_bottom_fragmen_out)
        }
        // Add keeps earlier fragments in the container rather than replacing them; the class name
        // serves as the tag.
        val target = ft.add(containerId, fragment, fragment.javaClass.name)
        if (autoAddStack) {
            // A null backStack still records an entry, just without a name.
            target.addToBackStack(backStack)
        }
        // Allows committing after the host has saved its state, at the risk of the transaction
        // being lost on restore.
        target.commitAllowingStateLoss()
    }

    companion object {
        // 内部默认回调的key
        const val DEFAULT_RESULT_KEY = "data"
        const val ENTER_ANIM = "enterAnim"
        const val AUTO_ADD_STACK = "autoAddStack"
        const val AUTO_FROM = "autoFrom"
        fun getFragmentByLink(link: String): BaseFragment? {
            val fragmentClz = RouterMap.getFragmentClz(link)
            // newInstance needs a public no-argument constructor, and a mapped class that is not a
            // BaseFragment makes the cast throw.
            return fragmentClz?.let { it.newInstance() as BaseFragment }
        }

        fun getFragmentByLinkNoBase(link: String): Fragment? {
            val fragmentClz = RouterMap.getFragmentClz(link)
            return fragmentClz?.let { it.newInstance() as Fragment }
        }

        fun genResultKey(fragment: BaseFragment): String {
            return fragment.javaClass.name + fragment.hashCode() + DEFAULT_RESULT_KEY
        }
    }
}
