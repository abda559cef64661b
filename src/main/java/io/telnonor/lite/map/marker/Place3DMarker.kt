package io.telnonor.lite.map.marker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url

/**
 * Marker for a 3D place (a home, a school): its big icon with the name under it. Zoomed in it
 * offers the place's actions: on my own place settings, route, share and fence; on someone
 * else's home a visit and the route; on a school planet the school's members.
 */
class Place3DMarker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseMarkerNew(context, attrs, 0) {

    private lateinit var content: LinearLayout
    private lateinit var iconIv: ImageView
    private lateinit var nameTv: TextView
    private lateinit var actionLayout: LinearLayout
    private lateinit var smallIv: ImageView
    private lateinit var views: Array<View>

    override fun loadContentView() {
        content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        iconIv = ImageView(context)
        nameTv = TextView(context).apply {
            textSize = 12f
            setTextColor(Color.BLACK)
            setPadding(8.dp, 2.dp, 8.dp, 2.dp)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 8f.dp
            }
        }
        actionLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
        }
        content.addView(actionLayout)
        content.addView(iconIv, LinearLayout.LayoutParams(72.dp, 72.dp))
        content.addView(nameTv)
        addView(content, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        smallIv = ImageView(context)
        addView(smallIv, LayoutParams(12.dp, 12.dp))
        views = arrayOf(content)
        iconIv.forbidSimulateClick()
        iconIv.singleClick {
            onMarkerClick(ViewMarkerClickType.CLICK_TYPE_PLACE_3D)
        }
    }

    override fun updateUI(markerData: MarkerDataNew) {
        val place = markerData.placeData ?: return
        iconIv.url(place.icon)
        smallIv.url(place.icon, isCircle = true)
        nameTv.text = if (place.name != null) PlaceUtil.getNameByLanguage(place.name) else place.userPathName.orEmpty()
        actionLayout.removeAllViews()
        val actions = when {
            place.userId == UserCenter.currUid -> listOf(
                ViewMarkerClickType.CLICK_TYPE_PLACE_3D_SETTING to "common_setting",
                ViewMarkerClickType.CLICK_TYPE_PLACE_3D_ROUTE to "map_route",
                ViewMarkerClickType.CLICK_TYPE_PLACE_3D_SHARE to "common_share",
                ViewMarkerClickType.CLICK_TYPE_PLACE_3D_FENCE to "map_fence"
            )
            markerData.isSchoolPlanet -> listOf(
                ViewMarkerClickType.CLICK_TYPE_PLACE_3D_SCHOOL_MEMBER to "planet_member",
                ViewMarkerClickType.CLICK_TYPE_PLACE_3D_ROUTE to "map_route"
            )
            else -> listOf(
                ViewMarkerClickType.CLICK_TYPE_PLACE_3D_FRIEND_HOME to "map_visit_home",
                ViewMarkerClickType.CLICK_TYPE_PLACE_3D_ROUTE to "map_route"
            )
        }
        for ((type, key) in actions) {
            val button = TextView(context).apply {
                text = i18n(key)
                textSize = 11f
                setTextColor(Color.BLACK)
                setPadding(8.dp, 4.dp, 8.dp, 4.dp)
                background = GradientDrawable().apply {
                    setColor(Color.WHITE)
                    cornerRadius = 12f.dp
                }
                forbidSimulateClick()
                singleClick { onMarkerClick(type) }
            }
            actionLayout.addView(button, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = 4.dp
                marginEnd = 4.dp
            })
        }
    }

    override fun visibleUI() {
        super.visibleUI()
        applyVisible(smallIv, isSmall())
        applyVisible(content, !isSmall())
        // The actions show only on the zoomed-in place.
        applyVisible(actionLayout, isZoomIn())
        applyVisible(nameTv, !isSmall())
    }

    override fun getSmallView(): View = smallIv

    override fun getVisibleChangeViews(): Array<View> = views
}

// Changes the visibility only when it differs from the wanted state
private fun applyVisible(view: View, visible: Boolean) {
    if (visible != (view.visibility == View.VISIBLE)) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
