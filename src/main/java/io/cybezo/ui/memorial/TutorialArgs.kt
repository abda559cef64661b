package io.cybezo.ui.memorial

import android.os.Bundle
import io.cybezo.net.TelnonorRepo

/**
 * Arguments of the widget tutorial page: the share site's widget guide, titled by the page itself.
 */
internal fun Bundle.applyTutorialArgs() {
    putString("url", TelnonorRepo.shareUrl + "/share/widget")
    putBoolean("autoTitle", true)
}
