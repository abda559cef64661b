/*
 * Shows a paged leaderboard of pops entries in a list that loads more pages automatically. Each
 * page from the repository's leaderboard call is appended to the shared data list. That list is
 * then cut down to one entry per user, sorted by score from high to low, and turned into a
 * score-to-rank map that the adapter reads when it binds rows. While the list has no rows, a
 * placeholder view offers a button that checks the network and then posts the share event.
 */
package io.cybezo.ui.mine.pops

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.NetworkUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.Pops
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPopsSortBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class PopsSortFragment : BaseTelnonorFragment<FragmentPopsSortBinding>() {
    override fun getLayout(): Int {
        return R.layout.fragment_pops_sort
    }

    val data = mutableListOf<Pops>()

    /**
     * Starts at -1 so the pre-increment in onViewCreated requests page 0 first, and each load-more
     * callback then asks for the next page.
     */
    private var page = -1

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PopsSortFragment.context)
            adapter = SortAdapter()
        }
        // Inflated without a parent and handed to the adapter as its empty view.
        val empty = LayoutInflater.from(context).inflate(R.layout.view_pops_sort_empty, null)
        empty.findViewById<View>(R.id.lytPops0).apply {
            forbidSimulateClick()
            setOnClickListener { v ->
                val currentTime = System.currentTimeMillis()
                if (((currentTime - v.lastClickTime) > 800L || v is Checkable)) {
                    v.lastClickTime = currentTime
                    if (!NetworkUtils.isConnected()) {
                        i18n("common_network_errorMsg").toast()
                        return@setOnClickListener
                    }
                    LiveEventBus.get<Boolean>("jump_share_pops").post(true)
                }
            }
        }

        (mBinding.recyclerView.adapter as SortAdapter).apply {
            setEmptyView(empty)
            loadMoreModule.isEnableLoadMore = true
            loadMoreModule.isAutoLoadMore = true
            loadMoreModule.setOnLoadMoreListener {
                loadMore(++page)
            }
        }
        loadMore(++page)
    }

    /**
     * The parameter shadows the page field, so the failure branch has to write the field through
     * the qualified this.
     */
    private fun loadMore(page: Int = 0) {
        launch {
            when (val result = TelnonorRepo.mineApi.leaderboard(page)) {
                is ApiResult.Success -> {
                    // An empty page is taken as the end of the data. Load-more is switched off,
                    // and the rows already shown stay as they are.
                    if (result.data.isEmpty()) {
                        (mBinding.recyclerView.adapter as SortAdapter).loadMoreModule.isEnableLoadMore =
                            false
                        return@launch
                    }
                    data.addAll(result.data)
                    val uniqueNames = mutableSetOf<Long>()
                    // Set.add returns false for a userId already seen, so only the first entry per
                    // user in load order is kept, even if a later page carries a different score
                    // for that user.
                    val uniqueUsers = data.filter { uniqueNames.add(it.userId) }
                    val userList = uniqueUsers.sortedByDescending { it.score }
                    map.clear()
                    // Each score's rank is the first index where it appears plus one, so tied
                    // scores share a rank and the next score skips ahead. For example, scores 90,
                    // 80, 80, 70 get ranks 1, 2, 2, 4.
                    userList.forEachIndexed { index, pops ->
                        if (!map.containsKey(pops.score)) {
                            map[pops.score] = index + 1
                        }
                    }
                    (mBinding.recyclerView.adapter as SortAdapter).setList(userList)
                }

                else -> {
                    // Rolls the field back so the next load-more retries the same page instead of
                    // skipping it.
                    this@PopsSortFragment.page = page - 1
                    (mBinding.recyclerView.adapter as SortAdapter).loadMoreModule.loadMoreFail()
                    i18n("common_network_errorMsg").toast()
                }
            }
        }
    }

    /**
     * Maps score to rank. It is rebuilt after each successful non-empty page and read by convert
     * for every row.
     */
    val map = mutableMapOf<Int, Int>()

    inner class SortAdapter : BaseQuickAdapter<Pops, BaseViewHolder>(R.layout.item_pops_sort),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Pops) {
            val imgSef: AppCompatImageView = holder.getView(R.id.imgSelf)
            // Visibility is set on every bind so a recycled row does not keep the marker from
            // another user.
            if (UserCenter.getInstance(requireContext()).isSelf(item.userId)) {
                imgSef.visibility = View.VISIBLE
            } else {
                imgSef.visibility = View.GONE
            }
            // A score missing from the map falls back to rank 1.
            val sort = map.getOrDefault(item.score, 1)
            val tvSort = holder.getView<UTTextView>(R.id.tvSort)
            val tvName = holder.getView<LottieTextView>(R.id.tvName)
            tvSort.setText(sort.toString())
            if (item.remark.isNullOrEmpty()) {
                tvName.setText(item.nickName)
            } else {
                tvName.setText(item.remark)
            }
            tvName.showLottie(item.userMember?.isMember() ?: false)
            // Rank 1 rows, of which a tie can give several, get one color on both the number and
            // the name. Every other row gets the other color, so recycled views do not keep the
            // rank 1 color.
            if (sort == 1) {
                ColorTextViewUtil.setGradient(tvSort,Color.parseColor("#FBE865"),Color.parseColor("#FBE865"))
                ColorTextViewUtil.setGradient(tvName,Color.parseColor("#FBE865"),Color.parseColor("#FBE865"))
            }else{
                ColorTextViewUtil.setGradient(tvSort,Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"))
                ColorTextViewUtil.setGradient(tvName,Color.parseColor("#FFFFFF"),Color.parseColor("#FFFFFF"))
            }
            holder.getView<AvatarOnlineImageView>(R.id.avatar).apply {
                setAvatarPadding(0)
                setData(
                    item.avatar,
                    if (item.remark.isNullOrEmpty()) item.nickName else item.remark,
                    10f
                )
            }
            val holder = holder.getView<UTTextView>(R.id.tvScore)
            val score = UTFormatter.formatPopsScore(item.score)
            holder.setText(score)
        }
    }
}
