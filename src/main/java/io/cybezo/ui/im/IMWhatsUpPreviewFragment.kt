/*
 * Shows one "whats up" message full screen and lets its sender save the media to the album.
 * initView reads clientMsgId from the arguments, then handleData loads the message and calls
 * showData. showData parses the JSON content into whatsUpMessageInfo, shows the image or a looping
 * video, and picks the from/reply note by whether the current user sent it. getImageUrl, isVideo
 * and getVideoUrl check local files on the message's mediaData first and fall back to the parsed
 * info, so the message must be loaded before they run. A withdraw notification for this message
 * closes the page. Back-stack changes and onPause/onResume decide whether the video pauses or
 * resumes.
 */
package io.cybezo.ui.im

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.linkedin.android.litr.analytics.TrackTransformationInfo
import com.luck.picture.lib.entity.LocalMedia
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyType
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.model.Message
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentImWhatsUpPreviewBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.downloadImageAsBitmap
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.TimeUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.ui.takePicture.video.VideoAddWatermarkListener
import io.cybezo.ui.takePicture.video.VideoSaveWatermarkManger
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * im whats up detail
 */
class IMWhatsUpPreviewFragment : BaseTelnonorFragment<FragmentImWhatsUpPreviewBinding>(),
    FragmentManager.OnBackStackChangedListener {
    private val layoutRes = R.layout.fragment_im_whats_up_preview

    override fun getLayout(): Int {
        return layoutRes
    }

    /**
     * Read once in initView; a missing argument becomes an empty string, which matches no message
     * and closes the page in handleData.
     */
    private lateinit var clientMsgId: String
    private var mContactEntity: ContactEntity? = null
    /**
     * Stays null until handleData finds the message; showData, getImageUrl and getVideoUrl use it
     * with !!, so they must only run after that.
     */
    var message: Message? = null
    private var whatsUpMessageInfo: WhatsUpMessageInfo? = null
    private val gsyVideoOptionBuilder: GSYVideoOptionBuilder by lazy {
        GSYVideoOptionBuilder()
    }

    /**
     * Starts true, so video first plays muted; onPrepared pushes the current value to the player
     * manager, so a toggle made before preparation still applies.
     */
    var isNeedMute = true
    /**
     * Cleared by onBackStackChanged when another entry is on top, so onResume does not restart
     * video behind a covering page.
     */
    var isSelfFragment = true
    /**
     * Holds only the remote video download, so onDestroyView can cancel it.
     */
    private var downloadJob: Job? = null

    override fun initView() {
        super.initView()
        clientMsgId = arguments?.getString("clientMsgId") ?: ""
        mBinding?.apply {
            mStatusBar.setPadding(0, ImmersionBar.getStatusBarHeight(this@IMWhatsUpPreviewFragment), 0, 0)
        }
        GSYVideoType.setShowType(GSYVideoType.SCREEN_MATCH_FULL)
    }

    override fun initListener() {
        super.initListener()
        mBinding?.apply {
            imageClose.singleClick {
                finish()
            }
            publishRootView.singleClick {
                finish()
            }
            ivMoreAction.singleClick {
                checkPermissions()
            }
            // For video, pressing anywhere on the overlay pauses and lifting resumes; returning
            // true consumes every event. For images, returning false lets the touch pass through,
            // and isVideo is also false while the message is still loading.
            viewVideoTouch.setOnTouchListener { _, event ->
                if (!isVideo()) return@setOnTouchListener false        //如果不是视频，就不执行操作。false不拦截事件
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        videoPlayer.pause()
                    }

                    MotionEvent.ACTION_UP -> {
                        videoPlayer.resume()
                    }

                    else -> {

                    }
                }
                return@setOnTouchListener true
            }
            // Changes the flag, the live player and the icon together so the three always agree.
            mIvSwitchSound.singleClick {
                isNeedMute = !isNeedMute
                videoPlayer.setNeedMute(isNeedMute)
                mIvSwitchSound.setImageResource(if (isNeedMute) R.mipmap.ic_close_sound else R.mipmap.ic_open_sound)
            }
        }

        // Collects for as long as the launched scope lives, and closes the page when a withdraw
        // notification carries this page's clientMsgId. It throws if NotifyModule is not
        // registered in IMMgr.
        launch {
            val notifyClass = NotifyModule::class
            if (!IMMgr.moduleMap.containsKey(notifyClass)) {
                CTLog.e("GETModule", "no module:$notifyClass")
                throw RuntimeException("no module:$notifyClass reg")
            }
            val notifyModule = IMMgr.moduleMap[notifyClass] as NotifyModule
            notifyModule.regNotifyDataFlow<Message>(NotifyType.WITHDRAW_SPECIAL_MSG.type).collect { withdrawn ->
                if (withdrawn.message.clientMsgId == clientMsgId) {
                    finish()
                }
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        val messageClass = MessageModule::class
        if (!IMMgr.moduleMap.containsKey(messageClass)) {
            CTLog.e("GETModule", "no module:$messageClass")
            throw RuntimeException("no module:$messageClass reg")
        }
        val messageModule = IMMgr.moduleMap[messageClass] as MessageModule
        // A null result (unknown or empty id) closes the page and returns before showData and the
        // back-stack listener are set up.
        val msg = messageModule.getMsgByClientMsgId(clientMsgId)
        if (msg == null) {
            finish()
            CTLog.e("message is null")
            return
        }
        message = msg
        showData()

        // Registered only after showData, so onBackStackChanged always sees a loaded message;
        // onDestroyView removes it.
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
    }

    private fun showData() {
        // If the sender's uid differs from the current user's id, the message is treated as
        // received: the publish view and a "from" note appear. Otherwise it is the user's own
        // message: the save action appears and the receiver's name is fetched for the "reply"
        // note.
        if (message!!.user?.uid != context?.let { UserCenter.getInstance(it).currUser?.id }) {
            mBinding?.publishRootView?.visibility = View.VISIBLE
            mBinding?.tvMessage?.visibility = View.VISIBLE
            mBinding?.fromMessageText?.text = i18nArgs("wu_from_note", message!!.user?.showUserName ?: "")
            mBinding?.mPublishView?.visibility = View.VISIBLE
            mBinding?.mPublishView?.playAnimation()
        } else {
            mBinding?.ivMoreAction?.visibility = View.VISIBLE
            getUserInfo(message!!.message.receiverId)
        }
        // Must be stored before any URL lookup below, because getImageUrl and isVideo fall back to
        // this info when mediaData is null.
        val getFromJson = Gson().fromJson(message!!.message.content, WhatsUpMessageInfo::class.java)
        whatsUpMessageInfo = getFromJson
        //加载用户头像
        mBinding?.apply {
            imageAvatar.setData(0, message!!.user?.avatar ?: "", message!!.user?.nickname ?: "", false, false)
            userNameTv.text = message!!.user?.showUserName
            //加载位置Icon
            getFromJson.iconUrl?.apply {
                if (isNotEmpty()) {
                    addressImage.whiteTint(getFromJson.changeColor ?: false)
                    addressImage.load(this) {
                        this.placeholder(R.mipmap.ic_im_chat_whatsup_location)
                        error(R.mipmap.ic_im_chat_whatsup_location)
                    }
                }
            }
            // The loading animation stays up for video until onPrepared hides it; for images it is
            // hidden at the end of this method.
            loadBigImage.visibility = View.VISIBLE
            loadBigImage.playAnimation()
            //加载publish
            tvTime.text = TimeUtils.formatHistoryTime(message!!.message.createAt)
            locationText.text = getFromJson.placeName
            //加载内容
            mIvBigImage.load(getImageUrl()) {
                this.centerCrop()
                apply(
                    RequestOptions().transform(
                        CenterCrop(), RoundedCorners(24f.toPX)
                    )
                )
            }
            mIvBigImage.visibility = View.VISIBLE

            //如果是视频
            if (isVideo()) {
                // The sound toggle appears for any video, but the player is only built and started
                // when a video URL resolves to a non-empty string.
                mBinding!!.mIvSwitchSound.visibility = View.VISIBLE
                val videoUrl = getVideoUrl()
                if (videoUrl.isNotEmpty()) {
                    mBinding!!.viewVideoTouch.visibility = View.VISIBLE
                    mBinding!!.videoPlayer.isLooping = true
                    mBinding!!.videoCardView.visibility = View.VISIBLE
                    mBinding!!.videoPlayer.setVideoThumbUrl(getImageUrl(), 24f)
                    gsyVideoOptionBuilder
                        .setIsTouchWiget(false)
                        .setUrl(videoUrl)
                        .setCacheWithPlay(true)
                        .setRotateViewAuto(false)
                        .setLooping(true)
                        .setLockLand(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(false)
                        .setVideoAllCallBack(object : GSYSampleCallBack() {
                            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                                super.onStartPrepared(url, *objects)
                            }

                            // Runs once the stream is ready: it applies the mute flag, syncs the
                            // icon with what the manager actually holds, and drops the loading
                            // animation.
                            override fun onPrepared(url: String, vararg objects: Any?) {
                                GSYVideoManager.instance().isNeedMute = isNeedMute
                                mBinding!!.mIvSwitchSound.setImageResource(if (GSYVideoManager.instance().isNeedMute) R.mipmap.ic_close_sound else R.mipmap.ic_open_sound)
                                mBinding!!.loadBigImage.visibility = View.GONE
                            }
                        }).build(mBinding!!.videoPlayer)
                    mBinding!!.videoPlayer.startPlayLogic()
                }
            } else {
                loadBigImage.visibility = View.GONE
            }
        }
    }

    private fun startPlayVideo() {
        mBinding!!.videoPlayer.startPlayLogic()
    }

    /**
     * Loads the contact asynchronously; saveImage later reads mContactEntity for its reply note
     * and uses an empty name if this has not finished. It throws if ContactModule is missing.
     */
    private fun getUserInfo(userId: Long) {
        launch {
            val contactClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(contactClass)) {
                CTLog.e("GETModule", "no module:$contactClass")
                throw RuntimeException("no module:$contactClass reg")
            }
            val contactModule = IMMgr.moduleMap[contactClass] as ContactModule
            mContactEntity = contactModule.getContactById(userId)
            mBinding!!.fromMessageText.text = i18nArgs("wu_reply_note", mContactEntity?.showUserName ?: "")
        }
    }

    /**
     * The save only starts from the permission callback's onComplete, after media permission is
     * granted.
     */
    fun checkPermissions() {
        MediaPermissionManage.requestPermission(this, arrayListOf(
            MediaPermissionManage.PermissionType.MEDIA),
            object : PermissionCallBack {
                override fun onComplete() {
                    saveFile()
                }
            })
    }

    /**
     * A URL starting with "http" (which also covers https) is downloaded first; any other string
     * is treated as a local URI and watermarked directly.
     */
    private fun saveVideo() {
        val videoUrl = getVideoUrl()
        ViewLoading.dismiss(context)
        if (videoUrl.startsWith("http")) {
            downLoadVideo(videoUrl)
        } else {
            copyFile(videoUrl)
        }
    }

    /**
     * Builds an off-screen layout holding the place name, reply note, location icon and main
     * image, renders it to one bitmap, and saves that as a PNG. A missing location icon is
     * skipped, but a missing main image or any exception ends in the failure toast. The loading
     * dialog is dismissed in finally on every path.
     */
    private fun saveImage() {
        launch {
            val context = context ?: return@launch
            ViewLoading.show(context)
            val layoutList = LayoutInflater.from(context).inflate(R.layout.now_download_image_layout, null)
            layoutList.findViewById<UTTextView>(R.id.locationText).text = whatsUpMessageInfo?.placeName
            layoutList.findViewById<UTTextView>(R.id.tvFromMessage).let {
                it.visibility = View.VISIBLE
                it.text = i18nArgs("wu_reply_note", mContactEntity?.showUserName ?: "")
            }
            val imageView = layoutList.findViewById<AppCompatImageView>(R.id.imageView)
            //加载位置icon
            val ivLocationImage = layoutList.findViewById<AppCompatImageView>(R.id.locationImage)
            try {
                if (!whatsUpMessageInfo?.iconUrl.isNullOrEmpty()) {
                    ivLocationImage.whiteTint(whatsUpMessageInfo?.changeColor ?: false)
                    val downloadImageAsBitmap = downloadImageAsBitmap(context, whatsUpMessageInfo?.iconUrl ?: "")
                    downloadImageAsBitmap?.apply {
                        ivLocationImage.setImageBitmap(this)
                    }
                }


                val downloadIcon = downloadImageAsBitmap(context, getImageUrl())
                if (downloadIcon != null) {
                    imageView.setImageBitmap(downloadIcon)

                    // The inflated layout is never attached to a window; it is only rendered to a
                    // bitmap after both downloaded images are set.
                    val view2Bitmap = ImageUtils.view2Bitmap(layoutList)
                    val filename = "telnonor_${System.currentTimeMillis()}.png"
                    // 开启IO线程
                    val result = saveFile(view2Bitmap, filename)
                    // saveFile returns an empty path when the album save fails, which picks the
                    // failure text.
                    ToastUtils.showAppToast(i18n(if (TextUtils.isEmpty(result)) "common_operation_failed_toast" else "im_download_success_toast"))
                } else {
                    i18n("common_operation_failed_toast").toast()
                }
            } catch (e: Exception) {
                i18n("common_operation_failed_toast").toast()
            } finally {
                ViewLoading.dismiss(context)
            }
        }
    }

    private fun saveFile() {
        if (isVideo()) {
            saveVideo()
        } else {
            saveImage()
        }
    }

    /**
     * Converts the URI string back to a File; if it cannot be resolved or no longer exists, only
     * the failure toast is shown.
     */
    private fun copyFile(url: String) {
        MainScope().launch {
            val file = UriUtils.uri2File(Uri.parse(url))
            if (file != null && file.exists()) {
                saveLocalFile(file)
            } else {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    /**
     * Does the album write on the IO dispatcher and turns a null result into an empty string, the
     * failure signal checked in saveImage.
     */
    private suspend fun saveFile(bitmap: Bitmap, filename: String): String {
        return withContext(Dispatchers.IO) {
            ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG)?.absolutePath ?: ""
        }
    }

    /**
     * Glide's submit().get() blocks, so it runs on IO. Watermarking then switches back to Main. On
     * failure the loading dialog is dismissed and a toast is shown.
     */
    private fun downLoadVideo(url: String) {
        ViewLoading.show(context)
        downloadJob = MainScope().launch(Dispatchers.IO) {
            try {
                val file = Glide.with(BaseApplication.appContext).downloadOnly().load(url).submit().get()
                withContext(Dispatchers.Main) {
                    saveLocalFile(file)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ViewLoading.dismiss(context)
                    i18n("common_operation_failed_toast").toast()
                }
            }
        }
    }

    /**
     * Places two watermarks, the address row and the logo, at positions given as fractions of the
     * video's size.
     */
    fun saveLocalFile(file: File) {
        val media = LocalMedia.generateLocalMedia(BaseApplication.appContext, file.absolutePath)
        val logo = BitmapFactory.decodeResource(resources, R.drawable.ic_jaget_watermark)

        //指定left,top位置，根据设计图中的位置粗略设定，可以通过微调left,top让效果更精确
        val left = logo.width / 2 * 0.54545456f + 30
        val top = 61 + logo.height / 2 * 0.54545456f
        val leftAddress = 30 + mBinding!!.llAddress.width / 2 * 0.54545456f
        // Measured from a fixed 1980-pixel baseline minus 80dp converted to pixels, then divided
        // by the video height like the other offsets.
        val topAddress = 1980f - 80f.toPX + mBinding!!.llAddress.height / 2 * 0.54545456f
        VideoSaveWatermarkManger.create(requireActivity())//Activity
            .setVideo(media)
            .addWatermark(mBinding!!.llAddress, PointF(leftAddress / media.width, topAddress / media.height))
            .addWatermark(logo, PointF(left / media.width, top / media.height))
            .startWatermark(object : VideoAddWatermarkListener {
                override fun onCompleted(media: LocalMedia) {
                    // Asks the system to scan the output file so it appears in the gallery.
                    FileUtils.notifySystemToScan(File(media.path))
                    ViewLoading.dismiss(context)
                    i18n("im_download_success_toast").toast()
                }

                override fun onError(
                    id: String,
                    cause: Throwable?,
                    trackTransformationInfos: List<TrackTransformationInfo>?
                ) {
                    ViewLoading.dismiss(context)
                    cause?.printStackTrace()
                    i18n("common_operation_failed_toast").toast()
                }
            })
    }

    /**
     * Picks the image source in order: an existing localPath, then an existing compressPath, then
     * mediaData.url. Only when mediaData is null does it use the URL parsed from the content, or
     * an empty string.
     */
    private fun getImageUrl(): String {
        message!!.mediaData?.apply {
            if (localPath.isNullOrEmpty() || !File(localPath).exists()) {
                if (compressPath.isNullOrEmpty() || !File(compressPath).exists()) {
                    return url
                }
                return compressPath
            }
            return localPath
        }
        return whatsUpMessageInfo?.url ?: ""
    }

    /**
     * Returns false before the message loads. With mediaData, the inner return exits isVideo
     * directly with type == 1; without it, a non-empty videoUrl in the parsed content decides.
     */
    fun isVideo(): Boolean {
        if (message == null) return false
        return message!!.mediaData?.run {
            return type == 1
        } ?: (whatsUpMessageInfo?.videoUrl?.isNotEmpty() == true)
    }

    /**
     * Prefers an existing local file, returned as a URI string. compressPath is used only when
     * state is at least 4000 and the path resolves to an existing file. Otherwise the content's
     * videoUrl is used, or an empty string, which showData treats as nothing to play.
     */
    private fun getVideoUrl(): String {
        message!!.mediaData?.apply {
            if (localPath?.isNotEmpty() == true && File(localPath).exists()) {
                return UriUtils.file2Uri(File(localPath)).toString()
            }
            if (state >= 4000 && compressPath?.isNotEmpty() == true && UriUtils.uri2File(Uri.parse(compressPath))
                    ?.exists() == true
            ) {
                return compressPath
            }
        }
        return whatsUpMessageInfo?.videoUrl ?: ""
    }

    override fun onPause() {
        super.onPause()
        if (isVideo()) {
            mBinding?.videoPlayer?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes only while this fragment is on top of the back stack, so returning from a page
        // pushed over it does not resume here.
        if (isVideo() && isSelfFragment) {
            mBinding?.videoPlayer?.resume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any video download in progress, so its later switch back to Main does not
        // continue saving.
        downloadJob?.cancel()
        activity?.apply {
            this.supportFragmentManager.removeOnBackStackChangedListener(this@IMWhatsUpPreviewFragment)
            if (isVideo()) {
                mBinding!!.videoPlayer.release()
            }
        }
    }

    /**
     * Compares the top back-stack entry's name with this class's name, the tag set in
     * startIMWhatsUpPreviewFragment. When this page is on top again with a video, playback resumes
     * if it is in a playing state, or restarts otherwise. An empty back stack leaves
     * isSelfFragment unchanged.
     */
    override fun onBackStackChanged() {
        activity?.let {
            val supportFragmentManager = it.supportFragmentManager
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            if (backStackEntryCount > 0) {
                val backStackEntryAt = supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 1)

                val name = backStackEntryAt.name
                if (name == IMWhatsUpPreviewFragment::class.java.name && isVideo()) {
                    //处于预览页面
                    isSelfFragment = true
                    if (mBinding!!.videoPlayer.isInPlayingState) {
                        mBinding!!.videoPlayer.resume()
                    } else {
                        startPlayVideo()
                    }
                } else {
                    isSelfFragment = false
                }
            }
        }
    }

    companion object {
        /**
         * 作为详情页面打开
         */
        fun startIMWhatsUpPreviewFragment(fragment: BaseFragment, clientMsgId: String) {
            // Uses the class name as the back-stack tag that onBackStackChanged checks; the id is
            // passed under the "clientMsgId" key that initView reads.
            fragment.navToFrag(IMWhatsUpPreviewFragment(), IMWhatsUpPreviewFragment::class.java.name) {
                putString("clientMsgId", clientMsgId)
            }
        }
    }
}
