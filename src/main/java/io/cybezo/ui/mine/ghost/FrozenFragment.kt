/*
 * Shows the list of frozen users and lets each one be unfrozen. initListener loads the whole list
 * and reloads it whenever a "ghost_refresh_frozen" event arrives. Tapping a row's operate icon
 * calls unFreeze. On success, unFreeze posts "ghost_refresh_precise", removes the row from the
 * adapter and logs an analytics event. A failed load leaves the current rows as they are, while a
 * failed unfreeze shows an error toast.
 */
package io.cybezo.ui.mine.ghost

import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.mine.setting.GhostUserInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.GhostFrozenLayBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo

import kotlinx.coroutines.launch

class FrozenFragment : BaseBindFragment<GhostFrozenLayBinding>() {

    /**
     * Shared by the view setup, the click listener and both network callbacks, so every change to
     * the list goes through this one instance.
     */
    val mAdapter = FrozenAdapter()
    
    override fun getLayout(): Int = R.layout.ghost_frozen_lay

    override fun initView() {
        super.initView()
        mBinding.frozenRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.frozenRecyclerView.adapter = mAdapter

        // Empty footer keeps space below the last item
        val footer = FrameLayout(requireContext()).apply {
            // The footer has no children; its 100 dp height supplies the spacing.
            layoutParams = FrameLayout.LayoutParams(0, getDp(100).toInt())
        }
        mAdapter.addFooterView(footer)
    }

    override fun initListener() {
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ghostOperate) {
                // The click position is turned into a GhostUserInfo here, but unFreeze finds the
                // row again by userId when the request completes.
                unFreeze(mAdapter.getItem(position).userId, position)
            }
        }

        // Observing with viewLifecycleOwner stops reloads once the fragment's view is destroyed.
        LiveEventBus.get<Any>("ghost_refresh_frozen").observe(viewLifecycleOwner) {
            getFreezeList()
        }

        getFreezeList()
    }

    private fun getFreezeList() {
        launch {
            // Page 0 with size 10000 asks for the whole list in one request, with no paging.
            val result = TelnonorRepo.userApi.listFreeze(mapOf("page" to 0, "size" to 10000))
            if (result is ApiResult.Success) {
                val list = result.data.content.toMutableList()
                // Replaces all rows; any non-success result leaves the previous rows on screen.
                mAdapter.setNewInstance(list)
            }
        }
    }

    private fun unFreeze(userId: Long, position: Int) {
        launch {
            val result = TelnonorRepo.userApi.unFreeze(mapOf("userId" to userId))
            if (result is ApiResult.Success) {
                LiveEventBus.get<Any>("ghost_refresh_precise").post(true)
                // The row is looked up by userId instead of the clicked position because the list
                // may have been reloaded while the request ran; if the user is gone, nothing is
                // removed.
                val index = mAdapter.data.indexOfFirst { it.userId == userId }
                if (index >= 0) mAdapter.removeAt(index)
                Analyze.event("precise_location", mutableMapOf<String, String>().apply {
                    put("upal_id", userId.toString())
                })
            } else {
                ToastUtils.normalErrorToast(result, requireContext()) {}
            }
        }
    }

    class FrozenAdapter :
        BaseQuickAdapter<GhostUserInfo, BaseViewHolder>(R.layout.ghost_list_item) {
        init {
            // Without this registration, taps on ghostOperate would not reach the child-click
            // listener set in initListener.
            addChildClickViewIds(R.id.ghostOperate)
        }

        override fun convert(holder: BaseViewHolder, item: GhostUserInfo) {
            holder.setText(R.id.userName, item.showName())

            holder.getView<AvatarOnlineImageView>(R.id.userAvatar)
                .setData(item.avatar, item.nickname, 9.6f)

            holder.getView<ImageView>(R.id.ghostOperate)
                .setImageResource(R.drawable.ic_ghost_precise_open)
        }
    }
}
