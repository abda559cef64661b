/*
 * Shows a full-screen ad described by a JSON item passed in the launching intent, loading an image
 * or a video from a file in the app's files directory whose name is the last segment of the ad
 * URL. Image ads are drawn with Glide and start the countdown at once; video ads play muted
 * through ExoPlayer on a texture view and start the same countdown once the player reports a video
 * size. The countdown works through seconds, countDownTimer and isClose, which decide when the
 * close icon starts to work; for image ads it also closes the screen three seconds after it ends.
 * Taps on the ad layout open its jump page, the audio icon toggles mute, and the back key is
 * consumed, so the screen closes only through the close icon, the image timeout or the end of the
 * video.
 */
package io.telnonor.lite.ad

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.AudioAttributes
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.google.gson.Gson
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.analyze.AnalyzeEvent
import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File

class ScreenAdActivity : BaseTelnonorActivity() {

    //底部UI布局
    private var adLayout: ConstraintLayout? = null

    //顶部控制布局的视图
    private var closeTxt: ImageView? = null

    private var adPlayer: TextureView? = null

    internal var timeTxt: UTTextView? = null

    private var adIm: ImageView? = null

    internal var audioIm: ImageView? = null

    private var dividingLine: View? = null

    /**
     * Parsed from the "key_open_ad_item" extra in onCreate; it stays null when the extra is
     * missing or empty, and showAd then takes the video branch.
     */
    internal var adItem: ScreenAdFetch.ScreenADInfo? = null

    private var countDownTimer: CountDownTimer? = null
    /**
     * Countdown length in milliseconds, set from playMinSeconds before each startCountdown call;
     * zero skips the timer and enables closing at once.
     */
    private var seconds: Long = 0L

    //是否可以点击关闭icon
    internal var isClose: Boolean = false

    internal var exoPlayer: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_ad_ac)
        // A missing extra becomes an empty string, so the Gson parse is skipped instead of being
        // given null.
        val content = intent.getStringExtra("key_open_ad_item") ?: ""
        if (content.isNotEmpty()) {
            adItem = Gson().fromJson(content, ScreenAdFetch.ScreenADInfo::class.java)
            Log.e("xwb", "adItem = $adItem")
        }

        closeTxt = findViewById(R.id.closeTxt)
        adPlayer = findViewById<TextureView>(R.id.AdPlayer)
        timeTxt = findViewById(R.id.adTimeTxt)
        adIm = findViewById(R.id.AdIm)
        adLayout = findViewById(R.id.adLay)
        audioIm = findViewById(R.id.audio_im)
        dividingLine = findViewById(R.id.dividingLine)
        // Views are looked up before showAd and event because both read them through these
        // nullable fields.
        showAd()
        event()
    }

    private fun showAd() {
        // A null item or URL gives an empty string, for which getFileNameFromUrl returns a
        // timestamped name.
        val urlVideo = adItem?.url ?: ""
        val fileName = getFileNameFromUrl(urlVideo)
        // Example: url "x/y/clip.mp4" gives fileName "clip.mp4" and savePath filesDir +
        // "/clip.mp4".
        val savePath =  filesDir.toString() + "/" + fileName
        if (adItem != null && adItem?.adType == ScreenAdFetch.ScreenADInfo.AD_TYPE_IMAGE) {
            //1图 2视频
            audioIm?.visibility = View.GONE
            dividingLine?.visibility = View.GONE
            // The catch only sees exceptions thrown while building the Glide request; it then
            // retries the same file with an explicit GIF decode.
            try {
                adIm?.let { imageView ->
                    Glide.with(this)
                        .load(File(savePath))
                        .into(imageView)
                }
            } catch (e: Exception) {
                adIm?.let { imageView ->
                    Glide.with(this)
                        .asGif() // 尝试作为 GIF 解码
                        .load(File(savePath))
                        .into(imageView)
                }
            }

            Log.e("xwb","adItem = ${Uri.parse(savePath)}")
            // playMinSeconds is in seconds, so 5 gives 5000 ms; a null value gives 0, which
            // unlocks the close icon immediately.
            seconds = (adItem?.playMinSeconds?:0 )*1000L
            startCountdown()
        } else {
            playerAd(savePath)
        }
    }

    private fun startCountdown() {
        if(seconds > 0L){
            countDownTimer = object : CountDownTimer(seconds, 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division floors, so 4999 ms left shows as 4.
                    val time = millisUntilFinished /1000L
                    //当前时间
                    timeTxt?.text = i18nArgs("common_ads_countdown",time)
                }

                override fun onFinish() {
                    // This event is logged whenever a countdown ends, for both image and video
                    // ads.
                    Analyze.event("open_banner_close", mapOf("id" to adItem?.id))
                    // Image ads close themselves; video ads only unlock the close icon and keep
                    // playing until playback ends or the user closes.
                    if (adItem != null && adItem?.adType == ScreenAdFetch.ScreenADInfo.AD_TYPE_IMAGE)
                    {
                        isClose = true
                        timeTxt?.visibility = View.INVISIBLE
                        val activity = this@ScreenAdActivity
                        // 使用post延迟关闭Activity
                        timeTxt?.postDelayed({
                            // 在Activity生命周期内安全关闭
                            if (!activity.isDestroyed) {
                                activity.finish()
                            }
                        }, 3000) // 延迟后关闭
                    }else{
                            timeTxt?.visibility = View.INVISIBLE
                            isClose = true
                    }
                }
            }.start()
        }else{
            isClose = true
            timeTxt?.visibility = View.INVISIBLE
        }
    }

    private fun event() {
        // Each click listener ignores taps within 800 ms of the last accepted tap on the same
        // view, unless the view is Checkable.
        adLayout?.let { v ->
            forbidSimulateClick(v)
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(clicked: View) {
                    val now = System.currentTimeMillis()
                    if (now - v.getLastClickTime() > 800 || v is Checkable) {
                        v.setLastClickTime(now)
                        Analyze.event(AnalyzeEvent.ad.EVENT_AD_SCREEN, mapOf("id" to adItem?.id))
                        val jumpPage = adItem?.jumpPage ?: ""
                        // A missing item or jumpPage is passed on as an empty string.
                        JumpPageManager.handleJumpPageData(jumpPage,1)
                    }
                }
            })
        }


        closeTxt?.let { v ->
            forbidSimulateClick(v)
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(clicked: View) {
                    val now = System.currentTimeMillis()
                    if (now - v.getLastClickTime() > 800 || v is Checkable) {
                        v.setLastClickTime(now)
                        // Before isClose is true the tap still updates the debounce time but does
                        // nothing else.
                        if (isClose) {
                            finish()
                        }
                    }
                }
            })
        }

        audioIm?.let { v ->
            forbidSimulateClick(v)
            v.setOnClickListener(object : View.OnClickListener {
                override fun onClick(clicked: View) {
                    val now = System.currentTimeMillis()
                    if (now - v.getLastClickTime() > 800 || v is Checkable) {
                        v.setLastClickTime(now)

                        // The player starts at volume 0, so the first tap unmutes and shows the
                        // audio icon; with no player, volume is null, the check fails, and only
                        // the icon switches to mute.
                        if (exoPlayer?.volume == 0f) {
                            exoPlayer?.volume = 1f
                            audioIm?.setImageResource(R.drawable.ic_ad_audio)
                        } else {
                            exoPlayer?.volume = 0f
                            audioIm?.setImageResource(R.drawable.ic_ad_mute)
                        }
                    }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks and the delayed finish setup after the activity is gone;
        // release frees the player.
        countDownTimer?.cancel()
        exoPlayer?.release()
    }

    private fun playerAd(mVideoUriRes: String) {

        try {
            exoPlayer = ExoPlayer.Builder(this).build()
            val mediaItem = MediaItem.fromUri(Uri.parse(mVideoUriRes))
            exoPlayer?.playWhenReady = true
            exoPlayer?.setMediaItem(mediaItem)
            // Passing true lets ExoPlayer handle audio focus for these attributes.
            exoPlayer?.setAudioAttributes(AudioAttributes.DEFAULT, true)
            exoPlayer?.setVideoTextureView(adPlayer)
            exoPlayer?.prepare()
            // The ad starts muted; the audio icon toggles between 0 and 1.
            exoPlayer?.volume = 0f
            exoPlayer?.addListener(object : Player.Listener {
                // The countdown starts here, once the player knows the video size; each firing
                // starts another countdown from the full length and stores it in countDownTimer.
                override fun onVideoSizeChanged(videoSize: VideoSize) {
                    val duration = exoPlayer?.duration
                    //播放时长
                    seconds = (adItem?.playMinSeconds?:0 )*1000L
                    startCountdown()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Reaching the end of the video closes the screen whether or not the countdown
                    // has finished.
                    if (playbackState == Player.STATE_ENDED) {
                        finish()
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    Log.e("xwbd", "onVolumeChanged: ${exoPlayer?.volume}")
                }

                // Because the back key is consumed, this cancels the countdown and unlocks the
                // close icon so the screen can still be left.
                override fun onPlayerError(error: PlaybackException) {
                    CTLog.e("ad player error $error")
                    countDownTimer?.cancel()
                    isClose = true
                    timeTxt?.visibility = View.INVISIBLE
                }
            })

        } catch (e: Exception) {
            CTLog.e("ad player error $e")
        }
    }

    private fun getFileNameFromUrl(url: String): String {
        try {
            // Example: a blank url gives "downloaded_ad_file_" followed by the current
            // milliseconds.
            if (url.isBlank()) {
                return "downloaded_ad_file_${System.currentTimeMillis()}"
            }

            val lastSlashIndex = url.lastIndexOf('/')
            // Examples: "a/b.png" gives "b.png"; "a/b/" (trailing slash) and "b.png" (no slash)
            // both get a timestamped name.
            return if (lastSlashIndex != -1 && lastSlashIndex < url.length - 1) {
                url.substring(lastSlashIndex + 1)
            } else {
                // 如果URL不合法或者没有文件名部分，则使用时间戳生成一个唯一文件名
                "downloaded_ad_file_${System.currentTimeMillis()}"
            }
        } catch (e: Exception) {
            return "downloaded_ad_file_${System.currentTimeMillis()}"
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the ad cannot be dismissed with it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
