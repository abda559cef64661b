/*
 * Shows the current user's own map marker inside a banner view and keeps the marker's movement
 * effect in step with the server and with app events. On construction it inflates the layout, adds
 * a marker view from the MapInterface implementation, and stops that marker's views from taking
 * clicks. It then builds marker data from the current user with fixed battery, speed and direction
 * values. A tap opens DressFragment, an "update_user_effect" event applies a new effect id, and a
 * coroutine fetches the saved effect id once. Both effect paths go through setEffectId, which does
 * nothing until buildMarker has created marker data.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.fragment.app.FragmentActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.databinding.LayoutMineBannerBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.BaseView
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.mine.dress.DressFragment
import java.util.ServiceLoader
import kotlinx.coroutines.launch

class EffectBannerView : BaseView {

    private lateinit var binding: LayoutMineBannerBinding
    private var markerData: MarkerDataNew? = null

    private var mineData: FriendLocationInfoResult? = null

    /**
     * Uses the first MapInterface implementation that ServiceLoader finds, loaded on first use;
     * next() throws NoSuchElementException if none is registered.
     */
    private val mapInterface: MapInterface by lazy {
        ServiceLoader.load(MapInterface::class.java).iterator().next()
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val view = this
        binding = LayoutMineBannerBinding.inflate(LayoutInflater.from(context), view, true)
        binding.mineMarker.addView(mapInterface.getMoodMineMarker(context))
        //禁用所有子view的点击事件
        binding.mineMarker.traverseViewTree { it.isClickable = false }
        buildMarker()

        view.forbidSimulateClick()
        view.setOnClickListener {
            //800ms内防重复点击
            val now = System.currentTimeMillis()
            val lastClickTime = view.getLastClickTime()
            // Goes on only when more than 800 ms have passed, e.g. last click at 1000 and now at
            // 1900 gives 900, or always if the view is Checkable.
            if (!(now - lastClickTime > 800 || view is Checkable)) return@setOnClickListener
            view.setLastClickTime(now)
            Analyze.clickBtn("setting_move", "")
            navToFrag(context as FragmentActivity, DressFragment()) {
                putString("key_from", "setting")
            }
        }

        LiveEventBus.get<Int>("update_user_effect").observe(this) {
            setEffectId(it)
        }

        updateEffect()
    }

    private fun buildMarker() {
        // With no current user, mineData and markerData stay null and later effect updates are
        // ignored.
        UserCenter.getInstance(context).currUser?.let {
            val imgData = it.profile.imgData
            mineData = FriendLocationInfoResult(
                nickname = it.profile.nickname,
                avatar = imgData?.avatar ?: "",
                battery = 80,
                speed = 56.0 / 3.6,
                direction = 270,
                relationStatus = 1,
            )
            markerData = MarkerDataNew(
                markerId = it.id,
                markerType = 1,
                data = mineData!!,
                weight = 1,
                mapType = 1,
            )
            mapInterface.buildMoodMineMarker(markerData!!)
        }
    }

    /**
     * Depth-first walk that applies action to the view itself before its children.
     */
    private fun View.traverseViewTree(action: (View) -> Unit) {
        action(this)
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                getChildAt(i).traverseViewTree(action)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun updateEffect() {
        launch {
            // Any result other than Success falls back to effect id 1.
            val effectId = when(val result = TelnonorRepo.mineApi.getSelfEffect()){
                is ApiResult.Success -> result.data.moveEffectId
                else -> 1
            }
            setEffectId(effectId)
        }
    }

    private fun setEffectId(effectId: Int) {
        (markerData?.data as? FriendLocationInfoResult)?.let {
            it.moveEffectId = effectId
            markerData?.let { mapInterface.moodMineMarkerUpdate(it) }
        }
    }
}
