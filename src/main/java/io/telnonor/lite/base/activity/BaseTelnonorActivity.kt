package io.telnonor.lite.base.activity

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.telnonor.lite.animator.FullScreenAnimator
import io.cybezo.core.base.BaseActivity

/**
 * App 页面 Activity 的基类：给出 getLayout 时先设置内容视图（isBinding 为 true 时走 DataBinding），
 * 再执行 initView / initListener。
 */
open class BaseTelnonorActivity : BaseActivity() {

    @LayoutRes
    open fun getLayout(): Int = 0

    open fun isBinding(): Boolean = true

    /**
     * The full-screen layer that plays emoji send and receive effects over this activity; views
     * inside it reach the layer through here. Null where the activity has none.
     */
    open var mEmojiView: FullScreenAnimator? = null

    /**
     * Runs from BaseActivity.onCreate, so the content view is in place before subclasses look up
     * their views. A layout of 0 leaves setContentView to the subclass.
     */
    override fun initView() {
        val layout = getLayout()
        if (layout != 0) {
            if (isBinding()) {
                DataBindingUtil.setContentView<ViewDataBinding>(this, layout)
            } else {
                setContentView(layout)
            }
        }
        super.initView()
    }
}
