/*
 * Wraps a list of banners as one list row whose item type starts as the banner type.
 */
package io.telnonor.lite.bbs

data class BannerListData(
    var position: Int = 0,
    var bannerList: ArrayList<BannerData>,
    @Transient var inserted: Boolean = false,
    @Transient var groupBannerId: Long = 0L
) : BBSMultiItemEntity {
    override var itemType: Int = BBSMultiItemEntity.TYPE_BBS_BANNER
}
