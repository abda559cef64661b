/*
 * Shows one coin's detail screen and picks one of three layouts from the coin's state: placed or
 * waiting to be thrown, abandoned, or the full view with link, verifier, reward amount and coupon.
 * The coin comes from the "data" route parameter or from the view model's coinData LiveData, and
 * each new value replaces coinData and redraws the screen. initView registers the observers before
 * the first render. The click listeners read coinData only when tapped, so they act on whatever
 * coin was last stored. Destroying the view posts true under the "key_focus_detail_closed" event
 * bus key.
 */
package io.telnonor.lite.map.treasureHunt.coin

import android.content.Intent
import android.graphics.Color
import android.widget.Checkable

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.databinding.FragmentCoinLockBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX
import io.cybezo.manager.JumpPageManager
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.webview.WebViewActivity

import java.text.SimpleDateFormat

@FragmentProvider(link = ["map/th_coin_lock"])
class CoinLockFragment : BaseBindFragment<FragmentCoinLockBinding>() {

    /**
     * Lazily captures mBinding on first access, so the first read must come after the base class
     * has set mBinding.
     */
    private val binding by lazy { mBinding }

    /**
     * Route parameter read only by loadData to request the coin's details from the view model.
     */
    @Param(name = "id")
    var coinId: Long? = null

    /**
     * Route parameter holding the coin shown. Each coinData emission overwrites it, and every
     * render method returns early while it is null.
     */
    @Param(name = "data")
    var coinData: CoinData? = null

    /**
     * Created with ViewModelProvider(this), so the instance is scoped to this fragment rather than
     * to its activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(THViewModel::class.java)
    }

    override fun getLayout(): Int {
        return io.telnonor.lite.modules.map.R.layout.fragment_coin_lock
    }

    /**
     * Observers are attached before the first render so later emissions redraw the screen. For
     * placed or waiting coins, contentLayout is made INVISIBLE, which keeps its space in the
     * layout. Analytics reports cash or non_cash from withdrawal success, and virtual_coin or
     * real_coin from the coin kind.
     */
    override fun initView() {
        super.initView()
        initData()
        if (coinData?.isReadyCoin() == true || coinData?.isWaitThrow() == true) {
            if (binding.contentLayout.isVisible) {
                binding.contentLayout.isInvisible = true
            }
        }
        coinData?.let {
            val from = if (it.isWithdrawalSucceed()) "cash" else "non_cash"
            val type = if (it.isVirtualCoin()) "virtual_coin" else "real_coin"
            THAnalyzeUtils.showCoinInfo(it.coinId, autoFrom, from, type)
        }
        initUI()
    }

    /**
     * Both observers dismiss the loading indicator, so it closes whether the detail request
     * succeeds or fails. Using the fragment as lifecycle owner stops delivery once the fragment is
     * destroyed.
     */
    private fun initData() {
        viewModel.errorData.observe(this) {
            ViewLoading.dismiss(context)
        }
        viewModel.coinData.observe(this) {
            ViewLoading.dismiss(context)
            coinData = it
            initUI()
        }
    }

    private fun loadData() {
        coinId?.let {
            viewModel.getCoinDetail(it)
        }
    }

    /**
     * Order matters: the placed/waiting check runs before the abandon check, so a coin matching
     * both gets the placed layout.
     */
    private fun initUI() {
        val data = coinData ?: return
        if (data.isReadyCoin() || data.isWaitThrow()) {
            initPlacedUI()
            return
        }
        if (data.isAbandon()) {
            initAbandonUI()
            return
        }
        binding.ivCoin.setImageResource(BusinessUtils.getCoinImg(data.getCoinTypeValue()))
        binding.tvCoin.text = i18nArgs(
            "treasure_hunting_coin_24",
            BusinessUtils.getCoinTitle(data.getCoinTypeValue()), " #${data.getCoinNumberValue()}"
        )
        // Only visibility depends on link. The cover, title and name below are filled even when
        // the section is hidden.
        binding.linkLayout.isVisible = data.link != null
        binding.ivCover.url(data.getTripartiteLinkCover().getSizeUrl(76f.toPX), radius = 8f)
        binding.tvLinkTitle.text = data.getTripartiteLinkTitle()
        // Codes 3 and 0 share one icon. A null link or any unlisted code falls back to the share
        // logo.
        val coverRes = when (data.link?.mediaCode) {
            1 -> io.telnonor.lite.modules.map.R.drawable.icon_platform_redbook
            2 -> io.telnonor.lite.modules.map.R.drawable.icon_platform_ins
            3, 0 -> io.telnonor.lite.modules.map.R.drawable.icon_platform_douyin
            4 -> io.telnonor.lite.modules.map.R.drawable.icon_platform_x
            5 -> io.telnonor.lite.modules.map.R.drawable.icon_platform_facebook
            6 -> io.telnonor.lite.modules.map.R.drawable.icon_platform_kuaishou
            else -> io.telnonor.lite.sinkmodule.R.drawable.ic_share_logo
        }
        binding.ivLinkCover.setImageResource(coverRes)
        binding.tvLinkName.text = data.getTripartiteLinkName()
        val userName = BusinessUtils.getUserName(data.getVerifierNickNameStr(), null)
        binding.ivAvatar.setAvatarPadding(0)
        binding.ivAvatar.setData(data.verifierUrl?.getSizeUrl(48f.toPX), userName, 10f)
        binding.tvName.text = userName
        binding.tvTime.text = i18nArgs(
            "treasure_hunting_coin_25",
            TimeUtils.millis2String(
                data.getWithdrawalTimeValue(),
                SimpleDateFormat("yyyy.MM.dd HH:mm")
            )
        )
        // Integral is checked first, so a custom coin that also has integral still shows the
        // integral amount. Only when neither case applies is the money value drawn with the
        // four-color span.
        when {
            data.hasIntegral() -> {
                if (!binding.ivIntegral.isVisible) {
                    binding.ivIntegral.isVisible = true
                }
                binding.tvMoney.text = data.getIntegralValue()
                binding.tvMoney.setTextColor(Color.parseColor("#FFCD28"))
            }

            data.isCustomCoin() -> {
                if (binding.ivIntegral.isVisible) {
                    binding.ivIntegral.isVisible = false
                }
                if (binding.tvMoney.isVisible) {
                    binding.tvMoney.isVisible = false
                }
            }

            else -> coinData?.let {
                binding.tvMoney.spanColor(
                    it.getMoneyValue(),
                    rainbow = intArrayOf(
                        Color.parseColor("#66FF00"),
                        Color.parseColor("#E3FF12"),
                        Color.parseColor("#FF5035"),
                        Color.parseColor("#FF19BA")
                    )
                )
            }
        }
        // Visibility is set only when it has to change. The coupon button needs an enabled coupon
        // and the current user as verifier; a null verifierId hides it even when the coupon is
        // enabled.
        data.prizeInfoVo?.let {
            if (!binding.ivCoupon.isVisible) {
                binding.ivCoupon.isVisible = true
            }
            binding.ivCoupon.url(it.urlValue, radius = 16f)
            binding.btnCoupon.isVisible = it.isEnabled
                    && data.verifierId != null && data.verifierId == UserCenter.currUid
            binding.btnCoupon.textView.text = it.buttonValue
        }
    }

    private fun initPlacedUI() {
        val data = coinData ?: return
        if (binding.contentLayout.isVisible) {
            binding.contentLayout.isInvisible = true
        }
        binding.ivCoin.setImageResource(io.telnonor.lite.modules.common.R.drawable.icon_coin_placed)
        binding.tvCoin.text = i18nArgs(
            "treasure_hunting_map_tobereleased",
            "#${data.getCoinNumberValue()}"
        )
    }

    /**
     * Hides the link and avatar sections with GONE and shows the cancel section. The real-coin row
     * appears only for an amount above zero, with a null amount counted as 0.0; for example, 0.0
     * hides the row and 5.0 shows it.
     */
    private fun initAbandonUI() {
        val data = coinData ?: return
        binding.ivCoin.setImageResource(io.telnonor.lite.modules.common.R.drawable.icon_coin_cancel)
        binding.tvCoin.text = i18nArgs("treasure_hunting_cancel_tittle1", "#${data.getCoinNumberValue()}")
        if (binding.linkLayout.isVisible) {
            binding.linkLayout.isGone = true
        }
        if (binding.avatarLayout.isVisible) {
            binding.avatarLayout.isGone = true
        }
        if (!binding.cancelLayout.isVisible) {
            binding.cancelLayout.isVisible = true
        }
        binding.tvCancelContent.text = data.getAbandonNoteValue()
        binding.realCoinLayout.isVisible = (data.amount ?: 0.0) > 0.0
        binding.ivRealCover.setImageResource(BusinessUtils.getCoinImg(data.getCoinTypeValue()))
        binding.tvRealMoney.text = data.getMoneyValue()
        binding.tvTimeLogo.text = i18nArgs(
            "treasure_hunting_coin_25",
            TimeUtils.millis2String(
                data.getAbandonTimeValue(),
                SimpleDateFormat("yyyy.MM.dd HH:mm")
            )
        )
    }

    override fun initListener() {
        super.initListener()
        binding.linkLayout.apply {
            forbidSimulateClick()
            setOnClickListener {
                // Ignore repeated clicks within 800 ms
                val now = System.currentTimeMillis()
                // Views implementing Checkable skip the 800 ms check. lastClickTime is read and
                // written through an imported extension on this view.
                if (now - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = now
                    // With no link URL nothing opens. The timestamp is already updated, though, so
                    // another tap within 800 ms is still ignored.
                    val url = coinData?.link?.link ?: return@setOnClickListener
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("url", url)
                        startActivity(this)
                    }
                }
            }
        }
        binding.btnCoupon.apply {
            forbidSimulateClick()
            setOnClickListener {
                // Ignore repeated clicks within 800 ms
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = now
                    //保存礼品码
                    //跳转礼品码
                    onCouponClick(coinData?.prizeInfoVo ?: return@setOnClickListener)
                }
            }
        }
    }

    /**
     * rewardText() is tested by prefix. For example, an "http…" or "https…" value goes to
     * JumpPageManager along with jumpType_2, while "ABC123" is copied to the clipboard and a
     * copied notice is shown.
     */
    private fun onCouponClick(item: CouponData) {
        if (item.rewardText().startsWith("http")) {
            JumpPageManager.handleJumpPageData(item.rewardText(), item.jumpType_2)
        } else {
            ClipboardUtils.copyText(item.rewardText())
            i18n("common_copied_notice").toast()
        }
    }

    /**
     * The close event is posted after the base class has torn down the view, so listeners are told
     * that the detail screen has closed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get<Boolean>("key_focus_detail_closed").post(true)
    }

}
