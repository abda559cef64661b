/*
 * Runs a "pops" screen: a sticky scroll header over three pager tabs, and a container where user
 * avatars fall as bodies that follow the device's tilt. On first entry per user, an intro shows a
 * tap-to-play animation before the screen loads. Otherwise it goes straight to onEnter, which
 * loads the current user's rank entry and then the pops list; both feed updateBody. updateBody
 * adds avatar bodies to bodyContainer, staggered through mHandler. It also collects each entry
 * into popsData, which the share screen later receives. The accelerometer listener is registered
 * only between resume and pause, and pending handler callbacks are dropped in onDestroyView.
 */
package io.cybezo.ui.mine.pops

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.CycleInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.Pops
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPopsBinding
import io.cybezo.ui.now.v110.gone
import io.cybezo.ui.now.v110.invisible
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.ui.now.v110.visible
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.UTSPStore
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.pops.view.PhysicsBody
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.io.File
import kotlinx.coroutines.launch

class PopsFragment : BaseTelnonorFragment<FragmentPopsBinding>(), SensorEventListener {
    override fun getLayout(): Int = R.layout.fragment_pops

    /**
     * Looked up once in onCreate; the sensor listener is registered with it on resume and
     * unregistered on pause.
     */
    private var sensorManager: SensorManager? = null
    private var defaultSensor: Sensor? = null
    private var popsCount = 0
    /**
     * Main-thread handler that runs the staggered body drops and counter updates; onDestroyView
     * clears all its pending callbacks.
     */
    private lateinit var mHandler: Handler
    /**
     * Set by the first counter step so the slide-in animation of tvCount plays once; nothing shown
     * here resets it.
     */
    private var isAnimated = false
    /**
     * Latest rank result from popsRank; updateTabInfo reads its rank and score, and stays on
     * default texts while it is null.
     */
    private var mPops: Pops? = null
    /**
     * Every entry passed to updateBody since the last onEnter, including the user's own entry;
     * sent to the share screen on "jump_share_pops".
     */
    private var popsData = ArrayList<Pops>()
    /**
     * Set in onViewCreated; onDestroyView reports the time since then, in whole seconds, as the
     * exit duration.
     */
    private var startTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The accelerometer may be absent, leaving defaultSensor null.
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mHandler = Handler(Looper.getMainLooper())
        mBinding.btnClose.singleClick {
            finish()
        }
        mBinding.btnMore.singleClick {
            // The snapshot goes under cacheDir/temp, with the folder created on first use.
            val imagePath = File(BaseApplication.appContext.cacheDir.absolutePath + "/temp")
            if (!imagePath.exists()) {
                imagePath.mkdirs();
            }
            // hide the empty hint while taking the snapshot, then restore it
            val lastVisibility = mBinding.lytEmptyPops.visibility
            mBinding.lytEmptyPops.gone()
            val bitmap = ImageUtils.view2Bitmap(mBinding.bodyContainer)
            mBinding.lytEmptyPops.visibility = lastVisibility
            // Naming the file by the current millisecond keeps each snapshot from overwriting
            // earlier ones.
            val path = imagePath.absolutePath + "/${System.currentTimeMillis()}.png"
            ImageUtils.save(bitmap, path, Bitmap.CompressFormat.PNG)
            // The dialog receives only the file path under "bitmapPath", not the bitmap itself.
            navToFrag(PopsMoreDialog()) {
                putString("bitmapPath", path)
            }
        }
        // Starting state matches sticky value 0: the pinned avatar and reset button are hidden and
        // the menu is shown.
        mBinding.pinAvatar.gone()
        mBinding.lytMenu.visible()
        mBinding.btnReset.gone()
        mBinding.stickyNestedScrollView.setStickyPin(true)
        mBinding.btnReset.singleClick {
            mBinding.stickyNestedScrollView.sticky()
        }
        // sticky runs from 0, not pinned, to 1, fully pinned. For example, at 0.25 the reset
        // button shows at alpha 0.25, and the menu and cover fade to 0.75. At exactly 0 or 1 the
        // pinned avatar and the pin bar swap.
        mBinding.stickyNestedScrollView.setOnStickyListener { _, sticky ->
            if (sticky == 0f) {
                mBinding.pinAvatar.gone()
                mBinding.pinBar.visible()
            } else if (sticky == 1f) {
                mBinding.pinAvatar.visible()
                mBinding.pinBar.invisible()
            }
            // The reset button fades in with the pin amount and disappears entirely at 0.
            if (sticky > 0f) {
                mBinding.btnReset.alpha = sticky
                mBinding.btnReset.visible()
            } else {
                mBinding.btnReset.gone()
            }
            if (sticky == 1f) {//全部已经置顶
                mBinding.lytMenu.invisible()
                mBinding.imgCover.invisible()
            } else {
                mBinding.lytMenu.visible()
                mBinding.imgCover.visible()
                mBinding.lytMenu.alpha = 1 - sticky
                mBinding.imgCover.alpha = 1 - sticky
            }
        }

        // Each tab pins the header first and then moves the pager; the page callback then restyles
        // the tabs.
        mBinding.tabMore.singleClick {
            onTabCheck(0,true)
        }
        mBinding.tabSort.singleClick {
            onTabCheck(1,true)
        }
        mBinding.tabPops.singleClick {
            onTabCheck(2,true)
        }

        mBinding.viewPager2.adapter = TabFragmentPagerAdapter(this)
        // A limit of 3 covers all three pages, so none of the tab fragments is dropped while
        // switching.
        mBinding.viewPager2.offscreenPageLimit = 3
        mBinding.viewPager2.isUserInputEnabled = true
        mBinding.viewPager2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPagerChange(position)
            }
        })

        // firstEnter decides between the intro animation and loading the list directly.
        firstEnter()

        updateBehavior()
        startTime = System.currentTimeMillis()

        // External pause requests are forwarded to the body container, tied to the view's
        // lifecycle.
        LiveEventBus.get<Boolean>("pause_sensor_service")
            .observe(viewLifecycleOwner) {
                CTLog.d(TAG, it.toString())
                mBinding.bodyContainer.setPause(it)
            }
        // Posted by the share button in fetchPops; it opens sharing with the entries collected so
        // far.
        LiveEventBus.get<Boolean>("jump_share_pops").observe(viewLifecycleOwner){
            NavService.userNav.openPopsShare("from_share_pops", popsData)
        }
    }

    /**
     * Asks the server to clear behaviour type 2. Only on success is 2 broadcast on
     * "update_user_increment".
     */
    private fun updateBehavior() {
        launch {
            val param = HashMap<String, Any>()
            param["type"] = intArrayOf(2)
            val res = TelnonorRepo.mineApi.clearBehavior(param)
            if (res is ApiResult.Success) {
                LiveEventBus.get("update_user_increment", Int::class.java).post(2)
            }
        }
    }
    /**
     * Everything is hidden until one path below shows its own layout. The per-user flag is joined
     * to the current user, so another account on the device still sees the intro. If the server
     * call fails or reports that the intro is not needed, the screen loads directly.
     */
    private fun firstEnter(){
        mBinding.stickyNestedScrollView.invisible()
        mBinding.lytFirst.gone()
        mBinding.lytEmptyPops.gone()
        if (UTSPStore.getBoolean(UserCenter.getInstance(requireContext()).joinKey(KEY_POPS_FIRST))) {
            onEnter()
        } else {
            launch {
                val res = TelnonorRepo.mineApi.firstPops()
                if (res is ApiResult.Success) {
                    if (res.data.first) {
                        onAnimation(res.data)
                    } else {
                        onEnter()
                    }
                } else {
                    onEnter()
                }
            }
        }
    }
    /**
     * Shows the intro layout with the user's avatar and waits for a tap. The tap plays a 600 ms
     * shake and then a 1200 ms bounce zoom, about 1.8 s in all. Only the end of the zoom records
     * the intro as seen and enters the screen.
     */
    private fun onAnimation(pops: Pops) {
        mBinding.lytFirst.visible()
        mBinding.btnAvatar.setData(
            pops.avatar,
            BusinessUtils.getUserName(pops.nickName ?: "", pops.remark)
        )
        // Created once outside the click handler, so repeated taps check this same set.
        val animatorSet = AnimatorSet()
        mBinding.btnClick.singleClick {
            // Taps while the sequence plays are ignored, so the end action and onEnter are not
            // queued twice.
            if (animatorSet.isRunning) {
                return@singleClick
            }

            // The zoom grows from 30% to full size, and its end listener drives the move to the
            // main screen.
            val scaleSet = AnimatorSet()
            //zoom
            val scaleX = ObjectAnimator.ofFloat(mBinding.clickAvatar, "scaleX", 0.3f, 1f)
            val scaleY = ObjectAnimator.ofFloat(mBinding.clickAvatar, "scaleY", 0.3f, 1f)
            scaleSet.apply {
                duration = 1200
                interpolator = BounceInterpolator()
                // 添加监听器
                addListener(onEnd = {
                    finishFirstAnimation()
                    onEnter()
                })
                playTogether(scaleX, scaleY)
            }

            //shake
            // 创建ObjectAnimator对象，使横向移动
            val translationX = ObjectAnimator.ofFloat(mBinding.clickAvatar, "translationX", 0f, 10f)
            // CycleInterpolator(5f) swings the 10-pixel offset back and forth five times within
            // 600 ms, ending back at 0.
            translationX.apply {
                duration = 600
                // 插值器，设置周期，此处为5个周期
                interpolator = CycleInterpolator(5f)
                // 添加监听器
                addListener(onEnd = { })
            }
            // Runs the shake first and the zoom after it.
            animatorSet.playSequentially(translationX, scaleSet)
            animatorSet.start()
        }

    }

    /**
     * Marks the intro as done on the server, then stores the per-user flag so firstEnter skips the
     * intro next time. It runs in a coroutine, so onEnter proceeds without waiting for it.
     */
    fun finishFirstAnimation() {
        launch {
            TelnonorRepo.mineApi.subFirst()
            UTSPStore.put(UserCenter.getInstance(requireContext()).joinKey(KEY_POPS_FIRST), true)
        }
    }

    /**
     * popsData is cleared before loading. The rank load runs before the list load in the same
     * coroutine, so the user's own body is added first.
     */
    fun onEnter() {
        mBinding.lytFirst.gone()
        mBinding.stickyNestedScrollView.visible()
        popsData.clear()
        launch {
            updateMineInfo()
            fetchPops()
        }
    }

    /**
     * Fills the header from the current user's profile; a sex value matching none of the three
     * cases leaves the icon unchanged. After a successful rank call it shows that entry as a
     * single body, without the counter animation.
     */
    private suspend fun updateMineInfo() {
        val nickName =
            UserCenter.getInstance(requireContext()).currUser?.profile?.nickname
        val avatar =
            UserCenter.getInstance(requireContext()).currUser?.profile?.imgData?.avatar
        mBinding.tvName.text = nickName
        mBinding.imgAvatar.setData(0, avatar.getSizeUrl(), nickName, true, false)
        mBinding.imgAvatar.setNameTextSize(24f)
        when (UserCenter.getInstance(requireContext()).currUser?.profile?.sex) {
            UserSex.FEMALE.sex -> {
                mBinding.imgPinSex.setImageResource(R.mipmap.ic_user_gender_girl)
            }
            UserSex.MALE.sex -> {
                mBinding.imgPinSex.setImageResource(R.mipmap.ic_user_gender_boy)
            }
            UserSex.OTHER.sex -> {
                mBinding.imgPinSex.setImageResource(R.mipmap.ic_user_gender_other)
            }
        }

        // On failure the title, the tab info and the user's own body all stay as they were.
        val res = TelnonorRepo.mineApi.popsRank()
        if (res is ApiResult.Success) {
            mBinding.tvTitle.text = "${res.data.popsUsers} pops"
            mPops = res.data
            updateTabInfo(mBinding.viewPager2.currentItem)

            val pops = ArrayList<Pops>()
            // p is the same object as mPops, so the profile avatar, name and sex written here also
            // change mPops.
            val p = mPops
            p?.avatar = UserCenter.getInstance(requireContext()).currUser?.profile?.imgData?.avatar ?: ""
            p?.nickName = UserCenter.getInstance(requireContext()).currUser?.profile?.nickname ?: ""
            p?.sex = UserCenter.getInstance(requireContext()).currUser?.profile?.sex ?: ""
            pops.add(p!!)
            updateBody(pops,false)
        }
    }

    /**
     * Tabs 0 and 1 show the rank; any other index shows the formatted score. A rank of 0 keeps the
     * default text rather than a numbered note.
     */
    private fun updateTabInfo(type: Int) {
        when (type) {
            0, 1 -> {
                //排行
                mBinding.tvType.text = i18n("pops_rank_title1")
                mBinding.tvValue.text = i18n("pops_rank_title2")
                val p = mPops
                if (p != null) {
                    if (p.rank == 0) {
                        mBinding.tvValue.text = i18n("pops_rank_title2")
                    } else {
                        mBinding.tvValue.text = i18nArgs("pops_rank_note",p.rank)
                    }
                }
            }
            else -> {
                mBinding.tvType.text = i18n("pops_score_title")
                mBinding.tvValue.text = i18n("pops_friend_note2")
                val p = mPops
                if (p != null) {
                    val value = UTFormatter.formatPopsScore(p.score)
                    mBinding.tvValue.text = value
                }
            }
        }
    }

    /**
     * Sets up the share button, then loads the list. The empty hint appears only after a
     * successful call returns no entries; on failure it stays hidden.
     */
    private suspend fun fetchPops() {
        mBinding.lytEmptyPops.gone()
        mBinding.btnPops0.setRoundRect(8f.getDp())
        mBinding.btnPops0.textView.gravity = Gravity.CENTER
        mBinding.btnPops0.findViewById<ConstraintLayout>(io.cybezo.widget.lib.R.id.root_layout)
            .minHeight = mBinding.btnPops0.minimumHeight
        // Sharing needs a connection; offline, only the error toast appears and no event is
        // posted.
        mBinding.btnPops0.singleClick {
            if (NetworkUtils.isConnected()) {
                LiveEventBus.get<Boolean>("jump_share_pops").post(true)
            } else {
                i18n("common_network_errorMsg").toast()
            }
        }
        val res = TelnonorRepo.mineApi.popsList(0)
        if (res is ApiResult.Success) {
            updateBody(res.data)
            if (res.data.isNotEmpty()) {
                mBinding.lytEmptyPops.gone()
            } else {
                mBinding.lytEmptyPops.visible()
            }
        }
    }

    /**
     * Maps a score to a square size in pixels between the 60 and 200 dp bounds. For example, a
     * score of 1505 gives 60 + (140 / 2990) × (1505 − 9), about 130 dp. Any score below 10 gives
     * 60 dp, and 3000 or more gives 200 dp.
     */
    private fun calculateSize(score: Int): Int {
        val minSize = 60f.getDp(); // 最小尺寸 60dp
        val maxSize = 200f.getDp();  // 最大尺寸 200dp
        val minScore = 10f;     // 最小分数 10
        val maxScore = 3000f;   // 最大分数 3000

        if (score < minScore) {
            return minSize.toInt();  // 如果 score 小于最小分数，直接返回最小尺寸
        } else if (score >= maxScore) {
            return maxSize.toInt();  // 如果 score 大于或等于最大分数，直接返回最大尺寸
        } else {
            // 使用线性插值法，计算映射后的尺寸
            val size = minSize + ((maxSize - minSize) / (maxScore - minScore)) * (score - 9f)
            return size.toInt()
        }
    }

    /**
     * Records every entry in popsData, but draws at most the 50 with the highest contribute. With
     * isRandamon false, bodies are added at once at random x along the top edge. Otherwise the
     * counter and the bodies are released on timers.
     */
    private fun updateBody(popsList: List<Pops>, isRandamon: Boolean = true) {
        popsData.addAll(popsList)
        val pops = popsList.toMutableList()
        // The comparator puts higher contribute values first.
        if (pops.size > 1) {
            pops.sortWith { o1, o2 -> compareValues(o2.contribute, o1.contribute) }
        }
        val popsTemp = pops.take(50)

        // Immediate path, used for the single own-rank entry.
        if (!isRandamon) {
            for (pop in popsTemp) {
                val v = context?.let { PhysicsBody(it) }
                v?.setAvatarPadding(0)
                v?.pops = pop;

                val size = calculateSize(pop.score);
                val layoutParams = FrameLayout.LayoutParams(size, size)
                // The name text size scales with the body's size in dp.
                v?.setData(pop.avatar.getSizeUrl(size, size), BusinessUtils.getUserName(pop.nickName ?: "", pop.remark), SizeUtils.px2dp(size.toFloat()) * 0.23333333f)
                v?.layoutParams = layoutParams
                // x is chosen so that the body's full width lies inside the container, and y 0
                // starts it at the top.
                val randomX = IntRange(0, mBinding.bodyContainer.width - layoutParams.width).random();
                v?.x = randomX.toFloat();
                v?.y = 0f;
                mBinding.bodyContainer.addView(v);
            }
        } else {
            // The counter counts all entries, not only the 50 drawn, spreading its steps over
            // about 3 s. With 12 or fewer entries each step takes 250 ms (3000 / 12). With 30
            // entries each takes 100 ms, the last at 2900 ms.
            for ((index, _) in popsList.withIndex()) {
                mHandler.postDelayed({
                    // Only the first step to run slides the counter up from 400 dp below into
                    // place.
                    if (!isAnimated) {
                        isAnimated = true
                        val animator =
                            ObjectAnimator.ofFloat(mBinding.tvCount, "translationY", 400f.getDp(), 0f)
                        mBinding.tvCount.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)
                        AnimatorSet().apply {
                            playTogether(animator)
                            duration = 600
                        }.start()

                        mBinding.tvCount.visible()
                    }
                    // Counts below 10 are zero-padded, so 7 shows "07". Above 99 the text becomes
                    // "99+" with a 240 text size.
                    val count = index + 1
                    var text = count.toString()
                    if (count < 10) {
                        text = "0${count}"
                    }
                    if (count > 99) {
                        text = "99+"
                        mBinding.tvCount.textSize = 240f
                    }
                    mBinding.tvCount.text = text
                }, 3000L / maxOf(12, popsList.size) * index)
            }

            // Bodies drop 58 ms apart starting at 58 ms, so 50 bodies finish at 2900 ms, close to
            // the counter's 3 s.
            for ((index, pop) in popsTemp.withIndex()) {
                mHandler.postDelayed({
                    val v = context?.let { PhysicsBody(it) }
                    v?.setAvatarPadding(0)
                    v?.pops = pop;

                    val size = calculateSize(pop.score);
                    val layoutParams = FrameLayout.LayoutParams(size, size)
                    v?.setData(pop.avatar.getSizeUrl(size, size), BusinessUtils.getUserName(pop.nickName ?: "", pop.remark), SizeUtils.px2dp(size.toFloat()) * 0.23333333f)
                    v?.layoutParams = layoutParams
                    val randomX = IntRange(0, mBinding.bodyContainer.width - layoutParams.width).random();
                    v?.x = randomX.toFloat();
                    v?.y = 0f;
                    mBinding.bodyContainer.addView(v);
                }, (index + 1) * 58L)
            }
        }
        // Selecting a body shows its entry in the info panel and hides the bottom cover;
        // deselecting reverses this.
        mBinding.bodyContainer.setOnBodyTouchListener { body, isSelect ->
            if (isSelect) {
                mBinding.lytPopsInfo.update(body.pops!!)
                mBinding.lytPopsInfo.visible()
                mBinding.imgBottomCover.invisible()
            } else {
                mBinding.lytPopsInfo.gone()
                mBinding.imgBottomCover.visible()
            }
        }
    }

    /**
     * Tilt updates are received only while resumed, at UI rate.
     */
    override fun onLifecycleOwnerResume() {
        super.onLifecycleOwnerResume()
        sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI);
    }

    override fun onLifecycleOwnerPause() {
        super.onLifecycleOwnerPause()
        sensorManager?.unregisterListener(this)
    }

    /**
     * Raw accelerometer readings are scaled by 10. x is negated because Android reports positive x
     * when the left edge tilts down, while screen x grows to the right. y keeps its sign, since
     * both the reading and screen y point down when the device is held upright.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0] * 10;
            val y = event.values[1] * 10;
            mBinding.bodyContainer.setGravity(-x, y)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    /**
     * Holds three fragments created up front; position 0 is contacts, 1 is sort and 2 is the
     * user's own page.
     */
    private inner class TabFragmentPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        val mFragments: MutableList<Fragment> = ArrayList()

        init {
            mFragments.add(PopsContactFragment())
            mFragments.add(PopsSortFragment())
            mFragments.add(PopsMineFragment())
        }

        override fun getItemCount(): Int {
            return mFragments.size
        }

        /**
         * Returns the prebuilt instance for the position instead of making a new one.
         */
        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }
    }

    /**
     * Resets all three tabs to the muted colour with no background. It then highlights the
     * selected one and refreshes the info card for that tab.
     */
    private fun onPagerChange(position: Int) {
        mBinding.tabMore.background = null
        mBinding.tabSort.background = null
        mBinding.tabPops.background = null
        mBinding.tabMore.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.light_40
            )
        )
        mBinding.tabSort.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.light_40
            )
        )
        mBinding.tabPops.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.light_40
            )
        )
        when (position) {
            0 -> {
                mBinding.tabMore.setBackgroundResource(R.drawable.bg_pops_tab_text)
                mBinding.tabMore.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_100
                    )
                )
            }
            1 -> {
                //rank
                mBinding.tabSort.setBackgroundResource(R.drawable.bg_pops_tab_text)
                mBinding.tabSort.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_100
                    )
                )
            }
            2 -> {
                //pops
                mBinding.tabPops.setBackgroundResource(R.drawable.bg_pops_tab_text)
                mBinding.tabPops.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.dark_100
                    )
                )
            }
        }
        updateTabInfo(position)
    }

    /**
     * With isSticky, the header is pinned before the pager scrolls smoothly to the page.
     */
    fun onTabCheck(index: Int,isSticky:Boolean = false ) {
        if(isSticky){
            mBinding.stickyNestedScrollView.sticky()
        }
        mBinding.viewPager2.setCurrentItem(index, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the delayed body and counter runnables so none touches views after they are
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)

        val param = HashMap<String, Any>()
        val endTime = System.currentTimeMillis()
        // Integer division truncates, so 125,900 ms is reported as 125.
        val timeDiff = (endTime - startTime) / 1000
        param["duration"] = timeDiff
        Analyze.event("pops_exit_module", param)
    }

    companion object {
        private const val TAG = "PopsFragment"
        const val KEY_POPS_FIRST = "KEY_POPS_FIRST"
    }
}
