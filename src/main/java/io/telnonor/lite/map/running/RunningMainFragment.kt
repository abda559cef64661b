/*
 * Runs the running screen, which holds a map, start, close, locate and ranking buttons, and a
 * running panel whose state changes drive a RunningLocationManager and a map view model. initView
 * registers the data observers, sets up the map helpers and fetches the manager, in that order.
 * When the map is ready, the fragment collects the manager's time and map-info flows and restores
 * any unfinished session. Starting a run goes through a power check, then a start request, then a
 * countdown, and then the panel is shown. Stopping uploads the data, and the upload result either
 * opens the run detail or shows a retry dialog. onDestroy pauses an active run and releases the
 * manager.
 */
package io.telnonor.lite.map.running

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.widget.Checkable

import androidx.activity.addCallback
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels

import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.dialog.DialogUtils
import io.telnonor.lite.map.ICameraPosition
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.callback.OnCameraChangeCallback
import io.telnonor.lite.map.callback.OnMapReadyCallback
import io.telnonor.lite.map.data.MapLevel
import io.telnonor.lite.map.main.utils.MapHelper
import io.telnonor.lite.map.main.utils.SingleTouchHelper
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.running.data.RunningLocation
import io.telnonor.lite.map.running.utils.RunningAnalyzeUtils
import io.telnonor.lite.map.running.viewmodel.RunningMapViewModel
import io.telnonor.lite.map.running.viewmodel.RunningViewModel
import io.telnonor.lite.map.running.views.RunningStartView
import io.telnonor.lite.map.running.views.RunningStateViewState
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapRunningMainLayoutBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.user.UserCenter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Routed as "map/running". It is both the map-ready and camera-change listener for its MapHelper
 * and the single-touch listener for its SingleTouchHelper.
 */
@FragmentProvider(link = ["map/running"])

class RunningMainFragment : BaseTelnonorFragment<MapRunningMainLayoutBinding>(),
    OnMapReadyCallback, SingleTouchHelper.SingleTouchListener, OnCameraChangeCallback {
    override fun getLayout(): Int {
        return R.layout.map_running_main_layout
    }

    /**
     * Caches whatever mBinding holds at first access; later reads never look at mBinding again.
     */
    private val binding by lazy { mBinding }

    /**
     * Map-side model: it draws the user marker and the running track, and starts, pauses, stops
     * and restores the drawing.
     */
    internal val viewmodel: RunningMapViewModel by viewModels()
    /**
     * Data-side model: it handles the permission check, start requests, resume and running-state
     * checks, uploading and giving up.
     */
    private val dataViewModel: RunningViewModel by viewModels()

    /**
     * Main-thread handler; onDestroy removes every pending callback and message on it.
     */
    private val handle = Handler(Looper.getMainLooper())

    internal lateinit var mapHelper: MapHelper
    private lateinit var singleTouchHelper: SingleTouchHelper

    /**
     * Swallows back presses while a run is in progress. It is removed on give-up and stop, and
     * before each re-add, so at most one is registered.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Filled from the route's "type" parameter; only true makes checkRunning ask dataViewModel
     * first, while null and false restore from the cache directly.
     */
    @Param(name = "type")
    var fromMain: Boolean? = null

    private lateinit var runningLocationManager: RunningLocationManager

    /**
     * Set at the end of initView; the close button reports the whole seconds since then, e.g.
     * 95,400 ms becomes 95.
     */
    internal var enterTime: Long = 0L

    //权限处理相关
    private val runningPermissionFragment by lazy {
        RunningPermissionFragment(requireContext(), this)
    }

    /**
     * Observers are registered before the map and view model are set up, and the lateinit manager
     * is assigned before anything that can call observeRunningState.
     */
    override fun initView() {
        super.initView()
        initData()
        initMap()
        initViewModel()
        runningLocationManager = RunningLocationManager.getInstance(requireContext())

        if (!dataViewModel.checkPermission(this)) {
            //没有权限，显示权限申请
            runningPermissionFragment.showPopupWindow()
        }
        RunningAnalyzeUtils.openRunningMain()
        enterTime = System.currentTimeMillis()

    }

    private fun initData() {
        // Any emission starts the countdown, and the countdown's finish listener in initListener
        // then calls startRunning.
        dataViewModel.startRunningData.observe(this) { success ->
            binding.mRunningStartView.startCountDown()
        }
        // Whatever the resume answer holds, the flow ends in checkAndRestoreRunning, so this is
        // where the fromMain branch of checkRunning ends up too.
        dataViewModel.getResumeData().observe(this) {
            //不管有没有数据，都检查并恢复跑步
            checkAndRestoreRunning()
        }
        dataViewModel.getStopRunningData().observe(this) { data ->
            ViewLoading.dismiss(context)
            // A positive value is passed on as the record id for the detail screen; zero or
            // negative means the upload failed.
            if (data > 0) {
                //有数据
                stopRunning()
                // The 500 ms wait happens after the views are reset and before the end view is
                // dismissed and the fragment is finished.
                launch {
                    delay(500)
                    binding.mRunningEndView.dismiss()
                    finish()
                    NavService.mapNav.openRunningDetail(data, UserCenter.currUid, "run_end")
                }
            } else {
                //请求出错对话框
                binding.mRunningEndView.dismiss()
                showErrorDialog()
            }
        }
    }

    /**
     * The second action retries the upload, and its result comes back through the stop-data
     * observer, so a repeated failure shows this dialog again.
     */
    private fun showErrorDialog() {
        DialogUtils.showRunningStopErrorDialog(context, this, {
            //不上传
            finish()
        }, {
            //重试
            ViewLoading.show(context)
            dataViewModel.uploadLastData()
        })
    }

    /**
     * touchView's single touches are turned into zoom moves through onSingleTouch.
     */
    private fun initMap() {
        mapHelper = MapHelper(binding.mapView, this)
        mapHelper.mapReadyCallback = this
        mapHelper.cameraChangeCallback = this

        singleTouchHelper = SingleTouchHelper(binding.touchView, this)
    }

    private fun initViewModel() {
        viewmodel.init(context)
    }

    /**
     * Both idle and move keep singleTouchHelper's zoom in step with the camera; move-started goes
     * through the same path.
     */
    override fun onCameraIdle(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper.setCurrentZoom(cameraPosition)
    }

    override fun onCameraMove(reason: Int, cameraPosition: ICameraPosition) {
        singleTouchHelper.setCurrentZoom(cameraPosition)
    }

    override fun onCameraMoveStarted(reason: Int, cameraPosition: ICameraPosition) {
        onCameraMove(reason, cameraPosition)
    }

    override fun onMapReady(map: IMap) {
        // Without a cached location there is no camera move and no marker; state observation and
        // the running check still run.
        val mineCacheData = UserLocationManager.get()?.mineCacheData

        if (mineCacheData != null) launch {

            // Called before latLng is read by moveCamera and addMineMarker below.
            mineCacheData.initLatLng(mineCacheData.latitude, mineCacheData.longitude)
            mapHelper.moveCamera(
                mineCacheData.latLng,
                MapLevel.zoomIII()
            )

            viewmodel.addMineMarker(map, mineCacheData)
        }

        // Flow collection starts before the running check, so a restored or started run has its
        // collectors in place.
        observeRunningState()

        checkRunning()
    }


    /**
     * Both branches end in checkAndRestoreRunning: directly, or through the getResumeData observer
     * once checkRunningState answers.
     */
    private fun checkRunning() {
        if (fromMain == true) {
            //从main页面过来，检查跑步状态
            dataViewModel.checkRunningState(true)
        } else {
            checkAndRestoreRunning()
        }
    }

    override fun initListener() {
        super.initListener()

        binding.runningRanking.apply {
            //排行榜
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks within 800 ms of the last accepted one are dropped unless the view is
                // Checkable. With clicks at 1000, 1500 and 1900 ms, the 1500 click is dropped (500
                // ≤ 800) and the 1900 click is taken (900 > 800 from 1000). The same guard repeats
                // for each button below.
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    NavService.mapNav.openRunningRanking()
                }
            }
        }

        binding.runningGoBnt.apply {
            //开始跑步
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    checkPower()
                }
            }
        }
        // startRunning only switches the views; the location manager is driven later, by the
        // panel's RUNNING state.
        binding.mRunningStartView.setCountDownFinishListener(object :
            RunningStartView.CountDownFinishListener {
            override fun onCountDownFinished() {
                //开始跑步
                startRunning()
            }
        })

        binding.closeRunningBnt.apply {
            //关闭页面
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    val timeSeconds = (System.currentTimeMillis() - enterTime) / 1000L
                    RunningAnalyzeUtils.closeRunningMain(timeSeconds)
                    finish()
                }
            }
        }

        binding.locationRunningBnt.apply {
            //定位
            forbidSimulateClick()
            setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 800L || this is Checkable) {
                    lastClickTime = currentTimeMillis
                    resetPosition()
                }
            }
        }

        //跑步头部控件点击事件

        binding.runningView.onLocationBntClick = {
            //更新到当前位置
            resetPosition()
        }


        //更改跑步状态 runningView 滑动，地图同时也会跟着移动，解决两个view间的联动问题。
        binding.runningView.transYCallback = { smallTransY, bigTransY ->
            val value = smallTransY.toFloat()
            val bigValue = bigTransY.toFloat()
            binding.mapView.translationY =
                if (binding.runningView.visibility == View.VISIBLE) -(bigValue - value) / 2 else 0F
        }

        // Each panel state is mapped here to calls on the location manager, both view models and
        // the back-press interception.
        binding.runningView.runningStateControl = {
            when (it) {
                // stopRunning resets the views and stops the manager and map before the give-up is
                // sent to the data model.
                RunningStateViewState.DEF -> {
                    //放弃当前跑步
                    stopRunning()
                    dataViewModel.giveUpRunning()
                    backPressedCallback?.remove()
                }
                RunningStateViewState.RUNNING -> {
                    //开始跑步，这里有几种可能，暂停或者初始状态时
                    backPressedCallback?.remove()
                    // The callback is bound to this fragment's lifecycle, so it also goes away
                    // when the fragment is destroyed.
                    backPressedCallback = activity?.onBackPressedDispatcher?.addCallback(this) {
                        //什么也不做就拦截了
                    }
                    // restart tells the map model to continue the current track: NOT_STARTED
                    // starts fresh with false, PAUSED or RUNNING resume with true, and any other
                    // state changes nothing on the manager but still calls startRunning with
                    // false.
                    var restart = false
                    when (runningLocationManager.getRunningState()) {
                        RunningState.NOT_STARTED -> {
                            //第一次开始
                            runningLocationManager.start()
                        }

                        RunningState.PAUSED,
                        RunningState.RUNNING -> {
                            //继续跑步
                            restart = true
                            runningLocationManager.resume()
                        }

                        else -> {}
                    }
                    viewmodel.startRunning(mapHelper.map, restart)
                }
                // The upload result arrives in the stop-data observer, which then leaves the
                // screen or shows the error dialog.
                RunningStateViewState.STOP -> {
                    //结束跑步，上传数据
                    binding.mRunningEndView.show()
                    dataViewModel.uploadLastData()
                    backPressedCallback?.remove()
                }
                // The back-press callback is left in place, so back stays blocked while paused.
                RunningStateViewState.PAUSE -> {
                    //暂停跑步
                    runningLocationManager.pause()
                    viewmodel.pauseRunning()
                }
            }
        }
    }


    /**
     * With no attached context nothing happens. In power-save mode the dialog's confirm action
     * still starts the run, and the start result reaches startRunningData, which starts the
     * countdown.
     */
    internal fun checkPower() {
        val context = context ?: return
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isPowerSaveMode) {
            //省电模式打开，需要告知用户
            showPowerTips()
        } else {
            //省电模式关闭,需要开始跑步了
            dataViewModel.startRunning()
        }
    }

    private fun showPowerTips() {
        DialogUtils.showPowerDialog(context, this, {
            dataViewModel.startRunning()
        })
    }


    /**
     * Undoes startRunning and checkAndRestoreRunning. The panel becomes INVISIBLE rather than
     * GONE, and the map's translationY offset from transYCallback goes back to 0.
     */
    private fun resetUI() {
        //重置ui
        binding.runningView.resetUI()
        if (binding.runningView.visibility == View.VISIBLE) {
            binding.runningView.visibility = View.INVISIBLE
        }
        binding.mapView.translationY = 0f


        if (binding.runningGoBnt.visibility != View.VISIBLE) {
            binding.runningGoBnt.visibility = View.VISIBLE
        }

        if (binding.closeRunningBnt.visibility != View.VISIBLE) {
            binding.closeRunningBnt.visibility = View.VISIBLE
        }

        if (binding.locationRunningBnt.visibility != View.VISIBLE) {
            binding.locationRunningBnt.visibility = View.VISIBLE
        }

        if (binding.runningRanking.visibility != View.VISIBLE) {
            binding.runningRanking.visibility = View.VISIBLE
        }
    }

    /**
     * Views are reset first, then the location manager is stopped, then the map model.
     */
    private fun stopRunning() {
        resetUI()
        runningLocationManager.stop()
        viewmodel.stop()
    }

    /**
     * 有未完成的跑步时，恢复跑步的状态
     */
    private fun checkAndRestoreRunning() {
        // Only a session that the cache reports as unfinished is restored; the view changes in the
        // coroutine run after restoreRunning returns.
        if (RunningStateCacheManager.hasUnfinishedSession()) {
            launch {
                viewmodel.restoreRunning(mapHelper.map, RunningStateCacheManager.getRunningId())

                if (binding.runningView.visibility != View.VISIBLE) {
                    //需要让跑步框显示出来
                    binding.runningView.visibility = View.VISIBLE
                }

                binding.runningView.resumeRunning()

                if (binding.runningGoBnt.visibility == View.VISIBLE) {
                    binding.runningGoBnt.visibility = View.GONE
                }

                if (binding.closeRunningBnt.visibility == View.VISIBLE) {
                    binding.closeRunningBnt.visibility = View.GONE
                }

                if (binding.locationRunningBnt.visibility == View.VISIBLE) {
                    binding.locationRunningBnt.visibility = View.GONE
                }

                if (binding.runningRanking.visibility == View.VISIBLE) {
                    binding.runningRanking.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing without a cached user location; otherwise it zooms to that point at a level of
     * at least three.
     */
    internal fun resetPosition() {

        val mineCacheData = UserLocationManager.get()?.mineCacheData ?: return

        mapHelper.zoom2AtLeastThirdLevel(mineCacheData.latLng)
    }

    private fun startRunning() {
        binding.runningView.running()
        if (binding.runningView.visibility != View.VISIBLE) {
            //需要让跑步框显示出来
            binding.runningView.visibility = View.VISIBLE
        }

        if (binding.runningGoBnt.visibility == View.VISIBLE) {
            binding.runningGoBnt.visibility = View.GONE
        }

        if (binding.closeRunningBnt.visibility == View.VISIBLE) {
            binding.closeRunningBnt.visibility = View.GONE
        }

        if (binding.locationRunningBnt.visibility == View.VISIBLE) {
            binding.locationRunningBnt.visibility = View.GONE
        }

        if (binding.runningRanking.visibility == View.VISIBLE) {
            binding.runningRanking.visibility = View.GONE
        }
    }

    /**
     * Each collect sits in its own launch because collect suspends until its flow ends, so a
     * single coroutine would never reach the second flow.
     */
    private fun observeRunningState() {
        launch {
            runningLocationManager.timeFlow().collect {
                //更新下文字
                binding.runningView.updateTime(it)
            }
        }

        launch {
            runningLocationManager.mapInfoFlow().collect {
                updateUIWithState(it)
                // Every state updates the panel, but states marked isResume are not drawn on the
                // map.
                if (!it.isResume) {
                    //恢复的数据不再绘制
                    viewmodel.running(mapHelper.map, it.showLocation)
                }
            }
        }
    }

    internal fun updateUIWithState(state: RunningLocation) {
        //更新跑步状态
        binding.runningView.updateRunningState(state)
    }


    /**
     *  手指抬起时移动地图
     *
     *  @param zoom 缩放级别
     *  @param cameraPosition 相机当前的位置，可能为空
     *  @param before  手指离开前 or 后
     */
    override fun onSingleTouch(zoom: Float, cameraPosition: ICameraPosition?, before: Boolean) {
        // Without a camera position it falls back to the helper's current zoom, or to -1 if the
        // helper has none; otherwise it uses the zoom it was given.
        val finalZoom = if (cameraPosition == null) (mapHelper.getCameraPosition()?.zoom() ?: -1F) else zoom
        mapHelper.moveCameraZoomTo(finalZoom)
    }

    override fun onResume() {
        super.onResume()
        // Closes the permission popup once permission is granted by the time the fragment resumes.
        if (dataViewModel.checkPermission(this)) {
            //有权限
            if (runningPermissionFragment.isShowing()) {
                runningPermissionFragment.dismiss()
            }
        }
    }

    /**
     * A run still marked RUNNING in the cache is paused on both the manager and the map. The
     * countdown is cancelled so its finish listener cannot fire afterwards, and the manager is
     * destroyed last.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (RunningStateCacheManager.getCurrentState() == RunningTimeState.RUNNING) {
            runningLocationManager.pause()
            viewmodel.pauseRunning()
        }
        binding.mRunningStartView.cancelCountDown()
        handle.removeCallbacksAndMessages(null)
        runningLocationManager.destroy()
    }


}
