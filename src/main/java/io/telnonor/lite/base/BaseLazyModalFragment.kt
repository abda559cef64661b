/*
 * Defers building a modal's content binding until its open animation has finished. The modal first
 * shows a fixed container layout. Once openAnimFinish runs, the container is bound to the sheet
 * view, and the subclass's VB is inflated by reflection from the generic type argument. Subclasses
 * should not read binding before that callback.
 */
package io.telnonor.lite.base

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import io.telnonor.lite.modules.common.databinding.FragmentBaseLazyModalBinding
import io.cybezo.core.log.CTLog
import java.lang.reflect.ParameterizedType

/**
 *  description :ModalFragment 延迟加载的设计。当应用需要这种延迟加载机制的时候，就继承这个拓展类
 */
open class BaseLazyModalFragment<VB : ViewDataBinding> : BaseModalFragment() {
    /**
     * Stays uninitialized, and throws on read, if the generic type can't be resolved or inflate
     * fails.
     */
    lateinit var binding: VB
    private lateinit var lazyBinding: FragmentBaseLazyModalBinding

    override fun getLayout(): Int {
        return io.telnonor.lite.modules.common.R.layout.fragment_base_lazy_modal
    }

    override fun initView() {
        super.initView()
    }

    private fun initBinding() {
        lazyBinding =
            DataBindingUtil.bind<ViewDataBinding>(mBottomSheetView)!! as FragmentBaseLazyModalBinding
        // 通过泛型参数反射调用 VB.inflate(LayoutInflater)
        val superclass = this.javaClass.genericSuperclass
        if (superclass is ParameterizedType) {
            val aClass = superclass.actualTypeArguments[0] as Class<*>
            try {
                val method = aClass.getMethod("inflate", LayoutInflater::class.java)
                binding = method.invoke(aClass, layoutInflater) as VB
            } catch (e: Exception) {
                e.printStackTrace()
                CTLog.e(" BaseLazyModalFragment ${e.message} ")
            }
        }
    }

    override fun openAnimFinish() {
        super.openAnimFinish()
        initBinding()
    }
}
