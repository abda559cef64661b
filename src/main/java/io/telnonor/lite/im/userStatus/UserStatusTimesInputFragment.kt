/*
 * A modal sheet asks for a count, fills its field from the "input_times" route parameter, and
 * posts the accepted value on the "input_number" LiveEventBus channel before closing. initView
 * fills the field and opens the keyboard, and initListener wires the confirm, close and text-watch
 * handlers. The next button stays disabled while the field, with spaces removed, is empty, and
 * confirm accepts only values from 1 to 500. The bottom bar's margin follows the keyboard height
 * plus navigationBarHeight through the soft-input listener, which is registered in initView and
 * unregistered when the sheet hides or its view is destroyed.
 */
package io.telnonor.lite.im.userStatus

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentUserStatusTimesInputBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.utils.ext.throttle
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.utwidget.utils.toPX
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-status-times-input"])
class UserStatusTimesInputFragment : BaseBindModalFragment<FragmentUserStatusTimesInputBinding>(),
    KeyboardUtils.OnSoftInputChangedListener {

    override fun getLayout(): Int = R.layout.fragment_user_status_times_input
    override val mBaseModalStyle: Int
        get() = 5

    override var isShowRainbowView: Boolean = true

    override var isShowClose: Boolean = false


    /**
     * Set in initView to the navigation bar height plus 22f.toPX and used as the base bottom
     * margin of llBottom; onSoftInputChanged adds the keyboard height on top of it.
     */
    private var navigationBarHeight = 0

    @Param("input_times")
    var inputTimes: Int = 30

    override fun initView() {
        super.initView()
        binding.tvUnit.text = i18nArgs("common_times", "")
        binding.imgNext.isEnabled = false
        navigationBarHeight =
            ImmersionBar.getNavigationBarHeight(this@UserStatusTimesInputFragment) + 22f.toPX
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this)

        // Focuses the field and opens the keyboard 100 ms after setup, on lifecycleScope so the
        // work is cancelled when that lifecycle ends.
        lifecycleScope.launch {
            delay(100)
            showSoftInput()
        }

        if (inputTimes == 0) {
            binding.edtPhone.setText(null)
        } else {
            binding.edtPhone.setText("${inputTimes}")

        }

    }

    override fun initListener() {
        super.initListener()

        binding.llBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = navigationBarHeight
        }
        binding.imgNext.singleClick {
            // Spaces are stripped before parsing, so "1 2" becomes 12.
            val number = binding.edtPhone.text.toString().replace(" ", "")

            // 0 or less shows the status_limit_0 toast and more than 500 shows the max toast, so
            // 501 is rejected while 500 is posted and closes the sheet.
            when {
                number.toInt() <= 0 -> {
                    i18n("status_limit_0").toast()
                }

                number.toInt() > 500 -> {
                    i18nArgs("common_input_no_max", 500).toast()
                }

                else -> {
                    // Subscribers to "input_number" receive the Int, and the keyboard is hidden
                    // before the sheet closes.
                    LiveEventBus.get<Int>("input_number").post(number.toInt())
                    hideSoftInput()
                    closeModalFragment()
                }
            }
        }.throttle()

        binding.imgClose.singleClick {
            hideSoftInput()
            this.closeModalFragment()
        }


        binding.edtPhone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only emptiness is checked here, and the 1 to 500 range is enforced when confirm is
            // clicked.
            override fun afterTextChanged(s: Editable?) {
                val text = binding.edtPhone.text.toString().replace(" ", "")

                try {
                    binding.imgNext.isEnabled = text.isNotEmpty()
                } catch (e: Exception) {
                    e.printStackTrace()
                    binding.imgNext.isEnabled = false
                }
            }
        })
    }

    private fun showSoftInput() {
        binding.edtPhone.requestFocus()
        KeyboardUtils.showSoftInput(binding.edtPhone)
        // Moves the caret to the end so that typing appends to the prefilled value.
        binding.edtPhone.setSelection(binding.edtPhone.text.toString().length)
    }

    fun hideSoftInput() {
        binding.edtPhone.clearFocus()
        KeyboardUtils.hideSoftInput(binding.edtPhone)
    }

    /**
     * With a keyboard height of 800 and a navigationBarHeight of 150, the bar's bottom margin
     * becomes 950.
     */
    override fun onSoftInputChanged(height: Int) {
        binding.llBottom.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = height + navigationBarHeight
        }
    }


    override fun onBottomViewWillHidden() {
        super.onBottomViewWillHidden()

        hideSoftInput()
        // The listener is unregistered here when the sheet hides and again in onDestroyView.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
    }
}
