/*
 * Runs a modal editor for a poll: a title field above a list of option rows, each with its own
 * text field, character counter and remove button, plus a footer row that appends options. Every
 * text change in the title or in any row calls updateSelectState, which enables the complete
 * button only when the title is non-empty and no option is blank. addVote and removeVote cap the
 * list at 50 rows by clearing or re-attaching the footer. Completing hands the options and title
 * to onVoteChang and closes; destroying the fragment stores the title as a draft in
 * KVUser.postVoteCache and reports the kept options to onVoteItemChang.
 */
package io.cybezo.ui.bbs

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.bbs.VoteItem
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentVoteLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemVoteLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

class VoteFragment : BaseBindModalFragment<FragmentVoteLayoutBinding>() {
    override fun getLayout(): Int  = R.layout.fragment_vote_layout
    override val mBaseModalStyle: Int = 4
    override var isShowClose: Boolean = false

    /**
     * Receives the option list and the title text when the complete button is pressed.
     */
    var onVoteChang: ((ArrayList<VoteItem>, String) -> Unit)? = null
    /**
     * Receives, on destroy, only the options whose name is non-empty or whose id is at most 1.
     */
    var onVoteItemChang: ((ArrayList<VoteItem>) -> Unit)? = null
    override var isShowRainbowView = true
    /**
     * Read once on first use; initView lifts the complete button by this many pixels so it sits
     * above the navigation bar.
     */
    private val navigationBarHeight: Int by lazy {
        ImmersionBar.getNavigationBarHeight(this)
    }

    /**
     * Initial title; when it is empty, initView restores the cached draft instead.
     */
    var voteTitle = ""

    /**
     * Starts empty; the onBind block below rewires each recycled row to its current VoteItem.
     */
    val adapter: BaseBindAdapter<VoteItem, ItemVoteLayoutBinding> by lazy {
        BaseBindAdapter<VoteItem, ItemVoteLayoutBinding>(R.layout.item_vote_layout, arrayListOf()).apply {
            onBind { viewBinding, data ->
                viewBinding.apply {
                    // Only items created with isDel true show the remove icon; addVote sets it for
                    // the third and later rows.
                    closeBntImage.isVisible = data.isDel
                    closeBnt.forbidSimulateClick()
                    // Single click guard: ignore repeated clicks within 800 ms
                    closeBnt.setOnClickListener { clickView ->
                        val currentClickTime = System.currentTimeMillis()
                        if (currentClickTime - clickView.getLastClickTime() > 800 || clickView is Checkable) {
                            clickView.setLastClickTime(currentClickTime)
                            removeVote(data)
                        }
                    }
                    // Rejects an insert that is exactly a newline, and any insert that would push
                    // the text past 30 characters, dropping it whole rather than truncating it.
                    // With 28 characters and no selection, pasting 3 gives 28 - 0 + 3 = 31, so
                    // nothing is inserted.
                    val ff = InputFilter { sequence, start, end, dest, dstart, dend ->
                        if (sequence == "\n") {
                            return@InputFilter ""
                        }
                        if ((dest.length - (dend - dstart) + (end - start)) > 30) {
                            return@InputFilter ""
                        }
                        return@InputFilter sequence
                    }
                    editView.filters = arrayOf(ff)
                    editView.run {
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                        typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_regular)
                    }
                    countTv.text = "${data.name.length}/30"
                    (editView.getTag(R.id.editView) as? TextWatcher)?.let { editView.removeTextChangedListener(it) }
                    editView.setText(data.name)
                    val watcher = object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            // Writes straight into the bound VoteItem, so adapter.data carries the
                            // typed text without a separate save step.
                            data.name = s.toString()
                            updateSelectState()
                            countTv.text = s?.length.toString() + "/30"
                        }
                        override fun afterTextChanged(s: Editable?) {}
                    }
                    editView.addTextChangedListener(watcher)
                    // Stored in the view's tag so the next bind can find and remove it.
                    editView.setTag(R.id.editView, watcher)
                    initItemTitleView(viewBinding, data)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initItemTitleView(viewBinding: ItemVoteLayoutBinding, data: VoteItem) {
        // Numbers the hint by 1-based position in adapter.data, so the first option gets argument
        // 1. The hint is set only when the row is bound.
        viewBinding.editView.hint = i18nArgs("bbs_vote_choice", adapter.data.indexOf(data).plus(1))
    }

    fun updateSelectState() {
        binding.completeBnt.isEnabled = false
        // The button is enabled only when every option has a non-blank name and the title has at
        // least one character. An empty option list passes the all check.
        val isAllNotEmpty = adapter.data.all { !it.name.isNullOrBlank() }
        binding.completeBnt.isEnabled = isAllNotEmpty && ((binding.editView.text?.length ?: 0) >= 1)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeVote(data: VoteItem) {
        adapter.remove(data)
        // After a removal leaves fewer than 50 rows, a new footer is inflated and attached, but
        // only when the adapter reports no footer layout.
        if (adapter.data.size < 50) {
            adapter.takeIf { !it.hasFooterLayout() }?.apply {
                val footView = LayoutInflater.from(requireContext())
                    .inflate(io.telnonor.lite.sinkmodule.R.layout.vote_adapter_foot_view, null)
                footView.findViewById<View>(R.id.addVoteRootView).apply {
                    forbidSimulateClick()
                    setOnClickListener { clickView ->
                        val currentClickTime = System.currentTimeMillis()
                        if (currentClickTime - clickView.getLastClickTime() > 800 || clickView is Checkable) {
                            clickView.setLastClickTime(currentClickTime)
                            addVote()
                        }
                    }
                }
                addFooterView(footView)
            }
        }
        // Removing a blank row can make the remaining form valid, so the button state is
        // recomputed.
        updateSelectState()
    }

    override fun initView() {
        super.initView()
        // Filters and font are applied before the setText below, so the initial title goes through
        // the same 30-character and newline rules.
        initEditView()
        initAdapter()
        binding.editView.setText(voteTitle)
        binding.editView.hint = i18n("bbs_vote_edit_title")
        updateSelectState()
        // With no title given, the cached draft is restored after 300 ms, then focused with the
        // cursor placed at its end.
        if (voteTitle.isEmpty()) {
            binding.editView.postDelayed({
                binding.editView.apply {
                    setText(KVUser.postVoteCache)
                    requestFocus()
                    setSelection(KVUser.postVoteCache.length)
                }
            },300)
        }
        binding.completeBnt.translationY = -navigationBarHeight.toFloat()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Saves the current title, even when it is empty, as the draft that initView restores next
        // time.
        KVUser.postVoteCache = if ((binding.editView.text?.length ?: 0) >= 0) {
            binding.editView.text.toString()
        } else {
            ""
        }
        val validData = ArrayList<VoteItem>()
        adapter.data.forEach {
            // Blank options are dropped unless their id is at most 1.
            if ((it.name.isNotEmpty()) || it.id <= 1) {
                validData.add(it)
            }
        }
        onVoteItemChang?.invoke(validData)
    }

    private fun initAdapter() {
        binding.listView.apply {
            adapter = this@VoteFragment.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }
        val footView = LayoutInflater.from(requireContext())
            .inflate(io.telnonor.lite.sinkmodule.R.layout.vote_adapter_foot_view, null)
        footView.findViewById<View>(R.id.addVoteRootView).apply {
            forbidSimulateClick()
            setOnClickListener { clickView ->
                val currentClickTime = System.currentTimeMillis()
                // Same 800 ms guard as the row remove button; Checkable views bypass it.
                if (currentClickTime - clickView.getLastClickTime() > 800 || clickView is Checkable) {
                    clickView.setLastClickTime(currentClickTime)
                    addVote()
                }
            }
        }
        adapter.addFooterView(footView)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addVote() {
        // The new id is the last item's id plus one, so a last id of 3 gives 4. This needs at
        // least one item, since last() throws on an empty list.
        val lastVoteItem = adapter.data.last().id + 1
        // isDel is decided from the count before adding. With 2 items, the new third row gets a
        // remove button.
        adapter.addData(VoteItem(lastVoteItem,"",adapter.data.size >= 2))
        // At 50 rows the footer's views are cleared, so no further options can be added.
        if (adapter.data.size == 50) {
            adapter.footerLayout?.removeAllViews()
        }
        updateSelectState()
    }

    override fun initListener() {
        super.initListener()
        binding.completeBnt.apply {
            forbidSimulateClick()
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View) {
                    val currentClickTime = System.currentTimeMillis()
                    val delay = currentClickTime - v.getLastClickTime()
                    if (delay > 800 || v is Checkable) {
                        v.setLastClickTime(currentClickTime)
                        (v as UTButton).run {
                            onVoteChang?.invoke(this@VoteFragment.adapter.data.toArrayList(),binding.editView.text.toString())
                            closeModalFragment()
                        }
                    }
                }
            })
        }
        // Title edits re-evaluate the complete button, matching the per-row watchers.
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateSelectState()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun initEditView() {
        // Same rules as the row filter: inserts that are exactly a newline, or that would exceed
        // 30 characters, are dropped whole.
        val filter = InputFilter { sequence, start, end, dest, dstart, dend ->
            if (sequence == "\n") {
                return@InputFilter ""
            }
            if ((dest.length - (dend - dstart) + (end - start)) > 30) {
                return@InputFilter ""
            }
            return@InputFilter sequence
        }
        binding.editView.filters = arrayOf(filter)
        binding.editView.run {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // The title uses the bold face at 16 sp, while option rows use the regular face.
            typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)
        }
    }
}
