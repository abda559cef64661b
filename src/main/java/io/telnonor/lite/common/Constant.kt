/*
 * Gathers the string keys, route names and integer codes that other code shares, so each literal
 * lives in one place. Nearly all entries are const val, which Kotlin copies into each caller at
 * compile time; iconKey is the exception and is read from the object at run time. The strings use
 * several styles, such as hyphenated lowercase, snake case and upper case. Callers compare them
 * exactly, so each value must be kept character for character even where it looks inconsistent.
 */
package io.telnonor.lite.common

object Constant {
    const val POST_DETAIL = "post-detail"
    const val SCHEME_FRIENDS = "friends"
    /**
     * The string matches the constant's name here, as with TYPE_BIND, KEY_TYPE and
     * SP_PHONE_REGISTER; renaming the constant alone leaves the string unchanged.
     */
    const val IS_FIRST_RELEASE = "IS_FIRST_RELEASE"
    const val SCHEME_QR_FRIEND = "qrfriend"
    const val NOTIFICATION_MINI = "mini"
    const val NOTIFICATION_IM_CONVERSION_ID = "im_conversion_id"
    const val NOTIFICATION_IM_CONVERSION_USER_ID = "im_conversion_user_id"
    const val TYPE_BIND = "TYPE_BIND"
    const val NOTIFICATION_JUMP_NOTIFICATION_LIST = "NOTIFICATION_JUMP_NOTIFICATION_LIST"
    const val NOTIFICATION_JUMP_RELEASE_DYNAMIC = "NOTIFICATION_JUMP_RELEASE_DYNAMIC"
    const val KEY_TYPE = "KEY_TYPE"

    const val SPACE_NAME = "spaceName"
    const val SPACE_AVATAR = "spaceAvatar"
    const val WHAT_UP = "what_up"
    const val WHAT_UP_EXPIRE = "what_up_expire"
    const val POST_PUBLISH = "post-publish"

    const val OPEN_APP = "open-app"
    const val SCHEME_ROOM_INVITE = "room-invite"
    const val SCHEME_GROUP = "group"
    const val TO_PLANET_MAP = "planet-map"

    const val KEY_APP_UPDATE_INFO = "KEY_APP_UPDATE_INFO"
    const val UPDATE_USER_NOW_ROUND = "update_user_now_round"
    const val MARKER_MOVE_EFFECT = "marker-move-effect"

    /**
     * Both jump constants hold the same URL, so either gives the same result today, but they are
     * separate literals and editing one leaves the other as it was.
     */
    const val NOTIFICATION_JUMP_KEY = "https://www.sample-app.example/app/"
    const val NOTIFICATION_JUMP_HOST = "https://www.sample-app.example/app/"

    /**
     * Declared without const, so it is a property on the object rather than an inlined literal,
     * and it cannot be used where a compile-time constant is required, such as an annotation
     * argument.
     */
    val iconKey = "io.telnonor.set.icon"

    const val NOTIFICATION_MAP_COIN_MARKER = "coin-marker"
    const val NOTIFICATION_IM_USER_MARKER = "user-marker"

    const val NOTIFICATION_IM_INTENT_BIND_LOVERS = "bind_lovers"
    const val NOTIFICATION_IM_INTENT_BIND_DAY = "bind_day"
    const val NOTIFICATION_IM_INTENT_NOTIFY_LIST = "notify-list"
    const val NOTIFICATION_IM_INTENT_USER_MAP = "user-map"
    const val NOTIFICATION_IM_INTENT_USER_INFO = "user-info"
    const val NOTIFICATION_IM_INTENT_PLANET_LIST = "planet-list"
    const val NOTIFICATION_IM_INTENT_CAMPUS_PLANET_LIST = "campus-planet-list"
    const val NOTIFICATION_IM_INTENT_PUBLISH_NOW = "publish-now"
    const val NOTIFICATION_IM_INTENT_NOW_DETAILS = "now-details"
    /**
     * The value does not follow the name, so code matching this entry must use vip-product-list;
     * NOTIFICATION_ACCOUNT and NOTIFICATION_TH_INTEGRAL_MAIN below likewise differ from their
     * names.
     */
    const val WEB_OPEN_VIP_INTRODUCTION_JOIN = "vip-product-list"
    const val NOTIFICATION_ACCOUNT = "account-center"
    const val NOTIFICATION_TH_INTEGRAL_MAIN = "treasure-credit-rank"
    const val NOTIFICATION_IM_INTENT_CONVENE_DETAIL = "convene-detail"

    const val NOTIFICATION_IM_INTENT_SESSION_LIST = "session-list"
    const val NOTIFICATION_IM_INTENT_CHAT_ACTION = "private-chat"
    const val NOTIFICATION_IM_INTENT_EVENT_DETAILS = "event-detail"
    const val NOTIFICATION_IM_INTENT_GROUP_CHAT_ACTION = "group-chat"
    /**
     * The value is spelled unknow, matching the name; changing the spelling in the string would
     * change what it matches.
     */
    const val NOTIFICATION_IM_INTENT_UNKNOW_FOOTSTEPS_MARK = "unknow-footsteps-mark"
    const val NOTIFICATION_IM_INTENT_FRIEND_CHEERS = "friend-cheers"

    const val NOTIFICATION_IM_INTENT_GROUP_JOIN = "group-join" // 群组邀请

    const val NOTIFICATION_IM_INTENT_DISCOVER = "discover"
    /**
     * Mixes a hyphen and underscores in one value, and it must be written exactly this way
     * wherever it is compared.
     */
    const val NOTIFICATION_IM_INTENT_CHAT_EMOJI_MAP_ACTION = "chat-emoji_to_map"
    const val NOTIFICATION_IM_INTENT_INTIMACY = "intimacy-invite"  //亲密好友邀请

    const val TREASURE_HUNT_INVITE = "treasure-hunt-invite"  //寻宝邀请
    const val TREASURE_HUNT_DETAIL = "treasure-hunt-detail"  //寻宝详情

    const val NOTIFICATION_IM_INTENT_VISITOR_LOG = "visitor-log" // 我的访客
    const val NOTIFICATION_IM_INTENT_OCAT = "open-ocat" // 打开OCAT


    const val SPACE_TEMPLATE = "template"

    const val STATUS_APPLY_SHOW_POP = "status-apply-show-pop"

    const val NOTIFICATION_IM_INTENT_CREATE_GROUP = "create-group" // 创建群聊
    const val NOTIFICATION_IM_INTENT_POPS = "pops" // POPS
    const val OPEN_MAIN_MAP = "open-main-map"
    const val NOTIFICATION_IM_INTENT_INTERNAL_WEB = "internal-web"
    const val NOTIFICATION_IM_INTENT_UPAL_APPLY = "upal-apply"
    /**
     * Uses an underscore, unlike the hyphenated intent values around it.
     */
    const val NOTIFICATION_IM_INTENT_LOVE_TRACK = "love_track"

    const val KEY_SHOW_NEARBY_FILTER_TIPS = "key_show_nearby_filter_tips"
    const val KEY_OPEN_AD_ITEM = "key_open_ad_item"

    const val SP_PHONE_REGISTER = "SP_PHONE_REGISTER"

    const val LIKE_DATA = "like_data"

    const val KEY_SHOW_SHARE_STRANGER_TIPS = "key_show_share_stranger_tips"

    const val KEY_PERSONAL_PLACE_UPDATE = "key_personal_place_update"
    const val KEYBOARD_WHAT_GUIDE = "keyboard_what_guide"

    const val KEY_HAS_SHOW_HW_PERMISSION_TIPS = "key_has_show_hw_permission_tips"

    const val KEY_HAS_OPEN_HW_PERM_BOOT = "key_has_open_hw_perm_boot"

    const val SCHEME_SETTING = "setting"

    const val KEY_CLOSE_RELATION_TIPS = "key_close_relation_tips"

    const val VIDEO_URL = "telnonor_video_url"

    const val DYNAMIC_NEW = "dy_is_new"
    const val DYNAMIC_USER_ID = "dy_userId"
    const val DYNAMIC_EMOTION_ID = "dy_emotion_id"

    const val PLATFORM_ANDROID = 2

    const val VIDEO_IS_CLOSE = "video_is_close"

    // GOOGLE登录结果
    const val GOOGLE_SIGN_RESULT_CODE = 10000
}
