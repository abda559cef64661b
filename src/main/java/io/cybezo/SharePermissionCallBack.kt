/*
 * Once permission is granted, opens a friend picker in immediate-share mode with groups allowed.
 * On its result, the picks are split into group sessions and single contacts, and the images are
 * sent to them in a coroutine on the IO dispatcher. More than nine images are refused with a toast
 * instead of being sent.
 */
package io.cybezo

import android.net.Uri
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseFragment
import io.cybezo.ui.im.selectFriend.FriendSelectListener
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SharePermissionCallBack(
    private val topFragment: BaseFragment,
    private val imageUris: List<Uri>,
    private val activity: MainActivity
) : PermissionCallBack {
    override fun onComplete() {
        // The picker starts with no title, no excluded or preselected friends, and strangers and
        // star friends hidden.
        SelectFriendManage.create(topFragment)
            .setTitleName("")
            .setShowLatelyCount(Int.MAX_VALUE)
            .setUnSelectFriend(ArrayList())
            .setSelectedFriendList(ArrayList())
            .isShowStranger(false)
            .isShowFriendStar(false)
            .isShareNow(true)
            .isNeedShowGroup(true)
            .setIsShowSoftKeyboard(true)
            .setMaxSelectHintString("circle_unable_create".i18n())
            .startSelect(object : FriendSelectListener {
                override fun onResult(result: ArrayList<Session>) {
                    // The limit is checked only after picking, so someone sharing ten images
                    // chooses recipients and then only gets the im_send_max toast for 9.
                    if (imageUris.size > 9) {

                        "im_send_max".i18nArgs(9).toast()

                    } else {
                        val sessionList: ArrayList<SessionEntity> = ArrayList()
                        val contactList: ArrayList<ContactEntity> = ArrayList()
                        result.forEach { s ->
                            if (s.isGroup()) {
                                sessionList.add(s.session)
                            } else {
                                // Non-group sessions must carry an owner; a null owner makes !!
                                // throw.
                                contactList.add(s.owner!!)
                            }
                        }
                        // Sending runs in the activity's coroutine scope on Dispatchers.IO rather
                        // than inside the picker callback.
                        activity.launch(Dispatchers.IO) {
                            shareImagesToIm(activity, imageUris, sessionList, contactList)
                        }
                    }
                }
            })
    }
}
