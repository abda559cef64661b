/*
 * Shows avatars of members of one group whose last known position is within 3000 of the current
 * user's cached position, along with a count text and a button that passes the group id to
 * toUserMap. Per-member positions are kept in mGroupMemberPathMap. initLocationData and member
 * joins seed them, and UserLocationManager callbacks refresh them. Each update goes through
 * getGreatCircleDistance, which adds the member to or drops it from mNearbyUserMap and then
 * redraws through showAvatar. GroupModule member events keep the maps in step with removals and
 * label changes, while mIsBanned blocks incoming location callbacks and joins and keeps the view
 * hidden.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.coroutineScope
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.NotifyExtTagCategory
import io.telnonor.lite.im.conn.data.NotifyExtTagParent
import io.telnonor.lite.im.conn.data.resp.GroupSysMsgType
import io.telnonor.lite.im.location.ClientUserPath
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.msghub.db.entity.ContactEntity
import io.telnonor.lite.im.msghub.db.entity.GroupMembers
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.manager.LocationEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewImChatGroupNearbyBinding
import io.telnonor.lite.view.BaseView
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.getLifecycleOwner
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.view.UserAvatarGroupView
import kotlinx.coroutines.launch

class ChatGroupNearbyUserView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseView(context, attrs, defStyleAttr) {

    /**
     * Receives the bound group id when the more icon is tapped; a tap does nothing if this is
     * unset or if initLocationData has not yet set a group.
     */
    var toUserMap: ((Long) -> Unit)? = null
    private var mGroupId: Long? = null
    private lateinit var mBinding: ViewImChatGroupNearbyBinding
    /**
     * Members currently shown, keyed by user id; its values are the list that showAvatar draws.
     */
    private val mNearbyUserMap: MutableMap<Long, UserAvatarGroupView.GroupUserAvatarEntity> = mutableMapOf()
    private val mGroupMemberMap: MutableMap<Long, GroupMembers> = mutableMapOf()
    /**
     * Last known position of each tracked member. Only members with an entry here get live updates
     * from allUserLocation, so initLocationData or onAdd must add them first.
     */
    private val mGroupMemberPathMap: MutableMap<Long, ClientUserPath> = mutableMapOf()
    /**
     * Registered with UserLocationManager at construction and removed again in
     * onDetachedFromWindow.
     */
    private lateinit var mEvent: LocationEvent
    private var mIsBanned: Boolean = false

    init {
        mBinding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.view_im_chat_group_nearby,
            this,
            true
        )

        mEvent = LocationEvent(this.javaClass.name).apply {
            UserLocationManager.get()?.addListener(this)
        }

        // Updates only members already tracked, so positions of other users are dropped; for
        // example, a path for user 7 is ignored unless user 7 was stored earlier.
        mEvent.allUserLocation = {
            if (mGroupMemberPathMap[it.userId] != null && !mIsBanned) {
                mGroupMemberPathMap[it.userId] = it
                updateUserLocation(it)
            }
        }

        // Starts hidden and becomes visible only through showUserStatusVisible once at least one
        // nearby avatar exists.
        visibility = View.GONE
        // When the current user's own position arrives with updateUI set, every tracked member's
        // distance is recomputed against that new position instead of the cached one.
        mEvent.mineLocation = { info, updateUI ->
            if (updateUI && !mIsBanned) {
                mGroupMemberPathMap.forEach {
                    val path = it.value
                    getGreatCircleDistance(
                        info.longitude,
                        info.latitude,
                        path.longitude,
                        path.latitude,
                        path.userId
                    )
                }
            }
        }

        mBinding.ivGroupStatusMore.setOnClickListener {
            mGroupId?.let {
                toUserMap?.invoke(it)
            }
        }

        requireModule<GroupModule>().addMemberChangeListener(this@ChatGroupNearbyUserView, object :
            GroupModule.OnMemberChange {
            override fun onAdd(contact: ContactEntity) {
                // Skips the current user, any join before a group is bound, and any join while
                // banned.
                if (contact.uid != UserCenter.currUid && mGroupId != null && !mIsBanned) {
                    launch {
                        requireModule<GroupModule>().getGroupMemberInfoByUserId(mGroupId!!, contact.uid)?.let {
                            // Members without location sharing turned on are never tracked, so
                            // later live updates for them are dropped as well.
                            if (it.isOpenLocation) {
                                val userLocationData = requireModule<ContactModule>()
                                    .getLocalLocationData(contact.uid)

                                // Uses the locally stored last position; if none is stored, the
                                // member stays untracked.
                                userLocationData?.let {
                                    val clientUserPath = ClientUserPath()
                                    clientUserPath.userId = contact.uid
                                    clientUserPath.latitude = it.latitude
                                    clientUserPath.longitude = it.longitude
                                    mGroupMemberPathMap[contact.uid] = clientUserPath
                                    startGreatCircleDistance(
                                        clientUserPath.longitude,
                                        clientUserPath.latitude,
                                        clientUserPath.userId
                                    )
                                }
                            }
                        }

                    }
                }
            }

            // Drops both the tracked position and the avatar, then redraws so the count text
            // shrinks at once.
            override fun onRemove(uid: Long) {
                mGroupMemberPathMap.remove(uid)
                mNearbyUserMap.remove(uid)
                showAvatar(mNearbyUserMap.values.toList())
            }

            override fun onLabelChange(
                type: Int,
                groupId: Long,
                uid: Long?,
                tagData: NotifyExtTagCategory?,
                tagParent: NotifyExtTagParent?
            ) {
                // A label set on one member refreshes only that member's avatar; any other label
                // message type clears the label icon on every shown avatar before redrawing.
                if (type == GroupSysMsgType.SETTING_GROUP_LABEL.type) {
                    uid?.let {
                        updateAvatar(it)
                    }
                } else {
                    mNearbyUserMap.forEach {
                        it.value.labelIcon = null
                    }
                    showAvatar(mNearbyUserMap.values.toList())
                }
            }
        })
    }

    /**
     * Unbanning does not show the view again; visibility comes back only through a later
     * showUserStatusVisible call, or through showAvatar while isInEnd is set.
     */
    fun updateGroupStatus(isBanned: Boolean) {
        mIsBanned = isBanned
        if (isBanned) {
            visibility = View.GONE
        }
    }

    /**
     * Measures from the current user's cached position; if UserLocationManager has none yet,
     * nothing is computed and the member stays off the list until a later update.
     */
    private fun startGreatCircleDistance(endLng: Double, endLat: Double, userId: Long) {
        if (userId == UserCenter.currUid) return
        UserLocationManager.get()?.getMineCacheData()?.let {
            getGreatCircleDistance(
                it.longitude, it.latitude, endLng, endLat, userId
            )
        }
    }

    /**
     * Sets the group id that getGreatCircleDistance requires and seeds the tracked positions that
     * allUserLocation filters on, so live updates have no effect until this has run. It does not
     * check mIsBanned.
     */
    suspend fun initLocationData(groupId: Long) {
        mGroupId = groupId
        val userGroupData =
            UserLocationManager.get()
                ?.getUserGroupById(groupId)
        userGroupData?.forEach {
            val clientUserPath = ClientUserPath()
            clientUserPath.userId = it.userId
            clientUserPath.latitude = it.latitude
            clientUserPath.longitude = it.longitude
            mGroupMemberPathMap[it.userId] = clientUserPath
            startGreatCircleDistance(it.longitude, it.latitude, it.userId)
        }
    }

    private fun updateUserLocation(clientUserPath: ClientUserPath) {
        if (clientUserPath.userId == UserCenter.currUid) return
        UserLocationManager.get()?.getMineCacheData()?.let {
            getGreatCircleDistance(
                it.longitude,
                it.latitude,
                clientUserPath.longitude,
                clientUserPath.latitude,
                clientUserPath.userId
            )
        }
    }

    private fun getGreatCircleDistance(
        startLng: Double,
        startLat: Double,
        endLng: Double,
        endLat: Double,
        userId: Long
    ) {
        if (userId == UserCenter.currUid) return

        // Runs in the owning lifecycle's coroutine scope; with no lifecycle owner, the update is
        // skipped.
        getLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            val distance = LocationTools.getGreatCircleDistance(
                startLng,
                startLat,
                endLng,
                endLat
            )
            // Checked after the distance is computed, so a result that arrives while no group is
            // bound is discarded.
            if (mGroupId == null) return@launch
            var groupMemberInfoByUserId = mGroupMemberMap[userId]
            if (groupMemberInfoByUserId == null) {
                groupMemberInfoByUserId =
                    requireModule<GroupModule>().getGroupMemberInfoByUserId(mGroupId!!, userId)
            }
            // Members within 3000 of the current position are shown as nearby
            if (distance <= 3000.0) {
                // The bound is inclusive: 3000.0 keeps the member and 3000.1 removes them. If no
                // member info is found, an in-range member is neither added nor removed, so any
                // existing entry stays.
                groupMemberInfoByUserId?.let {
                    mNearbyUserMap[userId] = UserAvatarGroupView.GroupUserAvatarEntity(
                        userId,
                        it.avatar,
                        it.labelIcon,
                        it.nickname
                    )
                }
            } else {
                mNearbyUserMap.remove(userId)
            }
            // Redraws after every distance result, even when the nearby set did not change.
            showAvatar(mNearbyUserMap.values.toList())
        }
    }

    /**
     * When true, each showAvatar call also reapplies visibility, so the view appears once avatars
     * exist.
     */
    fun isInEnd(isInEnd: Boolean) {
        this.isInEnd = isInEnd
    }

    private var isInEnd: Boolean = false

    /**
     * Hidden when banned or when the avatar widget holds no items; otherwise takes the given
     * value, for example VISIBLE with two avatars shown.
     */
    fun showUserStatusVisible(visible: Int) {
        if (mIsBanned) {
            visibility = View.GONE
        } else {
            if (!getNearbyUserList().isNullOrEmpty()) {
                visibility = visible
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Reads back from the avatar widget rather than mNearbyUserMap, so it reflects only what
     * showAvatar last pushed.
     */
    fun getNearbyUserList() = mBinding.avGroupAvatar.listData

    /**
     * Refreshes only members already on the nearby list; others wait for their next distance
     * check.
     */
    private fun updateAvatar(userId: Long) {
        getLifecycleOwner()?.lifecycle?.coroutineScope?.launch {
            if (mGroupId == null) return@launch
            if (mNearbyUserMap[userId] == null) return@launch
            var groupMemberInfoByUserId =
                requireModule<GroupModule>().getGroupMemberInfoByUserId(mGroupId!!, userId)
            groupMemberInfoByUserId?.let {
                mNearbyUserMap[userId] = UserAvatarGroupView.GroupUserAvatarEntity(
                    userId,
                    it.avatar,
                    it.labelIcon, it.nickname
                )
                showAvatar(mNearbyUserMap.values.toList())
            }
        }
    }

    private fun showAvatar(list: List<UserAvatarGroupView.GroupUserAvatarEntity>?) {
        // Avatars are pushed first because showUserStatusVisible decides visibility from the
        // widget's list data.
        mBinding.avGroupAvatar.showAvatar(list?.toMutableList())
        // The count argument is the list size, or 0 for a null list.
        mBinding.tvGroupStatusMessage.textId = i18nArgs("circle_nearby", list?.size ?: 0)
        if (isInEnd) {
            showUserStatusVisible(View.VISIBLE)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the location listener is unregistered here.
        mEvent.let {
            UserLocationManager.get()?.removeListener(it)
        }
    }

    // Looks up a registered IM module, failing loudly when it was never registered
    private inline fun <reified T : AbsModule> requireModule(): T {
        val moduleClass = T::class
        // The explicit check turns a missing registration into an error log plus a
        // RuntimeException naming the module class, rather than a failed cast.
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        return IMMgr.moduleMap[moduleClass] as T
    }
}
