package io.cybezo.view

import com.luck.picture.lib.entity.LocalMedia
import io.telnonor.lite.media.select.IMMediaSelectListener
import io.cybezo.ui.im.IMSendMessageHelper

/**
 * Sends each picture picked from the keyboard panel to the conversation cid; ret gets each sent
 * message's id.
 */
class SelectPictureListener(
    private val cid: String,
    private val ret: (String) -> Unit
) : IMMediaSelectListener {

    override fun onResult(result: ArrayList<LocalMedia>) {
        result.forEach {
            IMSendMessageHelper.sendPhoto(cid, it, ret)
        }
    }
}
