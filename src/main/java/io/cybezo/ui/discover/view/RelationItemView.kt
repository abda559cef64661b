/*
 * Shows one relationship slot (lover, bosom friend or family) as a tile with avatar, name, status
 * icon, mood badge and a pending-confirmation marker. The constructor inflates the layout and
 * caches the child views. Callers may then size or place the tile with setHeaderSize and
 * fillToLayout. keyWorld must be set before calling a fill method, because every fill runs
 * initHighlight, which reads it. Each fill reads the user's cached location data to choose the
 * avatar setData overload and the whats-up marker; the bosom and family fills also pick a status
 * icon through setUserStatus and showIcon, while the choice methods turn the tile into an add slot
 * with a localized label.
 */
package io.cybezo.ui.discover.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.flexbox.FlexboxLayout

import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.WhatsUpState
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.getHighlightRemark
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.BaseConstraintLayoutView
import io.telnonor.lite.view.LottieTextView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.utils.ext.load
import io.cybezo.ui.im.UserStatusManager
import io.cybezo.utils.matching
import io.cybezo.utils.matchingEnd
import io.cybezo.utils.matchingFirst
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getToPx
import io.cybezo.utwidget.utils.i18n

class RelationItemView : BaseConstraintLayoutView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs , 0)
    /**
     * Every constructor funnels here, so initView runs once per instance and all child references
     * are assigned before any public method can be called.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ){
        initView()
    }
    /**
     * Child views stay nullable and are used only through safe calls, so a view that findViewById
     * cannot find in the layout makes its updates do nothing instead of throwing.
     */
    private var loveAvatar: AvatarOnlineImageView? = null
    private var whatsUp: AppCompatImageView? = null
    private var userState: LottieAnimationView? = null
    private var name: LottieTextView? = null
    private var relationFlagIm:ImageView?=null
    private var relationFlagImAdd:ImageView?=null

    private var toBeConfirmedTxt: UTTextView? = null
    private var toBeConfirmedLay: FrameLayout? = null

    private var moodLay:FrameLayout?=null
    private var mood:ImageView?=null
    private var mod2:ImageView?=null
    private var mod3:ImageView?=null
    /**
     * Search keyword read by initHighlight; it only affects fills made after it is set, and a
     * blank value turns highlighting off.
     */
    var keyWorld: String = ""
    /**
     * Color handed to getHighlightRemark for the part of the name that matches keyWorld.
     */
    private val highColor: Int = Color.parseColor("#4EE9CA")

    private fun initView() {
        // Inflating with this view as root attaches the layout's children directly here, which
        // must happen before the findViewById calls below.
        LayoutInflater.from(context).inflate(R.layout.relation_item_view, this)
        // Children are not clipped to their bounds, so badges and flags may draw past their own
        // edges.
        clipChildren = false
        loveAvatar =  findViewById<AvatarOnlineImageView>(R.id.iv_avatar)
        whatsUp =  findViewById<AppCompatImageView>(R.id.iv_whats_up)
        userState =  findViewById<LottieAnimationView>(R.id.anim_user_status)
        name =  findViewById<LottieTextView>(R.id.tv_name)
        relationFlagIm =  findViewById<ImageView>(R.id.relationFlagIm)
        relationFlagImAdd =  findViewById<ImageView>(R.id.relationFlagImAdd)
        toBeConfirmedTxt =  findViewById<UTTextView>(R.id.toBeConfirmedTxt)
        toBeConfirmedLay =  findViewById<FrameLayout>(R.id.toBeConfirmedLay)
        moodLay=findViewById<FrameLayout>(R.id.moodImBk)
        mood=findViewById<ImageView>(R.id.moodIm)
        mod2=findViewById<ImageView>(R.id.mooidIm2)
        mod3=findViewById<ImageView>(R.id.mooidIm3)
    }

    fun setHeaderSize(){
        // Forces a 70 dp square avatar; writing the params back through the setter makes the view
        // lay itself out again at the new size.
        val layoutParams = loveAvatar?.layoutParams
        layoutParams?.width = getDp(70)
        layoutParams?.height = getDp(70)
        loveAvatar?.layoutParams = layoutParams
    }
    fun fillToLayout(viewGroup:ViewGroup){
        // The screen is split into four equal columns after subtracting a margin; for example,
        // with a 1080 px screen and a converted margin of 12 px, each item is (1080 - 12) / 4 =
        // 267 px, with integer division dropping any remainder.
        val itemW = (ScreenUtils.getScreenWidth()-4.getToPx()) / 4
        val param = FlexboxLayout.LayoutParams(itemW, ViewGroup.LayoutParams.WRAP_CONTENT)
        param.topMargin = getDp(18)
        viewGroup.addView(this, param)
    }

    /**
     * Unlike the other two fills, this one hides the status icon instead of calling setUserStatus,
     * and it shows the mood badge without checking a request status, gated only by isShowEmotion.
     */
    fun fillLoverData(info: IntimacyUser, isShowEmotion:Boolean = true) {
        relationFlagImAdd?.visibility = View.GONE
        relationFlagIm?.setImageResource(R.mipmap.ic_discover_love_flag)
        initHighlight(info)
        val localCacheUserData = UserLocationManager.get()?.getLocalCacheUserData(info.userId)
        // A missing manager or cache entry yields null, which is never equal to UNREAD, so such
        // users take the else branch.
        val isUnread = localCacheUserData?.whatsUpState == WhatsUpState.UNREAD
        // Unread users get the shorter setData overload without the user id and unread-image flag;
        // everyone else gets the full overload.
        if (isUnread) {
            whatsUp?.isVisible = true
            loveAvatar?.setData(info.avatar, BusinessUtils.getUserName(info.nickName, info.remark))
        } else {
            whatsUp?.visibility = View.INVISIBLE
            loveAvatar?.setData(info.userId, info.avatar, BusinessUtils.getUserName(info.nickName, info.remark),false,localCacheUserData?.hasUnReadImgNow)
        }
        userState?.visibility = View.INVISIBLE
        if (isShowEmotion) {
            // These early returns only skip the mood badge, since nothing follows it; for example,
            // an emotion whose expiry time is earlier than now leaves the badge views untouched.
            val userMd = info.userEmotion ?: return
            if (userMd.emotionExpireTime<System.currentTimeMillis())return
            moodLay?.visibility=View.VISIBLE
            mod2?.visibility=View.VISIBLE
            mod3?.visibility=View.VISIBLE
            // Codes 1 to 8 each pick their own image; any other code, such as 0 or 9, falls back
            // to the first image.
            when (userMd.emotionCode) {
                1 -> mood?.setImageResource(R.mipmap.ic_mood_1)
                2 -> mood?.setImageResource(R.mipmap.ic_mood_2)
                3 -> mood?.setImageResource(R.mipmap.ic_mood_3)
                4 -> mood?.setImageResource(R.mipmap.ic_mood_4)
                5 -> mood?.setImageResource(R.mipmap.ic_mood_5)
                6 -> mood?.setImageResource(R.mipmap.ic_mood_6)
                7 -> mood?.setImageResource(R.mipmap.ic_mood_7)
                8 -> mood?.setImageResource(R.mipmap.ic_mood_8)
                else -> {
                    mood?.setImageResource(R.mipmap.ic_mood_1)
                }
            }
        }

    }

    fun fillBosomData(info: IntimacyUser) {
        relationFlagImAdd?.visibility = View.GONE
        relationFlagIm?.setImageResource(R.mipmap.discover_bosom_friend_flag)
        initHighlight(info)
        val localCacheUserData = UserLocationManager.get()?.getLocalCacheUserData(info.userId)
        val isUnread = localCacheUserData?.whatsUpState == WhatsUpState.UNREAD
        if (isUnread) {
            whatsUp?.isVisible = true
            loveAvatar?.setData(info.avatar, BusinessUtils.getUserName(info.nickName, info.remark))
        } else {
            whatsUp?.visibility = View.INVISIBLE
            loveAvatar?.setData(info.userId, info.avatar, BusinessUtils.getUserName(info.nickName, info.remark),false,localCacheUserData?.hasUnReadImgNow)
        }
        // The bosom and family fills both take the status icon from UserStatusManager;
        // fillLoverData hides it instead.
        setUserStatus(info)
        // Only request statuses 0 and 1 are handled; any other value leaves the pending marker and
        // mood badge as they were.
        when (info.requestStatus) {
            0 -> {
                singleClick {
                }
                // Status 0 shows the pending marker and never reaches the mood badge.
                toBeConfirmedTxt?.isVisible = true
                toBeConfirmedLay?.isVisible = true
            }
            1 -> {
                toBeConfirmedTxt?.isVisible = false
                toBeConfirmedLay?.isVisible = false
                // Same expiry rule and code-to-image mapping as in fillLoverData, applied only
                // once the request is in status 1.
                val userMd = info.userEmotion ?: return
                if (userMd.emotionExpireTime<System.currentTimeMillis())return
                moodLay?.visibility=View.VISIBLE
                mod2?.visibility=View.VISIBLE
                mod3?.visibility=View.VISIBLE
                when (userMd.emotionCode) {
                    1 -> mood?.setImageResource(R.mipmap.ic_mood_1)
                    2 -> mood?.setImageResource(R.mipmap.ic_mood_2)
                    3 -> mood?.setImageResource(R.mipmap.ic_mood_3)
                    4 -> mood?.setImageResource(R.mipmap.ic_mood_4)
                    5 -> mood?.setImageResource(R.mipmap.ic_mood_5)
                    6 -> mood?.setImageResource(R.mipmap.ic_mood_6)
                    7 -> mood?.setImageResource(R.mipmap.ic_mood_7)
                    8 -> mood?.setImageResource(R.mipmap.ic_mood_8)
                    else -> {
                        mood?.setImageResource(R.mipmap.ic_mood_1)
                    }
                }
            }
        }

    }

    fun fillFamilyData(info: IntimacyUser) {
        relationFlagImAdd?.visibility = View.GONE
        // The avatar is set here and again in the branch below, so the branch's call decides what
        // finally shows.
        loveAvatar?.setData(info.avatar, BusinessUtils.getUserName(info.nickName, info.remark))
        relationFlagIm?.setImageResource(R.mipmap.discover_famliy_flag)
        initHighlight(info)
        val localCacheUserData = UserLocationManager.get()?.getLocalCacheUserData(info.userId)
        val isUnread = localCacheUserData?.whatsUpState == WhatsUpState.UNREAD
        if (isUnread) {
            whatsUp?.isVisible = true
            loveAvatar?.setData(info.avatar, BusinessUtils.getUserName(info.nickName, info.remark))
        } else {
            whatsUp?.visibility = View.INVISIBLE
            loveAvatar?.setData(info.userId, info.avatar, BusinessUtils.getUserName(info.nickName, info.remark),false,localCacheUserData?.hasUnReadImgNow)
        }
        setUserStatus(info)
        // Request-status handling matches fillBosomData: 0 shows the pending marker, 1 hides it
        // and may show the mood badge.
        when (info.requestStatus) {
            0 -> {
                singleClick {
                }
                toBeConfirmedTxt?.isVisible = true
                toBeConfirmedLay?.isVisible = true
            }
            1 -> {
                toBeConfirmedTxt?.isVisible = false
                toBeConfirmedLay?.isVisible = false
                val userMd = info.userEmotion ?: return
                if (userMd.emotionExpireTime<System.currentTimeMillis())return
                moodLay?.visibility=View.VISIBLE
                mod2?.visibility=View.VISIBLE
                mod3?.visibility=View.VISIBLE
                when (userMd.emotionCode) {
                    1 -> mood?.setImageResource(R.mipmap.ic_mood_1)
                    2 -> mood?.setImageResource(R.mipmap.ic_mood_2)
                    3 -> mood?.setImageResource(R.mipmap.ic_mood_3)
                    4 -> mood?.setImageResource(R.mipmap.ic_mood_4)
                    5 -> mood?.setImageResource(R.mipmap.ic_mood_5)
                    6 -> mood?.setImageResource(R.mipmap.ic_mood_6)
                    7 -> mood?.setImageResource(R.mipmap.ic_mood_7)
                    8 -> mood?.setImageResource(R.mipmap.ic_mood_8)
                    else -> {
                        mood?.setImageResource(R.mipmap.ic_mood_1)
                    }
                }
            }
        }
    }

    fun choiceBosomModel() {
        // Shows the add flag and hides the avatar, status and relation flag. Unlike
        // choiceFamilyModel, this keeps the add-flag image from the layout and does not touch
        // toBeConfirmedLay.
        relationFlagImAdd?.isVisible = true
        whatsUp?.visibility = View.INVISIBLE
        userState?.visibility = View.INVISIBLE
        loveAvatar?.visibility = View.INVISIBLE
        relationFlagIm?.visibility = View.INVISIBLE
        toBeConfirmedTxt?.isVisible = false
        name?.setText(i18n("user_relation_bff"))
        name?.setTextColor(Color.parseColor("#99FFFFFF"))
    }

    fun choiceFamilyModel() {
        relationFlagImAdd?.isVisible = true
        // The family slot swaps in its own add-flag image before hiding the other parts.
        relationFlagImAdd?.setImageResource(R.mipmap.ic_discover_no_add_family)
        whatsUp?.visibility = View.INVISIBLE
        userState?.visibility = View.INVISIBLE
        loveAvatar?.visibility = View.INVISIBLE
        relationFlagIm?.visibility = View.INVISIBLE
        toBeConfirmedTxt?.isVisible = false
        toBeConfirmedLay?.isVisible = false
        name?.setText(i18n("user_relation_family"))
        name?.setTextColor(Color.parseColor("#99FFFFFF"))
    }

    private fun setUserStatus(item: IntimacyUser?) {
        // Stops any animation left from an earlier bind before a new icon is chosen.
        userState?.cancelAnimation()

        // A null user is looked up with id 0; entries with status 100 are dropped before an icon
        // is chosen.
        val statusInfoList =
            UserStatusManager.getInstance().getStatusInfo(item?.userId ?: 0L).filter {
                it.userStatus != 100
            }

        when {
            // With nothing left to show, the icon is hidden, and visibility is changed only if it
            // is currently visible.
            statusInfoList.isEmpty() -> {
                userState?.run {
                    if (isVisible) {
                        isVisible = false
                    }
                }
            }

            else -> {
                // statuses 21 and 31 take precedence over the first entry
                val secondInfo = statusInfoList.find {
                    it.userStatus == 21 ||
                            it.userStatus == 31
                }
                when {
                    // For statuses [5, 31, 21] the find returns 31, the first entry that is either
                    // value; for [5, 7] neither is found and 5, at index 0, is shown. Index 0
                    // always exists here, because this branch runs only for a non-empty list.
                    secondInfo != null -> {
                        userState?.showIcon(secondInfo)
                    }

                    else -> {
                        userState?.showIcon(statusInfoList[0])
                    }
                }

            }
        }

    }

    private fun LottieAnimationView.showIcon(statusInfo: UserStatusManager.StatusInfo) {
        val url = statusInfo.iconUrl
        // A null or empty url hides the icon, even for statuses 1000 and 50, which would otherwise
        // use local drawables.
        if (url?.isNotEmpty() == true) {
            if (!isVisible) {
                isVisible = true
            }
            // Status 1000 overrides the icon type. Status 50 does so only when the icon type is 0,
            // so a status 50 with type 1 or 2 still uses its url.
            if (statusInfo.userStatus == 1000) {
                this.setImageResource(R.drawable.ic_user_status_sleep_black)
            } else if (statusInfo.userStatus == 50 &&
                statusInfo.iconType == 0
            ) {
                this.setImageResource(R.drawable.ic_unknown_place_type)
            } else {
                // icon type: 0 = local resource id, 1 = image url, 2 = lottie animation
                when (statusInfo.iconType) {
                    // Here the url string must hold a decimal integer; toInt throws
                    // NumberFormatException for anything else.
                    0 -> this.setImageResource(url!!.toInt())
                    1 -> this.load(url)
                    // Icon types outside 0 to 2 set no image, although the view has already been
                    // made visible above.
                    2 -> {
                        this.setAnimation(url)
                        playAnimation()
                    }
                }
            }
        } else {
            if (isVisible) {
                isVisible = false
            }
        }
    }

    private fun initHighlight(item: IntimacyUser) {
        // A null nickname or remark becomes an empty string before the display name is chosen.
        val name = BusinessUtils.getUserName(item.nickName ?: "", item.remark ?: "")
        // The lottie effect is first switched off and then set from the member flag; a null
        // userMember counts as not a member.
        this.name?.showLottie(false)
        this.name?.showLottie(item.userMember?.member == true)
        // Highlighting needs a non-blank keyword and a match at the start, middle or end of the
        // name. The highlight branch leaves the text color as it was, while the plain branch
        // resets it to light_100.
        if (keyWorld.isNotBlank() && name.matching()) {
            this.name?.text = name.getHighlightRemark(keyWorld, highColor)
        } else {
            this.name?.text = name
            this.name?.setTextColor(ContextCompat.getColor(this.name!!.context,R.color.light_100))
        }
    }

    /**
     * The call with an argument resolves to the imported io.cybezo.utils.matching, not back to this
     * extension. So the keyword may match at the start, anywhere inside, or at the end of the
     * name.
     */
    private fun String.matching(): Boolean {
        // Evaluation stops at the first true check, so a match at the start skips the other two.
        return this.matchingFirst(keyWorld) || this.matching(keyWorld) || this.matchingEnd(
            keyWorld
        )
    }

}
