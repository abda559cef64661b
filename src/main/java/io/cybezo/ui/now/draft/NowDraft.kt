package io.cybezo.ui.now.draft

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.cybezo.data.BaseBean

/**
 * copy() is shallow, so a copied draft shares the same shareFriend list. Every field counts in
 * equals, so changing isUploading or lastSaveTime changes equality.
 */
data class NowDraft(
    var id:Long,
    var file: String,
    var text: String,

    var currentSelectPlanetLabel: MapStyleInfo? = null, //空间style
    var location: NowDraftLocation, //草稿定位地址

    var shareFriend: ArrayList<Long> = arrayListOf(), //分享给谁

    var visibleType: Int,//所有人可见 or 好友可见


    var isSave: Boolean,  //是否保存草稿 或者草稿箱草稿
    var isUploading: Boolean = false,//是否正在上传

    var lastSaveTime: Long, //自动保存时间

    var orientation: String,//方向

    var form: String,//形式

    var origin: Int,//起源

    var categroy: String, //视频 or 图片

    var isFromAlbum: Boolean, //是否来自于相册

    var placeInfo: PlaceInfo? = null ,//来自于placeapi选择的地点
) : BaseBean() {

}
