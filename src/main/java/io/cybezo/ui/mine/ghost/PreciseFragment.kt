/*
 * Shows a list of users in a vertical RecyclerView and lets the user freeze any of them from an
 * icon on each row. The list is fetched in one request when listeners are set up, and again
 * whenever a "ghost_refresh_precise" event is posted. A successful fetch replaces all rows.
 * Tapping a row's ghostOperate icon calls the freeze API. On success it posts
 * "ghost_refresh_frozen", removes that user's row and logs an analytics event. On failure it shows
 * an error toast.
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
import io.telnonor.lite.ext.dp
import io.telnonor.lite.mine.setting.GhostUserInfo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.GhostPreciseLayBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import kotlinx.coroutines.launch

class PreciseFragment : BaseBindFragment<GhostPreciseLayBinding>() {

    /**
     * The adapter registers ghostOperate as a clickable child view in its init block, which is
     * what lets the listener in initListener receive those taps.
     */
    val mAdapter = PreciseAdapter()

    override fun getLayout(): Int {
        return R.layout.ghost_precise_lay
    }

    override fun initView() {
        super.initView()
        mBinding.preciseRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.preciseRecyclerView.adapter = mAdapter

        // A zero-width, 100dp-high footer adds blank space after the last row.
        val divider = FrameLayout(requireContext())
        divider.layoutParams = FrameLayout.LayoutParams(
            0,
            100.dp
        )
        mAdapter.addFooterView(divider)
    }

    override fun initListener() {
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ghostOperate -> {
                    freeze(mAdapter.getItem(position).userId, position)
                }
            }
        }
        // Observing with viewLifecycleOwner ties delivery to the fragment's view, so events posted
        // after the view is destroyed do not trigger a fetch.
        LiveEventBus.get<Any>("ghost_refresh_precise").observe(viewLifecycleOwner) {
            getPreciseList()
        }
        getPreciseList()
    }

    private fun getPreciseList() {
        launch {
            // Page 0 with size 10000 requests the whole list in one page. A non-success result
            // leaves the rows already shown untouched.
            val apiResult =
                TelnonorRepo.userApi.listPrecise(mapOf("page" to 0, "size" to 10000))
            if (apiResult is ApiResult.Success) {
                // The data is copied to a mutable list so that removeAt can later change it in
                // place.
                mAdapter.setNewInstance(apiResult.data.content.toMutableList())
            }
        }
    }

    private fun freeze(userId: Long, position: Int) {
        launch {
            val apiResult =
                TelnonorRepo.userApi.freeze(mapOf("userId" to userId))
            if (apiResult is ApiResult.Success) {
                // Tells whatever observes the frozen list to reload, since this user now belongs
                // there.
                LiveEventBus.get<Any>("ghost_refresh_frozen").post(true)
                // The row is found again by userId rather than by the tapped position, because the
                // list can be replaced while the request is running. If the user is gone, nothing
                // is removed.
                val index = mAdapter.data.indexOfFirst { it.userId == userId }
                if (index >= 0) mAdapter.removeAt(index)

                Analyze.event(
                    "frozen_location",
                    mutableMapOf<String, String>().apply {
                        put("upal_id", userId.toString())
                    }
                )
            } else {
                ToastUtils.normalErrorToast(apiResult, requireContext()) {}
            }
        }
    }

    class PreciseAdapter : BaseQuickAdapter<GhostUserInfo, BaseViewHolder>(R.layout.ghost_list_item) {
        init {
            addChildClickViewIds(R.id.ghostOperate)
        }

        /**
         * Every row gets the same close drawable on its operate icon.
         */
        override fun convert(holder: BaseViewHolder, item: GhostUserInfo) {
            holder.setText(R.id.userName, item.showName())
            val ivAvatar = holder.getView<AvatarOnlineImageView>(R.id.userAvatar)
            ivAvatar.setData(item.avatar, item.nickname, 9.6f)

            holder.getView<ImageView>(R.id.ghostOperate).setImageResource(R.drawable.ic_ghost_precise_close)
        }
    }
}
