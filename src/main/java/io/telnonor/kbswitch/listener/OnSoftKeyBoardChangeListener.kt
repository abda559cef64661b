package io.telnonor.kbswitch.listener

/**
 * 键盘监听
 *
 */
interface OnSoftKeyBoardChangeListener {
    /**
     * 键盘高度改变
     * @param height 键盘高度
     */
    fun onSoftKeyBoardChange(height: Int)

    /**
     * 键盘显示
     * @param height 键盘高度
     */
    fun onKeyBoardShow(height: Int)

    /**
     * 键盘隐藏
     */
    fun onKeyBoardHide()
}
