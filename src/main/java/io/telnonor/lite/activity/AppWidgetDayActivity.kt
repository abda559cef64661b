/*
 * Lets the user pick one memorial-day entry for a home-screen widget and saves that choice into
 * the widget's stored data. The intent supplies the widget id, the provider name and the relation
 * id. initView attaches the observer in initData and then starts the request in loadData. The
 * observer filters each result into showList, hands it to the adapter and restyles the add button.
 * Row taps keep at most one visible entry checked, and the search box narrows the adapter to
 * showList entries by name. The add button writes the checked entry into the saved widget data,
 * reports the setting, broadcasts a widget update and closes the screen.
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
import android.widget.Checkable
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import io.telnonor.lite.adapter.AppWidgetDayAdapter
import io.telnonor.lite.appwidget.AppWidgetDayData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.modules.appwidget.R
import io.telnonor.lite.modules.appwidget.databinding.ActivityAppWidgetDayBinding
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.AppWidgetUtils
import io.telnonor.lite.utils.SPUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toColor
import io.telnonor.lite.viewmodel.AppWidgetConfigModel
import io.cybezo.core.base.BaseActivity
import io.cybezo.core.log.CTLog
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class AppWidgetDayActivity : BaseActivity() {

    internal lateinit var binding: ActivityAppWidgetDayBinding

    val log = CTLog("AppWidget DayActivity-> ")

    /**
     * Read from the intent on first access; a missing extra gives 0, and 0 is then used as the key
     * for the SPUtils read and write and for the update broadcast.
     */
    val appWidgetId by lazy {
        intent?.getIntExtra("key_appWidget_id", 0) ?: 0
    }

    val providerName by lazy {
        intent?.getStringExtra("key_provider_name") ?: ""
    }

    /**
     * A value of 0 makes loadData skip the request, so the list never fills.
     */
    private val relationId by lazy {
        intent?.getLongExtra("key_relation_id", 0L) ?: 0L
    }

    val viewModel: AppWidgetConfigModel by lazy {
        ViewModelProvider(this)[AppWidgetConfigModel::class.java]
    }

    val adapter by lazy {
        AppWidgetDayAdapter()
    }

    /**
     * Holds the entries kept from the latest non-empty result and stays null until one arrives.
     * Search filters from this list rather than from adapter.data, so clearing the query brings
     * back every kept entry.
     */
    private var showList: ArrayList<AppWidgetDayData>? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding is inflated before super.onCreate, so it is already assigned while the base
        // class's onCreate runs.
        binding = ActivityAppWidgetDayBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Posting defers the bar setup to a later main-thread message, after onCreate has
        // returned.
        Handler(Looper.getMainLooper()).post {
            ImmersionBar.with(this).transparentStatusBar()
                .transparentNavigationBar().statusBarDarkFont(false)
                .fullScreen(true).init();
        }

    }

    override fun initView() {
        super.initView()

        // The token is fetched only when it is blank, and the attempt gives up after 9 seconds.
        // Its result is not used here.
        if (WidgetRepo.token.isNullOrBlank()) {
            launch {
                withTimeoutOrNull(9000L) {
                    AppWidgetUtils.getToken(this@AppWidgetDayActivity)
                }
            }
        }

        binding.etSearch.hint = i18n("mark_friend_reserch")
        initData()
        loadData()

    }

    override fun initData() {
        // Each emission rebuilds showList. For example, entries of type 1, type 2 not mine, type 2
        // mine and null type become three listed rows, and only the not-mine type-2 row starts
        // checked. An empty or null result leaves showList unchanged.
        viewModel.getDayList().observe(this) {
            if (!it.isNullOrEmpty()) {
                showList = ArrayList()
                it.forEach { data ->
                    if (data?.commenorateType != null && data.commenorateType == 1) {
                        // entries of type 1 are not listed
                    } else {
                        // isMine() must be exactly false, so a null result does not pre-check the
                        // entry.
                        if (data?.commenorateType != null && data.commenorateType == 2 && data.isMine() == false) {
                            data.checked = true
                        }
                        data?.let {
                            showList?.add(it)
                        }
                    }
                }
            }
            // This runs on every emission, so the empty view and the click listener are registered
            // again each time.
            initRecycler()
            adapter.setNewInstance(showList)
            changeButtonStatus()
        }
    }

    override fun loadData() {
        log.d("relationId $relationId ")
        if (relationId == 0L) {
            return
        }
        viewModel.getMemorialDayList(relationId)
    }

    private fun initRecycler() {
        adapter.setEmptyView(getEmptyView())
        // Only taps on rl_check reach the listener below.
        adapter.addChildClickViewIds(R.id.rl_check)
        // A tap on a checked row unchecks it. A tap on an unchecked row first clears every checked
        // row in adapter.data, which may be a filtered list, and then checks the tapped row, so
        // one visible row ends up checked.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            var model = adapter.getItem(position) as AppWidgetDayData
            if (model.checked) {
                model.checked = false
                adapter.notifyItemChanged(position)
            } else {
                (adapter.data as ArrayList<AppWidgetDayData>).forEachIndexed { index, friendModel ->
                    if (friendModel.checked) {
                        friendModel.checked = false
                        adapter.notifyItemChanged(index)
                    }
                }
                model.checked = true
                adapter.notifyItemChanged(position)
            }
            changeButtonStatus()
        }
        val layoutManager =
            LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // A zero change duration redraws rows changed by notifyItemChanged without a cross-fade.
        binding.recyclerView.itemAnimator?.changeDuration = 0
    }

    private fun changeButtonStatus() {
        // Only the button's look follows the selection; the button stays clickable, and a click
        // with nothing checked does nothing.
        val cb = adapter.data.firstOrNull { it.checked }
        if (cb == null) {
            binding.btnAdd.setBackgroundResource(CommonR.drawable.bg_272727_r16)
            binding.btnAdd.setTextColor(binding.btnAdd.context.toColor(CommonR.color.light_40))
        } else {
            binding.btnAdd.setBackgroundResource(CommonR.drawable.gradient_btn_r16)
            binding.btnAdd.setTextColor(binding.btnAdd.context.toColor(CommonR.color.dark_100))
        }
    }

    /**
     * The empty view is built from showList as it is when initRecycler runs. With nothing listed
     * it shows the empty title; otherwise it shows the not-found texts, which appear when a search
     * matches nothing.
     */
    private fun getEmptyView(): View {
        val emptyView = LayoutInflater.from(this).inflate(CommonR.layout.empty_view, null, false)
        if (showList.isNullOrEmpty()) {
            emptyView.findViewById<UTTextView>(CommonR.id.tv_empty).text = i18n("bbs_photo_empty_title")
            emptyView.findViewById<UTTextView>(CommonR.id.tv_empty_second).text = ""
        } else {
            emptyView.findViewById<ImageView>(CommonR.id.iv_empty).setImageResource(CommonR.drawable.empty_app_widget_1)
            emptyView.findViewById<UTTextView>(CommonR.id.tv_empty).text = i18n("club_search_notFound_title")
            emptyView.findViewById<UTTextView>(CommonR.id.tv_empty_second).text = i18n("club_search_notFound_note")
        }
        return emptyView
    }

    override fun initListener() {
        super.initListener()
        binding.btnAdd.forbidSimulateClick()
        binding.btnAdd.setOnClickListener {
            val now =
                System.currentTimeMillis()
            // Clicks less than 800 ms after the last accepted one are ignored, unless the view is
            // Checkable.
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                // The click time is already updated when this returns for lack of a checked row.
                val cb = adapter.data.firstOrNull { it.checked } ?: return@setOnClickListener

                // The stored data is updated only if it exists for this widget id. The broadcast
                // and finish run either way.
                val data = SPUtils.getFriendData(appWidgetId)
                if (data != null) {
                    data.userId = cb.id
                    data.json = GsonUtils.toJson(cb)
                    SPUtils.saveFriendData(appWidgetId, data)
                    log.d(" AppWidget saveDay ${data.userId} ${cb.id}")
                    // Type 1 maps to 3, type 2 maps to 2 if the entry is mine and 1 otherwise, and
                    // any other type, including null, maps to 3. For example, another person's
                    // type-2 entry reports account 1.
                    val account = when (cb.commenorateType) {
                        1 -> 3
                        2 -> if (cb.isMine()) 2 else 1
                        else -> 3
                    }
                    val type = data.type
                    viewModel.analyzeWidgetSetting(type, account)
                }

                BaseAppWidget.sendUpdateBroadcast(baseContext, appWidgetId, providerName)
                log.d(" AppWidget sendUpdateBroadcast ")
                finish()
            }
        }


        binding.etSearch.forbidSimulateClick()
        binding.etSearch.setOnClickListener {
            val now =
                System.currentTimeMillis()
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                // With an empty adapter the box stays unfocusable, so no keyboard appears.
                if (!adapter.data.isNullOrEmpty()) {
                    binding.etSearch.isFocusable = true
                    binding.etSearch.isFocusableInTouchMode = true
                    binding.etSearch.requestFocus()
                    binding.etSearch.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    binding.ivClear.run {
                        if (visibility != View.VISIBLE) {
                            visibility = View.VISIBLE
                        }
                    }
                    KeyboardUtils.showSoftInput(binding.etSearch)
                }
            }
        }

        binding.ivClear.forbidSimulateClick()
        binding.ivClear.setOnClickListener {
            val now =
                System.currentTimeMillis()
            if (now - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(now)
                // Clearing the text fires onTextChanged with empty text, which restores the full
                // showList before the box loses focus.
                binding.etSearch.text?.clear()
                binding.etSearch.isFocusable = false
                binding.etSearch.isFocusableInTouchMode = false
                binding.etSearch.requestFocus()
                binding.etSearch.gravity = Gravity.CENTER
                binding.ivClear.run {
                    if (visibility == View.VISIBLE) {
                        visibility = View.GONE
                    }
                }
                KeyboardUtils.hideSoftInput(binding.etSearch)
            }
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val dataList = this@AppWidgetDayActivity.showList

                // Any text in the box filters the listed entries. The match is a case-sensitive
                // substring test on name. An empty box shows all listed entries again.
                if (!s.isNullOrEmpty()) {
                    // For example, with names "Ann" and "Bob", typing "An" leaves only Ann.
                    val showList = dataList?.filter {
                        it?.name?.contains(s.toString()) == true
                    }

                    // filter returns null only when the listed entries are null.
                    if (showList == null) {
                        adapter.setNewInstance(null)
                    } else {
                        adapter.setNewInstance(showList as MutableList<AppWidgetDayData>?)
                    }
                } else {
                    // The adapter receives showList itself, not a copy.
                    adapter.setNewInstance(dataList)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(binding.etSearch)
    }

    override fun onDestroy() {
        // This sets the status bar font back to dark, undoing the light font set in onCreate.
        ImmersionBar.with(this).transparentStatusBar()
            .transparentNavigationBar().statusBarDarkFont(true)
            .fullScreen(true).init();
        super.onDestroy()
    }
}
