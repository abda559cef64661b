/*
 * Shows a modal list of users who applied to an event, lets the organizer pick some of them,
 * confirms that choice through the event API, and on success moves to the event's group chat.
 * startEventUserFragment stores the EventDetail and planetId in the arguments, and initView reads
 * them back and fills the adapter with applyUsers. The only selection state is the isSelect flag
 * on each EventUser in adapter.data. The row click handler, setConfirmBtn and the confirm request
 * all read that flag. The confirm path runs through a debounced button, then the dialog, then the
 * network call, then toGroupChat.
 */
package io.cybezo.ui.event

import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.msghub.db.entity.GroupAvatarEntity
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.mine.event.EventDetail
import io.telnonor.lite.mine.event.EventUser
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.UserSex
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.IMGroupChatFragment
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class EventUserFragment : BaseModalFragment() {
    override fun getLayout(): Int = R.layout.fragment_event_user_list

    /**
     * These views are looked up lazily on first access, so they can only be used after the layout
     * is inflated.
     */
    private val rv: RecyclerView by lazy { findViewById(R.id.rv_event) as RecyclerView }
    private val btnConfirm: UTButton by lazy { findViewById(R.id.btn_confirm) as UTButton }
    private val btnSelAll: UTButton by lazy { findViewById(R.id.btn_sel_all) as UTButton }
    /**
     * The last known location is read once, on the first row bind. If it is null, no row ever gets
     * its distance text set.
     */
    private val currLoc: Location? by lazy { LocationManage.getInstance(requireContext()).getLastLoc() }
    private var eventDetail: EventDetail? = null
    private val adapter =
        object : BaseQuickAdapter<EventUser, BaseViewHolder>(R.layout.item_event_user) {
            override fun convert(holder: BaseViewHolder, item: EventUser) {
                val ivAvatar = holder.getView<AvatarOnlineImageView>(R.id.iv_avatar)
                ivAvatar.setData(item.icon, item.name, 12f, item.start)
                val tvNickName = holder.getView<UTTextView>(R.id.tv_nickname)
                tvNickName.text = item.showUserName
                currLoc?.let {
                    // Longitude is passed before latitude for both points, and the result is
                    // handed to MetersUnitUtils for display text.
                    val distance =
                        LocationTools.getGreatCircleDistance(it.longitude, it.latitude, item.lon, item.lat)
                    val showDistance = MetersUnitUtils.getShowDistance(distance)
                    holder.setText(R.id.tv_distance, showDistance)
                }
                val gender = item.sex
                // Any sex value other than the FEMALE and MALE codes gets the "other" icon.
                val genderDrawable = if (gender == UserSex.FEMALE.sex) {
                    R.mipmap.ic_user_gender_girl
                } else if (gender == UserSex.MALE.sex){
                    R.mipmap.ic_user_gender_boy
                } else {
                    R.mipmap.ic_user_gender_other
                }
                // Only the end (right-hand) drawable of the nickname is set, and it shows the
                // gender icon.
                tvNickName.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    AppCompatResources.getDrawable(context, genderDrawable),
                    null
                )
                // Rows are recycled, so both branches must set the check icon, or a reused row
                // would keep its old state.
                if (item.isSelect) {
                    holder.setImageResource(R.id.iv_check, R.drawable.radio_button_select)
                } else {
                    holder.setImageResource(R.id.iv_check, R.drawable.radio_button_un_select)
                }
            }
        }

    /**
     * The value 0 means no planet, and the analytics event adds planet_id only when this is
     * positive.
     */
    private var planetId = 0L

    override fun initView() {
        super.initView()
        eventDetail = arguments?.getParcelable(KEY_TARGET_EVENT)
        planetId = arguments?.getLong("planetId")?:0L
        // Closing the modal does not return here, so the rest of initView still runs with a null
        // eventDetail.
        if(eventDetail == null){
            closeModalFragment()
        }

        adapter.setOnItemClickListener { a, _, position ->
            val selectData = adapter.data.filter { it.isSelect }
            val item = a.getItem(position) as EventUser
            // While 49 or more users are selected, tapping an unselected user shows the limit
            // popup and toggles nothing.
            if(selectData.size >= 49 && !item.isSelect){
                showEventMax()
                return@setOnItemClickListener
            }
            // The item is changed in place, and only its row is rebound. setConfirmBtn then
            // recounts the selection to enable or disable confirm.
            item.isSelect = !item.isSelect
            adapter.notifyItemChanged(position)

            setConfirmBtn()
        }
        rv.layoutManager = LinearLayoutManager(requireContext())
        // With no item animator, notifyItemChanged redraws the toggled row without the default
        // change animation.
        rv.itemAnimator = null
        rv.adapter = adapter
        adapter.setNewInstance(eventDetail?.applyUsers)
        initEmptyView()

        btnConfirm.forbidSimulateClick()
        btnConfirm.setOnClickListener {
            //防止多次加入
            val currentTimeMillis = System.currentTimeMillis()
            // A click within 800 ms of the last accepted one is ignored unless the button is
            // Checkable. For example, a second tap at 500 ms is dropped and one at 900 ms is
            // accepted. Only accepted clicks update lastClickTime.
            if (currentTimeMillis - btnConfirm.lastClickTime > 800L || btnConfirm is Checkable) {
                btnConfirm.lastClickTime = currentTimeMillis

                //判断活动是否结束或者取消
                if (eventDetail?.eventsStatus == 0){
                    showConfirmDialog()
                }else{
                    TipsPopup(requireContext(), this).showToast(i18n("event_cancel_stop"))
                }
            }
        }
        // Sets the starting enabled state: the button is disabled unless some incoming user
        // already has isSelect true.
        setConfirmBtn()
    }

    /**
     * The empty view replaces the list when adapter.data is empty. It keeps only the subtitle and
     * hides the title and the action button.
     */
    private fun initEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_im_empty, rv, false)
        adapter.setEmptyView(emptyView)
        emptyView.findViewById<View>(R.id.empty_tv_title).visibility = View.GONE
        emptyView.findViewById<View>(R.id.empty_tv_title).visibility = View.GONE
        val emptyTipTextView: UTTextView = emptyView.findViewById(R.id.empty_tv_subtitle)
        emptyTipTextView.text = i18n("no_date_event")
        val emptySubTextView: View = emptyView.findViewById(R.id.empty_btn_action)
        emptySubTextView.visibility = View.GONE
    }

    private fun showConfirmDialog() {
        TipsPopup(requireContext(), viewLifecycleOwner)
            .setCancelable(true) // 是否自动关闭
            .setType(2)
            .hideTitle()
            .setContent(i18n("event_toast_confirm"))
            .setLeftText(i18n("common_cancel_title"))
            .setRightText(i18n("common_confirm_title"))
            .setLeftClick { it.dismiss() }
            .setRightClick {
                //完成
                launch {
                    // The request body carries the event id and the ids of all currently selected
                    // users, read when the request is sent.
                    when(val ret = TelnonorRepo.eventApi.confirmEventUser(
                        mapOf(
                            "eventsId" to eventDetail!!.id,
                            "userIds" to adapter.data.filter { it.isSelect }.map { it.userId }
                        )
                    )){
                        is ApiResult.ApiError -> {
                            // On an API error, "update_event" is posted so listeners can refresh,
                            // and a failure toast is shown. Results other than success or API
                            // error show the generic network error.
                            LiveEventBus.get<Boolean>("update_event").post(true)
                            TipsPopup(requireContext(), this@EventUserFragment).showToast(i18n("event_wan_fail"))
                        }
                        is ApiResult.Success -> {
                            toGroupChat(ret.data.groupId, ret.data.groupName, ret.data.groupAvatar)
                        }
                        else -> ToastUtils.showNetWorkError()
                    }
                }
                // These lines run as soon as the coroutine is launched, without waiting for the
                // request. The popup is dismissed and the analytics event is logged whatever the
                // outcome.
                it.dismiss()
                val amp = HashMap<String, Any>()
                if (planetId > 0L) {
                    amp["planet_id"] = planetId
                }
                Analyze.event("events_invite_confirm", amp)
            }
            .showPopupWindow()
    }

    private fun setConfirmBtn() {
        btnConfirm.isEnabled =  adapter.data.filter { it.isSelect }.isNotEmpty()
    }

    /**
     * Needs SessionModule to be registered in IMMgr, and throws if it is missing. If the group
     * conversation has no session id, it returns without closing the modal.
     */
    private suspend fun toGroupChat(groupId: Long, groupName: String, groupAvatar: List<GroupAvatarEntity>) {
        val moduleClass = SessionModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        val sessionModule = IMMgr.moduleMap[moduleClass] as SessionModule
        val session = sessionModule
            .queryGroupConv(groupId, KVUser.getUserId(), groupName, groupAvatar)
        val sessionId = session?.session?.sessionId ?: return
        // The modal closes first. After 40 ms, "confirm_event_user" is posted and the group chat
        // opens. Looper.myLooper()!! requires this code to run on a thread that has a looper.
        closeModalFragment(false)
        Handler(Looper.myLooper()!!).postDelayed({
            LiveEventBus.get<Boolean>("confirm_event_user").post(true)
            IMGroupChatFragment.startGroupChatFragment(sessionId)
        }, 40)
    }
    /**
     * This popup has one OK button and only dismisses itself; the selection is left unchanged.
     */
    private fun showEventMax(){
        TipsPopup(requireContext(), this)
            .setType(1)
            .setContent(i18n("event_creat_limit"))
            .setOk(i18n("common_ok_button"))
            .setOkClick(){
                it.dismiss()
            }
            .showPopupWindow()
    }

    companion object {
        private const val KEY_TARGET_EVENT = "key_target_event"
        /**
         * A null planetId is stored as 0, which initView later reads as "no planet".
         */
        fun startEventUserFragment(eventDetail: EventDetail, fragment: BaseFragment, planetId: Long? = null) {
            fragment.navToFrag(EventUserFragment()) {
                putParcelable(KEY_TARGET_EVENT, eventDetail)
                putLong("planetId",planetId?:0)
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 4

}
