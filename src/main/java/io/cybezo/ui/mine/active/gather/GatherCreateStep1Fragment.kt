/*
 * Runs the first step of creating a gather, where the user enters a name and details, and rotates
 * server-suggested titles below the name field. Both text watchers check the input locally: the
 * name must be 5–60 characters and the details at most 999. They push the result through
 * `viewModel.setStep1Input`, passing a null name whenever the step is not valid. The view model
 * can also flag either field through `step1CheckState`. Suggested titles are fetched once, split
 * into pages of two and cycled every 10 seconds by a main-thread `Handler`, which `onDestroyView`
 * must stop.
 */
package io.cybezo.ui.mine.active.gather

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.flexbox.FlexboxLayout
import io.telnonor.lite.base.BaseLayoutFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.active.ActiveTitle
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

@Deprecated(message = "群召集-过时")
class GatherCreateStep1Fragment(private var viewModel: GatherViewModel) : BaseLayoutFragment() {

    private lateinit var edtName: AppCompatEditText
    private lateinit var edtDetails: AppCompatEditText
    private lateinit var tvError: UTTextView
    private lateinit var tvError2: UTTextView
    private lateinit var flexbox: FlexboxLayout
    private lateinit var imgRefresh: AppCompatImageView
    private lateinit var imgClear: AppCompatImageView
    private lateinit var frameFlexbox: View
    private lateinit var tvDetailNum: UTTextView

    private val layoutRes = R.layout.fragment_gather_create_step1
    override fun getLayout(): Int = layoutRes
    /**
     * Pages of at most two titles each, as built by `chunked(2)`; for example, 5 fetched titles
     * become pages of 2, 2 and 1.
     */
    private val titles: MutableList<List<ActiveTitle>> = mutableListOf()
    /**
     * Counts how many pages have been shown so far. `run` reduces it modulo the page count, so it
     * never indexes past the list.
     */
    private var index = 0
    /**
     * Bound to the main looper, so `updateTitle` always touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Shows the next group of recommended titles every 10 seconds
    private val runnable = object : Runnable {
        override fun run() {
            // Requires `titles` to be non-empty, because `% 0` would throw; both places that post
            // this runnable check that first. With 3 pages, successive runs show pages 0, 1, 2, 0
            // and so on.
            updateTitle(titles[index % titles.size])
            index++
            handler.postDelayed(this, 10000)
        }
    }

    /**
     * Views must be bound before `recommendedTitle()` runs, since its result writes to
     * `frameFlexbox` and `flexbox`.
     */
    override fun initView() {
        super.initView()
        edtName = findViewById(R.id.edtName)
        edtDetails = findViewById(R.id.edtDetails)
        tvError2 = findViewById(R.id.tvError2)
        tvError = findViewById(R.id.tvError)
        flexbox = findViewById(R.id.flexbox)
        imgRefresh = findViewById(R.id.imgRefresh)
        imgClear = findViewById(R.id.imgClear)
        frameFlexbox = findViewById(R.id.frameFlexbox)
        tvDetailNum = findViewById(R.id.tvDetailNum)

        edtName.hint = i18n("gather_creat_title2")

        recommendedTitle()
    }

    override fun initListener() {
        super.initListener()

        // Code 1 marks the name field as rejected and code 2 marks the details field; any other
        // value leaves the UI unchanged. The error background stays until the matching text
        // watcher resets it on the next edit.
        viewModel.step1CheckState.observe(viewLifecycleOwner) {
            when (it) {
                1 -> {
                    if (tvError.visibility != View.VISIBLE) tvError.visibility = View.VISIBLE
                    tvError.text = i18n("rcp_txt_violation_toast")
                    edtName.setBackgroundResource(R.drawable.bg_active_name_error)
                }
                2 -> {
                    if (tvError2.visibility != View.VISIBLE) tvError2.visibility = View.VISIBLE
                    tvError2.text = i18n("rcp_txt_violation_toast")
                    edtDetails.setBackgroundResource(R.drawable.bg_active_name_error)
                }
            }
        }

        imgRefresh.forbidSimulateClick()
        imgRefresh.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignores taps that come within 800 ms of the last accepted one, unless the view is
            // `Checkable`; the same guard is used for `imgClear` and the title chips.
            if (currentTimeMillis - imgRefresh.getLastClickTime() > 800 || imgRefresh is Checkable) {
                imgRefresh.setLastClickTime(currentTimeMillis)
                if (titles.isNotEmpty()) {
                    // Cancelling before posting shows the next page at once and restarts the
                    // 10-second timer, instead of running two rotation loops side by side.
                    handler.removeCallbacks(runnable) // 移除之前的任务
                    handler.post(runnable)
                }
            }
        }
        imgClear.forbidSimulateClick()
        imgClear.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - imgClear.getLastClickTime() > 800 || imgClear is Checkable) {
                imgClear.setLastClickTime(currentTimeMillis)
                // Clearing the text fires the name watcher, which hides this button, hides the
                // error and sends a null name to the view model.
                edtName.setText(null)
                edtName.hint = i18n("gather_creat_title2")
            }
        }

        edtDetails.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Updates the character counter on every change. Within the limit, the name is
            // forwarded only if its length is 5–60. For example, 1000 characters shows
            // `gather_details_limit` and forwards a null name while still passing the text.
            override fun afterTextChanged(s: Editable?) {
                edtDetails.setBackgroundResource(R.drawable.bg_active_name)
                val txt = edtDetails.text.toString()
                val len = txt.length
                tvDetailNum.text = "$len/999"
                if (len <= 999) {
                    if (tvError2.visibility == View.VISIBLE) tvError2.visibility = View.GONE
                    viewModel.setStep1Input(edtName.text.toString().takeIf { it.length in 5..60 }, txt)
                } else {
                    // error
                    if (tvError2.visibility != View.VISIBLE) tvError2.visibility = View.VISIBLE
                    tvError2.text = i18n("gather_details_limit")
                    viewModel.setStep1Input(null, txt)
                }
            }
        })
        edtName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Resets the error background, then shows or hides the clear button only when its
            // visibility actually needs to change.
            override fun afterTextChanged(s: Editable?) {
                edtName.setBackgroundResource(R.drawable.bg_active_name)
                val txt = edtName.text.toString()
                val showClear = txt.isNotEmpty()
                if (showClear != (imgClear.visibility == View.VISIBLE)) {
                    imgClear.visibility = if (showClear) View.VISIBLE else View.GONE
                }
                if (txt.isNotEmpty()) {
                    // A length of 1–4 is too short and 61 or more is too long; both send a null
                    // name, while an empty name hides the error and restores the hint instead.
                    if (txt.length < 5) {
                        // too short
                        if (tvError.visibility != View.VISIBLE) tvError.visibility = View.VISIBLE
                        tvError.text = i18n("gather_creat_limit")
                        viewModel.setStep1Input(null, edtDetails.text.toString())
                    } else if (txt.length > 60) {
                        // error
                        if (tvError.visibility != View.VISIBLE) tvError.visibility = View.VISIBLE
                        tvError.text = i18n("gather_creat_limit2")
                        viewModel.setStep1Input(null, edtDetails.text.toString())
                    } else {
                        // hide error view
                        if (tvError.visibility == View.VISIBLE) tvError.visibility = View.GONE
                        // A valid name is still forwarded as null when the details exceed 999
                        // characters, so this watcher and the details watcher report the same
                        // validity.
                        viewModel.setStep1Input(edtName.text.toString().takeIf { edtDetails.text.toString().length <= 999 }, edtDetails.text.toString())
                    }
                } else {
                    if (tvError.visibility == View.VISIBLE) tvError.visibility = View.GONE
                    edtName.hint = i18n("gather_creat_title2")
                    viewModel.setStep1Input(null, edtDetails.text.toString())
                }
            }

        })
    }

    /**
     * Removes pending rotations before the view goes away, so the runnable cannot call
     * `updateTitle` on views that have been torn down.
     */
    override fun onDestroyView() {
        handler.removeCallbacks(runnable)
        super.onDestroyView()
    }

    /**
     * Any result other than `Success` is ignored, leaving `frameFlexbox` as it was. On success the
     * stored titles are replaced, not added to.
     */
    private fun recommendedTitle() {
        launch {
            when (val result =
                TelnonorRepo.eventApi.recommendedTitle(0, 100, 1)) {
                is ApiResult.Success -> {
                    val list = result.data
                    titles.clear()
                    titles.addAll(list.chunked(2))
                    // No suggestions hides the whole suggestion area; otherwise the area is shown
                    // and the first page is posted straight away.
                    if (titles.isEmpty()) {
                        if (frameFlexbox.visibility == View.VISIBLE) {
                            frameFlexbox.visibility = View.GONE
                        }
                    } else {
                        if (frameFlexbox.visibility != View.VISIBLE) frameFlexbox.visibility = View.VISIBLE
                        handler.post(runnable)
                    }

                }

                else -> {}
            }
        }
    }

    /**
     * Rebuilds the flexbox from one page, creating one chip per title. The parameter shadows the
     * `titles` field. If the fragment has no context, no chips are created and the flexbox is left
     * empty.
     */
    private fun updateTitle(titles: List<ActiveTitle>) {
        flexbox.removeAllViews()
        for (title in titles) {
            context?.let {
                val av = UTTextView(it)
                av.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The right and bottom margins of 4 dp space the chips apart as the flexbox
                    // wraps them.
                    rightMargin = getDp(4F).toInt()
                    bottomMargin = getDp(4F).toInt()
                }

                av.setBackgroundResource(R.drawable.bg_272727_r12)
                av.setPadding(
                    getDp(8F).toInt(),
                    getDp(4F).toInt(),
                    getDp(8F).toInt(),
                    getDp(4F).toInt()
                )
                av.setTextColor(resources.getColor(R.color.light_40))
                av.setStyle(UTTextView.UTStyle.B3)
                av.text = title.title

                av.forbidSimulateClick()
                av.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - av.getLastClickTime() > 800 || av is Checkable) {
                        av.setLastClickTime(currentTimeMillis)
                        // Setting the text fires the name watcher, so a chosen title is checked
                        // against the 5–60 rule just like typed input.
                        edtName.setText(av.text.toString())
                    }
                }

                flexbox.addView(av)
            }
        }
    }

    companion object {
        fun newInstance(viewModel: GatherViewModel) = GatherCreateStep1Fragment(viewModel)
    }
}
