/*
 * Lets the user pick exactly one friend from a list and posts that friend on the
 * "key_selected_friend" LiveEventBus channel before closing. initView requests a widget token when
 * none is stored, then initData subscribes to the view model's friend list and loadData starts the
 * fetch. Each emission rebuilds the recycler setup and replaces the adapter's data. Typing in the
 * search field filters the view model's latest list by display name. Tapping a row toggles the
 * single selection and recolors the add button, which posts the selection only when one exists.
 */
package io.telnonor.lite.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.adapter.AppWidgetAdapter
import io.telnonor.lite.appwidget.AppWidgetFriendData
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.interfaces.BusinessListener
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.modules.appwidget.databinding.ActivityAppWidgetConfigBinding
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.AppWidgetUtils
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toColor
import io.telnonor.lite.viewmodel.AppWidgetConfigModel
import io.cybezo.core.base.BaseActivity
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

open class AppWidgetConfigActivity : BaseActivity(), BusinessListener {

    private val log: CTLog = CTLog("AppWidget ConfigActivity-> ")
    lateinit var binding: ActivityAppWidgetConfigBinding
    val viewModel: AppWidgetConfigModel by lazy {
        ViewModelProvider(this)[AppWidgetConfigModel::class.java]
    }
    val adapter: AppWidgetAdapter by lazy {
        AppWidgetAdapter()
    }
    private var showList: ArrayList<AppWidgetFriendData>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so it is already set while the base
        // class's creation runs.
        binding = ActivityAppWidgetConfigBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Posted to the main looper, so the bar styling runs on a later loop pass after onCreate
        // returns. It uses light status bar text; onDestroy switches back to dark text.
        Handler(Looper.getMainLooper()).post {
            ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()
                .statusBarDarkFont(false).fullScreen(true)
                .init()
        }

    }

    override fun initView() {
        super.initView()
        // fetch a widget token if none is stored yet, giving up after 9 seconds
        if (WidgetRepo.token.isNullOrBlank()) {
            // The result of withTimeoutOrNull is discarded, so a timeout just ends this attempt
            // without a retry.
            launch {
                withTimeoutOrNull(9_000) {
                    AppWidgetUtils.getToken(this@AppWidgetConfigActivity)
                }
            }
        }
        binding.etSearch.hint = i18n("mark_friend_reserch")
        initData()
        loadData()
    }

    override fun initData() {
        // An empty or null emission leaves showList as it was, so earlier data is shown again
        // rather than cleared.
        viewModel.getFriendList().observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                showList = ArrayList(list)
            }
            // Runs on every emission, so the empty view is rebuilt from the current showList each
            // time.
            initRecycler()
            adapter.setNewInstance(showList)
        }
    }

    override fun loadData() {
        viewModel.getFriendsByUserId()
    }

    private fun initRecycler() {
        adapter.setEmptyView(getEmptyView())
        adapter.addChildClickViewIds(R.id.rl_check)
        // Keeps at most one friend checked. For example, if item 2 is checked and item 5 is
        // tapped, item 2 is unchecked and item 5 checked. Tapping item 5 again leaves nothing
        // checked.
        adapter.setOnItemChildClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as AppWidgetFriendData
            if (item.checked == true) {
                //only unselect self
                item.checked = false
                adapter.notifyItemChanged(position)
            } else {
                val list = adapter.data as ArrayList<AppWidgetFriendData>
                //unselect all first
                list.forEachIndexed { index, data ->
                    if (data.checked == true) {
                        data.checked = false
                        adapter.notifyItemChanged(index)
                    }
                }
                //then select current one
                item.checked = true
                adapter.notifyItemChanged(position)
            }
            changeButtonStatus()
        }
        val mLayoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.adapter = adapter
        // A zero change duration stops the default change animation from crossfading rows on each
        // check toggle.
        binding.recyclerView.itemAnimator?.changeDuration = 0
    }

    private fun changeButtonStatus() {
        // The button shows one background with light text when nothing is selected, and a gradient
        // with dark text once a friend is checked.
        val selectedFriend = adapter.data.firstOrNull { it.checked == true }
        binding.btnAdd.apply {
            if (selectedFriend == null) {
                setBackgroundResource(CommonR.drawable.bg_272727_r16)
                setTextColor(context.toColor(CommonR.color.light_40))
            } else {
                setBackgroundResource(CommonR.drawable.gradient_btn_r16)
                setTextColor(context.toColor(CommonR.color.dark_100))
            }
        }
    }

    private fun getEmptyView(): View {
        val v = LayoutInflater.from(this).inflate(CommonR.layout.empty_view, null, false)
        // A non-empty showList means friends were loaded, so an empty adapter must come from a
        // search with no match. That case gets the not-found image and texts; otherwise the
        // layout's default empty view is kept.
        val isSearching = !showList.isNullOrEmpty()
        if (isSearching) {
            v.findViewById<ImageView>(CommonR.id.iv_empty).setImageResource(CommonR.drawable.empty_app_widget_1)
            v.findViewById<UTTextView>(CommonR.id.tv_empty).text = i18n("club_search_notFound_title")
            v.findViewById<UTTextView>(CommonR.id.tv_empty_second).text =
                i18n("club_search_notFound_note")
        }
        return v
    }

    override fun initListener() {
        super.initListener()
        binding.btnAdd.singleClick(800) {
            performClick()
        }
        binding.etSearch.singleClick(800) {
            // With no rows shown, the tap does nothing, so the field stays unfocusable and
            // centered.
            if (adapter.data.isEmpty()) return@singleClick
            binding.etSearch.isFocusable = true
            binding.etSearch.isFocusableInTouchMode = true
            binding.etSearch.requestFocus()
            binding.etSearch.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            if (binding.ivClear.visibility != View.VISIBLE) {
                binding.ivClear.visibility = View.VISIBLE
            }
            KeyboardUtils.showSoftInput(binding.etSearch)
        }
        binding.ivClear.singleClick(800) {
            // This reverses the search tap: it clears the text, drops focus ability, recenters the
            // hint, hides the clear icon and closes the keyboard.
            binding.etSearch.text?.clear()
            binding.etSearch.isFocusable = false
            binding.etSearch.isFocusableInTouchMode = false
            binding.etSearch.requestFocus()
            binding.etSearch.gravity = Gravity.CENTER
            if (binding.ivClear.visibility == View.VISIBLE) {
                binding.ivClear.visibility = View.GONE
            }
            KeyboardUtils.hideSoftInput(binding.etSearch)
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering starts from the view model's full list, not from the adapter, so each
                // keystroke narrows from all friends. The filter keeps the same item objects, so a
                // checked state survives filtering.
                val list = viewModel.getFriendList().value
                if (!s.isNullOrEmpty()) {
                    val searchData = list?.filter {
                        // The match is a case-sensitive substring test on the name built from the
                        // nickname (empty when null) and the remark. For example, "an" matches
                        // "Dan" but not "Anna".
                        BusinessUtils.getUserName(it.nickName ?: "", it.remark).contains("$s")
                    }
                    if (searchData == null) {
                        adapter.setNewInstance(null)
                    } else {
                        adapter.setNewInstance(searchData as MutableList<AppWidgetFriendData>)
                    }
                } else {
                    // Empty text restores the full list.
                    adapter.setNewInstance(list)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun performClick() {
        // Only the rows currently in the adapter are searched, so a checked friend hidden by the
        // search filter is not posted and the tap does nothing.
        val selectedFriend = adapter.data.firstOrNull { it.checked == true } ?: return
        LiveEventBus.get<AppWidgetFriendData>("key_selected_friend").post(selectedFriend)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard whenever the screen leaves the foreground.
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }

    override fun onDestroy() {
        // Restores dark status bar text before the activity is torn down.
        ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()
            .statusBarDarkFont(true).fullScreen(true).init()
        super.onDestroy()
    }
}
