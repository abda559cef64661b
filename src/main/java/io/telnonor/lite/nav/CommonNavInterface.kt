/*
 * Declares shared navigation entry points as an interface whose methods carry a @NavFunc link and
 * a @Param name for each argument. The methods have no bodies, so callers use an implementation
 * obtained elsewhere; NavService.commonNav builds one with navManager.createService. The companion
 * object holds most of the link and key strings, which the annotations read because they are
 * compile-time constants. When a caller omits an argument, Kotlin fills in its default at the call
 * site, so the implementation always receives a full argument list.
 */
package io.telnonor.lite.nav

import io.telnonor.lite.finapp.MiniAppShareInfo
import io.telnonor.lite.fragment.BottomOption
import io.telnonor.lite.nav.data.FriendSelect
import io.telnonor.lite.router.annotations.NavFunc
import io.telnonor.lite.router.annotations.Param
import java.util.ArrayList

interface CommonNavInterface {

    @NavFunc(link = "im/user-status-manage")
    fun openUserStatusList(@Param(name = "autoFrom") autoFrom: String)

    /**
     * Only url is required; a call such as openWebView(url) passes autoTitle = false and title =
     * null.
     */
    @NavFunc(link = "internal-web")
    fun openWebView(@Param(name = "url") url: String,
                    @Param(name = "autoTitle") autoTitle: Boolean = false,
                    @Param(name = "title") title: String? = null)

    /**
     * autoFrom defaults to an empty string, not null, so an omitted argument arrives as "" while
     * an explicit null arrives as null.
     */
    @NavFunc(link = PERMISSION_CONTACT)
    fun openContactPermission(@Param(name = "autoFrom") autoFrom: String? = "")

    /**
     * The id is keyed by FRIEND_MEMORIAL_LINK_DATA_USER_ID ("relatedId"), not USER_ID, so code
     * reading it must use that key; enterAnim is true unless the caller passes false.
     */
    @NavFunc(link = FRIEND_MEMORIAL_LINK)
    fun openFriendMemorial(@Param(name = FRIEND_MEMORIAL_LINK_DATA_USER_ID) id: Long,
                           @Param(name = "autoFrom") autoFrom: String?,
                           @Param(name = "enterAnim") enterAnim: Boolean = true)

    /**
     * The FriendSelect argument travels under the FRIEND_SELECT_DATA key.
     */
    @NavFunc(link = FRIEND_SELECT_LINK)
    fun openFriendSelect(@Param(name = FRIEND_SELECT_DATA) friendSelectBean: FriendSelect,
                         @Param(name = "autoFrom") autoFrom: String? = "")

    @NavFunc(link = POWER_SETTING_LINK)
    fun openPowerMode(@Param(name = "autoFrom") autoFrom: String)

    /**
     * This method, openRelationDetail and openInvisibilitySetting all use the USER_ID key
     * ("userId"), so editing that constant renames the key in all three.
     */
    @NavFunc(link = USER_RELATION_LINK)
    fun openIntimacyRelation(@Param(name = USER_ID) userId: Long,
                             @Param(name = "autoFrom") autoFrom: String)

    @NavFunc(link = USER_RELATION_DETAIL_LINK)
    fun openRelationDetail(@Param(name = USER_ID) userId: Long,
                           @Param(name = "relationId") relationId: Long,
                           @Param(name = "autoFrom") autoFrom: String)

    /**
     * bonusIndex is nullable with a default of 0: omitting it gives 0, while passing null
     * explicitly gives null.
     */
    @NavFunc(link = BONUS_LINK)
    fun openBonusMain(@Param(name = "autoFrom") autoFrom: String,
                      @Param(name = BONUS_LINK_INDEX) bonusIndex: Int? = 0)

    /**
     * uid defaults to null, so callers may open this screen without a user id.
     */
    @NavFunc(link = INVISIBILITY_SETTING_LINK)
    fun openInvisibilitySetting(@Param(name = "autoFrom") autoFrom: String,
                                @Param(name = USER_ID) uid: Long? = null)

    /**
     * treasureBoxId is a non-null Int, so every call must supply a box id.
     */
    @NavFunc(link = TREASURE_BOX_LINK)
    fun openTreasureBox(@Param(name = "treasureBoxId") treasureBoxId: Int,
                        @Param(name = "autoFrom") autoFrom: String)

    @NavFunc(link = VISITOR_LINK)
    fun openVisitor(@Param(name = "autoFrom") autoFrom: String)

    @NavFunc(link = VISITOR_LIST_LINK)
    fun openVisitorList(@Param(name = "autoFrom") autoFrom: String)

    @NavFunc(link = PERMISSION_USER_ACTIVITY)
    fun openUserActivityPermission(@Param(name = "autoFrom") autoFrom: String? = "")

    /**
     * All three arguments are required, and the share details arrive as a MiniAppShareInfo under
     * the "shareInfo" key.
     */
    @NavFunc(link = MINI_SHARE_ACTIVITY)
    fun openMiniShareFr(@Param(name = "autoFrom") autoFrom: String,
                        @Param(name = "shareInfo") info: MiniAppShareInfo,
                        @Param(name = "shareType") shareType: Int)

    @NavFunc(link = POWER_CONFIGURATION_BOOT_LINK)
    fun openConfigurationBoot(@Param(name = "type") type: Int,
                              @Param(name = "autoFrom") autoFrom: String)

    /**
     * options must be a java.util.ArrayList, as imported above, rather than any List; title and
     * resultType default to "" and autoFrom defaults to null.
     */
    @NavFunc(link = BOTTOM_OPTIONS)
    fun openBottomOptions(@Param(name = "options") options: ArrayList<BottomOption>,
                          @Param(name = "title") title: String = "",
                          @Param(name = "resultType") resultType: String = "",
                          @Param(name = "autoFrom") autoFrom: String? = null)

    @NavFunc(link = TEEN_MODE)
    fun openTeenMode(@Param(name = "autoFrom") autoFrom: String)

    /**
     * The page type is passed under the TEEN_PASSWORD_TYPE key.
     */
    @NavFunc(link = TEEN_PASSWORD)
    fun openTeenPassword(@Param(name = TEEN_PASSWORD_TYPE) teenPasswordType: Int,
                         @Param(name = "autoFrom") autoFrom: String)

    /**
     * These must stay const vals because annotation arguments accept only compile-time constants.
     */
    companion object {
        const val USER_ID = "userId"
        const val USER_RELATION_LINK = "user-intimate-relation"
        const val USER_RELATION_DETAIL_LINK = "user_relation_detail_link"
        const val FRIEND_MEMORIAL_LINK = "relation-lovers"
        const val FRIEND_MEMORIAL_LINK_DATA_USER_ID = "relatedId"
        const val FRIEND_SELECT_LINK = "friend_select_link" // 好友列表选择

        const val FRIEND_SELECT_DATA = "FRIEND_SELECT_DATA" // 提交好友数据
        const val FRIEND_SELECT_RESULT = "FRIEND_SELECT_RESULT" // 返回的结果
        const val FRIEND_SELECT_RESULT_DATA = "FRIEND_SELECT_RESULT_DATA" // 返回的数据

        const val POWER_SETTING_LINK = "power_setting_link" // 电量设置
        const val BONUS_LINK = "user-task-bonus" // 红包
        const val INVISIBILITY_SETTING_LINK = "invisibility_setting_link" // 隐身设置
        const val TREASURE_BOX_LINK = "treasure_box_link" // 宝箱
        const val PERMISSION_CONTACT = "permission_contact" //联系人列表请求权限
        const val PERMISSION_USER_ACTIVITY = "permission_user_activity"
        const val BONUS_LINK_INDEX = "BONUS_LINK_INDEX" // 跳转指定的tab

        const val VISITOR_LINK = "visitor_link"
        const val TEEN_MODE = "TEEN_MODE" // 青少年模式
        const val VISITOR_LIST_LINK = "visitor_list_link"
        const val MINI_SHARE_ACTIVITY = "mini_share_ac" // 分享H5内容
        const val POWER_CONFIGURATION_BOOT_LINK = "power_configuration_boot_link"
        const val BOTTOM_OPTIONS = "bottom_options"
        const val BOTTOM_OPTIONS_RESULT = "bottom_options_result"
        const val TEEN_PASSWORD = "TEEN_PASSWORD" // 青少年密码页
        const val TEEN_PASSWORD_TYPE = "TEEN_PASSWORD_TYPE"
    }
}
