package io.cybezo.ui.im

/**
 * Names of the IM screens, passed on as the "from" of the screens they open.
 */
object RouteConst {
    object Im {
        const val IM_CHAT_FRAGMENT = "im_chat_fragment"
    }
}
