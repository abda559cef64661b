/*
 * Shows a bottom-sheet menu fragment, optionally with a bitmap preview placed at given screen
 * coordinates. The companion entry point packs the menu list (as JSON), cancel item, title,
 * coordinates and bitmap into the arguments and navigates to the fragment. initView places the
 * hidden preview and slides the sheet in, handleData fills the list, and onGlobalLayout moves the
 * preview up if the sheet would cover it. Tapping an item only reports it, while the backdrop or
 * cancel button hides the sheet, and the sheet callback then finishes the fragment.
 */
package io.cybezo.ui.dialog

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.DialogMenuSelectorBinding
import io.telnonor.lite.view.ViewPagerBottomSheetBehavior
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.utwidget.UTTextView

class UTMenuSelectorDialog : BaseTelnonorFragment<DialogMenuSelectorBinding>(), ViewTreeObserver.OnGlobalLayoutListener {

    private val mMenuSelectorAdapter by lazy {
        MenuSelectorAdapter()
    }

    /**
     * Assigned in initBottomView, so closeModalFragment throws if called before that has run.
     */
    private lateinit var mBottomSheetBehavior: ViewPagerBottomSheetBehavior<ConstraintLayout>
    /**
     * Held only as a field, not in the arguments, so it must be set on the instance returned by
     * showUTMenuSelectorDialog.
     */
    private var onMenuItemClick: OnMenuItemClick? = null
    private var mMenuList: MutableList<MenuSelectorInfo> = mutableListOf()
    private var mCancelMenu: MenuSelectorInfo? = null
    override fun getLayout() = R.layout.dialog_menu_selector
    private var x: Float = 0f
    private var y: Float = 0f
    /**
     * Stays 0 when no bitmap is passed, which makes the overlap test in onGlobalLayout depend on y
     * alone.
     */
    private var bitmapHeight: Int = 0
    private var isShowAnimation = false

    override fun initView() {
        super.initView()
        initBottomView()
        arguments?.let {
            x = it.getFloat("x", 0f)
            y = it.getFloat("y", 0f)
            val parcelable: Bitmap? = it.getParcelable("bitmap")
            if (parcelable != null) {
                bitmapHeight = parcelable.height
                mBinding.ivChatMessage.setImageBitmap(parcelable)
                // Kept hidden until onGlobalLayout knows the sheet height and can decide whether
                // to move it first.
                mBinding.ivChatMessage.visibility = View.GONE
                mBinding.ivChatMessage.x = x
                mBinding.ivChatMessage.y = y
            }
        }
        // Layout must finish before the sheet height is known, so the preview position is settled
        // in onGlobalLayout.
        mBinding.nsBottomSheetRootView.viewTreeObserver.addOnGlobalLayoutListener(this)
        showUIAnimation(mBinding.nsBottomSheetRootView, 200)
    }

    override fun initListener() {
        super.initListener()
        mBinding.viewRainbow.setOnClickListener {
            closeModalFragment()
            // The callback runs only when both a cancel item and a listener exist, and it runs
            // after the hide request, not after the sheet finishes hiding.
            if (mCancelMenu != null && onMenuItemClick != null) {
                onMenuItemClick!!.onMenuItemClick(mCancelMenu!!)
            }
        }
        // Item taps report the chosen entry but leave the sheet open, so the listener decides
        // whether to close it.
        mMenuSelectorAdapter.setOnItemClickListener { adapter, view, position ->
            val menu = mMenuSelectorAdapter.data[position]
            if (onMenuItemClick != null) onMenuItemClick!!.onMenuItemClick(menu)
        }
        mBinding.utMenuDialogCancel.setOnClickListener {
            closeModalFragment()
            if (mCancelMenu != null && onMenuItemClick != null) {
                onMenuItemClick!!.onMenuItemClick(mCancelMenu!!)
            }
        }
    }

    fun closeModalFragment() {
        // Hiding triggers the STATE_HIDDEN callback set in initBottomView, which finishes the
        // fragment.
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override suspend fun handleData() {
        super.handleData()
        val menuList = arguments?.getString("list")
        // A missing or empty "list" argument leaves mMenuList as an empty list, so the sheet shows
        // no rows.
        if (!menuList.isNullOrEmpty()) {
            mMenuList = Gson().fromJson(menuList, object : TypeToken<List<MenuSelectorInfo>>() {}.type)
        }
        val cancelMenu = arguments?.getSerializable("cancel")
        if (cancelMenu != null) {
            // The "as" cast throws if "cancel" holds some other Serializable type.
            mCancelMenu = cancelMenu as MenuSelectorInfo
        }
        val title = arguments?.getString("title")
        showMenu(mMenuList, mCancelMenu, title)
    }

    private fun initBottomView() {
        mBottomSheetBehavior =
            ViewPagerBottomSheetBehavior.from(findViewById<ConstraintLayout>(R.id.fl_bottom_sheet_root_view))
        mBinding.utMenuDialogRv.adapter = mMenuSelectorAdapter
        mBottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        mBottomSheetBehavior.addBottomSheetCallback(object :
            ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            override fun onWillHidden() {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Finishing is tied to the hidden state, so every way of closing goes through
                    // closeModalFragment or a user drag.
                    this@UTMenuSelectorDialog.finish()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    fun setOnMenuItemClick(mOnMenuItemClick: OnMenuItemClick?) {
        this.onMenuItemClick = mOnMenuItemClick
    }

    private fun showMenu(
        mMenuList: MutableList<MenuSelectorInfo>,
        mCancel: MenuSelectorInfo?,
        title: String?
    ) {
        // Cancel and title stay in their layout visibility when absent, because nothing here hides
        // them.
        if (mCancel != null) {
            mBinding.utMenuDialogCancel.text = mCancel.menuName
            mBinding.utMenuDialogCancel.visibility = View.VISIBLE
        }
        if (title != null) {
            mBinding.utMenuDialogTitle.visibility = View.VISIBLE
            mBinding.utMenuDialogTitle.text = title
        }
        mMenuSelectorAdapter.setNewInstance(mMenuList)
    }

    private fun showMessageAnimator(showY: Float) {
        mBinding.ivChatMessage.visibility = View.VISIBLE
        // Animates from the passed-in y, not from the view's current y, over a fixed 200 ms.
        val animator = ValueAnimator.ofFloat(y, showY)
        animator.duration = 200L
        animator.addUpdateListener {
            val float: Float = it.animatedValue as Float
            mBinding.ivChatMessage.y = float
        }
        animator.start()
    }

    private fun showUIAnimation(v: View, duration: Long) {
        // If the sheet is already visible, it is not animated again.
        if (v.visibility == View.VISIBLE) {
            return
        }
        // The Y delta runs from 1.0 to 0.0 of the view's own height, so the sheet slides up from
        // just below its final place while X stays fixed.
        val mShowAction: TranslateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f,
            Animation.RELATIVE_TO_SELF,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.0f
        )
        mShowAction.duration = duration
        v.clearAnimation()
        v.visibility = View.VISIBLE
        v.animation = mShowAction
    }

    override fun onDestroyView() {
        mBinding.viewRainbow.cancelAnimate()
        mBinding.viewRainbow.visibility = View.GONE
        super.onDestroyView()
    }

    override fun onGlobalLayout() {
        val location = IntArray(2)
        mBinding.nsBottomSheetRootView.getLocationOnScreen(location)
        // This is the sheet's top edge less a 10f.dp gap. For example, a screen height of 2000, a
        // sheet of 600 and a 30px gap give 1370. An image at y 1200 with a height of 300 ends at
        // 1500, which is past 1370, so it animates to 1070.
        val bottomSheetViewY =
            ScreenUtils.getScreenHeight().toFloat() - mBinding.nsBottomSheetRootView.height - 10f.dp
        if (y + bitmapHeight > bottomSheetViewY && mBinding.ivChatMessage.y != bottomSheetViewY) {
            //标记是否执行过动画，避免多次触发
            if (!isShowAnimation) {
                isShowAnimation = true
                // Removal targets the decor view's observer, not the sheet view it was added to.
                activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                showMessageAnimator(bottomSheetViewY - bitmapHeight)
            }
        } else {
            // No overlap means the preview stays at its given position and is only made visible.
            if (mBinding.ivChatMessage.visibility == View.GONE) {
                mBinding.ivChatMessage.visibility = View.VISIBLE
            }
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }


    fun interface OnMenuItemClick {
        fun onMenuItemClick(item: MenuSelectorInfo)
    }

    class MenuSelectorAdapter : BaseQuickAdapter<MenuSelectorInfo, BaseViewHolder>(R.layout.item_dialog_menu_selector) {
        override fun convert(holder: BaseViewHolder, item: MenuSelectorInfo) {
            val icon = holder.getView<AppCompatImageView>(R.id.imgIcon)
            val itemText = holder.getView<UTTextView>(R.id.item_dialog_menu_text)
            itemText.text = item.menuName
            // A menuIcon of 0 means no icon. Both branches set visibility because recycled holders
            // can carry the state of an earlier row.
            if (item.menuIcon == 0) {
                icon.visibility = View.GONE
            } else {
                icon.visibility = View.VISIBLE
                icon.setImageResource(item.menuIcon)
            }
            // The color is applied on every bind, so each MenuSelectorInfo must carry a usable
            // color value.
            itemText.setTextColor(item.color)
        }
    }


    companion object {
        fun showUTMenuSelectorDialog(
            fragment: BaseFragment,
            mMenuList: List<MenuSelectorInfo>,
            mCancel: MenuSelectorInfo?,
            title: String?,
            x: Float? = 0f,
            y: Float? = 0f,
            bitmap: Bitmap? = null
        ): UTMenuSelectorDialog {
            val bottomSheetMenuSelectorDialog = UTMenuSelectorDialog()
            fragment.navToFrag(bottomSheetMenuSelectorDialog) {
                putString("list", Gson().toJson(mMenuList))
                // A null x or y is simply not stored, and initView then reads the default of 0f.
                if (x != null) {
                    putFloat("x", x)
                }
                if (y != null) {
                    putFloat("y", y)
                }
                if (bitmap != null) {
                    putParcelable("bitmap", bitmap)
                }
                if (mCancel != null) {
                    putSerializable("cancel", mCancel)
                }
                title?.let {
                    // Stored with putSerializable, but a String value is still returned by the
                    // getString call in handleData.
                    putSerializable("title", it)
                }
            }
            // The instance is returned so the caller can attach a listener with
            // setOnMenuItemClick.
            return bottomSheetMenuSelectorDialog
        }
    }


}
