package io.telnonor.lite.im.group

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.nav.NavService
import io.cybezo.core.net.http.ApiResult
import kotlinx.coroutines.launch

/**
 * The group pages opened from the group's about page, through the IM routes.
 */
object GroupPageNav {

    private const val FROM = "group_about"

    /**
     * The group's join requests. userList is the group's members other than its owner.
     */
    fun toJoinRequest(context: Context?, groupId: Long, userList: List<GroupRet.GroupUserDetails>) {
        NavService.imNav.openGroupJoinRequestFragment(FROM, groupId)
    }

    /**
     * The label categories the group can use, opened from the given source.
     */
    fun toGroupLabelPoolList(context: Context?, groupId: Long, from: String) {
        NavService.imNav.openGroupLabelPoolFragment(from, groupId)
    }

    /**
     * The labels of the group's category, for the member to pick their own. The label page works on
     * the group's full info, so it is synced first; the page opens once the group's category is the
     * one asked for.
     */
    fun toGroupLabelList(context: Context?, groupId: Long, categoryId: Long) {
        val owner = context as? LifecycleOwner ?: return
        val module = IMMgr.moduleMap[GroupModule::class] as? GroupModule ?: return
        owner.lifecycleScope.launch {
            val ret = module.syncGroupInfo(groupId, true)
            if (ret is ApiResult.Success && ret.data.tagCategory?.categoryId == categoryId) {
                NavService.imNav.openGroupLabelSelect(FROM, ret.data)
            }
        }
    }
}

/**
 * The group pages, reached as NavService.page.
 */
val NavService.page: GroupPageNav
    get() = GroupPageNav
