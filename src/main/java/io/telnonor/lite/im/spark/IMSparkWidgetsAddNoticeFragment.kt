/*
 * Presents a modal notice for a contact's spark streak, opened through the router link with the
 * day count and user id as params. handleData looks up the contact through the registered
 * ContactModule and waits for the entry animation. It then fills in the name, avatar, spark icon,
 * count and a background tier picked from days. initView separately adds a bottom button that
 * opens the widget guide and closes this modal, and it records a show event.
 */
package io.telnonor.lite.im.spark

import android.view.Gravity
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.immersionbar.ImmersionBar

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImSparkWidgetsAddNoticeBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.im.view.ChatSparkView
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.delay

@FragmentProvider(link = ["im/spark/widgets_add_notice"])
class IMSparkWidgetsAddNoticeFragment :
    BaseBindModalFragment<FragmentImSparkWidgetsAddNoticeBinding>() {

    /**
     * Streak day count that picks the spark icon, the number colour and the header background
     * tier; the initial 0 falls in the lowest tier.
     */
    @Param(name = "spark_days")
    var days: Int = 0

    /**
     * Id passed to ContactModule.getContactById; a null contact is tolerated by the binding code
     * below.
     */
    @Param(name = "user_id")
    var userId: Long = 0

    override fun getLayout(): Int = R.layout.fragment_im_spark_widgets_add_notice

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int
        get() = 3

    override suspend fun handleData() {
        super.handleData()
        val clazz = ContactModule::class
        // Fails with the missing class named in the log and exception when ContactModule is not
        // registered, before the unchecked cast below runs.
        if (!IMMgr.moduleMap.containsKey(clazz)) {
            CTLog.e("GETModule", "no module:$clazz")
            throw RuntimeException("no module:$clazz reg")
        }
        val module = IMMgr.moduleMap[clazz] as ContactModule
        // The lookup runs before the wait loop, so it overlaps the entry animation instead of
        // following it.
        val entity = module.getContactById(userId, true)
        // Wait until the entry animation has finished before binding the data
        while (!isInitAnimationFinish) {
            delay(100)
        }
        // A null contact or name leaves the label as just "@".
        binding.tvUserName.text = "@${entity?.showUserName ?: ""}"
        binding.imageHead.load(entity?.avatar) {
            transform(CenterCrop(), RoundedCorners(16f.toPX))
            placeholder(R.drawable.im_bg_spark_add_holder)
            error(R.drawable.im_bg_spark_add_holder)
        }
        // getSparkRes yields a pair that is destructured into an icon resource and a colour
        // resource; the colour is set only while the fragment still has a context.
        ChatSparkView.getSparkRes(days, false, -1).let { (resId, colorId) ->
            binding.imgSpark.setImageResource(resId)
            binding.tvNum.text = days.toString()
            context?.let { c ->
                binding.tvNum.setTextColor(c.getColor(colorId))
            }
        }

        // Tiers are below 15, 15 to 59, and 60 or more; for example, days = 15 fails the first
        // test and gets holder2, and days = 60 gets holder3.
        if (days < 15) {
            binding.imageHeadBg.setBackgroundResource(R.drawable.im_bg_spark_add_holder1)
        } else if (days < 60) {
            binding.imageHeadBg.setBackgroundResource(R.drawable.im_bg_spark_add_holder2)
        } else {
            binding.imageHeadBg.setBackgroundResource(R.drawable.im_bg_spark_add_holder3)
        }
    }

    override fun initView() {
        super.initView()
        context?.let {
            // The action button is built in code, not taken from the layout, and handed to the
            // base class as its custom bottom view.
            val btnView = UTButton(it).apply {
                textView.text = i18n("lovetrack_push_add")
                textView.setStyle(UTTextView.UTStyle.Btn1)
            }
            btnView.setRoundRect(16f.dp)
            btnView.textView.gravity = Gravity.CENTER
            addCustomBottomView(btnView)
            btnView.forbidSimulateClick()
            // The guide is shown on this fragment's parent manager. Pending transactions are run at
            // once, so the show is done before dismiss() is queued.
            btnView.singleClick(800L) {
                IMRouteHelper.createWidgetsGuideFragment()
                    .show(parentFragmentManager, "widget_sub_guide")
                parentFragmentManager.executePendingTransactions()
                this@IMSparkWidgetsAddNoticeFragment.closeModalFragment()
            }
            btnView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = 48f.toPX
                // The bottom margin adds the navigation bar height to the 16 offset, so the button
                // sits above the system bar.
                bottomMargin =
                    16f.toPX + ImmersionBar.getNavigationBarHeight(this@IMSparkWidgetsAddNoticeFragment)
                marginStart = 16f.toPX
                marginEnd = 16f.toPX
            }
        }
        // Logged on every initView call, whether or not handleData later succeeds.
        Analyze.event("spark_widget_pop_show")
    }

    companion object
}
