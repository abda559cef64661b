/*
 * Switches the look of registered map views between two skins as the map zoom crosses a threshold.
 * One manager exists per map type, created on first get. addView stores a SkinInfo, or a list of
 * them, in the view's skin tag, and addCustomerView stores an IMapUISkin callback there instead.
 * changeZoom maps the zoom to a mode, and on a mode change every registered view is restyled from
 * its tag. Views keep their current look until the mode actually changes, and clear resets the
 * mode so the next changeZoom restyles all views again.
 */
package io.telnonor.lite.map.main.manager

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.sinkmodule.R
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getColor

class MapUISkinManager private constructor() {
    companion object {
        /**
         * Entries are never removed, so a manager keeps its registered views until clear or
         * removeView is called.
         */
        private val managerMap = HashMap<Int, MapUISkinManager>()
        fun get(mapType: Int): MapUISkinManager {
            var manager = managerMap[mapType]
            if (manager == null) {
                manager = MapUISkinManager()
                managerMap[mapType] = manager
            }
            return manager
        }

        const val MODE_NOT_SET = 0
        const val MODE_MERCATOR = 1
        const val MODE_GLOBAL = 2

        /**
         * A zoom strictly above this selects MODE_MERCATOR; e.g. 3.0 gives MERCATOR, while 2.2
         * itself and 1.0 give GLOBAL.
         */
        private const val DIVIDE_ZOOM = 2.2F
        const val CHANGE_TYPE_TEXT_COLOR = 1
        const val CHANGE_TYPE_SRC = 2
        const val CHANGE_TYPE_BACKGROUND = 3
    }

    private var currMode = MODE_NOT_SET
    private val mapUIViewList = ArrayList<View>()
    private val customerMapUIViewList = ArrayList<View>()

    fun changeZoom(zoom: Float) {
        changeMode(
            if (zoom > DIVIDE_ZOOM) {
                MODE_MERCATOR
            } else {
                MODE_GLOBAL
            }
        )
    }

    private fun changeMode(mode: Int) {
        // Skipping an unchanged mode makes repeated zoom events cheap, but views added after a
        // mode is set are not restyled until the mode flips or clear resets it.
        if (currMode == mode) {
            return
        }
        currMode = mode
        mapUIViewList.forEach {
            changeView(it, mode)
        }
        customerMapUIViewList.forEach {
            changeView(it, mode)
        }
    }

    private fun changeView(
        view: View,
        mode: Int,
    ) {
        // The tag may hold one SkinInfo, a list of SkinInfo from addView with hasMoreAttr, or an
        // IMapUISkin from addCustomerView; views with no tag or any other tag are left alone.
        val tag = view.getTag(R.id.tag_skin_info)
        if (tag == null) {
            return
        }
        if (tag is SkinInfo) {
            changeByType(
                tag,
                view,
                mode
            )
        } else if (tag is ArrayList<*>) {
            // Non-SkinInfo entries in the list are skipped, and each SkinInfo is applied in list
            // order.
            tag.forEach {
                if (it is SkinInfo) {
                    changeByType(
                        it,
                        view,
                        mode
                    )
                }
            }
        } else if (tag is IMapUISkin) {
            tag.change(
                view,
                mode
            )
        }
    }

    private fun changeByType(
        info: SkinInfo,
        view: View,
        mode: Int,
    ) {
        // Unknown change types are ignored.
        when (info.changeType) {
            CHANGE_TYPE_TEXT_COLOR -> {
                changeTextColor(
                    view,
                    info,
                    mode
                )
            }
            CHANGE_TYPE_SRC -> {
                changeSrc(
                    view,
                    info,
                    mode
                )
            }
            CHANGE_TYPE_BACKGROUND -> {
                changeBackground(
                    view,
                    info,
                    mode
                )
            }
        }
    }

    private fun changeTextColor(
        view: View,
        info: SkinInfo,
        mode: Int,
    ) {
        val colorId = info.getShowResIdByMode(mode)
        // Only TextView and UTButton (through its inner textView) are handled; for any other view
        // the colour id is read but not applied.
        if (view is TextView) {
            view.setTextColor(view.getColor(
                colorId
            ))
        } else if (view is UTButton) {
            view.textView.setTextColor(view.getColor(
                colorId
            ))
        }
    }

    private fun changeSrc(
        view: View,
        info: SkinInfo,
        mode: Int,
    ) {
        val resId = info.getShowResIdByMode(mode)
        // Views that are not ImageView are ignored for source changes.
        if (view is ImageView) {
            view.setImageResource(resId)
        }
    }

    private fun changeBackground(
        view: View,
        info: SkinInfo,
        mode: Int,
    ) {
        val resId = info.getShowResIdByMode(mode)
        // Works for any View, since the background is set on the view itself.
        view.setBackgroundResource(resId)
    }

    /**
     * [changeType]:替换类型，比如[CHANGE_TYPE_TEXT_COLOR]
     * [originalResId]:原始样式ID
     * [changedResId]:转化后样式ID
     */
    fun addView(
        view: View,
        changeType: Int,
        originalResId: Int,
        changedResId: Int,
        hasMoreAttr: Boolean = false,
    ) {
        // Merges into a list only when the view already holds a single SkinInfo and hasMoreAttr is
        // set, e.g. text colour and then background on one button. Otherwise the new info replaces
        // the tag, including an existing list or callback.
        val info = SkinInfo(
            changeType,
            originalResId,
            changedResId
        )
        val oldTag = view.getTag(R.id.tag_skin_info)
        var moreAttrSet = false
        if (oldTag is SkinInfo) {
            if (hasMoreAttr) {
                val arrayList = arrayListOf(
                    oldTag,
                    info
                )
                view.setTag(
                    R.id.tag_skin_info,
                    arrayList
                )
                moreAttrSet = true
            } else {
                view.setTag(
                    R.id.tag_skin_info,
                    info
                )
            }
        } else {
            view.setTag(
                R.id.tag_skin_info,
                info
            )
        }

        if (hasMoreAttr) {
            view.setTag(
                R.id.tag_has_more_attr,
                true
            )
        }
        // Only the merge case checks whether the view is already listed; every other call appends
        // the view.
        val index = if (moreAttrSet) {
            mapUIViewList.indexOfFirst { it == view }
        } else {
            -1
        }
        if (index == -1) {
            mapUIViewList.add(view)
        }
    }

    fun addCustomerView(
        view: View,
        callback: IMapUISkin,
    ) {
        view.setTag(
            R.id.tag_skin_info,
            callback
        )
        // Customer views are restyled after the standard ones on each mode change.
        customerMapUIViewList.add(view)
    }

    fun removeView(view: View) {
        // Walks backwards and stops at the first match, so only the last occurrence is dropped and
        // its skin tag cleared; customer views are not searched.
        for (i in mapUIViewList.size - 1 downTo 0) {
            val temp = mapUIViewList[i]
            if (temp == view) {
                temp.setTag(
                    R.id.tag_skin_info,
                    null
                )
                mapUIViewList.remove(temp)
                break
            }
        }
    }

    /**
     * Only customer views have their tag cleared here. Resetting currMode to MODE_NOT_SET makes
     * the next changeZoom apply a mode to whatever views are registered by then.
     */
    fun clear() {
        mapUIViewList.clear()
        customerMapUIViewList.forEach {
            it.setTag(
                R.id.tag_skin_info,
                null
            )
        }
        customerMapUIViewList.clear()
        currMode = MODE_NOT_SET
    }

    fun changeView(imageView: AppCompatImageView, textView: UTTextView) {
        // Any mode other than MODE_MERCATOR, including MODE_NOT_SET, picks the second colour.
        val color = if (currMode == MODE_MERCATOR) "#000000" else "#ffffff"
        imageView.imageTintList = ColorStateList.valueOf(Color.parseColor(color))
        textView.setTextColor(Color.parseColor(color))
    }

    /**
     * Lets a view do its own restyling; it receives the new mode.
     */
    interface IMapUISkin {
        fun change(view: View, mode: Int)
    }

    class SkinInfo(
        val changeType: Int,
        private val originalResId: Int,
        private val changedResId: Int,
    ) {
        /**
         * MODE_MERCATOR returns the original resource; MODE_GLOBAL and MODE_NOT_SET return the
         * changed one.
         */
        fun getShowResIdByMode(mode: Int): Int {
            return if (mode == MODE_MERCATOR) {
                originalResId
            } else {
                changedResId
            }
        }
    }
}
