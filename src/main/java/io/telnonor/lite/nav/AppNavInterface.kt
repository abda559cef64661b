/*
 * Declares the app's navigation routes as an interface. Each method carries a route string in
 * @NavFunc and a key name in @Param for each argument. Kotlin default values let callers leave out
 * most arguments. The companion object holds the route and key constants these annotations use,
 * along with result and event keys that no method here uses. They must be compile-time constants
 * because annotation arguments have to be.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.bbs.ImgCommentData
import io.telnonor.lite.im.data.IMPreviewInfo
import io.telnonor.lite.map.data.VisitUserInfo
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param
import java.io.Serializable

interface AppNavInterface {

    /**
     * None of the five arguments has a default, so every caller must pass all of them. The
     * PARAM_INDEX key is the plain string "index", which is also the key startCommonPost and
     * startAddFriends use.
     */
    @NavFunc(link = LINK_PHOTO_VIEW)
    fun startPhotoPreview(
        @Param(name = PARAM_INDEX) index: Int,
        @Param(name = PARAM_LIST) list: ArrayList<IMPreviewInfo>,
        @Param(name = PARAM_VIDEO_CLOSE) isClose: Boolean,
        @Param(name = PARAM_SHOW_TITLE) showTitle: Boolean,
        @Param(name = PARAM_SHOW_TYPE) showType: Int
    )

    /**
     * With every default applied, calling startCommonPost() sends index 0 and null for both
     * autoFrom and planetId.
     */
    @NavFunc(link = LINK_COMMON_POST)
    fun startCommonPost(
        @Param(name = "autoFrom") autoFrom: String? = null, // 把打开该页面的地方文案带过来
        @Param(name = PARAM_INDEX) index: Int = 0,
        @Param(name = PARAM_PLANET_ID) planetId: Long? = null // 要打开的星球id
    )


    /**
     * The planetId argument has no default, so callers must write it even when it is null. Its key
     * is RELEASE_NOW_PARAM_PLANET_ID, not PARAM_PLANET_ID, so it does not match the "planet_id"
     * key that startCommonPost sends.
     */
    @NavFunc(link = RELEASE_NOW)
    fun startReleaseNow(
        @Param(name = RELEASE_NOW_PARAM_PLANET_ID) planetId: Long?,
        @Param(name = "autoFrom") from: String? = null,
        @Param(name = RELEASE_NOW_PARAM_PLACE_INFO) placeInfo: PlaceInfo? = null
    )

    @NavFunc(link = LINK_SCHOOL_AUTH)
    fun startSchoolAuth(@Param(name = "autoFrom") from: String? = null)

    /**
     * Unlike the other "autoFrom" arguments, this one is non-null and defaults to "others", so the
     * route always carries a value.
     */
    @NavFunc(link = LINK_CAMPUS_PLANET)
    fun startCampusPlanetList(@Param(name = "autoFrom") from: String = "others")


    @NavFunc(link = LINK_ME)
    fun startMe(@Param(name = "autoFrom") from: String? = null)

    /**
     * A call with no arguments sends notMap false, enterAnim true and topicId -1.
     */
    @NavFunc(link = LINK_BBS_POST)
    fun startBBSPost(
        @Param(name = PARAM_NOT_MAP) notMap: Boolean = false,
        @Param(name = "autoFrom") autoFrom: String? = null, // 把打开该页面的地方文案带过来
        @Param(name = "enterAnim") enterAnim: Boolean = true,
        @Param(name = PARAM_POST_TOPIC_ID) topicId: Long = -1, // topic id
    )


    /**
     * The "index" literal here equals PARAM_INDEX and defaults to 1, while startCommonPost's index
     * defaults to 0.
     */
    @NavFunc(link = LINK_ADD_FRIENDS)
    fun startAddFriends(@Param(name = "index") index: Int = 1, @Param(name = "autoFrom") from: String? = null)

    @NavFunc(link = QR_CODE_LINK)
    fun openQrCode(@Param(name = "autoFrom") autoFrom: String? = null)

    /**
     * Any Serializable object can go under the PARAM_DATA key. startReportPreview uses the same
     * "data" key with an ImgCommentData instead.
     */
    @NavFunc(link = LINK_REPORT)
    fun startReport(@Param(name = PARAM_DATA) data: Serializable)

    @NavFunc(link = LINK_REPORT_PREVIEW)
    fun startReportPreview(@Param(name = PARAM_DATA) data: ImgCommentData)

    @NavFunc(link = LINK_CHOOSE_SCHOOL)
    fun startChooseSchool()

    @NavFunc(link = FRIENDS_LOC_SEARCH)
    fun openSearchLoc(@Param(name = "autoFrom") autoFrom: String?)

    @NavFunc(link = LINK_STEPS_SHARE)
    fun openStepsShare(@Param(name = "autoFrom") from: String? = null)

    /**
     * The two data keys are built by adding a suffix to the LINK_STEPS_PERMISSION route string, so
     * their names stay tied to this route.
     */
    @NavFunc(link = LINK_STEPS_PERMISSION)
    fun openStepsPermission(
        @Param(name = LINK_STEPS_PERMISSION_DATA_KEY) isGotoStepsMain: Boolean = true,
        @Param(name = LINK_STEPS_PERMISSION_EVENT_DATA_KEY) eventKey: String = "",
        @Param(name = "autoFrom") from: String? = null
    )

    /**
     * 打开快照快照社区引流页面
     */
    @NavFunc(link = SNOWSTORM_AD)
    fun openSnowstormAd(@Param(name = "autoFrom") autoFrom: String?) // 打开的来源

    /**
     * 打开路径分享页面
     */
    @NavFunc(link = PLANET_LOCK_SHARE)
    fun openPlanetLockShare(@Param(name = "PARAM_CLOCK_SHARE_JSON_STRING") clockRecordJsonString: String?)

    /**
     * The emotion code goes under the key "userEmotionCode".
     */
    @NavFunc(link = LINK_ME_MOOD)
    fun openMyMood(
        @Param(name = "autoFrom") autoFrom: String? = null,
        @Param(name = "userEmotionCode") userEmotionCode: Int? = null
    )

    /**
     * The argument has the same Kotlin name as in openMyMood, but here it is sent under the key
     * "emotionCode", so the two routes do not share a key.
     */
    @NavFunc(link = LINK_ME_MOOD_END)
    fun openMyMoodEnd(
        @Param(name = "autoFrom") autoFrom: String? = null,
        @Param(name = "emotionCode") userEmotionCode: Int? = null,
        @Param(name = "emotionTime") emotionTime: Long? = null
    )

    /**
     * There is no default, so each caller must supply the ArrayList of VisitUserInfo. It goes
     * under the same "data" key as the report routes.
     */
    @NavFunc(link = LINK_FOOTSTEP_VISIT_USER)
    fun openFootstepVisitUser(
        @Param(name = PARAM_DATA) visitUsers: ArrayList<VisitUserInfo>,
    )

    @NavFunc(link = HW_PERMISSION_LINK)
    fun openHwPermissionBoot(
        @Param(name = "autoFrom") autoFrom: String?
    )

    /**
     * The page where the user picks how to enter a friend's invite code.
     */
    @NavFunc(link = LINK_SELECT_INVITE_CODE_TYPE)
    fun startSelectInviteCodeTypeActivity()

    /**
     * Routes are matched by these exact strings. Renaming a value changes what every annotation
     * that uses it sends. Some routes have an "app/" or "user/" prefix, and others are bare names.
     */
    companion object {
        const val LINK_PHOTO_VIEW = "app/photo_view"
        const val LINK_CAMPUS_PLANET = "app/campus_planet"

        const val LINK_ME = "app/me"
        const val LINK_SELECT_INVITE_CODE_TYPE = "app/select_invite_code_type"

        const val LINK_SCHOOL_AUTH = "app/school_auth"
        const val SNOWSTORM_AD = "snowstorm_ad"

        const val LINK_COMMON_POST = "app/common_post"
        const val LINK_BBS_POST = "app/bbs_post"
        const val RELEASE_NOW = "RELEASE_NOW"
        const val RELEASE_NOW_PARAM_PLANET_ID = "RELEASE_NOW_PARAM_PLANET_ID"
        const val RELEASE_NOW_PARAM_PLACE_INFO = "RELEASE_NOW_PARAM_PLACE_INFO"
        const val PARAM_NOT_MAP = "not_map"
        const val PARAM_POST_TOPIC_ID = "post_topic_id"

        const val LINK_ADD_FRIENDS = "add-friends"
        const val QR_CODE_LINK = "QR_CODE_LINK"
        const val HW_PERMISSION_LINK = "HW_PERMISSION_LINK"


        const val FRIENDS_LOC_SEARCH = "friends_loc_search"

        const val LINK_REPORT = "app/report"

        const val LINK_REPORT_PREVIEW = "app/report_review"

        const val LINK_CHOOSE_SCHOOL = "app/choose_school" // 选择学校
        const val PARAM_CHOOSE_SCHOOL = "choose_school" // 选择学校
        const val LINK_STEPS_SHARE = "user/LINK_STEPS_SHARE"
        const val LINK_STEPS_PERMISSION = "user/LINK_STEPS_PERMISSION"

        // The value is the LINK_STEPS_PERMISSION path with "/data_key" added.
        const val LINK_STEPS_PERMISSION_DATA_KEY = "user/LINK_STEPS_PERMISSION/data_key"

        const val LINK_STEPS_PERMISSION_EVENT_DATA_KEY = "user/LINK_STEPS_PERMISSION/event_data_key"

        // No method in this interface uses this event key.
        const val EVENT_MAIN_TAB_DOUBLE_CLICKED = "event_main_tab_double_clicked"
        const val PLANET_LOCK_SHARE = "planet_clock_share"

        const val LINK_ME_MOOD = "app/meMood"
        const val LINK_ME_MOOD_END = "app/meMood_end"

        const val LINK_FOOTSTEP_VISIT_USER = "app/footstep_visit_user"


        // RELEASE_NOW_PARAM_PLANET_ID is a separate key from this one, so planet ids reach the two
        // posting routes under different names.
        const val PARAM_PLANET_ID = "planet_id"
        const val PARAM_INDEX = "index"

        const val PARAM_VIDEO_CLOSE = "video_is_close"

        const val PARAM_SHOW_TITLE = "show_title"

        const val PARAM_SHOW_TYPE = "show_type"

        const val PARAM_DATA = "data"

        const val PARAM_ID = "id"

        const val PARAM_LIST = "list"


        // This key and the two below it are used for returning results. None of them appears in
        // any @Param here.
        const val RESULT_PREVIEW_IMAGE_INFO_ACTION = "result_preview_image_info_action"

        const val RESULT_PREVIEW_IMAGE_INFO = "result_preview_image_info"

        const val RESULT_CHOOSE_SCHOOL = "result_choose_school"


    }
}
