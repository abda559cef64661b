package io.telnonor.lite.im.userStatus

import com.google.gson.reflect.TypeToken

/**
 * This subclass keeps the Config type at runtime so Gson can deserialize into it.
 */
class ConfigTypeToken :
    TypeToken<UserStatusDeviceNoticeManageFragment.Config>()
