/*
 * A modal loading dialog with a spinning image, kept as a single instance through a weak reference
 * in the companion. show reuses that instance while it is still reachable and builds a new one
 * otherwise. dismiss hides it and always clears the reference, so the next show starts fresh. A
 * non-empty message selects a layout with text, and the back key is swallowed unless the dialog
 * was made cancelable.
 */
package io.telnonor.lite.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import io.telnonor.lite.modules.common.R
import java.lang.ref.WeakReference

class ViewLoading private constructor(
    context: Context,
    content: String?,
    private val cancelAble: Boolean
) : Dialog(context, R.style.Loading) {
    /**
     * Set only in the text layout, so it stays null for the spinner-only dialog and showMessage
     * then changes nothing.
     */
    private var message: TextView? = null
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming the back key keeps a non-cancelable dialog on screen.
        return if (!cancelAble && keyCode == KeyEvent.KEYCODE_BACK) true else super.onKeyDown(
            keyCode,
            event
        )
    }

    init {
        // A null or empty message uses the plain layout, where setCancelable is never called.
        if (content.isNullOrEmpty()) {
            setContentView(R.layout.common_loading_dialog_layout)
        } else {
            setContentView(R.layout.common_loading_text_dialog_layout)
            setCancelable(cancelAble)
            setCanceledOnTouchOutside(false)
            message = findViewById(R.id.message)
            message?.text = content
        }
        val mImageView = findViewById<ImageView>(R.id.iv_image)
        // Type 1 is Animation.RELATIVE_TO_SELF, so the image turns about its own centre once every
        // 600 ms, and repeatCount -1 makes it repeat forever.
        val rotateAnimation = RotateAnimation(0f, 360f, 1, 0.5f, 1, 0.5f)
        rotateAnimation.duration = 600
        rotateAnimation.repeatCount = -1
        rotateAnimation.fillAfter = true
        mImageView.startAnimation(rotateAnimation)
        // A dialog closed with the back key is dropped, so the next show builds a fresh one.
        setOnCancelListener {
            // The identity check stops a cancel on an older dialog from clearing the reference to
            // a newer one.
            if (vl === this) {
                loadingDialog?.clear()
            }
        }
        window?.let {
            val params = it.attributes
            params.gravity = Gravity.CENTER
            it.attributes = params
        }

    }

    companion object {
        /**
         * Because the reference is weak, the dialog can be collected once nothing else holds it;
         * vl then returns null and show builds a new one.
         */
        private var loadingDialog: WeakReference<ViewLoading>? = null
        private val isDialogShowing: Boolean
            get() {
                val viewLoading = vl
                return viewLoading?.isShowing ?: false
            }

        fun showMessage(message: String?) {
            val viewLoading = vl ?: return
            if (viewLoading.isShowing) {
                // Text changes only while the dialog is showing.
                viewLoading.message?.text = message
            }
        }

        @JvmOverloads
        fun show(context: Context?, message: String? = "", isCancel: Boolean = false) {
            if (context == null) {
                return
            }
            if (context is Activity && context.isFinishing) {
                return
            }
            if (null == vl) {
                // The recursive call then finds this instance and shows it through the else
                // branch.
                loadingDialog = WeakReference(ViewLoading(context, message, isCancel))
                show(context, message, isCancel)
            } else {
                // A showing dialog is left alone, so repeated show calls do not stack, and a
                // reused instance keeps its first message and cancel setting.
                if (isDialogShowing) {
                    return
                }
                vl!!.show()
            }
        }

        fun dismiss(context: Context?) {
            val viewLoading = vl ?: return
            try {
                // After this dismiss the method carries on, finds nothing showing and returns, and
                // the reference is still cleared in finally.
                if (context == null) {
                    viewLoading.dismiss()
                }
                if (context is Activity && context.isFinishing) {
                    viewLoading.dismiss()
                } else {
                    if (!isDialogShowing) {
                        return
                    }
                    // When the dialog's own context is an Activity, it is dismissed only if that
                    // Activity is not finishing.
                    if (viewLoading.context is Activity) {
                        if (!(viewLoading.context as Activity).isFinishing) {
                            viewLoading.dismiss()
                        }
                    } else {
                        viewLoading.dismiss()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs on every path, including the early return, so the next show always creates
                // a new dialog.
                if (null != loadingDialog) {
                    loadingDialog!!.clear()
                }
            }
        }

        private val vl: ViewLoading?
            get() = if (null == loadingDialog) {
                null
            } else loadingDialog!!.get()
    }
}
