/*
 * Shows a modal sheet for one event, read from the arguments under KEY_EVENT_DATA. initView fills
 * in the avatar, name, gradient title, distances and time. The navigation and avatar buttons
 * ignore repeated taps within 800 ms. The host receives the sheet's top on every slide and a close
 * notice on destroy, after which both callbacks are cleared.
 */
package io.telnonor.lite.map.main

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.Checkable
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.map.main.listener.ITargetInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.mine.event.EventDetail
import io.telnonor.lite.modules.map.databinding.MapFragmentTargetEventInfoBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.TimeUtils

class TargetEventInfoFragment : BaseBindModalFragment<MapFragmentTargetEventInfoBinding>(),
	ITargetInfo {
	override var heightChangeCallback: ((Int) -> Unit)? = null
	override var closeCallback: (() -> Unit)? = null

	/**
	 * Resolved once on first access. It is null when there are no arguments or no event under the
	 * key.
	 */
	private val eventInfo by lazy {
		arguments?.getParcelable<EventDetail>(KEY_EVENT_DATA)
	}

	override fun getLayout(): Int {
		return io.telnonor.lite.modules.map.R.layout.map_fragment_target_event_info
	}

	override fun initView() {
		super.initView()
		initBgView()
		initEventInfo()
	}

	private fun initBgView() {
		bgView.setBackgroundColor(Color.TRANSPARENT)
		bgView.isClickable = false
	}

	private fun initEventInfo() {
		// With no event, the views keep their layout defaults.
		val eventItem = eventInfo ?: return
		binding.ivAvatar.setData(
			eventItem.user?.icon, eventItem.user?.name ?: "", 12f,
			eventItem.user?.start ?: false
		)
		binding.tvNickname.text = eventItem.user?.showUserName
		binding.ivGender.setImageResource(BusinessUtils.getGenderImg(eventItem.user?.sex))
		binding.tvContent.text = eventItem.title
		// The gradient spans exactly the measured title width, so the three colors run from the
		// first character to the last. CLAMP repeats the edge colors beyond that width.
		val textWidth = binding.tvContent.paint.measureText(eventItem.title)
		val linearGradient = LinearGradient(
			0F,
			0F,
			textWidth,
			0F,
			intArrayOf(
				Color.parseColor("#FFE500"),
				Color.parseColor("#FF2726"),
				Color.parseColor("#F302D0")
			),
			null,
			Shader.TileMode.CLAMP
		)
		binding.tvContent.paint.shader = linearGradient
		// Both distances need the cached position of the current user. If the manager or its cache
		// is null, the distance views are left as they are.
		UserLocationManager.get()?.mineCacheData?.let { mine ->
			setUserDistance(eventItem, mine)
			setEventDistance(eventItem, mine)
		}
		binding.tvTime.text = TimeUtils.formatEventTime(eventItem.startTime, eventItem.endTime)
	}

	private fun setEventDistance(
		item: EventDetail,
		mine: FriendLocationInfoResult
	) {
		val distance = LocationTools.getGreatCircleDistance(
			mine.longitude,
			mine.latitude,
			item.lon,
			item.lat
		)
		binding.tvLoc.text =
			"${item.address} ${MetersUnitUtils.getShowDistance(distance)}"
	}

	private fun setUserDistance(
		item: EventDetail,
		mine: FriendLocationInfoResult
	) {
		// The user distance is hidden when the event belongs to the current user, and is shown and
		// filled for anyone else.
		if (item.user?.userId == UserCenter.currUid) {
			if (binding.tvUserDistance.isVisible) {
				binding.tvUserDistance.visibility = View.GONE
			}
		} else {
			if (!binding.tvUserDistance.isVisible) {
				binding.tvUserDistance.visibility = View.VISIBLE
			}
			// A missing user location falls back to 0.0, 0.0, so the distance is measured to that
			// point.
			val distance = LocationTools.getGreatCircleDistance(
				mine.longitude,
				mine.latitude,
				item.user?.lon ?: 0.0,
				item.user?.lat ?: 0.0
			)
			binding.tvUserDistance.text = MetersUnitUtils.getShowDistance(distance)
		}
	}

	override fun initListener() {
		super.initListener()
		val ivNavi: View = binding.ivNavi
		ivNavi.forbidSimulateClick()
		ivNavi.setOnClickListener {
			// Ignore repeated clicks within 800 ms
			val currentTimeMillis = System.currentTimeMillis()
			// For example, a second tap 500 ms after the last accepted one is ignored, while one
			// at 900 ms passes. Checkable views skip the window.
			if (currentTimeMillis - ivNavi.lastClickTime > 800L || ivNavi is Checkable) {
				ivNavi.lastClickTime = currentTimeMillis
				// Closes this sheet, then opens navigation for the event id. Without an event,
				// only the close happens.
				finish()
				eventInfo?.let { event ->
					NavService.mapNav.openNavi(
						event.id,
						9,
						"from_show_place_map",
						"from_show_place_map"
					)
				}
			}
		}
		val ivAvatar: View = binding.ivAvatar
		ivAvatar.forbidSimulateClick()
		ivAvatar.setOnClickListener {
			val currentTimeMillis = System.currentTimeMillis()
			if (currentTimeMillis - ivAvatar.lastClickTime > 800L || ivAvatar is Checkable) {
				ivAvatar.lastClickTime = currentTimeMillis
				(requireActivity() as? AppCompatActivity)?.let {
					it.supportFragmentManager.let { fm ->
						UserInfoSheetFragment.show(fm, eventInfo?.user)
					}
				}
			}
		}
	}

	override val mBaseModalStyle: Int
		get() = 2

	override fun onBottomViewSlide(slideOffset: Float) {
		super.onBottomViewSlide(slideOffset)
		// Reports the sheet root's top, in pixels within its parent, at each slide step.
		heightChangeCallback?.invoke(mClSheetRootView.top)
	}

	override fun onDestroy() {
		super.onDestroy()
		// Fires the close callback once, then drops both callbacks.
		closeCallback?.invoke()
		closeCallback = null
		heightChangeCallback = null
	}

	companion object {

		private const val KEY_EVENT_DATA = "key_event_data"
		/**
		 * Returns the new instance so the caller can set its callbacks after navigating.
		 */
		fun open(fragment: BaseFragment, eventDetail: EventDetail): TargetEventInfoFragment {
			val f = TargetEventInfoFragment()
			fragment.navToFrag(f) {
				putParcelable(KEY_EVENT_DATA, eventDetail)
			}
			return f
		}
	}
}
