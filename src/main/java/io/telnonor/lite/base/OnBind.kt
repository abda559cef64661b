package io.telnonor.lite.base

/**
 * adapter 的 item 绑定事件，在 DataBinding 变量设置之后调用
 */
interface OnBind<T, BD> {
    fun onBind(itemBinding: BD, data: T)
}
