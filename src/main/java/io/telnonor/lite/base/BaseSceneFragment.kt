package io.telnonor.lite.base

/**
 * 半身页/全屏页 场景类型
 */
abstract class BaseSceneFragment : BaseLayoutFragment() {

    open var sceneType: SceneType = SceneType.FullScreen


    /**
     * type is not kept as a property. The ordinal (0 to 4) matches the listed number.
     */
    enum class SceneType(type: Int) {
        /** 全屏 */
        FullScreen(0),

        /** 全屏动画 */
        FullScreenAnimate(1),

        /**
         * 非全屏 占比 100 动画
         **/
        NotFullScreenPercentage100Animate(2),

        /**
         * 非全屏 彩虹背景
         */
        NotFullScreenRainbow(3),
        /**
         * 非全屏 非彩虹背景
         */
        NotFullScreen(4)
    }
}
