/*
 * Draws a shutter control that takes a photo on a short tap and records video while held, plus
 * paster, photo-picker and 1x/2x scale buttons, and reports each action to
 * mIMCameraTakePhotoWithVideoListener. initUI inflates the layout, caches the child views and
 * wires the listeners, and onTouch then drives the shutter. A press posts a delayed start on the
 * main-thread handler. A release either cancels that start and takes a photo, stops recording, or
 * locks recording when the finger lifts over the pause area. videoState, videoPauseLocation and
 * the handler are shared by onTouch and the record helpers, and videoPauseLocation holds a real
 * position only after startRecordVideo has run.
 */
package io.cybezo.ui.takePicture.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView

import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime

class IMCameraTakePhotoWithVideoView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    @Deprecated("")
    var isCameraEnabled = true
    /**
     * The setter applies visibility at once, and initUI and stopRecordVideo reapply it, so the
     * scale switch comes back after recording ends.
     */
    var isShowSwitchScale = true
        set(value) {
            field = value
            switchScaleRoot?.visibility = if (value) VISIBLE else GONE
        }

    /**
     * Receives every action; each call is skipped while this is null.
     */
    var mIMCameraTakePhotoWithVideoListener: IMCameraTakePhotoWithVideoListener? = null

    var bnt1x: AppCompatImageView? = null
    var bnt2x: AppCompatImageView? = null
    var takePhotoBnt: AppCompatImageView? = null
        private set
    var videoProgress: CirclePercentView? = null
        private set
    var videoPauseState: AppCompatImageView? = null
        private set
    var photoBnt: AppCompatImageView? = null
        private set
    var videoPause: AppCompatImageView? = null
    private var videoPauseRoot: View? = null
    var pasterBnt: AppCompatImageView? = null
        private set
    var videoPauseAnim: LottieAnimationView? = null
    var switchScaleRoot: LinearLayout? = null

    /**
     * Screen position (x, y) of videoPauseRoot, filled after a recording starts; it stays (0, 0)
     * until then, so before the first recording the lock area sits at the top-left corner of the
     * screen.
     */
    private val videoPauseLocation = IntArray(2)
    var onTouchCallback: ((v: View?, event: MotionEvent?) -> Unit)? = null
    private var onTouchTime = 0L
    private var oldX = 0f
    private var oldY = 0f
    /**
     * Set to 1 once recording has started or been locked, and 0 otherwise; on release it tells a
     * stop apart from a photo.
     */
    private var videoState = 0
    /**
     * Kept so stopRecordVideo can bring back the image set through setTakePhotoImage after the
     * recording icon was shown.
     */
    private var mTakePhotoImageRes = R.drawable.ic_im_take_photot_bnt

    /**
     * Used only for postDelayed and removeCallbacksAndMessages; the delayed recording start waits
     * in its queue.
     */
    private val handle = object : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

        }
    }


    init {
        initUI()
    }

    private fun initUI() {
        // Attaches the layout to this view, so view is this ConstraintLayout and each lookup
        // searches its children.
        val view = LayoutInflater.from(context).inflate(
            R.layout.im_camera_take_photo_video_layout,
            this,
            true
        )//root layout

        takePhotoBnt = view.findViewById(R.id.takePhotoBnt)
        videoPauseAnim = view.findViewById(R.id.animView)
        videoProgress = view.findViewById(R.id.videoProgress)
        videoProgress?.setStartColor(Color.parseColor("#4EE9CA"))//设置颜色
        videoProgress?.setEndColor(Color.parseColor("#A989FF"))
        videoPauseState = view.findViewById(R.id.videoPauseState)
        photoBnt = view.findViewById(R.id.photoBnt)
        videoPause = view.findViewById(R.id.videoPause)
        videoPauseRoot = view.findViewById(R.id.videoPauseRoot)
        pasterBnt = view.findViewById(R.id.pasterBnt)
        switchScaleRoot = view.findViewById(R.id.switchScaleRoot)
        bnt1x = view.findViewById(R.id.bnt1x)
        bnt2x = view.findViewById(R.id.bnt2x)
        // Listeners are attached after every child is looked up, because initListener acts only on
        // non-null views.
        initListener()

        //初始化UI
        switchScaleRoot?.visibility = if (isShowSwitchScale) View.VISIBLE else View.GONE
    }

    /**
     * 设置拍摄Image
     */
    fun setTakePhotoImage(res: Int) {
        // Stored as well as applied, so a later stopRecordVideo shows this image instead of the
        // default.
        mTakePhotoImageRes = res
        takePhotoBnt?.setImageResource(res)
    }

    fun setVideoProgress(startColor:Int,endColor:Int){
        videoProgress?.setStartColor(startColor)//设置颜色
        videoProgress?.setEndColor(endColor)
    }

    fun setPauseImageRes(res:Int){
        videoPauseState?.setImageResource(res)
    }

    /**
     * 切换镜头 1 2
     */
    fun onCameraZoomChang(zoom:Float){
        // Exact float match: only 1.0 and 2.0 change anything, and any other zoom leaves both
        // buttons as they are. The active level gets the 32dp icon and the other one gets 24dp.
        if(zoom ==1.0f){
            bnt1x?.setImageResource(R.drawable.ic_now_take_photo_1_2)
            bnt1x?.let {
                // The cast requires the button's parent to be a FrameLayout; any other parent type
                // throws ClassCastException.
                val layoutParams1 = it.layoutParams as FrameLayout.LayoutParams
                layoutParams1.width = 32.dp
                layoutParams1.height = 32.dp
                it.layoutParams = layoutParams1
            }
            bnt2x?.setImageResource(R.drawable.ic_now_take_photo_2_1)
            bnt2x?.let {
                val layoutParams1 = it.layoutParams as FrameLayout.LayoutParams
                layoutParams1.width = 24.dp
                layoutParams1.height = 24.dp
                it.layoutParams = layoutParams1
            }
        }
        if(zoom ==2.0f){
            bnt1x?.setImageResource(R.drawable.ic_now_take_photo_1_1)
            bnt1x?.let {
                val layoutParams1 = it.layoutParams as FrameLayout.LayoutParams
                layoutParams1.width = 24.dp
                layoutParams1.height = 24.dp
                it.layoutParams = layoutParams1
            }
            bnt2x?.setImageResource(R.drawable.ic_now_take_photo_2_2)
            bnt2x?.let {
                val layoutParams1 = it.layoutParams as FrameLayout.LayoutParams
                layoutParams1.width = 32.dp
                layoutParams1.height = 32.dp
                it.layoutParams = layoutParams1
            }
        }
    }

    private fun initListener() {
        // The shutter gets a raw touch listener instead of a click listener so that the press
        // duration can be measured.
        takePhotoBnt?.setOnTouchListener(this)
        // click listeners ignore repeated clicks within 800 ms
        pasterBnt?.let { view ->
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Example: a second tap 500 ms after one that fired is dropped, while one at 900
                // ms fires; Checkable views skip the gap check.
                if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    mIMCameraTakePhotoWithVideoListener?.onPasterClick()
                }
            }
        }
        switchScaleRoot?.let { view ->
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    mIMCameraTakePhotoWithVideoListener?.switchScale()
                }
            }
        }

        photoBnt?.let { view ->
            view.forbidSimulateClick()
            view.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                    view.lastClickTime = currentTimeMillis
                    mIMCameraTakePhotoWithVideoListener?.selectPhoto()
                }
            }
        }

    }

    fun setProgress(p: Float) {
        // Only updates the ring; its visibility is handled by the record helpers, and
        // stopRecordVideo resets it to 0.
        videoProgress?.setPercentage(p)
    }

    private fun startRecordVideo() {
        // Shrinks the shutter to 90% while recording.
        takePhotoBnt?.scaleY = 0.9f
        takePhotoBnt?.scaleX = 0.9f
        takePhotoBnt?.setImageResource(R.drawable.ic_im_video_1)
        videoProgress?.visibility = View.VISIBLE
        videoPauseState?.visibility = View.GONE
        videoPause?.visibility = View.VISIBLE
        videoPauseAnim?.visibility = View.VISIBLE
        videoPauseAnim?.playAnimation()
        // Posted so the location is read after the newly shown pause views are laid out; onTouch
        // uses it to hit-test the lock area.
        videoPauseRoot?.post {
            videoPauseRoot?.getLocationOnScreen(videoPauseLocation)
        }

    }

    /**
     * Lock state, shown when the finger lifts over the pause area: the pause-state icon appears,
     * the animation stops and the paster button is hidden. No listener call is made here.
     */
    private fun pauseRecordVideo() {
        takePhotoBnt?.scaleY = 0.9f
        takePhotoBnt?.scaleX = 0.9f
        takePhotoBnt?.setImageResource(R.drawable.ic_im_video_1)
        videoProgress?.visibility = View.VISIBLE
        videoPauseState?.visibility = View.VISIBLE
        videoPause?.visibility = View.GONE
        videoPauseAnim?.visibility = View.GONE
        videoPauseAnim?.cancelAnimation()
        pasterBnt?.visibility = View.GONE
    }

    fun stopRecordVideo() {
        // Returns every view to the idle look whatever state it came from, so it also runs after a
        // plain photo.
        setProgress(0f)
        takePhotoBnt?.scaleY = 1f
        takePhotoBnt?.scaleX = 1f
        takePhotoBnt?.setImageResource(mTakePhotoImageRes)
        videoProgress?.visibility = View.GONE
        videoPauseState?.visibility = View.GONE
        videoPause?.visibility = View.GONE
        videoPauseAnim?.visibility = View.GONE
        videoPauseAnim?.cancelAnimation()
        pasterBnt?.visibility = View.VISIBLE
        switchScaleRoot?.visibility = if (isShowSwitchScale) View.VISIBLE else View.GONE
        io.telnonor.lite.utils.ex.logi("stopRecordVideo", "onVideoRecording")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a pending delayed start so that it cannot fire after the view leaves the window.
        handle.removeCallbacksAndMessages(null)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The callback sees every event, null included, before any handling.
        onTouchCallback?.invoke(v, event)
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                oldX = event.rawX
                oldY = event.rawY
                onTouchTime = System.currentTimeMillis()
                // Recording begins only if the finger stays down for 199 ms; an earlier UP or
                // CANCEL removes this runnable.
                handle.postDelayed({
                    videoState = 1
                    mIMCameraTakePhotoWithVideoListener?.onRecordVideoStart()
                    startRecordVideo()
                    io.telnonor.lite.utils.ex.logi("开始录制", "IMCameraTakePhotoWithVideoView#onTouch")
                }, 199L)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                handle.removeCallbacksAndMessages(null)
                // Example: a release 150 ms after DOWN gives time 150 and takes the photo branch,
                // unless videoState is already 1 from a lock, in which case the tap stops the
                // recording. A hold of 199 or 200 ms has already started recording, so it is
                // stopped here.
                val time = System.currentTimeMillis() - onTouchTime
                if (time in 0..200) {
                    if (videoState == 1) {
                        mIMCameraTakePhotoWithVideoListener?.onRecordVideoStop()
                        stopRecordVideo()
                    } else {
                        mIMCameraTakePhotoWithVideoListener?.onTakePhoto()
                        stopRecordVideo()
                    }
                } else {
                    // The lock hit area runs from 12dp left of and above the pause root's top-left
                    // corner to 48dp right of and below it. Example: with the root at (500, 1200),
                    // 12.dp = 36 px and 48.dp = 144 px, it accepts x in (464, 644) and y in (1164,
                    // 1344).
                    if (event.rawX < videoPauseLocation[0] + 48.dp
                        && event.rawX > videoPauseLocation[0] - 12.dp
                        && event.rawY < videoPauseLocation[1] + 48.dp
                        && event.rawY > videoPauseLocation[1] - 12.dp
                    ) {
                        pauseRecordVideo()
                        videoState = 1
                        io.telnonor.lite.utils.ex.logi("锁定录制", "IMCameraTakePhotoWithVideoView#onTouch")
                    } else {
                        io.telnonor.lite.utils.ex.logi("结束录制", "IMCameraTakePhotoWithVideoView#onTouch")
                        mIMCameraTakePhotoWithVideoListener?.onRecordVideoStop()
                        stopRecordVideo()
                    }
                }
                onTouchTime = 0L
                oldX = 0f
                oldY = 0f
                // Staying locked keeps videoState at 1, so the next short tap stops the recording;
                // when the pause-state icon is hidden, the state is reset to 0.
                if (videoPauseState == null || videoPauseState?.visibility == View.VISIBLE) {
                    return true
                } else {
                    videoState = 0
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Live feedback while dragging: the pause-state icon shows only while the finger
                // is inside the same area that the release tests.
                videoPauseState?.visibility =
                    if (event.rawX < videoPauseLocation[0] + 48.dp
                        && event.rawX > videoPauseLocation[0] - 12.dp
                        && event.rawY < videoPauseLocation[1] + 48.dp
                        && event.rawY > videoPauseLocation[1] - 12.dp
                    ) View.VISIBLE else View.GONE
            }
        }
        // Consumes every non-null event so the shutter keeps receiving MOVE and UP after DOWN.
        return true
    }

}
