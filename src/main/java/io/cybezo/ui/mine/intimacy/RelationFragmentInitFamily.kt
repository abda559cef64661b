/*
 * Fills the family grid. It looks up local contacts for the ids in intimacyData.family and copies
 * each member's remark name onto that member. It then binds a three-column UserAdapter over the
 * family list. Taps do nothing unless isSelf. When isSelf and there are fewer than 10 entries, a
 * placeholder with userId 0 is appended as an add tile.
 */
package io.cybezo.ui.mine.intimacy

import androidx.recyclerview.widget.GridLayoutManager
import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun RelationFragment.initFamily(
    lifecycleScope: CoroutineScope,
    intimacyData: IntimacyData,
    family: MutableList<IntimacyUser>
) {
    val uids = intimacyData.family.map { it.userId }
    // Throws when ContactModule is missing from IMMgr.moduleMap. Because the deferred is awaited
    // at once, the exception leaves initFamily and nothing below runs.
    val contacts = lifecycleScope.async {
        val moduleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        (IMMgr.moduleMap[moduleClass] as ContactModule).getContacts(uids)
    }.await()

    // Use the first local contact matching the user id for the remark
    intimacyData.family.forEach { user ->
        user.remark = contacts?.firstOrNull { it.uid == user.userId }?.remarkName ?: ""
    }

    mBinding.rvFamily.layoutManager = GridLayoutManager(context, 3)
    val adapterFamily = UserAdapter(2)
    adapterFamily.setOnItemClickListener { adapter, _, position ->
        if (!isSelf) {
            return@setOnItemClickListener
        }
        val user = adapter.getItem(position) as IntimacyUser
        // This is the placeholder tile. It stores 2 in choiceRelationType before building the
        // share message.
        if (user.userId == 0L) {
            choiceRelationType = 2
            buildPersonalShareMsg()
        } else {
            val status = user.requestStatus
            // Status 1 opens the relation detail and 0 shows a waiting toast. Any other status
            // does nothing.
            if (status == 1) {
                NavService.commonNav.openRelationDetail(userId, user.id, autoFrom ?: "")
            } else if (status == 0) {
                toast(i18n("user_re_waiting"))
            }
        }
    }
    mBinding.rvFamily.adapter = adapterFamily
    // Mutates the caller's list. With isSelf, 9 members give 10 tiles including the add tile,
    // while 10 members get no add tile.
    if (family.size < 10 && isSelf) {
        family.add(IntimacyUser().apply { userId = 0 }) //add button
    }
    adapterFamily.setList(family)
}
