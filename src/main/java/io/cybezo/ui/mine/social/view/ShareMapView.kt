/*
 * Hosts one share card inside a full-screen FrameLayout and forwards the card operations to it.
 * setData builds the child, rounds its corners and adds it. The ICardView methods then look up the
 * first child and call through only when that child implements ICardView, so otherwise nothing
 * happens and no callback runs. onDestroy passes destruction on to the stored child when it is a
 * BaseView.
 */
package io.cybezo.ui.mine.social.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter

@SuppressLint("ViewConstructor")
class ShareMapView(context: Context, val fragmentManager: FragmentManager) : BaseView(context), ICardView {

    init {
        // Both -1 values are MATCH_PARENT, so the view fills its FrameLayout parent.
        this@ShareMapView.layoutParams = FrameLayout.LayoutParams(-1, -1)
        initUI()
    }

    private val userCenter by lazy {
        UserCenter.getInstance(context).currUser
    }
    private val log = CTLog("ShareMapView-> ")

    private var childView: FrameLayout? = null

    companion object {
        const val TYPE_MAIN = "type_main"
        const val TYPE_PERSONAL_WORLD = "type_personal_world"

        const val MAIN_SIZE = 3
    }

    private fun initUI() {

    }

    override fun init(index: Int, data: CardData) {

    }

    fun setData(data: CardData, position: Int) {
        // Every card type reaches the else branch of getView, so the child is a new empty
        // FrameLayout; the tag joins the card type with the position.
        val child = getView(data, position).apply {
            id = View.generateViewId()
            tag = data.cardType + position
            setRoundRect(getDp(12F))
        }
        // Kept so onDestroy can reach the child, while the forwarding methods read child 0
        // instead.
        childView = child
        this@ShareMapView.addView(child, FrameLayout.LayoutParams(-1, -1))
    }

    private fun getView(data: CardData, index: Int): FrameLayout {
        return when (data.cardType) {
            else -> FrameLayout(context)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    override fun onDestroy() {
        this.childView?.let {
            if (it is BaseView) {
                it.onDestroy()
            }
        }
    }

    override fun updateQRCode(content: String?) {
        // Same pattern as the other overrides: when the first child is not an ICardView, the call
        // is dropped silently.
        val v = getChildAt(0)
        if (v is ICardView) {
            v.updateQRCode(content)
        }
    }

    override fun getSnapshotBitmap(block: (Bitmap) -> Unit) {
        val v = getChildAt(0)
        if (v is ICardView) {
            v.getSnapshotBitmap(block)
        }
    }

    override fun getMapBitmap(block: (Bitmap, LifeFootstepMsgBean) -> Unit) {
        val v = getChildAt(0)
        if (v is ICardView) {
            v.getMapBitmap(block)
        }
    }

    override fun mapTouchDown(block: () -> Unit) {
        val v = getChildAt(0)
        if (v is ICardView) {
            v.mapTouchDown(block)
        }
    }

}
