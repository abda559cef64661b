/*
 * Lets the user pick a friend and a visibility option for one home screen widget, then saves that
 * choice and asks the widget to redraw. The widget id and provider name arrive as intent extras.
 * The select row opens AppWidgetConfigActivity, and a chosen friend is received through the
 * LiveEventBus channel key_selected_friend. The three option rows set defaultType through
 * changeRadio. The add button, restyled by checkStatus depending on whether a friend is set,
 * writes the friend and type into the widget's stored data, sends an update broadcast and closes
 * the activity.
 */
package io.telnonor.lite.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Checkable
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPStaticUtils
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.appwidget.AppWidgetData
import io.telnonor.lite.appwidget.AppWidgetFriendData
import io.telnonor.lite.base.BaseAppWidget
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.modules.appwidget.databinding.ActivityAppWidgetFriendsBinding
import io.telnonor.lite.utils.RouteUtils
import io.telnonor.lite.utils.SPUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toColor
import io.telnonor.lite.viewmodel.AppWidgetConfigModel
import io.cybezo.core.base.BaseActivity
import io.cybezo.core.log.CTLog

class AppWidgetFriendsActivity : BaseActivity() {
    /**
     * Null until a friend is received from the event bus; while null the add button does nothing
     * and is drawn in its muted colors.
     */
    private var selectedFriend: AppWidgetFriendData? = null
    private val log = CTLog("AppWidget FriendsActivity-> ")

    private val appWidgetId by lazy {
        // Falls back to 0 when the extra is absent; this id is the storage key for the widget's
        // friend data and is sent in the update broadcast.
        intent?.getIntExtra("key_appWidget_id", 0) ?: 0
    }

    private val providerName by lazy {
        // Empty when absent; passed unchanged to the update broadcast.
        intent?.getStringExtra("key_provider_name") ?: ""
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(AppWidgetConfigModel::class.java)
    }

    /**
     * Type saved with the friend; it starts as NOW_SHOW_TYPE_ALL to match the all row being drawn
     * as checked in initListener, and changeRadio replaces it.
     */
    private var defaultType = AppWidgetData.NOW_SHOW_TYPE_ALL

    private lateinit var binding: ActivityAppWidgetFriendsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAppWidgetFriendsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Posted to the main looper so the immersive bar settings run after onCreate returns and
        // the content view is set.
        Handler(Looper.getMainLooper()).post {
            ImmersionBar
                .with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .statusBarDarkFont(false)
                .fullScreen(true)
                .init()
        }
    }

    override fun initView() {
        super.initView()
        val id = SPStaticUtils.getLong("userId")
        log.d(" initView id $appWidgetId $id ")
        // A stored user id of 0 is taken to mean no user, and the app's start route is opened.
        if (id == 0L) RouteUtils.startApp(this)
    }

    override fun initListener() {
        super.initListener()
        LiveEventBus
            .get<AppWidgetFriendData>("key_selected_friend")
            .observe(this) { it: AppWidgetFriendData ->
                selectedFriend = it
                // Shows the friend's name, built from the nickname (empty if null) and the remark,
                // then recolors the add button.
                binding.tvSelect
                    .text = BusinessUtils
                    .getUserName(it.nickName ?: "", it.remark)
                checkStatus()
            }

        // The all option is drawn as checked before any click, matching the initial defaultType.
        binding.ivAll.setImageResource(
            io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_on
        )

        // Each option ignores repeated clicks within 800 ms
        val rlAll = binding.rlAll
        rlAll.forbidSimulateClick()
        rlAll.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            // A click counts only if more than 800 ms have passed since the last accepted one,
            // e.g. clicks at 1000 and 1500 ms accept only the first, unless the row is Checkable.
            if (currentClickTime - rlAll.getLastClickTime() > 800L || rlAll is Checkable) {
                rlAll.setLastClickTime(currentClickTime)
                changeRadio(rlAll, CircleType.ALL.type)
            }
        }

        val rlOnly = binding.rlOnly
        rlOnly.forbidSimulateClick()
        rlOnly.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - rlOnly.getLastClickTime() > 800L || rlOnly is Checkable) {
                rlOnly.setLastClickTime(currentClickTime)
                changeRadio(rlOnly, CircleType.CLOSE_FRIEND.type)
            }
        }

        val rlNot = binding.rlNot
        rlNot.forbidSimulateClick()
        rlNot.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - rlNot.getLastClickTime() > 800L || rlNot is Checkable) {
                rlNot.setLastClickTime(currentClickTime)
                changeRadio(rlNot, CircleType.ALL_EXCEPT.type)
            }
        }

        val rlSelect = binding.rlSelect
        rlSelect.forbidSimulateClick()
        rlSelect.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - rlSelect.getLastClickTime() > 800L || rlSelect is Checkable) {
                rlSelect.setLastClickTime(currentClickTime)
                // Opens AppWidgetConfigActivity without waiting for a result, so a friend choice
                // can only reach this screen through the event bus observer above.
                startActivity(Intent(this, AppWidgetConfigActivity::class.java))
            }
        }

        val btnAdd = binding.btnAdd
        btnAdd.forbidSimulateClick()
        btnAdd.setOnClickListener {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - btnAdd.getLastClickTime() > 800L || btnAdd is Checkable) {
                btnAdd.setLastClickTime(currentClickTime)
                // Without a selected friend the click is used up, but nothing is saved or sent.
                selectedFriend?.let { friend ->
                    val baseContext = baseContext
                    // Only stored data that already exists for this widget id is updated. If none
                    // exists, nothing is saved, yet the broadcast is still sent and the activity
                    // still closes.
                    SPUtils.getFriendData(appWidgetId)?.let { it ->
                        it.userId = friend.userId
                        it.nowType = defaultType
                        SPUtils.saveFriendData(appWidgetId, it)
                        CTLog.d(
                            " AppWidget saveFriend ${it.userId} ${selectedFriend?.userId}"
                        )
                        // Passes the widget's stored type and the chosen type to the view model
                        // after saving.
                        viewModel.analyzeWidgetSetting(it.type, defaultType)
                    }
                    // Sends the update broadcast for this widget id and provider name; baseContext
                    // must be non-null here, or the !! throws.
                    BaseAppWidget.sendUpdateBroadcast(baseContext!!, appWidgetId, providerName)
                    CTLog.d(" AppWidget sendUpdateBroadcast ")
                    finish()
                }
            }
        }

    }

    /**
     * Acts as a radio group: a check icon is on only when its row is the clicked one, so exactly
     * one of the three shows as on. Then the chosen type is stored and the button is recolored.
     */
    private fun changeRadio(it: RelativeLayout, type: Int) {
        binding.ivAll.setImageResource(
            if (it.id == io.telnonor.lite.modules.appwidget.R.id.rl_all)
                io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_on
            else
                io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_off
        )

        binding.ivOnly.setImageResource(
            if (it.id == io.telnonor.lite.modules.appwidget.R.id.rl_only)
                io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_on
            else
                io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_off
        )

        binding.ivNot.setImageResource(
            if (it.id == io.telnonor.lite.modules.appwidget.R.id.rl_not)
                io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_on
            else
                io.telnonor.lite.modules.common.R.drawable.icon_app_widget_check_off
        )
        defaultType = type

        checkStatus()
    }

    /**
     * Draws the add button with the muted background and light text while no friend is set, and
     * with the gradient background and dark text once one is.
     */
    private fun checkStatus() {
        val btnAdd = binding.btnAdd
        if (selectedFriend == null) {
            btnAdd.setBackgroundResource(io.telnonor.lite.modules.common.R.drawable.bg_272727_r16)
            btnAdd.setTextColor(
                btnAdd
                    .context
                    .toColor(io.telnonor.lite.modules.common.R.color.light_40)
            )

        } else {
            btnAdd.setBackgroundResource(io.telnonor.lite.modules.common.R.drawable.gradient_btn_r16)
            btnAdd.setTextColor(
                btnAdd
                    .context
                    .toColor(io.telnonor.lite.modules.common.R.color.dark_100)
            )
        }
    }

    /**
     * Sets a dark status bar font before teardown, the opposite of the light font set in onCreate.
     */
    override fun onDestroy() {
        ImmersionBar
            .with(this)
            .transparentStatusBar()
            .transparentNavigationBar()
            .statusBarDarkFont(true)
            .fullScreen(true)
            .init()
        super.onDestroy()
    }
}
