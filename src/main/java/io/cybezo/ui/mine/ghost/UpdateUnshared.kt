/*
 * Maps each contact id through the registered ContactModule to a row and hands the full list to
 * the unshared view in one call at the end. Being suspend, it runs only within a coroutine.
 */
package io.cybezo.ui.mine.ghost

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.mine.setting.GhostUserInfo
import io.cybezo.core.log.CTLog

internal suspend fun GhostModeFragment.unshared(ids: List<Long>, isInit: Boolean = false) {
    val list = arrayListOf<GhostModeFragment.GhostUser>()
    ids.forEach {
        // The contact module must be registered with IMMgr before use
        val clazz = ContactModule::class
        // Without ContactModule in moduleMap, the error is logged under the tag GETModule, and a
        // RuntimeException ends the call before unsharedView is updated.
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        val module = IMMgr.moduleMap[clazz] as ContactModule
        val entity = module.getContactById(it)
        // A null lookup result gives uid 0 and empty strings; for example, ids [5, 9] with 9
        // unknown yields two rows, the second blank.
        list.add(GhostModeFragment.GhostUser(
            GhostUserInfo(
                uid = entity?.uid ?: 0,
                name = entity?.nickname ?: "",
                avatar = entity?.avatar ?: "",
                remarkName = entity?.remarkName ?: ""
            )
        ))
    }

    // isInit is passed unchanged, and the view gets the rows in the same order as ids.
    binding.unsharedView.initData(list, isInit)
}
