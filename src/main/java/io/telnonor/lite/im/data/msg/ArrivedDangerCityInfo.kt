/*
 * A message payload that carries only a city name, which can be set.
 */
package io.telnonor.lite.im.data.msg

class ArrivedDangerCityInfo : BaseMessageInfo() {

    var cityName: String? = null

}
