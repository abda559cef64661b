/*
 * Registered as the ShareNavInterface provider, it builds a ShareFragmentPopup from the caller's
 * choice type, data provider and origin, then hands that popup to the navigation manager to show.
 */
package io.telnonor.lite.share

import android.os.Bundle
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ShareNavInterface
import io.telnonor.lite.router.annotations.ServiceProvider
import io.telnonor.lite.share.base.IShareDataProvider

@ServiceProvider(ShareNavInterface::class)
internal class ShareNavManager : ShareNavInterface {
    override fun openShareFragmentPopup(
        choiceType:Int,
        shareProvider: IShareDataProvider<*>,
        from: String?,
    ) {
        val shareDialog = ShareFragmentPopup();
        shareDialog.shareToType = choiceType
        // Unchecked cast so the popup can hold any provider type.
        shareDialog.shareProvider = shareProvider as IShareDataProvider<Any>;
        // The origin goes under the "autoFrom" argument key, even when it is null.
        shareDialog.arguments=Bundle(). apply { putString("autoFrom", from) }
        NavService.navManager.navFragment(shareDialog)
    }
}
