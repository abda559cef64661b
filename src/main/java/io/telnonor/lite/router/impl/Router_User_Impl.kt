/*
 * Fills the route map with user and profile screens: each put binds a string key to a class, and a
 * lookup must use the key exactly as written, since these keys mix upper and lower case, slashes,
 * hyphens and underscores. The class carries the IRouteRoot service provider annotation. Because
 * MutableMap.put overwrites, whichever root loads last wins for any key that two roots share.
 */
package io.telnonor.lite.router.impl

import io.telnonor.lite.ad.SnowstormAdFra
import io.telnonor.lite.mine.ChatHistoryCustomTimeFragment
import io.telnonor.lite.mine.ChatHistoryDetailManageFragment
import io.telnonor.lite.mine.ChatHistoryManageFragment
import io.telnonor.lite.mine.InvisibilitySettingFragment
import io.telnonor.lite.mine.MeFragment
import io.telnonor.lite.mine.MineFragment
import io.telnonor.lite.mine.PersonalHealthInfoEditFragment
import io.telnonor.lite.mine.PersonalWorldStateChoseFragment
import io.telnonor.lite.mine.PrivacyFragment
import io.telnonor.lite.mine.StorageSpaceFragment
import io.telnonor.lite.mine.UnlockFootFragment
import io.telnonor.lite.mine.UserInfoFragment
import io.telnonor.lite.mine.VerifiedFr
import io.telnonor.lite.mine.VisitorFragment
import io.telnonor.lite.mine.VisitorListFragment
import io.telnonor.lite.mine.step.StepsMainFragment
import io.telnonor.lite.mine.step.StepsPermissionFragment
import io.telnonor.lite.mine.step.StepsShareFragment
import io.telnonor.lite.router.IRouteRoot
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.usercenter.RelationShareFragment

@ServiceProvider(IRouteRoot::class)
class Router_User_Impl : IRouteRoot {
    /**
     * Only adds entries and never clears the map, so routes that other IRouteRoot implementations
     * load into the same map stay in place.
     */
    override fun loadRoute(routes: MutableMap<String, Class<*>>) {
        //广告
        routes.put("snowstorm_ad",SnowstormAdFra::class.java)
        routes.put("chat_history_filter",ChatHistoryCustomTimeFragment::class.java)
        //聊天详情管理
        routes.put("chat_history_detail_manage",ChatHistoryDetailManageFragment::class.java)
        //聊天管理
        routes.put("chat_storage_setting",ChatHistoryManageFragment::class.java)

        routes.put("invisibility_setting_link",InvisibilitySettingFragment::class.java)

        // The keys app/me and mine_me_fr lead to two different classes, MeFragment and
        // MineFragment, so they are not aliases of one screen.
        routes.put("app/me",MeFragment::class.java)
        routes.put("mine_me_fr",MineFragment::class.java)
        routes.put("LINK_USER_HEALTH_INFO_EDIT",PersonalHealthInfoEditFragment::class.java)

        //"Selecting Modes"
        routes.put("personal_world_chose_fr",PersonalWorldStateChoseFragment::class.java)

        //Privacy Settings
        routes.put("private_fr",PrivacyFragment::class.java)

        //存储空间
        routes.put("storage_setting",StorageSpaceFragment::class.java)

        //解锁脚印
        routes.put("unlock_foot_fr",UnlockFootFragment::class.java)

        // user-info uses a hyphen, unlike the underscore keys around it, so a lookup with
        // user_info would not match.
        routes.put("user-info", UserInfoFragment::class.java)

        routes.put("VERIFIED_FR", VerifiedFr::class.java)

        routes.put("visitor_link", VisitorFragment::class.java)

        //访客列表

        routes.put("visitor_list_link", VisitorListFragment::class.java)

        // step-rank opens StepsMainFragment, while the other step routes below sit under the user/
        // prefix.
        routes.put("step-rank", StepsMainFragment::class.java)

        //步数授权页

        routes.put("user/LINK_STEPS_PERMISSION", StepsPermissionFragment::class.java)

        //步数分享
        routes.put("user/LINK_STEPS_SHARE", StepsShareFragment::class.java)

        //关系分享
        routes.put("share_relation_fr", RelationShareFragment::class.java)
    }
}
