/*
 * Fills in remark names for the intimacy data's girlFriends and family users from ContactModule
 * contacts, then builds the bosom relation items in relationFriendLay and hands the family part to
 * initFamily. Each lookup takes ContactModule from IMMgr.moduleMap; if it is missing, the async
 * block logs and throws, and await rethrows that here. Both lookups finish before any view is
 * created, so every item gets its remark first.
 */
package io.cybezo.ui.discover

import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.core.log.CTLog
import io.cybezo.ui.discover.view.RelationItemView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadBosomFriendAndFamily(
    intimacy: IntimacyData, size: Int, that: DiscoverFriendsFr
) {
    val bosoms = intimacy.girlFriends
    val bosomIdList = bosoms.map { it.userId }
    val bosomAsync = async {
        val moduleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        (IMMgr.moduleMap[moduleClass] as ContactModule).getContacts(bosomIdList)
    }
    // Awaiting right after async means the family lookup only starts once this one has returned.
    val bosomC = bosomAsync.await()
    for (bosom in bosoms) {
        val contact = bosomC?.firstOrNull {
            it.uid == bosom.userId
        }
        // Users with no matching contact, or a null contact list, get an empty remark, replacing
        // any earlier value.
        bosom.remark = contact?.remarkName ?: ""
    }
    val families = intimacy.family
    val familyIdList = families.map { it.userId }
    val familyAsync = async {
        val moduleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        (IMMgr.moduleMap[moduleClass] as ContactModule).getContacts(familyIdList)
    }
    val familyC = familyAsync.await()
    for (family in intimacy.family) {
        val contact = familyC?.firstOrNull {
            it.uid == family.userId
        }
        family.remark = contact?.remarkName ?: ""
    }
    //bosom
    for (bosom in bosoms) {
        RelationItemView(that.requireContext()).also {
            it.fillToLayout(that.mBinding.relationFriendLay)
            it.forbidSimulateClick()
            // Taps on this item are accepted at most once per 800 ms.
            it.setOnClickListener(BosomFriendClickListener(it, 800, bosom))
            it.fillBosomData(bosom)
        }
    }

    // Entry for adding another bosom friend while under the limit
    if (size < 10) {
        // Example: size 9 adds this entry after the bosom items; size 10 or more leaves it out.
        RelationItemView(that.requireContext()).also {
            it.choiceBosomModel()
            it.fillToLayout(that.mBinding.relationFriendLay)
            it.forbidSimulateClick()
            it.setOnClickListener(BosomSelfClickListener(it, 800, that))
        }
    }
    that.initFamily(intimacy)
    that.mBinding.relationFriendLay.animate().alpha(1f).setDuration(300)
}
