package io.cybezo.ui.login.mobile

import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.CoroutineScope

/**
 * Cancels the pending deletion of the account that tried to sign in (the deleted-account
 * dialog's cancel-deletion button); only a failure is reported.
 */
@Suppress("UNUSED_PARAMETER")
suspend fun deleteAccount(scope: CoroutineScope, identifier: String, identityType: String) {
    val result = UserRepo.api.recoveryAccount(
        mapOf(
            "identifier" to identifier,
            "credential" to "",
            "identityType" to identityType
        )
    )
    if (result !is ApiResult.Success) {
        i18n("common_operation_failed_toast").toast()
    }
}
