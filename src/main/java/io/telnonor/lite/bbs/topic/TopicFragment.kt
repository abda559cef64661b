/*
 * Shows one forum topic: a collapsing header with cover, name, view count, description and colour
 * gradient, a tabbed two-page ViewPager, and a subscribe toggle drawn by two Lottie views.
 * initView registers observers on TopicViewModel and lays out the header, rendering at once if a
 * topic was passed in as data; onResume then requests the details a single time. Each non-null
 * details result is stored in data, re-rendered with request = true, and used to build the pager
 * and tabs. Subscribing goes through clickTopicMsg or onActivityResult to subscribeTopicMsg, and a
 * true topicMsgData plays the visible Lottie and flips the stored subscription. Most methods read
 * the shared data field, and onDestroy detaches what initTab and initViewPager attached.
 */
package io.telnonor.lite.bbs.topic

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.bbs.adapter.ViewPagerAdapter
import io.telnonor.lite.bbs.release.BbsReleaseTaskManager
import io.telnonor.lite.bbs.release.BbsReleasedListener
import io.telnonor.lite.bbs.release.BbsTask
import io.telnonor.lite.bbs.utils.BBSAnalyzeUtils
import io.telnonor.lite.bbs.viewmodel.TopicViewModel
import io.telnonor.lite.component.kxt.calculateLineCount
import io.telnonor.lite.component.kxt.defaultRainbow
import io.telnonor.lite.component.kxt.ellipsizeText
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.FragmentTopicBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PaletteUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utils.NotificationUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs

@FragmentProvider(link = ["topic-detail"])
class TopicFragment : BaseBindFragment<FragmentTopicBinding>() {

    companion object {
        /**
         * Request code checked in onActivityResult; a matching result re-sends the subscribe
         * request when NotificationUtils.isOpen reports true.
         */
        const val RQ_CODE = 5732
    }

    @Param(name = "topicId")
    var topicId: Long? = 0L

    @Param(name = "data")
    var data: TopicContentData? = null

    /**
     * Set on the first onResume and never reset here, so the details load once per fragment
     * instance.
     */
    private var isLoading = false
    /**
     * Kept so onDestroy can detach the tabs from the pager.
     */
    private var mediator: TabLayoutMediator? = null

    /**
     * Lazy, so the cast of the base class's mBinding runs on first access rather than at
     * construction.
     */
    private val binding: FragmentTopicBinding by lazy {
        mBinding as FragmentTopicBinding
    }
    private val barHeight: Int by lazy {
        BarUtils.getStatusBarHeight()
    }
    private val screenWidth: Int by lazy {
        ScreenUtils.getScreenWidth()
    }
    private val viewModel: TopicViewModel by lazy {
        ViewModelProvider(this).get(TopicViewModel::class.java)
    }

    /**
     * One instance, so the callback registered in initViewPager is the same object unregistered in
     * onDestroy.
     */
    private val changeCallback = TopicChangeCallback()

    override fun getLayout(): Int {
        return R.layout.fragment_topic
    }

    override fun initView() {
        super.initView()
        // Observers are registered here; the request itself starts from onResume.
        initData()
        initUI()
        if (data != null) {
            topicUI()
        }
    }

    override fun onResume() {
        super.onResume()
        // The loading overlay appears only when no topic was preloaded, so a preloaded header
        // stays uncovered while the refresh runs.
        if (isLoading.not()) {
            if (null == data) {
                showLoading()
            }
            isLoading = true
            loadData()
        }
    }

    private fun initData() {
        // A null topic swaps the gradient for a flat colour and shows the empty view without
        // building pager or tabs; a real topic is stored, logged, rendered with request = true,
        // and then the pager and tabs are built.
        viewModel.topicDetailsData.observe(this, { topic ->
            hideLoading()
            if (null == topic) {
                context?.let {
                    binding.ivGradient.setBackgroundColor(
                        ContextCompat.getColor(it, io.cybezo.core.R.color.background_12)
                    )
                }
                showEmptyView()
                return@observe
            }
            data = topic
            BBSAnalyzeUtils.topicDetails(topic, autoFrom)
            topicUI(true)
            initViewPager()
            initTab()
        })
        // The overlay is hidden for any result, but the animation and subscription flip run only
        // when the value is exactly true.
        viewModel.topicMsgData.observe(this, { msg ->
            hideLoading()
            if (msg == true) {
                playMsgLottie()
            }
        })
    }

    private fun loadData() {
        val id = topicId ?: return
        viewModel.getTopicDetails(id)
    }

    private fun initUI() {
        // Pushes the title row down by the status bar height so it sits below the bar.
        val param1 = binding.rlTitle.layoutParams as RelativeLayout.LayoutParams
        param1.topMargin = barHeight
        binding.rlTitle.layoutParams = param1

        val param2 = binding.ivGradient.layoutParams as RelativeLayout.LayoutParams
        // The gradient covers the status bar plus 254dp of header.
        param2.height = barHeight + 254f.toPX
        binding.ivGradient.layoutParams = param2

        // A null outline provider gives the app bar no outline, so it casts no elevation shadow.
        binding.appbarLayout.outlineProvider = null
        binding.toolbarLayout.outlineProvider = ViewOutlineProvider.BOUNDS

        // Screen Y of the toolbar's bottom edge: status bar plus 56dp.
        val offsetHeight = barHeight + 56f.toPX
        binding.appbarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val scrollRange = if (verticalOffset == 0) {
                0f
            } else {
                appBarLayout.totalScrollRange.toFloat()
            }
            // Fades the gradient as the bar collapses, e.g. offset -300 of a 600 range gives alpha
            // 0.5, and full collapse gives 0.
            binding.ivGradient.alpha = 1f - abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
            binding.toolbarLayout.apply {
                val loc = intArrayOf(0, 0)
                // The toolbar title appears only once the bottom of the name has scrolled above
                // offsetHeight. Example: barHeight 80px and 56dp = 168px give 248, so a name
                // bottom at 240 shows the title. At offset 0 the title is always hidden.
                binding.tvName.getLocationOnScreen(loc)
                val bottomY = loc[1] + binding.tvName.height
                binding.tvTitle.alpha = if (bottomY > offsetHeight || verticalOffset == 0) {
                    0f
                } else {
                    1f
                }
            }

        })

        binding.btnPublish.apply {
            // The publish button is hidden when autoFrom is "topic_list"; visibility is written
            // only when it differs.
            val notShow = autoFrom == "topic_list"
            val isShow = notShow.not()
            if (isShow != (this.visibility == View.VISIBLE)) {
                this.visibility = if (isShow) View.VISIBLE else View.GONE
            }
            setRoundRect(16f.dp)
        }
    }

    private fun topicUI(
        request: Boolean = false
    ) {

        // request is true only when called from the details observer; it gates the parts that
        // depend on server state.
        val topic = data ?: return

        binding.apply {

            // Pixel size passed to getSizeUrl, so the image fetched matches the 72dp cover.
            val coverSize = 72f.toPX

            ivCover.apply {
                url(getSizeUrl(topic.avatar, coverSize, coverSize))
                setRoundRect(15f.dp)
            }

            tvName.text = topic.topicNameValue
            tvTitle.text = topic.topicNameValue

            tvViewContent.apply {
                // The view count is hidden when viewNum is null or blank.
                val nullNum = topic.viewNum.isNullOrBlank()
                val shown = nullNum.not()
                val visible = this.visibility == View.VISIBLE
                if (shown != visible) {
                    this.visibility = if (shown) View.VISIBLE else View.GONE
                }
            }
            tvViewContent.text = topic.viewNum

            // Available line width: screen width minus 32dp.
            val texWidth = screenWidth - 32f.toPX
            val tvPaint = binding.tvDescription.paint
            // Past two lines, the text is cut to fit two lines less 8dp, newlines are removed, and
            // a rainbow-shaded "more" label is appended. The shader width is guessed as character
            // count × textSize, e.g. 3 characters at 42px give 126px, and the gradient repeats
            // beyond that.
            if (topic.description.calculateLineCount(tvPaint, texWidth) > 2) {
                val more = i18n("common_planet_all")
                val moreWidth = more.length * binding.tvDescription.textSize
                // Two full lines minus room for the label, e.g. texWidth 1000px and 8dp = 24px
                // give 1976px.
                val descWidth = texWidth * 2f - 8f.toPX
                val showText =
                    topic.description.ellipsizeText(tvPaint, descWidth, more).replace("\n", "")
                SpanUtils.with(binding.tvDescription).apply {
                    append(showText)
                    append(more)
                    setShader(
                        LinearGradient(
                            0f, 0f, moreWidth, 0f, defaultRainbow, null, Shader.TileMode.REPEAT
                        )
                    )
                    create()
                }
            } else {
                binding.tvDescription.text = topic.description
            }

            // A colour that fails to parse is ignored, and the current background stays.
            if (topic.avatarBgColor.isNullOrBlank().not()) {
                try {
                    val color = Color.parseColor(topic.avatarBgColor)
                    val background = PaletteUtils.getBeautifulBackgroundByColor(color)
                    binding.ivGradient.setBackgroundDrawable(background)
                } catch (e: Exception) {
                }
            }

            if (request) {
                binding.ivAnim.apply {
                    if (this.visibility != View.VISIBLE) {
                        this.visibility = View.VISIBLE
                    }
                }
                binding.viewLottie1.apply {
                    // Exactly one of the two Lottie views is visible: viewLottie1 when
                    // unsubscribed, viewLottie2 when subscribed.
                    val show = topic.isSubscription.not()
                    if (show != (this.visibility == View.VISIBLE)) {
                        this.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }
                binding.viewLottie2.apply {
                    val show = topic.isSubscription
                    if (show != (this.visibility == View.VISIBLE)) {
                        this.visibility = if (show) View.VISIBLE else View.GONE
                    }
                }

                // KVUser.topicMsg is set before the tip shows, so the tip appears only the first
                // time this flag is false.
                if (KVUser.topicMsg.not()) {
                    KVUser.topicMsg = true
                    binding.rlTips.apply {
                        if (this.visibility != View.VISIBLE) {
                            this.visibility = View.VISIBLE
                        }
                    }
                    BBSAnalyzeUtils.topicMsgPop()

                    // Hides the tip after 3000ms unless clickTopicMsg already hid it.
                    launch {
                        delay(3000)
                        binding.rlTips.apply {
                            if (this.visibility == View.VISIBLE) {
                                this.visibility = View.GONE
                            }
                        }
                    }
                }
            }

        }
    }

    private fun initViewPager() {
        // The adapter gets the current data and autoFrom; offscreenPageLimit 2 keeps pages up to
        // two away alive.
        val adapter = ViewPagerAdapter(
            fragment = this, data = data, autoFrom = autoFrom
        )
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(changeCallback)
    }

    private fun initTab() {
        // Tab titles by position; onConfigureTab indexes this list, so the adapter must not report
        // more than these two pages.
        val status = arrayListOf(
            i18n("bbs_topic_detail_title"),
            i18n("bbs_topic_tab_new")
        )

        //当tab切换的时候
        binding.apply {
            tabLayout.addOnTabSelectedListener(TopicTabSelectedListener())
        }

        mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(
                    tab: TabLayout.Tab,
                    position: Int
                ) {
                    // Without an attached context, the tab is left without a custom view.
                    val ctx = context ?: return
                    val colors = intArrayOf(
                        ctx.getColor(io.telnonor.lite.sinkmodule.R.color.light_100),
                        ctx.getColor(io.telnonor.lite.sinkmodule.R.color.light_60)
                    )
                    val customView = LayoutInflater.from(ctx)
                        .inflate(io.telnonor.lite.modules.common.R.layout.tab_textview, null, false)
                    val tvTitle = customView.findViewById<UTTextView>(io.telnonor.lite.sinkmodule.R.id.tv_title)
                    // Selected tabs use light_100 and others light_60; the empty state set matches
                    // everything, so it must stay last.
                    val colorList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_selected),
                            intArrayOf(),
                        ),
                        colors
                    )
                    tvTitle.apply {
                        text = status[position]
                        setTextColor(colorList)
                        setStyle(UTTextView.UTStyle.H8_Medium)
                    }
                    tab.customView = customView
                }
            }
        )
        // Attaching creates the tabs from the adapter and keeps them in sync with the pager.
        mediator?.attach()
    }

    override fun initListener() {
        super.initListener()
        binding.apply {

            rlBack.apply {
                forbidSimulateClick()
                // Each click listener gets the view, a millisecond value and this fragment; ivAnim
                // gets 2000 where the others get 800.
                this.setOnClickListener(BackSingleClickListener(this, 800L, this@TopicFragment))
            }

            tvDescription.apply {
                forbidSimulateClick()
                setOnClickListener(DescriptionSingleClickListener(this, 800L, this@TopicFragment))
            }

            btnPublish.apply {
                forbidSimulateClick()
                setOnClickListener(PublishSingleClickListener(this, 800L, this@TopicFragment))
            }

            ivAnim.apply {
                forbidSimulateClick()
                setOnClickListener(AnimSingleClickListener(this, 2000L, this@TopicFragment))
            }

        }

        // When a post for this topic finishes releasing, the pager switches to page 1, the
        // "bbs_topic_tab_new" tab; other task events are ignored.
        BbsReleaseTaskManager.addListener(object : BbsReleasedListener {
            override fun onStart(bbsTask: BbsTask) {}
            override fun onProgress(bbsTask: BbsTask, progress: Float) {}
            override fun onError(bbsTask: BbsTask, error: Exception) {}
            override fun onRetry(bbsTask: BbsTask) {}
            override fun onSucceed(bbsTask: BbsTask) {
                val topic = data ?: return
                if (bbsTask.taskModel.topicId == topic.topicId) {
                    if (binding.viewPager.currentItem != 1) {
                        binding.viewPager.currentItem = 1
                    }
                }
            }
        }, this)

        // When either Lottie finishes, it hides and the other resets to frame 0 and shows. The
        // visible view then matches the subscription state that playMsgLottie flipped.
        binding.viewLottie1.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.viewLottie1.apply {
                    this.visibility = View.GONE
                }
                binding.viewLottie2.apply {
                    setFrame(0)
                    this.visibility = View.VISIBLE
                }
            }
        })

        binding.viewLottie2.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.viewLottie2.apply {
                    this.visibility = View.GONE
                }
                binding.viewLottie1.apply {
                    setFrame(0)
                    this.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * Plays whichever Lottie is visible and idle. The subscription flip and analytics still run
     * even when neither plays, e.g. one is already animating.
     */
    private fun playMsgLottie() {
        val topic = data ?: return
        binding.apply {
            when {
                viewLottie1.visibility == View.VISIBLE && viewLottie1.isAnimating.not() -> {
                    viewLottie1.playAnimation()
                }
                viewLottie2.visibility == View.VISIBLE && viewLottie2.isAnimating.not() -> {
                    viewLottie2.playAnimation()
                }
            }
        }
        topic.switchSubscribeValue()
        BBSAnalyzeUtils.topicMsgSwitch(topic.topicId, topic.isSubscription)
    }

    /**
     * Public entry for the subscribe action: hides the first-time tip, then sends the request.
     */
    fun clickTopicMsg() {
        binding.rlTips.apply {
            if (this.visibility == View.VISIBLE) {
                this.visibility = View.GONE
            }
        }
        changeTopicMsgStatus()
    }

    private fun changeTopicMsgStatus() {
        val topic = data ?: return
        // The overlay stays up until the topicMsgData observer hides it.
        showLoading()
        viewModel.subscribeTopicMsg(topic.topicId)
    }

    private fun showLoading() {
        binding.loadingLayout.apply {
            // Start and stop are called only on a real visibility change, so loadingView calls
            // stay paired.
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
                binding.loadingView.start()
            }
        }
    }

    private fun hideLoading() {
        binding.loadingLayout.apply {
            if (visibility == View.VISIBLE) {
                visibility = View.GONE
                binding.loadingView.stop()
            }
        }
    }

    private fun showEmptyView() {
        binding.emptyView.apply {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            setTitle(i18n("now_content_notfound_toast"))
            goneContent()
            setImgMarginTop(200)
            forbidSimulateClick()
            // Replaces any earlier click listener each time the empty view is shown.
            setOnClickListener(EmptyViewSingleClickListener(this, 800L))
        }
    }

    override fun onDestroy() {
        // Logs with the last stored topic, then detaches the mediator and unregisters the page
        // callback before the base teardown.
        data?.let { BBSAnalyzeUtils.topicDetailsExist(it) }
        mediator?.detach()
        binding.viewPager.unregisterOnPageChangeCallback(changeCallback)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RQ_CODE -> {
                // A detached fragment returns here; otherwise the subscribe request is retried
                // only once notifications report open.
                if (NotificationUtils.isOpen(context ?: return)) {
                    changeTopicMsgStatus()
                }
            }
        }
    }
}
