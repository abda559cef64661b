/*
 * Shows a modal sheet with the details of one spark achievement for one user, opened through a
 * router link that supplies the user id and achievement type. initView adds a bottom close button
 * and logs a page-open event. handleData then fetches the detail from IMRepo while a loading
 * indicator is shown. The response's type picks the icon, title and description strings, and these
 * are written to the binding only after the base modal's opening animation has finished. A lit
 * achievement also shows its first-light date and plays a Lottie animation.
 */
package io.telnonor.lite.im.spark

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.toTime
import io.telnonor.lite.im.net.IMRepo
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImSparkAchievementDetailBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.delay

@FragmentProvider(link = ["im/spark/achievement_detail"])
class IMSparkAchievementDetailFragment : BaseBindModalFragment<FragmentImSparkAchievementDetailBinding>() {

    override fun getLayout(): Int = R.layout.fragment_im_spark_achievement_detail

    /**
     * Set from the "user_id" link param; both it and type are sent to the detail API as they are,
     * so type stays -1 when the link carries no type.
     */
    @Param(name = "user_id")
    var userId = 0L

    @Param(name = "spark_achievement_type")
    var type = -1

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int
        get() = 3

    override fun initView() {
        super.initView()

        context?.apply {
            val button = UTTextView(this)
            button.text = i18n("spark_button")
            // The colour comes from the fragment's resources; if the fragment has no context, the
            // button keeps its default text colour.
            this@IMSparkAchievementDetailFragment.context?.resources?.let {
                button.setTextColor(it.getColor(io.cybezo.core.R.color.dark_100))
            }
            button.setStyle(UTTextView.UTStyle.Btn1)
            button.setRoundRect(16f.dp)
            button.gravity = Gravity.CENTER
            button.background = ContextCompat.getDrawable(this, io.cybezo.core.R.color.light_100)
            addCustomBottomView(button)
            button.updateLayoutParams {
                height = 48f.toPX
                // The cast assumes the container that addCustomBottomView uses gives margin layout
                // params; any other kind throws here.
                val params = this as ViewGroup.MarginLayoutParams
                // The navigation bar height is added so that the button sits 16 dp above the
                // system navigation bar, not behind it.
                params.bottomMargin = 16f.toPX + ImmersionBar.getNavigationBarHeight(this@IMSparkAchievementDetailFragment)
                params.marginStart = 16f.toPX
                params.marginEnd = 16f.toPX
            }
            button.forbidSimulateClick()
            // Ignore repeated clicks within 800 ms
            button.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - button.getLastClickTime() > 800L || button is Checkable) {
                    button.setLastClickTime(currentTimeMillis)
                    closeModalFragment()
                }
            }
        }

        // A null autoFrom is logged as an empty string.
        Analyze.openPage("spark_medals_info", mapOf("from" to (autoFrom ?: "")))
    }

    override suspend fun handleData() {
        super.handleData()

        getDetail()
    }

    private suspend fun getDetail() {
        ViewLoading.show(context)
        val ret = IMRepo.api.getSparkAchievementDetail(userId, type)
        // The loading indicator is dismissed before the result is checked, so it also hides on
        // failure; a failed call binds nothing and leaves the layout as it is.
        ViewLoading.dismiss(context)

        if (ret !is ApiResult.Success) return

        // These defaults stay when the response type has no branch below, for example 3: unlock
        // icon, empty title and description, count 0 and not lit. An unlit achievement also keeps
        // the unlock icon.
        var icon = R.mipmap.ic_im_spark_fire_unlock
        var title = ""
        var desc = ""
        var num = 0
        var light = false
        var lightTime = 0L

        ret.data.apply {
            // The branch follows the type in the response, not the type field that was sent.
            when (ret.data.type) {
                0 -> {
                    if (this.light) icon = R.mipmap.ic_im_spark_fire2
                    title = i18n("spark_achievement3")
                    desc = i18n("spark_txt_achievement3")
                    light = this.light
                    num = this.num
                    lightTime = this.lightTime
                }
                1 -> {
                    if (this.light) icon = R.mipmap.ic_im_spark_fire3
                    title = i18n("spark_achievement2")
                    desc = i18n("spark_txt_achievement2")
                    light = this.light
                    num = this.num
                    lightTime = this.lightTime
                }
                2 -> {
                    if (this.light) icon = R.mipmap.ic_im_spark_fire4
                    title = i18n("spark_achievement4")
                    desc = i18n("spark_txt_achievement4")
                    light = this.light
                    num = this.num
                    lightTime = this.lightTime
                }
                4 -> {
                    if (this.light) icon = R.mipmap.ic_im_spark_fire1
                    title = i18n("spark_achievement1")
                    desc = i18n("spark_txt_achievement1")
                    light = this.light
                    num = this.num
                    lightTime = this.lightTime
                }
            }
        }

        // Polls every 100 ms until the base modal's opening animation is done, so the views are
        // not changed mid-animation; if the animation never finishes, the data is never shown.
        while (!isInitAnimationFinish()) {
            delay(100)
        }

        binding.img.setImageResource(icon)
        binding.tvTitle.text = title
        binding.tvNum.text = num.toString()
        // Example: with num 1 the count row is hidden but the description still gets the count
        // suffix; with num 0 only the plain description is shown.
        binding.llNum.isVisible = (num > 1)
        if (num > 0) binding.tvDescribe.text = "$desc · ${i18nArgs("spark_txt1", num)}"
        else binding.tvDescribe.text = desc
        if (light) {
            binding.tvFirstLight.text = i18nArgs("spark_txt2", lightTime.toTime("yyyy.MM.dd"))
            binding.lottie.setAnimation("lottie/im_spark_achievement_detail.json")
            binding.lottie.playAnimation()
        }
        // Type 4 and any other type fall to the else colour, the same as type 0.
        val bgColor = when (ret.data.type) {
            0 -> Color.parseColor("#F5A835")
            1 -> Color.parseColor("#F54331")
            2 -> Color.parseColor("#3586F7")
            else -> Color.parseColor("#F5A835")
        }
        binding.llNum.setBackgroundColor(bgColor)

        // The rounding is applied after the background colour is set.
        binding.llNum.setRoundRect(16f.dp)
    }
}
