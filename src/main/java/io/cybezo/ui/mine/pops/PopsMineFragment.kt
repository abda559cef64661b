package io.cybezo.ui.mine.pops

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.Pops
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPopsSortBinding
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import kotlinx.coroutines.launch

/**
 * The pops page's "mine" tab: the users who gave me pops, with their scores, page by page.
 */
class PopsMineFragment : BaseTelnonorFragment<FragmentPopsSortBinding>() {
    override fun getLayout(): Int {
        return R.layout.fragment_pops_sort
    }

    /**
     * Starts at -1 so the first ++page requests page 0.
     */
    private var page = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mineAdapter = MineAdapter()
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PopsMineFragment.context)
            adapter = mineAdapter
        }
        mineAdapter.loadMoreModule.isEnableLoadMore = true
        mineAdapter.loadMoreModule.setOnLoadMoreListener {
            loadMore(++page)
        }
        loadMore(++page)
    }

    private fun loadMore(page: Int) {
        launch {
            val adapter = mBinding.recyclerView.adapter as MineAdapter
            when (val result = TelnonorRepo.mineApi.popsList(page)) {
                is ApiResult.Success -> {
                    // An empty page ends the list.
                    if (result.data.isEmpty()) {
                        adapter.loadMoreModule.isEnableLoadMore = false
                        return@launch
                    }
                    adapter.addData(result.data)
                    adapter.loadMoreModule.loadMoreComplete()
                }

                else -> {
                    this@PopsMineFragment.page = page - 1
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    inner class MineAdapter : BaseQuickAdapter<Pops, BaseViewHolder>(R.layout.item_pops_mine),
        com.chad.library.adapter.base.module.LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Pops) {
            val name = if (item.remark.isNullOrEmpty()) item.nickName else item.remark
            holder.getView<LottieTextView>(R.id.tvName).apply {
                setText(name)
                showLottie(item.userMember?.isMember() ?: false)
            }
            holder.getView<AvatarOnlineImageView>(R.id.avatar).apply {
                setAvatarPadding(0)
                setData(item.avatar, name, 10f)
            }
            holder.getView<UTTextView>(R.id.tvScore).setText(UTFormatter.formatPopsScore(item.score))
        }
    }
}
