package io.telnonor.lite.map.main.view.maptitle

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.main.view.MapTitleInfoLayout
import io.telnonor.lite.modules.map.databinding.MapLayoutMapTitleInfoBinding
import io.telnonor.lite.modules.map.databinding.MapLayoutTitleInfoPlanetNormalBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.isTouchView
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.vibrate
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX

/**
 * Drives the planet title panel. It inflates its ViewStub on first use, publishes clicks through
 * layoutMapTitle's fields, and shows or hides child views based on MapStyleInfo data.
 */
class PlanetNormalStrategy(
    private val titleBinding: MapLayoutMapTitleInfoBinding,
    private val layoutMapTitle: MapTitleInfoLayout
) : IMapTitleStrategy {

    /**
     * This is assigned only once vsPlanetNormal has been inflated. Public methods either call
     * checkAndInitBinding first or check isInitBinding, so that calls made before inflation do not
     * touch it.
     */
    private lateinit var binding: MapLayoutTitleInfoPlanetNormalBinding
    /**
     * The join animation's finish callback posts its view updates to this main-looper handler.
     * onCleared drops any that are still pending.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * hasRank and isJoin keep the last values that were applied, so changePlanetInfoContent can
     * recompute the info row without being given the data again.
     */
    private var hasRank = false
    private var isJoin = false

    private fun isInitBinding() = ::binding.isInitialized

    private fun checkAndInitBinding() {
        if (!isInitBinding()) {
            // A ViewStub can be inflated only once. The isInitBinding guard makes sure this runs a
            // single time per instance.
            val layout = titleBinding.vsPlanetNormal.inflate()
            binding = MapLayoutTitleInfoPlanetNormalBinding.bind(layout)
            val context = binding.root.context
            binding.tvPlanetAddressSmall.paint.apply {
                // Assigning flags replaces every existing paint flag, so anti-aliasing has to be
                // switched back on afterwards.
                flags = Paint.UNDERLINE_TEXT_FLAG
                isAntiAlias = true
            }
            val userCenter = UserCenter.getInstance(context)
            // If the tip was already clicked, the static icon shows and the tips animation stays
            // hidden. Otherwise the animation plays until the user first switches planet.
            showChangePlanetTipsAnim(userCenter.isClickChangePlanetTip())
            initListener()
        }
    }

    // Debounced click (800 ms) with vibration; not registered on touch-view devices
    private inline fun <T : View> T.onSingleClick(context: Context, crossinline action: (T) -> Unit) {
        if (!isTouchView) {
            forbidSimulateClick()
            setOnClickListener {
                val now = System.currentTimeMillis()
                // Example: clicks at 1000, 1500 and 1900 ms. The first runs, the second is dropped
                // (500 ≤ 800), and the third runs (900 > 800) because lastClickTime moves only on
                // accepted clicks. Checkable views skip the time check.
                if (now - lastClickTime > 800L || this is Checkable) {
                    context.vibrate()
                    lastClickTime = now
                    action(this)
                }
            }
        }
    }

    private fun initListener() {
        val context = binding.root.context
        // 点击行星icon
        binding.imgPlanetIconBg.onSingleClick(context) {
            val userCenter = UserCenter.getInstance(context)
            // The icon works as a switch only until the tip has been clicked. It passes
            // tvPlanetName, so observers receive the same view as they do for a name click.
            if (!userCenter.isClickChangePlanetTip()) {
                switchPlanetClicked(binding.tvPlanetName)
            }
        }
        // 点击行星名称
        binding.tvPlanetName.onSingleClick(context) {
            // 点击切换行星
            switchPlanetClicked(it)
        }
        // 点击加入行星
        binding.imgPlanetJoin.onSingleClick(context) {
            // Clicks are handed on by assigning the clicked view to layoutMapTitle's fields. This
            // class does not handle them itself.
            layoutMapTitle.onJoinPlanetClick.value = it
        }
        binding.tvPlanetAddressSmall.onSingleClick(context) {
            // Re-renders from the current planetInfoData. A null value falls back to the default
            // name and a joined state.
            showPlanetInfo(layoutMapTitle.planetInfoData?.value)
        }
        binding.tvPlanetRankInfo.onSingleClick(context) {
            layoutMapTitle.onRankInfoClick.value = it
        }
        // 点击加入数量
        binding.tvPlanetMemberCount.onSingleClick(context) {
            layoutMapTitle.onPlanetMemberClick.value = it
        }
    }

    override fun hide() {
        if (isInitBinding()) {
            // Only hides the panel. It never inflates the stub and leaves cached state untouched.
            val layoutPlanetNormal = binding.layoutPlanetNormal
            if (layoutPlanetNormal.visibility == View.VISIBLE) {
                layoutPlanetNormal.visibility = View.GONE
            }
        }
    }

    override fun setState() {
        // Because this inflates on demand, setState can be the first call made on the strategy.
        checkAndInitBinding()
        val layoutPlanetNormal = binding.layoutPlanetNormal
        if (layoutPlanetNormal.visibility != View.VISIBLE) {
            layoutPlanetNormal.visibility = View.VISIBLE
        }
        val layoutSmallAddress = binding.tvPlanetAddressSmall
        if (layoutSmallAddress.visibility != View.VISIBLE) {
            layoutSmallAddress.visibility = View.VISIBLE
        }
    }

    override fun onCleared() {
        if (isInitBinding()) {
            // Clearing the finish callback stops a later animation end from posting work. The next
            // line removes anything already posted.
            binding.animAddPlanet.setFinishCallback(null)
        }
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Before inflation this does nothing, and the address is not kept for later.
     */
    fun showSmallAddress(address: String) {
        if (isInitBinding()) {
            binding.tvPlanetAddressSmall.text = address
        }
    }

    private fun switchPlanetClicked(planetNameView: View) {
        layoutMapTitle.onPlanetSwitchClick.value = planetNameView
        val context = binding.root.context
        val userCenter = UserCenter.getInstance(context)
        // Records the click, so a later inflation starts with the static icon (see
        // checkAndInitBinding).
        userCenter.changePlanetTipsClicked()
        showChangePlanetTipsAnim(true)
    }

    private fun showChangePlanetTipsAnim(show: Boolean) {
        val imgPlanetIcon = binding.imgPlanetIcon
        // Visibility is written only when it differs from the target, a pattern used throughout
        // the class. INVISIBLE keeps the icon's space in the layout.
        if (show != (imgPlanetIcon.visibility == View.VISIBLE)) {
            imgPlanetIcon.visibility = if (show) View.VISIBLE else View.INVISIBLE
        }
        val animPlanetTips = binding.animPlanetTips
        if (!show) {
            if (animPlanetTips.visibility != View.VISIBLE) {
                animPlanetTips.visibility = View.VISIBLE
            }
            animPlanetTips.playAnimation()
        } else {
            if (animPlanetTips.visibility == View.VISIBLE) {
                animPlanetTips.visibility = View.GONE
            }
            animPlanetTips.cancelAnimation()
        }
    }

    // 显示名称、rank信息和成员数量信息
    fun showPlanetInfo(info: MapStyleInfo? = null) {
        checkAndInitBinding()
        // With null info, the name falls back to the i18n default, rank is hidden, the member
        // count is hidden with text "0", and the state is treated as joined, so the join button is
        // hidden.
        binding.tvPlanetName.text = info?.name ?: i18n("common_friends_planet")
        setRankInfo(info?.getRankInfo())
        // Passing true skips changePlanetInfoContent here, because setJoinStatus calls it once
        // after isJoin is updated.
        setPlanetMemberCount(info, true)
        setJoinStatus(info?.joined ?: true)
    }

    // 显示成员数量信息
    fun setPlanetMemberCount(info: MapStyleInfo? = null, isInternalCall: Boolean = false) {
        checkAndInitBinding()
        val memCount = info?.joinCount ?: 0
        binding.tvPlanetMemberCount.run {
            val show = info != null
            if (show != (visibility == View.VISIBLE)) {
                visibility = if (show) View.VISIBLE else View.GONE
            }
        }
        // The text is updated even while the view is hidden.
        binding.tvPlanetMemberCount.text = "$memCount"
        if (!isInternalCall) {
            changePlanetInfoContent()
        }
    }

    // 设置加入状态
    fun setJoinStatus(join: Boolean) {
        checkAndInitBinding()
        this.isJoin = join
        binding.imgPlanetJoin.run {
            val currentVisible = visibility == View.VISIBLE
            // The join button is visible exactly when not joined.
            if (!this@PlanetNormalStrategy.isJoin != currentVisible) {
                visibility = if (this@PlanetNormalStrategy.isJoin) View.GONE else View.VISIBLE
            }
        }
        changePlanetInfoContent()
    }

    private fun setRankInfo(rankInfo: String?) {
        // An empty string counts as having no rank.
        hasRank = !rankInfo.isNullOrEmpty()
        binding.tvPlanetRankInfo.run {
            if (hasRank != (visibility == View.VISIBLE)) {
                visibility = if (hasRank) View.VISIBLE else View.GONE
            }
        }
        binding.tvPlanetRankInfo.text = rankInfo
    }

    private fun changePlanetInfoContent() {
        // This reads the member-count visibility set earlier, so it must run after
        // setPlanetMemberCount. Example: joined, no rank, null info gives hasInfo false.
        val hasInfo = hasRank || !isJoin || binding.tvPlanetMemberCount.isVisible
        // Returning early skips the name layout changes whenever the row's visibility already
        // matches hasInfo.
        if (hasInfo == binding.layoutRankAndJoin.isVisible) return
        binding.layoutRankAndJoin.run {
            if (hasInfo != (visibility == View.VISIBLE)) {
                visibility = if (hasInfo) View.VISIBLE else View.GONE
            }
        }
        val tvPlanetName = binding.tvPlanetName
        // When the info row shows, the name sits at the top with a 6f.toPX margin and one line.
        // Otherwise it is vertically centered with up to two lines.
        val layoutPlanetName = (tvPlanetName.layoutParams as RelativeLayout.LayoutParams).apply {
            if (hasInfo) {
                removeRule(RelativeLayout.CENTER_VERTICAL)
            } else {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            topMargin = if (hasInfo) 6f.toPX else 0
            tvPlanetName.maxLines = if (hasInfo) 1 else 2
        }
        // Setting the layout params again makes the view apply the changed rules.
        tvPlanetName.layoutParams = layoutPlanetName
    }

    fun showJoinAnim() {
        checkAndInitBinding()
        val animAddPlanet = binding.animAddPlanet
        // An animation that is already visible is not restarted by repeated calls.
        if (animAddPlanet.isVisible) return
        animAddPlanet.fps = 15
        animAddPlanet.setAnimName("planet_join", true)
        animAddPlanet.setFinishCallback {
            // The callback's view updates are posted to the main looper, whichever thread calls
            // back.
            handler.post {
                val planetIcon = binding.imgPlanetIcon
                if (!planetIcon.isVisible) {
                    planetIcon.visibility = View.VISIBLE
                }
                if (animAddPlanet.isVisible) {
                    animAddPlanet.visibility = View.GONE
                }
            }
        }
        // The icon is made INVISIBLE while the animation plays, and the finish callback brings it
        // back.
        binding.imgPlanetIcon.run {
            if (isVisible) {
                visibility = View.INVISIBLE
            }
        }
        if (!animAddPlanet.isVisible) {
            animAddPlanet.visibility = View.VISIBLE
        }
        animAddPlanet.play(0)
    }
}
