package io.telnonor.lite.map.fence.listener

interface FenceSwitchListener {

    /**
     * A fence switch in the list was turned on or off.
     */
    fun onSwitch(viewId: Int, type: Int, enabled: Boolean)
}
