package io.cybezo.data

/**
 * Nothing here keeps adsFinishedCount at or below adsRequiredCount.
 */
data class TreasureHuntCardAD(
    val adsRequiredCount: Int,  //最大广告次数
    val adsFinishedCount: Int,  //已看广告次数
    val adsUserCardNum: Int,
    val watchAdSwitch: Int,  //是否展示Watch Ad CTA,0=关闭,1=开启
    val adsResetTime: Long,  //广告次数重置时间
)
