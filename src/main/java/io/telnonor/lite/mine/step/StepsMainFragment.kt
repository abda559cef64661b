/*
 * Shows today's step ranking. handleData uploads the current steps and fetches the ranking. It
 * keeps the entries that belong to the user or to known contacts, appends contacts that have no
 * entry, inserts the user if absent, then renumbers the list. The result feeds the list adapter,
 * the sticky header row and up to three falling avatar bodies. While the fragment is between
 * resume and pause, the accelerometer sets the gravity those bodies fall under. The scroll
 * listener in initListener swaps the header row, pinned bar and fading controls as the sticky
 * offset moves between 0 and 1.
 */
package io.telnonor.lite.mine.step

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.UserFragmentStepsMainLayoutBinding
import io.telnonor.lite.modules.user.databinding.UserItemStepsListLayoutBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.steps.StepsManage
import io.telnonor.lite.steps.StepsUploadRepo
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.StepsDataInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.pops.view.PhysicsBody
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import java.util.Date

@FragmentProvider(link = ["step-rank"])
class StepsMainFragment : BaseTelnonorFragment<UserFragmentStepsMainLayoutBinding>(),
    SensorEventListener {
    /**
     * Set in onCreate and used only by the resume/pause pair to register and unregister this
     * fragment as a sensor listener.
     */
    private var sensorManager: SensorManager? = null
    /**
     * The accelerometer looked up in onCreate, which drives onSensorChanged.
     */
    private var defaultSensor: Sensor? = null
    /**
     * The user's own row after the final renumbering in handleData, read when filling headView.
     */
    private var meRankInfo: StepsDataInfo? = null

    override fun getLayout(): Int {
        return R.layout.user_fragment_steps_main_layout
    }

    override fun onLifecycleOwnerResume() {
        super.onLifecycleOwnerResume()
        // Registered at UI rate and paired with the unregister in onLifecycleOwnerPause, so
        // gravity updates stop while paused.
        sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onLifecycleOwnerPause() {
        super.onLifecycleOwnerPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    override fun initView() {
        super.initView()

        Analyze.openPage("footsteps_rank")
        mBinding.listView.adapter = adapter
        adapter.addFooterView(footView)
        mBinding.listView.layoutManager = LinearLayoutManager(requireContext())

        // The current month and day, as two-digit strings, become the format arguments of the
        // subtitle text.
        val mm = arrayOf<String>(
            TimeUtils.date2String(Date(System.currentTimeMillis()), "MM"),
            TimeUtils.date2String(Date(System.currentTimeMillis()), "dd")
        )
        mBinding.subTitle.text = i18nArgs("cp_date_birthday_view", *mm)

        mBinding.tvName.text = KVUser.getNikeName()

        mBinding.imgAvatar.setData(
            KVUser.getUserId(),
            KVUser.getAvatar().getSizeUrl(),
            KVUser.getNikeName(),
            true,
            false
        )
        mBinding.imgAvatar.setNameTextSize(24f)
    }

    /**
     * Maps a score linearly from the min size at 10 up to the max size at 3000, and clamps outside
     * that range. For example, a score of 1504 gives 140dp × 1495 / 2990 + 60dp = 130dp.
     */
    private fun calculateSize(score: Int): Int {
        val minSize = 60f.dp
        val maxSize = 200f.dp
        if (score < 10) {
            return minSize.toInt()
        } else if (score >= 3000) {
            return maxSize.toInt()
        }
        return ((maxSize - minSize) / 2990f * (score - 9) + minSize).toInt()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            val x = event.values[0]
            val y = event.values[1]
            // X is negated and both axes are scaled by 10 before they are handed to bodyContainer
            // as gravity.
            mBinding.bodyContainer.setGravity(-(x * 10), y * 10)
        }
    }

    /**
     * Nothing depends on accuracy changes, so this is left empty.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Inflated from the same layout as the list rows and used as the user's own row. handleData
     * fills it through findViewById, and it is added or removed as the adapter header.
     */
    private val headView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.user_item_steps_list_layout, null)
    }

    /**
     * Added once as the adapter footer in initView.
     */
    private val footView by lazy {
        LayoutInflater.from(requireContext())
            .inflate(R.layout.user_item_steps_list_foot_layout, null)
    }


    /**
     * Rows for the user take name and avatar from the local profile; all other rows use the
     * attached contact.
     */
    private val adapter: BaseBindAdapter<StepsDataInfo, UserItemStepsListLayoutBinding> by lazy {
        BaseBindAdapter<StepsDataInfo, UserItemStepsListLayoutBinding>(R.layout.user_item_steps_list_layout, arrayListOf()).apply {
            onBind { itemBinding, item ->
                if (item.friend != null && item.friend?.uid == KVUser.getUserId()) {
                    itemBinding.avatarView.setData(
                        KVUser.getAvatar(),
                        KVUser.getNikeName()
                    )
                    itemBinding.nameView.setText(KVUser.getNikeName())
                    // lineView is hidden on every list row; only headView turns it on, in
                    // handleData.
                    if (itemBinding.lineView.isVisible) {
                        itemBinding.lineView.isVisible = false
                    }
                } else {
                    if (itemBinding.lineView.isVisible) {
                        itemBinding.lineView.isVisible = false
                    }
                    itemBinding.avatarView.setData(
                        item.friend?.avatar,
                        item.friend?.showUserName
                    )
                    itemBinding.nameView.setText(item.friend?.showUserName)
                }
                itemBinding.rankTvView.setText("${item.ranking}")
                itemBinding.calView.setText(i18nArgs("steps_calorie_count", item.calorieStr))
                itemBinding.stepCountView.setText("${item.numSteps}")
                // The animation shows only for members, and a missing friend counts as not a
                // member.
                itemBinding.nameView.showLottie(item.friend?.isMember() ?: false)
                itemBinding.root.forbidSimulateClick()
                // Each row gets a listener built with the row view, an 800 interval and its item.
                itemBinding.root.setOnClickListener(
                    AdapterItemClickListener(
                        itemBinding.root,
                        800,
                        item
                    )
                )
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        StepsUploadRepo.uploadCurrentSteps()
        val result = TelnonorRepo.api.getTodayStepsRanking()
        // Any non-success result returns early and leaves the list, header and pops unchanged.
        if (result !is ApiResult.Success) {
            return
        }
        val stepDATA = mutableListOf<StepsDataInfo>()
        val moduleClass = ContactModule::class
        // A missing ContactModule registration throws, so handleData fails instead of showing a
        // ranking without contacts.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
        // A mutable copy: matched contacts are removed, so only contacts without a server entry
        // remain afterwards.
        val allFriend = contactModule.getAllByDB(false).toMutableList()
        var rankCount = 0

        // rankCount counts every server entry, including dropped ones, so these ranks are
        // provisional until the renumbering below.
        result.data.infoList.forEach { item ->
            rankCount++
            val contactEntity = allFriend.firstOrNull { info ->
                info.uid == item.userId
            }
            // Entries that are neither the user nor a stored contact are dropped.
            if (contactEntity != null || item.userId == KVUser.getUserId()) {
                if (item.userId == KVUser.getUserId()) {
                    // The user's own entry gets a ContactEntity built from the local profile, so
                    // row binding and pops can read friend.
                    item.friend = ContactEntity(
                        KVUser.getUserId(), 1, KVUser.getNikeName(), KVUser.getAvatar(),
                        "", true, 1, 1, 1L
                    )
                    item.ranking = rankCount
                    stepDATA.add(item)
                } else {
                    item.friend = contactEntity
                    item.ranking = rankCount
                    stepDATA.add(item)
                    // Removing the contact keeps it from being appended again as a contact without
                    // steps.
                    allFriend.remove(contactEntity)
                }
            }
        }
        // Contacts without a server entry go after the kept entries. With 3 kept entries, the next
        // contacts get provisional ranks 4, 5 and so on.
        val ranking = stepDATA.size
        allFriend.forEachIndexed { index, contactEntity ->
            stepDATA.add(StepsDataInfo.create(contactEntity, ranking + index + 1))
        }
        val meInListItem = stepDATA.firstOrNull { info ->
            info.userId == KVUser.getUserId()
        }
        //代表着自己的步数还没有更新上来
        if (meInListItem == null) {
            val firstZeroSteps = stepDATA.firstOrNull { info -> info.numSteps == 0 }
            val zeroStepsIndex = stepDATA.indexOfFirst { info -> info == firstZeroSteps }
            // The user is placed before the first zero-step row, or at the end if there is none.
            // With steps 500, 200, 0, the user lands at index 2 and ends up ranked 3.
            val i = if (zeroStepsIndex == -1) stepDATA.size else zeroStepsIndex
            stepDATA.add(
                i, StepsDataInfo.create(
                    ContactEntity(
                        KVUser.getUserId(), 1, KVUser.getNikeName(), KVUser.getAvatar(),
                        "", true, 1, 1, 1L
                    ), 0
                )
            )
        }
        // Final ranks are simply the positions 1..n. If several rows match the user id, meRankInfo
        // keeps the last one.
        stepDATA.forEachIndexed { index, info ->
            if (info.userId == KVUser.getUserId()) {
                meRankInfo = info
            }
            info.ranking = index + 1
        }

        // The adapter gets the list before addPops copies it, so the copy's sorting cannot reorder
        // the rows.
        adapter.setList(stepDATA)

        addPops(stepDATA)

        // The header row is added only when there are at least 4 rows; the sticky listener applies
        // the same rule when re-adding it.
        if (stepDATA.size >= 4) {
            adapter.addHeaderView(headView)
        }
        // headView reuses the row layout, so its lineView is turned on here to set it apart from
        // list rows.
        if (!headView.findViewById<View>(R.id.lineView).isVisible) {
            headView.findViewById<View>(R.id.lineView).isVisible = true
        }
        headView.findViewById<UTTextView>(R.id.rankTvView)
            .setText(meRankInfo?.ranking.toString())
        headView.findViewById<UTTextView>(R.id.calView).setText(
            i18nArgs(
                "steps_calorie_count",
                meRankInfo?.calorieStr ?: ""
            )
        )
        headView.findViewById<UTTextView>(R.id.stepCountView)
            .setText(meRankInfo?.numSteps.toString())
        headView.findViewById<UTTextView>(R.id.nameView).setText(KVUser.getNikeName())
        headView.findViewById<AvatarOnlineImageView>(R.id.avatarView)
            .setData(KVUser.getAvatar(), KVUser.getNikeName())
        // The rank text comes from the server result, while the step count is read locally from
        // StepsManage.
        mBinding.rankingTv.setText(i18nArgs("steps_today_count_rank", result.data.rank))
        mBinding.stepsCountTv.setText(
            i18nArgs(
                "steps_today_count_number",
                StepsManage.readTodaySteps()
            )
        )
    }

    private fun addPops(stepDATA: MutableList<StepsDataInfo>) {
        // popData is the same list as mDatas, a copy of the input, so sortBy and subList never
        // touch the adapter's data.
        val mDatas = stepDATA.toMutableList()
        val popData = mDatas
        if (popData.size > 1) {
            popData.sortBy { it.ranking }
        }
        // Only the top three entries by ranking become physics bodies.
        val dataPops = if (popData.size > 3) {
            popData.subList(0, 3)
        } else {
            popData
        }
        // Posting defers the work until bodyContainer has been laid out, because its width bounds
        // the random X.
        mBinding.bodyContainer.post {
            dataPops.forEachIndexed {
                    index, stepsDataInfo ->
                val friend = stepsDataInfo.friend ?: return@forEachIndexed
                val popupView = context?.let { PhysicsBody(it) }
                popupView?.setAvatarPadding(0)
                // Ranks 1 to 3 get 100, 80 and 60 dp. The else branch is not reached, because
                // dataPops holds at most three entries.
                val popserSize = when (index) {
                    0 -> 100.dp
                    1 -> 80.dp
                    2 -> 60.dp
                    else -> {
                        calculateSize(20)
                    }
                }
                val layoutParams = FrameLayout.LayoutParams(popserSize, popserSize)
                // The third value is the size in dp times 0.23333333; for example, 100dp gives
                // about 23.3.
                popupView?.setData(
                    friend.avatar.getSizeUrl(popserSize,popserSize),
                    friend.showUserName,
                    SizeUtils.px2dp(popserSize.toFloat()) * 0.23333333f
                )
                popupView?.layoutParams = layoutParams

                // 随机生成新的X位置
                val randomX = (0..mBinding.bodyContainer.width - layoutParams.width).random()

                // 设置新的位置
                popupView?.x = randomX.toFloat()
                // Bodies start at the top edge and then move under the gravity set from the
                // sensor.
                popupView?.y =  0f
                mBinding.bodyContainer.addView(popupView)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.btnClose.forbidSimulateClick()
        // Close and more are throttled to one accepted click per 800 ms on their own views.
        mBinding.btnClose.setOnClickListener(SingleClickFinishListener(mBinding.btnClose, 800,this))
        mBinding.btnMore.forbidSimulateClick()
        mBinding.btnMore.setOnClickListener(SingleClickListener(mBinding.btnMore, 800))
        // The initial visibility matches the unstuck state that the listener sets for offset 0.
        mBinding.pinAvatar.isVisible = false
        mBinding.lytMenu.isVisible = true
        mBinding.btnReset.isVisible = false
        mBinding.stickyNestedScrollView.setStickyPin(true)
        mBinding.btnReset.forbidSimulateClick()
        mBinding.btnReset.setOnClickListener(ResetClickListener(mBinding.btnReset, 800,this))
        // An offset of 0 means fully unstuck and 1 means fully stuck; values in between only fade
        // the controls.
        mBinding.stickyNestedScrollView.setOnStickyListener { _, offset ->
            when (offset) {
                0f -> {
                    mBinding.pinAvatar.isVisible = false
                    mBinding.pinBar.isVisible = true
                    // 恢复向上滑动状态
                    if (!adapter.hasHeaderLayout() && adapter.data.size >= 4) {
                        adapter.addHeaderView(headView)
                    }
                }

                1f -> {
                    mBinding.pinAvatar.isVisible = true
                    mBinding.pinBar.isInvisible = true
                    // While stuck, the list has no header row and pinAvatar is shown instead.
                    adapter.removeAllHeaderView()
                }
            }
            // The reset button fades in with the offset; an offset of 0.4 gives alpha 0.4.
            if (offset > 0) {
                mBinding.btnReset.alpha = offset
                mBinding.btnReset.isVisible = true
            } else {
                mBinding.btnReset.isVisible = false
            }
            // 更新幕布和按钮栏的透明度
            if (offset == 1f) {
                mBinding.lytMenu.isInvisible = true
                mBinding.imgCover.isInvisible = true
            } else {
                mBinding.lytMenu.isInvisible = false
                mBinding.imgCover.isVisible = true
                mBinding.lytMenu.setAlpha(1 - offset)
                mBinding.imgCover.setAlpha(1 - offset)
            }

        }
    }

    /**
     * Only the sticky flag acts: when true, it forces the scroll view into its stuck state.
     */
    internal fun onTabCheck(index: Int, sticky: Boolean = false) {
        if (sticky) {
            mBinding.stickyNestedScrollView.sticky()
        }
    }
}
