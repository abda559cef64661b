/*
 * Shows a preview of the "now" post that NowUploadManager is uploading and reflects the upload's
 * status. On creation, initView reads the current post and state from the manager, renders the
 * post with initUI and sets the status text, progress bar and retry button. initListener then
 * registers nowCallBack, and the manager drives later view changes through it. The retry button
 * resubmits the task kept in currNowUploadTaskModel. For video posts, the process-wide
 * GSYVideoManager player is started here and follows the fragment's pause, resume and destroy.
 */
package io.cybezo.ui.now.uoload

import io.telnonor.lite.nav.ex.finish
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.now.data.SelectPlaceResultType
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentUploadNowLayoutBinding
import io.telnonor.lite.utils.ex.setMaxLinWithOmit
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.telnonor.lite.utils.glide.ImageScaleType
import io.cybezo.core.utils.TimeUtils
import io.cybezo.utwidget.utils.i18n
import kotlin.math.abs

@FragmentProvider(link = ["now/upload"])
class UpLoadNowFragment : BaseTelnonorFragment<FragmentUploadNowLayoutBinding>() {

    /**
     * Created once and reused by every initUI call, so a second call to initUI changes the
     * settings it had stored instead of starting from defaults.
     */
    private val gsyVideoOptionBuilder by lazy { GSYVideoOptionBuilder() }

    /**
     * Set by setEvent when a held touch has paused the video, and read and cleared on the
     * following ACTION_UP or ACTION_CANCEL.
     */
    private var isPause = false

    /**
     * Time in ms of the last ACTION_DOWN on a video side button; reset to 0 when the touch ends.
     */
    private var currentTime = 0L

    /**
     * Applied to the shared player each time a video is prepared and picks the sound icon; nothing
     * in this class assigns it a different value.
     */
    private var isNeedMute = true

    /**
     * The task the retry button resubmits; it stays null until a failure path stores one.
     */
    var currNowUploadTaskModel: NowUploadTaskModel? = null

    /**
     * Registered in initListener and removed in onDestroy, so the manager only updates these views
     * while the fragment exists.
     */
    private val nowCallBack = object : NowUploadCallBack {
        override fun onStartData(result: NowLocationResult, info: MapStyleInfo?) {
            super.onStartData(result, info)
        }

        // Stores the failing task before the error is reported, so that tryAgain has something to
        // resubmit.
        override fun onErrorBefore(currNowUploadTaskModel: NowUploadTaskModel) {
            this@UpLoadNowFragment.currNowUploadTaskModel = currNowUploadTaskModel
            super.onErrorBefore(currNowUploadTaskModel)
        }


        // Shows the failure text and the retry button and logs the failed view; msg is not used.
        override fun onError(e: Exception, msg: Int) {
            mBinding.uploadDec.textId = "report_upload_failed_toast"
            mBinding.tryAgain.visibility = View.VISIBLE
            mBinding.mProgressBar.visibility = View.GONE
            Analyze.event("now_failed_view")
        }

        // Renders the new post again, because the manager may now be uploading a different one
        // than initView showed.
        override fun onStart(nowData: NowLocationResult) {
            initUI(nowData)
            mBinding.uploadDec.textId = "now_uploading_note"
            mBinding.mProgressBar.visibility = View.VISIBLE
            mBinding.tryAgain.visibility = View.GONE
        }

        // The progress value is ignored; each tick only makes sure the uploading state is visible.
        override fun onProgress(progress: Float) {
            mBinding.uploadDec.textId = "now_uploading_note"
            mBinding.mProgressBar.visibility = View.VISIBLE
            mBinding.tryAgain.visibility = View.GONE
        }

        // On success, both the progress bar and the retry button are hidden.
        override fun onComplete(nowData: NowLocationResult?) {
            mBinding.uploadDec.textId = "now_posted_toast"
            mBinding.mProgressBar.visibility = View.GONE
            mBinding.tryAgain.visibility = View.GONE
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_upload_now_layout
    }

    /**
     * Sets the view state once from the manager's snapshot; nowCallBack handles changes that
     * happen afterwards.
     */
    override fun initView() {
        super.initView()
        // With no current upload, nothing is rendered and the layout keeps its defaults.
        val model = NowUploadManager.getCurrUpLoadNow() ?: return
        initUI(model)
        val state = NowUploadManager.getCurrState()

        // DEF and ERROR show the same failure UI and both load the retry model; only ERROR logs
        // the analytics event.
        when(state){
            NowUploadState.DEF ->{
                mBinding.uploadDec.textId = "report_upload_failed_toast"
                mBinding.mProgressBar.visibility = View.GONE
                mBinding.tryAgain.visibility = View.VISIBLE
                currNowUploadTaskModel = NowUploadManager.getCurrUpLoadModel()
            }

            // tryAgain is not changed here, so it keeps whatever visibility the layout gives it.
            NowUploadState.UPLOAD ->{
                mBinding.uploadDec.textId = "now_uploading_note"
                mBinding.mProgressBar.visibility = View.VISIBLE
            }

            NowUploadState.ERROR ->{
                mBinding.uploadDec.textId = "report_upload_failed_toast"
                mBinding.mProgressBar.visibility = View.GONE
                mBinding.tryAgain.visibility = View.VISIBLE
                currNowUploadTaskModel = NowUploadManager.getCurrUpLoadModel()
                Analyze.event("now_failed_view")
            }
        }
    }

    /**
     * Registering here means callbacks that fire before initListener runs are not seen by this
     * fragment.
     */
    override fun initListener() {
        super.initListener()
        NowUploadManager.addCallBack(nowCallBack)

        mBinding.imageClose.singleClick {
            finish()
        }

        mBinding.tryAgain.singleClick {
            // Resubmits the task stored by onErrorBefore or by the DEF or ERROR branch of initView;
            // otherwise this is still null.
            currNowUploadTaskModel?.let { NowUploadManager.uploadNow(it) }
        }
    }

    /**
     * Can run twice for one fragment, from initView and again from nowCallBack.onStart, so each
     * view it touches is set again on every call.
     */
    private fun initUI(model: NowLocationResult) {

        mBinding.contentTv.text = model.text
        mBinding.contentTv.isVisible = !model.text.isNullOrBlank()
        mBinding.contentTv.setMaxLinWithOmit(3, i18n("now_feed_view_button"))

        // Resets the location chip to its black-tinted default before the place-type branch below
        // can switch the icon to a white tint.
        mBinding.dynamicLocation.setBackgroundResource(R.drawable.bg_chang_now_location)
        mBinding.locationImage.whiteTint(false)
        mBinding.locationText.setTextColor(requireContext().getColor(R.color.black))
        mBinding.distanceTv.setTextColor(requireContext().getColor(R.color.black))
        mBinding.locationImage.imageTintList = ContextCompat.getColorStateList(requireContext(), R.color.black)


        // Values other than 0, 1 and 2 leave visibleRootView as the layout or an earlier call set
        // it.
        when (model.visibleType) {
            //朋友
            0 -> {
                mBinding.visibleRootView.isVisible = true
                mBinding.visibleRootView.setBackgroundResource(R.drawable.bg_l_30_r4)
                mBinding.visibleImage.url(R.drawable.ic_now_perview_friend)
                mBinding.visibleTitle.text = i18n("now_feed_visible_friends")
            }
            1 -> {
                mBinding.visibleRootView.isVisible = false
            }
            //仅自己
            2 -> {
                mBinding.visibleRootView.isVisible = true
                mBinding.visibleRootView.setBackgroundResource(R.drawable.bg_e_30_r4)
                mBinding.visibleImage.url(R.drawable.ic_now_perview_myself)
                mBinding.visibleTitle.text = i18n("now_feed_visible_me")
            }

        }

        // A null plantId counts as 0, so the planet label shows only for a positive id.
        if ((model.plantId ?: 0L) > 0L) {
            mBinding.planetTv.isVisible = true
            mBinding.planetTv.text = model.plantName
        } else {
            mBinding.planetTv.isGone = true
        }

        mBinding.userNameTv.text = "@" + model.nickname
        mBinding.itemTv.text = TimeUtils.formatHistoryTime(model.timestamp)
        // The formatted address is the fallback; the branches below replace it for the three known
        // place types.
        mBinding.locationText.text = model.addressData?.formattedAddress

        // A null locationInfo or another type goes to else and keeps the formatted address and the
        // default black icon.
        when (model.locationInfo?.type) {
            SelectPlaceResultType.NEARBY_PLACE -> {
                mBinding.locationText.text = model.locationInfo?.placeName
            }

            SelectPlaceResultType.NEW_PLACE -> {
                mBinding.locationImage.whiteTint(model.locationInfo?.newPlace?.discoloration ?: false)
                mBinding.locationImage.url(model.locationInfo?.newPlace?.icon)
                mBinding.locationText.text = model.locationInfo?.placeName
            }

            SelectPlaceResultType.MINE_PLACE -> {
                mBinding.locationImage.whiteTint(model.locationInfo?.minePlace?.discoloration ?: false)
                mBinding.locationImage.url(model.locationInfo?.minePlace?.icon)
                // placeType 2 shows the user's own path name; any other placeType shows the name
                // localized through PlaceUtil.
                if (model.locationInfo?.minePlace?.placeType == 2) {
                    mBinding.locationText.text = model.locationInfo?.minePlace?.userPathName
                } else {
                    mBinding.locationText.text = PlaceUtil.getNameByLanguage(model.locationInfo?.minePlace?.name)
                }
            }

            else -> {}
        }

        // Image post. Both image loads hide the same loading animation, so whichever finishes
        // first hides it and the second call changes nothing; if the fragment is detached,
        // activity is null and nothing runs.
        if (model.emotionType == 0) {
            mBinding.nowBigImage.isVisible = true
            mBinding.mListPlayerView.isVisible = false
            mBinding.nowBigImage.url(model.bgImg, radius = 24f, imageScaleType = ImageScaleType.FitCenter, onLoadingFinished = {
                activity?.runOnUiThread {
                    mBinding.loadNowBigImage.cancelAnimation()
                    mBinding.loadNowBigImage.isGone = true
                }
            })
            mBinding.nowSmallImage.url(model.selfImg, radius = 12f, imageScaleType = ImageScaleType.FitCenter, onLoadingFinished = {
                activity?.runOnUiThread {
                    mBinding.loadNowBigImage.cancelAnimation()
                    mBinding.loadNowBigImage.isGone = true
                }
            })
        }

        mBinding.videoSoundBtn.singleClick {
        }

        mBinding.videoSoundBtn.isVisible = model.emotionType == 2


        // Video post. Holding the left or right button pauses the shared player and releasing it
        // resumes, through setEvent.
        if (model.emotionType == 2) {
            setEvent(mBinding.rightBtn, { GSYVideoManager.onResume() }, {
                GSYVideoManager.onPause()
            })
            setEvent(mBinding.leftBtn, { GSYVideoManager.onResume() }, {
                GSYVideoManager.onPause()
            })

            mBinding.nowBigImage.isGone = true
            mBinding.mListPlayerView.isVisible = true
            // The video surface stays hidden, leaving the thumbnail in view, until the progress
            // listener reports progress above 0.
            mBinding.mListPlayerView.surfaceContainer?.visibility = View.GONE
            mBinding.mListPlayerView.setVideoThumbUrl(model.videoCoverImgUrl, 24f)

            mBinding.mListPlayerView.apply {
                // Looping, no touch gestures and no fullscreen handling; the video is cached while
                // it plays.
                gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(model.videoUrl)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(false)
                    .setLooping(true)
                    .setLockLand(false)
                    .setShowFullAnimation(false)
                    .setNeedLockFull(false)
                    .setGSYVideoProgressListener { progress, _, _, _ ->
                        if (progress > 0) {
                            mBinding.mListPlayerView.surfaceContainer?.visibility = View.VISIBLE
                            showRadius()
                        }
                    }
                    .setVideoAllCallBack(object : GSYSampleCallBack() {
                        // Shows the loading animation while the stream is being prepared.
                        override fun onStartPrepared(url: String?, vararg objects: Any?) {
                            super.onStartPrepared(url, *objects)
                            mBinding.loadNowBigImage.visibility = View.VISIBLE
                            mBinding.loadNowBigImage.playAnimation()
                        }

                        // Stops the loading animation and applies the mute flag to the singleton
                        // player, then sets the sound icon to match the player's actual setting.
                        override fun onPrepared(url: String, vararg objects: Any?) {
                            super.onPrepared(url, *objects)
                            mBinding.loadNowBigImage.cancelAnimation()
                            mBinding.loadNowBigImage.visibility = View.GONE
                            GSYVideoManager.instance().isNeedMute = isNeedMute
                            if (GSYVideoManager.instance().isNeedMute) {
                                mBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_close)
                            } else {
                                mBinding.videoSoundBtn.setImageResource(R.drawable.ic_video_sound_open)
                            }
                        }

                        // When playback completes, the surface is hidden again so the thumbnail is
                        // visible.
                        override fun onComplete(url: String?, vararg objects: Any?) {
                            super.onComplete(url, *objects)
                            this@apply.surfaceContainer?.visibility = View.GONE
                        }

                        override fun onAutoComplete(url: String?, vararg objects: Any?) {
                            super.onAutoComplete(url, *objects)
                            this@apply.surfaceContainer?.visibility = View.GONE
                        }
                    })
                    .build(this)
                // Stops any other video held by the global manager before starting this one, so
                // only this post plays.
                GSYVideoManager.releaseAllVideos()
                this.startPlayLogic()
            }
        }
    }

    /**
     * Makes a press held longer than 200 ms pause the video instead of acting as a click. Example:
     * DOWN at t=1000; a MOVE at 1150 gives 150, no pause; a MOVE at 1250 gives 250, so it pauses
     * and isPause becomes true; UP then resumes and returns true.
     */
    fun setEvent(rightBtn: View, onPlay: () -> Unit, onPause: () -> Unit) {
        rightBtn.setOnTouchListener { _, event ->
            return@setOnTouchListener when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Returns false so the event is not consumed and the view's own touch handling
                    // still gets it.
                    currentTime = System.currentTimeMillis()
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    // Only MOVE events can trigger the pause, so a press held perfectly still
                    // never pauses.
                    if (abs(System.currentTimeMillis() - currentTime) > 200) {
                        onPause()
                        isPause = true
                    }
                    false
                }
                // Resumes even when no pause happened, then returns the old isPause and clears it,
                // so the UP is consumed only after a held pause, which stops the release from also
                // counting as a click.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    onPlay()
                    currentTime = 0
                    isPause.also {
                        isPause = false
                    }
                }
                else -> false
            }
        }
    }

    /**
     * Pauses and resumes the shared player along with the fragment's lifecycle, since it is the
     * only thing holding the video.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Releases the global player and unregisters the callback, so later upload events no longer
     * touch this fragment's binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        NowUploadManager.removeCallBack(nowCallBack)
    }
}
