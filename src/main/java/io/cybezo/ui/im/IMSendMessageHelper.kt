/*
 * Builds outgoing chat messages of many kinds and sends them through the IM modules: text,
 * mentions, emoji, stickers, positions, photos, videos, voice, shares, read acknowledgements and
 * local system notes. Most public entry points start a fresh MainScope coroutine and return at
 * once. A suspend worker then looks up the conversation, tests the sending privilege and ban state
 * (directly or through checkMessage), stores a local record and passes it to
 * MessageModule.sendMsg. Photo and video sends insert a media row first, upload the file or
 * thumbnail, and write the returned id and url back into the stored content as JSON before the
 * message goes out. Modules come from the IMMgr registry through getModule, which throws when a
 * module is missing, so modules must be registered before any call here.
 */
package io.cybezo.ui.im

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.media.MediaMetadataRetriever
import android.net.Uri

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.common.data.ImageRet
import io.telnonor.lite.data.sticker.StickerInfo
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.conn.data.resp.ConvenerGroup
import io.telnonor.lite.im.data.msg.BaseMessageInfo
import io.telnonor.lite.im.data.msg.EmojiMessageInfo
import io.telnonor.lite.im.data.msg.ImageMessageInfo
import io.telnonor.lite.im.data.msg.MissYouMessageInfo
import io.telnonor.lite.im.data.msg.NowShareInfo
import io.telnonor.lite.im.data.msg.TextMessageInfo
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.model.AtUserInfo
import io.telnonor.lite.im.conn.data.MsgType
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.module.process.Privilege
import io.telnonor.lite.im.msg.VoiceMessageInfo
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.im.msghub.db.entity.SessionEntity
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.media.edit.newClip.util.FileUtil
import io.telnonor.lite.net.UploadRepo
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.filePath
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.uri
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.core.videotrans.VideoTransPool
import io.cybezo.data.im.message.ConvenerGroupMessageInfo
import io.cybezo.data.im.message.EventMessageInfo
import io.cybezo.data.im.message.PositionMessageInfo
import io.cybezo.data.im.message.StickerMessageInfo
import io.cybezo.data.im.message.TypingSendMessageInfo
import io.cybezo.data.im.message.VideoMessageInfo
import io.cybezo.ui.im.view.ImAtSelectUserFragment
import io.cybezo.ui.im.viewmodel.BaseChatViewModel
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.io.File
import java.util.UUID
import java.util.regex.Pattern

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object IMSendMessageHelper {

    // 获取已注册的 IM 模块, 未注册时打印日志并抛出异常
    private inline fun <reified T : AbsModule> getModule(): T {
        // The key is the reified KClass, so the type argument must be exactly the class the module
        // was registered under. A supertype or subtype misses and throws. Because T is reified,
        // the cast at the end is checked at run time.
        val clazz = T::class
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        return IMMgr.moduleMap[clazz] as T
    }

    /**
     * Sends an empty BaseMessageInfo whose only payload is the given contentType. This returns
     * before anything is stored, and ret is called later from the launched coroutine.
     */
    fun sendContentTypeMessage(
        mCid: String, contentType: Int, ret: (String) -> Unit
    ) {
        val info = BaseMessageInfo()
        send(info, contentType = contentType, cid = mCid, ret = ret)
    }

    /**
     * Chooses between a plain text message and a mention message. A null groupId always gives
     * plain text with contentType 1001, even if the text contains "@". With a group id, the text
     * is scanned for mentions first.
     */
    fun sendTextMessage(
        message: String,
        referenceMsg: Any?=null,
        mCid: String,
        groupId: Long?,
        ownerId: Long?,
        ret: (String) -> Unit
    ) {
        if (groupId == null) {
            val info = TextMessageInfo()
            info.text = message
            send(info, referenceMsg, 1001, mCid, ret)
        } else {
            // fundAtUserInfoByName calls this lambda synchronously and exactly once, so the send
            // below starts before sendTextMessage returns.
            fundAtUserInfoByName(message) {
                if (it.isEmpty()) {
                    val info = TextMessageInfo()
                    info.text = message
                    send(info, referenceMsg, 1001, mCid, ret)
                } else {
                    // Mention branch. ret is never invoked here, so callers receive no message id
                    // for texts that mention someone.
                    var realMessage=message
                    if (it.contains(ImAtSelectUserFragment.allUser)){
                        //判断下 是群主 才可以 任何人都可以@all 但是不是群主把@all 去掉不@
                        val currUid = UserCenter.currUid
                        // A null ownerId counts as "not the owner". For example, with ownerId 42
                        // and currUid 7, the all-members entry is dropped from the list, while the
                        // named members stay.
                        if (ownerId == null || ownerId != currUid) {
                            //不是群主
                            it.remove(ImAtSelectUserFragment.allUser)
                            // Only the separator right after the all-members token is removed. The
                            // surrounding text is kept, so the message still reads the same.
                            realMessage=realMessage.replace("im_member_all_title\u2005", "im_member_all_title")
                        }
                    }
                    // If removing the all-members entry leaves the list empty, this still sends as
                    // a mention message with an empty mention map rather than falling back to
                    // plain text.
                    sendAtMessage(realMessage, referenceMsg,mCid, it)
                }
            }
        }
    }

    /**
     * Same path as plain text, but it uses MissYouMessageInfo and contentType 1057. Any reference
     * message is passed through unchanged.
     */
    fun sendMissMessage(
        message: String,
        referenceMsg: Any?=null,
        mCid: String,
        ret: (String) -> Unit
    ) {
        val info = MissYouMessageInfo()
        info.text = message
        send(info, referenceMsg, 1057, mCid, ret)
    }

    /**
     * The caller supplies contentType, so one emoji payload can be sent under different content
     * types.
     */
    fun sendEmojiMessage(
        emojiId: Int,
        code: String,
        count: Int,
        contentType: Int,
        mCid: String,
        ret: (String) -> Unit
    ) {
        val info = EmojiMessageInfo()
        info.emojiId = emojiId
        info.code = code
        info.count = count
        send(info, contentType = contentType, cid = mCid, ret = ret)

        //增加好友分数
        val singlePartnerIdBySession =
            ReqChatData.getSinglePartnerIdBySession(mCid)
        // The score update runs right after the send is launched. It does not wait for the send,
        // and it happens whatever the send's outcome.
        getModule<ContactModule>().updateFriendScore(singlePartnerIdBySession)


    }

    /**
     * Used for raw coordinates. name and addressDetail both get the same address string, and the
     * PlaceInfo-only fields (id, type, icon, tier, category) stay at their defaults.
     */
    fun sendPositionMessage(
        latitude: Double,
        longitude: Double,
        addressDetail: String,
        bitmap: Bitmap?,
        url: String,
        mCid: String,
        ret: (String) -> Unit
    ) {
        val info = PositionMessageInfo()
        info.name = addressDetail
        info.longitude = longitude
        info.latitude = latitude
        info.addressDetail = addressDetail
        sendPositionMessage(info, bitmap, url, mCid, ret)
    }

    /**
     * Copies a chosen place into the message. addressDetail becomes null when the place has no
     * addressData.
     */
    fun sendPositionMessage(
        choosePlaceInfo: PlaceInfo, bitmap: Bitmap?, url: String, mCid: String,ret: (String) -> Unit
    ) {
        val info = PositionMessageInfo()
        info.id = choosePlaceInfo.id
        info.type = choosePlaceInfo.placeType
        info.name = choosePlaceInfo.placeName
        info.showTier = choosePlaceInfo.showTier
        info.icon = choosePlaceInfo.icon
        info.categoryType = choosePlaceInfo.categoryType
        info.longitude = choosePlaceInfo.longitude
        info.latitude = choosePlaceInfo.latitude
        info.addressDetail = choosePlaceInfo.addressData?.formattedAddress

        sendPositionMessage(info, bitmap, url, mCid,ret)

    }

    /**
     * Shared tail of both public overloads. It builds a SendPositionMessage object from the
     * prepared fields and invokes it inside a new main-thread coroutine.
     */
    private fun sendPositionMessage(
        message: PositionMessageInfo, bitmap: Bitmap?, url: String, mCid: String,ret: (String) -> Unit
    ) {
        val scope = MainScope()
        scope.launch {
            SendPositionMessage(mCid, url, bitmap, message, ret)()
        }
    }

    /**
     * Converts the group-convener data into its message form and sends it with contentType 1049.
     */
    fun sendConvenerGroup(
        groupConvener: ConvenerGroup,
        mCid: String,
        ret: (String) -> Unit
    ) {
        val defineMsg =
            ConvenerGroupMessageInfo.convenerGroupToConvenerGroupMessageInfo(
                groupConvener
            )
        send(
            defineMsg,
            contentType = 1049,
            cid = mCid,
            ret = ret
        )
    }

    /**
     * Typing notices go through the normal send path, using the TYPING notify type as their
     * contentType.
     */
    fun sendTypingMessage(status: Int, mCid: String, ret: (String) -> Unit) {
        val info = TypingSendMessageInfo()
        info.status = status
        send(info, contentType = NotifyType.TYPING.type, cid = mCid, ret = ret)
    }

    fun sendStickerMessage(stickerInfo: StickerInfo, mCid: String, ret: (String) -> Unit) {
        val info = StickerMessageInfo()
        info.url = stickerInfo.url
        info.name = stickerInfo.name
        // A missing sticker id becomes an empty string and a missing group id becomes 0, so the
        // message never carries nulls for these two fields.
        info.id = stickerInfo.id ?: ""
        info.groupId = stickerInfo.groupId ?: 0L
        send(info, contentType = 1012, cid = mCid, ret = ret)

    }

    /**
     * Fire-and-forget. Nothing is reported back, and the worker quietly does nothing when the
     * session or its last message is missing.
     */
    fun sendLastMessageAckId(cid: String) {
        val scope = MainScope()
        scope.launch {
            sendLastMessageAckIdWork(cid)
        }
    }




    /**
     * Common launcher for single messages. Each call creates its own MainScope, so sends started
     * one after another run as separate coroutines on the main dispatcher.
     */
    private fun send(
        message: BaseMessageInfo,
        referenceMsg: Any?=null,
        contentType: Int,
        cid: String,
        ret: (String) -> Unit
    ) {
        val scope = MainScope()
        scope.launch {
            sendWork(cid, message,referenceMsg, contentType, ret)
        }
    }
    /**
     * Launches sendAtMessageWork. Unlike send, it takes no callback.
     */
    private fun sendAtMessage(
        messageStr: String,
        referenceMsg: Any?=null,
        cid: String,
        mAtUserList: List<GroupMembers>
    ) {
        val scope = MainScope()
        scope.launch {
            sendAtMessageWork(cid, mAtUserList, messageStr,referenceMsg)
        }
    }

    /**
     * @方法 在文本中查找被@的群成员
     */
    private fun fundAtUserInfoByName(text: String, retStatus: (MutableList<GroupMembers>) -> Unit) {
        //先找到@ 然后找到 : 或 \u2005 这个标记
        val patternAt = "@.+?(:|\u2005)"
        val patternAtRegex = Pattern.compile(patternAt)
        val matcherAt = patternAtRegex.matcher(text)
        if (matcherAt.find()) {
            // With no candidate list (null) or an empty one, the result is an empty list, which
            // sends the text as plain text.
            BaseChatViewModel.mAtUserList?.let {
                if (it.isEmpty()) {
                    retStatus.invoke(arrayListOf())
                } else {
                    retStatus.invoke(getAtUserList(text))
                }
            } ?: retStatus.invoke(arrayListOf())
        }else{

            retStatus.invoke(arrayListOf())
        }
    }

    /**
     * Rebuilds the mention list from scratch on every call, using the candidates held in
     * BaseChatViewModel.mAtUserList.
     */
    private fun getAtUserList(text: String): MutableList<GroupMembers> {
        val patternAt = "@.+?(:|\u2005)"
        val patternAtRegex = Pattern.compile(patternAt)
        val matcherAt = patternAtRegex.matcher(text)
        val atsA = ArrayList<GroupMembers>()
        while (matcherAt.find()) {
            // The pattern has one capturing group, so groupCount() is 1 and the loop only reads
            // group(0), the whole match.
            val count = matcherAt.groupCount()
            for (i in 0 until count) {
                val group = matcherAt.group(i)
                for (members in BaseChatViewModel.mAtUserList) {
                    if (group?.contains("@" + members.nickname + "\u2005") == true) {
                        atsA.add(members)
                    }
                }
            }

        }
        return atsA
    }

     //上传图片 获取图片信息
    internal suspend fun uploadImage(thumbnail:String): ImageRet? {
        // Any result other than ApiResult.Success, including failures, becomes null. Callers
        // cannot tell why an upload failed.
        val ret = UploadRepo.uploadImg(thumbnail, ImageUploadProgressListener())
        if (ret is ApiResult.Success) {
            return ret.data
        }else{
            return null
        }

    }

    /**
     * 重发文本消息
     */
    internal  fun reSendTextMessage(mid:String,session: Session){
        // The fully qualified name sends the call to the package-level function of the same name,
        // not to this member.
        val scope = MainScope()
        scope.launch {
            io.cybezo.ui.im.reSendTextMessage(mid, session)
        }
    }

     //发送位置信息失败重发
     internal fun reSendPositionMessage(
        mid: String,
        session: Session,
        positionMessageInfo: PositionMessageInfo
    ){
        // Runs the package-level resend for position messages in a new main-thread coroutine. The
        // already built PositionMessageInfo is passed through unchanged.
        val scope = MainScope()
        scope.launch {
            io.cybezo.ui.im.reSendPositionMessage(mid, session, positionMessageInfo)
        }
    }
    
 /**
  * Launches the reply. The inner call takes a different argument order (media, callback, icon and
  * so on), so it resolves to another replyWhatsUpMessage rather than calling this method again.
  */
 fun replyWhatsUpMessage(
    cid:String,
    replyMsgId: String,
    localMedia: LocalMedia,
    placeName: String,
    icon: String?,
    discoloration: Boolean?,
    addressId: String?,
    latitude: Double,
    longitude: Double,
    ret: (String) -> Unit
) {
    val scope = MainScope()
    scope.launch {
        replyWhatsUpMessage(cid, localMedia, ret, icon, discoloration, addressId,replyMsgId,latitude,longitude,placeName)
    }
}
    
   //发送视频消息
    fun sendVideo(sessionId: String, localMedia: LocalMedia, ret: (String) -> Unit){
        // Public video entry point. It returns immediately, and sendVideoToSession does the work
        // in the launched coroutine.
        val scope = MainScope()
        scope.launch {
            sendVideoToSession(sessionId, localMedia, ret)
        }
    }
    

    /**
     * 发送视频消息 然后更新 这个消息的状态
     * 第一阶段 保存第一帧到本地 然后 转message
     * 第二阶段 上传视频的第一帧图 成功后 编码视频
     * 第三阶段 编码视频 成功后 上传视频
     */
    internal suspend fun sendVideo(
        localMedia: LocalMedia,
        videoInfo: BaseMessageInfo,
        conv: Session,
        chatData: ReqChatData,
        ret: (String) -> Unit
    ) {
        // The retriever is released in finally on both paths. Any exception while reading the
        // first frame turns into a null frame instead of stopping the send.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        val frameAtTime = try {
            mediaMetadataRetriever.setDataSource(localMedia.filePath)
            mediaMetadataRetriever.getFrameAtTime(0)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            mediaMetadataRetriever.release()
        }
        // Without a frame, the message is still stored with an empty thumbnail path. ret receives
        // "", and the media and message are marked 2001 and 2 without any upload. If checkMessage
        // blocks the message, its own state update is the final one.
        if (frameAtTime == null) {
            initVideoMessage(chatData, localMedia, "")
            ret("")
            if (!checkMessage(chatData.clientMsgId, conv)) {
                return
            }
            updateMessageMediaStatus(chatData.clientMsgId, 2001, 2)
            return
        }
        // The frame's size becomes the media size, and later stages read it from localMedia. For
        // example, a 720x1280 frame sets width 720 and height 1280.
        localMedia.width = frameAtTime.width
        localMedia.height = frameAtTime.height
        // The frame is written to disk before it is recycled, because saveFrameFile still reads
        // the bitmap.
        val savePath = saveFrameFile(frameAtTime)
        frameAtTime.recycle()

        // message
        initVideoMessage(chatData, localMedia, savePath)
        // On this path ret gets the thumbnail file path, not the message id.
        ret(savePath)
        val mid = chatData.clientMsgId
        // The record already exists at this point, so a blocked message stays visible with the
        // state that checkMessage set.
        if (!checkMessage(mid, conv)) {
            return
        }

        //uploadThumbnail
        uploadVideoThumbnail(savePath, mid) {
            if (it != null) {
                // Only the two video-carrying types are filled in. Video messages get thumbnail
                // fields, while WhatsUp messages reuse url and picId for the image.
                when (videoInfo) {
                    is VideoMessageInfo -> {
                        videoInfo.thumbnailUrl = it.img?.url
                        videoInfo.thumbnailId = it.img?.imgId
                    }

                    is WhatsUpMessageInfo -> {
                        videoInfo.url = it.img?.url
                        videoInfo.picId = it.img?.imgId
                    }
                }

                chatData.content = videoInfo
                updateContentByMid(chatData.clientMsgId, videoInfo)

                //压缩视频 上传视频
                videoEncode(localMedia.uri, chatData.clientMsgId) { suc, taskResult ->
                    if (suc && taskResult != null) {
                        // After compression succeeds, the width and height are corrected for
                        // rotation, the compressed file uri is recorded, the content is saved
                        // again, and the upload-and-send stage starts. If compression fails, media
                        // status 3001 and message state 2 are stored, and nothing is uploaded.
                        val setVideoWH = setVideoWH(videoInfo, taskResult)
                        //compress success 上传视频
                        val (mWidth, mHeight) = getVideoWH(setVideoWH)
                        updateMediaWHUrl(
                            mWidth,
                            mHeight,
                            taskResult.outputUri?.toString() ?: "",
                            chatData.clientMsgId
                        )
                        //更新视频尺寸 和视频地址


                        // 视频压缩完毕
                        chatData.content = setVideoWH
                        updateContentByMid(chatData.clientMsgId, setVideoWH)
                        sendUploadVideoVideoMessage(
                            chatData.clientMsgId,
                            conv,
                            setVideoWH,
                            chatData
                        )
                    } else {
                        //video compress failed
                        updateMessageMediaStatus(
                            chatData.clientMsgId,
                            3001,
                            2
                        )
                    }
                }
            }
        }
    }
    
/**
 * Note the argument order: the inner package-level function takes sessionId before mid.
 */
internal   fun reSendVideoMessage(mid: String, sessionId: String, videoInfo: BaseMessageInfo){
        val scope = MainScope()
        scope.launch {
            io.cybezo.ui.im.reSendVideoMessage(sessionId, mid, videoInfo)
        }
    }

    /**
     * Mutates videoInfo in place and returns the same object. A rotation of 90 or 270 swaps the
     * encoder's output sides: outWidth 1920 and outHeight 1080 at rotation 90 give width 1080 and
     * height 1920. Types other than the two video types are returned untouched.
     */
    internal fun setVideoWH(
        videoInfo: BaseMessageInfo,
        taskResult: VideoTransPool.TransTask
    ): BaseMessageInfo {
        val globalVideo=videoInfo
        if (taskResult.rotation == 90 || taskResult.rotation == 270) {
            //is horizontal screen
            when (videoInfo) {
                is VideoMessageInfo -> {
                    videoInfo.height = taskResult.outWidth
                    videoInfo.width = taskResult.outHeight
                }
                is WhatsUpMessageInfo -> {
                    videoInfo.height = taskResult.outWidth
                    videoInfo.width = taskResult.outHeight
                }
            }
        } else {
            //is vertical screen
            when (videoInfo) {
                is VideoMessageInfo -> {
                    videoInfo.height = taskResult.outHeight
                    videoInfo.width = taskResult.outWidth
                }
                is WhatsUpMessageInfo -> {
                    videoInfo.height = taskResult.outHeight
                    videoInfo.width = taskResult.outWidth
                }
            }
        }
        return globalVideo
    }

    /**
     * Copies the picked media's width and height into either video type without any rotation
     * handling. Other types are returned unchanged.
     */
    internal fun setVideoWH(
        videoInfo: BaseMessageInfo,
        localMedia: LocalMedia
    ):BaseMessageInfo {
        when (videoInfo) {
            is VideoMessageInfo -> {
                videoInfo.height = localMedia.height
                videoInfo.width = localMedia.width
            }
            is WhatsUpMessageInfo -> {
                videoInfo.height = localMedia.height
                videoInfo.width = localMedia.width
            }
        }
        return videoInfo
    }

    /**
     * Falls back to 200x200 for any message type that is neither VideoMessageInfo nor
     * WhatsUpMessageInfo.
     */
    internal fun getVideoWH(videoInfo: BaseMessageInfo): Pair<Int, Int> {
        var mWidth = 200
        var mHeight = 200
        when (videoInfo) {
            is VideoMessageInfo -> {
                mWidth = videoInfo.width
                mHeight = videoInfo.height
            }
            is WhatsUpMessageInfo -> {
                mWidth = videoInfo.width
                mHeight = videoInfo.height
            }
        }
        return Pair(mWidth, mHeight)
    }

    /**
     * 检查消息的发送规则
     * 返回true 可以继续发送
     * 返回false 不可以发送
     */
    internal suspend fun checkMessage(mid: String, session: Session): Boolean {
        // Privilege is checked before the ban. A conversation that lacks privilege gets state 2
        // and never reaches isBanned. A banned user gets state 5, and isBanned shows its toast.
        when {
            !Privilege.get(session.session.sessionId) -> {
                getModule<MessageModule>().updateMessageState(
                    mid, 2
                )
                return false
            }
            isBanned() -> {
                getModule<MessageModule>().updateMessageState(
                    mid, 5
                )
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * Each frame goes into the temp folder of the cache directory, named with a timestamp plus a
     * UUID so that names do not collide. PNG is lossless, so the quality value 60 has no effect on
     * the output.
     */
    internal fun saveFrameFile(bitmap: Bitmap): String {
        val tempDir =
            BaseApplication.appContext.cacheDir.absolutePath + "/temp"
        val tmp = File(tempDir)
        if (!tmp.exists()) {
            tmp.mkdirs()
        }
        val tempFile =
            "$tempDir/" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png"
        ImageUtils.save(
            bitmap,
            tempFile,
            Bitmap.CompressFormat.PNG,
            60,
            false
        )
        return tempFile
    }

   /**
    * The output goes to dataDir/TempVideo/<uuid>.mp4. mkdirs is harmless when the folder already
    * exists.
    */
   internal fun videoEncode(uri: Uri, mid: String, ret: (Boolean, VideoTransPool.TransTask?) -> Unit) {

        val videoPath = BaseApplication.appContext.dataDir.absolutePath + File.separator + "TempVideo"
        val dirVideo = File(videoPath)
        dirVideo.mkdirs()
        val compressFile =
            File(BaseApplication.appContext.dataDir.absolutePath + File.separator + "TempVideo" + File.separator + UUID.randomUUID() + ".mp4")
        val compressPath: Uri = Uri.fromFile(compressFile)
        // Media status 3000 and message state 1 are set before the encoder starts, so the row
        // shows progress during compression.
        updateMessageMediaStatus(
            mid, 3000, 1
        )
        val instance = VideoTransPool.getInstance(BaseApplication.appContext)
        // The result arrives later through VideoEncodeCallback, which forwards it to ret as a
        // success flag plus the finished task.
        instance.startTrans(uri, compressPath, VideoEncodeCallback(ret))
    }


 /**
  * Although declared suspend, this only launches the upload and returns. A null mid is passed on
  * as an empty string.
  */
 internal suspend fun uploadVideoThumbnail(thumbnail:String,mid: String?,ret: (ImageRet?) -> Unit){
     val scope = MainScope()
     scope.launch {
         io.cybezo.ui.im.uploadVideoThumbnail(mid.orEmpty(), thumbnail, ret)
     }
    }


    /**
     * 一句话解释 发送两次 第一次是本地发送 第二次是上传成功后发送
     */
    internal fun sendUploadVideoVideoMessage(
        mid: String,
        conv: Session,
        videoMessageInfo: BaseMessageInfo,
        chatData: ReqChatData? = null
    ) {

        // Launches the package-level upload-and-send for a compressed video. chatData may be null.
        val scope = MainScope()
        scope.launch {
            io.cybezo.ui.im.sendUploadVideoVideoMessage(mid, videoMessageInfo, chatData)
        }

    }

 /**
  * Order: the media status becomes 4001, the message state becomes 2, and then the current content
  * is saved as JSON so a later resend sees the latest fields.
  */
 internal suspend fun sendVideoFail(mid: String, videoMessageInfo: BaseMessageInfo) {
        getModule<MessageMediaModule>()
            .updateMediaStatus(4001, mid)
        getModule<MessageModule>()
            .updateMessageState(mid, 2)
        val value = Gson().toJson(videoMessageInfo)
        getModule<MessageModule>()
            .updateContentByMid(mid, value)
    }

 /**
  * Launches the flow that stores the final width, height and local video path for the media row.
  */
 internal   fun updateMediaWHUrl(
        mWidth: Int,
        mHeight: Int,
        compressPath: String,
        mid: String
    ) {
        val scope = MainScope()
        scope.launch {
            updateMediaWHUrlFlow( mWidth, mHeight, compressPath, mid)
        }
    }

    private suspend fun initVideoMessage(
        chatData: ReqChatData, localMedia: LocalMedia,thumbnailPath:String
    ) {
        // The media row is inserted before the message row. Both share chatData.clientMsgId as
        // their key.
        val buildMediaMessage = MessageBuilder.buildMediaMessage(chatData.clientMsgId,thumbnailPath, localMedia)
        getModule<MessageMediaModule>()
            .insertMessageMedia(buildMediaMessage)
        getModule<MessageModule>()
            .insertMessage(chatData)

    }

/**
 * Serializes and stores the content in a separate coroutine, so the write may finish after the
 * caller has moved on.
 */
internal fun updateContentByMid(
    mid: String, baseMessageInfo: BaseMessageInfo
) {
    val scope = MainScope()
    scope.launch {
        updateContentByMidFlow(mid, baseMessageInfo)
    }
}
   
/**
 * The inner flow takes mediaStatus first and the id second, the reverse of this method's
 * parameters.
 */
internal fun updateMessageMediaStatus(
    clientMsgId: String, mediaStatus: Int, messageStatus: Int
){
    val scope = MainScope()
    scope.launch {
        updateMessageMediaStatusFlow(mediaStatus, clientMsgId, messageStatus)
    }
}


    /**
     * @方法 发送音频
     * @param cid  sessionid
     * @param localMedia  音频文件
     */
   fun sendVoiceMessage(cid: String, localMedia: LocalMedia, ret: (String) -> Unit) {
        // Thin public alias for sendVoice. The work runs later in a coroutine, and ret is passed
        // through unchanged.
        sendVoice(cid, localMedia, ret)
    }

    /**
     * Launches sendVoiceFlow in a new main-thread coroutine and returns at once.
     */
    private fun sendVoice(
        cid: String, localMedia: LocalMedia, ret: (String) -> Unit
    ) {
        val scope = MainScope()
        scope.launch {
            sendVoiceFlow(cid, localMedia, ret)
        }
    }

    /**
     * 重发音频消息
     */
   internal fun reSendVoiceMessage(mid: String, voiceMessageInfo: VoiceMessageInfo, conv: Session) {
        val scope = MainScope()
        scope.launch {
            // Passing the session before the info matches the other reSendVoiceMessage overload,
            // so this does not call itself.
            reSendVoiceMessage(mid, conv, voiceMessageInfo)
        }
    }

/**
 * Launches sendPhotoWork, so sends started one after another run at the same time. The suspend
 * overload below runs in the caller's coroutine instead.
 */
fun sendPhoto(cid: String, localMedia: LocalMedia, ret: (String) -> Unit){
    val scope = MainScope()
    scope.launch {
        sendPhotoWork(cid,localMedia,ret)
    }
}

   /**
     * @方法 发送图片
     * @param cid  sessionid
     * @param localMedia  image mime width height availablePath compressPath realPath
     */
   internal suspend fun sendPhoto(
        cid: String,
        localMedia: LocalMedia,
        conv: Session,
        image: ImageMessageInfo,
        chatData: ReqChatData,
        ret: (String) -> Unit
    ) {
        // Stores the media row and message first and reports the id before uploading. If
        // checkMessage blocks the message, nothing is uploaded and the record keeps the state that
        // checkMessage set.
        val mid = chatData.clientMsgId

        //插入到数据库
        //构造第一本地消息
        val buildMediaMessage =
            MessageBuilder.buildMediaMessage(mid,"",localMedia)
        getModule<MessageMediaModule>().insertMessageMedia(buildMediaMessage)
        getModule<MessageModule>().insertMessage(chatData)
        ret(mid)
        if (!checkMessage(mid, conv)) {
            return
        }
        // State 1 is set only after the checks pass. Every later branch either sends or sets state
        // 2.
        getModule<MessageModule>().updateMessageState(
            mid, 1
        )

        // The compressed file is used only when localMedia says it is compressed and has a
        // non-empty compressPath. Otherwise availablePath is uploaded.
        val path =
            if (localMedia.isCompressed && !localMedia.compressPath.isNullOrEmpty()) localMedia.compressPath
            else localMedia.availablePath


        // 开始上传
        val ret = UploadRepo.uploadImg(path, ImageUploadProgressListener())
        // From here on ret is the upload result, which shadows the callback parameter of the same
        // name. The callback was already called above.
        if (ret is ApiResult.Success) {
            val picId = ret.data.img?.imgId
            // The message is sent only when the server returned an image id. A successful response
            // without one is stored with state 2.
            if (picId != null) {
                image.picId = picId
                image.url = ret.data.img?.url
                val value = Gson().toJson(image)
                getModule<MessageModule>().updateContentByMid(mid, value)
                getModule<MessageModule>().sendMsg(mid, chatData)
            } else {
                // Content is saved even when sending stops, so a later reSendPhoto has the current
                // image fields.
                getModule<MessageModule>().updateMessageState(
                    mid, 2
                )
                val value = Gson().toJson(image)
                getModule<MessageModule>().updateContentByMid(mid, value)
            }
        } else {
            // 上传图片失败
            ToastUtils.showAppToast(i18n("common_operation_failed_toast"))
            // Only the upload-failure branch shows a toast. The missing-id branch above stops
            // silently.
            getModule<MessageModule>().updateMessageState(
                mid, 2
            )

            val imageEntityJson = Gson().toJson(image)
            getModule<MessageModule>().updateContentByMid(
                mid, imageEntityJson
            )

        }
    }



   
    internal fun reSendPhoto(
        mid: String,
        sessionId: String,
        imageBean: ImageMessageInfo,
        conv: Session
    ) {
        // Launches reSendPhotoBlock with the stored image data. Note its argument order: the
        // session comes before the image.
        val scope = MainScope()
        scope.launch {
            reSendPhotoBlock(mid, sessionId, conv, imageBean)
        }
    }


    /**
     * 重新发送消息
     */
    fun retry(mid: String, sessionId: String) {
        // Launches retryWork, which checks the privilege and ban state again before asking
        // MessageModule to retry.
        val scope = MainScope()
        scope.launch {
            retryWork(mid, sessionId)
        }
    }

    // Stores and sends one message of [contentType] in conversation [cid]; [ret] gets its local id.
    private suspend fun sendWork(
        cid: String,
        message: BaseMessageInfo,
        referenceMsg: Any?,
        contentType: Int,
        ret: (String) -> Unit
    ) {
        // A missing conversation ends the send without calling ret.
        val conv = getModule<SessionModule>().getConversation(cid) ?: return
        // If the send is blocked, the message is stored but not sent: state 5 when banned,
        // otherwise 2. isBanned(false) checks again without a second toast. ret still gets the
        // local id so the caller can show the row.
        if (!Privilege.get(conv.session.sessionId) || isBanned()) {
            val chatData = MessageBuilder.buildMessage(message, referenceMsg, contentType, conv)
            getModule<MessageModule>().insertMessage(chatData, if (isBanned(false)) 5 else 2)
            ret(chatData.clientMsgId)
            return
        }
        val chatData = MessageBuilder.buildMessage(message, referenceMsg, contentType, conv)
        // ret receives whatever sendMsg returns for the newly built message.
        ret(getModule<MessageModule>().sendMsg(chatData))
    }

    // Sends a group text that mentions [atUserList]; the all-members entry mentions everyone.
    private suspend fun sendAtMessageWork(
        cid: String,
        atUserList: List<GroupMembers>,
        messageStr: String,
        referenceMsg: Any?
    ) {
        val conv = getModule<SessionModule>().getConversation(cid) ?: return
        // Keyed by userId, so duplicates from getAtUserList collapse into one entry. The map keeps
        // first-seen order.
        val atMap = LinkedHashMap<Long, AtUserInfo>()
        atUserList.forEach { member ->
            atMap[member.userId] = AtUserInfo().apply {
                userId = member.userId
                nickname = member.nickname ?: ""
                // atAll is true only for the entry equal to ImAtSelectUserFragment.allUser. Every
                // other member gets false.
                atAll = member == ImAtSelectUserFragment.allUser
            }
        }
        val chatData = MessageBuilder.buildAtMessage(messageStr, referenceMsg, conv, atMap)
        // The message is built before the check, so a blocked mention is stored with state 5 when
        // banned and 2 otherwise, the same as sendWork.
        if (!Privilege.get(conv.session.sessionId) || isBanned()) {
            getModule<MessageModule>().insertMessage(chatData, if (isBanned(false)) 5 else 2)
            return
        }
        getModule<MessageModule>().sendMsg(chatData)
    }

    // Tells the server the last message of [cid] was read, and keeps that time locally.
    private suspend fun sendLastMessageAckIdWork(cid: String) {
        val session = getModule<SessionModule>().getSessionBySessionId(cid) ?: return
        // An empty conversation has no last message, so no ACK is sent and the ack time is not
        // updated.
        val last = IMMgr.db.messageDao().getLastMsgBySid(cid) ?: return
        // The ACK carries the session id and type, plus the last message's msgSeq and msgType, as
        // a plain map.
        IMMgr.msgHub.sendMsg(
            MsgType.ACK, mapOf(
                "sessionId" to cid,
                "sessionType" to session.sessionType,
                "lastMsgId" to last.msgSeq,
                "contentType" to last.msgType,
            )
        )
        // The local ack time is updated after the send call, however the server responds.
        getModule<SessionModule>().updateLastMsgAckTime(cid)
    }

    // Sends one picked image into conversation [cid]: builds its content, then uploads and sends.
    private suspend fun sendPhotoWork(cid: String, localMedia: LocalMedia, ret: (String) -> Unit) {
        // A missing conversation ends the send silently, and ret is never called.
        val conv = getModule<SessionModule>().getConversation(cid) ?: return
        val imageInfo = ImageMessageInfo()
        imageInfo.width = localMedia.width
        imageInfo.height = localMedia.height
        imageInfo.size = localMedia.size
        // Only width, height and size are known at this point. The picId and url are filled in
        // after the upload in sendPhoto.
        val chatData = MessageBuilder.buildImgMessage(imageInfo, conv)
        sendPhoto(cid, localMedia, conv, imageInfo, chatData, ret)
    }

    // Sends a failed message again when the conversation may still be written to.
    private suspend fun retryWork(mid: String, sessionId: String) {
        val conv = getModule<SessionModule>().getConversation(sessionId) ?: return
        // checkMessage records the reason for a block, so a retry that stops here leaves the
        // message in state 2 or 5.
        if (!checkMessage(mid, conv)) return
        getModule<MessageModule>().retry(mid)
    }


internal fun isBanned(isShowToast: Boolean = true): Boolean {
        //禁言接口
        val userData = UserCenter.getInstance(BaseApplication.appContext).getBannedData(3)
        // For example, endTime 1000 ms in the future is banned, and endTime equal to now is not.
        if (userData != null && userData.endTime > System.currentTimeMillis()) {
            if (isShowToast) {
                ToastUtils.showAppToast(i18n("rcp_im_upal_limit_toast"))
            }
            return true
        }
        return false
    }

    //好友接口
    private suspend fun isFriend(userId: Long): Boolean {
        // A missing contact counts as not a friend.
        val entity = getModule<ContactModule>().getContactById(userId)
        return entity != null && entity.relation == UserRelation.Friend.value
    }
    
    
    fun getUri(context: Context, url: String): Uri? {
        val file = File(url)
        return try {
            // The FileProvider authority depends on BuildConfig.isNotCN. Both must match a
            // provider declared in the app's manifest.
            val authority = if (BuildConfig.isNotCN){"io.telnonor.lite.file_provider"}else{"cn.telnonor.main.file_provider"}
            // FileProvider throws when the file is outside the configured paths. Any exception
            // here gives null instead.
            FileProvider.getUriForFile(context, authority, file)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

  /**
   * Hands the text and session to MessageModule to store as a local system message. Callers pass
   * i18n keys, as in isShowMessage.
   */
  suspend  fun sendLocalSysMessage(message: String, conv: SessionEntity){
        getModule<MessageModule>().sendLocalSysMessage(
            message, conv
        )

    }

    /**
     * 发送群相册分享
     */
   suspend fun sendShareNowAlbumMessage(
        context: Context,
        nowMsg: NowLocationResult,
        contentType: Int,
        shareSessionList: List<SessionEntity>,
        shareContactList: List<ContactEntity>
    ) {
        // Sessions are not deduplicated. A conversation that is in shareSessionList and also
        // reached through a contact gets the share twice.
        val sessionList = ArrayList<SessionEntity>()
        sessionList.addAll(shareSessionList)
        val session = getModule<SessionModule>()
        // A contact whose single conversation cannot be found or created is skipped.
        shareContactList.forEach {
            val conv = session.querySingleConv(
                it.uid, it.nickname ?: "", it.avatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        // Without a logged-in user nothing is sent, although the conversation lookups above have
        // already run.
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            val nowAlbumInfo1 = NowShareInfo()
            nowAlbumInfo1.sharerNickname = currUser.profile.nickname
            nowAlbumInfo1.shareUserId = nowMsg.userId
            nowAlbumInfo1.sharedNickname = nowMsg.nickname
            nowAlbumInfo1.shareContentId = nowMsg.emotionDataId
            // emotionType 2 shares the video cover image, and any other type shares bgImg.
            nowAlbumInfo1.content = if (nowMsg.emotionType == 2) nowMsg.videoCoverImgUrl
            else nowMsg.bgImg
            nowAlbumInfo1.emotionType = nowMsg.emotionType
            // The same NowShareInfo instance is handed to every send, and each send runs in its
            // own coroutine. Callbacks are ignored.
            sessionList.forEach {
                send(nowAlbumInfo1, contentType = contentType, cid = it.sessionId) { }
            }
        }
    }

    /**
     * 发送群与相册分享
     */
    suspend fun sendShareNowWithAlbumMessage(
        context: Context,
        nowMsg: NowLocationResult,
        contentType: Int,
        groups: List<GroupEntity>,
        shareContactList: List<ContactEntity>
    ) {
        // Same as sendShareNowAlbumMessage, except the targets come only from contacts and groups,
        // with no ready-made session list.
        val sessionList = ArrayList<SessionEntity>()
        val session = getModule<SessionModule>()
        shareContactList.forEach {
            val conv = session.querySingleConv(
                it.uid, it.nickname ?: "", it.avatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        // Each group is resolved to its conversation from its id, owner, name and avatar. Groups
        // without a conversation are skipped.
        groups.forEach {
            val conv = session.queryGroupConv(
                it.groupId, it.ownerId, it.groupName ?: "", it.groupAvatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            val nowAlbumInfo1 = NowShareInfo()
            nowAlbumInfo1.sharerNickname = currUser.profile.nickname
            nowAlbumInfo1.shareUserId = nowMsg.userId
            nowAlbumInfo1.sharedNickname = nowMsg.nickname
            nowAlbumInfo1.shareContentId = nowMsg.emotionDataId
            nowAlbumInfo1.content = if (nowMsg.emotionType == 2) nowMsg.videoCoverImgUrl
            else nowMsg.bgImg
            nowAlbumInfo1.emotionType = nowMsg.emotionType
            sessionList.forEach {
                send(nowAlbumInfo1, contentType = contentType, cid = it.sessionId) { }
            }
        }
    }


    /**
     * 发送活动分享消息到会话和好友
     */
   suspend fun sendShareEventMessage(
        eventMessageInfo: EventMessageInfo,
        context: Context,
        shareSessionList: List<SessionEntity>,
        shareContactList: List<ContactEntity>
    ) {
        // Collects the target sessions the same way as the album share, with no deduplication.
        val sessionList = ArrayList<SessionEntity>()
        sessionList.addAll(shareSessionList)
        val session = getModule<SessionModule>()
        shareContactList.forEach {
            val conv = session.querySingleConv(
                it.uid, it.nickname ?: "", it.avatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            // Each target gets the same EventMessageInfo under contentType 1046. The context is
            // only used for the logged-in check.
            sessionList.forEach {
                send(
                    eventMessageInfo,
                    contentType = 1046,
                    cid = it.sessionId
                ) { }
            }
        }
    }

    /**
     * 发送组团消息
     */
   suspend fun sendConvenerGroupMessage(
        groupConvener: ConvenerGroup,
        context: Context,
        shareSessionList: List<SessionEntity>,
        shareContactList: List<ContactEntity>
    ) {

        // Target collection matches the other share methods.
        val sessionList = ArrayList<SessionEntity>()
        sessionList.addAll(shareSessionList)
        val session = getModule<SessionModule>()
        shareContactList.forEach {
            val conv = session.querySingleConv(
                it.uid, it.nickname ?: "", it.avatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            // Goes through sendConvenerGroup, which converts the data again for each session.
            sessionList.forEach {
                sendConvenerGroup(
                    groupConvener,
                    it.sessionId
                ) { }
            }
        }
    }

    /**
     * uri转成url  Transferred to 分享图片    发送图片 转存到本地手机发送
     */
  suspend  fun sendSharePhotoMessageByUri(
        uri: Uri,
        context: Context,
        shareSessionList: List<SessionEntity>,
        shareContactList: List<ContactEntity>? = null
    ) {
        // Flow: resolve the uri to a file, decode it for its size, save a copy when needed, check
        // the size, then send to each session one after another.
        val sessionList = ArrayList<SessionEntity>()
        sessionList.addAll(shareSessionList)
        val session = getModule<SessionModule>()
        shareContactList?.forEach {
            val conv = session.querySingleConv(
                it.uid, it.nickname ?: "", it.avatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            val realPath = UriUtils.uri2File(uri)?.absolutePath
            var file = FileUtils.getFileByPath(realPath)
            // decodeFile gives null when the uri has no file path or the file cannot be decoded,
            // which leads to the ImageDecoder fallback below.
            var bitmap = BitmapFactory.decodeFile(file?.absolutePath)

            if (bitmap == null) {
                val source =
                    ImageDecoder.createSource(context.contentResolver, uri)
                // ImageDecoder reads straight from the content resolver (API 28 and later). The
                // copy gives a mutable ARGB_8888 bitmap that can be saved to a file.
                bitmap = ImageDecoder.decodeBitmap(source).copy(
                    Bitmap.Config.ARGB_8888, true
                )
                // The decoded image is saved to a new file, and that file replaces the one
                // resolved from the uri, which may have been null.
                val bitmapPath = FileUtil.saveBitmapToSDCard(bitmap, file?.name)
                file = File(bitmapPath)
            }

            // No file means nothing can be uploaded, so all targets are skipped.
            if (file == null) {
                return
            }
            val fileSize = file.length()
            // Integer division rounds down. A 20.9 MB file gives 20 and passes, while 21 MB gives
            // 21 and is rejected with a toast.
            val sizeMb = fileSize / (1024 * 1024)
            if (sizeMb > 20) {
                i18n("im_image_size_large_toast").toast()
                return
            }
            val localMedia = LocalMedia()
            localMedia.realPath = file.absolutePath
            localMedia.path = file.absolutePath
            localMedia.size = file.length()
            localMedia.width = bitmap?.width ?: 0
            localMedia.height = bitmap?.height ?: 0
            // The MIME type is always set to JPEG, whatever the real format. Only the size fields
            // come from the decoded bitmap.
            localMedia.mimeType = "image/jpeg"
            bitmap?.recycle()
            bitmap = null
            sessionList.forEach {
                // A session without a conversation is skipped; the sessions after it still get
                // the message.
                val conv = session.getConversation(it.sessionId) ?: return@forEach
                val imageInfo = ImageMessageInfo()
                imageInfo.width = localMedia.width
                imageInfo.height = localMedia.height
                imageInfo.size = localMedia.size
                val buildImgMessage = MessageBuilder.buildImgMessage(imageInfo, conv)
                // The suspend sendPhoto runs here directly, so each session's upload finishes
                // before the next session starts. The same file is uploaded once per session.
                sendPhoto(it.sessionId, localMedia, conv, imageInfo, buildImgMessage) { }
            }
        }
    }

    /**
     * 获取视频时间
     * @param videoPath 视频路径
     */
    private fun getVideoDuration(videoPath: String): Long {
        // Returns 0 on any failure, including missing duration metadata, because the
        // NullPointerException from !! is caught below.
        var result = 0L
        val retriever = MediaMetadataRetriever()
        try {
            // 设置多媒体数据源
            retriever.setDataSource(videoPath)

            // 获取播放时长（毫秒）
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            result = duration!!.toLong()
        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            //释放资源
            retriever.release()
        }
        return result
    }

    /**
     * 将uri地址转换成url 然后发送    Share a photo. Send videos  forwarding chat videos
     */
    suspend fun sendShareVideoMessageByUri(
        uri: Uri,
        context: Context,
        shareSessionList: List<SessionEntity>,
        shareContactList: List<ContactEntity>? = null,
        canntUploadCallBack: (Boolean) -> Unit
    ) {
        // Target collection matches the photo share. The callback is called only when the video is
        // too long.
        val sessionList = ArrayList<SessionEntity>()
        sessionList.addAll(shareSessionList)
        val session = getModule<SessionModule>()
        shareContactList?.forEach {
            val conv = session.querySingleConv(
                it.uid, it.nickname ?: "", it.avatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            // The video is sent only when the uri resolves to an existing file. Otherwise the
            // method returns quietly without calling the callback.
            val realPath = UriUtils.uri2File(uri)?.absolutePath
            val file = FileUtils.getFileByPath(realPath)
            if (file != null && file.exists()) {
                val videoDuration = getVideoDuration(file.absolutePath)
                // 1000 + 60 * 2000 = 121000 ms. A 121000 ms video passes, while 121001 ms is
                // rejected.
                val maxDuration = (1000 + 60 * 2000).toLong()
                if (videoDuration > maxDuration) {
                    i18nArgs("im_video_max_toast", 2).toast()
                    canntUploadCallBack(false)
                    return
                }
                // One LocalMedia is shared by all targets. sendVideo overwrites its width and
                // height from the first frame on each pass.
                val localMedia = LocalMedia()
                localMedia.realPath = file.absolutePath
                localMedia.path = file.absolutePath
                localMedia.size = file.length()
                localMedia.mimeType = "video/mp4"
                localMedia.duration = videoDuration
                sessionList.forEach {
                    // As with photo sharing, a session without a conversation is skipped and the
                    // remaining sessions are still sent to.
                    val conv = session.getConversation(it.sessionId) ?: return@forEach
                    val videoInfo = VideoMessageInfo()
                    videoInfo.width = localMedia.width
                    videoInfo.height = localMedia.height
                    videoInfo.size = localMedia.size
                    videoInfo.duration = localMedia.duration
                    val buildVideoMessage = MessageBuilder.buildVideoMessage(videoInfo, conv)
                    // sendVideo suspends only until the local record and thumbnail exist. The
                    // thumbnail upload, compression and upload then continue in their own
                    // coroutines, so the targets overlap.
                    sendVideo(
                        localMedia, videoInfo, conv, buildVideoMessage
                    ) { }
                }
            }
        }
    }

  suspend  fun sendSharePhotoMessage(
        path: String,
        context: Context,
        shareSessionList: List<SessionEntity>,
        shareContactList: List<ContactEntity>? = null,
        groupList: List<GroupEntity>? = null
    ) {

        // Targets come from sessions, contacts and groups, with no deduplication.
        val sessionList = ArrayList<SessionEntity>()
        sessionList.addAll(shareSessionList)
        val session = getModule<SessionModule>()
        shareContactList?.forEach {
            val conv = session.querySingleConv(
                it.uid, it.nickname ?: "", it.avatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        groupList?.forEach {
            val conv = session.queryGroupConv(
                it.groupId, it.ownerId, it.groupName ?: "", it.groupAvatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        val currUser = UserCenter.getInstance(context).currUser
        if (currUser != null) {
            val file = FileUtils.getFileByPath(path)
            // A file that cannot be decoded leaves width and height at 0, but the share still goes
            // out.
            val bitmap = BitmapFactory.decodeFile(path)
            val localMedia = LocalMedia()
            localMedia.realPath = path
            localMedia.path = path
            localMedia.size = file.length()
            localMedia.width = bitmap?.width ?: 0
            localMedia.height = bitmap?.height ?: 0
            localMedia.mimeType = "image/jpeg"
            // The bitmap is only needed for its size and is recycled before any send starts.
            bitmap?.recycle()
            // Uses the non-suspend sendPhoto, so every session's upload runs in its own coroutine
            // at the same time, unlike sendSharePhotoMessageByUri.
            sessionList.forEach {
                sendPhoto(it.sessionId, localMedia) { }
            }
        }
    }


   suspend fun sendShareTextMessage(
        message: String,
        shareSessionList: List<SessionEntity>,
        shareContactList: List<ContactEntity>? = null,
    ) {
        // Sessions and contacts are merged as in the other share methods.
        val sessionList = ArrayList<SessionEntity>()
        sessionList.addAll(shareSessionList)
        val session = getModule<SessionModule>()
        shareContactList?.forEach {
            val conv = session.querySingleConv(
                it.uid, it.nickname ?: "", it.avatar
            )
            if (conv != null) {
                sessionList.add(conv.session)
            }
        }
        sessionList.forEach {
            // groupId and ownerId are null, so group sessions get plain text too, and "@" in the
            // message is not turned into mentions.
            sendTextMessage(message, null, it.sessionId, null,null) { }
        }

    }

    /**
     * Returns a fixed sticker whose id, url and group id depend on BuildConfig.EnvName. DEV, TEST
     * and BETA have their own values, and any other name uses the last branch.
     */
    fun getSayHiStickerInfo(): StickerInfo {
        val info = StickerInfo()
       when(BuildConfig.EnvName){
           "DEV"->{
               info.id = "9ad18847-80ee-4134-b1d2-a19e1a98e9a0"
               info.url = "https://cdn1.example/i/20230704/0/1/4/01463b5ca1ca4c38a012386091575abf.png"
               info.name = "Sticker"
               info.groupId = 8L
           }
           "TEST"->{
               info.id = "00aa59d7-31da-4f49-bc16-966e21003b16"
               info.url = "https://cdn1.example/i/20231225/e/e/8/ee808ce249374849a44cadb1105cec3e.gif"
               info.name = "Sticker"
               info.groupId = 8L
           }
           "BETA"->{
               info.id = "5e2024bc-592b-43ca-ba07-c0ba0c79a991"
               info.url = "https://cdn2.example/i/20231225/b/4/e/b4e45348fffc4229846faaf0a672114e.gif"
               info.name = "Sticker"
               info.groupId = 1L
           }
           else->{
               info.id = "a7522eb4-bc6c-4ba5-9142-11cdb3c12216"
               info.url = "https://cdn3.example/i/20231228/9/8/f/98fa580a7acb43778d3c953ac095a519.gif"
               info.name = "Sticker"
               info.groupId = 1L
           }
       }

        return info
    }


    suspend fun toSayHi(userId: Long, callbackBeforeOpen: (() -> Unit)? = null) {
        // Stops without opening the chat when the contact is unknown or its single conversation
        // cannot be obtained.
        val entity = getModule<ContactModule>().getContactById(userId) ?: return
        val sessionModule = getModule<SessionModule>()

        val session = sessionModule.querySingleConv(
            entity.uid, entity.nickname ?: "", entity.avatar
        ) ?: return
        // The greeting is sent only once per contact, and only when the relation is not 2. The
        // sayHi flag is saved right after the send is launched, whatever the send's outcome.
        if (!entity.sayHi && entity.relation != 2) {
            sendStickerMessage(getSayHiStickerInfo(), session.session.sessionId) { }
            //更新下 contact 表的sayHi 字段
            getModule<ContactModule>().updateUserSayHi(true, userId)
            // Checks whether a stranger notice should be added to this conversation.
            isShowMessage(session)
        }
        // The callback runs just before the chat opens, whether or not a greeting was sent.
        callbackBeforeOpen?.invoke()
        IMChatFragment.startChatFragment(session.session.sessionId)
    }


  suspend  fun isShowMessage(
        session: Session
    ) {
        // The contact is looked up by the session's groupId. A missing contact or a non-friend
        // relation counts as a stranger.
        val groupId = session.session.groupId
        val contactData =
            getModule<ContactModule>().getContactById(groupId)
        //陌生人判定
        if (contactData == null || contactData.relation != UserRelation.Friend.value) {
            // The notice is added only when the conversation has exactly 0 messages. Any other
            // count adds nothing.
            val messageTotal = getModule<MessageModule>()
                .getMessageTotal(session.session.sessionId)
            // A null profile or membership counts as not a member, so the second key is used.
            val kycMember = UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember()
            when (messageTotal) {
                0 -> {
                        if (kycMember == true) {
                        sendLocalSysMessage("im_stranger_max5", session.session)
                    }else{
                        sendLocalSysMessage("im_stranger_max2", session.session)
                    }

                }
            }
        }
    }

}
