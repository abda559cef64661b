/*
 * Groups the UTRadioView descendants of a LinearLayout so that one is recorded as checked, by id
 * in mCheckedId, with -1 meaning none. When a child is added directly, the pass-through hierarchy
 * listener gives each UTRadioView inside it an id if needed and attaches the shared
 * CheckedStateTracker, which unchecks the previous selection and records the new one. addView runs
 * before that, adopting any UTRadioView already checked in the incoming subtree.
 * mProtectFromCheckedChange is raised whenever the group toggles views itself, so the tracker
 * ignores the callbacks this causes.
 */
package io.cybezo.utwidget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

class UTRadioGroup @JvmOverloads constructor(
    context: Context,
    var attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private var mOnCheckedChangeListener: OnCheckedChangeListener? = null
    /**
     * True while the group itself toggles views; CheckedStateTracker returns at once while it is
     * set.
     */
    private var mProtectFromCheckedChange = false
    private var mCheckedId = -1
    private val mChildOnCheckedChangeListener: CompoundButton.OnCheckedChangeListener
    private var mPassThroughListener: PassThroughHierarchyChangeListener? = null

    inner class CheckedStateTracker : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (mProtectFromCheckedChange) {
                return
            }
            // The flag is raised before unchecking the old view so the callback that uncheck
            // triggers returns early instead of reporting the old id to the listener ahead of the
            // new one.
            mProtectFromCheckedChange = true
            if (mCheckedId != -1) {
                setCheckedStateForView(mCheckedId, false)
            }
            mProtectFromCheckedChange = false
            // The selection is taken from the button's id; isChecked is not consulted.
            val id: Int = buttonView.id
            setCheckedId(id)
        }

    }

    inner class PassThroughHierarchyChangeListener : OnHierarchyChangeListener {
        var mOnHierarchyChangeListener: OnHierarchyChangeListener? = null

        override fun onChildViewAdded(parent: View, child: View) {
            // Only children added directly to this group are scanned; a UTRadioView later added
            // deeper inside one of them is not hooked by this listener.
            if (parent === this@UTRadioGroup) {
                val allUTRadioView: List<UTRadioView> = getAllUTRadioView(child)
                if (allUTRadioView.isNotEmpty()) {
                    for (utRadioView in allUTRadioView) {
                        // Ids are generated for unnamed radios because selection and findViewById
                        // work by id; existing ids are kept.
                        if(utRadioView.id == View.NO_ID) {
                            val id: Int = View.generateViewId()
                            utRadioView.setId(id)
                        }
                        utRadioView.setOnCheckedChangeListener(mChildOnCheckedChangeListener)
                    }
                }
            }
            // The caller's own listener, if any, hears about every addition after the group's
            // hooking has run.
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewAdded(parent, child)
            }
        }

        override fun onChildViewRemoved(parent: View, child: View) {
            if (parent === this@UTRadioGroup) {
                val allUTRadioView: List<UTRadioView> = getAllUTRadioView(child)
                if (allUTRadioView.isNotEmpty()) {
                    for (utRadioView in allUTRadioView) {
                        // Detaching the tracker stops a removed radio from changing this group's
                        // selection; mCheckedId is left as it was, even if it named the removed
                        // view.
                        utRadioView.setOnCheckedChangeListener(null)
                    }
                }
            }
            if (mOnHierarchyChangeListener != null) {
                mOnHierarchyChangeListener!!.onChildViewRemoved(parent, child)
            }
        }
    }

    init {
        mChildOnCheckedChangeListener = CheckedStateTracker()
        mPassThroughListener = PassThroughHierarchyChangeListener()
        // super is called because the override below only stores a caller's listener inside the
        // pass-through instead of installing it.
        super.setOnHierarchyChangeListener(mPassThroughListener)
    }

    override fun setOnHierarchyChangeListener(listener: OnHierarchyChangeListener?) {
        // Callers' listeners are wrapped rather than replacing the pass-through, so radio hooking
        // keeps working after this is called.
        mPassThroughListener?.mOnHierarchyChangeListener = listener
    }

    fun setCheckWithoutNotif(id: Int) {
        // Same steps as check, but under the protection flag and with mCheckedId set directly, so
        // neither the tracker nor the group listener reacts; passing -1 clears the selection.
        if (id != -1 && id == mCheckedId) {
            return
        }
        mProtectFromCheckedChange = true
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false)
        }
        if (id != -1) {
            setCheckedStateForView(id, true)
        }
        mCheckedId = id
        mProtectFromCheckedChange = false
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // This runs before super.addView, when the hierarchy listener has not yet hooked the new
        // radios and findViewById cannot reach them.
        val allUTRadioView: List<UTRadioView> = getAllUTRadioView(child)
        if (allUTRadioView.isNotEmpty()) {
            for (utRadioView in allUTRadioView) {
                val allRadioButton: List<RadioButton> = getAllRadioButton(utRadioView)
                // Only the first RadioButton found depth-first inside each UTRadioView decides
                // whether it counts as checked; when several are checked, the last one scanned
                // ends as mCheckedId.
                if (allRadioButton.isNotEmpty() && allRadioButton[0].isChecked) {
                    mProtectFromCheckedChange = true
                    if (mCheckedId != -1) {
                        setCheckedStateForView(mCheckedId, false)
                    }
                    mProtectFromCheckedChange = false
                    if (utRadioView.id == View.NO_ID) {
                        utRadioView.setId(View.generateViewId())
                    }
                    // setCheckedId notifies the group listener once for each checked radio found.
                    setCheckedId(utRadioView.id)
                }
            }
        }
        super.addView(child, index, params)
    }

    /**
     * Depth-first search; a RadioButton is returned without looking inside it, and any other
     * non-group view contributes nothing.
     */
    private fun getAllRadioButton(child: View): List<RadioButton> {
        val radioButtonList = mutableListOf<RadioButton>()
        if (child is RadioButton) {
            radioButtonList.add(child)
        } else if (child is ViewGroup) {
            val childCount = child.childCount
            for (i in 0 until childCount) {
                radioButtonList.addAll(getAllRadioButton(child.getChildAt(i)))
            }
        }
        return radioButtonList
    }

    /**
     * Same traversal for UTRadioView: a match is returned whole, so UTRadioViews nested inside
     * another UTRadioView are not collected.
     */
    private fun getAllUTRadioView(child: View): List<UTRadioView> {
        val UTRadioViews = mutableListOf<UTRadioView>()
        if (child is UTRadioView) {
            UTRadioViews.add(child)
        } else if (child is ViewGroup) {
            val childCount = child.childCount
            for (i in 0 until childCount) {
                UTRadioViews.addAll(getAllUTRadioView(child.getChildAt(i)))
            }
        }
        return UTRadioViews
    }

    // 添加一个check方法
    fun check(id: Int) {
        // don't even bother
        if (id != -1 && id == mCheckedId) {
            return
        }
        // The old selection is unchecked before the new one is checked; with id -1 only the
        // uncheck runs, which is how clearCheck empties the group.
        if (mCheckedId != -1) {
            setCheckedStateForView(mCheckedId, false)
        }
        if (id != -1) {
            setCheckedStateForView(id, true)
        }
        setCheckedId(id)
    }

    /**
     * Every change routed through here reaches the group listener, including clearing to -1.
     */
    private fun setCheckedId(id: Int) {
        mCheckedId = id
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener!!.onCheckedChanged(this, mCheckedId)
        }
    }

    private fun setCheckedStateForView(viewId: Int, checked: Boolean) {
        // findViewById searches this group's whole subtree; ids that are missing or belong to
        // other view types are ignored.
        val checkedView: View? = findViewById<View>(viewId)
        if (checkedView != null && checkedView is UTRadioView) {
            checkedView.isChecked = checked
        }
    }

    fun getCheckedRadioButtonId(): Int {
        return mCheckedId
    }

    fun clearCheck() {
        check(-1)
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(group: UTRadioGroup, checkedId: Int)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        mOnCheckedChangeListener = listener
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        // This is what gives XML children this class's params, which checkLayoutParams below then
        // requires.
        return LayoutParams(context, attrs)
    }

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is LayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        // Accessibility services see this group under its own class name rather than
        // LinearLayout's.
        event.className = "io.cybezo.utwidget.UTRadioGroup"
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.className = "io.cybezo.utwidget.UTRadioGroup"
    }

    /**
     * <p>This set of layout parameters defaults the width and the height of
     * the children to WRAP_CONTENT when they are not specified in the
     * XML file. Otherwise, this class uses the value read from the XML file.</p>
     */
    class LayoutParams : LinearLayout.LayoutParams {

        constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs)

        constructor(width: Int, height: Int) : super(width, height)

        constructor(width: Int, height: Int, initWeight: Float) : super(
            width,
            height, initWeight
        )

        constructor(p: ViewGroup.LayoutParams?) : super(p)

        constructor(source: ViewGroup.MarginLayoutParams?) : super(source)
        /**
         * Uses WRAP_CONTENT for width and height when they are not specified in the XML file.
         * Otherwise, this class use the value read from the XML file.
         *
         * @param a          the styled attributes set
         * @param widthAttr  the width attribute to fetch
         * @param heightAttr the height attribute to fetch
         */
        override fun setBaseAttributes(
            a: TypedArray,
            widthAttr: Int, heightAttr: Int
        ) {

            // getLayoutDimension accepts match_parent and wrap_content as well as sizes, returning
            // their negative constants for the former.
            width = if (a.hasValue(widthAttr)) {
                a.getLayoutDimension(widthAttr, "layout_width")
            } else {
                WRAP_CONTENT
            }
            height = if (a.hasValue(heightAttr)) {
                a.getLayoutDimension(heightAttr, "layout_height")
            } else {
                WRAP_CONTENT
            }
        }
    }

}
