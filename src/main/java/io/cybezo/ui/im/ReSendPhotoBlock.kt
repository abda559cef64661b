/*
 * Retries sending an image message by mid after checking the sid's privilege, a ban flag and
 * IMSendMessageHelper.checkMessage. If imageBean already has a picId, the message is simply
 * retried. Otherwise the local file is uploaded, and the returned id and url are written into
 * imageBean and stored as Gson content before MessageModule.retry runs.
 */
package io.cybezo.ui.im

import android.net.Uri
import android.text.TextUtils

import com.google.gson.Gson

import io.telnonor.lite.common.UploadFileRequestBody
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.data.msg.ImageMessageInfo
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.module.process.Privilege
import io.telnonor.lite.im.msghub.db.entity.MessageMediaEntity
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n

import java.io.File

suspend fun reSendPhotoBlock(mid: String, sid: String, session: Session, imageBean: ImageMessageInfo) {

    val mediaModule = IMMgr.getModule<MessageMediaModule>()
    val mediaEntity: MessageMediaEntity? = mediaModule.getMessageMedia(mid)
    // Without privilege but with media, state 2 is set and the function returns here. With no
    // media, state 2 is set, checkMessage still runs, and the null check below then returns.
    if (!Privilege.get(sid) || mediaEntity == null) {
        //没发送过没有媒体的 状态设置为失败
        IMMgr.getModule<MessageModule>().updateMessageState(mid, 2)
        if (mediaEntity != null) return
    } else {
        // The ban check runs only when privilege is granted and media exists, and it sets state 5
        // instead of 2.
        if (IMSendMessageHelper.isBanned()) {
            IMMgr.getModule<MessageModule>()
                .updateMessageState(mid, 5)
            return
        }
    }
    if (!IMSendMessageHelper.checkMessage(mid, session)) return
    if (mediaEntity == null) {
        return
    }
    if (!TextUtils.isEmpty(imageBean.picId)) {
        //PicId已经有值 说明已经上传成功了 只要重新发送消息就ok了
        IMMgr.getModule<MessageModule>().retry(mid)
        return
    }
    //拿到本地地址
    var locaPath = mediaEntity!!.localPath
    // An empty or missing local path returns without changing the message state.
    if (TextUtils.isEmpty(locaPath) || !File(locaPath).exists()) {
        return
    }
    val imageUri: Uri? = IMSendMessageHelper.getUri(BaseApplication.appContext, locaPath)
    if (imageUri == null || imageUri.path.isNullOrEmpty()) {
        CTLog.e("imageUri", "imageUri is null")
        IMMgr.getModule<MessageModule>().updateMessageState(mid, 2)
        return
    }
    // State 1 is set only after every check above has passed, just before the network upload.
    IMMgr.getModule<MessageModule>()
        .updateMessageState(mid, 1)

    // 图片上传
    val uploadResult = UploadRepo.uploadImg(imageUri.toString(),object : UploadFileRequestBody.ProgressListener {
        override fun onProgress(process: Long, total: Long, isFinish: Boolean) {
        }
    })
    if (uploadResult !is ApiResult.Success) {
        ToastUtils.showAppToast(i18n("common_operation_failed_toast"))
        IMMgr.getModule<MessageModule>().updateMessageState(mid, 2)
        return
    }

    val imageRet = uploadResult.data
    // A successful upload can still lack an image id, and that case gets the same failure state.
    if (imageRet.img == null || imageRet.img!!.imgId == null) {
        IMMgr.getModule<MessageModule>().updateMessageState(mid, 2)
        return
    }


    imageBean.picId = imageRet.img!!.imgId
    imageBean.url = imageRet.img?.url
    // Content is updated before the retry so that the resent message carries the new picId and
    // url.
    IMMgr.getModule<MessageModule>().updateContentByMid(mid, Gson().toJson(imageBean))
    IMMgr.getModule<MessageModule>().retry(mid)
}
