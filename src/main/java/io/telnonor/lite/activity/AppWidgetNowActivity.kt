/*
 * Configures a home-screen widget to show either all friends or a single chosen friend. The
 * activity reads the widget id and provider name from its launch intent. It keeps the current
 * radio choice and any friend picked through the event bus. The add button stays in its disabled
 * look until the choice is valid. Confirming writes the choice into the widget's stored friend
 * data, sends an update broadcast for that widget, and closes.
 */
package io.telnonor.lite.activity

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import com.blankj.utilcode.util.SPStaticUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.appwidget.AppWidgetFriendData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.appwidget.databinding.ActivityAppWidgetNowBinding
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.RouteUtils
import io.telnonor.lite.utils.SPUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toColor
import io.telnonor.lite.viewmodel.AppWidgetConfigModel
import io.cybezo.core.base.BaseActivity
import io.cybezo.core.log.CTLog
import androidx.lifecycle.ViewModelProvider
import io.telnonor.lite.modules.appwidget.R as AppWidgetR

class AppWidgetNowActivity : BaseActivity() {

    private lateinit var binding: ActivityAppWidgetNowBinding

    private val log = CTLog("AppWidget NowActivity-> ")

    /**
     * Falls back to INVALID_APPWIDGET_ID when the intent is null or has no "key_appWidget_id"
     * extra, so the later SPUtils lookup and broadcast use that id.
     */
    private val appWidgetId by lazy {
        intent?.getIntExtra("key_appWidget_id", AppWidgetManager.INVALID_APPWIDGET_ID)
            ?: AppWidgetManager.INVALID_APPWIDGET_ID
    }

    private val providerName by lazy {
        // An absent extra gives an empty provider name, which is passed unchanged to
        // sendUpdateBroadcast.
        intent?.getStringExtra("key_provider_name") ?: ""
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[AppWidgetConfigModel::class.java]
    }

    /**
     * Set only by the "key_selected_friend" observer. It stays null until a friend is picked,
     * which blocks confirming in ONLY mode.
     */
    private var selectedFriend: AppWidgetFriendData? = null

    /**
     * The current radio choice. It starts as ALL to match the checked ivAll icon set in
     * initListener, and only changeRadio changes it.
     */
    private var defaultType = AppWidgetData.NOW_SHOW_TYPE_ALL

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, so binding is already assigned if base-class setup
        // reaches initView or initListener, which both read it.
        binding = ActivityAppWidgetNowBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val handler = Handler(Looper.getMainLooper())
        // Posting to the main looper defers the immersive bar setup until after onCreate returns.
        handler.post {
            ImmersionBar.with(this).transparentStatusBar().transparentNavigationBar()
                .statusBarDarkFont(false).fullScreen(true).init()
        }
    }

    override fun initView() {
        super.initView()
        val from = SPStaticUtils.getLong("userId")

        log.d(" initView id $appWidgetId $from ")

        // A stored userId of 0 hands off to RouteUtils.startApp. Execution still continues into
        // checkStatus.
        if (from == 0L) {
            RouteUtils.startApp(this)
        }

        checkStatus()
    }

    override fun initListener() {
        super.initListener()
        // The observer is bound to this activity's lifecycle. Each friend posted under this key
        // replaces selectedFriend, shows the display name from BusinessUtils, and re-evaluates the
        // button look.
        LiveEventBus.get<AppWidgetFriendData>("key_selected_friend")
            .observe(this) {
                selectedFriend = it
                val name = BusinessUtils.getUserName(it.nickName ?: "", it.remark)
                binding.tvSelect.text = name
                checkStatus()
            }

        binding.apply {
            ivAll.setImageResource(R.drawable.icon_app_widget_check_on)
            rlAll.singleClick {
                changeRadio(rlAll, AppWidgetData.NOW_SHOW_TYPE_ALL)
            }

            rlOnly.singleClick {
                changeRadio(rlOnly, AppWidgetData.NOW_SHOW_TYPE_ONLY)
            }

            rlSelect.singleClick {
                // The friend list opens in a separate activity, and its result comes back only
                // through the event bus observer above.
                startActivity(Intent(this@AppWidgetNowActivity, AppWidgetConfigActivity::class.java))
            }

            btnAdd.singleClick {
                // Same condition that checkStatus uses for the disabled look: in ONLY mode with no
                // friend, the click does nothing.
                if (defaultType == AppWidgetData.NOW_SHOW_TYPE_ONLY && selectedFriend == null) return@singleClick

                val context = baseContext
                val data = SPUtils.getFriendData(appWidgetId)
                // If no friend data is stored for this widget id, nothing is saved, but the
                // broadcast and finish below still run.
                data?.apply {
                    userId = if (defaultType == AppWidgetData.NOW_SHOW_TYPE_ONLY) {
                        // Non-null here because of the guard at the top of this click handler. ALL
                        // mode stores -1L instead of a friend id.
                        selectedFriend!!.userId
                    } else {
                        -1L
                    }
                    nowType = defaultType
                    SPUtils.saveFriendData(appWidgetId, this)
                    CTLog.d(" AppWidget saveFriend $userId ${selectedFriend?.userId}")
                    // Passes the stored record's own type together with the chosen show type.
                    viewModel.analyzeWidgetSetting(type, defaultType)
                }

                BaseAppWidget.sendUpdateBroadcast(context, appWidgetId, providerName)
                CTLog.d(" AppWidget sendUpdateBroadcast ")
                finish()
            }
        }
    }

    // Ignores repeated clicks within [time] ms, except on checkable views
    private inline fun View.singleClick(time: Long = 800L, crossinline block: (View) -> Unit) {
        forbidSimulateClick()
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // With the default 800 ms: a click at 1500 after one at 1000 gives 500, which is not
            // greater than 800, so it is dropped; a click at 1900 runs and becomes the new
            // lastClickTime.
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    private fun changeRadio(layout: RelativeLayout, type: Int) {
        // Clicking rlAll checks ivAll, unchecks ivOnly and hides rlSelect. Clicking rlOnly does
        // the reverse and shows rlSelect.
        binding.ivAll.setImageResource(if (layout.id == AppWidgetR.id.rl_all) R.drawable.icon_app_widget_check_on else R.drawable.icon_app_widget_check_off)
        binding.ivOnly.setImageResource(if (layout.id == AppWidgetR.id.rl_only) R.drawable.icon_app_widget_check_on else R.drawable.icon_app_widget_check_off)
        binding.rlSelect.apply {
            val isSelectVisible = layout.id == AppWidgetR.id.rl_only
            // Visibility is written only when it actually changes.
            if (isSelectVisible != (visibility == View.VISIBLE)) {
                visibility = if (isSelectVisible) View.VISIBLE else View.GONE
            }
        }

        defaultType = type
        checkStatus()
    }

    /**
     * Gives btnAdd a dark background and dim text while ONLY mode has no friend, and the gradient
     * style otherwise. This is visual only; the click guard does the blocking.
     */
    private fun checkStatus() {
        binding.btnAdd.apply {
            if (defaultType == AppWidgetData.NOW_SHOW_TYPE_ONLY && selectedFriend == null) {
                setBackgroundResource(R.drawable.bg_272727_r16)
                setTextColor(context.toColor(R.color.light_40))
            } else {
                setBackgroundResource(R.drawable.gradient_btn_r16)
                setTextColor(context.toColor(R.color.dark_100))
            }
        }
    }

    override fun onDestroy() {
        // Restores dark status bar text when leaving, undoing the light font set in onCreate.
        ImmersionBar.with(this).transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(true)
            .fullScreen(true)
            .init()
        super.onDestroy()
    }

}
