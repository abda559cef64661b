package io.telnonor.lite.im.userStatus

import com.google.gson.reflect.TypeToken

/**
 * This subclass keeps the Config type at runtime so Gson can deserialize into it.
 */
class ConfigTypeToken :
    TypeToken<UserStatusDeviceNoticeManageFragment.Config>()

// ---- ConfigTypeToken.2.kt ----
/**
 * Subclassing keeps the Config type argument at runtime so Gson can parse into Config.
 */
// internal class ConfigTypeToken: TypeToken<UserStatusDeviceNoticeManageOldFragment.Config>()
