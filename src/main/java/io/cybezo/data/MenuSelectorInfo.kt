/*
 * Serializable menu entry with an action type, a label, and an optional icon, color and integer
 * payload.
 */
package io.cybezo.data

import java.io.Serializable

class MenuSelectorInfo(
    var type: ActionInfoType,
    var menuName: String,
    var menuIcon:Int = 0,
    var color:Int = -1,
    var data: Int? = null,
) : Serializable {

}
