/*
 * Shows the details of a relationship between two users. It loads the relation by relationId and
 * splits the returned pair into the user matching userId and the partner. It then fills the title,
 * background, per-digit day counter, start date, avatars and names. The partner is stored in
 * user2, which the more button and the partner avatar read. Removing the relation goes through a
 * menu sheet, then a confirmation popup, then a network call. On success it broadcasts bus events,
 * resets the partner's relationship in the contact module and closes the screen.
 */
package io.cybezo.ui.mine.intimacy

import android.view.LayoutInflater

import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentRelationDetailBinding
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.RelationShip
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import java.util.Date

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@FragmentProvider(link = ["user_relation_detail_link"])
class RelationDetailFragment : BaseBindFragment<FragmentRelationDetailBinding>() {

    /**
     * Selects which relation the detail request loads.
     */
    @Param(name = "relationId")
    private var relationId: Long = 0

    /**
     * Tells the two returned users apart: the entry with this id drives the theme and day count,
     * and the other becomes the partner.
     */
    @Param(name = "userId")
    private var userId: Long = 0

    override fun getLayout(): Int {
        return R.layout.fragment_relation_detail
    }

    /**
     * The partner from the loaded pair. It stays null until initHeadView receives at least two
     * entries, so every reader guards against null.
     */
    var user2: IntimacyUser? = null

    override fun initView() {
        super.initView()
        // Only a Success result is drawn. On any other result the header stays empty and user2
        // stays null.
        launch {
            val response = TelnonorRepo.mineApi.relationDetail(relationId)
            if (response is ApiResult.Success) {
                val dataList = response.data
                initHeadView(dataList)
            }
        }
        mBinding.backBtn.forbidSimulateClick()
        mBinding.backBtn.singleClick {
            finish()
        }
        mBinding.titleMoreBtn.forbidSimulateClick()
        mBinding.titleMoreBtn.singleClick {
            // Taps are ignored until a successful load has set user2.
            user2?.let { user ->
                Analyze.event("relation_detail_more_click", hashMapOf<String, Any>().apply {
                    user2?.let {
                        put("upal_id", it.userId)
                        if (it.relationship == 1) {
                            put("type", "bff")
                        } else {
                            put("type", "family")
                        }
                    }
                })
                showUnBindUI(user)
            }

        }
    }

    /**
     * Builds a sheet with one remove entry plus a cancel entry. Picking remove opens a
     * confirmation popup: its left button confirms and calls unbind, and its right button only
     * dismisses. Each choice sends an analytics event tagged "bff" when relationship is 1 and
     * "family" otherwise.
     */
    fun showUnBindUI(user: IntimacyUser) {
        Analyze.event("relation_unbind_show", hashMapOf<String, Any>().apply {
            if (user.relationship == 1) {
                put("type", "bff")
            } else {
                put("type", "family")
            }
        })
        val menuList = ArrayList<MenuSelectorInfo>()
        // The remove entry is marked with SEL_MEMORIAL, and the click handler compares against
        // that same type to recognise it.
        var info = MenuSelectorInfo(
            ActionInfoType.SEL_MEMORIAL, i18n("user_re_remove")
        )
        menuList.add(info)
        val cancelInfo = MenuSelectorInfo(ActionInfoType.CANCEL, i18n("common_cancel_title"))
        val userInfoActionPop =
            UTMenuSelectorDialog.showUTMenuSelectorDialog(this, menuList, cancelInfo, null)

        userInfoActionPop.setOnMenuItemClick {
            if (it.type == ActionInfoType.SEL_MEMORIAL) {
                Analyze.event("relation_unbind_action", hashMapOf<String, Any>().apply {
                    if (user.relationship == 1) {
                        put("type", "bff")
                    } else {
                        put("type", "family")
                    }
                    put("action", "unbind")
                })
                val mPopup = TipsPopup(requireContext(), null)
                mPopup.setType(2)
                mPopup.setTitle(i18n("user_re_remove"))
                mPopup.setContent(
                    i18nArgs(
                        "user_re_remove_note",
                        user.nickName
                    )
                )
                mPopup.setLeftText(i18n("user_re_remove_button"))
                // The extra checkbox is offered only when checkFriendStatus is already true, and
                // it starts checked.
                if (user.checkFriendStatus) {
                    mPopup.showSelect(
                        i18n("relation_cancel_note"),
                        user.checkFriendStatus
                    )
                }
                mPopup.setLeftClick {
                    // Copies the popup's selection back into the user before unbind, so the
                    // request sends the chosen checkFriendStatus.
                    user.checkFriendStatus = it.select
                    Analyze.event("relation_unbind_pop_action", hashMapOf<String, Any>().apply {
                        put("upal_id", user.userId)
                        if (user.relationship == 1) {
                            put("type", "bff")
                        } else {
                            put("type", "family")
                        }
                        put("action", "unbind")
                        put("choice", if (user.checkFriendStatus) " yes" else "no")
                    })
                    // The popup is dismissed before the request starts, so the loading indicator
                    // is not covered by it.
                    mPopup.dismiss()
                    unbind(user)
                }
                mPopup.setRightText(i18n("user_re_remove_later"))
                mPopup.setRightClick {
                    Analyze.event("relation_unbind_pop_action", hashMapOf<String, Any>().apply {
                        put("upal_id", user.userId)
                        if (user.relationship == 1) {
                            put("type", "bff")
                        } else {
                            put("type", "family")
                        }
                        put("action", "cancel")
                        put("choice", if (user.checkFriendStatus) " yes" else "no")
                    })
                    mPopup.dismiss()
                }
                mPopup.showPopupWindow()
            }else{
                Analyze.event("relation_unbind_action", hashMapOf<String, Any>().apply {
                    if (user.relationship == 1) {
                        put("type", "bff")
                    } else {
                        put("type", "family")
                    }
                    put("action", "cancel")
                })
            }
            // Runs after either branch, so the sheet closes while the confirmation popup, if
            // shown, stays open on its own.
            userInfoActionPop.closeModalFragment()
        }
    }

    /**
     * Shows loading around the request and hides it before the result is checked. Success needs
     * both an ApiResult.Success and data.success to be true; anything else shows the network error
     * toast and keeps the screen open.
     */
    private fun unbind(user: IntimacyUser) {
        launch {
            ViewLoading.show(context)
            val response = TelnonorRepo.api.unBindRelation(
                mutableMapOf(
                    "userId" to user.userId,
                    "checkFriendStatus" to user.checkFriendStatus
                )
            )
            ViewLoading.dismiss(context)
            if (response is ApiResult.Success &&
                response.data.success
            ) {
                // Other screens listening on these keys get a refresh flag and the id of the
                // unbound user.
                LiveEventBus.get<Boolean>("key_update_user_relation").post(true)
                LiveEventBus.get<Long>("UN_BIND_RELATION").post(user.userId)
                // Look up the registered contact module; fails loudly if it was never registered
                val moduleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                // Marks the partner as RelationShip.Default in the local contact module before the
                // screen closes.
                contactModule.updateRelationShip(RelationShip.Default, user.userId)
                finish()
            } else {
                ToastUtils.showNetWorkError()
            }
        }
    }

    /**
     * Requires the list to hold one entry whose userId equals userId and one whose userId differs,
     * or the !! lookups throw. For example, [A(5), B(9)] with userId 5 gives user = A and user2 =
     * B. Lists with fewer than two entries draw nothing.
     */
    private fun initHeadView(intimacyResult: List<IntimacyUser>) {
        if (intimacyResult.size < 2) {
            return
        }
        val user = intimacyResult.find { it.userId == userId }!!
        val user2 = intimacyResult.find { it.userId != userId }!!
        // The local val shadows the field, so it is copied into the field for the click handlers
        // that run later.
        this.user2 = user2
        Analyze.event("relation_detail", hashMapOf<String, Any>().apply {
            put("upal_id", user2.userId)
            if (user2.relationship == 1) {
                put("type", "bff")
            } else {
                put("type", "family")
            }
        })
        // The theme follows the current user's relationship, while the analytics above use the
        // partner's.
        updateUI(user)
        // One view per digit of the day count
        val intList = RelationUtil.getDays(user.createTime).toString().map { it.digitToInt() }
        intList.forEach {
            // Inflated with a null root, so the root's XML layout params are not applied and
            // addView uses default params.
            val memorialInflate = LayoutInflater.from(requireContext())
                .inflate(R.layout.memorial_day_layout, null)
            val dayTv = memorialInflate.findViewById<UTTextView>(R.id.textView)
            dayTv.text = it.toString()
            mBinding.dayNumberRootView.addView(memorialInflate)
        }
        // createTime goes to Date(long), so it is taken as epoch milliseconds and shown as
        // yyyy-MM-dd.
        mBinding.dayText.text = i18nArgs(
            "cp_date_love_start",
            TimeUtils.date2String(Date(user.createTime), "yyyy-MM-dd")
        )
        launch {
            // The async is awaited at once, so the contact lookup completes before any avatar is
            // set. If contact is null, the name comes from an empty nickname and a null remark.
            val contact = async {
                val moduleClass = ContactModule::class
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                contactModule.getContact(this@RelationDetailFragment.user2?.userId ?: 0L)
            }.await()
            // The current user shows their own nickname, while the partner's name comes from the
            // contact record rather than user2.nickName.
            mBinding.avatar1.setData(user.userId, user.avatar, user.nickName, false, false, 12f)
            mBinding.avatar2.setData(
                user2.userId, user2.avatar, BusinessUtils.getUserName(
                    contact?.nickname ?: "", contact?.remarkName
                ), false, false, 12f
            )
            mBinding.userName1.text = user.nickName
            mBinding.userName2.text = BusinessUtils.getUserName(
                contact?.nickname ?: "", contact?.remarkName
            )
            mBinding.avatar1.forbidSimulateClick()
            mBinding.avatar1.singleClick {
                FriendModule.startFriendProfile(user.userId, "relation_detail_avatar_click")
            }
            mBinding.avatar2.forbidSimulateClick()
            // Reads the partner id from the field at click time and falls back to 0 if the field
            // is null.
            mBinding.avatar2.singleClick {
                FriendModule.startFriendProfile(
                    this@RelationDetailFragment.user2?.userId ?: 0L,
                    "relation_detail_avatar_click",
                    firstFId = this@RelationDetailFragment.user2?.userId ?: 0L
                )
            }
        }

    }

    /**
     * Collects digits lowest first, then reverses them: 407 gives 7, 0, 4 and returns [4, 0, 7].
     * An input of 0 gives an empty list.
     */
    private fun getDigitsOfNumber(number: Int): List<Int> {
        val list = ArrayList<Int>()
        var rest = number
        while (rest != 0) {
            list.add(rest % 10)
            rest /= 10
        }
        return list.reversed()
    }

    /**
     * A relationship of 1 picks the friend title, artwork and day label, and 2 picks the family
     * set. Any other value leaves the layout's defaults unchanged.
     */
    private fun updateUI(intimacyUser: IntimacyUser) {
        when (intimacyUser.relationship) {
            1 -> {
                mBinding.titleTv.text = i18n("user_relation_bff")
                mBinding.imgBg.setImageResource(R.drawable.bg_relation_detail_friend)
                mBinding.imgRelation.setImageResource(R.drawable.ic_relation_star)
                mBinding.tvDurationTime.text = i18n("user_re_bff_days")
            }

            2 -> {
                mBinding.titleTv.text = i18n("user_relation_family")
                mBinding.imgBg.setImageResource(R.drawable.bg_relation_detail_famliy)
                mBinding.imgRelation.setImageResource(R.drawable.ic_relation_home)
                mBinding.tvDurationTime.text = i18n("user_re_family_days")
            }
        }
    }
}
