/*
 * Loads a friend's additional info from the mine API and hands it to each section view of the
 * drawer binding. It loads once in handleData and loads again whenever one of six LiveEventBus
 * events fires, each observed with the fragment as lifecycle owner. Every reload repeats the whole
 * request and fills every section again, so nothing is updated piece by piece.
 */
package io.telnonor.lite.usercenter

import androidx.core.view.isVisible

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.footstep.FootstepInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.modules.user.databinding.FragmentDrawerV2Binding
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.utils.PermissionHelper
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.net.TelnonorRepo

import kotlinx.coroutines.launch

class DrawerFragmentV2(val friendInfo: FriendInfo, val from: String) :
    BaseBindFragment<FragmentDrawerV2Binding>() {
    override fun getLayout(): Int = R.layout.fragment_drawer_v2

    override fun initView() {
        super.initView()
    }

    override suspend fun handleData() {
        super.handleData()
        updateSelf()
    }

    override fun initListener() {
        super.initListener()
        // Each observer ignores its payload and only starts a full refetch through updateSelf.
        LiveEventBus.get<Boolean>("key_update_user_relation").observe(this) {
            updateSelf()
        }

        LiveEventBus.get<PlaceInfo>("collect_place_change").observe(this) {
            updateSelf()
        }

        LiveEventBus.get<PlaceInfo>("delete_place").observe(this) {
            updateSelf()
        }

        LiveEventBus.get<FootstepInfo>("update_footstep_list").observe(this) {
            updateSelf()
        }

        LiveEventBus.get<Boolean>("update_visitor_num").observe(this) {
            updateSelf()
        }

        LiveEventBus.get<Boolean>("refresh_member_info").observe(this) {
            updateSelf()
        }
    }

    private fun updateSelf() {
        launch(block = {
            when (val result = TelnonorRepo.mineApi.additionalInfo(friendInfo.userId)) {
                is ApiResult.Success -> {
                    val data = result.data

                    mBinding.relationView.setData(friendInfo.userId, from, data)
                    mBinding.itemPops.setData(this@DrawerFragmentV2, data)
                    mBinding.itemMemorial.setData(data)
                    mBinding.itemVisitor.setData(this@DrawerFragmentV2, data, friendInfo)
                    mBinding.itemLocation.setData(this@DrawerFragmentV2, data, friendInfo)
                    mBinding.dailyLottery.setData(this@DrawerFragmentV2, data, friendInfo)
                    mBinding.stepView.setData(this@DrawerFragmentV2, data, friendInfo)

                    // In review or teen mode the planets and chat board are hidden instead of
                    // filled; nothing in this method makes them visible again if the mode later
                    // changes.
                    if (PermissionHelper.isReviewModeOrTeen()) {
                        mBinding.itemPlanets.isVisible = false
                        mBinding.itemChatBoard.isVisible = false
                    }
                    else {
                        mBinding.itemPlanets.setData(this@DrawerFragmentV2, data, friendInfo)
                        mBinding.itemChatBoard.setData(this@DrawerFragmentV2, data, friendInfo)
                    }
                }
                else -> {}
            }
        })

        // This call sits outside the launched block, so the foot view is set on every call
        // whatever the request returns.
        mBinding.footView.setData(this@DrawerFragmentV2)
    }
}
