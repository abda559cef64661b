/*
 * Receives the end result of a permission flow; onFault defaults to doing nothing.
 */
package io.telnonor.lite.permission

interface PermissionCallBack {
    /**
     * 所有的权限都获取完毕
     */
    fun onComplete()

    /**
     * 权限获取过程被中断
     */
    fun onFault() {}
}
