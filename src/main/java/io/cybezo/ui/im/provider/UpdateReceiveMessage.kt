/*
 * Saves the user's choice to accept messages only from friends and closes the menu dialog once the
 * server accepts it.
 */
package io.cybezo.ui.im.provider

import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserInfoBean
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.utwidget.utils.i18n

suspend fun updateReceiveMessage(it: Boolean, menuDialog: UTMenuSelectorDialog) {
    // Only onlyAcceptFriendMsg is set on the fresh bean, and on any non-success result the dialog
    // stays open while a toast appears.
    val userInfo = UserInfoBean()
    userInfo.onlyAcceptFriendMsg = it
    when (UserCenter.getInstance(BaseApplication.appContext).updateUserInfo(userInfo)) {
        is ApiResult.Success -> {
            menuDialog.closeModalFragment()
        }

        else -> {
            toast(i18n("common_operation_failed_toast"))
        }
    }
}
