/*
 * Adds three share routes to the map passed to loadRoute, binding each string key to a class; a
 * key already in the map is overwritten, because MutableMap.put replaces existing values.
 */
package io.telnonor.lite.router.impl

import io.telnonor.lite.router.IRouteRoot
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.MiniAppShareImageFr
import io.telnonor.lite.share.PopsShareFragment
import io.telnonor.lite.share.ShareFragmentPopup

@ServiceProvider(IRouteRoot::class)
class Router_Share_Impl : IRouteRoot {
    override fun loadRoute(routes: MutableMap<String, Class<*>>) {
        routes.put("mini_share_ac",MiniAppShareImageFr::class.java)
        routes.put("share_pops_fr_full",PopsShareFragment::class.java)
        routes.put("share_view_popup",ShareFragmentPopup::class.java)
    }
}
