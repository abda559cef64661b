/*
 * Sends each shared uri as a video or photo message to the chosen groups and contacts. A shared
 * toast is shown unless a video send reported failure, and a share analytics event with the
 * recipient counts is then logged.
 */
package io.cybezo

import android.net.Uri
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.utils.ex.toast
import io.cybezo.ui.im.IMSendMessageHelper
import io.cybezo.utwidget.utils.i18n

/**
 * 发送时机
 * 1. 选择多张图片
 * 2. 选人
 */
suspend fun shareImagesToIm(
    activity: MainActivity,
    imageUris: List<Uri>,
    sessionList: ArrayList<SessionEntity>,
    contactList: ArrayList<ContactEntity>
) {
    var success = true
    imageUris.forEach { it ->
        if (activity.isVideoUri(it)) {
            //发视频
            IMSendMessageHelper.sendShareVideoMessageByUri(it, activity, sessionList, contactList) {
                // The failure callback only clears the flag; later uris are still sent.
                success = false
            }
        } else {
            IMSendMessageHelper.sendSharePhotoMessageByUri(it, activity, sessionList, contactList)
        }
    }
    if (success) {
        "common_shared_toast".i18n().toast()
    }

    val map = hashMapOf<String, String>()
    map["from"] = "photo_album"
    // Encodes recipient counts, e.g. 2 contacts and 1 group give friends_2_group_1.
    map["to"] = "friends_${contactList.size}_group_${sessionList.size}"
    Analyze.event("share", map)
}
