/*
 * Looks up a user in the contact module registered with IMMgr. If that user is a friend, it shows
 * their marker on the notice fragment. Otherwise it shows a tips popup that cannot be cancelled
 * and closes only through its OK button. The contact module must be registered before this
 * function is called.
 */
package io.cybezo.ui.im

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.pop.TipsPopup
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.data.UserRelation
import io.cybezo.utwidget.utils.i18n

suspend fun showFriendMarkerOrTips(userId: Long, fragment: IMNoticeFragment,) {
    val moduleClass = ContactModule::class
    // When the module is absent, the function logs an error and throws a RuntimeException instead
    // of failing on the cast.
    if (!IMMgr.moduleMap.containsKey(moduleClass)) {
        CTLog.e("GETModule", "no module:$moduleClass")
        throw RuntimeException("no module:$moduleClass reg")
    }
    val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
    val entity = contactModule.getContactById(userId, true)

    // A null contact counts as not a friend, so unknown users get the popup.
    if (entity!=null && UserRelation.Friend.value == entity.relation) {
        fragment.showFriendMarker(userId)
    } else {
        // requireContext throws if the fragment is no longer attached.
        TipsPopup(fragment.requireContext(), fragment.viewLifecycleOwner)
            .setCancelable(false)
            .setType(1)
            .setTitle(i18n("sos_message_nofriend_title"))
            .setContent(i18n("sos_message_nofriend_txt"))
            .setOk(i18n("common_button_ok"))
            .setOkClick {
                it.dismiss()
            }
            .showPopupWindow()
    }
}
