/*
 * Shows a modal dressing page: a two-page pager over a preview view, where page 0 holds the
 * move-effect tab and page 1 the map-style tab. Tab selections reach the fragment through
 * LiveEventBus and update the preview, and a page change posts reset events and restyles the tab
 * headers. Saving an effect either opens an invite QR code or calls the repository and posts
 * update events on success. Click debouncing stores its timestamp on each view, so every listener
 * on the same view shares one 800 ms window. The map tab is hidden and swiping is turned off, so
 * users reach only page 0.
 */
package io.cybezo.ui.mine.dress

import android.view.View
import android.widget.Checkable

import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.resource.effect.MoveEffect
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentDressBinding
import io.telnonor.lite.utils.TextViewUtils
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.launch

class DressFragment : BaseBindModalFragment<FragmentDressBinding>() {

    private var mMapStyle: MapStyle? = null

    override fun getLayout() = R.layout.fragment_dress

    override val mBaseModalStyle: Int
        get() = 4

    override fun initView() {
        super.initView()
        // When the argument is missing, an empty string is sent as the analytics "from" value.
        val from = arguments?.getString(KEY_FROM) ?: ""
        initViewPager()
        // isInvisible keeps these views' layout space while they are hidden; updateEffectButton is
        // what shows them again.
        binding.tvTotalInvite.isInvisible = true
        binding.tvNeedInvite.isInvisible = true
        binding.btnSaveTrailing.isInvisible = true
        Analyze.event("op_per_design_move", mapOf("page_name" to "per_design_move", "from" to from))

        // Each effect posted under "key_select_effect" replaces the preview's effect id; observing
        // with viewLifecycleOwner stops delivery once the view is destroyed.
        LiveEventBus.get<EffectTab.Trailing>("key_select_effect")
            .observe(viewLifecycleOwner) { trailing ->
                binding.dressPreviewView.setEffectId(trailing.moveEffect.effectId)
            }

        // The preview takes the posted style's map once for each style that getData marks in use;
        // getData marks at most one, and if the stored id matches none of them the preview is left
        // unchanged.
        LiveEventBus.get<MapStyle>("key_update_map_select").observe(viewLifecycleOwner, {
            for (style in DressMapStyle.getData()) {
                if (style.inUse) {
                    binding.dressPreviewView.setMap(it.map)
                }
            }
        })
    }

    private fun initViewPager() {

        binding.viewPager.adapter = TabPagerAdapter(this)
        // A limit of 2 covers both pages, so neither is dropped when the other is shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.isUserInputEnabled = true

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onPagerChange(position)
            }
        })

        binding.tabTrailing.forbidSimulateClick()
        // Taps within 800 ms of the previous accepted tap on this view are dropped.
        binding.tabTrailing.setOnClickListener(SingleClickListener(binding.tabTrailing) {
            binding.viewPager.setCurrentItem(0)
        })
        binding.tabMap.forbidSimulateClick()
        binding.tabMap.setOnClickListener(SingleClickListener(binding.tabMap) {
            binding.viewPager.setCurrentItem(1)
        })

        // The page order comes from the adapter list: 0 is EffectTab and 1 is MapTab.
        binding.viewPager.setCurrentItem(0)

        binding.viewPager.isNestedScrollingEnabled = false
        // ViewPager2 holds its pages in a child RecyclerView, so nested scrolling is turned off
        // there as well as on the pager; if no child is a RecyclerView, the as? cast gives null
        // and the call is skipped.
        val recyclerView = binding.viewPager.children.firstOrNull {
            it is RecyclerView
        } as? RecyclerView
        recyclerView?.isNestedScrollingEnabled = false

        // 1. 隐藏底图款式Tab,仅保留Move Tab
        binding.tabMap.isInvisible = true

        // 2. 设置不能横向滑动
        binding.viewPager.isUserInputEnabled = false
    }

    /**
     * Each page change posts true on both reset keys before the headers are restyled.
     */
    private fun onPagerChange(index: Int) {
        LiveEventBus.get("KEY_RESET_MAP", Boolean::class.java).post(true)
        LiveEventBus.get("KEY_RESET_EFFECT", Boolean::class.java).post(true)
        updateTab(index)
    }

    /**
     * Both headers go back to B1 and light_60 with their indicators hidden, and only the selected
     * index is raised to H5_Medium and light_100. An index other than 0 or 1 leaves both headers
     * unselected.
     */
    private fun updateTab(index: Int) {
        binding.tvTab0.apply {
            setStyle(UTTextView.UTStyle.B1)
            setTextColor(resources.getColor(R.color.light_60))
        }
        binding.tvTab1.apply {
            setStyle(UTTextView.UTStyle.B1)
            setTextColor(resources.getColor(R.color.light_60))
        }
        binding.indicator0.isInvisible = true
        binding.indicator1.isInvisible = true

        when (index) {
            0 -> {
                binding.tvTab0.apply {
                    setStyle(UTTextView.UTStyle.H5_Medium)
                    setTextColor(resources.getColor(R.color.light_100))
                }
                binding.indicator0.isInvisible = false
            }
            1 -> {
                binding.tvTab1.apply {
                    setStyle(UTTextView.UTStyle.H5_Medium)
                    setTextColor(resources.getColor(R.color.light_100))
                }
                binding.indicator1.isInvisible = false
            }
        }
    }

    /**
     * Uses the same reset-then-show pattern: both button rows are set to gone, then only the row
     * for index 0 or 1 is shown.
     */
    private fun updateSaveButtonUI(index: Int) {
        binding.lytTrailingBtn.isGone = true
        binding.lytMapBtn.isGone = true
        when (index) {
            0 -> binding.lytTrailingBtn.isVisible = true
            1 -> binding.lytMapBtn.isVisible = true
        }
    }

    /**
     * Rebinds the save click to this style. A save persists the style id through DressMapStyle.set
     * and posts key_update_map. The button stays disabled while the style is already in use.
     */
    private fun updateMapButton(mapStyle: MapStyle) {

        binding.dressPreviewView.setMap(mapStyle.map)
        binding.btnSaveMap.forbidSimulateClick()
        binding.btnSaveMap.setOnClickListener {
            val now = System.currentTimeMillis()
            val lastClick = binding.btnSaveMap.lastClickTime
            // Example: with an accepted tap at t=1000, a tap at 1500 is ignored (500 ≤ 800), and a
            // tap at 1900 is accepted (900 > 800). Checkable views skip the time check.
            if (now - lastClick > 800 || binding.btnSaveMap is Checkable) {
                binding.btnSaveMap.lastClickTime = now

                i18n("common_saved_toast").toast()
                DressMapStyle.set(mapStyle.id)
                LiveEventBus.get("key_update_map", Boolean::class.java).post(true)
            }
        }
        binding.btnSaveMap.isEnabled = !mapStyle.inUse
    }

    /**
     * Chooses one of three button states. An effect in use gets a disabled Save button. A locked
     * effect gets an enabled invite button with its counts; invite-user counts are checked before
     * friend counts, so needInviteUser=2 with needFriendCount=3 shows the invite prompt with 2.
     * Any other effect gets an enabled Save button.
     */
    private fun updateEffectButton(trailing: EffectTab.Trailing) {
        val moveEffect = trailing.moveEffect
        binding.dressPreviewView.setEffectId(moveEffect.effectId)
        binding.btnSaveTrailing.forbidSimulateClick()
        binding.btnSaveTrailing.setOnClickListener(SingleClickListener(binding.btnSaveTrailing) {
            saveEffect(moveEffect)
        })

        binding.tvTotalInvite.isInvisible = true
        binding.tvNeedInvite.isInvisible = true
        binding.btnSaveTrailing.isVisible = true
        if (moveEffect.inUse) {
            binding.btnSaveTrailing.isEnabled = false
            binding.btnSaveTrailing.textId = i18n("common_save_button")
        } else {
            if (moveEffect.needInviteUser > 0) {
                binding.tvNeedInvite.isVisible = true
                binding.tvTotalInvite.isVisible = true
                binding.tvTotalInvite.text = i18nArgs("design_invite_unlock_prompt", moveEffect.totalNeedInviteUser)
                binding.tvNeedInvite.text = i18nArgs("common_unlock_count_note", moveEffect.needInviteUser)
                binding.btnSaveTrailing.isEnabled = true
                binding.btnSaveTrailing.textId = i18n("common_upal_invite_button")
                // Colors the total count within the prompt text using dress_total_invite.
                TextViewUtils.setHighLightKeyWord(
                    requireContext(),
                    binding.tvTotalInvite,
                    binding.tvTotalInvite.text.toString(),
                    R.color.dress_total_invite,
                    false,
                    null,
                    moveEffect.totalNeedInviteUser.toString()
                )
            } else if (moveEffect.needFriendCount > 0) {
                binding.tvNeedInvite.isVisible = true
                binding.tvTotalInvite.isVisible = true
                binding.tvTotalInvite.text = i18nArgs("design_tail_getfriends", moveEffect.totalNeedFriendCount)
                binding.tvNeedInvite.text = i18nArgs("common_unlock_count_note", moveEffect.needFriendCount)
                binding.btnSaveTrailing.isEnabled = true
                binding.btnSaveTrailing.textId = i18n("common_upal_invite_button")
                TextViewUtils.setHighLightKeyWord(
                    requireContext(),
                    binding.tvTotalInvite,
                    binding.tvTotalInvite.text.toString(),
                    R.color.dress_total_invite,
                    false,
                    null,
                    moveEffect.totalNeedFriendCount.toString()
                )
            } else {
                binding.btnSaveTrailing.isEnabled = true
                binding.btnSaveTrailing.textId = i18n("common_save_button")
            }
        }
    }

    /**
     * When either unlock count is above zero, the method sends the analytics click, opens the QR
     * code, and returns without a network call. Otherwise it sends {moveEffectId: id} to
     * setEffect. On Success it shows a toast and posts key_update_trailing and update_user_effect
     * with the id.
     */
    internal fun saveEffect(moveEffect: MoveEffect) {
        if (moveEffect.needInviteUser > 0 || moveEffect.needFriendCount > 0) {
            Analyze.clickBtn(
                "invite_design", "per_design_move",
                mapOf("move_name" to moveEffect.effectId)
            )
            NavService.appNav.openQrCode("move_customize")
            return
        }
        Analyze.event("save_move", mapOf("move_name" to moveEffect.effectId.toString()))
        launch {
            val params = HashMap<String, Int>()
            params["moveEffectId"] = moveEffect.effectId
            when (val result = TelnonorRepo.mineApi.setEffect(params)) {
                is ApiResult.Success -> {
                    i18n("common_saved_toast").toast()
                    LiveEventBus.get("key_update_trailing", Boolean::class.java).post(true)
                    LiveEventBus.get("update_user_effect", Int::class.java).post(moveEffect.effectId)
                    Analyze.event(
                        "save_move_succeed",
                        mapOf("move_name" to moveEffect.effectId.toString())
                    )
                }
                else -> {
                    // The error toast is skipped when the fragment has no context, which happens
                    // once it is detached.
                    context?.let { ToastUtils.normalErrorToast(result, it) {} }
                }
            }
        }
    }

    // 800ms 内的重复点击会被忽略
    private class SingleClickListener(
        private val view: View,
        private val action: () -> Unit
    ) : View.OnClickListener {
        /**
         * lastClickTime is read from the view passed in the constructor, not from the v argument,
         * so the window is shared with any other code that sets that view's timestamp.
         */
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - view.lastClickTime > 800L || view is Checkable) {
                view.lastClickTime = now
                action()
            }
        }
    }

    /**
     * Both tab fragments are created once when the adapter is built, and createFragment returns
     * those same instances by position, so the count is always 2.
     */
    private inner class TabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        val mFragments = mutableListOf<Fragment>()

        init {
            mFragments.add(EffectTab())
            mFragments.add(MapTab())
        }

        override fun getItemCount(): Int = mFragments.size

        override fun createFragment(position: Int): Fragment {
            return mFragments[position]
        }
    }

    companion object {
        /**
         * The argument key whose value initView reads as the analytics source.
         */
        const val KEY_FROM = "key_from"
        const val FROM_SETTING = "setting"
    }


}
