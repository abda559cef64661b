/*
 * Shows a modal form for redeeming a coin by its number and code, with a list of past records
 * below it, and turns each view-model result into a dialog, toast, navigation step or map update.
 * During initView the fragment subscribes to THViewModel LiveData and only then issues requests:
 * the record list once on first resume, the withdrawal accounts on every resume, a redemption from
 * the submit button and a coin detail lookup from list taps. A redemption is sent only when both
 * fields are non-blank and an account list has loaded; otherwise a bind-account dialog opens. On
 * success the fragment closes and broadcasts LiveEventBus events.
 */
package io.telnonor.lite.map.treasureHunt.cash

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.widget.Checkable

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.data.treasureHunt.THConfigData
import io.telnonor.lite.map.treasureHunt.adapter.CashRecordAdapter
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FooterLogoBinding
import io.telnonor.lite.modules.map.databinding.FragmentCashMainBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.findMapMain
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/th_cash_main"])
class CashMainFragment : BaseBindModalFragment<FragmentCashMainBinding>() {

    /**
     * Created on first access and scoped to this fragment, so the observers in initData, the
     * requests in onResume and the click handlers all share one instance.
     */
    internal val viewModel: THViewModel by lazy {
        ViewModelProvider(this).get(THViewModel::class.java)
    }

    private val adapter: CashRecordAdapter by lazy {
        CashRecordAdapter()
    }

    /**
     * Read once on first access; when it is null the distance hint stays hidden and the cash-40009
     * branch does nothing beyond dismissing the loading view.
     */
    private val thConfig: THConfigData? by lazy {
        ConfigUtil.getThConfig()
    }

    override fun getLayout() = R.layout.fragment_cash_main

    /**
     * initData runs before initList and before onResume's requests, so every observer is
     * registered before the first request goes out.
     */
    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        initData()
        initUI()
        initList()
        THAnalyzeUtils.openCashMain()
    }

    /**
     * Lets loadData run once per fragment instance, while the withdrawal accounts are fetched
     * again on each resume.
     */
    private var isLoad = false

    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            loadData()
            isLoad = true
        }
        // Runs on every resume, so the button's account check reads a list fetched after the user
        // comes back from the bind flow opened by llBind.
        viewModel.getWithdrawalAccount()
    }

    private fun initData() {
        // Carries a key plus content; the loading view is dismissed first so a spinner started by
        // cashCoin or getCoinDetail never outlives a failure.
        viewModel.errorMapData.observe(this) {
            ViewLoading.dismiss(context)
            if (it.key == "cash-40009") {
                // Without the config there is no limit to format, so the events and the dialog
                // below are all skipped.
                val config = thConfig ?: return@observe
                //距离不足
                THAnalyzeUtils.cashDistanceLimit()
                LiveEventBus.get<Boolean>("th_coin_cash_40009").post(true)
                // Sends the error content as text, or an empty string when the content is null.
                LiveEventBus.get<String>("th_coin_remove").post(it.content?.toString() ?: "")
                DialogUtils.showCoinCashDistanceTips(
                    context,
                    MetersUnitUtils.getShowDistance(config.getCoinRedeemLimitValue().toDouble())
                ) {
                    val mapMainFragment = findMapMain()
                    // Runs when the distance dialog's callback fires and closes the top window of
                    // the map main screen, if one is found.
                    mapMainFragment?.closeTopWin(false, false)
                }
            } else {
                toast(i18n("common_connection_failed_toast"))
            }
        }
        // Keys not matched below only dismiss the loading view and show no message.
        viewModel.errorData.observe(this) {
            ViewLoading.dismiss(context)
            when (it) {
                "cash-40002" -> {
                    toast(i18n("treasure_hunting_redeem_11"))
                }
                //活动未开始
                "cash-40003" -> {
                    DialogUtils.showCoinNotActivityTips(context)
                    THAnalyzeUtils.coinNotActivity()
                }
                //活动已结束
                "cash-40004" -> {
                    DialogUtils.showCoinLoseEfficacyTips(context)
                    THAnalyzeUtils.coinLoseEfficacy()
                }
                "cash-40005" -> {
                    toast(i18n("treasure_hunting_redeem_12"))
                }
                "cash-40006" -> {
                    // Uses the same string as cash-40007, but with argument 2 instead of 1.
                    toast(i18nArgs("treasure_hunting_check_1", 2))
                }
                "cash-40007" -> {
                    toast(i18nArgs("treasure_hunting_check_1", 1))
                }
                "cash-40008" -> {
                    toast(i18n("treasure_hunting_check_2"))
                }
            }
        }

        // The label is hidden for both a null and an empty list; the adapter receives the list
        // unchanged.
        viewModel.recordList.observe(this) {
            binding.tvLabel.isGone = it.isNullOrEmpty()
            adapter.setNewInstance(it)
        }

        // A null result only dismisses the loading view. Otherwise the fragment closes, the events
        // are posted, and then flag 1 opens the animation screen, flag 2 opens the info screen and
        // any other flag opens nothing.
        viewModel.cashData.observe(this) {
            ViewLoading.dismiss(context)
            it ?: return@observe
            finish()
            LiveEventBus.get<Boolean>("th_cash_finish").post(true)
            THAnalyzeUtils.cashSucceed()
            LiveEventBus.get<CoinData>("th_coin_data").post(it.coinInfoAppVo)
            if (it.flag == 1) {
                NavService.mapNav.openTHCashAnim(it.coinInfoAppVo, autoFrom)
            } else if (it.flag == 2) {
                NavService.mapNav.openTHCashInfo(it.coinInfoAppVo.coinId, autoFrom)
            }
        }
        // Only a non-empty list updates the bind row; an empty one leaves the icon and text as
        // they are and never sets them back to the unbound look.
        viewModel.withdrawalAccountList.observe(this) {
            if (!it.isNullOrEmpty()) {
                refreshWithdrawalAccount()
            }
        }
        // Answers the detail request from a custom-coin list tap; the coin gets its position set,
        // a from value (empty when autoFrom is null) and a VERIFIED state before the map main
        // fragment draws its marker.
        viewModel.coinData.observe(this) {
            ViewLoading.dismiss(context)
            launch {
                it ?: return@launch
                it.initLatLng()
                it.from = autoFrom ?: ""
                it.verifyState = "VERIFIED"
                val mapMainFragment = findMapMain()
                mapMainFragment?.showCoinMarker(it)
            }
        }
    }

    private fun loadData() {
        viewModel.getRecordList_2()
    }

    private fun initUI() {
        // One font object is loaded and shared by both inputs.
        val face = resources.getFont(io.cybezo.widget.lib.R.font.poppins_semibold)
        binding.etNumber.hint = i18n("treasure_hunting_redeem_3")
        binding.etNumber.typeface = face
        binding.etNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        binding.etCode.hint = i18n("treasure_hunting_redeem_4")
        binding.etCode.typeface = face
        binding.etCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        // Stays disabled until checkStatus sees text in both fields.
        binding.btn.isEnabled = false
        thConfig?.let {
            // The hint is filled only when the config asks for a distance check, using the same
            // formatted limit as the cash-40009 dialog.
            if (it.isNeedCheckDistance()) {
                if (!binding.tvDistanceHint.isVisible) {
                    binding.tvDistanceHint.isVisible = true
                }
                binding.tvDistanceHint.text = i18nArgs(
                    "treasure_hunting_redeem_36",
                    MetersUnitUtils.getShowDistance(it.getCoinRedeemLimitValue().toDouble())
                )
            }
        }
        binding.etNumber.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Runs on every edit, so the button state follows the current contents of both
                // fields.
                checkStatus()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                checkStatus()
            }

            override fun afterTextChanged(s: Editable) {}
        })

    }

    private fun refreshWithdrawalAccount() {
        binding.ivBind.setImageResource(R.drawable.icon_th_binded)
        binding.tvBind.text = i18n("treasure_hunting_create_account_get")
    }

    /**
     * Whitespace counts as empty: number "123" with code "  " leaves the button disabled.
     */
    private fun checkStatus() {
        binding.btn.isEnabled =
            !(binding.etNumber.text.toString().isBlank()
                    || binding.etCode.text.toString().isBlank())
    }

    private fun initList() {
        // Taps are routed in a fixed order: integral records open the integral screen, custom
        // coins load their details for a map marker through the coinData observer, and all others
        // open the info screen. Only coinId is read from the built CoinData.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val coinData = CoinData(
                item.coinId,
                item.coinNo,
                item.currentSymbol,
                amount = item.amount
            )
            if (item.hasIntegral()) {
                NavService.mapNav
                    .openIntegralCashLoad(coinData.coinId, from = autoFrom)
                return@setOnItemClickListener
            }
            if (item.isCustomCoin()) {
                getCoinDetail(coinData.coinId)
                return@setOnItemClickListener
            }
            NavService.mapNav.openTHCashInfo(coinData.coinId, autoFrom)
        }
        // Added once, because initList runs only from initView; nested scrolling is off so the
        // list scrolls with its parent.
        adapter.addFooterView(footerView)
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    private fun getCoinDetail(coinId: Long) {
        // The loading view is closed by the coinData or error observer when the request finishes.
        ViewLoading.show(context)
        viewModel.getCoinDetail(coinId = coinId)
    }

    private val footerView by lazy {
        FooterLogoBinding.inflate(layoutInflater).root
    }

    override fun initListener() {
        super.initListener()
        binding.btn.forbidSimulateClick()
        // Example: a tap at 1000 ms is accepted, one at 1500 ms (500 ms later) is dropped, and one
        // at 1900 ms is accepted because lastClickTime changes only on accepted taps. Checkable
        // views skip this check.
        binding.btn.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // Reads the current LiveData value, so before the first account response arrives
                // it is null and the bind dialog appears instead of a request.
                if (!viewModel.withdrawalAccountList.value.isNullOrEmpty()) {
                    ViewLoading.show(context)
                    viewModel.cashCoin(
                        coinNo = binding.etNumber.text.toString(),
                        code = binding.etCode.text.toString()
                    )
                } else {
                    showBindAccountTips()
                }
            }
        }
        binding.llBind.forbidSimulateClick()
        binding.llBind.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // Does nothing while the fragment has no context.
                context?.let { context ->
                    FinAppMgr.startApp(
                        context, "YOUR_FINAPP_APP_ID", "/pages/withdrawal_method/index"
                    )
                }
            }
        }
    }

    /**
     * Called from the submit button when there are no withdrawal accounts; the dialog's callback
     * opens the same mini-app page as llBind.
     */
    internal fun showBindAccountTips() {
        context?.let { context ->
            //需要绑定账号
            DialogUtils.showBindAccountTips(context) {
                //立即绑定
                FinAppMgr.startApp(
                    context, "YOUR_FINAPP_APP_ID", "/pages/withdrawal_method/index"
                )
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 4
}
