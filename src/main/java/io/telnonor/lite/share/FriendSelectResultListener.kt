/*
 * Handles the friend-select screen's result for the share popup by reading a list of
 * SelectFiendData from the bundle. When that list is non-empty, a coroutine launched on the popup
 * turns type 1 entries into contacts through ContactModule and type 2 entries into groups. It
 * replaces the popup's choice lists with these and then calls shareToFriendsImg.
 */
package io.telnonor.lite.share

import android.os.Bundle
import android.util.Log
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.SelectFiendData
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.launch

class FriendSelectResultListener(
    private val popup: ShareFragmentPopup
) : ((Bundle) -> Unit) {
    override fun invoke(bundle: Bundle) {
        // Receives the selected friend/group list and loads the matching contacts
        val selectFiendList =
            bundle.get("FRIEND_SELECT_RESULT_DATA") as? ArrayList<SelectFiendData>
        Log.e("SharePopup","choice $selectFiendList size: ${selectFiendList?.size ?: 0}")

        // If the entry is missing, is not a list or is empty, nothing changes and earlier choices
        // stay.
        if ((selectFiendList?.size ?: 0) > 0) {
            popup.launch {

                // filter always yields a list here, so the block below runs even with no type 1
                // entries and still resets choiceFriendList.
                val selectFriendUserIds = selectFiendList?.filter { it.type == 1 }?.map { it.getId() }
                selectFriendUserIds?.let {
                    val moduleClass = ContactModule::class
                    // ContactModule must already be registered in IMMgr.moduleMap; otherwise the
                    // coroutine throws.
                    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                        CTLog.e("GETModule", "no module:$moduleClass")
                        throw RuntimeException("no module:$moduleClass reg")
                    }
                    val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                    val friendList = contactModule.getContacts(selectFriendUserIds)
                    friendList?.let { result -> popup.moreFriendList.addAll(result) }
                    // moreFriendList is only appended to here, so choiceFriendList receives every
                    // contact gathered so far, not only this result's.
                    popup.choiceFriendList.clear()
                    popup.choiceFriendList.addAll(popup.moreFriendList)
                }
                val selectGroupIds = selectFiendList?.filter { it.type == 2 }?.map { it.group }
                selectGroupIds?.let {
                    popup.choiceGroupList.clear()
                    // Type 2 entries whose group is null are left out.
                    popup.choiceGroupList.addAll(selectGroupIds.filterNotNull())
                }
                popup.shareToFriendsImg()
            }
        }


    }
}
