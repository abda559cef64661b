/*
 * Hosts a data-bound layout in a bottom sheet dialog, sizes the sheet each time it starts, and
 * dismisses it when a local logout or close-all broadcast arrives. onCreateView inflates the
 * subclass layout into mBinding, then onViewCreated calls initView, initData and initEvent in that
 * order. onCreate registers two LocalBroadcastManager receivers, and onDestroy unregisters the
 * same instances. Coroutines launched on the fragment run in lifecycleScope, with errHandler
 * logging uncaught exceptions.
 */
package io.telnonor.lite.base

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import io.cybezo.core.R
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ScreenUtils

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

abstract class BaseBottomSheetDialogFragment<DB : ViewDataBinding> : BottomSheetDialogFragment(), CoroutineScope {
    /**
     * Chooses the sizing branch in onStart: fixed height with peek equal to that height, or wrap
     * content.
     */
    open var isFullScreen: Boolean = true
    /**
     * A value of 0 or less means screen height in full-screen mode; onStart stores the resolved
     * value back here, so later starts reuse it.
     */
    open var dialogHeight: Int = 0       //dialog 高度

    /**
     * Must be a nonzero layout resource; with 0 nothing is inflated and only an error is logged.
     */
    @get:LayoutRes
    open val layout: Int = 0

    open val isFocusable: Boolean = true
    /**
     * Assigned in initViewDataBinding during onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DB
    lateinit var mRootView: View
    /**
     * Assigned only in the full-screen branch of onStart; otherwise it stays null.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    /**
     * Colour of the lower layer that setNavigationBarBg builds.
     */
    @ColorRes
    open var navBarBg: Int = R.color.activity_color

    /**
     * Kept so that onDestroy can unregister the exact instances registered in
     * registerCloseReceiver.
     */
    private var receiverLogout: BroadcastReceiver? = null
    private var receiverCloseAll: BroadcastReceiver? = null

    abstract fun initView(view: View)
    abstract fun initData()
    abstract fun initEvent()

    /**
     * Each read combines lifecycleScope's context with errHandler, so launched coroutines are
     * cancelled when the fragment's lifecycle is destroyed, and uncaught exceptions from launch go
     * to errHandler.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext + errHandler

    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            receiverLogout?.let { r: BroadcastReceiver ->
                LocalBroadcastManager.getInstance(it).unregisterReceiver(r)
            }
            receiverCloseAll?.let { r: BroadcastReceiver ->
                LocalBroadcastManager.getInstance(it).unregisterReceiver(r)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Example: dialogHeight 0 and screen height 2400 give a 2400 px sheet with a 2400 px peek,
        // so the collapsed state already shows the whole sheet.
        if (isFullScreen) {
            val screenHeight = ScreenUtils.getScreenHeight()
            dialogHeight = if (dialogHeight > 0) dialogHeight else screenHeight
            val layout = if (dialog != null) dialog!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) else null
            // -1 is ViewGroup.LayoutParams.MATCH_PARENT.
            layout!!.layoutParams.width = -1
            layout!!.layoutParams.height = dialogHeight
            behavior = BottomSheetBehavior.from(layout!!)
            behavior?.peekHeight = dialogHeight
            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            // Wrap-content branch: the sheet sizes to its content, and behavior is not fetched.
            val layout = if (dialog != null) dialog!!.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) else null
            layout!!.layoutParams.width = -1
            layout!!.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate keeps the receivers active for the whole fragment lifetime, not
        // only while a view exists.
        registerCloseReceiver()
    }

    private fun registerCloseReceiver() {
        // The null checks make repeated calls register each receiver only once; with no context,
        // nothing is registered.
        context?.let { ctx ->
            if (receiverLogout == null) {
                receiverLogout = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        // A hidden fragment ignores the broadcast and stays open.
                        if (!isHidden) {
                            dismiss()
                        }
                    }
                }
                LocalBroadcastManager.getInstance(ctx).registerReceiver(receiverLogout!!, IntentFilter("cybezo.user.logout"))
            }

            if (receiverCloseAll == null) {
                receiverCloseAll = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        if (!isHidden) {
                            dismiss()
                        }
                    }
                }
                LocalBroadcastManager.getInstance(ctx)
                    .registerReceiver(receiverCloseAll!!, IntentFilter(CLOSE_ALL_BOTTOM_DIALOG))
            }
        }
    }

    companion object {
        /**
         * Any local broadcast with this action dismisses every registered, non-hidden instance at
         * once.
         */
        const val CLOSE_ALL_BOTTOM_DIALOG = "close_all_bottom_dialog"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initViewDataBinding(inflater, container)
        return mRootView
    }

    /**
     * Uses the themed BottomSheetDialog when a context is available, and otherwise the default
     * dialog of the superclass.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        context?.let {
            return BottomSheetDialog(it, R.style.BottomSheetDialogStyle)
        } ?: run {
            return super.onCreateDialog(savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        initData()
        initEvent()
    }


    private fun initViewDataBinding(inflater: LayoutInflater, container: ViewGroup?): View {
        if (layout != 0) {
            mBinding = DataBindingUtil.inflate(inflater, layout, container, false)
            mRootView = mBinding.root
            // Makes LiveData-backed binding expressions follow this fragment's lifecycle.
            mBinding.lifecycleOwner = this
        } else {
            CTLog.e("BaseFragment", "you need set layout")
        }
        return mRootView
    }

    /**
     * Builds a two-layer window background: a transparent layer and a colour layer inset from the
     * top by the display height. With heightPixels 2280, only the part of the window below 2280 px
     * shows navBarBg.
     */
    private fun setNavigationBarBg(dialog: Dialog) {
        val window = dialog.window
        window?.let {
            val dm = DisplayMetrics()
            @Suppress("DEPRECATION")
            window.windowManager.defaultDisplay.getMetrics(dm)
            val transparent = GradientDrawable()
            val color = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Without a context the colour layer gets no colour.
                context?.let { ctx -> setColor(ctx.getColor(navBarBg)) }
            }
            val layers: Array<Drawable> = arrayOf(transparent, color)
            LayerDrawable(layers).apply {
                setLayerInsetTop(1, dm.heightPixels)
                window!!.setBackgroundDrawable(this)
            }
        }
    }

    /**
     * The coroutineContext getter reads this only when called, after construction, so it is
     * already set even though it is declared further down.
     */
    private val errHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        CTLog.e("defaultErrHandler", exception.toString(), exception)
    }
}
