package io.telnonor.lite.im.userStatus

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps the Config type argument at runtime so Gson can parse into Config.
 */
internal class ConfigTypeToken: TypeToken<UserStatusDeviceNoticeManageOldFragment.Config>()
