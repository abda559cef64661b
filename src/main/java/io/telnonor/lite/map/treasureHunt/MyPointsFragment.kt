/*
 * Shows the list of point records for one group ID, which the router passes in. It tags each
 * record with a review state and opens a detail screen when a real coin item is tapped. The first
 * calls set up the list, its click handling and a hidden empty placeholder. Then handleData
 * fetches the records once in a coroutine. On success it hands them to the adapter, and it shows
 * the placeholder only when the server returns an empty list. The inner adapter colours and labels
 * each row by verifyState, and it swaps the code and icon for virtual giveaway items.
 */
package io.telnonor.lite.map.treasureHunt

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.map.data.treasureHunt.CreditsData
import io.telnonor.lite.map.nets.MapRepo
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentMyPointsBinding
import io.telnonor.lite.modules.map.databinding.ItemMyPointsBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.view.recycler.RecyclerViewSpacing
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.StringUtils
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.sinkmodule.R as SinkR

/**
 * Opened through the "map/my_points" route, which sets the annotated parameter before the screen
 * shows.
 */
@FragmentProvider(link = ["map/my_points"])
class MyPointsFragment : BaseBindFragment<FragmentMyPointsBinding>() {

    /**
     * Stays 0 if the route gives no value, and 0 is then used for both the analytics event and the
     * records request.
     */
    @Param(name = "key_group_credits_id")
    private var groupCreditsId: Long = 0
    private val mMyPointsAdapter: MyPointsAdapter by lazy { MyPointsAdapter() }
    /**
     * Kept as a field so the fetch callback can reveal the placeholder after initEmptyView has put
     * it into the adapter.
     */
    private var emptyView: View? = null

    override fun getLayout(): Int {
        return R.layout.fragment_my_points
    }

    override fun initView() {
        super.initView()
        // 上报埋点
        Analyze.event("coin_point_flow", hashMapOf("id" to groupCreditsId))
        mBinding.rvPoints.apply {
            addItemDecoration(RecyclerViewSpacing(16f, 16f))
            adapter = mMyPointsAdapter
        }
        // Must run before the fetch finishes, or getRecordList finds emptyView null and the empty
        // case shows nothing.
        initEmptyView()
    }

    override fun initListener() {
        super.initListener()
        mMyPointsAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as CreditsData
            // Giveaway rows have no coin to show, so a tap on them does nothing.
            if (item.isVirtualGiveaway()) {
                return@setOnItemClickListener
            }
            NavService.mapNav.openIntegralCashLoad(item.coinInfo.id)
        }
    }

    override suspend fun handleData() {
        super.handleData()
        getRecordList()
    }

    private fun getRecordList() {
        // Bound to the fragment's lifecycle, so a response that arrives after destruction is
        // dropped rather than touching dead views.
        lifecycleScope.launch {
            // Any result that is not Success shows an error toast built from that result, and the
            // list keeps its previous contents.
            when (val result = MapRepo.api.creditsRecords(groupCreditsId)) {
                is ApiResult.Success -> {
                    // A null data field passes null, which the adapter treats as an empty list.
                    mMyPointsAdapter.setNewInstance(result.data.data?.toMutableList())
                    val list = result.data.data
                    // Only a non-null empty list reveals the placeholder, so a null list leaves it
                    // invisible.
                    if (list?.isEmpty() == true) {
                        emptyView?.visibility = View.VISIBLE
                    }
                }

                else -> ToastUtils.normalErrorToast(result, BaseApplication.appContext) { }
            }
        }
    }

    private fun initEmptyView() {
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter owns where it is placed.
        emptyView = LayoutInflater.from(context)
            .inflate(SinkR.layout.layout_im_empty, mBinding.rvPoints, false)
        // Starts invisible so the adapter's empty slot stays blank while the request is still
        // pending.
        emptyView?.visibility = View.INVISIBLE
        mMyPointsAdapter.setEmptyView(emptyView!!)
        emptyView?.findViewById<UTTextView>(SinkR.id.empty_tv_title)?.text =
            i18n("treasure_hunting_point_nodata_1")
        emptyView?.findViewById<UTTextView>(SinkR.id.empty_tv_subtitle)?.text =
            i18n("treasure_hunting_point_nodata_2")
        // The shared empty layout's action button has no purpose here, so it is hidden.
        emptyView?.findViewById<UTButton>(SinkR.id.empty_btn_action)?.visibility =
            View.GONE
    }

    inner class MyPointsAdapter :
        BaseQuickAdapter<CreditsData, BaseDataBindingHolder<ItemMyPointsBinding>>(
            R.layout.item_my_points
        ) {

        /**
         * One formatter per adapter, reused on every bind, renders a year.month.day hour:minute
         * timestamp.
         */
        private val format = SimpleDateFormat("yyyy.MM.dd HH:mm")
        override fun convert(
            holder: BaseDataBindingHolder<ItemMyPointsBinding>, item: CreditsData
        ) {
            // Reset on each bind because a recycled holder may still have the status hidden by the
            // else branch.
            holder.dataBinding?.tvPointsStatus?.visibility = View.VISIBLE
            val score = StringUtils.formatNumberWithoutCurrency(item.getScoreValue().toDouble())
            when (item.verifyState) {
                // States 0 and 1 prefix the score with "+", for example "+" plus the formatted
                // value, and share one colour for the badge, amount and icon tint.
                0 -> {
                    holder.dataBinding?.tvPointsStatus?.text =
                        i18n("points_hunting_check_submit")
                    holder.dataBinding?.tvPointsStatus?.setBackgroundResource(R.drawable.bg_3586f7_top_right_bottom_left_r16)
                    holder.dataBinding?.tvPoints?.text = "+$score"
                    holder.dataBinding?.tvPoints?.setTextColor(Color.parseColor("#3586f7"))
                    holder.dataBinding?.tvPointsIcon?.let {
                        ImageViewCompat.setImageTintList(
                            it,
                            ColorStateList.valueOf(
                                Color.parseColor("#3586f7")
                            )
                        )
                    }
                }

                1 -> {
                    holder.dataBinding?.tvPointsStatus?.text =
                        i18n("points_hunting_check_done")
                    holder.dataBinding?.tvPointsStatus?.setBackgroundResource(R.drawable.bg_22bb3b_top_right_bottom_left_r16)
                    holder.dataBinding?.tvPoints?.text = "+$score"
                    holder.dataBinding?.tvPoints?.setTextColor(Color.parseColor("#22bb3b"))
                    holder.dataBinding?.tvPointsIcon?.let {
                        ImageViewCompat.setImageTintList(
                            it,
                            ColorStateList.valueOf(
                                Color.parseColor("#22bb3b")
                            )
                        )
                    }
                }

                2 -> {
                    holder.dataBinding?.tvPointsStatus?.text =
                        i18n("points_hunting_check_reject")
                    holder.dataBinding?.tvPointsStatus?.setBackgroundResource(R.drawable.bg_ff434b_top_right_bottom_left_r16)
                    // A rejected record shows the score without "+" and switches to the third
                    // colour.
                    holder.dataBinding?.tvPoints?.setTextColor(Color.parseColor("#ff434b"))
                    holder.dataBinding?.tvPoints?.text = score
                    holder.dataBinding?.tvPointsIcon?.let {
                        ImageViewCompat.setImageTintList(
                            it,
                            ColorStateList.valueOf(
                                Color.parseColor("#ff434b")
                            )
                        )
                    }
                }

                else -> {
                    // An unknown state hides the badge and copies the code label's current colours
                    // to the amount. This undoes any colour left by a recycled row.
                    holder.dataBinding?.tvPointsStatus?.visibility = View.GONE
                    holder.dataBinding?.tvPoints?.text = score
                    holder.dataBinding?.tvPointsCode?.textColors?.let {
                        holder.dataBinding?.tvPoints?.setTextColor(it)
                    }
                    holder.dataBinding?.tvPointsIcon?.let {
                        // A null tint list removes the tint, so the icon shows its own drawable
                        // colours.
                        ImageViewCompat.setImageTintList(it, null)
                    }
                }
            }
            // Giveaway rows show localized text in place of a coin number.
            val orderNo =
                if (item.isVirtualGiveaway()) i18n("points_hunting_tobe_2") else item.coinInfo.coinNo
            holder.dataBinding?.tvPointsCode?.text = orderNo
            val date =
                TimeUtils.millis2String(item.getVerifyTimeValue(), format)
            holder.dataBinding?.tvPointsDate?.text = date
            // Set on every bind so recycled holders never keep the other row type's image.
            holder.dataBinding?.ivPoints?.setImageResource(if (item.isVirtualGiveaway()) R.drawable.icon_point_giveaway else CommonR.drawable.icon_coin_gold_1)
        }
    }
}
