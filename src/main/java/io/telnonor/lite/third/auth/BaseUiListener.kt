/*
 * Default IUiListener for QQ SDK calls that only logs each outcome under the given tag: completion
 * at debug level, and errors, cancel and warnings at error level. Subclasses override these
 * methods to act on results.
 */
package io.telnonor.lite.third.auth

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import io.cybezo.core.log.CTLog

open class BaseUiListener(val tag: String = "BaseUiListener") : IUiListener {
    override fun onComplete(response: Any?) {
        CTLog.d(tag, "onComplete: " + response)
    }

    override fun onError(e: UiError) {
        CTLog.e(tag, "onError: " + e.errorDetail)
    }

    override fun onCancel() {
        CTLog.e(tag, "onCancel")
    }

    override fun onWarning(code: Int) {
        CTLog.e(tag, "onWarning；${code}")
    }
}
