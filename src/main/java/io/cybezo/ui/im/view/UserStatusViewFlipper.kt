/*
 * A ViewFlipper that rotates status views every 5000 ms using the a_in and a_out animations.
 * setViews appends views and routes each click to onItemClickListener. A hierarchy listener calls
 * updateFlipping on every add or remove, so cycling runs only while there is more than one child.
 */
package io.cybezo.ui.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewFlipper
import io.telnonor.lite.sinkmodule.R

class UserStatusViewFlipper : ViewFlipper {
    private var interval = 5000
    private var content: Context? = null
    var onItemClickListener: OnItemClickListener? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        this.content = context
        flipInterval = interval
        setInAnimation(context, R.anim.a_in)
        setOutAnimation(context, R.anim.a_out)

        //这里是监听对ViewFlipper中子View的添加和移除, 便于开始和暂停循环滚动
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                updateFlipping()
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                updateFlipping()
            }
        })
    }

    /**
     * A null or empty list changes nothing; otherwise the views are appended after any existing
     * children.
     */
    fun setViews(views: List<View>?) {
        if (views == null || views.isEmpty()) {
            return
        }

        for (i in views.indices) {
            views[i].setOnClickListener {
                onItemClickListener?.onItemClick(views[i])
            }

            addView(views[i])
        }
    }

    private fun updateFlipping() {
        // For example, one child stops flipping, while two or more start it if it is not already
        // running.
        if (childCount > 1) {
            if (!isFlipping) {
                startFlipping()
            }
        } else {
            if (isFlipping) {
                stopFlipping()
            }
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View)
    }
}
