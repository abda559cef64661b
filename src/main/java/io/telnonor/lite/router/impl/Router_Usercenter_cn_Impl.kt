/*
 * Registers the account screen and the two teen mode screens under string keys; the teen classes
 * come from the io.cybezo package, which lies outside this router's own package tree.
 */
package io.telnonor.lite.router.impl

import io.telnonor.lite.AccountFragment
import io.telnonor.lite.router.IRouteRoot
import io.telnonor.lite.router.annotations.ServiceProvider
import io.cybezo.ui.mine.teenMode.TeenModeFragment
import io.cybezo.ui.mine.teenMode.TeenPasswordFragment

@ServiceProvider(IRouteRoot::class)
class Router_Usercenter_cn_Impl : IRouteRoot {
    override fun loadRoute(routes: MutableMap<String, Class<*>>) {
        routes.put("user_account_fr",AccountFragment::class.java)

        routes.put("TEEN_MODE",TeenModeFragment::class.java)

        routes.put("TEEN_PASSWORD",TeenPasswordFragment::class.java)

    }
}
