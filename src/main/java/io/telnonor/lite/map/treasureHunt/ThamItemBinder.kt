/*
 * Fills one ranking row with the ranked user's display name and avatar. The contact is looked up
 * in the IM contact module through an async job in the caller's scope. bind suspends until that
 * job finishes.
 */
package io.telnonor.lite.map.treasureHunt

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.modules.map.databinding.MapItemThamListLayoutBinding
import io.cybezo.core.log.CTLog
import io.cybezo.data.CoinRankings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ThamItemBinder(
    private val itemBinding: MapItemThamListLayoutBinding,
    private val data: CoinRankings
) {

    suspend fun bind(scope: CoroutineScope) {
        val contact=  scope.async {
            val moduleClass = ContactModule::class
            // The contact module has to be registered with the IM manager before use
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                // This exception is rethrown to bind's caller by the await below.
                throw RuntimeException("no module:$moduleClass reg")
            }
            val im = IMMgr.moduleMap[moduleClass] as ContactModule
            im.getContact(data.userId)
        }
       val contactData= contact.await()
        // When no contact is found, getUserName gets an empty nickname and a null remark.
        var shortName = contactData?.nickname ?: ""
        val remarkName = BusinessUtils.getUserName(shortName, contactData?.remarkName)
        // An empty name from getUserName makes the row fall back to the nickname and avatar
        // carried in the ranking data.
        if (remarkName.isNotEmpty()) {
            itemBinding.titleView.text = remarkName
            itemBinding.avatarImage.setData(
                data.avatar,
                remarkName
            )
        } else {
            itemBinding.titleView.text = data.nickname
            itemBinding.avatarImage.setData(
                data.avatar,
                data.nickname
            )
        }
    }
}
