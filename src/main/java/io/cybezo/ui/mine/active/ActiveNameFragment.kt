/*
 * Shows a modal screen where the user names a new event. On start it fetches recommended titles,
 * splits them into pairs and shows one pair at a time as tappable chips, moving to the next pair
 * every ten seconds through a main-thread handler. Typing or tapping a chip fills the name field,
 * and its text watcher switches the next button, placeholder and clear icon and hides any error.
 * Next sends the text to a server check, and a result code of 0 opens the date screen with an
 * ActiveParam holding the trimmed title.
 */
package io.cybezo.ui.mine.active

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.view.isGone
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentActiveNameBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class ActiveNameFragment : BaseBindModalFragment<FragmentActiveNameBinding>() {

    companion object {
        /**
         * Navigates to a new instance with the tag "ActiveNameFragment".
         */
        fun open(fragment: BaseFragment) {
            fragment.navToFrag(ActiveNameFragment(), "ActiveNameFragment")
        }
    }

    /**
     * Bound to the main looper so that the runnable can change views directly.
     */
    private val handler = android.os.Handler(Looper.getMainLooper())
    /**
     * This is never reset; the modulo keeps the lookup in range, so index 0, 1, 2, 3 with three
     * pages shows pages 0, 1, 2, 0.
     */
    private var index: Int = 0
    /**
     * The runnable shows the current page and then reposts itself, so one post keeps the chips
     * changing every 10000 ms until the callbacks are removed.
     */
    private val runnable = object : Runnable {
        override fun run() {
            updateTitle(titles[index % titles.size])
            index++
            handler.postDelayed(this, 10000)
        }
    }

    /**
     * Each entry is a page of up to two titles and is filled only by recommendedTitle.
     */
    private val titles: ArrayList<List<ActiveTitle>> = arrayListOf()

    override fun getLayout(): Int = R.layout.fragment_active_name

    override val mBaseModalStyle: Int
        get() = 4

    override var isShowRainbowView: Boolean
        get() = true
        set(value) {}

    override fun initView() {
        super.initView()
        recommendedTitle()

        // Clicks within 800 ms of the last accepted one are ignored
        binding.imgRefresh.forbidSimulateClick()
        binding.imgRefresh.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.imgRefresh.getLastClickTime() > 800 || binding.imgRefresh is Checkable) {
                binding.imgRefresh.setLastClickTime(currentTimeMillis)
                if (titles.isNotEmpty()) {
                    // Removing the pending run first shows the next page at once and restarts the
                    // ten-second wait, so repeated taps do not start extra loops.
                    handler.removeCallbacks(runnable)
                    handler.post(runnable)
                }
            }
        }
        binding.imgClear.forbidSimulateClick()
        binding.imgClear.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.imgClear.getLastClickTime() > 800 || binding.imgClear is Checkable) {
                binding.imgClear.setLastClickTime(currentTimeMillis)
                binding.edtName.setText("")
            }
        }
        updateNextState()
        binding.edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                updateNextState()
            }
        })
        binding.btnNext.forbidSimulateClick()
        binding.btnNext.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.btnNext.getLastClickTime() > 800 || binding.btnNext is Checkable) {
                binding.btnNext.setLastClickTime(currentTimeMillis)
                next()
            }
        }

        binding.edtName.hint = i18n("event_pub_load")
    }

    private fun recommendedTitle() = launch {
        val result = TelnonorRepo.eventApi.recommendedTitle(0, 100)
        if (result is ApiResult.Success) {
            titles.clear()
            // chunked(2) pairs the titles; five titles give pages [a,b], [c,d], [e].
            titles.addAll(result.data.chunked(2))
            // Stops before posting when the list is empty, so the runnable never takes a modulo by
            // zero.
            if (titles.isEmpty()) return@launch
            handler.post(runnable)
        }
    }

    /**
     * Replaces every chip in the flexbox with one chip for each title on the page.
     */
    private fun updateTitle(list: List<ActiveTitle>) {
        binding.flexbox.removeAllViews()
        list.forEach { it ->
            val tvName = UTTextView(requireContext()).apply {
                layoutParams =
                    FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        rightMargin = 4F.getDp().toInt()
                        bottomMargin = 4F.getDp().toInt()
                    }
                setBackgroundResource(R.drawable.bg_272727_r12)
                setPadding(8F.getDp().toInt(), 4F.getDp().toInt(), 8F.getDp().toInt(), 4F.getDp().toInt())
                setTextColor(resources.getColor(R.color.light_40))
                setStyle(UTTextView.UTStyle.B3)
                text = it.title
            }
            tvName.forbidSimulateClick()
            tvName.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - tvName.getLastClickTime() > 800 || tvName is Checkable) {
                    tvName.setLastClickTime(currentTimeMillis)
                    // Setting the text fires afterTextChanged, so the buttons and error state
                    // update just as they do when the user types.
                    binding.edtName.setText(tvName.text.toString())
                }
            }
            binding.flexbox.addView(tvName)
        }

    }

    private fun showError(error: Boolean) {
        if (error) {
            binding.edtName.setBackgroundResource(R.drawable.bg_active_name_error)
            binding.tvError.isGone = false
        } else {
            binding.edtName.setBackgroundResource(R.drawable.bg_active_name)
            binding.tvError.isGone = true
        }
    }

    /**
     * Called once at setup and after each edit, so an error shown by next() stays only until the
     * text changes.
     */
    private fun updateNextState() {
        showError(false)
        // Empty text hides the next button and clear icon and shows tvNext, so next() cannot run
        // on an empty name.
        if (binding.edtName.text.isNullOrEmpty()) {
            binding.btnNext.isGone = true
            binding.tvNext.isGone = false
            binding.imgClear.isGone = true
        } else {
            binding.btnNext.isGone = false
            binding.tvNext.isGone = true
            binding.imgClear.isGone = false
        }
    }

    private fun next() {
        Analyze.event("event_create_next1")
        launch {
            ViewLoading.show(context)
            val result =
                TelnonorRepo.eventApi.checkText(binding.edtName.text.toString())
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                // The check result is read from data.code, and any value other than 0 marks the
                // name as rejected.
                if (result.data.code == 0) {
                    navToFrag(ActiveDateFragment()) {
                        val param = ActiveParam()
                        // The title is trimmed here, while the check above sent the untrimmed
                        // text.
                        param.title = binding.edtName.text?.trim().toString()
                        putSerializable("key_active_param", param)
                    }
                } else {
                    showError(true)
                }
            } else {
                // Reached when the call does not return Success, as opposed to a rejected name.
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null clears every pending post, which stops the rotation before the binding is
        // gone.
        handler.removeCallbacksAndMessages(null)
    }

}
