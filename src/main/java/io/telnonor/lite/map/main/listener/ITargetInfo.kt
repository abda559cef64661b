/*
 * Holds optional callbacks for closing and for a height change reported as an Int.
 */
package io.telnonor.lite.map.main.listener

interface ITargetInfo {
    var closeCallback:(() -> Unit)?
    var heightChangeCallback:((Int) -> Unit)?
}
