package io.cybezo.core.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.cybezo.core.log.CTLog
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.toast
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * 所有页面 fragment 的基类
 */
open class BaseFragment : Fragment(), CoroutineScope {

    /**
     * 打开本页的来源，导航时从上一页带入 arguments 的 autoFrom
     */
    var autoFrom: String? = null

    /**
     * 回传结果用的 key，NavManager 导航时按打开它的 fragment 生成
     */
    var resultKey: String = DEFAULT_RESULT_KEY

    /**
     * Coroutines follow the fragment lifecycle; uncaught exceptions from launched jobs are logged.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext + errHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            if (it.containsKey(AUTO_FROM)) {
                autoFrom = it.getString(AUTO_FROM)
            }
            injectParams(it)
        }
    }

    /**
     * A plain toast of [text].
     */
    fun showToast(text: String) {
        text.toast()
    }

    /**
     * 本页即将被新页面盖住（新页面入栈前调用）
     */
    open fun onBackStack() {
    }

    /**
     * 所在父页面的底部弹层滑动时调用，slideOffset 0 为收起、1 为完全展开
     */
    open fun onParentBottomViewSlide(slideOffset: Float) {
    }

    /**
     * Fills the fields marked with Param from the arguments stored under their names; keys that
     * are absent leave the field as it is. A link's parameters come as text: they are read as the
     * field's number or boolean type.
     */
    private fun injectParams(args: Bundle) {
        var clazz: Class<*>? = javaClass
        while (clazz != null && clazz != BaseFragment::class.java) {
            for (field in clazz.declaredFields) {
                val name = field.getAnnotation(Param::class.java)?.name ?: continue
                if (!args.containsKey(name)) {
                    continue
                }
                @Suppress("DEPRECATION")
                val arg = args.get(name) ?: continue
                val value = if (arg !is String) arg else when (field.type) {
                    java.lang.Long.TYPE, java.lang.Long::class.java -> arg.toLongOrNull()
                    Integer.TYPE, Integer::class.java -> arg.toIntOrNull()
                    java.lang.Double.TYPE, java.lang.Double::class.java -> arg.toDoubleOrNull()
                    java.lang.Boolean.TYPE, java.lang.Boolean::class.java -> arg.toBooleanStrictOrNull()
                    else -> arg
                } ?: continue
                try {
                    field.isAccessible = true
                    field.set(this, value)
                } catch (e: Exception) {
                    CTLog.e("BaseFragment", "param $name of ${clazz.name}: ${e.message}")
                }
            }
            clazz = clazz.superclass
        }
    }

    private val errHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        CTLog.e("defaultErrHandler", exception.toString(), exception)
    }

    companion object {
        private const val DEFAULT_RESULT_KEY = "data"
        private const val AUTO_FROM = "autoFrom"
    }
}
