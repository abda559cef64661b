/*
 * Common contract for map objects: visibility, plus an extra object that remove() clears.
 */
package io.telnonor.lite.map.model

interface IUTBaseModel {

    val isVisible: Boolean

    fun visible(visible: Boolean)

    var extraObj: Any?

    fun remove(){
        extraObj = null
    }
}
