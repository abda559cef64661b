/*
 * Declares one share call; unlike its sibling nav interfaces, it carries no @NavFunc link.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.share.base.IShareDataProvider

interface ShareNavInterface {
    fun openShareFragmentPopup(choiceType: Int, shareProvider: IShareDataProvider<*>, from: String?)
}
