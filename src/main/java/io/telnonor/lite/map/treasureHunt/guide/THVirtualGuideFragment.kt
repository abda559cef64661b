/*
 * Shows a treasure-hunt guide screen where coin images appear at random points from two
 * CircleHelper instances while the user steps through two buttons. initView positions the
 * background from the screen height. It then posts initAnim, which starts two coroutines that each
 * move one of three coin views every second. Each move stops any shadow animation still running on
 * that view and stores the new one in shadowAnimMap. The first button swaps the hint and reveals
 * the second, which closes the fragment, and onDestroy stops every stored animation and cancels
 * both jobs.
 */
package io.telnonor.lite.map.treasureHunt.guide

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.map.marker.anim.ShadowAvatarAnim
import io.telnonor.lite.map.marker.utils.CircleHelper
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentThVirtualGuideBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/th_virtual_guide"])
class THVirtualGuideFragment: BaseBindFragment<FragmentThVirtualGuideBinding>() {
    override fun getLayout(): Int {
        return R.layout.fragment_th_virtual_guide
    }

    private val log = CTLog("THVirtualGuideFragment ->")

    private val binding: FragmentThVirtualGuideBinding by lazy {
        mBinding
    }

    private var animJob: Job? = null
    private var animJob2: Job? = null
    /**
     * Marker width and height in pixels. Half of each is subtracted from the random point so the
     * coin is centred on it rather than hung from its top-left corner.
     */
    private val markerSize by lazy {
        Pair(28f.toPX, 34f.toPX)
    }
    private val shadowAnimMap by lazy { hashMapOf<ImageView, ShadowAvatarAnim>() }

    override fun initView() {
        super.initView()
        initCircle()
        // Posting runs initAnim after work already queued on ivBg, such as the layout pass for the
        // margin set in initCircle.
        binding.ivBg.post {
            initAnim()
        }
        initUI()
        THAnalyzeUtils.virtualCatchGuide(1)
    }

    private fun initAnim() {
        val length = (133f).toPX
        val offset = 10f.toPX
        // Both helpers get the same arguments and offset; only circleHelper2 also gets an interval
        // of 3.
        val circleHelper1 = CircleHelper(
            length - 40f.toPX,
            length,
            length
        ).apply {
            setOffsetValue(offset)
        }
        val circleHelper2 = CircleHelper(
            length - 40f.toPX,
            length,
            length
        ).apply {
            setOffsetValue(offset)
            setInterval(3)
        }

        // The null checks stop a second loop from being launched; clearShadowAnim sets the jobs
        // back to null.
        if (animJob == null) {
            animJob = launch {
                val duration = 1000L
                executeCoinFuzzyAnim(binding.imgCoinTemp1, circleHelper1)
                delay(duration)
                executeCoinFuzzyAnim(binding.imgCoinTemp2, circleHelper1)
                delay(duration)
                // After the first two moves this repeats 3, 1, 2, so the coins move in the order
                // 1, 2, 3, 1, 2, 3, one second apart, and each view moves again three seconds
                // after its last move. The loop ends only when the job is cancelled.
                while (true) {
                    executeCoinFuzzyAnim(binding.imgCoinTemp3, circleHelper1)
                    delay(duration)
                    executeCoinFuzzyAnim(binding.imgCoinTemp1, circleHelper1)
                    delay(duration)
                    executeCoinFuzzyAnim(binding.imgCoinTemp2, circleHelper1)
                    delay(duration)
                }
            }
        }

        if (animJob2 == null) {
            animJob2 = launch {
                val duration = 1000L
                executeCoinFuzzyAnim(binding.imgCoinTemp4, circleHelper2)
                delay(duration)
                executeCoinFuzzyAnim(binding.imgCoinTemp5, circleHelper2)
                delay(duration)
                while (true) {
                    executeCoinFuzzyAnim(binding.imgCoinTemp6, circleHelper2)
                    delay(duration)
                    executeCoinFuzzyAnim(binding.imgCoinTemp4, circleHelper2)
                    delay(duration)
                    executeCoinFuzzyAnim(binding.imgCoinTemp5, circleHelper2)
                    delay(duration)
                }
            }
        }
    }

    private fun executeCoinFuzzyAnim(imgCoin: ImageView, circleHelper: CircleHelper) {
        // Stopping the old animation first keeps at most one ShadowAvatarAnim per ImageView, both
        // running and in the map.
        shadowAnimMap.remove(imgCoin)?.stop()
        val coord = circleHelper.getRandomPoint()
        imgCoin.translationX = coord.x - (markerSize.first / 2f)
        imgCoin.translationY = coord.y - (markerSize.second / 2f)
        if (imgCoin.visibility != View.VISIBLE) imgCoin.visibility = View.VISIBLE
        ShadowAvatarAnim(imgCoin).run {
            initAnim()
            // The completion callback hides the coin until its next turn sets it visible again.
            start {
                if (imgCoin.visibility == View.VISIBLE)
                    imgCoin.visibility = View.GONE
            }
            shadowAnimMap[imgCoin] = this
        }
    }

    private fun initCircle() {
        val ivBgLP = (binding.ivBg.layoutParams as ConstraintLayout.LayoutParams)
        val screenH = ScreenUtils.getScreenHeight().toDouble()
        // For example, if the screen height is 2000 and toPX gives 60 and 532, the margin is 2000
        // - 920 - 60 - 532 = 488.
        ivBgLP.topMargin = (screenH - 0.46 * screenH - 30f.toPX - 266f.toPX).toInt()
        binding.ivBg.layoutParams = ivBgLP
    }

    // Ignores clicks that follow the previous accepted one within the given time
    private fun View.setSingleClickListener(time: Long, action: (View) -> Unit) {
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // With time 800, a click 500 ms after the last accepted one is dropped, while
            // Checkable views are accepted at any time.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                action(this)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.root.forbidSimulateClick()
        // Setting any click listener makes the root clickable, so taps on empty areas stop here.
        binding.root.setSingleClickListener(800L) {

        }
        // The first button hides the second hint and itself, shows btn2, replaces tvHint1's text
        // and reports guide step 2.
        binding.btn.forbidSimulateClick()
        binding.btn.setSingleClickListener(800L) { v ->
            (v as? UTButton)?.let { btn ->
                binding.tvHint2.let { if (it.visibility == View.VISIBLE) it.visibility = View.GONE }
                binding.btn.let { if (it.visibility == View.VISIBLE) it.visibility = View.GONE }
                binding.btn2.let { if (it.visibility != View.VISIBLE) it.visibility = View.VISIBLE }
                binding.tvHint1.let { it.text = i18n("treasure_hunting_virtual_5") }
                THAnalyzeUtils.virtualCatchGuide(2)
            }
        }
        binding.btn2.forbidSimulateClick()
        binding.btn2.setSingleClickListener(800L) { v ->
            (v as? UTButton)?.let { btn ->
                finish()
            }
        }
        // The empty callback consumes back presses, so btn2's finish is the way this guide closes.
        activity?.onBackPressedDispatcher?.addCallback(this) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearShadowAnim()
    }

    /**
     * The jobs are cancelled and set to null after the animations stop, so a later initAnim can
     * start fresh loops.
     */
    private fun clearShadowAnim() {
        shadowAnimMap.keys.forEach {
            shadowAnimMap[it]?.stop()
        }
        shadowAnimMap.clear()
        animJob?.cancel()
        animJob = null
        animJob2?.cancel()
        animJob2 = null
    }

    private fun initUI() {

    }
}
