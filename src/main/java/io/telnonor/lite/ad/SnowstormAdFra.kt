/*
 * Shows a popup ad fragment, reachable through the "snowstorm_ad" link, that plays a frame
 * animation and closes itself when the animation's repeat callback fires. handleData logs the show
 * event and raises a stored show count through ConfigUtil until it reaches the configured limit.
 * The download button logs an action, closes the fragment and then opens the configured jump URL;
 * the close button only closes it.
 */
package io.telnonor.lite.ad

import android.view.View
import android.widget.Checkable
import androidx.media3.exoplayer.ExoPlayer
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.SnowstormAdLayBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.manager.JumpPageManager

@FragmentProvider(link = ["snowstorm_ad"])
class SnowstormAdFra : BaseBindFragment<SnowstormAdLayBinding>(){

    var exoPlayer: ExoPlayer? = null
    override fun getLayout() = R.layout.snowstorm_ad_lay

    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        super.initListener()
        val downloadBtn: View = mBinding.downloadBtn
        forbidSimulateClick(downloadBtn)
        downloadBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clicked: View) {
                val now = System.currentTimeMillis()
                // Taps within 800 ms of the last accepted tap on this button are ignored unless it
                // is Checkable.
                if (now - downloadBtn.getLastClickTime() > 800 || downloadBtn is Checkable) {
                    downloadBtn.setLastClickTime(now)
                    Analyze.event("tx_game_pop_action")
                    // The fragment is closed first and the jump page opened after; with no config
                    // an empty string is passed.
                    finish()
                    val url = ConfigUtil.config?.adStormConfig?.jumpUrl ?: ""
                    JumpPageManager.handleJumpPageData(url, 1)
                }
            }
        })
        val closeAd: View = mBinding.closeAd
        forbidSimulateClick(closeAd)
        closeAd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clicked: View) {
                val now = System.currentTimeMillis()
                if (now - closeAd.getLastClickTime() > 800 || closeAd is Checkable) {
                    closeAd.setLastClickTime(now)
                    finish()
                }
            }
        })
    }

    private fun playerVideo(){
    }

    override suspend fun handleData() {
        super.handleData()
        Analyze.event("tx_game_pop")
        // The count only grows while it is below the configured time, which is 0 without config.
        // Example: time 3 and count 2 stores 3; the next call sees 3 >= 3 and only logs.
        var blizzardAdShowCount = ConfigUtil.getBlizzardAdShowCount()
        val time = ConfigUtil.config?.adStormConfig?.time ?: 0
        if (blizzardAdShowCount >= time) {
            //超过最大显示次数
            CTLog.i("BlizzardAd The maximum number of times has been reached")
        } else {
            //设置显示次数
            blizzardAdShowCount++
            ConfigUtil.setBlizzardAdShowCount(blizzardAdShowCount)
        }

        // When the repeat callback fires, the animation is stopped and the fragment is closed.
        with(mBinding.frameAn){
            setAnimName("map_snow",true)
            fps = 24
            cacheMode = 0
            play(1)
            setRepeatCallback {
                mBinding.frameAn.stop()
                finish()
            }
        }
       mBinding.frameAn.run {
            // Fades the animation view to full opacity over 1000 ms; the ViewPropertyAnimator
            // starts by itself without start().
            animate().alpha(1F).setDuration(1000L)
        }
    }

}
