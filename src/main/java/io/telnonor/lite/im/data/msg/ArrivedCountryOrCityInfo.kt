/*
 * Carries a country or city arrival message whose fields can be read, but not set, from outside
 * the class.
 */
package io.telnonor.lite.im.data.msg

class ArrivedCountryOrCityInfo : BaseMessageInfo() {

    // 国家信息
    var countryCode : String? = null
        private set

    var countryOrCityName: Map<String, String>? = null
        private set

    var stayPlaceType : Int? = null
        private set

    var type : Int? = null
        private set

    // 用于区别哪个文案,是分享者此时待的地区类型
    fun getStayPlaceTypeKey(): String {
        // A null stayPlaceType or any value other than 1 or 2 selects the arrived1 key, so 2
        // selects arrived3.
        return when (stayPlaceType) {
            1 -> "country_change_friends_arrived2_push"
            2 -> "country_change_friends_arrived3_push"
            else -> "country_change_friends_arrived1_push"
        }
    }
}
