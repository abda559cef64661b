/*
 * Builder-style holder whose instances come only from create; setLayout stores a layout id and
 * returns the same instance for chaining.
 */
package io.cybezo.ui.test

import android.widget.FrameLayout

class ModalEditInputManage private constructor(private val rootView: FrameLayout) {

    /**
     * Stays -1 until setLayout is called.
     */
    private var layoutId: Int = -1

    fun setLayout(layoutId: Int): ModalEditInputManage {

        this.layoutId = layoutId
        return this
    }


    companion object {

        fun create(rootView: FrameLayout): ModalEditInputManage {
            return ModalEditInputManage(rootView)
        }

    }


}
