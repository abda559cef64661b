/*
 * Provides an abstract AppCompat dialog that builds its content from whatever getLayout returns
 * and follows an optional host lifecycle. The constructor registers the dialog as an observer.
 * onCreate sets the content and then calls initUI. onStateChanged forwards pause, resume and
 * destroy events to the open hooks, and dismisses the dialog on destroy. Subclasses supply the
 * layout and the UI setup, and may override the hooks.
 */
package io.cybezo.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.sinkmodule.R

abstract class BaseDialog(context: Context, lifecycleOwner: LifecycleOwner?, theme: Int = R.style.Theme_AppCompat_Dialog)
    : AppCompatDialog(context, theme)
    , LifecycleEventObserver {

    init {
        // With a null owner no observer is registered, so the hooks never run and the dialog is
        // not dismissed automatically.
        lifecycleOwner?.apply {
            lifecycle.addObserver(this@BaseDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An Int is used as a layout resource id and a View is set as it is. Null or any other
        // type throws, so subclasses must return one of these two.
        when (val layout = getLayout()) {
            is Int -> {
                setContentView(layout)
            }
            is View -> {
                setContentView(layout)
            }
            else -> {
                throw RuntimeException("布局文件错误")
            }
        }
        // Runs after setContentView so that subclasses can look up views in the content.
        initUI()
    }

    /**
     * 跟随宿主生命周期,宿主销毁时移除监听并关闭弹窗
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The subclass hook runs first. The observer is then removed so no later event reaches
            // this dialog, and the dialog is dismissed last.
            onDestroy()
            source.lifecycle.removeObserver(this)
            dismiss()
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            onPause()
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume()
        }
    }

    /**
     * @return 布局文件的 id 或者 View 对象
     */
    abstract fun getLayout(): Any?

    /**
     * 初始化 UI
     */
    abstract fun initUI()

    open fun onDestroy() {}
    open fun onPause() {}
    open fun onResume() {}
}
