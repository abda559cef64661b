/*
 * Shows a couple's memorial-day screen: a header counting the days since their relationship date,
 * and a list of the other memorial items such as birthdays. handleData starts getData, which
 * fetches the data on the IO dispatcher and hands it to bindUI on the main thread. bindUI takes
 * the first type-1 item out of the list for initHeadView and gives the rest to the adapter. The
 * coroutine in initHeadView fills in topId, herName and checkFriendStatus, which click handlers
 * and the unbind flow read later. Deleting an item and unbinding each go from a menu dialog to a
 * TipsPopup confirmation to a network call, and the data is fetched again after the detail screen
 * returns or a MEMORIAL_UPDATE event arrives.
 */
package io.cybezo.ui.memorial

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.CommenrationItem
import io.telnonor.lite.data.FriendMemorial
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.UTNav
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentFriendMemorialLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemMemorialListLayoutBinding
import io.telnonor.lite.utils.BirthdayTools
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.RelationShip
import io.cybezo.data.ActionInfoType
import io.cybezo.data.IsSuccessData
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@FragmentProvider(link = ["relation-lovers"])
class FriendMemorialFragment : BaseTelnonorFragment<FragmentFriendMemorialLayoutBinding>() {

    /**
     * Filled from the "relatedId" route parameter. handleData skips loading when it is null, and
     * getData dereferences it with !!.
     */
    @Param(name = "relatedId")
    var relateId: Long? = 0

    /**
     * The header item chosen by initHeadView. The header click handlers pass it to the detail
     * screen, and it stays null until the first bind.
     */
    var topData: CommenrationItem? = null

    /**
     * The userId of the pair member who is not the current user, set in initHeadView. It is sent
     * as userId in the unbind request, as relationId to the setting and AI screens, and in
     * analytics. It stays 0 until that coroutine has run.
     */
    var topId = 0L

    /**
     * bindUI runs again on every refresh, so this flag keeps memorial_day_enter to one event per
     * fragment instance.
     */
    private var isAnalyze = false

    /**
     * Copied from the server response. It decides whether the unbind popup shows its extra select
     * option.
     */
    private var checkFriendStatus = false

    /**
     * The second user's nickname. It is used in the unbind popup text and passed as relationName
     * to the detail screen.
     */
    private var herName = ""

    /**
     * Starts with an empty list that initList replaces. Every row is bound through initItemUI.
     */
    internal val adapter by lazy {
        BaseBindAdapter<CommenrationItem, ItemMemorialListLayoutBinding>(
            R.layout.item_memorial_list_layout,
            arrayListOf()
        ).apply {
            onBind { viewBinding, it -> initItemUI(viewBinding, it) }
        }
    }

    override fun getLayout(): Int {
        return R.layout.fragment_friend_memorial_layout
    }

    override fun initView() {
        super.initView()
        initBar()
        initAnalyze()
        mBinding.mRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.mRecyclerView.adapter = adapter
    }

    /**
     * Type 2 (birthday) rows always get the teal colour. Other rows get purple when their time is
     * already past and teal when it is in the future. A null time counts as 0, so it is past and
     * shown purple.
     */
    private fun initItemUI(itemBinding: ItemMemorialListLayoutBinding, data: CommenrationItem) {
        if (data.commenorateType == 2L) {
            itemBinding.dayText1.setTextColor(Color.parseColor("#5CAFAC"))
            itemBinding.dayNumber.setTextColor(Color.parseColor("#5CAFAC"))
            itemBinding.dayText2.setTextColor(Color.parseColor("#5CAFAC"))
        } else {
            if (System.currentTimeMillis() > (data.commenorateTime ?: 0)) {
                itemBinding.dayText1.setTextColor(Color.parseColor("#AF5C99"))
                itemBinding.dayNumber.setTextColor(Color.parseColor("#AF5C99"))
                itemBinding.dayText2.setTextColor(Color.parseColor("#AF5C99"))
            } else {
                itemBinding.dayText1.setTextColor(Color.parseColor("#5CAFAC"))
                itemBinding.dayNumber.setTextColor(Color.parseColor("#5CAFAC"))
                itemBinding.dayText2.setTextColor(Color.parseColor("#5CAFAC"))
            }
        }
        if (data.commenorateType == 2L) {
            itemBinding.rootView.setBackgroundResource(R.drawable.bg_item_memorial_1)
            // An empty name picks the own-birthday text and any other name the partner-birthday
            // text. A null name makes the check false, so it takes the partner branch.
            if (data.name?.isEmpty() == true){
                itemBinding.titleView.text = i18nArgs("cp_date_mybirthday",data.name ?: "")
            }else{
                itemBinding.titleView.text = i18nArgs("cp_date_cpbirthday",data.name ?: "")
            }
            // Birthdays show only month and day, because the year does not matter for a yearly
            // date.
            itemBinding.timeTv.text = i18nArgs("cp_date_birthday_view",TimeUtils.date2String(
                Date(
                    data.commenorateTime ?: 0
                ), "MM"
            ),TimeUtils.date2String(
                Date(
                    data.commenorateTime ?: 0
                ), "dd"
            ))
            // A time of 0 means no date has been set, so the date line is hidden.
            itemBinding.timeTv.visibility= if((data.commenorateTime ?: 0) != 0L) View.VISIBLE else View.GONE
            itemBinding.dayText1.text = i18n("cp_day_after")
            itemBinding.dayText1.visibility = View.VISIBLE
            // Any time within 24 hours either side of now shows 0 without asking BirthdayTools.
            // For example, 3 hours ago gives 10,800,000 ms, which is at most 86,400,000, so the
            // row shows "0".
            if(abs((data.commenorateTime ?: 0) - System.currentTimeMillis()) <= 24 * 60 * 60 * 1000L){
                itemBinding.dayNumber.text = "0"
            }else{
                itemBinding.dayNumber.text =
                    BirthdayTools.daysUntilBirthday(data.commenorateTime ?: 0).toString()
            }
        } else {
            // Every type other than 2 shows the full date, a before/after label chosen by
            // comparing the time with now, and the day count from daysBetweenTimestamps.
            itemBinding.rootView.setBackgroundResource(R.drawable.bg_item_memorial_2)
            itemBinding.dayText1.visibility = View.VISIBLE
            itemBinding.titleView.text = data.name
            itemBinding.timeTv.text = i18nArgs("cp_date_view",TimeUtils.date2String(
                Date(
                    data.commenorateTime ?: 0
                ), "yyyy"
            ),TimeUtils.date2String(
                Date(
                    data.commenorateTime ?: 0
                ), "MM"
            ),TimeUtils.date2String(
                Date(
                    data.commenorateTime ?: 0
                ), "dd"
            ))
            if ((data.commenorateTime ?: 0) > System.currentTimeMillis()) {
                itemBinding.dayText1.text = i18n("cp_day_after")
            } else {
                itemBinding.dayText1.text = i18n("cp_day_before")
            }
            itemBinding.dayNumber.text = BirthdayTools.daysBetweenTimestamps(data.commenorateTime ?: 0, System.currentTimeMillis()).toString()
        }
        // With no date set, the more button shows instead of the day-count block. With a date, the
        // reverse happens.
        itemBinding.moreBnt.visibility = if((data.commenorateTime ?: 0) == 0L) View.VISIBLE else View.GONE
        itemBinding.ll1.visibility = if((data.commenorateTime ?: 0) == 0L) View.GONE else View.VISIBLE
        // Opens the detail screen with the item, topId and herName, and fetches the data again
        // when that screen returns a result.
        itemBinding.rootView.singleClick {
            val bundle = Bundle()
            bundle.putSerializable("SingleData", data)
            bundle.putLong("id",topId)
            bundle.putString("relationName",herName)
            UTNav.startFragmentForResultArgs(
                this@FriendMemorialFragment,
                UTNav.buildArgs(
                    "memorial-detail",
                    "data", bundle
                ), callback = {
                    launch {
                        getData()
                    }
                }
            )
        }
        // Only type 3 items can be deleted. Returning false for other types leaves the long press
        // unconsumed.
        itemBinding.rootView.setOnLongClickListener {
            if(data.commenorateType?.toInt() == 3){
                Analyze.event("memorial_day_delete_show")
                val items = mutableListOf<MenuSelectorInfo>()
                items.add(
                    MenuSelectorInfo(
                        ActionInfoType.SEL_MEMORIAL,
                        i18n("common_delete_title")
                    )
                )
                // The row's screen position and a bitmap snapshot of it are handed to the menu
                // dialog.
                val location = IntArray(2)
                itemBinding.root.getLocationOnScreen(location)
                val rootView = itemBinding.rootView
                val bitmap = ImageUtils.view2Bitmap(rootView)
                val userInfoActionPop =
                    UTMenuSelectorDialog.showUTMenuSelectorDialog(
                        this@FriendMemorialFragment,
                        items,
                        MenuSelectorInfo(
                            ActionInfoType.CANCEL, i18n("common_popup_cancel_button")
                        ),
                        null, location.first().toFloat(), location[1].toFloat(), bitmap
                    )
                userInfoActionPop.setOnMenuItemClick(object :
                    UTMenuSelectorDialog.OnMenuItemClick {
                    override fun onMenuItemClick(info: MenuSelectorInfo) {
                        if (info.type == ActionInfoType.SEL_MEMORIAL) {
                            // Choosing delete leads to a further confirmation in delMemorial
                            // rather than deleting at once. Both choices record the item's type
                            // and name, and both close the dialog.
                            delMemorial(data)
                            Analyze.event("memorial_day_delete_action",
                                mapOf("memorial_type" to data.commenorateType?.toString().orEmpty(), "action" to "delete", "action_title" to data.name.orEmpty())
                            )
                        }else{
                            Analyze.event("memorial_day_delete_action",
                                mapOf("memorial_type" to data.commenorateType?.toString().orEmpty(), "action" to "cancel", "action_title" to data.name.orEmpty())
                            )
                        }
                        userInfoActionPop.closeModalFragment()
                    }
                })
                true
            } else {
                false
            }
        }
    }

    /**
     * Offers a single remove-relationship entry plus cancel. Choosing remove leads to the
     * confirmation in unbind.
     */
    internal fun showUnBindUI() {
        Analyze.event("relation_unbind_show",
            mapOf("type" to "couple")
        )
        val items = mutableListOf<MenuSelectorInfo>()
        items.add(
            MenuSelectorInfo(
                ActionInfoType.SEL_MEMORIAL,
                i18n("user_re_remove")
            )
        )
        val userInfoActionPop =
            UTMenuSelectorDialog.showUTMenuSelectorDialog(this@FriendMemorialFragment, items,
                MenuSelectorInfo(
                    ActionInfoType.CANCEL, i18n("common_cancel_title")
                ),
                null
            )
        userInfoActionPop.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(info: MenuSelectorInfo) {
                if (info.type == ActionInfoType.SEL_MEMORIAL) {
                    unbind()
                    Analyze.event("relation_unbind_action",
                        mapOf("type" to "couple", "action" to "unbind")
                    )
                }else{
                    Analyze.event("relation_unbind_action",
                        mapOf("type" to "couple", "action" to "cancel")
                    )
                }
                userInfoActionPop.closeModalFragment()
            }
        })
    }

    //解绑提示
    private fun unbind() {
        val popup = TipsPopup(requireContext(), null)
        // Here the left button confirms the removal and the right button only dismisses.
        popup.type = 2
        popup.title = i18n("user_re_remove")
        popup.content = i18nArgs("user_re_remove_note",herName)
        popup.rightText = i18n("user_re_remove_later")
        // The select option appears only when checkFriendStatus is true. The left button passes
        // the popup's select state on to unbindByNet.
        if(checkFriendStatus){
            popup.showSelect(i18n("relation_cancel_note"),checkFriendStatus)
        }
        popup.rightClick = {
            Analyze.event("relation_unbind_pop_action",
                mapOf("type" to "couple", "action" to "cancel","choice" to if(checkFriendStatus) " yes" else "no")
            )
            popup.dismiss()
        }
        popup.leftText = i18n("user_re_remove_button")
        popup.leftClick = {
            Analyze.event("relation_unbind_pop_action",
                mapOf("type" to "couple", "action" to "unbind","choice" to if(checkFriendStatus) " yes" else "no")
            )
            popup.dismiss()
            unbindByNet(it.select)
        }
        popup.showPopupWindow()
    }

    //请求解绑
    private fun unbindByNet(checkFriendStatus:Boolean = false) {
        // Sends topId together with the chosen checkFriendStatus. Only an IsSuccessData with
        // success true counts as success; any other result shows the network error toast.
        launch {
            val result = TelnonorRepo.api.unBindRelation(
                mutableMapOf("userId" to topId,"checkFriendStatus" to checkFriendStatus)
            )
            val isSuccess = (result as? ApiResult.Success)?.data as? IsSuccessData
            if (isSuccess?.success == true) {
                // On success it tells listeners to refresh the relation, closes this screen, posts
                // the unbound userId, and then sets the contact module's relationship with topId
                // back to Default.
                LiveEventBus.get<Boolean>("key_update_user_relation")
                    .post(true)
                finish()
                LiveEventBus.get<Long>("UN_BIND_RELATION").post(topId)
                val moduleClass = ContactModule::class
                // The ContactModule must be registered in IMMgr.moduleMap, otherwise a
                // RuntimeException is thrown after logging.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
                contactModule.updateRelationShip(RelationShip.Default, topId)
            }else{
                ToastUtils.showNetWorkError()
            }
        }
    }

    private fun initBar() {
    }

    override fun initListener() {
        super.initListener()
        mBinding.backBtn.singleClick { finish() }
        mBinding.titleMoreBtn.singleClick {
            showUnBindUI()
            Analyze.event("relation_manage_relation_show",
                mapOf("type" to "couple")
            )
        }
        // The tools button and the add button open the same date-setting screen for topId.
        mBinding.titleToolsBtn.singleClick {
            UTNav.startFragment(this, UTNav.buildArgs("memorial-date-setting",
                "relationId" to topId,
            ))
        }
        mBinding.titleAi.singleClick {
            UTNav.startFragment(this, UTNav.buildArgs("memorial-AI",
                "relationId" to topId,
            ))
        }
        mBinding.addBtn.singleClick {
            UTNav.startFragment(this, UTNav.buildArgs("memorial-date-setting",
                "relationId" to topId,
            ))
        }
        // dayRootView and dayRootView1 are the short and the four-or-more-digit forms of the
        // header. Both open the detail screen with topData only, without id or relationName, and
        // fetch the data again on return.
        mBinding.dayRootView.singleClick {
            val bundle = Bundle()
            bundle.putSerializable("SingleData", topData)
            UTNav.startFragmentForResultArgs(
                this@FriendMemorialFragment,
                UTNav.buildArgs(
                    "memorial-detail",
                    "data", bundle
                ), callback = {
                    launch {
                        getData()
                    }
                }
            )
        }
        mBinding.dayRootView1.singleClick {
            val bundle = Bundle()
            bundle.putSerializable("SingleData", topData)
            UTNav.startFragmentForResultArgs(
                this@FriendMemorialFragment,
                UTNav.buildArgs(
                    "memorial-detail",
                    "data", bundle
                ), callback = {
                    launch {
                        getData()
                    }
                }
            )
        }
        // The observer is bound to viewLifecycleOwner, so it stops with the view. Any post causes
        // a new fetch.
        LiveEventBus.get<Any>("MEMORIAL_UPDATE").observe(viewLifecycleOwner){
            launch {
                getData()
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        if (relateId == null) return
        launch {
            getData()
        }
    }

    private fun initAnalyze() {
    }

    /**
     * The request runs on Dispatchers.IO and bindUI switches to Main. Any non-success result only
     * shows the network error toast and leaves the screen as it was.
     */
    internal suspend fun getData() {
        withContext(Dispatchers.IO) {
            val result = TelnonorRepo.api.getFriendMemorialData(
                relateId!!
            )
            if (result is ApiResult.Success) {
                withContext(Dispatchers.Main) {
                    bindUI(result.data)
                }
            } else {
                ToastUtils.showNetWorkError()
            }
        }
    }
    //删除纪念日
    internal fun delMemorial(data: CommenrationItem) {
        // In this popup the left button cancels and the right button deletes, the opposite of the
        // unbind popup.
        val popup = TipsPopup(requireContext(), null)
        popup.type = 2
        popup.title = i18n("cp_date_delete_title")
        popup.content = i18n("cp_date_delete_note")
        popup.leftText = i18n("common_cancel_title")
        popup.leftClick = {
            Analyze.event("memorial_day_delete_pop_click",
                mapOf("action" to "cancel")
            )
            popup.dismiss()
        }
        popup.rightText= i18n("common_delete_title")
        popup.rightClick = {
            popup.dismiss()
            Analyze.event("memorial_day_delete_pop_click",
                mapOf("action" to "delete")
            )
            delMemorialByNet(data)
        }
        popup.showPopupWindow()
    }

    //请求删除
    private fun delMemorialByNet(data: CommenrationItem) {
        // Items without an id do nothing. The package-qualified name calls the top-level
        // delMemorialByNet; an unqualified call would resolve to this private method and call
        // itself.
        data.id?.let {
            launch {
                io.cybezo.ui.memorial.delMemorialByNet(this@FriendMemorialFragment, it, data)
            }
        }
    }

    /**
     * If no type-1 item exists, it returns without touching the header or the list. Removing the
     * header item from the response's own list keeps it from also showing as a row.
     */
    internal fun bindUI(data: FriendMemorial) {
        val first = data.commenrationItems?.firstOrNull { it.commenorateType == 1L } ?: return
        data.commenrationItems?.remove(first)
        initHeadView(first,data)
        initList(data.commenrationItems?: arrayListOf())
    }

    private fun initList(commenrationItems: ArrayList<CommenrationItem>) {
        adapter.setList(commenrationItems)
    }

    /**
     * Old digit views are removed first so that refreshes do not pile up extra digits.
     */
    private fun initHeadView(find: CommenrationItem, data: FriendMemorial) {
        topData = find
        val days = BirthdayTools.daysBetweenTimestamps((find.commenorateTime ?: 0), System.currentTimeMillis()).toInt()
        mBinding.dayNumberRootView.removeAllViews()
        mBinding.dayNumberRootView1.removeAllViews()
        // 获取数字的每一位并存储到列表中
        val digitsList = getDigitsOfNumber(days)
        if(digitsList.size >= 4){
            mBinding.dayRootView1.visibility = View.VISIBLE
            mBinding.dayRootView.visibility = View.GONE
            digitsList.forEachIndexed { _, value ->
                val dayView = LayoutInflater.from(requireContext()).inflate(R.layout.memorial_day_layout,null)
                dayView.findViewById<UTTextView>(R.id.textView).text = value.toString()
                mBinding.dayNumberRootView1.addView(dayView)
            }
        }else{
            mBinding.dayRootView1.visibility = View.GONE
            mBinding.dayRootView.visibility = View.VISIBLE
            digitsList.forEachIndexed { _, value ->
                val dayView = LayoutInflater.from(requireContext()).inflate(R.layout.memorial_day_layout,null)
                dayView.findViewById<UTTextView>(R.id.textView).text = value.toString()
                mBinding.dayNumberRootView.addView(dayView)
            }
        }
        val timeStr = i18nArgs("cp_date_view",TimeUtils.date2String(Date(find.commenorateTime ?: 0), "yyyy"),TimeUtils.date2String(Date(find.commenorateTime ?: 0), "MM"),TimeUtils.date2String(Date(find.commenorateTime ?: 0), "dd"))
        mBinding.dayText.text = i18nArgs("cp_date_love_start",timeStr)
        // The first entry of users is treated as one member and the entry at index 1 as the other.
        val userAH = data.users?.first()
        val userH = data.users?.get(1)
        // The async call is awaited at once, so the contact lookup finishes before any avatar or
        // name is set. The second user's display name comes from the contact info, so a remark
        // name can appear in place of the nickname.
        launch {
            val deferred = async {
                loadHerContactInfo(userH)
            }
            val userInfo = deferred.await()
            mBinding.avatar1.setData(userAH?.avatar, userAH?.nickName, 11f)
            mBinding.avatar2.setData(userH?.avatar, BusinessUtils.getUserName(
                userInfo?.nickname ?: "", userInfo?.remarkName
            ), 11f)
            mBinding.userName1.text = userAH?.nickName
            mBinding.userName2.text = BusinessUtils.getUserName(userInfo?.nickname ?: "", userInfo?.remarkName)
            herName = userH?.nickName ?: ""
            checkFriendStatus = data.checkFriendStatus
            mBinding.avatar1.singleClick {
                UTNav.openProfile(requireContext(), userAH, userAH?.roomId)
            }
            mBinding.avatar2.singleClick {
                UTNav.openProfile(requireContext(), userH, userH?.roomId)
            }
            // topId becomes whichever member is not the current user. If both differ from the
            // current user, the second check wins; if neither does, topId keeps its earlier value.
            if (userAH?.userId != KVUser.getUserId()) topId = userAH?.userId ?: 0L
            if (userH?.userId != KVUser.getUserId()) topId = userH?.userId ?: 0L
            if(!isAnalyze){
                Analyze.event("memorial_day_enter",
                    mapOf("upal_id" to topId, "from" to autoFrom)
                )
                isAnalyze = true
            }
        }

    }

    /**
     * Adds one before splitting, so day 0 shows as 1. For example, 99 becomes 100, the loop
     * collects 0, 0, 1, and reversing gives [1, 0, 0]. An input of -1 becomes 0, the loop never
     * runs, and the list is empty, so no digits are drawn.
     */
    fun getDigitsOfNumber(number: Int): List<Int> {
        val digits = mutableListOf<Int>()
        var num = number + 1
        while (num != 0) {
            digits.add(num % 10)
            num /= 10
        }
        return digits.reversed()
    }
}
