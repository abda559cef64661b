/*
 * Puts four fixed string keys into the caller's map, each paired with a class.
 */
package io.telnonor.lite.router.impl

import io.telnonor.lite.router.IRouteRoot
import io.telnonor.lite.router.annotations.ServiceProvider

@ServiceProvider(IRouteRoot::class)
class Router_Common_Impl:IRouteRoot{

    /**
     * put replaces earlier values, so a key shared with another loader keeps the class written
     * last.
     */
    override fun loadRoute(routes: MutableMap<String, Class<*>>) {
        routes.put("bottom_options",io.telnonor.lite.fragment.BottomOptionsFragment::class.java)
        routes.put("friend_select_link",io.telnonor.lite.friend.UTSelectFriendFragment::class.java)
        routes.put("permission_contact",io.telnonor.lite.permission.PhoneBookPermissionFragment::class.java)
        routes.put("permission_user_activity",io.telnonor.lite.permission.UserActivityPermissionFragment::class.java)
    }
}
