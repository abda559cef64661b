package io.telnonor.lite.map.treasureHunt.coin

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FragmentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.operate.IMapOffset
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.view.CoinPreView
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.map.treasureHunt.virtual.VirtualCoinUnlockFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentCoinLoadBinding
import io.telnonor.lite.modules.map.databinding.LayoutCoinBtnBinding
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.utils.NotificationUtils
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Registered under a router link, and getFragment below builds its child fragments the same way,
 * through RouterMap with "id", "data" and "autoFrom" arguments.
 */
@FragmentProvider(link = ["map/th_coin_load"])
class CoinLoadFragment : BaseBindModalFragment<FragmentCoinLoadBinding>() {

    @Param(name = "id")
    var coinId: Long? = null

    /**
     * When coinData is passed in, initView uses it to decide whether a lock child can be shown
     * straight away; coinId is what loadData requests details for.
     */
    @Param(name = "data")
    var coinData: CoinData? = null

    private val viewModel: THViewModel by lazy { ViewModelProvider(this)[THViewModel::class.java] }

    /**
     * Set only once getBtnView has inflated the bottom button bar. The subscribe observer and the
     * "th_coin_data" observer reach it through null-safe calls, so before that they do nothing.
     */
    private var btnBinding: LayoutCoinBtnBinding? = null
    /**
     * Makes onResume request coin details only on the first resume, not every time the fragment
     * comes back.
     */
    private var isLoad: Boolean = false
    private var mapOffsetCallback: IMapOffset? = null
    /**
     * The child currently shown in coin_frame. Button callbacks cast it to CoinUnlockFragment or
     * VirtualCoinUnlockFragment, so a click does nothing when the child is of another type.
     */
    var currFragment: Fragment? = null
    /**
     * Becomes true on the first coin detail emission; onDestroyView reads it to decide whether to
     * post a closed event.
     */
    private var loadSuccess: Boolean = false

    override fun getLayout(): Int {
        return R.layout.fragment_coin_load
    }

    override fun initView() {
        super.initView()
        bgView.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            it.isClickable = false
        }

        // Abandoned, ready or waiting-to-throw coins get the lock child straight from the passed
        // data, and initData never runs. onResume still calls loadData, but no observer is
        // registered to use the result. A null coinData fails all three checks and takes the
        // initData path.
        if (coinData?.isAbandon() == true || coinData?.isReadyCoin() == true || coinData?.isWaitThrow() == true) {
            getFragment("map/th_coin_lock")?.let {
                currFragment = it
                FragmentUtils.add(childFragmentManager, it, R.id.coin_frame)
                binding.skeletonLayout.let { v ->
                    if (v.visibility == View.VISIBLE) {
                        v.visibility = View.GONE
                    }
                }
            }
        } else {
            initData()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            loadData()
            isLoad = true
        }
    }

    private fun initData() {
        // The error string "subscribe-40001" shows the reservation message; any other error shows
        // the generic connection-failed toast. Either way the loading dialog is dismissed.
        viewModel.errorData.observe(this) {
            ViewLoading.dismiss(context)
            if (it == "subscribe-40001") {
                toast(i18n("treasure_hunting_reservation_7"))
            } else {
                toast(i18n("common_connection_failed_toast"))
            }
        }
        // Each emission replaces coinData, broadcasts it and adds a new child after the delay, so
        // a reload must remove the old child first, as countDownEnd does.
        viewModel.coinData.observe(this) {
            loadSuccess = true
            coinData = it
            LiveEventBus.get<CoinData>("th_coin_data").post(it)
            // Give the observers of "th_coin_data" a moment before the child fragment is added
            launch {
                delay(300)
                initFragment()
            }
        }
        // The toast and the new reserveCoin value are chosen from isSubscribed() as it stands when
        // the result arrives, and then the preview button is redrawn from the updated item.
        viewModel.subscribeData.observe(this) {
            ViewLoading.dismiss(context)
            coinData?.let { it1 ->
                if (it1.isSubscribed()) {
                    toast(i18n("treasure_hunting_reservation_6"))
                    it1.reserveCoin = false
                } else {
                    toast(i18n("treasure_hunting_reservation_5"))
                    it1.reserveCoin = true
                }
                btnBinding?.preView?.changeBtnStatue(it1)
            }
        }
    }

    /**
     * Exchanged coins get the lock child and no bottom bar. Otherwise the button bar is added and
     * the close button hidden, then the virtual or regular unlock child is chosen. With no context
     * the bar is skipped, but a child is still added.
     */
    private fun initFragment() {
        coinData?.let {
            val fragment = if (it.isExchange()) {
                "map/th_coin_lock"
            } else {
                context?.let { ctx ->
                    addCustomBottomView(getBtnView(ctx, it))
                    isShowClose = false
                    hideCloseBtn()
                }
                if (it.isVirtualCoin()) {
                    "map/th_virtual_coin_unlock"
                } else {
                    "map/th_coin_unlock"
                }
            }
            getFragment(fragment)?.let {
                currFragment = it
                FragmentUtils.add(childFragmentManager, it, R.id.coin_frame)
                binding.skeletonLayout.let { v ->
                    if (v.visibility == View.VISIBLE) {
                        v.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun getBtnView(context: Context, item: CoinData): View {
        val btnBinding = LayoutCoinBtnBinding.inflate(LayoutInflater.from(context)).apply {
            viewBtn.clickFind = {
                (currFragment as? CoinUnlockFragment)?.clickFind()
            }
            viewBtn.clickShrink = {
                (currFragment as? CoinUnlockFragment)?.clickShrink()
            }
            viewBtn.clickCatch = {
                (currFragment as? VirtualCoinUnlockFragment)?.clickCatch()
            }
            viewBtn.clickCatchPre = {
                toast(i18n("treasure_hunting_reservation_7"))
            }
            viewBtn.setData(item)
            initPreView(preView, item)
        }
        // Kept so the subscribe observer and the "th_coin_data" observer can refresh these buttons
        // later.
        this.btnBinding = btnBinding
        return btnBinding.root
    }

    private fun initPreView(preView: CoinPreView, item: CoinData) {
        // Visibility is written only when it differs from the pre-release state; INVISIBLE rather
        // than GONE keeps the preview's layout space.
        if (item.isPreRelease() != (preView.visibility == View.VISIBLE)) {
            preView.visibility = if (item.isPreRelease()) View.VISIBLE else View.INVISIBLE
        }
        preView.apply {
            // A first subscribe goes through the notification check, while clickSubscribed calls
            // subscribeCoin directly, with no check.
            clickSubscribe = {
                THAnalyzeUtils.clickSubscribe(item.coinId)
                checkNotifyPermission()
            }
            clickSubscribed = {
                subscribeCoin()
            }
            // Puts the sheet back into its loading state (no bottom bar, skeleton shown, child
            // removed) and fetches again; the new emission then rebuilds the bar and the child
            // through the coinData observer.
            countDownEnd = {
                // Reload the coin once the pre-release countdown is over
                this@CoinLoadFragment.launch {
                    delay(500)
                    removeCustomBottomView()
                    binding.skeletonLayout.let { v ->
                        if (v.visibility != View.VISIBLE) {
                            v.visibility = View.VISIBLE
                        }
                    }
                    currFragment?.let {
                        FragmentUtils.remove(it)
                    }
                    loadData()
                }
            }
            setData(item)
            // Posted so the height is read after layout, when the view has been measured.
            post {
                LiveEventBus.get<Int>("th_pre_view_height").post(preView.height)
            }
        }
    }

    private fun checkNotifyPermission() {
        val act = this.context ?: return
        if (NotificationUtils.isOpen(act)) {
            subscribeCoin()
        } else {
            // When notifications are off, the user is only sent to settings; no subscribe request
            // is made until they tap again.
            NotificationUtils.goToSetting(act)
        }
    }

    private fun subscribeCoin() {
        val item = coinData ?: return
        ViewLoading.show(this.context)
        // Sends the current subscribed state with the id, so the view model receives which state
        // the user is changing from.
        viewModel.subscribeCoin(item.coinId, item.isSubscribed())
    }

    /**
     * Returns null when coinData is null, so callers add no child in that case.
     */
    private fun getFragment(key: String): Fragment? {
        val item = coinData ?: return null
        return RouterMap.getFragment(key) {
            putLong("id", item.coinId)
            putParcelable("data", item as Parcelable)
            putString("autoFrom", autoFrom)
        }
    }

    private fun loadData() {
        // A null coinId sends no request, leaving the skeleton visible.
        coinId?.let {
            viewModel.getCoinDetail(it)
        }
    }

    override fun initListener() {
        super.initListener()
        LiveEventBus.get<View>("th_coin_clue_view").observe(this) {
            addHeadView(it)
        }
        LiveEventBus.get<View>("th_coin_clue_hint_view").observe(this) {
            // Hint views are stacked onto mBaseFlBg, which is made visible but does not take
            // clicks.
            if (mBaseFlBg.visibility != View.VISIBLE) {
                mBaseFlBg.visibility = View.VISIBLE
            }
            mBaseFlBg.isClickable = false
            mBaseFlBg.addView(it)
        }
        // The coinData observer also posts to this key, so freshly loaded details reach the button
        // bar this way as well.
        LiveEventBus.get<CoinData>("th_coin_data").observe(this) {
            btnBinding?.viewBtn?.setData(it)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the last IMapOffset among the activity's fragments and sends it offsetY(0f, true);
        // onDetach sends offsetY(-1f, false) and drops the reference.
        activity?.supportFragmentManager?.fragments?.filterIsInstance<IMapOffset>()
            ?.takeIf { it.isNotEmpty() }?.let {
                mapOffsetCallback = it[it.size - 1]
                mapOffsetCallback?.offsetY(0f, true)
            }
    }

    override fun onDetach() {
        super.onDetach()
        mapOffsetCallback?.offsetY(-1f, false)
        mapOffsetCallback = null
    }

    override val mBaseModalStyle: Int
        get() = 2

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Slide offsets are forwarded to the map only after the opening animation has finished.
        if (isInitAnimationFinish()) {
            mapOffsetCallback?.offsetY(slideOffset, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The closed event is posted only when no coin details ever arrived, including the lock
        // path, where nothing observes them.
        if (!loadSuccess) {
            LiveEventBus.get<Boolean>("key_focus_detail_closed").post(true)
        }
    }
}
