package io.telnonor.lite.map.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description 地图选址结果
 */
@Parcelize
data class MapPlaceBean(
    var placeName: String? = null,
    var osmId: Long? = null, // 选中点的ID
    var level: Int? = null, // 选中点级别
    var countryOsmId: Long? = null, // 国家的ID，可能为空
    var provinceOsmId: Long? = null, // 省级政区的ID，可能为空
    var cityOsmId: Long? = null, // 市级政区的ID，可能为空
    var districtOsmId: Long? = null, // 县/区级政区的ID，可能为空
    var zoom: Float = 0f
) : Parcelable
