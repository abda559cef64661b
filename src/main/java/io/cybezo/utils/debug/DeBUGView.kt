/*
 * A debug overlay panel built on BaseBonusView. After initView, it adds a column of three labels:
 * a hint, a toggle for a fragment list, and a close button. The close button removes the panel
 * from the top activity's decor view. The toggle creates or discards a RecyclerView below the
 * labels, which a lazily built adapter fills with the top activity's fragments. The nullable
 * fragments field decides which branch the toggle runs, and update can refill the adapter at any
 * time.
 */
package io.cybezo.utils.debug

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import io.telnonor.lite.base.BaseBindAdapter
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ItemDebugFragmentListLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.ui.bonus.view.BaseBonusView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getColor

class DeBUGView : BaseBonusView {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyle: Int) : super(context, attributeSet, defStyle) {
        // Both shorter constructors delegate here, so every construction path gets this
        // background.
        setBackgroundColor(getColor(R.color.light_60))
    }

    override val isSingleClick = false

    override fun initView() {
        super.initView()
        // Queued with post, so the labels are built on a later main-thread pass, after initView
        // has returned.
        post {
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
            val text1 = UTTextView(context).apply {
                text = "bate以下会显示｜按住拖动"
            }
            layout.addView(text1)
            val text2 = UTTextView(context).apply {
                text = "点击查看/隐藏fragment栈"
                // 绑定一个单击事件监听器
                forbidSimulateClick()
                setOnClickListener {
                    // ignore repeated clicks within 800 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    // Debounce kept per view through lastClickTime. If the last accepted click was
                    // at 1000 ms, a click at 1700 is ignored (700 ≤ 800) and one at 1801 runs.
                    // Checkable views always pass.
                    if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                        it.lastClickTime = currentTimeMillis
                        updateFragments()
                    }
                }
            }
            layout.addView(text2)
            val text3 = UTTextView(context).apply {
                text = "关闭"
                // 绑定一个单击事件监听器
                forbidSimulateClick()
                setOnClickListener {
                    // ignore repeated clicks within 800 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                        it.lastClickTime = currentTimeMillis
                        // The top activity must be a non-null FragmentActivity, or this cast
                        // throws.
                        val topActivity = ActivityUtils.getTopActivity() as FragmentActivity
                        val decorView = topActivity.window.decorView as ViewGroup
                        // Detaches only if the panel was added directly to that decor view.
                        // Otherwise nothing is removed.
                        decorView.removeView(this@DeBUGView)
                    }
                }
            }
            layout.addView(text3)
            // A 200×70 dp box. The fragment list is later placed with a 70 dp top margin so it
            // sits just below it.
            addView(
                layout,
                FrameLayout.LayoutParams(200.getDp(), 70.getDp())
            )
        }
    }

    /**
     * Null means the list is hidden and non-null means it is shown. Only updateFragments switches
     * between the two.
     */
    private var fragments: RecyclerView? = null

    /**
     * Built once and kept across hide and show, so update can fill it even while no RecyclerView
     * is attached.
     */
    private val adapter by lazy {
        BaseBindAdapter<Fragment, ItemDebugFragmentListLayoutBinding>(
            R.layout.item_debug_fragment_list_layout,
            arrayListOf()
        ).apply {
            onBind { itemBinding, data ->
                itemBinding.titleView.text = data::class.java.name
                itemBinding.root.let {
                    it.forbidSimulateClick()
                    it.setOnClickListener { _ ->
                        // ignore repeated clicks within 800 ms
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - it.lastClickTime > 800L || it is Checkable) {
                            it.lastClickTime = currentTimeMillis
                            ToastUtils.showShort(itemBinding.titleView.text)
                        }
                    }
                }
            }
        }
    }

    fun updateFragments() {
        // Acts as a toggle. The first call shows the list, and the next call removes it.
        if (fragments == null) {
            fragments = RecyclerView(context)
            val layoutPrams = FrameLayout.LayoutParams(200.getDp(), 200.getDp()).apply {
                topMargin = 70.getDp()
            }
            addView(fragments, layoutPrams)
            fragments!!.let {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(context)
            }
            val topActivity = ActivityUtils.getTopActivity() as FragmentActivity
            // This local shadows the field. It is a snapshot taken when the list opens and is not
            // refreshed until the next toggle or update call.
            val fragments = topActivity.supportFragmentManager.fragments
            adapter.setList(fragments)
        } else {
            // The RecyclerView is discarded, and the next toggle builds a fresh one that reuses
            // the same adapter.
            removeView(fragments)
            fragments = null
        }
    }

    fun update(fragments: List<Fragment>) {
        // Replaces the adapter's contents whether or not the list is currently shown.
        adapter.setList(fragments)
    }

}
