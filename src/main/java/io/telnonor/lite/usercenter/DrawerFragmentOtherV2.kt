/*
 * Fills a drawer about another user with extra info fetched from the server. The same fetch runs
 * again whenever a relation-update event is posted. For a friend it fills the phone,
 * place-reminder, widget, planets and footer rows; for anyone else most of these rows are hidden.
 * Review mode or teen mode hides the planets row.
 */
package io.telnonor.lite.usercenter

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.FragmentDrawerOtherV2Binding
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.PermissionHelper
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.UserRelation
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

/**
 * friendInfo is fixed at construction, so a refresh fetches new extra info but reuses the same
 * friendRelation and profile fields.
 */
class DrawerFragmentOtherV2(
    val friendInfo: FriendInfo,
    val from: String
) : BaseBindFragment<FragmentDrawerOtherV2Binding>() {
    override fun getLayout(): Int = R.layout.fragment_drawer_other_v2

    override fun initView() {
        super.initView()
        handlePost()
        // Each key_update_user_relation post runs the whole fetch and fill pass again.
        LiveEventBus.get<Boolean>("key_update_user_relation").observe(
            this
        ) {
            handlePost()
        }
    }

    private fun handlePost() {
        updateOther()
    }

    private fun updateOther() {
        launch {
            val mine = TelnonorRepo.mineApi.additionalInfo(friendInfo.userId)
            // Only a Success result changes the views; any other result leaves the drawer as it
            // was.
            if (mine is ApiResult.Success) {
                val info = mine.data
                // intimacies must be non-null here; an empty list hides the relation view instead
                // of filling it.
                if (info.intimacies!!.isNotEmpty()) {
                    mBinding.relationView.setData(friendInfo.userId, from, info)
                } else {
                    mBinding.relationView.visibility = View.GONE
                }

                // Any value other than the Friend value takes the non-friend branch.
                if (friendInfo.friendRelation == UserRelation.Friend.value) {
                    mBinding.itemUsePhone.setData(this@DrawerFragmentOtherV2, friendInfo)
                    mBinding.itemPlaceRemind.setData(this@DrawerFragmentOtherV2, friendInfo)
                    mBinding.widgetView.setData(
                        this@DrawerFragmentOtherV2,
                        friendInfo.avatar ?: "",
                        friendInfo.nickname ?: ""
                    )
                    if (PermissionHelper.isReviewModeOrTeen()) {
                        mBinding.itemPlanets.visibility = View.GONE
                    } else {
                        mBinding.itemPlanets.setData(this@DrawerFragmentOtherV2, info, friendInfo)
                    }
                    mBinding.footView.setData(this@DrawerFragmentOtherV2)
                    mBinding.footView.setFriendsTxt(friendInfo.crateTime)
                } else {
                    mBinding.itemUsePhone.visibility = View.GONE
                    mBinding.itemPlaceRemind.visibility = View.GONE
                    // The relation view is hidden for non-friends even when it was filled above
                    // from intimacies.
                    mBinding.relationView.visibility = View.GONE
                    mBinding.widgetView.visibility = View.GONE

                    if (PermissionHelper.isReviewModeOrTeen()) {
                        mBinding.itemPlanets.visibility = View.GONE
                    } else {
                        mBinding.itemPlanets.setData(this@DrawerFragmentOtherV2, info, friendInfo)
                    }

                    // This check settles the planets row: outside review mode it is filled, and in
                    // review mode it is hidden and update_hide_drawer is posted with true.
                    if (!ConfigUtil.isReviewMode()) {
                        mBinding.itemPlanets.setData(this@DrawerFragmentOtherV2, info, friendInfo)
                    } else {
                        LiveEventBus.get<Boolean>("update_hide_drawer").post(true)
                        mBinding.itemPlanets.visibility = View.GONE
                    }

                    mBinding.footView.visibility = View.GONE
                }
            }
        }
    }
}
