/*
 * Maps six VIP routes to their screen classes. Most keys use a vip/ prefix, but the redemption
 * screen uses vip-exchange with a hyphen, so a lookup must match the exact spelling.
 */
package io.telnonor.lite.router.impl

import io.telnonor.lite.router.IRouteRoot
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.vip.fragment.BecomeMemberVideoFra
import io.telnonor.lite.vip.fragment.MemberRedemptionFra
import io.telnonor.lite.vip.fragment.VipMarkFra
import io.telnonor.lite.vip.fragment.VipPlaceRemindersFra
import io.telnonor.lite.vip.fragment.VipVisitorHideFra
import io.telnonor.lite.vip.fragment.VipVisitorLogFra

@ServiceProvider(IRouteRoot::class)
class Router_Vip_Impl  : IRouteRoot {
    /**
     * Three keys share the vip/visitor_ prefix (place reminders, hide and log), and each is bound
     * to a separate class.
     */
    override fun loadRoute(routes: MutableMap<String, Class<*>>) {
        routes.put("vip/video",BecomeMemberVideoFra::class.java)
        routes.put("vip-exchange",MemberRedemptionFra::class.java)
        routes.put("vip/mark",VipMarkFra::class.java)

        routes.put("vip/visitor_place_reminders",VipPlaceRemindersFra::class.java)
        routes.put("vip/visitor_hide",VipVisitorHideFra::class.java)
        routes.put("vip/visitor_log",VipVisitorLogFra::class.java)
    }
}
