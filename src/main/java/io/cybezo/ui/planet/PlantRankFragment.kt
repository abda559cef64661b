/*
 * Shows a planet's leaderboard as a full-screen modal: it loads the rank list for the planet id
 * passed in by start, then builds one or two pages in a ViewPager2 with a tab header, the rank
 * name, intro text and a join button. handleData drives each load, and on success initViewpager
 * must run before setData, because setData reads the page fragments that initViewpager creates.
 * Choosing a related rank stores its id in rankId and calls handleData again, so the pager, header
 * and callbacks are rebuilt on each reload. Scrolling fades in the toolbar and status bar, and
 * paging slides the two tab backgrounds, while analytics events record opening, switching, joining
 * and closing.
 */
package io.cybezo.ui.planet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPlantRankBinding
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.core.utils.ext.load
import io.cybezo.core.utils.ext.toPX
import io.cybezo.data.plantrank.ListPlantRank
import io.cybezo.data.plantrank.OtherRank
import io.cybezo.data.plantrank.PlantRank
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.planet.view.LinearGradientFontSpan
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlantRankFragment : BaseBindModalFragment<FragmentPlantRankBinding>() {
    /**
     * Page fragments backing the pager adapter. Each successful load clears and refills the list,
     * which holds one page or two, so indexes 0 and 1 are used directly elsewhere.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Rank requested from the API. It is null on the first load and then becomes the id of the
     * first returned rank, or the rank picked in the selector.
     */
    private var rankId: Int? = null
    /**
     * Kept only for the close analytics event in onDestroyView. That event is sent only if a load
     * has set this.
     */
    private var leaderboardId: Int? = null
    /**
     * Last toolbar opacity applied. Comparing against it skips re-running ImmersionBar when a
     * scroll event leaves the fraction unchanged, for example while it stays at 1 past the
     * threshold.
     */
    private var lastTableScale = 0f

    var from: String? = null

    //是否是多个排行榜
    private var isMoreRank = false

    /**
     * Half the width of frameTable, filled in after layout. Until then it is 0, so
     * tableTranslationX moves nothing.
     */
    private var tableWidth = 0
    override var isShowClose: Boolean = false

    /**
     * Analytics rank type mapped from the first rank's type in setData. While it is null, the
     * clicked, rules and join events are skipped.
     */
    var rak_type: String? = null
    private var rankData: ListPlantRank? = null
    override val mBaseModalStyle: Int = 5

    override fun getLayout() = R.layout.fragment_plant_rank


    //选中的table排名序号
    var selectMoreRankPosition = 0

    var lightAnim: ObjectAnimator? = null
    override var isShowRainbowView: Boolean = false

    /**
     * Throws if the fragment has no arguments, so it must be opened through start. A missing key
     * yields 0.
     */
    private val plantId: Long by lazy {
        requireArguments().getLong(TAG_PLANT_ID)
    }

    /**
     * Lower bound for the pager height. Even a short page keeps the pager as tall as the app
     * screen.
     */
    private var viewPagerMinHeight = 0

    /**
     * Kept so that a reload can unregister the old callback before registering a new one.
     * Otherwise the callbacks would pile up.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun initView() {
        super.initView()

        // A missing "from" is stored as an empty string, not null. The clicked event therefore
        // always carries a "from" key once the fragment is set up here.
        from = arguments?.getString("from") ?: ""

        // Width is read after the first layout pass, since frameTable has no width while initView
        // runs.
        binding.frameTable.post {
            tableWidth = binding.frameTable.width / 2
        }
        viewPagerMinHeight = ScreenUtils.getAppScreenHeight()

        //使tollbar不遮住内容
        val toolParams =
            binding.llToolBar.layoutParams as FrameLayout.LayoutParams
        // The toolbar gets its own color drawable, which starts fully transparent below. Only its
        // alpha changes with scrolling, so the color never has to be set again.
        binding.llToolBar.background = ColorDrawable(resources.getColor(R.color.dark_100))
        // Pushes the toolbar down by the status bar height, so it sits below the transparent
        // status bar.
        toolParams.setMargins(0, ImmersionBar.getStatusBarHeight(this), 0, 0)
        binding.llToolBar.layoutParams = toolParams
        binding.llToolBar.background.alpha = 0
        binding.root.setBackgroundColor(Color.parseColor("#FF000000"))

        ImmersionBar.with(this)
            .barColor(R.color.dark_100)
            .statusBarAlpha(0f)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(false)
            .init()

        // Turns the scroll position into a 0..1 fraction that sets toolbar and status bar opacity.
        // Example: if paddingTop minus 20f.dp is 240 and scrollY is 120, the fraction is 0.5 and
        // the toolbar alpha is 127. At scrollY 240 or more it stays at 1 and the alpha is 255.
        binding.scrollView.setOnScrollListener { scrollX, scrollY, oldScrollX, oldScrollY ->
            val canScrollSize = (binding.contentLayout.paddingTop -
                20f.dp).toFloat()
            val resultScale: Float =
                if (scrollY.toFloat() >= canScrollSize) 1f else scrollY.toFloat() / canScrollSize
            if (lastTableScale != resultScale) {
                lastTableScale = resultScale
                ImmersionBar.with(this)
                    .barColor(R.color.dark_100)
                    .statusBarAlpha(resultScale)
                    .transparentStatusBar()
                    .transparentNavigationBar()
                    .statusBarDarkFont(false)
                    .fullScreen(true)
                    .init()
                binding.llToolBar.background.alpha = (resultScale * 255).toInt()
            }
        }
        binding.btnCLose.forbidSimulateClick()
        binding.btnCLose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Debounce: a click counts only if more than 800 ms have passed since the last
            // accepted one, or if the button is Checkable. Clicks at 1000 and 1500 ms leave the
            // second one ignored.
            if (currentTimeMillis - binding.btnCLose.lastClickTime > 800 || binding.btnCLose is Checkable) {
                binding.btnCLose.lastClickTime = currentTimeMillis
                closeModalFragment()
            }
        }
    }

    private fun measureHeight() {
    }

    /**
     * Shows the loading view around the request for plantId and the current rankId. A load counts
     * as successful only with a Success result and a non-empty ranks list, because later code
     * indexes ranks[0]. On any other result it posts the refresh event and offers a retry that
     * launches this same method again.
     */
    override suspend fun handleData() {
        super.handleData()
        ViewLoading.show(context)
        val response = TelnonorRepo.api.getPlantListRank(
            plantId,
            rankId
        )
        ViewLoading.dismiss(context)
        if (response is ApiResult.Success && !response.data.ranks.isNullOrEmpty()) {
            // Stored before initViewpager, because setSelectTable reads it there to log the
            // selected tab's category.
            rankData = response.data
            initViewpager(response.data)
            setData(response.data)
        } else {
            LiveEventBus.get<Boolean>("KEY_REFRESH_PLANET_INPUT").post(true)
            showNetworkNotice("common_network_error_title1".i18n(),
                              context,
                              viewLifecycleOwner) {
                launch {
                    handleData()
                }
            }
        }
    }

    /**
     * Fills the header from the first rank and logs the clicked event. rankId is overwritten with
     * that rank's id, so the next reload or selector highlight uses it.
     */
    private fun setData(data: ListPlantRank) {
        val rank = data.ranks[0]
        leaderboardId = rank.id
        rankId = rank.id
        // Types 1 to 4 map to fixed analytics strings. Any other type keeps the previous value,
        // which is null on a first load and so suppresses the event below.
        rak_type = when (rank.type) {
            1 -> {
                "now"
            }
            2 -> {
                "checkin"
            }
            3 -> {
                "ocat"
            }
            4 -> {
                "member_num"
            }
            else -> {
                rak_type
            }
        }
        rak_type?.let {
            val paramMap = hashMapOf<String,Any>(
                "rank_id" to rank.id,
                "rank_type" to it
            )
            from?.let {
                paramMap["from"] = it
            }

            var hasMember = false
            var hasIndividual = false
            data.ranks.forEach {
                if (it.rankType == 4){
                    hasIndividual = true
                }else{
                    hasMember = true
                }
            }
            // Summarizes which kinds of rank came back: rankType 4 counts as individual and
            // anything else as member. Both kinds give 3, member only 1, individual only 2.
            // Because handleData passes only non-empty lists, 0 is never reached from there.
            paramMap["choice"] = if (hasMember&&hasIndividual) 3 else if (hasMember) 1 else if (hasIndividual) 2 else 0


            // selectMoreRankPosition is 0 here after initTableLayout, so this describes the first
            // rank. The key is sent spelled as written.
            if (data.ranks[selectMoreRankPosition].rankType == 4){
                paramMap["categroy"] = "individual ranking"
            }else{
                paramMap["categroy"] = "planet ranking"
            }

            Analyze.event("planet_rank_clicked",paramMap)
        }
        // Names longer than 20 characters drop to 12f so they fit. A 21-character name gets 12f
        // and a 20-character name gets 18f.
        if (rank.name.length > 20) {
            binding.tvName.textSize = 12f
        } else {
            binding.tvName.textSize = 18f
        }
        binding.tvName.text = rank.name
        binding.imgBg.load(rank.bgUrl) {
            error(R.mipmap.icon_telnonor_gray_big)
            placeholder(R.mipmap.icon_telnonor_gray_big)
        }

        // Tab labels come from the page fragments, not from the rank data. This relies on
        // initViewpager having filled fragments with one page or two to match isMoreRank.
        if (isMoreRank) {
            val itemFragment0 = fragments[0] as PlantRankItemFragment
            val itemFragment1 = fragments[1] as PlantRankItemFragment
            binding.tvRankType1.text = itemFragment0.getRankType()
            binding.tvRankType2.text = itemFragment1.getRankType()
        } else {
            val itemFragment0 = fragments[0] as PlantRankItemFragment
            binding.tvRankType1.text = itemFragment0.getRankType()
        }

        setRankIntro(rank)
        GradientUtil.setHColors(binding.tvName,
                                intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#FFF2E5")))


        setPlanetJoin(rank)
        measureHeight()
    }

    /**
     * Writes the intro and, when an entrance link exists, appends a gradient clickable " <more> >
     * " suffix that opens it. If the text wraps, it is cut to end inside the second line with
     * "..." so the suffix still fits.
     */
    private fun setRankIntro(data: PlantRank) {
        val tvRankIntro = binding.tvPlanetRankIntro
        val rankIntro = data.entranceName ?: ""
        val isIntroEmpty: Boolean = data.entranceUrl.isNullOrEmpty()
        val moreText = StringBuilder().append(" ").append("common_more_button".i18n())
            .append(" > ").toString()
        tvRankIntro.text = if (isIntroEmpty) rankIntro else rankIntro + moreText
        if (!isIntroEmpty) {
            // Read right after setting the full text including the suffix. The same count also
            // sets the join button's top margin.
            val lineCount = tvRankIntro.lineCount
            changePlanetJoinMargin(lineCount)
            val spanText = if (lineCount > 1) {
                // Example: if the second line ends at offset 60 and moreText is 8 characters, the
                // intro is cut to 49 characters plus "...". That makes 52 plus 8, so the result
                // ends at 60, the same as the second line.
                val layoutDescEnd = tvRankIntro.layout.getLineEnd(1)
                val text = rankIntro.subSequence(
                    0, layoutDescEnd - moreText.length - 3
                ).toString() + "..."
                text + moreText
            } else {
                rankIntro + moreText
            }
            val spannableString = SpannableString(spanText)
            // The span runs from the suffix to the end of the text. Only that part gets the
            // gradient and the click that calls openH5Link.
            val startPosition = spanText.indexOf(moreText)
            val endPosition = spanText.length

            val linearSpan = LinearGradientFontSpan(
                startColor = Color.parseColor("#4EE9CA"),
                endColor = Color.parseColor("#A989FF"),
                tvRankIntro
            ) {
                openH5Link(data)
            }
            spannableString.setSpan(
                linearSpan, startPosition, endPosition, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            tvRankIntro.text = spannableString
            // LinkMovementMethod is needed for taps on the clickable span to reach it.
            tvRankIntro.movementMethod = LinkMovementMethod.getInstance()
            tvRankIntro.alpha = 1f
        }
    }

    /**
     * Navigates to the rank's entrance address, then logs the rules event when rak_type is known.
     */
    private fun openH5Link(data: PlantRank) {
        JumpPageManager.handleJumpPageData(data.entranceUrl, 0)
        rak_type?.let {
            val paramMap = hashMapOf<String,Any>(
                "rank_id" to data.id,
                "rank_type" to it
            )
            Analyze.event("planet_rank_rules",paramMap)
        }
    }

    private fun changePlanetJoinMargin(lineCount: Int) {
        val layoutParams = binding.layoutPlanetJoin.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // The join block gets a 12 margin, converted through toPX, only when the intro takes
            // more than one line, and 0 otherwise.
            layoutParams.topMargin = if (lineCount > 1) 12f.toPX else 0
            binding.layoutPlanetJoin.layoutParams = layoutParams
        }
    }

    /**
     * Retry dialog shown after a failed load. With a null context nothing is shown. Cancel
     * dismisses the dialog and closes the fragment, and retry runs the callback before dismissing.
     */
    private fun showNetworkNotice(
        msg: String,
        context: Context?,
        lifecycleOwner: LifecycleOwner,
        callback: (() -> Unit)?
    ) {
        context?.let {
            TipsPopup(
                it, lifecycleOwner
            )
                .setType(
                    2
                )
                .hideTitle()
                .setContent(msg)
                .setLeftText(
                    "common_cancel_title".i18n()
                )
                .setLeftClick {
                    it.dismiss()
                    finish()
                }
                .setRightText(
                    "common_try_again_button".i18n()
                )
                .setRightClick {
                    callback?.invoke()
                    it.dismiss()
                }
                .showPopupWindow()
        }

    }

    /**
     * Rebuilds the tab header, page fragments, adapter and page callback from the response. Only
     * the first two ranks get pages, even if more are returned. The rank switcher shows only when
     * there is more than one related rank.
     */
    private fun initViewpager(data: ListPlantRank) {
        //注意是否多个Table
        isMoreRank = data.ranks.size > 1

        initTableLayout()

        // Cleared in place because the adapter reads this same list for both its count and its
        // pages.
        fragments.clear()

        if (isMoreRank) {
            fragments.add(PlantRankItemFragment.newInstance(data.ranks[0]))
            fragments.add(PlantRankItemFragment.newInstance(data.ranks[1]))
        } else {
            fragments.add(PlantRankItemFragment.newInstance(data.ranks[0]))
        }
        binding.viewPager.adapter = object : FragmentStateAdapter(this@PlantRankFragment) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }

        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = object :
                                                           ViewPager2.OnPageChangeCallback() {
            // positionOffset 页面过渡比例 positionOffsetPixels 单位像素
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Offsets of exactly 0 or 1 are skipped, so the tab backgrounds slide only while a
                // page is between positions.
                if (positionOffset > 0 && positionOffset < 1) {
                    tableTranslationX(positionOffset)
                }
            }

            // Resizes the pager to the new page, records the position, then restyles the tabs.
            // setSelectTable reads the position, so the position must be set first.
            override fun onPageSelected(position: Int) {
                upViewPagerHeight(position)
                selectMoreRankPosition = position
                setSelectTable()

                super.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)

            }
        }
        // Registered before setCurrentItem(0), so the callback already sees that selection.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback!!)
        binding.viewPager.setCurrentItem(0)
        // Called directly as well, since the page view may not exist yet. In that case
        // upViewPagerHeight does nothing.
        upViewPagerHeight(0)
        if (data.relationRanks.size > 1) {
            binding.imgChangeRank.visibility = View.VISIBLE
            binding.imgChangeRank.forbidSimulateClick()
            // The switcher icon and the rank name both open the selector, using the same 800 ms
            // debounce as the close button.
            binding.imgChangeRank.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - binding.imgChangeRank.lastClickTime > 800 || binding.imgChangeRank is Checkable) {
                    binding.imgChangeRank.lastClickTime = currentTimeMillis
                    selectOtherRank(data.relationRanks)
                }
            }
            binding.tvName.forbidSimulateClick()
            binding.tvName.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - binding.tvName.lastClickTime > 800 || binding.tvName is Checkable) {
                    binding.tvName.lastClickTime = currentTimeMillis
                    selectOtherRank(data.relationRanks)
                }
            }
        } else {
            // With zero related ranks or one, the icon is hidden but keeps its space (INVISIBLE,
            // not GONE). The name's click listener from an earlier load is left in place.
            if (binding.imgChangeRank.visibility == View.VISIBLE) binding.imgChangeRank.visibility =
                View.INVISIBLE
        }

        measureHeight()
    }

    /**
     * Sets the pager height to the current page's full content height, because ViewPager2 does not
     * wrap its content. The page is measured at its own width with unlimited height, and the
     * result is raised to at least viewPagerMinHeight. The layout params are reassigned only when
     * the height actually changes.
     */
    private fun upViewPagerHeight(position: Int) {
        fragments[position].view?.let { currentView ->
            currentView.post {
                currentView.measure(
                    MeasureSpec.makeMeasureSpec(
                        currentView.width, MeasureSpec.EXACTLY
                    ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
                var viewPagerHeight = currentView.measuredHeight
                if (viewPagerHeight < viewPagerMinHeight) {
                    viewPagerHeight = viewPagerMinHeight
                }
                val viewPagerParams = binding.viewPager.layoutParams
                if (viewPagerParams.height != viewPagerHeight) {
                    viewPagerParams.height = viewPagerHeight
                    binding.viewPager.layoutParams = viewPagerParams
                }
            }
        }
    }

    /**
     * Marks the entry whose rankId equals the current one as selected, then opens the selector. A
     * non-null result becomes the new rankId and triggers a full reload. A null result changes
     * nothing.
     */
    private fun selectOtherRank(data: List<OtherRank>) {
        for (rank in data) {
            rank.select = rank.rankId == rankId
        }
        PlantSelectRankFragment.start(this, data.toArrayList()) { data ->
            data?.let {
                launch {
                    rankId = data!!.rankId
                    handleData()
                }
            }
        }
    }

    /**
     * Shows the join block only when the rank has a jump path, changing visibility only when it
     * differs. The shine animation is cancelled first and restarted only for a visible block.
     */
    private fun setPlanetJoin(data: PlantRank) {
        val isEmpty = data.jumpUrl.isNullOrEmpty()
        if (!isEmpty != (binding.layoutPlanetJoin.visibility == View.VISIBLE)) {
            binding.layoutPlanetJoin.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
        binding.btnPlanetJoin.text = data.activeName
        lightAnim?.cancel()
        if (!isEmpty) {
            executeLightAnim()
        }

        binding.btnPlanetJoin.forbidSimulateClick()
        binding.btnPlanetJoin.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.btnPlanetJoin.lastClickTime > 800 || binding.btnPlanetJoin is Checkable) {
                binding.btnPlanetJoin.lastClickTime = currentTimeMillis
                // The rank's jumpUrl is appended to a fixed base address before navigation, so
                // jumpUrl is expected to be a relative path.
                JumpPageManager.handleJumpPageData("https://www.planet-app.example/"+data.jumpUrl)
                rak_type?.let {
                    val paramMap = hashMapOf<String,Any>(
                        "rank_id" to data.id,
                        "rank_type" to it
                    )
                    Analyze.event("planet_rank_join_now",paramMap)
                }
            }
        }
    }

    /**
     * Highlights the tab at selectMoreRankPosition with star icons and the larger H5 style.
     * Positions other than 0 and 1 leave the tabs unchanged. It always logs a switch event with
     * the selected rank's category, including the call made during initial setup.
     */
    private fun setSelectTable() {
        if (selectMoreRankPosition == 0) {
            if (binding.imgStarType1Left.visibility != View.VISIBLE) binding.imgStarType1Left.visibility =
                View.VISIBLE
            if (binding.imgStarType1Right.visibility != View.VISIBLE) binding.imgStarType1Right.visibility =
                View.VISIBLE

            if (binding.imgStarType2Left.visibility == View.VISIBLE) binding.imgStarType2Left.visibility =
                View.GONE
            if (binding.imgStarType2Right.visibility == View.VISIBLE) binding.imgStarType2Right.visibility =
                View.GONE

            binding.tvRankType1.setStyle(UTTextView.UTStyle.H5_Bold)
            binding.tvRankType2.setStyle(UTTextView.UTStyle.H6_Bold)
        } else if (selectMoreRankPosition == 1) {
            if (binding.imgStarType1Left.visibility == View.VISIBLE) binding.imgStarType1Left.visibility =
                View.GONE
            if (binding.imgStarType1Right.visibility == View.VISIBLE) binding.imgStarType1Right.visibility =
                View.GONE

            if (binding.imgStarType2Left.visibility != View.VISIBLE) binding.imgStarType2Left.visibility =
                View.VISIBLE
            if (binding.imgStarType2Right.visibility != View.VISIBLE) binding.imgStarType2Right.visibility =
                View.VISIBLE

            binding.tvRankType1.setStyle(UTTextView.UTStyle.H6_Bold)
            binding.tvRankType2.setStyle(UTTextView.UTStyle.H5_Bold)
        }

        rankData?.let {
            val paramMap = hashMapOf<String,Any>()
            if (it.ranks[selectMoreRankPosition].rankType == 4){
                paramMap["categroy"] = "individual ranking"
            }else{
                paramMap["categroy"] = "planet ranking"
            }
            Analyze.event("planet_rank_switch",paramMap)
        }
    }

    /**
     * Resets the selection to tab 0, then shows either the two-tab background and titles or the
     * single one. In two-tab mode the right background starts shifted left by the full table width
     * and invisible, while the left one sits in place and fully shown.
     */
    private fun initTableLayout() {
        selectMoreRankPosition = 0
        if (isMoreRank) {
            if (binding.imgBgRankSingle.visibility == View.VISIBLE) binding.imgBgRankSingle.visibility =
                View.GONE

            if (binding.imgBgRankMore.visibility != View.VISIBLE) binding.imgBgRankMore.visibility =
                View.VISIBLE

            if (binding.imgBgRankMoreLeft.visibility != View.VISIBLE) binding.imgBgRankMoreLeft.visibility =
                View.VISIBLE

            if (binding.imgBgRankMoreRight.visibility != View.VISIBLE) binding.imgBgRankMoreRight.visibility =
                View.VISIBLE

            if (binding.llTitle2.visibility != View.VISIBLE) binding.llTitle2.visibility =
                View.VISIBLE

            if (binding.llTitle1.visibility != View.VISIBLE) binding.llTitle1.visibility =
                View.VISIBLE

            binding.imgBgRankMoreRight.translationX = (-binding.frameTable.width).toFloat()
            binding.imgBgRankMoreRight.alpha = 0f

            binding.imgBgRankMoreLeft.translationX = 0f
            binding.imgBgRankMoreLeft.alpha = 1f

            setSelectTable()
            binding.llTitle1.forbidSimulateClick()
            // Tapping a title pages the pager with animation. The highlight and height update come
            // from onPageSelected, not from here.
            binding.llTitle1.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - binding.llTitle1.lastClickTime > 800 || binding.llTitle1 is Checkable) {
                    binding.llTitle1.lastClickTime = currentTimeMillis
                    binding.viewPager.setCurrentItem(
                        0,
                        true
                    )
                }
            }
            binding.llTitle2.forbidSimulateClick()
            binding.llTitle2.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - binding.llTitle2.lastClickTime > 800 || binding.llTitle2 is Checkable) {
                    binding.llTitle2.lastClickTime = currentTimeMillis
                    binding.viewPager.setCurrentItem(
                        1,
                        true
                    )
                }
            }
        } else {
            if (binding.imgBgRankSingle.visibility != View.VISIBLE) binding.imgBgRankSingle.visibility =
                View.VISIBLE

            if (binding.imgBgRankMore.visibility == View.VISIBLE) binding.imgBgRankMore.visibility =
                View.GONE

            if (binding.imgBgRankMoreLeft.visibility == View.VISIBLE) binding.imgBgRankMoreLeft.visibility =
                View.GONE

            if (binding.imgBgRankMoreRight.visibility == View.VISIBLE) binding.imgBgRankMoreRight.visibility =
                View.GONE

            if (binding.llTitle2.visibility == View.VISIBLE) binding.llTitle2.visibility =
                View.GONE

            if (binding.llTitle1.visibility != View.VISIBLE) binding.llTitle1.visibility =
                View.VISIBLE
        }
    }

    /**
     * Cross-fades and slides the two tab backgrounds in step with the page offset. Example: with
     * tableWidth 200 and offset 0.25, the left one moves to 50 with alpha 0.75, and the right one
     * moves to -150 with alpha 0.25.
     */
    private fun tableTranslationX(positionOffset: Float) {
        val tableLeftMove = tableWidth * positionOffset
        binding.imgBgRankMoreLeft.translationX = tableLeftMove
        val tableRightMove = -(tableWidth - tableLeftMove)
        binding.imgBgRankMoreRight.translationX = tableRightMove

        binding.imgBgRankMoreLeft.alpha = 1 - positionOffset
        binding.imgBgRankMoreRight.alpha = positionOffset
    }

    override fun onBackStack() {
        super.onBackStack()
    }

    /**
     * Restores dark status bar icons for the screen underneath. The close event is sent only after
     * a successful load has set both the id and the type.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(true)
            .init()
        if (leaderboardId != null&&rak_type!=null) {
            val paramMap = hashMapOf<String, Any>(
                "rank_id" to leaderboardId!!,
                "rank_type" to rak_type!!
            )
            Analyze.event("planet_rank_close",paramMap)
        }
    }

    private fun startScrollPosition() {
        val contentTopPadding = binding.contentLayout.paddingTop
        val planetInfoHeight = binding.tvPlanetRankIntro.height
        val tableTopMargin =
            (binding.frameTable.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val toolbarHeight = binding.llToolBar.height
        var scrollYPosition =
            contentTopPadding + planetInfoHeight + tableTopMargin - toolbarHeight - ImmersionBar.getStatusBarHeight(
                this@PlantRankFragment
            )
        if (binding.layoutPlanetJoin.visibility == View.VISIBLE) {
            scrollYPosition += binding.layoutPlanetJoin.height
        }
        launch {
            delay(50)
            binding.scrollView.smoothScrollTo(0, scrollYPosition)
        }
    }

    /**
     * Runs a shine view across the join block over 1000 ms at constant speed. After each run the
     * view is hidden, then shown again after 700 ms, and the animation restarts while the block is
     * visible, which makes it loop. Later calls reuse the animator, running it from 0 to the block
     * width. Animator.cancel also calls onAnimationEnd, so a cancel in setPlanetJoin schedules the
     * same delayed restart.
     */
    private fun executeLightAnim() {
        binding.layoutPlanetJoin.setRoundRect(12f.dp)
        // Posted so that the widths of vLight and the block are measured before they are used as
        // animation bounds.
        binding.layoutPlanetJoin.post {
            if (lightAnim == null) {
                lightAnim = ObjectAnimator.ofFloat(
                    binding.vLight,
                    View.TRANSLATION_X,
                    -binding.vLight.width.toFloat(),
                    binding.layoutPlanetJoin.width.toFloat()
                )
                lightAnim?.duration = 1000
                lightAnim?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (binding.vLight.visibility == View.VISIBLE) binding.vLight.visibility =
                            View.GONE
                        launch {
                            delay(700)
                            if (binding.vLight.visibility != View.VISIBLE) binding.vLight.visibility =
                                View.VISIBLE
                            if (binding.layoutPlanetJoin.visibility == View.VISIBLE) lightAnim?.start()
                        }
                    }
                })
                lightAnim?.interpolator = LinearInterpolator()
            } else {
                lightAnim?.setFloatValues(0f, binding.layoutPlanetJoin.width.toFloat())
            }
            lightAnim?.start()
        }
    }

    companion object {
        /**
         * Argument key for the planet id. start writes it and the lazy plantId reads it.
         */
        private const val TAG_PLANT_ID = "PlantRankFragmentPlantId"
        /**
         * Opens the leaderboard for a planet. "from" is stored only when it is non-null, and
         * initView treats a missing value as an empty string.
         */
        fun start(
            fragment: BaseFragment,
            plantId: Long,
            from: String?
        ) {
            fragment.navToFrag(PlantRankFragment()) {
                putLong(
                    TAG_PLANT_ID, plantId
                )
                from?.let {
                    putString("from",from)
                }
            }
        }
    }
}
