/*
 * Saves worldPri in the user config together with worldAlert set to "1", and shows a failure toast
 * when the update does not succeed.
 */
package io.telnonor.lite.map.personal

import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n

internal suspend fun updateWorldAlert(worldPri: Int?, fragment: PersonalWorldFragment) {
    val updateUserConfigData = HashMap<String, Any?>().apply {
        // Both keys sit nested under configData; a null worldPri is kept as a null map value.
        put("configData", hashMapOf("worldPri" to worldPri, "worldAlert" to "1"))
    }
    val response = UserCenter.getInstance(fragment.requireContext())
        .update(updateUserConfigData)
    // Any result other than ApiResult.Success leads to the toast.
    if (response is ApiResult.Success) {
        return
    }
    toast(i18n("common_operation_failed_toast"))
}
