/*
 * Shows one announcement as a fragment: it reads the AnnouncementInfo from its arguments, loads
 * its image, slides the card in and logs a popup event. It closes by the close button, by a timer
 * of showTime seconds, or by a tap on the image that also opens the target page. The timer runs on
 * a Handler the fragment owns, and the isToAction flag set by the image tap tells onDestroy
 * whether to hand the announcement back to AnnouncementManager.
 */
package io.cybezo.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentAnnouncementBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.AnnouncementInfo
import io.cybezo.manager.AnnouncementManager
import io.cybezo.manager.JumpPageManager

class AnnouncementFragment : BaseTelnonorFragment<FragmentAnnouncementBinding>() {

    companion object {
        const val INTENT_KEY_ANNOUNCEMENT_INFO = "AnnouncementInfoKey"
    }

    override fun getLayout(): Int = R.layout.fragment_announcement
    private var announcementActionFlag = false

    override val isAnnouncementAction: Boolean
        get() = announcementActionFlag

    private var mAnnouncementInfo: AnnouncementInfo? = null

    override fun initView() {
        super.initView()

        // Without a serializable AnnouncementInfo under this key the fragment finishes at once, so
        // mAnnouncementInfo stays null and onDestroy hands nothing back.
        val announcementInfo =
            arguments?.getSerializable(INTENT_KEY_ANNOUNCEMENT_INFO) as AnnouncementInfo?
        if (announcementInfo == null) {
            finish()
            return
        }
        mAnnouncementInfo = announcementInfo
        // The show time is recorded only when showTargetPage is set.
        announcementInfo.showTargetPage?.let {
            UserCenter.setAnnouncementShowTime(announcementInfo.id, it)
        }
        mBinding.ivAnnouncementImage.load(announcementInfo.url) {
            diskCacheStrategy(DiskCacheStrategy.ALL)
        }
        showAnimation()
        // showTime is in seconds: 5 gives a 5000 ms delay, and zero or less schedules no
        // auto-close.
        if (announcementInfo.showTime > 0) {
            mHandler.postDelayed(
                timeRunnable,
                (announcementInfo.showTime) * 1000
            )
        }

        Analyze.event(
            "notice_popup", mapOf(
                "notice_id" to "${announcementInfo.id}",
                "from" to "${announcementInfo.showTargetPage}"
            )
        )
    }

    /**
     * Built at construction from the current thread's Looper, so the fragment must be created on a
     * thread that has one or the !! throws.
     */
    internal val mHandler = Handler(Looper.myLooper()!!)
    /**
     * Set only by the image tap, and onDestroy reads it to skip handing the announcement back.
     */
    internal var isToAction = false
    val timeRunnable = Runnable {
        closeAnnouncementFragment()
    }

    override fun initListener() {
        super.initListener()

        val closeView = mBinding.ivAnnouncementClose
        closeView.forbidSimulateClick()
        closeView.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // For example, after a tap accepted at 1000 ms, a tap at 1500 ms is dropped and one at
            // 1900 ms is accepted, while a Checkable view passes every time.
            if (currentTimeMillis - closeView.lastClickTime > 800 || closeView is Checkable) {
                closeView.lastClickTime = currentTimeMillis
                // The close button leaves the timer and isToAction alone, and onDestroy then
                // removes the timer and hands the announcement back.
                finish()
            }
        }

        val imageView = mBinding.ivAnnouncementImage
        imageView.forbidSimulateClick()
        imageView.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imageView.lastClickTime > 800 || imageView is Checkable) {
                imageView.lastClickTime = currentTimeMillis
                // Cancel the auto-close and set the flag before finish so onDestroy sees the tap
                // and skips the hand-back.
                mHandler.removeCallbacks(timeRunnable)
                isToAction = true
                finish()
                Analyze.event(
                    "notice_click", mapOf(
                        "notice_id" to "${mAnnouncementInfo?.id}",
                        "from" to "${mAnnouncementInfo?.showTargetPage}"
                    )
                )
                // Navigation uses targetPage with the announcement's jumpType, and with no
                // targetPage the tap only closes and logs.
                mAnnouncementInfo?.let { info ->
                    info.targetPage?.let { page ->
                        mAnnouncementInfo?.let { pageInfo ->
                            JumpPageManager.handleJumpPageData(
                                page,
                                pageInfo.jumpType
                            )

                        } ?: run {
                            JumpPageManager.handleJumpPageData(page)
                        }
                    }
                }
            }
        }
    }


    /**
     * Starts off-screen to the right, tilted -15 degrees, then plays four 150 ms steps in order,
     * 600 ms in all: slide to -8F.toPX, straighten, swing to 8F.toPX, settle at 0.
     */
    private fun showAnimation() {
        val initMarginLeft = ScreenUtils.getScreenWidth()
        mBinding.clAnnouncementRoot.rotation = -15F
        mBinding.clAnnouncementRoot.translationX = initMarginLeft + 0F
        mBinding.clAnnouncementRoot.visibility = View.VISIBLE

        val rotateSet = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(
            mBinding.clAnnouncementRoot,
            "translationX", -8F.toPX.toFloat()
        )
        val animator2 = ObjectAnimator.ofFloat(
            mBinding.clAnnouncementRoot,
            "rotation", -15F, 0F
        )
        val animator3 = ObjectAnimator.ofFloat(
            mBinding.clAnnouncementRoot,
            "translationX", 8F.toPX.toFloat()
        )
        val animator4 = ObjectAnimator.ofFloat(
            mBinding.clAnnouncementRoot,
            "translationX", 0F
        )
        rotateSet.duration = 150
        rotateSet.interpolator = AccelerateInterpolator()
        rotateSet.playSequentially(
            animator1,
            animator2,
            animator3,
            animator4
        )
        rotateSet.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        CTLog.d("AnnouncementFragment", "=======onDestroy==${isToAction}=")
        mHandler.removeCallbacks(timeRunnable)
        // Every exit except the image tap, including the timer and the close button, passes the
        // announcement to loopHandleAnnouncement with an empty callback.
        if (!isToAction) {
            mAnnouncementInfo?.let {
                AnnouncementManager.loopHandleAnnouncement(
                    this,
                    it
                ) { }
            }
        }
    }

    /**
     * Called by the timer, it finishes only when the top activity is a FragmentActivity whose last
     * BaseFragment is an AnnouncementFragment, so a timer firing while another BaseFragment is on
     * top does nothing.
     */
    private fun closeAnnouncementFragment() {
        if (ActivityUtils.getTopActivity() !is FragmentActivity) {
            return
        }
        val activity: FragmentActivity =
            ActivityUtils.getTopActivity() as FragmentActivity
        val fragmentManager = activity.supportFragmentManager
        var baseFragment =
            fragmentManager.fragments.filterIsInstance<BaseFragment>()
        if (baseFragment.isNotEmpty() && baseFragment[baseFragment.size - 1] is AnnouncementFragment) {
            finish()
        }
    }

}
