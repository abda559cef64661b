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

/**
 * Fills the rvBrother grid from intimacyData.girlFriends. It looks up local contacts for those
 * ids, copies each remark name onto its user, and binds a three-column UserAdapter. Taps do
 * nothing unless isSelf. When isSelf and there are fewer than 10 entries, a placeholder with
 * userId 0 is appended as an add tile.
 */
suspend fun RelationFragment.initFriend(
    lifecycleScope: CoroutineScope,
    intimacyData: IntimacyData
) {
    val uids = intimacyData.girlFriends.map { it.userId }
    // Throws when ContactModule is missing from IMMgr.moduleMap. Because the deferred is awaited
    // at once, the exception leaves initFriend and nothing below runs.
    val contacts = lifecycleScope.async {
        val moduleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        (IMMgr.moduleMap[moduleClass] as ContactModule).getContacts(uids)
    }.await()

    // Use the first local contact matching the user id for the remark
    intimacyData.girlFriends.forEach { user ->
        user.remark = contacts?.firstOrNull { it.uid == user.userId }?.remarkName ?: ""
    }

    // This is the same list object, not a copy, so the placeholder added below lands in
    // intimacyData.girlFriends itself.
    val brothers = intimacyData.girlFriends
    val adapterBrother = UserAdapter(1)

    mBinding.rvBrother.layoutManager = GridLayoutManager(context, 3)
    adapterBrother.setOnItemClickListener { adapter, _, position ->
        if (!isSelf) {
            return@setOnItemClickListener
        }
        val user = adapter.getItem(position) as IntimacyUser
        // This is the placeholder tile. It stores 1 in choiceRelationType before building the
        // share message.
        if (user.userId == 0L) {
            choiceRelationType = 1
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
    mBinding.rvBrother.adapter = adapterBrother
    // With isSelf, 9 users give 10 tiles including the add tile, while 10 users get no add tile.
    if (brothers.size < 10 && isSelf) {
        brothers.add(IntimacyUser().apply { userId = 0 })
    }
    adapterBrother.setList(brothers)
}
