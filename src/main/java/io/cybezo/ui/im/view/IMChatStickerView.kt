/*
 * Builds the chat panel's sticker area: a horizontal tab strip over a ViewPager2 whose pages are
 * fragments, with tab i and page i standing for the same entry. getStickerData reads the couple
 * state, shows any cached sticker list, then fetches a fresh list and shows it again. showSticker
 * orders the entries, builds one fragment per entry and fills both adapters from the shared
 * tempStickerList and fragmentList. While any entry has a running countdown, a coroutine posts a
 * message each second, and mHandler lowers the counters, locks expired entries and pushes the new
 * values to added fragments. bindFragment must run before data arrives, since it sets the session
 * id and creates the pager adapter that showSticker refreshes.
 */
package io.cybezo.ui.im.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.data.sticker.StickerObj
import io.telnonor.lite.data.sticker.StickerObjInfo
import io.telnonor.lite.data.sticker.StickerObjRet
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.StickerDataManager
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewImStickerBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.view.BaseView
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.RelationShip
import io.cybezo.core.utils.SizeUtils
import io.cybezo.ui.im.IMCoupleMissFragment
import io.cybezo.ui.im.IMEmojiFragment
import io.cybezo.ui.im.IMStickerFragment
import io.cybezo.ui.im.IMSystemEmojiFragment
import io.cybezo.widget.SpaceItemDecoration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The default arguments become Java overloads, so the view can also be inflated from XML through
 * the two-argument constructor.
 */
class IMChatStickerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseView(context, attributeSet, defStyleAttr) {

    /**
     * Set by getStickerData from the contact module before showSticker runs; it decides where
     * acquireWay 2 groups are placed and which badge they get in the tab.
     */
    private var hasCouple = false
    lateinit var viStickerBar: ImageView

    /**
     * Inflated and attached to this view at construction, so every binding field can be used from
     * the init block onward.
     */
    private val mBinding: ViewImStickerBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_im_sticker, this, true
        )
    /**
     * Copied into the system emoji fragments only when showSticker runs, so it must be set before
     * data is shown; assigning it later does not reach fragments that already exist.
     */
    var mIMEmojiClickListener: IMSystemEmojiFragment.IMEmojiClickListener? = null

    private val mIMStickerTabAdapter by lazy {
        IMStickerTabAdapter()
    }
    /**
     * Pages in display order; showSticker fills this list and the tab list from the same ordered
     * entries, so index i of one matches index i of the other.
     */
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    private var mIMStickerViewPagerAdapter: IMStickerViewPagerAdapter? = null
    /**
     * Session id from bindFragment; it is passed to each page fragment and decides which entries
     * are kept.
     */
    private var mSid: String = ""
    /**
     * Starts at -1, so the first setRelationShip call with any other value triggers a load.
     */
    private var mRelationShip: Int = -1
    /**
     * Job of the one-second ticker, kept so that startTime and stopTime can cancel it.
     */
    private var mTvJob: Job? = null
    /**
     * Entries currently shown as tabs; showSticker refills this same instance, the tab adapter
     * receives it, and mHandler changes the countdown fields of its objects in place.
     */
    private var tempStickerList: MutableList<StickerObj> = mutableListOf()

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        initView()
        initEvent()
    }

    private fun initEvent() {
        // Tab position equals page position, so a click only marks the entry and moves the pager;
        // onPageSelected then does the rest.
        mIMStickerTabAdapter.setOnItemClickListener { _, _, position ->
            val stickerObj = mIMStickerTabAdapter.data[position]
            mIMStickerTabAdapter.selectItem = stickerObj
            mBinding.vpSticker.currentItem = position
        }
        mBinding.vpSticker.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val stickerObj = tempStickerList[position]
                val fragment = fragmentList[position]
                // A fragment that is not yet added cannot take mHandler's updates, so the latest
                // countdown data is pushed to it when its page is selected.
                if (fragment is IMStickerFragment && fragment.isAdded) {
                    stickerObj.stickerGroupBody?.let {
                        fragment.setStickerObjInfo(it)
                    }
                } else if (fragment is IMEmojiFragment) {
                    if (fragment.isAdded) {
                        stickerObj.slotConfigBody?.let {
                            fragment.setSlotConfigBody(it)
                        }
                    }
                }
                mIMStickerTabAdapter.selectItem = stickerObj
                // Keeps the selected tab in view when the page changes by swiping.
                mBinding.rvStickerTab.scrollToPosition(position)

            }
        })

        // Redraws every tab when this event arrives so that lock badges match the new state; the
        // view is passed as the lifecycle owner.
        LiveEventBus.get<Any>("im_sticker_countdown_end").observe(this@IMChatStickerView) {
            mIMStickerTabAdapter.notifyDataSetChanged()
        }
    }

    fun setStickerViewEnabled(isEnabled: Boolean) {
        // The viewStickerEnabled layer is shown when true and removed from layout when false.
        mBinding.viewStickerEnabled.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    private fun initView() {
        viStickerBar = mBinding.viStickerBar
        mBinding.rvStickerTab.addItemDecoration(SpaceItemDecoration.createHorizontalSpace(SizeUtils.dp2px(8f)))
        mBinding.rvStickerTab.adapter = mIMStickerTabAdapter

        // An update_sticker event reloads the whole list through the same path as getData.
        LiveEventBus.get<Any>("update_sticker").observe(this@IMChatStickerView) {
            getStickerData()
        }
    }

    /**
     * Call this before any list is shown: without it the pager adapter is null, showSticker skips
     * the page refresh, and fragments are built without the session id.
     */
    fun bindFragment(fragment: Fragment, mSid: String) {
        this.mSid = mSid
        // The host fragment owns the pages' lifecycle through FragmentStateAdapter.
        mIMStickerViewPagerAdapter = IMStickerViewPagerAdapter(fragment)
        mBinding.vpSticker.adapter = mIMStickerViewPagerAdapter
    }

    fun setCurrentItem(index: Int) {
        // Tabs are redrawn first, so the highlight and badges are current before the page switch
        // fires onPageSelected.
        notifyStickerTabList()
        mBinding.vpSticker.currentItem = index
    }

    fun setRelationShip(relationShip: Int) {
        // A repeated value does nothing, which avoids a reload; a new value reloads because both
        // the couple tab and the sticker fragments depend on it.
        if (relationShip == mRelationShip) {
            return
        }
        mRelationShip = relationShip
        getStickerData()
    }

    fun notifyStickerTabList() {
        mIMStickerTabAdapter.notifyDataSetChanged()
    }

    fun getData() {
        getStickerData()
    }

    private fun getStickerData() {
        launch {
            val moduleClass = ContactModule::class
            // Throws if ContactModule is not registered in IMMgr, so IMMgr must be set up before
            // this view loads data.
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            // Any non-null couple relation counts as having a couple; this is set before
            // showSticker, which reads it.
            contactModule.getCoupleRelation()?.let { coupleRelation ->
                hasCouple = true
            } ?: kotlin.run {
                hasCouple = false
            }

            // A non-empty cached list is shown at once so the panel fills without waiting for the
            // network; a null or empty cache is skipped.
            StickerDataManager.getStickerList()?.takeIf { it.isNotEmpty() }?.let {
                showSticker(it)
            }
            // On success the fresh list is cached as JSON and shown again, which rebuilds every
            // fragment; on failure only a log line is written and the cached view stays.
            when (val result = StickerDataManager.getStickerListData()) {
                is ApiResult.Success -> {
                    val realBean = result.data as StickerObjRet
                    StickerDataManager.saveStickerList(Gson().toJson(realBean.list))
                    showSticker(realBean.list)
                }
                else -> {
                    CTLog.e("getStickerData error $result")
                }
            }
        }
    }

    private fun showSticker(list: List<StickerObj>?) {
        // A null list empties both the tabs and the pages.
        if (list == null) {
            fragmentList.clear()
            mIMStickerTabAdapter.setNewInstance(null)
            mIMStickerViewPagerAdapter?.notifyDataSetChanged()
            return
        }

        // Sessions of type 1 keep only type 2 entries; every other session type keeps all entries.
        val tempStickerList = if (ReqChatData.getSessionTypeBySessionId(mSid) != 1) {
            list.toMutableList()
        } else {
            list.filter {
                it.type == 2
            }.toMutableList()
        }
        // -1001: system emoji tab, always first
        val frontStickerObj = StickerObj()
        frontStickerObj.type = -1001
        tempStickerList.add(0, frontStickerObj)
        val tempSpecialStickerList = mutableListOf<StickerObj>()
        // Removing through the iterator pulls the acquireWay 2 groups of type 2 out during the
        // scan without a ConcurrentModificationException.
        val tempIterator = tempStickerList.iterator()
        while (tempIterator.hasNext()) {
            val next = tempIterator.next()
            if (next.type == 2) {
                next.stickerGroupBody?.let {
                    if (it.acquireWay == 2) {
                        tempSpecialStickerList.add(next)
                        tempIterator.remove()
                    }
                }
            }
        }
        // With a couple these groups move to the front, otherwise to the end: [system,
        // A(acquireWay 2), B] becomes [A, system, B] with a couple and [system, B, A] without.
        // When only the system tab is left, they go after it, giving [system, A].
        if (hasCouple) {
            if (tempStickerList.size > 1) {
                tempStickerList.addAll(0, tempSpecialStickerList)
            } else {
                tempStickerList.addAll(tempSpecialStickerList)
            }
        } else {
            tempStickerList.addAll(tempSpecialStickerList)
        }

        // -1000: couple tab, shown before everything else for couples
        if (mRelationShip == RelationShip.Couple.value) {
            val frontCoupleStickerObj = StickerObj()
            frontCoupleStickerObj.type = -1000
            tempStickerList.add(0, frontCoupleStickerObj)
        }

        fragmentList.clear()
        var isNeedCountdown = false
        // A single pass decides whether the ticker is needed and builds one fragment per entry in
        // list order.
        tempStickerList.forEach {
            if (it.type == 2) {
                // A type 2 entry needs ticking when stickerHasCountdown says so; a type 1 entry
                // needs it when expireTime is positive and the slot is not locked.
                if (stickerHasCountdown(it.stickerGroupBody)) {
                    isNeedCountdown = true
                }
            } else if (it.type == 1) {
                val slotConfigBody = it.slotConfigBody
                val expireTime = slotConfigBody?.expireTime ?: 0L
                if (expireTime > 0 && slotConfigBody?.locked == false) {
                    isNeedCountdown = true
                }
            }
            if (it.type == -1000) {
                fragmentList.add(IMCoupleMissFragment.startIMCoupleMissFragment(mSid))
            } else if (it.type == -1001) {
                fragmentList.add(IMSystemEmojiFragment.startIMSystemEmojiFragment(mSid))
            } else if (it.type == 1) {
                fragmentList.add(
                    IMEmojiFragment.startIMEmojiFragment(
                        it.slotConfigBody!!, mSid
                    )
                )
            } else {
                fragmentList.add(
                    IMStickerFragment.startIMStickerFragment(
                        it.stickerGroupBody!!,
                        mSid,
                        mRelationShip, hasCouple
                    )
                )
            }
        }
        // The local list shadows the field; its contents are copied into the field so that the
        // field stays the same instance that mHandler and the tab adapter use.
        this.tempStickerList.run {
            clear()
            addAll(tempStickerList)
        }
        if (isNeedCountdown) {
            // startTime cancels any running ticker first, so a rebuild does not leave two tickers
            // lowering the counts in parallel.
            startTime()
        }
        if (fragmentList.size > 0) {
            mIMStickerTabAdapter.setNewInstance(this.tempStickerList)
            // On the first load the first tab is selected; later loads keep the old selection,
            // which convert matches by id and type.
            if (mIMStickerTabAdapter.selectItem == null) {
                mIMStickerTabAdapter.selectItem = this.tempStickerList[0]
            } else {
                mIMStickerTabAdapter.notifyDataSetChanged()
            }
        }

        mIMStickerViewPagerAdapter?.notifyDataSetChanged()
        // Gives the click listener to the system emoji fragments just created.
        initEmojiEvent()
    }

    /**
     * True only for a positive remaining count under acquireWay 1, 4 or 5, or under 3 when
     * vipCanUse is also 1; a null body, any other acquireWay or a count of zero or less gives
     * false. For example, acquireWay 3 with 10 seconds left and vipCanUse 0 returns false.
     */
    private fun stickerHasCountdown(stickerGroupBody: StickerObjInfo?): Boolean {
        if (stickerGroupBody == null) {
            return false
        }
        // A missing count is treated as zero.
        val expireCountDownSecond = stickerGroupBody.expireCountDownSecond ?: 0
        return when (stickerGroupBody.acquireWay) {
            1 -> {
                if (expireCountDownSecond > 0) {
                    return true
                }
                false
            }
            3 -> {
                if (stickerGroupBody.vipCanUse == 1 && expireCountDownSecond > 0) {
                    return true
                }
                false
            }
            4 -> {
                if (expireCountDownSecond > 0) {
                    return true
                }
                false
            }
            5 -> {
                if (expireCountDownSecond > 0) {
                    return true
                }
                false
            }
            else -> {
                false
            }
        }
    }

    private fun initEmojiEvent() {
        fragmentList.forEach {
            if (it is IMSystemEmojiFragment) {
                it.mIMEmojiClickListener = mIMEmojiClickListener
            }
        }
    }

    private val mHandler = @SuppressLint("HandlerLeak")
    /**
     * Bound to the looper of the thread that constructs the view, so ticks run on that thread;
     * each message runs one tick regardless of its code.
     */
    object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            // Each tick lowers every running count by one and locks an entry when it reaches zero.
            // A group with 3 seconds left reads 2, 1, then 0 and is locked on the third tick;
            // stickerHasCountdown then returns false, so it stops ticking.
            var isNeedCountdown = false
            tempStickerList.forEach {
                if (it.type == 2 || it.type == 1) {
                    if (it.type == 2) {
                        val stickerGroupBody = it.stickerGroupBody
                        val expireCountDownSecond = stickerGroupBody?.expireCountDownSecond ?: 0
                        if (stickerHasCountdown(stickerGroupBody)) {
                            it.stickerGroupBody?.expireCountDownSecond = expireCountDownSecond - 1
                            if ((it.stickerGroupBody?.expireCountDownSecond ?: 0) == 0L) {
                                it.stickerGroupBody?.locked = true
                            }
                            isNeedCountdown = true
                        }
                    } else {
                        val slotConfigBody = it.slotConfigBody
                        val expireCountDownSecond = slotConfigBody?.expireCountDownSecond ?: 0
                        // Type 1 slots tick while expireTime is positive and the slot is unlocked,
                        // so locking at zero also ends their ticking.
                        val expireTime = slotConfigBody?.expireTime ?: 0
                        if (expireTime > 0 && slotConfigBody?.locked == false) {
                            it.slotConfigBody?.expireCountDownSecond = expireCountDownSecond - 1
                            if ((it.slotConfigBody?.expireCountDownSecond ?: 0) == 0L) {
                                it.slotConfigBody?.locked = true
                            }
                            isNeedCountdown = true
                        }
                    }
                }
            }
            // Only fragments that are already added get the new values here; the others receive
            // them in onPageSelected.
            fragmentList.forEachIndexed { index: Int, fragment: Fragment ->
                val stickerObj = tempStickerList[index]
                if (fragment is IMStickerFragment && fragment.isAdded) {
                    stickerObj.stickerGroupBody?.let {
                        fragment.setStickerObjInfo(it)
                    }
                } else if (fragment is IMEmojiFragment) {
                    if (fragment.isAdded) {
                        stickerObj.slotConfigBody?.let {
                            fragment.setSlotConfigBody(it)
                        }
                    }
                }
            }
            // Setting the same list again redraws the tab badges with the new counts.
            mIMStickerTabAdapter.setNewInstance(tempStickerList)
            // Once nothing is counting down, the ticker is cancelled until showSticker starts it
            // again.
            if (!isNeedCountdown) {
                stopTime()
            }
        }
    }

    private fun startTime() {
        stopTime()
        mTvJob = launch {
            // Repeats until cancelled: each pass waits one second and then posts a tick to
            // mHandler, which does the UI work.
            repeat(Int.MAX_VALUE) {
                delay(1000)
                mHandler.sendEmptyMessage(1000)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ticking stops when the view leaves the window and resumes only when showSticker runs
        // again with a countdown.
        stopTime()
    }

    private fun stopTime() {
        mTvJob?.cancel()
    }

    private inner class IMStickerViewPagerAdapter constructor(fragment: Fragment) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return fragmentList.size
        }

        override fun getItemId(position: Int): Long {
            // Page ids come from each fragment instance's hashCode, so fragments rebuilt by
            // showSticker get new ids and replace the old pages instead of reusing them.
            return fragmentList[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean {
            // Tells FragmentStateAdapter which of its saved pages are still present after
            // notifyDataSetChanged.
            return fragmentList.any { it.hashCode().toLong() == itemId }
        }

        override fun createFragment(position: Int): Fragment {
            // Hands back the instance already built in fragmentList instead of creating a new one.
            return fragmentList[position]
        }
    }

    private inner class IMStickerTabAdapter constructor() :
        BaseQuickAdapter<StickerObj, BaseViewHolder>(R.layout.item_im_sticker_tab) {

        /**
         * Setting the selection redraws every tab so the previous highlight is cleared.
         */
        var selectItem: StickerObj? = null
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun convert(holder: BaseViewHolder, item: StickerObj) {
            val flStickerRoot = holder.getView<FrameLayout>(R.id.fl_item_sticker_tab)
            val ivSticker = holder.getView<ImageView>(R.id.iv_item_sticker)
            val ivLock = holder.getView<ImageView>(R.id.iv_lock)

            val lockStatus = getLockStatus(item)
            // The match uses id and type rather than identity, because showSticker creates new
            // objects for the system and couple tabs on each run.
            if (selectItem != null && item.id == selectItem!!.id && item.type == selectItem?.type) {
                flStickerRoot.setBackgroundResource(io.telnonor.lite.modules.common.R.drawable.bg_96666666_r8)
            } else {
                flStickerRoot.setBackgroundResource(R.color.transparent)
            }
            // Codes 1 and 2 choose the lock icon; code 0 hides it below.
            when (lockStatus) {
                1 -> {
                    ivLock.setImageResource(R.mipmap.ic_im_sticker_tab_unlock_select)
                }
                2 -> {
                    ivLock.setImageResource(R.mipmap.ic_im_sticker_tab_lock_time)
                }
                else -> {
                    //其他不显示
                }
            }
            ivLock.visibility = if (lockStatus != 0) View.VISIBLE else View.GONE

            // Type 1 shows its first emoji's icon and type 2 its group cover; -1000 and every
            // other type, including the system tab, use bundled images.
            when (item.type) {
                -1000 -> {
                    Glide.with(context)
                        .load(R.mipmap.ic_im_sticker_couple_tab)
                        .error(R.mipmap.ic_emoji_default)
                        .placeholder(R.mipmap.ic_emoji_default)
                        .into(ivSticker)
                }
                1 -> {
                    Glide.with(context)
                        .load(item.slotConfigBody?.emojis?.get(0)?.icon ?: "")
                        .error(R.mipmap.ic_emoji_default)
                        .placeholder(R.mipmap.ic_emoji_default)
                        .into(ivSticker)
                }
                2 -> {
                    Glide.with(context)
                        .load(item.stickerGroupBody?.coverPic ?: "")
                        .error(R.mipmap.ic_emoji_default)
                        .placeholder(R.mipmap.ic_emoji_default)
                        .into(ivSticker)
                }
                else -> {
                    Glide.with(context)
                        .load(R.mipmap.ic_im_sticker_sys_emoji_tab)
                        .error(R.mipmap.ic_emoji_default)
                        .placeholder(R.mipmap.ic_emoji_default)
                        .into(ivSticker)
                }
            }
        }

        /**
         * Returns 0 for no badge, or 1 or 2 for the two lock icons in convert. Under acquireWay 1,
         * a member with vipCanUse 1 gets 1 at 0 seconds left and 2 at 30 seconds; anyone else gets
         * 1 if locked, otherwise 2 while counting and 0 after.
         */
        private fun getLockStatus(stickerObj: StickerObj): Int {
            return if (stickerObj.type == 2) {
                val stickerGroupBody = stickerObj.stickerGroupBody!!
                val expireCountDownSecond = stickerGroupBody.expireCountDownSecond ?: 0

                when (stickerGroupBody.acquireWay) {
                    1 -> {
                        return if (stickerGroupBody.vipCanUse == 1 && KVUser.isMember()) {
                            if (expireCountDownSecond <= 0) {
                                1
                            } else {
                                2
                            }
                        } else {
                            if (stickerGroupBody.locked) {
                                1
                            } else {
                                if (expireCountDownSecond <= 0) {
                                    0
                                } else {
                                    2
                                }
                            }
                        }
                    }
                    // acquireWay 2 groups show no badge when the user has a couple and badge 1
                    // otherwise.
                    2 -> {
                        if (hasCouple) 0 else 1
                    }
                    3, 4 -> {
                        // acquireWay 3 and 4 give 2 when a member may use the group or it is
                        // unlocked, and 1 otherwise.
                        return if ((stickerGroupBody.vipCanUse == 1 && KVUser.isMember()) || !stickerGroupBody.locked) {
                            2
                        } else {
                            1
                        }
                    }
                    5 -> {
                        return if (stickerGroupBody.vipCanUse == 1 && KVUser.isMember()) {
                            // For a member, a group whose unlockProgress has reached
                            // getUnlockConditionNum shows no badge; a missing progress counts as
                            // zero.
                            if ((stickerGroupBody.unlockProgress ?: 0) >= stickerGroupBody.getUnlockConditionNum()) {
                                0
                            } else {
                                2
                            }
                        } else {
                            if (stickerGroupBody.locked) {
                                1
                            } else {
                                0
                            }
                        }
                    }
                    else -> {
                        0
                    }
                }
            } else if (stickerObj.type == 1) {
                val slotConfigBody = stickerObj.slotConfigBody!!
                // For type 1 slots, locked takes precedence over a positive expireTime, so a
                // locked slot with expireTime 100 gives 1.
                when {
                    slotConfigBody.locked -> {
                        1
                    }
                    slotConfigBody.expireTime ?: 0 > 0 -> {
                        2
                    }
                    else -> {
                        0
                    }
                }
            } else {
                0
            }
        }
    }
}
