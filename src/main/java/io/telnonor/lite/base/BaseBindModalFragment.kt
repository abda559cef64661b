/*
 * Binds the bottom sheet view to a VB data binding after the base views are initialised.
 */
package io.telnonor.lite.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseBindModalFragment<VB : ViewDataBinding> : BaseModalFragment() {
    lateinit var binding: VB
    override fun initView() {
        super.initView()
        binding = DataBindingUtil.bind<VB>(mBottomSheetView)!!
    }
}
