/*
 * Holds one tag entry: icon, name, and ids and types that outside code can only read.
 */
package io.telnonor.lite.data

import java.io.Serializable

class PlanetCase : Serializable
{
    val icon: String = ""
    val tagName: String = "" //标签名
    var tagId = 0 //当前标签的id
        private set
    var type = 0
        private set
    var dataType = 0
        private set
    var dataId = 0
        private set
}
