/*
 * Lets the user edit the caption of an overlay text item in a panel with its own input box.
 * startEdit binds the item, copies its text and style into the input, shows the panel and opens
 * the keyboard. The close button, the complete button and the keyboard hiding each either write
 * the text back or remove the item, then call finish. finish hides the panel, notifies mCallBack
 * and hides the keyboard. Keyboard height changes, heard from initView until onDestroyView, move
 * the buttons above the keyboard using viewHeight, which startEdit measures.
 */
package io.cybezo.ui.takePicture.edit

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

import androidx.core.view.updateLayoutParams

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils

import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ImageEditTextLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.ui.takePicture.TakePhotoType
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditTextFragment : BaseTelnonorFragment<ImageEditTextLayoutBinding>(),
    KeyboardUtils.OnSoftInputChangedListener {

    /**
     * Notified on every finish, whichever path triggered it.
     */
    var mCallBack: CallBack? = null
    /**
     * The item being edited; null until startEdit is called, so every use is null-safe, and it is
     * not cleared by finish.
     */
    private var textView: EditText? = null
    /**
     * Gap between the bottom of editStyleView and the bottom of the app screen, measured after
     * layout in startEdit; stays 0 until then.
     */
    private var viewHeight = 0
    var type: TakePhotoType? = null

    override fun getLayout(): Int = R.layout.image_edit_text_layout

    interface CallBack {
        fun onFinish()
    }

    override fun initView() {
        super.initView()
        // Must be paired with the unregister call in onDestroyView, since the listener is attached
        // to the activity window.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity().window, this)
        mBinding.editView.setHint(i18n("pg_now_post_caption_info"))
        val typeface =
            requireContext().resources.getFont(io.cybezo.widget.lib.R.font.poppins_regular)
        mBinding.editView.setTypeface(typeface, Typeface.NORMAL)

        // Kept hidden until startEdit binds an item.
        mBinding.editTextRootView.visibility = View.GONE
    }

    override fun initListener() {
        super.initListener()

        // Each listener ignores clicks closer than 800 ms to the previous one
        val editClose = mBinding.editClose
        editClose.forbidSimulateClick()
        editClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - editClose.getLastClickTime() > 800L || editClose is Checkable) {
                editClose.setLastClickTime(currentTimeMillis)
                // Closing discards the item whatever text it holds.
                textView?.remove()
                finish()
            }
        }

        val editComplete = mBinding.editComplete
        editComplete.forbidSimulateClick()
        editComplete.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - editComplete.getLastClickTime() > 800L || editComplete is Checkable) {
                editComplete.setLastClickTime(currentTimeMillis)
                val text = mBinding.editView.text.toString()
                // Whitespace-only input such as "   " removes the item instead of saving an empty
                // caption.
                if (text.isNotBlank()) {
                    if (type == TakePhotoType.NOW) {
                        textView?.setText(text)
                    } else {
                        textView?.setText(text)
                    }
                    finish()
                } else {
                    textView?.remove()
                    finish()
                }
            }
        }

        val editStyleView = mBinding.editStyleView
        editStyleView.forbidSimulateClick()
        editStyleView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - editStyleView.getLastClickTime() > 800L || editStyleView is Checkable) {
                editStyleView.setLastClickTime(currentTimeMillis)
                textView?.let {
                    // Toggles the style: 1 becomes 2, and any other value becomes 1; the icon and
                    // input background switch to match the new style.
                    if (it.style == 1) {
                        mBinding.editStyleView.setImageResource(R.drawable.ic_edit_aa_style_2)
                        mBinding.editView.setBackgroundResource(R.drawable.null_bg)
                        textView?.setEditStyle(2)
                    } else {
                        mBinding.editStyleView.setImageResource(R.drawable.ic_edit_aa_style_1)
                        mBinding.editView.setBackgroundResource(R.drawable.dark70_r8)
                        textView?.setEditStyle(1)
                    }
                }
            }
        }
    }

    private suspend fun showHintDialog() {
        withContext(Dispatchers.Main) {
            // Check if Fragment is still attached
            if (context == null) return@withContext

            mBinding.packetView.visibility = View.VISIBLE
            // Hides the hint again after 1500 ms; onDestroyView drops this pending callback.
            mBinding.packetView.postDelayed({
                mBinding.packetView.visibility = View.GONE
            }, 1500)
        }
    }

    fun startEdit(textView: EditText) {
        this.textView = textView
        // Uses the same mapping as the style button: style 1 gets the dark background, and any
        // other style gets null_bg.
        if (textView.style == 1) {
            mBinding.editStyleView.setImageResource(R.drawable.ic_edit_aa_style_1)
            mBinding.editView.setBackgroundResource(R.drawable.dark70_r8)
        } else {
            mBinding.editStyleView.setImageResource(R.drawable.ic_edit_aa_style_2)
            mBinding.editView.setBackgroundResource(R.drawable.null_bg)
        }
        mBinding.editView.setText(textView.getText())
        mBinding.editTextRootView.visibility = View.VISIBLE

        // Posted so the location is read after the newly visible panel is laid out. For example, a
        // screen height of 2000, a top at 1800 and a height of 100 give a viewHeight of 100.
        mBinding.editStyleView.post {
            val arr = IntArray(2)
            mBinding.editStyleView.getLocationOnScreen(arr)
            viewHeight = ScreenUtils.getAppScreenHeight() - arr[1] - mBinding.editStyleView.height
        }

        // Focus is requested 100 ms later, after the keyboard call.
        KeyboardUtils.showSoftInput(mBinding.editView)
        mBinding.editView.postDelayed({
            mBinding.editView.requestFocus()
        }, 100)
    }

    fun finish() {
        mBinding.editTextRootView.visibility = View.GONE
        this.mCallBack?.onFinish()
        KeyboardUtils.hideSoftInput(mBinding.editView)
    }

    override fun onSoftInputChanged(height: Int) {
        // A height of 0 means the keyboard was hidden, so a blank item is removed and the edit
        // ends.
        if (height == 0) {
            if (textView?.getText().toString().isBlank()) {
                textView?.remove()
            }
            finish()
        }
        // With the keyboard hidden, the margin is 16 dp. With it shown, the margin is height minus
        // viewHeight; for example, an 800 px keyboard and a viewHeight of 100 give a margin of
        // 700.
        mBinding.editComplete.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = if (height == 0) {
                height + 16.getDp()
            } else {
                height - viewHeight
            }
        }
        mBinding.editStyleView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin =
                if (height == 0) height + 16.getDp() else height - viewHeight
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops keyboard callbacks and clears the pending hint-hide runnable before the view is
        // gone.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        mBinding.packetView.handler?.removeCallbacksAndMessages(null)
    }

}
