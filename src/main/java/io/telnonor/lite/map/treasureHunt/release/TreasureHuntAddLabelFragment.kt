/*
 * Shows a modal where the user types a label name and submits it, together with the current
 * location, as a new treasure hunt label. A text watcher on the input drives two controls: the
 * clear button's visibility and whether the submit button is enabled. Clicks are throttled by the
 * local singleClick helper. Submitting launches a coroutine that calls the repository API. On
 * success it hands the returned data to onAdd and closes the modal.
 */
package io.telnonor.lite.map.treasureHunt.release

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable

import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapThcAddLabelLayoutBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.replaceBlank
import io.telnonor.lite.utils.ex.setUTEditStyle
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.AddTreasureHuntLabel
import io.cybezo.data.AddTreasureHuntLabelData
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n

import kotlinx.coroutines.launch

class TreasureHuntAddLabelFragment: BaseBindModalFragment<MapThcAddLabelLayoutBinding>() {
    override val mBaseModalStyle: Int = 4

    override var isShowClose: Boolean = true

    override fun getLayout(): Int {
        return R.layout.map_thc_add_label_layout
    }

    override fun initView() {
        super.initView()
        // Starts disabled because the input is empty; the watcher enables it once the text passes
        // the replaceBlank check.
        binding.bntView.setEnabled(false)

        // 设置编辑样式
        binding.inputView.setUTEditStyle(UTTextView.UTStyle.H4_Medium.value)
        binding.inputView.setHint(i18n("common_text_input_placeholder"))
        binding.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val clearBntActive = s.toString().isNotEmpty()
                // Visibility is only written when it actually changes, not on every keystroke.
                if (clearBntActive != (binding.clearBnt.visibility == View.VISIBLE)) {
                    binding.clearBnt.visibility = if (clearBntActive) View.VISIBLE else View.GONE
                }
                // The clear button reacts to any character, but the submit state is judged on the
                // replaceBlank result, so the two can differ.
                binding.bntView.setEnabled( s.toString().replaceBlank().isNotEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        binding.clearBnt.singleClick {
            // Setting empty text fires the watcher, which hides the clear button again.
            binding.inputView.setText("")
        }
        binding.bntView.singleClick {
            if (binding.inputView.text.toString().replaceBlank().isNotBlank()) {
                addLabel(binding.inputView.text.toString())
            }
        }
        binding.ivCloseBnt.singleClick {
            closeModalFragment()
        }
    }

    // Ignores repeated clicks within [time] ms; checkable views always pass through
    private fun <T : View> T.singleClick(time: Long = 800L, block: (T) -> Unit) {
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // With the default 800 ms, clicks at 1000 and 1500 ms run the block only once, since
            // 500 is not greater than 800.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    /**
     * Set by the caller; it is invoked only on a successful add, just before the modal closes.
     */
    var onAdd: ((AddTreasureHuntLabelData) -> Unit)? = null
    private fun addLabel(toString: String) {
        launch {
            // Without a current location the coroutine returns quietly: no request, no toast, and
            // the modal stays open.
            val location = UserLocationManager.get()?.currentLocation ?: return@launch
            val response = TelnonorRepo.api.addTreasureHuntLabel(
                AddTreasureHuntLabel(
                    toString,
                    location.longitude.toString(),
                    location.latitude.toString()
                )
            )
            // Any non-Success result shows a network error toast and keeps the modal open so the
            // user can retry.
            if (response is ApiResult.Success) {
                onAdd?.invoke(response.data)
                closeModalFragment()
            } else {
                ToastUtils.showNetWorkError()
            }
        }
    }
}
