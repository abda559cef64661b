package io.telnonor.lite.map

/**
 * The gesture switches returned by IMap.uiSettings(). setAllGesturesEnabled covers every gesture
 * at once.
 */
interface IMapSetting  {
    /**
     * '
     * 设置手势是否可用
     *
     * @param enable 是否可用
     */
     fun setAllGesturesEnabled(enable: Boolean)

    /**
     * '
     * 设置地图俯仰角手势是否可用
     *
     * @param enable 是否可用
     */
     fun setTiltGesturesEnabled(enable: Boolean)

    /**
     * '
     * 设置地图旋转角手势是否可用
     *
     * @param enable 是否可用
     */
     fun setRotateGesturesEnabled(enable: Boolean)
}
