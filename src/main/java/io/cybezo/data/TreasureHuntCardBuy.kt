/*
 * Bundles product info, card count, first-purchase settings and tag styling; only the two tag
 * fields accept null.
 */
package io.cybezo.data

data class TreasureHuntCardBuy(
    val productInfo: ProductInfo,  //商品信息
    val cardNum: Int,  //用户购卡数量
    val firstPurchaseRewardSwitch: Int,  //首购奖励是否开启
    val firstBuy: Boolean, // 是否是首购
    val tagColor: String?,
    val tagText:  String?,
)
