/*
 * Shares to WeChat through its open SDK. share(context, shareData) picks an image, text or web
 * page message object, then the five-argument share wraps it in a WXMediaMessage and sends a
 * SendMessageToWX request with the current scene. Subclasses change the target by overriding
 * scene, as MomentsWay does. The IWXAPI is created and registered on first use, which happens in
 * isShow as well as when sharing.
 */
package io.telnonor.lite.share.way

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.blankj.utilcode.util.UriUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.telnonor.lite.modules.share.way.R
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareWayInfo
import io.cybezo.core.base.BaseApplication
import java.io.ByteArrayOutputStream
import kotlin.math.min

/**
 * 微信分享
 */
@ServiceProvider(IShareWay::class)
open class WeChatWay : IShareWay {

    private val APP_ID = "WECHAT_APP_ID"

    /**
     * registerApp runs once, inside the lazy initializer, before any request is sent through this
     * instance.
     */
    private val wxApi : IWXAPI by lazy {
        val msgApi = WXAPIFactory.createWXAPI(BaseApplication.appContext, APP_ID, false)
        msgApi.registerApp(APP_ID)
        msgApi
    }

    private val TIMELINE_SUPPORTED_VERSION = 0x21020001

    override fun shareWayInfo(): ShareWayInfo {
        return ShareWayInfo(
            "share_wechat_contacts",
            ShareWaySource.WECHAT.sourceName,
            R.mipmap.ic_share_wechat,
            11
        )
    }

    open val scene: Int
        get() = SendMessageToWX.Req.WXSceneSession

    override fun share(context: Context, shareData: ShareData<*>) {
        if (shareData.image != null) {
            val imageObject = WXImageObject()
            imageObject.imagePath = shareData.image.toString()
            share(imageObject, null,  null, null, scene)
        } else if (shareData.sharePath.length == 0){
            val textObject = WXTextObject()
            textObject.text = "${shareData.content}${shareData.sharePath}"
            share(textObject, null, null, shareData.content, scene)
        } else {
            //创建多媒体（网页）消息对象
            val webpageObj = WXWebpageObject()
            webpageObj.webpageUrl = shareData.sharePath
            var thumbBmp: Bitmap?
            if (shareData.cardImage != null) {
                // 缩略图缩放到不超过 360x360
                val byteArray = UriUtils.uri2Bytes(shareData.cardImage)
                // A card image that can't be read leaves the card without a thumbnail.
                val originThumb = byteArray?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                // Each side is capped at 360 independently, so an 800x200 image becomes 360x200
                // and a 100x100 one stays 100x100.
                thumbBmp = originThumb?.let { Bitmap.createScaledBitmap(it, min(360, it.width),
                    min(360, it.height), true) }
            } else {
                thumbBmp =
                    BitmapFactory.decodeResource(context.resources,
                        R.mipmap.ic_share_default_icon
                    )
            }
            // The web page message carries the content as its title and has no description.
            share(webpageObj, shareData.content, thumbBmp, null, scene)
            thumbBmp?.recycle()
        }
    }

    /**
     * 微信分享方法
     * @param mediaObj 分享媒体对象
     * @param title 分享标题
     * @param thumb 分享缩略图
     * @param description 分享描述
     * @param scene 分享场景，与微信SendMessageToWX.Req中的Scene一致
     */
    fun share(
        mediaObj: WXMediaMessage.IMediaObject,
        title: String?,
        thumb: Bitmap?,
        description: String?,
        scene: Int
    ): Boolean {
        //初始化消息对象
        val msg = WXMediaMessage(mediaObj)
        if (title != null) {
            msg.title = title
        }
        if (description != null) {
            msg.description = description
        }
        if (thumb != null) {
            // bmpToByteArray is asked to recycle the bitmap, so the caller's Bitmap is unusable
            // after this call.
            msg.thumbData = bmpToByteArray(thumb, true)
        }
        //初始化请求对象
        val req = SendMessageToWX.Req()
        // The transaction id is the current time in milliseconds as text, so two requests made in
        // the same millisecond share an id.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = scene
        //发送请求
        return wxApi.sendReq(req)
    }
    /**
     * Encodes the bitmap as PNG and returns the bytes, optionally recycling the source after
     * encoding. PNG is lossless, so the quality value of 100 has no effect, and closing a
     * ByteArrayOutputStream leaves the returned array unchanged.
     */
    fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }


    override fun isShow(context: Context): Boolean {
        return wxApi.isWXAppInstalled
    }
}
