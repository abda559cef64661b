/*
 * Holds string keys naming share content view types, here the personal share view.
 */
package io.telnonor.lite.share.base

object ShareContentViewType {
    const val PERSONAL_SHARE = "personal_sharev"
}
