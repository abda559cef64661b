/*
 * Shows a modal that animates raising a group's member limit or the user's friend limit, choosing
 * the mode from the EXPAND_TYPE argument set by the two companion launchers. handleData reads the
 * arguments, loads up to seven member or contact avatars plus a trailing count tile, and lays them
 * out in rows of four inside bodyContainer once that view has a measured width. The accelerometer
 * drives bodyContainer's gravity while the fragment is resumed. The action button either calls the
 * expand API (for members) or opens the VIP introduction. Once a limit is already at its top value
 * (200 or 500), or after a successful expansion, the button is rewired to add members or friends
 * and the expansion animation runs.
 */
package io.cybezo.ui.im

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.UTIMRepo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.model.Session
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FraGroupExpansionBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.AddUserToGroupRequest
import io.cybezo.data.UpdateGroupInfoEvent
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.selectFriend.FriendSelectListener
import io.cybezo.ui.im.selectFriend.SelectFriendManage
import io.cybezo.ui.mine.pops.view.PhysicsBody
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

/**
 * Also acts as its own accelerometer listener; the registration in onResume and removal in onPause
 * bound when tilt events reach the physics container.
 */
class GroupExpansionAnimateFra : BaseBindModalFragment<FraGroupExpansionBinding>(), SensorEventListener {


    companion object {
        /**
         * Opens the modal in group mode, bundling the group id, current member count and current
         * limit that handleData reads back under the same keys.
         */
        fun toGroupExpand(
            baseFragment: BaseFragment, groupId: Long, groupCount: Int, groupMaxCount: Int
        ) {
            baseFragment.navToFrag(GroupExpansionAnimateFra()) {
                putLong(GROUP_ID, groupId)
                putInt(GROUP_COUNT, groupCount)
                putInt(GROUP_MAX_COUNT, groupMaxCount)
                putInt(EXPAND_TYPE, GROUP_TYPE)
            }
        }

        const val FRIEND_COUNT = "friend_count"
        const val FRIEND_MAX_COUNT = "friend_max_count"
        const val FRIEND_ID = "friend_id"
        const val FRIEND_FROM = "friend_from"

        /**
         * Opens the modal in friend mode; `from` is stored under FRIEND_FROM and later used as the
         * analytics "from" value and the VIP entry source.
         */
        fun toFriendExpand(
            baseFragment: BaseFragment, friendCount: Int, friendMaxCount: Int, from: String
        ) {
            baseFragment.navToFrag(GroupExpansionAnimateFra()) {
                putInt(FRIEND_COUNT, friendCount)
                putInt(FRIEND_MAX_COUNT, friendMaxCount)
                putInt(EXPAND_TYPE, FRIEND_TYPE)
                putString(FRIEND_FROM, from)
            }
        }

        const val GROUP_COUNT = "group_count"
        const val GROUP_MAX_COUNT = "group_max_count"
        const val GROUP_ID = "group_id"
        /**
         * Selects the mode in handleData: GROUP_TYPE (0) for groups; every other value falls
         * through to the friend branches.
         */
        const val EXPAND_TYPE = "expand_type"
        const val GROUP_TYPE = 0
        const val FRIEND_TYPE = 1
    }

    override fun getLayout(): Int = R.layout.fra_group_expansion

    override val mBaseModalStyle: Int = 4

    override var isShowRainbowView = true

    /**
     * Counts and limits come from the arguments; the max values are read again by expand and by
     * the count tile.
     */
    private var groupCount = 0
    private var groupMaxCount = 0

    private var friendCount = 0
    private var friendMaxCount = 0

    /**
     * Overwritten in handleData from the arguments, and sent to the group APIs by expandGroup and
     * addFriendToGroupByNet.
     */
    var groupId = 10002640L
    private var friendId = 10002640L
    /**
     * Stays -1 until handleData runs; later branches compare it only against GROUP_TYPE and
     * FRIEND_TYPE.
     */
    var type = -1

    /**
     * Points at the limit label inside the count tile; it is null until the layout pass in
     * handleData builds that tile, so updates before then are skipped by the safe calls.
     */
    private var maxTextView: TextView? = null
    private val avatarWidth = getDp(60F)

    private var sensorManager: SensorManager? = null
    private var defaultSensor: Sensor? = null
    /**
     * margin is the equal horizontal gap between four 60dp tiles, and addUpVa is the running x
     * position of the next tile in the current row.
     */
    private var margin = 0
    private var addUpVa = 0
    /**
     * Size of the tile list, used to spot the last index, which always holds the count tile.
     */
    private var listSize = 0

    /**
     * One avatar tile; the last entry's "count" nickname is never read, because the count tile is
     * recognised by position.
     */
    data class WorldItem(val avatar: String?, val nickName: String?)


    /**
     * Looks up the accelerometer once; if the device has none, defaultSensor stays null.
     */
    override fun initView() {
        super.initView()
        sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        binding.bodyContainer.downAnimate = false
    }

    /**
     * Listens at UI rate only while the fragment is resumed; onPause removes the listener again.
     */
    override fun onResume() {
        super.onResume()
        sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onPause() {
        super.onPause()
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event?.let {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // Feeds tilt into the container's gravity, with x negated and both axes scaled by
                // 10; holding the phone upright gives values near (0, 9.81), so gravity becomes
                // about (0, 98.1).
                binding.bodyContainer.setGravity(-event.values[0] * 10, event.values[1] * 10)
            }
        }
    }

    /**
     * Runs the whole setup, in this order: read the arguments, set the header texts, build the
     * tile list, size the container, lay out the tiles after layout, then wire the button and the
     * membership observer.
     */
    override suspend fun handleData() {
        // A missing key yields -1 and takes the friend branch; null arguments yield 0, which is
        // group mode.
        type = arguments?.getInt(EXPAND_TYPE, -1) ?: 0
        if (type == GROUP_TYPE) {
            groupCount = arguments?.getInt(GROUP_COUNT, 0) ?: 0
            // When the key is absent the limit defaults to 50.
            groupMaxCount = arguments?.getInt(GROUP_MAX_COUNT, 50) ?: 0
            groupId = arguments?.getLong(GROUP_ID, 10002640L) ?: 0L

            // Starts the rolling number with the same from and to value, so it shows the current
            // limit without change until expand or an API result passes a new target.
            binding.scrollNum.setNumber(groupMaxCount, groupMaxCount)
            Log.e("GroupExpansion", "groupCount-> $groupCount groupMaxCount->$groupMaxCount")
        } else {
            friendCount = arguments?.getInt(FRIEND_COUNT, 0) ?: 0
            friendMaxCount = arguments?.getInt(FRIEND_MAX_COUNT, 50) ?: 0
            friendId = arguments?.getLong(FRIEND_ID, 10002640L) ?: 0L
            Log.e("GroupExpansion", "friendCount-> $friendCount friendMaxCount->$friendMaxCount")
            binding.scrollNum.setNumber(friendMaxCount, friendMaxCount)
            friendFrom = arguments?.getString(FRIEND_FROM)
        }
        Log.e("GroupExpansion", "groupid-> $groupId")
        binding.scrollNum.setTextColors(intArrayOf(R.color.white))
        with(binding.vipMarker) {
            cacheMode = 0
            setAnimName("vip")
            fps = 15
            play(1)
        }

        val listData = arrayListOf<WorldItem>()
        if (type == GROUP_TYPE) {
            binding.expandTitle.text = i18n("vip_group_expansion")
            binding.nextLevel.textView.text = i18n("vip_group_expansion_button")
            binding.peopleNum.text = i18n("vip_group_member_upperlimit")

            val groupModuleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                CTLog.e("GETModule", "no module:$groupModuleClass")
                throw RuntimeException("no module:$groupModuleClass reg")
            }
            val groupModule = IMMgr.moduleMap[groupModuleClass] as GroupModule
            // At most seven real avatars are kept, so with the count tile the list holds one to
            // eight entries, which is at most two rows of four.
            val all = groupModule.getGroupMembers(groupId)?.take(7)
            all?.forEach {
                listData.add(WorldItem(it.avatar, it.nickname))
            }
            // The count tile is always appended last, even when no members or contacts were found.
            listData.add(WorldItem("", "count"))
        } else {
            binding.expandTitle.text = i18n("vip_friends_expansion")
            binding.nextLevel.textView.text = i18n("vip_friends_go_expand")
            binding.peopleNum.text = i18n("vip_friends_expansion_max")

            val contactModuleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                CTLog.e("GETModule", "no module:$contactModuleClass")
                throw RuntimeException("no module:$contactModuleClass reg")
            }
            val contactModule = IMMgr.moduleMap[contactModuleClass] as ContactModule
            val all = contactModule.getAllByDB().take(7)
            all.forEach {
                listData.add(WorldItem(it.avatar, it.nickname))
            }
            listData.add(WorldItem("", "count"))
        }

        listSize = listData.size

        // more than four items need a second row of avatars
        if (listData.size > 4) {
            val lp = binding.bodyContainer.layoutParams
            // Two rows: (60 + 16·2) + (60 + 16) = 92 + 76 = 168dp, which also becomes the header
            // animation's top margin so it sits below the tiles; one row is 92dp.
            lp.height = (getDp(60f) + getDp(16f) * 2).toInt() + (getDp(60f) + getDp(16f)).toInt()
            binding.bodyContainer.layoutParams = lp

            val lpHeader = binding.headerAnimate.layoutParams
            (lpHeader as ViewGroup.MarginLayoutParams).topMargin = lp.height
            binding.headerAnimate.layoutParams = lpHeader
        } else {
            val lp = binding.bodyContainer.layoutParams
            lp.height = (getDp(60f) + getDp(16f) * 2).toInt()
            binding.bodyContainer.layoutParams = lp

            val lpHeader = binding.headerAnimate.layoutParams
            (lpHeader as ViewGroup.MarginLayoutParams).topMargin = lp.height
            binding.headerAnimate.layoutParams = lpHeader
        }

        // Positions depend on bodyContainer.width, which is only known after layout, so placement
        // is posted; anything later in this block runs after the synchronous code below.
        binding.bodyContainer.post {
            // With a 360dp-wide container: (360 − 4·60) / 5 = 24dp gap on each side of and between
            // the tiles.
            margin =
                ((binding.bodyContainer.width - getDp(60f) * 4) / 5).toInt()

            addUpVa = margin
            listData.forEachIndexed { index, s ->
                if (index == listSize - 1) {
                    val pb = context?.let {
                        PhysicsBody(it)
                    }
                    val countView = LayoutInflater.from(activity)
                        .inflate(R.layout.group_expansion_count_view, null, false)
                    countView.findViewById<TextView>(R.id.currentCount).text =
                        if (type == GROUP_TYPE) groupCount.toString() else friendCount.toString()

                    maxTextView =
                        countView.findViewById(R.id.limitCount)
                    maxTextView?.text =
                        if (type == GROUP_TYPE) groupMaxCount.toString() else friendMaxCount.toString()
                    pb?.addCount(countView as LinearLayout)

                    val lp = FrameLayout.LayoutParams(
                        getDp(60f).toInt(), getDp(60f).toInt()
                    )
                    pb?.layoutParams = lp

                    // Index 4 starts the second row by resetting the running x to margin; index 0
                    // uses margin directly. With a 24dp margin the x positions are 24, 108, 192
                    // and 276dp in each row.
                    val mv = if (index > 3) {
                        if (index - 4 == 0) {
                            addUpVa = margin
                        }
                        addUpVa
                    } else {
                        if (index == 0) {
                            margin
                        } else {
                            addUpVa
                        }
                    }

                    // First row sits 16dp from the top; the second starts at 60 + 16·2 = 92dp.
                    val topY = if (index > 3) {
                        getDp(60f).plus(getDp(16f) * 2)
                    } else {
                        getDp(16f)
                    }

                    pb?.x = mv.toFloat()
                    pb?.y = topY
                    binding.bodyContainer.addView(pb)
                } else {
                    val pb = context?.let {
                        PhysicsBody(it)
                    }
                    pb?.setAvatarPadding(0)
                    // A score of 2 is below 10, so calculateSize returns the 60dp minimum,
                    // matching the fixed 60dp grid maths.
                    val calculateSize = calculateSize(2)
                    val lp = FrameLayout.LayoutParams(
                        calculateSize, calculateSize
                    )
                    // Label text scales with the tile: a 60dp tile gives 60 × 0.2333 ≈ 14 as the
                    // text size.
                    pb?.apply {
                        setData(
                            getSizeUrl(s.avatar, getDp(60), getDp(60)),
                            s.nickName,
                            textSize = SizeUtils.px2dp(
                                calculateSize.toFloat()
                            ) * 0.23333333333333334F
                        )
                    }
                    pb?.layoutParams = lp

                    val mv = if (index > 3) {
                        if (index - 4 == 0) {
                            addUpVa = margin
                        }
                        addUpVa
                    } else {
                        if (index == 0) {
                            margin
                        } else {
                            addUpVa
                        }
                    }

                    val topY = if (index > 3) {
                        getDp(60f).plus(getDp(16f) * 2)
                    } else {
                        getDp(16f)
                    }

                    pb?.x =
                        mv.toFloat()
                    pb?.y = topY
                    binding.bodyContainer.addView(pb)
                    // Advances the running x by one tile plus one gap for the next avatar; the
                    // count tile does not advance it because it is always last.
                    addUpVa = (pb!!.x + avatarWidth + margin).toInt()
                }
            }

            // At a top limit (200 members or 500 friends) no expansion is offered: the button
            // replaces the listener set below with an add action and the expansion animation plays
            // automatically.
            if (type == GROUP_TYPE) {
                if (groupMaxCount == 200) {
                    binding.nextLevel.textView.text = i18n("vip_group_add_member")
                    val nextLevel: View = binding.nextLevel
                    nextLevel.forbidSimulateClick()
                    nextLevel.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - nextLevel.lastClickTime > 800L || nextLevel is Checkable) {
                            nextLevel.lastClickTime = currentTimeMillis
                            addFriendToGroup()
                        }
                    }
                    // Runs the expansion animation after 700ms with 200 as the target number.
                    expand(700, 200)
                }
            } else {
                if (friendMaxCount == 500) {
                    binding.nextLevel.textView.text = i18n("common_go_add_friends")
                    val nextLevel: View = binding.nextLevel
                    nextLevel.forbidSimulateClick()
                    nextLevel.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - nextLevel.lastClickTime > 800L || nextLevel is Checkable) {
                            nextLevel.lastClickTime = currentTimeMillis
                            NavService.appNav.startAddFriends(1, "")
                        }
                    }
                    expand(700, 500)
                }
            }

        }

        // Default action, registered synchronously; the posted block above runs later and
        // overrides it when the limit is already at the top.
        val nextLevel: View = binding.nextLevel
        nextLevel.forbidSimulateClick()
        nextLevel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores clicks less than 800ms after the last accepted one, for example a second tap
            // 500ms later; Checkable views are never throttled.
            if (currentTimeMillis - nextLevel.lastClickTime > 800L || nextLevel is Checkable) {
                nextLevel.lastClickTime = currentTimeMillis
                if (type == GROUP_TYPE) {
                    Analyze.event("group_expand_confirm")
                } else {
                    Analyze.event("vip_friend_expansion_confirm", mapOf("from" to friendFrom))
                }
                // A missing user, profile or membership counts as non-member, which sends the user
                // to the VIP introduction instead of the API.
                val member = UserCenter.getInstance(requireContext()).currUser?.profile?.member?.isMember() ?: false
                if (member) {
                    if (type == GROUP_TYPE) {
                        expandGroup()
                    } else {
                        expandFriend()
                    }
                } else {
                    // Group mode always reports "group_expand"; friend mode passes the launcher's
                    // source, or an empty string when none was given.
                    val fromWhere = if (type == GROUP_TYPE) "group_expand" else friendFrom ?: ""
                    NavService.vipNav.openVipIntroduction(fromWhere, "")
                }
            }
        }

        // Tied to the view lifecycle, so it stops when the view is destroyed; a true refresh in
        // friend mode switches the button to adding friends and animates to 500 after 800ms.
        LiveEventBus.get<Boolean>("refresh_member_info").observe(viewLifecycleOwner) {
            if (it && type == FRIEND_TYPE) {
                binding.nextLevel.textView.text = i18n("common_go_add_friends")
                val addFriendsButton: View = binding.nextLevel
                addFriendsButton.forbidSimulateClick()
                addFriendsButton.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - addFriendsButton.lastClickTime > 800L || addFriendsButton is Checkable) {
                        addFriendsButton.lastClickTime = currentTimeMillis
                        NavService.appNav.startAddFriends(1, "")
                    }
                }
                expand(800, 500)
            }
        }

    }


    /**
     * Interpolates linearly from 60dp to 200dp as score goes from 10 to 3000, clamping outside
     * that range.
     */
    private fun calculateSize(score: Int): Int {
        val min = getDp(60f)
        val max = getDp(200f)
        if (score < 10) return min.toInt()
        if (score >= 3000) return max.toInt()
        // For score 1505: 140dp / 2990 × 1496 + 60dp ≈ 130dp.
        return ((max - min) / (3000 - 10) * (score - 10 + 1) + min).toInt()
    }

    /**
     * After the delay, sets the tile's limit label to maxCount and rolls the number from the
     * current stored limit to maxCount before animating; the stored limit itself is left
     * unchanged.
     */
    private fun expand(delay: Long = 0, maxCount: Int) {
        binding.nextLevel.postDelayed({
            this.maxTextView?.text = maxCount.toString()
            binding.scrollNum.setNumber(if (type == GROUP_TYPE) groupMaxCount else friendMaxCount, maxCount)
            animateExpansion()
        }, delay)
    }

    /**
     * Stops and hides the header animation, stretches the light animation over the top area and
     * plays it, then enlarges the tile container to worldView's height and calls setDown on it.
     */
    private fun animateExpansion() {

        binding.headerAnimate.visibility = View.GONE
        binding.headerAnimate.pauseAnimation()



        // Reassigning the same params object is what makes the view apply the changed height.
        binding.lightAnimate.layoutParams.height = binding.topBody.height
        binding.lightAnimate.layoutParams = binding.lightAnimate.layoutParams
        binding.lightAnimate.setAnimation("lottie/expand_guang.json")
        binding.lightAnimate.playAnimation()


        // The container must be resized before setDown so the tiles have the full world height to
        // move into.
        val lp = binding.bodyContainer.layoutParams
        lp.height = binding.worldView.height
        binding.bodyContainer.layoutParams = lp

        binding.bodyContainer.setDown()
    }


    /**
     * Opens the friend picker for adding people to this group; current members are excluded and
     * the number of picks is capped at the free slots.
     */
    private fun addFriendToGroup() {
        launch {
            val groupModuleClass = GroupModule::class
            if (!IMMgr.moduleMap.containsKey(groupModuleClass)) {
                CTLog.e("GETModule", "no module:$groupModuleClass")
                throw RuntimeException("no module:$groupModuleClass reg")
            }
            val groupModule = IMMgr.moduleMap[groupModuleClass] as GroupModule
            val groupMembers = groupModule.getGroupMember(groupId)
                ?: arrayListOf()

            SelectFriendManage.create(this@GroupExpansionAnimateFra).setMaxSelectHintString(
                i18n("circle_unable_create")
            )
                .setMaxSelectFriendCount(groupMaxCount - groupCount).isShowFriendStar(true)
                .setTitleName(
                    i18n(
                        "common_upal_title"
                    )
                ).setIsShowSoftKeyboard(true).setUnSelectFriend(arrayListOf<Long>().apply {
                    // Existing members' user ids are passed as unselectable.
                    groupMembers.forEach {
                        add(it.groupMember.userId)
                    }
                }.toArrayList())
                .setMaxSelectHintString(i18n("circle_unable_create"))
                .setIsShowRainbow(true).startSelect(object : FriendSelectListener {
                    override fun onResult(result: ArrayList<Session>) {
                        // An empty selection does nothing; otherwise each picked session's owner
                        // contact is sent to the add request.
                        if (result.size > 0) {
                            Analyze.event("group_invite", mapOf("choice" to result.size))
                            addFriendToGroupByNet(result.map {
                                it.owner!!
                            }.toArrayList())

                            Analyze.event("group_invite", mapOf("choice" to result.size))
                        }
                    }

                })
        }
    }

    /**
     * Sends the add request under a loading indicator, reports per-user failures into the group
     * chat, and broadcasts the successfully added ids.
     */
    private fun addFriendToGroupByNet(result: ArrayList<ContactEntity>) {
        launch {
            ViewLoading.show(requireContext())
            //去添加好友
            val addUserRes = TelnonorRepo.imApi.addUserToGroup(
                AddUserToGroupRequest(
                    groupId, result.map { u -> u.uid }.toArrayList()
                )
            )
            // Dismissed as soon as the request returns, before any result branch runs.
            ViewLoading.dismiss(requireContext())

            when (addUserRes) {
                is ApiResult.Success -> {
                    // Nothing is reported or broadcast when no user was added.
                    if (addUserRes.data.successUserIds.size > 0) {
                        val sessionModuleClass = SessionModule::class
                        if (!IMMgr.moduleMap.containsKey(sessionModuleClass)) {
                            CTLog.e("GETModule", "no module:$sessionModuleClass")
                            throw RuntimeException("no module:$sessionModuleClass reg")
                        }
                        val sessionModule = IMMgr.moduleMap[sessionModuleClass] as SessionModule
                        val session = sessionModule.getGroupSessionByGroupId(groupId)
                        val failIds = ArrayList<ContactEntity>()
                        // Any picked contact whose uid is absent from successUserIds is treated as
                        // failed.
                        result.forEach {
                            if (addUserRes.data.successUserIds.indexOf(it.uid) == -1) {
                                failIds.add(it)
                            }
                        }
                        session?.let { ses ->
                            if (failIds.isNotEmpty()) {
                                val stringBuffer = StringBuffer()
                                failIds.forEach {
                                    stringBuffer.append(it.showUserName).append(",")
                                }
                                // Names are joined with a trailing comma that substring drops, so
                                // "A,B," becomes "A,B"; this runs only when failIds is non-empty,
                                // so the length is at least 2.
                                val showDes =
                                    stringBuffer.substring(0, stringBuffer.length - 1)
                                val content = i18nArgs(
                                    "circle_unable_add", arrayOf(showDes)
                                )

                                IMSendMessageHelper.sendLocalSysMessage(
                                    content, ses
                                )

                            }
                        }
                        // Lets other screens refresh the group with only the users that were
                        // actually added.
                        LiveEventBus.get<UpdateGroupInfoEvent>("group_info_update").post(
                            UpdateGroupInfoEvent(
                                groupId, addUserList = addUserRes.data.successUserIds
                            )
                        )
                    }

                }

                is ApiResult.ApiError -> {
                    when (addUserRes.code) {
                        // This error code shows the failure dialog; every other API error shows
                        // the generic network toast, and other result types are ignored.
                        15125 -> {
                            showInviteDialog()
                        }

                        else -> {
                            ToastUtils.showNetWorkError()
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Cancelable tips popup whose OK button only dismisses it.
     */
    private fun showInviteDialog() {
        TipsPopup(requireContext(), viewLifecycleOwner).setCancelable(true).setType(
            1
        ).setTitle(
            i18n("group_apvl_addfailed_popup")
        ).setContent(
            i18n("group_apvl_addfailed_note")
        ).setOk(
            i18n("common_ok_button")
        ).setOkClick { dialog ->
            dialog.dismiss()
        }.showPopupWindow()
    }

    /**
     * Read from the arguments in friend mode only; it stays null in group mode.
     */
    var friendFrom: String? = null

    /**
     * Requests a higher group limit; on success the returned value becomes the new limit and the
     * button switches to adding members.
     */
    private fun expandGroup() {
        ViewLoading.show(requireContext())

        launch {
            val res = UTIMRepo.api.expandGroup(
                mapOf(
                    "groupId" to groupId
                )
            )
            ViewLoading.dismiss(requireContext())
            when (res) {
                is ApiResult.Success -> {

                    // Replaces the expand listener so a second tap invites members instead of
                    // expanding again.
                    val nextLevel: View = binding.nextLevel
                    nextLevel.forbidSimulateClick()
                    nextLevel.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - nextLevel.lastClickTime > 800L || nextLevel is Checkable) {
                            nextLevel.lastClickTime = currentTimeMillis
                            addFriendToGroup()
                        }
                    }
                    binding.nextLevel.textView.text = i18n("vip_group_add_member")

                    maxTextView?.text = res.data.toInt().toString()
                    // The rolling number is started from the old groupMaxCount before the field is
                    // overwritten; swapping these lines would make the from and to values equal.
                    binding.scrollNum.setNumber(groupMaxCount, res.data.toInt())
                    groupMaxCount = res.data.toInt()

                    // Broadcasts the group id so other screens can reload its info.
                    LiveEventBus.get<Long>("group_upate_group_info").post(groupId)
                    animateExpansion()
                }

                else -> {
                    ToastUtils.showAppToast("expansion failed")
                }
            }
        }
    }

    /**
     * Requests a higher friend limit and animates to the returned value; the button listener and
     * friendMaxCount are left as they were.
     */
    private fun expandFriend() {
        ViewLoading.show(requireContext())

        launch {
            val res = UTIMRepo.api.expandFriend()
            ViewLoading.dismiss(requireContext())
            when (res) {
                is ApiResult.Success -> {
                    // The returned value is converted to Int for both the label and the rolling
                    // number.
                    maxTextView?.text = res.data.toInt().toString()
                    binding.scrollNum.setNumber(friendMaxCount, res.data.toInt())
                    animateExpansion()
                }

                else -> {
                    ToastUtils.showAppToast("expansion failed")
                }
            }
        }
    }

    /**
     * Required by SensorEventListener; accuracy changes need no handling here.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }


}
