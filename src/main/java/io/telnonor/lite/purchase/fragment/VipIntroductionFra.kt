/*
 * Shows a VIP introduction screen: a list of feature rows with a header and a footer, a background
 * that fades in as the list scrolls, and a button that opens the plan-choice fragment. handleData
 * fills the list and calls getMemberInfo, which fetches member data through PayRepo. The result is
 * stored in memberInfo and sets the animation, tip text, button label and the status code. That
 * status code is logged and passed to VipComboFra with memberInfo. Event-bus messages can close
 * the page or fetch the member data again.
 */
package io.telnonor.lite.purchase.fragment

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.inAppPurchase.net.PayRepo
import io.telnonor.lite.modules.purchase.databinding.VipIntroductionFraBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.share.base.ShareRepo
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.MemberInfo
import io.cybezo.core.utils.TimeUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import kotlinx.coroutines.launch

/**
 * Implements OnItemClickListener itself, so taps on feature rows go to onItemClick.
 */
@FragmentProvider(link = ["vip-info"])
class VipIntroductionFra : BaseBindFragment<VipIntroductionFraBinding>(),
    OnItemClickListener {

    /**
     * FROM, MEMBER_INFO and STATUS are the argument keys goChoiceMemberCombo puts in VipComboFra's
     * bundle. REFRESH_MEMBER_INFO is the event-bus channel that triggers a new fetch.
     */
    companion object {
        const val FROM = "from"
        const val MEMBER_INFO = "telnonor_member_info"
        const val REFRESH_WCHAT_PAY = "refresh_wchat_pay"
        const val REFRESH_MEMBER_INFO = "refresh_member_info"
        const val STATUS = "status"
    }


    /**
     * Inner adapter built when the fragment is constructed; it is attached to the RecyclerView
     * only in handleData.
     */
    private val adapter = VipContentItem()

    /**
     * A null or empty value is reported as "self" in the vip_intro event.
     */
    @Param(name = "friendType")
    var friendType: String? = ""

    /**
     * Scroll distance over which bkView fades in and the pin icons swap. Since it is divided into
     * an Int to give a View alpha, it is a Float.
     */
    val headerHeight = getDp(260f)
    /**
     * Found inside the header in handleData; it is null until then, which is why the scroll
     * listener uses safe calls.
     */
    var headerPinIM: ImageView? = null
    /**
     * Copied onto every successfully fetched MemberInfo before that object is handled.
     */
    var isNotOffer = false

    /**
     * Stays -1 until a fetch sets it. Each fetch does not reset it, so branches that don't assign
     * it keep the previous value. It is logged and passed to VipComboFra.
     */
    var status = -1  // 2：取消订阅，4：订阅中，6：支付关闭

    /**
     * Null until the first successful fetch; goChoiceMemberCombo passes it on even when null.
     */
    private var memberInfo: MemberInfo? = null


    override fun getLayout() = io.telnonor.lite.modules.purchase.R.layout.vip_introduction_fra

    override fun initView() {
        super.initView()
    }

    override fun initListener() {

        mBinding.isVipTipTxt
            .setTextColors(Color.parseColor("#A989FF"), Color.parseColor("#4EE9CA"))


        //点击完成后关闭界面
        LiveEventBus.get<Boolean>("close_vip_page").observe(
            viewLifecycleOwner
        ) {
            // Only the entry points "group_expand" and "contacts_list" close on this event; other
            // values of autoFrom ignore it. The observer is tied to viewLifecycleOwner.
            if (autoFrom == "group_expand"
                || autoFrom == "contacts_list"
            ) {
                finish()
            }
        }

        mBinding.rvLayt.forbidSimulateClick()
        // Goes straight to plan choice, without the teen-mode check that receiveVip applies.
        mBinding.rvLayt.singleClick(800) {
            goChoiceMemberCombo()
        }

        mBinding.closeVipPage.setOnClickListener {
            finish()
        }

        mBinding.vipContentRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sum of every dy since the listener was attached. Going back up subtracts, so the
            // value tracks the current offset from the point where scrolling started.
            private var totalScrolledY = 0 // 累计Y轴滚动距离

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                totalScrolledY += dy
                Log.e("xwb", "scrolled-> $totalScrolledY")
                // Example: with headerHeight at 780 px, a 390 px scroll gives alpha 0.5. Past 780
                // the quotient goes above 1.
                val alpha = (totalScrolledY) / headerHeight
                mBinding.bkView.alpha = alpha
                // Once the header has scrolled out, its pin is hidden and the fixed pinnerIM shows
                // instead. Scrolling back below the threshold reverses this.
                if (totalScrolledY >= headerHeight) {
                    headerPinIM?.visibility = View.INVISIBLE
                    mBinding.pinnerIM.visibility = View.VISIBLE
                } else {
                    headerPinIM?.visibility = View.VISIBLE
                    mBinding.pinnerIM.visibility = View.INVISIBLE
                }
            }
        })

        mBinding.receiveVip.setOnClickListener {


            //青少年手机不能开具
            if (KVUser.isOpenTeen) {
                ToastUtils.showAppToast(i18n("teen_mode_17"))
                return@setOnClickListener
            }

            // Every branch ends in goChoiceMemberCombo, so what VipComboFra gets depends only on
            // memberInfo and status, not on the branch taken. A null memberInfo falls through to
            // the final branch.
            if (memberInfo != null && !memberInfo!!.hasBought) {
                goChoiceMemberCombo()
            } else if (memberInfo?.member == true &&
                (memberInfo?.unsubscribe() == true || memberInfo?.notSubscribed() == true)
            ) {
                //去续费
                goChoiceMemberCombo()
            } else if (memberInfo?.member == true) {
                goChoiceMemberCombo()

            } else {
                //去开具
                goChoiceMemberCombo()
            }


        }

        // Lets other screens force a fresh member-info fetch, for example after a purchase changes
        // the state.
        LiveEventBus.get<Boolean>(REFRESH_MEMBER_INFO).observe(
            viewLifecycleOwner
        ) {
            getMemberInfo()
        }

    }

    /**
     * The layout manager and adapter are attached before data is set. The header is added at index
     * 0 and the footer after it. This runs after getMemberInfo is started, and headerPinIM is
     * filled here.
     */
    override suspend fun handleData() {
        mBinding.vipContentRv.layoutManager = LinearLayoutManager(activity)
        mBinding.vipContentRv.adapter = adapter
        adapter.setOnItemClickListener(this)
        adapter.setNewInstance(listData)

        getMemberInfo()


        val headView = LayoutInflater.from(context)
            .inflate(io.telnonor.lite.modules.purchase.R.layout.vip_introduction_header, null)
        headerPinIM = headView.findViewById<ImageView>(io.telnonor.lite.modules.purchase.R.id.pinIm)
        adapter.addHeaderView(headView, 0)

        val footViewLatout = LayoutInflater.from(context)
            .inflate(io.telnonor.lite.modules.purchase.R.layout.vip_introduction_footer, null)
        adapter.addFooterView(footViewLatout)
    }

    /**
     * Positions 0 to 3 match the first four listData entries. Each logs its own event with
     * autoFrom and opens its feature page; any other position does nothing.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> {
                Analyze.event(
                    "vip_avatar_function_intro",
                    mapOf("from" to (autoFrom ?: ""))
                )
                NavService.vipNav.openVipMark()
            }
            1 -> {
                Analyze.event(
                    "vip_status_function_intro",
                    mapOf("from" to (autoFrom ?: ""))
                )
                // The member page is reached by adding "/member" to the share base URL and opening
                // it in a web view.
                val webUrl = ShareRepo.getShareUrl() + "/member"
                NavService.commonNav.openWebView(webUrl, true)
            }
            2 -> {
                Analyze.event(
                    "vip_focus_function_intro",
                    mapOf("from" to (autoFrom ?: ""))
                )
                NavService.vipNav.openVipPlaceReminders()
            }
            3 -> {
                Analyze.event(
                    "vip_viewinfo_function_intro",
                    mapOf("from" to (autoFrom ?: ""))
                )
                NavService.vipNav.openVipVisitorLog()
            }
        }
    }

    /**
     * The image resource id plus title and body text, already localized when the list is built.
     */
    data class IntroductionItem(
        val imId: Int,
        val title: String,
        val content: String
    )

    /**
     * Built by property initializers when the fragment is constructed, so i18n runs then. The
     * order must stay in line with the position cases in onItemClick.
     */
    private val listData = mutableListOf(
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_mark_logo,
            i18n("subscribe_1"), i18n("subscribe_2")
        ),
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_history_logo,
            i18n("vip_status_title"), i18n("vip_status_note")
        ),
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_intodaction_place,
            i18n("map_rail_entrance"), i18n("map_rail_vip_note")
        ),
        //View Visitor Log
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_visitor_log,
            i18n("super_view_function_title"), i18n("super_view_function_note")
        ),
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_no_ads, i18n("vip_status_ads_personalized_title"),
            i18n("vip_status_ads_personalized_txt")
        ),
        //Hide Visitor Log
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_hide_visitor_log,
            i18n("hide_set_super_title"), i18n("hide_set_super_txt")
        ),
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_intodaction_3,
            i18n("subscribe_5"), i18n("subscribe_6")
        ),
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_chat_logo,
            i18n("vip_backup_chats"), i18n("vip_backup_chats_note")
        ),
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_intodaction_5,
            i18n("subscribe_7"), i18n("subscribe_8")
        ),
        IntroductionItem(
            io.telnonor.lite.modules.purchase.R.mipmap.ic_vip_intodaction_6,
            i18n("subscribe_9"), i18n("subscribe_10")
        )
    )

    /**
     * Binds one IntroductionItem into vip_item and shows an arrow only on some rows.
     */
    private inner class VipContentItem :
        BaseQuickAdapter<IntroductionItem, BaseViewHolder>(io.telnonor.lite.modules.purchase.R.layout.vip_item) {
        override fun convert(holder: BaseViewHolder, item: IntroductionItem) {

            holder.setImageResource(io.telnonor.lite.modules.purchase.R.id.item_im, item.imId)
            holder.setText(io.telnonor.lite.modules.purchase.R.id.item_title, item.title)
            holder.setText(io.telnonor.lite.modules.purchase.R.id.item_content, item.content)

            val arrow = holder.getView<ImageView>(io.telnonor.lite.modules.purchase.R.id.arrowIm)
            // layoutPosition counts the header row inserted at index 0, so 1..3 are the first
            // three feature rows. The header and footer are not bound here.
            val position = holder.layoutPosition
            if (position in 1..3) {
                arrow.visibility = View.VISIBLE
            } else {
                arrow.visibility = View.GONE
            }
        }
    }

    /**
     * Logs the current status, which is -1 if no fetch has succeeded yet. Then it pushes
     * VipComboFra under the tag "vip_Introduction_fra" with memberInfo, autoFrom (or "") and
     * status.
     */
    private fun goChoiceMemberCombo() {
        Analyze.event(
            "vip_intro_click", mapOf(
                "from" to (autoFrom ?: ""),
                "status" to status
            )
        )
        navToFrag(VipComboFra(), "vip_Introduction_fra") {
            putSerializable(MEMBER_INFO, memberInfo)
            putString(FROM, autoFrom ?: "")
            putInt(STATUS, status)
        }
    }

    private fun getMemberInfo() {
        // The user id is only logged; the request below does not take it.
        val myselfId = UserCenter.getInstance(requireContext()).currUser?.profile?.userId
        Log.e("xwb", "my id:$myselfId")


        launch {
            val payApi = PayRepo.payApi
            val result = payApi.memberInfo()
            // A failed result changes nothing on screen and logs no vip_intro event.
            if (result is ApiResult.Success) {
                result.data.isNotOffer = isNotOffer
                handleMemberInfoWithStatus(result.data)

                // Runs after handleMemberInfoWithStatus, so with the pay switch off this label and
                // status 6 replace whatever that call set.
                if (!ConfigUtil.getPaySwitch()) {
                    mBinding.receiveVip.isEnabled = false
                    mBinding.receiveVip.textView.text = "Coming soon"
                    status = 6
                }


                //根据状态统计
                Analyze.event(
                    "vip_intro",
                    mapOf(
                        "from" to (autoFrom ?: ""),
                        "friend_type" to (friendType ?: "").ifEmpty { "self" },
                        "status" to status
                    )
                )
            }
        }
    }

    /**
     * Stores the info first so button clicks can read it. `member` is nullable, so null is handled
     * as a non-member.
     */
    private fun handleMemberInfoWithStatus(memberInfo: MemberInfo) {
        this@VipIntroductionFra.memberInfo = memberInfo
        if (memberInfo.member == true) {  //VIP会员
            // The VIP tip stays hidden only when channel is exactly -1.
            if (memberInfo.channel == null || memberInfo.channel != -1) {
                mBinding.isVipTipTxt.visibility = View.VISIBLE
            }
            mBinding.vipAnimate.setAnimation("lottie/member_lottie.json")
            mBinding.vipAnimate.playAnimation()
            // Set to 1 on the fetched object before handleSubscribedStatus runs its checks and
            // before the object is passed to VipComboFra.
            memberInfo.subStatus = 1
            handleSubscribedStatus(memberInfo)
        } else {
            //非会员
            mBinding.vipAnimate.setAnimation("lottie/vip_animate.json")
            mBinding.vipAnimate.playAnimation()
            // A missing expire time counts as 0, which leads to the new-user branch.
            val expireTime = memberInfo.expireTime ?: 0L
            if (expireTime > 0) {  //有过过期时间，标示过曾经是VIP
                val msTime = System.currentTimeMillis() - expireTime
                // Integer division counts whole days since expiry, plus one. Example: expired 36 h
                // ago gives 129,600,000 / 86,400,000 = 1, so count is 2. Expired 10 minutes ago
                // gives 1.
                val count = msTime / (24 * 60 * 60 * 1000) + 1
                mBinding.vipTipTxt.text =
                    i18nArgs("subscribe_49", count)
                mBinding.receiveVip.textView.text = i18n("subscribe_44")
            } else {
                //我是新用户
                mBinding.vipTipTxt.text = i18n("subscribe_43") + "\n" +
                        i18n("subscribe_44")
                mBinding.receiveVip.textView.text = i18n("subscribe_44")
            }
        }

    }

    /**
     * The checks run in order and the first match wins. Only the subscribing and unsubscribed
     * branches set status.
     */
    private fun handleSubscribedStatus(memberInfo: MemberInfo) {

        if (memberInfo.redeemAndSubscribeForTheFirstTime()
            || memberInfo.redeemAtTheEndOfTheSubscriptionPeriod()
        ) {
            // The button label depends on hasBought; the tip always shows subscribe_50 and the
            // formatted expire time.
            if (memberInfo.hasBought) {
                mBinding.receiveVip.textView.text = i18n("subscribe_28")
            } else {
                mBinding.receiveVip.textView.text = i18n("subscribe_14")
            }

            val endTimeTxt = TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0L)
            mBinding.vipTipTxt.text = i18n("subscribe_50") + "\n" +
                    i18nArgs("subscribe_48", endTimeTxt)
        } else if (memberInfo.notSubscribed()) {   //老用户自动到期后
            mBinding.receiveVip.textView.text = i18n("subscribe_14")
        } else if (memberInfo.subscribing()) {    //订阅中
            val nextTime = TimeUtils.FormatYMDTime(memberInfo.nextPayTime ?: 0L)
            val endTime = TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0L)

            // Any channel other than -1 gets a heading chosen by product period (1, 3 or 12).
            // Other periods show only the end-date line.
            if (memberInfo.channel == null || memberInfo.channel != -1) {
                when (memberInfo.product?.period) {
                    1 -> {
                        mBinding.vipTipTxt.text = i18n("subscribe_45") + "\n" +
                                i18nArgs("subscribe_48", endTime)
                    }
                    3 -> {
                        mBinding.vipTipTxt.text = i18n("subscribe_46") + "\n" +
                                i18nArgs("subscribe_48", endTime)
                    }
                    12 -> {
                        mBinding.vipTipTxt.text = i18n("subscribe_47") + "\n" +
                                i18nArgs("subscribe_48", endTime)
                    }
                    else -> {
                        mBinding.vipTipTxt.text =
                            i18nArgs("subscribe_48", endTime)
                    }
                }
            } else {
                // For channel -1 the button and tip read like the redeemed case, but status still
                // becomes 4.
                mBinding.receiveVip.textView.text = i18n("subscribe_44")
                mBinding.vipTipTxt.text = i18n("subscribe_50") + "\n" +
                        i18nArgs("subscribe_48", endTime)
            }

            status = 4

        } else if (memberInfo.unsubscribe()) {  //取消订阅
            status = 2
            mBinding.receiveVip.textView.text = i18n("subscribe_28")
            // Periods other than 1, 3 and 12 give an empty heading, so the tip text starts with a
            // newline.
            val type = when (memberInfo.product?.period) {
                1 -> {
                    i18n("subscribe_45")
                }
                3 -> {
                    i18n("subscribe_46")
                }
                12 -> {
                    i18n("subscribe_47")
                }
                else -> ""
            }
            val expireTime = TimeUtils.FormatYMDTime(memberInfo.expireTime ?: 0L)
            mBinding.vipTipTxt.text = type + "\n" +
                    i18nArgs("subscribe_48", expireTime)

        } else {
            // The fallback changes only the button label; status keeps its previous value.
            mBinding.receiveVip.textView.text = i18n("subscribe_14")
        }

    }
}
