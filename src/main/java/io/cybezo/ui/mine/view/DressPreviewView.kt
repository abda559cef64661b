/*
 * Previews the user's own map marker over a static map image. The marker view comes from a
 * MapInterface implementation loaded through ServiceLoader. It is filled from the current user
 * with fixed sample values and redrawn whenever the effect id changes. Inflation and the first
 * marker build run in init, so the lateinit views are set before any public setter can be called.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView

import io.telnonor.lite.di.MapInterface
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.MarkerDataNew
import io.telnonor.lite.sinkmodule.R
import io.cybezo.core.user.UserCenter

import java.util.ServiceLoader

//我的预览页
class DressPreviewView : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private lateinit var imgMap: AppCompatImageView
    private lateinit var border: CardView
    private lateinit var mineMarker: FrameLayout

    private var mineData: FriendLocationInfoResult? = null
    private var markerData: MarkerDataNew? = null

    /**
     * Lazy, so the implementation is loaded on first use in initView; iterator().next() throws
     * NoSuchElementException when none is registered.
     */
    private val mapInterface: MapInterface by lazy {
        ServiceLoader.load(MapInterface::class.java).iterator().next()
    }

    init {
        initView()
    }

    private fun initView() {
        // Inflates into this FrameLayout and attaches to it, so the returned view is this layout
        // itself.
        val view = LayoutInflater.from(context).inflate(R.layout.view_dress_preview, this)
        imgMap = view.findViewById(R.id.imgMap)
        border = view.findViewById(R.id.border)
        mineMarker = view.findViewById(R.id.mine_marker)
        mineMarker.addView(mapInterface.getDressMineMarker(context))
        buildMarker()
    }

    /**
     * With no current user, markerData stays null, and setEffectId then does nothing.
     */
    private fun buildMarker() {
        val user = UserCenter.getInstance(context).currUser
        user?.let {
            this.mineData = FriendLocationInfoResult(
                nickname = it.profile.nickname,
                avatar = it.profile.imgData?.avatar ?: "",
                battery = 80,
                speed = 15.555555555555555,
                direction = 270L,
                relationStatus = 1
            )
            this.markerData = MarkerDataNew(it.id, 1, mineData!!)
            //决定好了位置，然后开始绘制Marker
            mapInterface.dressMineMarkerUpdate(this.markerData!!)
        }
    }

    fun setBorderColor(color: Int) {
        border.setCardBackgroundColor(color)
    }

    /**
     * Changes moveEffectId on the existing FriendLocationInfoResult in place, then passes the same
     * marker data back so the interface redraws it.
     */
    fun setEffectId(effectId: Int) {
        (markerData?.data as? FriendLocationInfoResult)?.let {
            it.moveEffectId = effectId
            markerData?.let {
                mapInterface.dressMineMarkerUpdate(it)
            }
        }
    }

    fun setMap(res: Int) {
        imgMap.setImageResource(res)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // TODO 需要移除地图View
    }
}
