/*
 * Shows the signed-in user's visitors as a paged list whose rows are grouped into per-day cards.
 * initView wires the back button and the load-more module, then calls getData. getData requests
 * pages of 20 using the last visitor's rowKey as a cursor, and on the first page puts the most
 * frequent visitor at the top. Each batch goes through reduceData, which labels rows by day, picks
 * a card shape for each row, looks up contact remarks and appends the batch to VisitorAdapter.
 * Membership, read again on every bind and restyled on a bus event, decides whether rows show real
 * identities or placeholders.
 */
package io.telnonor.lite.mine

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.FragmentVisitorListBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toColor
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.ext.formatNumberWithTwoDecimals
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.data.VisitorData
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.sinkmodule.R as SinkR

/**
 * Registers this fragment with the router under the visitor_list_link link.
 */
@FragmentProvider(link = ["visitor_list_link"])
class VisitorListFragment : BaseBindFragment<FragmentVisitorListBinding>() {

    /**
     * A single adapter for the fragment's lifetime; getData, reduceData and the click handlers all
     * read and append to its data list.
     */
    val visitorAdapter = VisitorAdapter()

    override fun getLayout() = R.layout.fragment_visitor_list

    companion object {
        /**
         * Bus key posted with true just before the back button closes the screen.
         */
        const val BACK_TO_VISITOR = "back_to_visitor"
    }

    /**
     * The footer stays GONE until showFooter fills in its text and reveals it at the end of
     * paging.
     */
    private var footerView: View? = null
    private var tvFooter: UTTextView? = null
    private var isVip = false

    override fun initView() {
        super.initView()
        // Announces on the event bus that the visitor list has been opened.
        LiveEventBus.get<Boolean>("key_open_visitor_list").post(true)
        mBinding.btnBack.run {
            forbidSimulateClick()
            setOnClickListener {
                // ignore clicks within 800 ms of the last one
                val currentTimeMillis = System.currentTimeMillis()
                // Views that implement Checkable skip the 800 ms throttle; any other view needs
                // more than 800 ms since lastClickTime.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    LiveEventBus.get<Boolean>(BACK_TO_VISITOR).post(true)
                    finish()
                }
            }
        }
        // Auto-sizes the hide-visitor text between 12 and 18 dip in 1 dip steps so it fits its
        // box.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            mBinding.tvHideVisitorLogStatus, 12, 18, 1, TypedValue.COMPLEX_UNIT_DIP
        )
        mBinding.ivHideVisitorLogStatusBg.setRoundRect(10f.dp)

        visitorAdapter.loadMoreModule.run {
            isAutoLoadMore = true
            // With preLoadNumber 4, the next page is requested once the list scrolls to within 4
            // rows of the end.
            preLoadNumber = 4
            // Load-more does not fire when the first page is too short to fill the screen, so a
            // short first page ends paging without another request.
            isEnableLoadMoreIfNotFullPage = false
            setOnLoadMoreListener {
                // The last row's rowKey becomes the cursor. An empty key means the server gave no
                // cursor, so paging ends and the footer is shown instead of making a request.
                rowKey = visitorAdapter.data.last().rowKey
                if (rowKey.isEmpty()) {
                    loadMoreEnd(true)
                    showFooter()
                } else {
                    getData()
                }
            }
        }
        mBinding.rvVisitor.layoutManager = LinearLayoutManager(context)
        mBinding.rvVisitor.adapter = visitorAdapter
        // Inflated with no parent and attached as the adapter footer. It starts hidden so it only
        // shows at the end of paging.
        footerView = LayoutInflater.from(context).inflate(SinkR.layout.view_visitor_footer, null)
        footerView?.visibility = View.GONE
        tvFooter = footerView?.findViewById(SinkR.id.tvFooter)
        footerView?.let { visitorAdapter.setFooterView(it) }

        // The tag is styled before the first fetch so it matches the current membership.
        setVisitorLogVipStatus()
        getData()
    }

    /**
     * 设置会员标签
     */
    private fun setVisitorLogVipStatus() {
        // The white icon is the default. Non-members switch to the black icon, shown on the image
        // background with dark text, while members keep the white icon on a light colour with
        // light text.
        var drawable = ResourceUtils.getDrawable(SinkR.mipmap.ic_user_card_hide_visitor_log_w)
        if (UserCenter.getInstance(requireContext()).isMember()) {
            mBinding.ivHideVisitorLogStatusBg.background = ResourcesCompat.getDrawable(
                resources, SinkR.color.light_20, null)
            mBinding.tvHideVisitorLogStatus.setTextColor(requireContext().toColor(CommonR.color.light_100))
        } else {
            mBinding.ivHideVisitorLogStatusBg.background = ResourcesCompat.getDrawable(
                resources, SinkR.mipmap.bg_user_card_visitor_log_status, null)
            drawable = ResourceUtils.getDrawable(SinkR.mipmap.ic_user_card_hide_visitor_log_b)
            mBinding.tvHideVisitorLogStatus.setTextColor(requireContext().toColor(CommonR.color.dark_100))
        }
        mBinding.tvHideVisitorLogStatus.setCompoundDrawablesWithIntrinsicBounds(
            drawable, null, null, null)
    }

    override fun initListener() {
        super.initListener()
        // After membership changes, the tag is restyled and every row is rebound, because convert
        // reads membership on each bind.
        LiveEventBus.get<Boolean>("refresh_member_info").observe(this) {
            setVisitorLogVipStatus()
            visitorAdapter.notifyDataSetChanged()
        }
        mBinding.tvHideVisitorLogStatus.run {
            forbidSimulateClick()
            setOnClickListener {
                // ignore clicks within 800 ms of the last one
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    // Members go to the invisibility setting and non-members to the VIP
                    // introduction, both with the same source tag.
                    val isMember = UserCenter.getInstance(requireContext()).isMember()
                    Analyze.clickBtn("view_list_invisible_mode", "view_list_invisible")
                    if (isMember) {
                        NavService.commonNav.openInvisibilitySetting("view_list_invisible_mode")
                    } else {
                        NavService.vipNav.openVipIntroduction(
                            "view_list_invisible_mode", "", "HIDE_VISITOR_RECORDS"
                        )
                    }
                }
            }
        }
        // Only members can open a visitor's profile. Other users are sent to the VIP introduction,
        // since their rows show placeholder identities.
        visitorAdapter.setOnItemClickListener { _, _, i ->
            val data = visitorAdapter.data[i]
            if (UserCenter.getInstance(requireContext()).isMember()) {
                NavService.userNav.openUserInfo(
                    "view_list", data.visitUserId, "", "view_list"
                )
            } else {
                NavService.vipNav.openVipIntroduction(
                    "view_list", "", "VIEW_VISITOR_RECORDS")
            }
        }
    }

    /**
     * Paging cursor shared by the load-more listener and getData. While it is empty the next fetch
     * is treated as the first page, and both success and failure take their first-page paths.
     */
    private var rowKey = ""

    /**
     * Requests 20 visitors after the current rowKey cursor, or the newest 20 if no cursor is set
     * yet.
     */
    private fun getData() {
        launch {
            val params = hashMapOf<String, Any>(
                "size" to 20,
            ).also {
                if (rowKey.isNotEmpty()) {
                    it["rowKey"] = rowKey
                }
            }
            val result = TelnonorRepo.mineApi.visitorList(params)
            if (result is ApiResult.Success) {
                // A null recentAccessed list is treated as an empty page.
                val datas = result.data.recentAccessed?.toMutableList() ?: mutableListOf()
                if (rowKey.isEmpty()) {
                    // First-page work: refresh the visitor count, add the most frequent visitor,
                    // toggle the empty layout and log the page-open event.
                    LiveEventBus.get<Boolean>("update_visitor_num").post(true)
                    val lists = mutableListOf<VisitorData>()
                    result.data.mostAccessed?.let {
                        it.mostCare = true
                        // Long.MAX_VALUE makes the sort in reduceData put the most frequent
                        // visitor first. reduceData groups it under its own title rather than a
                        // date, so this fake time never reaches the date label.
                        it.createTime = Long.MAX_VALUE
                        lists.add(it)
                    }
                    lists.addAll(datas)
                    reduceData(lists)
                    // The empty state depends on the combined list. For example, a missing
                    // mostAccessed with 0 recent visitors shows lytEmpty, while 1 mostAccessed
                    // with 0 recent still shows the list.
                    mBinding.lytEmpty.visibility = if (lists.isEmpty()) View.VISIBLE else View.GONE
                    mBinding.rvVisitor.visibility = if (lists.isEmpty()) View.GONE else View.VISIBLE

                    val analyticsParams = hashMapOf<String, Any>(
                        "choice" to lists.size,
                        "from" to autoFrom.orEmpty(),
                    )
                    Analyze.openPage("view_list", analyticsParams)
                } else {
                    reduceData(datas)
                }
                // The cursor comes only from recentAccessed rows, never from the injected
                // mostAccessed row.
                if (datas.isNotEmpty()) {
                    rowKey = datas.last().rowKey
                }
                visitorAdapter.loadMoreModule.run {
                    // A full page of 20 or more allows another load. For example, 13 rows ends
                    // paging and shows the footer.
                    if (datas.isNotEmpty() && datas.size >= 20) {
                        loadMoreComplete()
                    } else {
                        loadMoreEnd(true)
                        showFooter()
                    }
                }
            } else {
                // On failure paging always ends. Before any cursor exists the empty layout
                // appears; after that the footer marks the end of the loaded data.
                visitorAdapter.loadMoreModule.loadMoreEnd(true)
                if (rowKey.isEmpty()) {
                    mBinding.lytEmpty.visibility = View.VISIBLE
                } else {
                    showFooter()
                }
            }
        }
    }

    /**
     * Up to 500 loaded rows shows the normal end text; above 500 it shows the 500-entry note.
     */
    private fun showFooter() {
        if (visitorAdapter.data.size <= 500) {
            tvFooter?.text = i18n("common_view_end_tip")
        } else {
            tvFooter?.text = i18n("view_list_500_note")
        }
        footerView?.visibility = View.VISIBLE
    }

    /**
     * Groups a batch by day label, or by the lover title for the most frequent visitor. Each row
     * gets a card shape: 1 for top, 2 for middle, 3 for bottom, 4 for a single row. For example,
     * three same-day rows become 1, 2, 3 and two become 1, 3. Groups are formed per batch, so a
     * day split across two pages forms two separate cards.
     */
    private fun reduceData(datas: MutableList<VisitorData>) {
        val group = datas.groupBy {
            if (it.mostCare) {
                i18n("view_list_lover_title")
            } else {
                formatTimestamp(it.createTime)
            }
        }
        val newData = mutableListOf<VisitorData>()

        // Shapes follow the order in which rows appear within each group, which is their order in
        // the incoming batch.
        group.forEach { (_, list) ->
            when (list.size) {
                1 -> {
                    list[0].showType = 4
                }

                2 -> {
                    list.first().showType = 1
                    list.last().showType = 3
                }

                else -> {
                    list.forEach { data ->
                        data.showType = 2
                    }
                    list.first().showType = 1
                    list.last().showType = 3
                }
            }
            newData.addAll(list)
        }
        if (newData.size > 1) {
            // Sorting by createTime keeps each day's rows together because they share one date.
            // The Long.MAX_VALUE row lands first.
            newData.sortByDescending { it.createTime }
        }
        launch {
            val contacts = async {
                val moduleClass = ContactModule::class
                // If ContactModule is not registered, the coroutine throws here and never reaches
                // addData, so the batch is not shown.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                (IMMgr.moduleMap[moduleClass] as ContactModule)
                    .getContacts(newData.map { it.visitUserId })
            }.await()
            newData.forEach { data ->
                val remark =
                    contacts?.firstOrNull { contact -> contact.uid == data.visitUserId }?.remarkName ?: ""
                data.remark = remark
            }
            // Appends rather than replaces, so each page extends the list loaded so far.
            visitorAdapter.addData(newData)
        }
    }

    /**
     * Labels a millisecond timestamp by local-zone day: today, yesterday, MM-dd within the current
     * year, otherwise yyyy-MM-dd.
     */
    private fun formatTimestamp(timestamp: Long): String {
        val date = Instant.ofEpochMilli(timestamp).atZone(ZoneId.systemDefault()).toLocalDate()
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)

        return when {
            date.isEqual(today) -> i18n("common_location_today")
            date.isEqual(yesterday) -> i18n("common_yesterday")
            date.year == today.year -> date.format(DateTimeFormatter.ofPattern("MM-dd"))
            else -> date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
        }
    }

    /**
     * Implements LoadMoreModule so that loadMoreModule is available for the paging calls above.
     */
    inner class VisitorAdapter :
        BaseQuickAdapter<VisitorData, BaseViewHolder>(R.layout.item_visitor_list),
        LoadMoreModule {
        override fun convert(helper: BaseViewHolder, item: VisitorData) {
            val llVisitorItem = helper.getView<LinearLayoutCompat>(R.id.itemView)
            val tvDate = helper.getView<UTTextView>(R.id.tvDate)
            val tvUserVisitorNum = helper.getView<UTTextView>(R.id.tvUserVisitorNum)
            val llUserVisitorNum = helper.getView<LinearLayout>(R.id.llUserVisitorNum)
            val ivLine = helper.getView<ImageView>(R.id.ivLine)
            val imgAvatar = helper.getView<AvatarOnlineImageView>(R.id.imgAvatar)
            imgAvatar.setBorderWidth(0f)
            imgAvatar.setAvatarPadding(0)
            val imgRedDot = helper.getView<AppCompatImageView>(R.id.imgRedDot)
            val tvName = helper.getView<UTTextView>(R.id.tvName)
            val imgSex = helper.getView<AppCompatImageView>(R.id.imgSex)
            val tvTag = helper.getView<UTTextView>(R.id.tvTag)
            val tvVisitMessage = helper.getView<UTTextView>(R.id.tvVisitMessage)
            val tvTime = helper.getView<UTTextView>(R.id.tvTime)
            // Uses the same labels as reduceData's grouping. Only rows with shape 1 or 4 make the
            // label visible, so each card shows its date once.
            tvDate.text = if (item.mostCare) {
                i18n("view_list_lover_title")
            } else {
                formatTimestamp(item.createTime)
            }
            // Membership is read on every bind, which is why notifyDataSetChanged is enough to
            // switch rows between real and hidden identities.
            val isMember = UserCenter.getInstance(context).isMember()
            // 红点标识
            if (item.isRead) {
                imgRedDot.visibility = View.GONE
            } else {
                imgRedDot.visibility = View.VISIBLE
            }
            // 仅最多次的 有访问次数
            if (item.mostCare) {
                ivLine.visibility = View.VISIBLE
                // Only the most frequent visitor shows the visit count and divider, in place of
                // its time and message.
                tvUserVisitorNum.text = "x${item.visitCount.formatNumberWithTwoDecimals()}"
                llUserVisitorNum.visibility = View.VISIBLE
                tvTime.visibility = View.GONE
                tvVisitMessage.visibility = View.GONE
            } else {
                ivLine.visibility = View.GONE
                llUserVisitorNum.visibility = View.GONE
                tvTime.visibility = View.VISIBLE
                tvVisitMessage.visibility = View.VISIBLE
            }
            if (isMember) {
                when (item.sex) {
                    UserSex.FEMALE.sex -> { // 女
                        imgSex.setImageResource(SinkR.mipmap.ic_user_gender_girl)
                    }

                    UserSex.MALE.sex -> {
                        imgSex.setImageResource(SinkR.mipmap.ic_user_gender_boy)
                    }

                    UserSex.OTHER.sex -> {
                        imgSex.setImageResource(SinkR.mipmap.ic_user_gender_other)
                    }

                }
                if (item.isFriend) {
                    tvTag.visibility = View.VISIBLE
                } else {
                    tvTag.visibility = View.GONE
                }
                // The avatar and the name both use the result of BusinessUtils.getUserName on the
                // visitor name and remark.
                imgAvatar.setData(item.avatar, BusinessUtils.getUserName(item.visitName, item.remark), 10f)
                tvName.text = BusinessUtils.getUserName(item.visitName, item.remark)
                imgSex.visibility = View.VISIBLE
            } else {
                // 非会员
                tvName.text = i18n("visitor_unknown_user") // 未知用户
                // Non-members see a default avatar and the unknown-user name, with sex icon and
                // friend tag hidden, so no identity is revealed.
                imgAvatar.setResImg(R.drawable.ic_visitor_list_log_default_avatar, 10f)
                imgSex.visibility = View.GONE
                tvTag.visibility = View.GONE
            }
            showVisitorMessage(item, tvVisitMessage)

            tvTag.setRoundRect(4f.dp)
            // Shows the visit's local time as HH:mm. For the most frequent visitor this view is
            // hidden.
            tvTime.text = Instant.ofEpochMilli(item.createTime).atZone(ZoneId.systemDefault())
                .toLocalTime()
                .format(DateTimeFormatter.ofPattern("HH:mm"))
            // Picks the card background from the shape set in reduceData. Top and single rows also
            // show the date header.
            when (item.showType) {
                1 -> {
                    tvDate.visibility = View.VISIBLE
                    llVisitorItem.background =
                        context.getDrawable(R.drawable.shape_visitor_item_1)
                }

                2 -> {
                    tvDate.visibility = View.GONE
                    llVisitorItem.background =
                        context.getDrawable(R.drawable.shape_visitor_item_2)
                }

                3 -> {
                    tvDate.visibility = View.GONE
                    llVisitorItem.background =
                        context.getDrawable(R.drawable.shape_visitor_item_3)
                }

                4 -> {
                    tvDate.visibility = View.VISIBLE
                    llVisitorItem.background =
                        context.getDrawable(R.drawable.shape_visitor_item_4)
                }
            }
        }
    }

    /**
     * At visit counts of 10 or more that are multiples of 10, the message includes the count. For
     * example, 30 gives the times variant with 30, while 15 gives the plain text. visitType 1, 2
     * and 3 choose world, location and footprint; any other value falls back to profile.
     */
    private fun showVisitorMessage(item: VisitorData, tvVisitMessage: UTTextView) {
        val message = if (item.visitCount >= 10 && (item.visitCount % 10) == 0L) {
            when (item.visitType) {
                1 -> i18nArgs("visitor_your_world_times", item.visitCount)
                2 -> i18nArgs("visitor_your_location_times", item.visitCount)
                3 -> i18nArgs("visitor_your_footprint_times", item.visitCount)
                else -> i18nArgs("visitor_your_profile_times", item.visitCount)
            }
        } else {
            when (item.visitType) {
                1 -> i18n("visitor_your_world")
                2 -> i18n("visitor_your_location")
                3 -> i18n("visitor_your_footprint")
                else -> i18n("visitor_your_profile")
            }
        }
        tvVisitMessage.text = message
    }
}
