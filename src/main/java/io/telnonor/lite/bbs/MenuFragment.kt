/*
 * Shows a modal menu built from router parameters: a RecyclerView of MenuData rows with a cancel
 * footer and, when copy is set, a floating view above the list that shows that text. Choices reach
 * the caller through LiveEventBus on the channel named by key, as a MenuResult holding targetId
 * and the chosen type. Item taps send the item's type, and sliding the modal fully away sends 0.
 * Nothing is posted unless both key and targetId are non-null. copy and menuList are read in
 * initView, so they must be set before it runs.
 */
package io.telnonor.lite.bbs

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.bbs.adapter.MenuAdapter
import io.telnonor.lite.component.kxt.spanColor
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.FooterMenuCancelBinding
import io.telnonor.lite.modules.now.databinding.FragmentMenuBinding
import io.telnonor.lite.modules.now.databinding.ViewMenuCopyBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX
import java.util.ArrayList

/**
 * des: 菜单弹框
 */
@FragmentProvider(link = ["bbs/menu"])
class MenuFragment : BaseBindModalFragment<FragmentMenuBinding>() {

    override fun getLayout(): Int = R.layout.fragment_menu

    @Param(name = "list")
    var menuList: ArrayList<MenuData>? = null

    @Param(name = "key")
    var key: String? = null

    @Param(name = "id_target")
    var targetId: Long? = null

    @Param(name = "copy")
    var copy: String? = null
    override val mBaseModalStyle: Int = 1

    private val adapter: MenuAdapter by lazy { MenuAdapter() }

    override var isShowRainbowView: Boolean = true

    override fun initView() {
        super.initView()
        copy?.let {
            // Deferred with post so recyclerView.height is read after layout. Read earlier, the
            // height would likely still be 0 and the copy view would overlap the list.
            binding.recyclerView.post {
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                )
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                // The bottom margin lifts the copy view above the list by the list's height plus
                // 50F.toPX.
                layoutParams.bottomMargin = binding.recyclerView.height + 50F.toPX
                layoutParams.leftMargin = 16F.toPX
                layoutParams.rightMargin = 16F.toPX
                mBaseFlBg.addView(getCopyView(), layoutParams)
            }
        }
        initList()
    }

    private fun initList() {
        adapter.setOnItemClickListener { _adapter, _, position ->
            val data = _adapter.getItem(position) as MenuData
            // With clickClose false the menu stays open, so one menu can post several results.
            if (data.clickClose){
                closeModalFragment(false)
            }
            // Posts for every tap, closing or not.
            sendBus(data.type)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // The footer is added before the data, so the cancel row is present whatever menuList
        // holds.
        adapter.addFooterView(getFooterView())
        adapter.setNewInstance(menuList)
    }

    private fun getCopyView(): View {
        return ViewMenuCopyBinding.inflate(LayoutInflater.from(context))
            .apply {
                tvContent.text = copy
            }
            .root
    }

    private fun getFooterView(): View {
        return FooterMenuCancelBinding.inflate(LayoutInflater.from(context))
            .apply {
                val cancelText = i18n("common_cancel_title")
                tvCancel.spanColor(cancelText)
                val cancelView: View = tvCancel
                cancelView.forbidSimulateClick()
                // ignore repeated clicks within 800 ms
                cancelView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // With an 800 ms throttle, taps at 1000 ms and 1500 ms close only once, since
                    // the gap of 500 is not above 800. A tap at 1900 ms would pass. Checkable
                    // views skip this check.
                    if (currentTimeMillis - cancelView.lastClickTime > 800L || cancelView is Checkable) {
                        cancelView.lastClickTime = currentTimeMillis
                        closeModalFragment()
                    }
                }
            }
            .root
    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // An offset of -1F marks the fully hidden position. This dismissal is reported as type 0.
        if (slideOffset == -1F) {
            sendBus(0)
        }
    }

    private fun sendBus(type: Int) {
        key?.let { key ->
            targetId?.let { tId ->
                LiveEventBus.get<MenuResult>(key)
                    .post(MenuResult(tId, type))
            }
        }
    }

    override fun initListener() {
        super.initListener()
    }
}
