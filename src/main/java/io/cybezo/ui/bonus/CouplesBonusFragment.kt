/*
 * Shows a daily bonus page for a user and their bound partner, with a countdown to the end of the
 * day and a list of bonus tasks. Loading starts in handleData and runs again whenever the
 * activity's back stack changes. loadData first fetches the intimacy relation and branches on it.
 * A bound partner leads to a second request for bonus data, which fills the header, the task list
 * and the claim button and then sends an analytics event. Without a partner, the state is cleared
 * and an empty header plus a footer linking to the relation page are shown.
 */
package io.cybezo.ui.bonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.data.intimacy.Couple
import io.telnonor.lite.data.intimacy.IntimacyUser
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentCouplesBonusLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemCouplesBonusLayoutBinding
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.logi
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.CouplesBonusData
import io.cybezo.data.CouplesBonusItem
import io.cybezo.data.CouplesUser
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.bonus.view.CouplesBonusAvatar
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utils.CountdownTimer
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

/**
 * Also listens to the activity's back stack. It is registered in initView and removed in
 * onDestroy, so returning from another page reloads the data.
 */
class CouplesBonusFragment : BaseTelnonorFragment<FragmentCouplesBonusLayoutBinding>(), FragmentManager.OnBackStackChangedListener {

    companion object{
        /**
         * Stores the caller's source under "autoFrom" in the arguments.
         */
        fun getInstall(from:String)= CouplesBonusFragment().apply {
            val b = Bundle()
            b.putString("autoFrom",from)
            arguments = b
        }
    }


    /**
     * Built on first access in initView. Each bound row is routed to initAdapterUI.
     */
    private val adapter by lazy {
        BaseBindAdapter<CouplesBonusItem, ItemCouplesBonusLayoutBinding>(
            R.layout.item_couples_bonus_layout, arrayListOf()
        ).apply {
            onBind { itemBinding, data ->
                initAdapterUI(itemBinding,data)
            }
        }
    }

    /**情侣对方的用户ID*/
    var coupleUserId = 0L
    /**
     * Stays null while no partner is bound. It is replaced on every successful bonus load.
     */
    var coupleData: CouplesBonusData? = null

    /**
     * The partner relation record. It is passed to each item click and reset to null when unbound.
     */
    var mIntimacyUser: IntimacyUser?= null

    override fun getLayout(): Int {
        return R.layout.fragment_couples_bonus_layout
    }

    override fun initView() {
        super.initView()
        mBinding.listView.adapter = adapter
        mBinding.listView.layoutManager = LinearLayoutManager(requireContext())
        requireActivity().supportFragmentManager.addOnBackStackChangedListener(this)
        initTime()
    }
    /**
     * Returns 23:59:59.000 of today in the system zone, which is midnight plus 86399000 ms. For
     * example, at 22:00:00 the countdown gets 7199000 ms, or 1h59m59s.
     */
    private fun getNowLastTime():Long{


        val tomorrowTimestamp = LocalDateTime.of(LocalDate.now(), LocalTime.MIDNIGHT)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli() + 86399000



        logi("获取到当前时间为 ${TimeUtils.date2String(Date(tomorrowTimestamp))} ", "initTime")

        return tomorrowTimestamp
    }


    /**倒计时*/
    private val countdownTimer = CountdownTimer(
        totalTimeMillis = getNowLastTime() - System.currentTimeMillis(),
        // 每1秒回调一次倒计时
        intervalMillis = TimeUnit.SECONDS.toMillis(1),
        onTick = { remainingTime ->
            logi("剩余时间: ${remainingTime}","initTime")
            mBinding.tv1.text = i18nArgs("Bonus_9",remainingTime)
        },
        onFinish = {
            logi("倒计时结束","initTime")
        }
    )


    /**
     * Called from initView, after the binding exists.
     */
    private fun initTime(){
        countdownTimer.start()
    }


    fun update(){
        logi("update CouplesBonusFragment","dasdsadsadasdsa")
        // Skips the reload when the fragment is not attached to an activity, since loadData needs
        // a context.
        if(activity==null)return
        launch {
            loadData()
        }
    }

    private fun onAnalyze() {
        // Builds "0" or "1" for unbound or bound, then ",1" or ",0" for each listed item's
        // completion. For example, bound with items done/undone/done gives "1,1,0,1".
        val log = StringBuilder().apply {
            if (coupleUserId == 0L) {
                append("0")
            } else {
                append("1")
            }

            adapter.data.forEach {
                if (it.isComplete) {
                    append(",1")
                } else {
                    append(",0")
                }
            }
        }
        Analyze.openPage(
            "bonus_daily", mapOf(
                "page_name" to "bonus_daily",
                "status" to log,
                "from" to (autoFrom ?: "")
            )
        )
    }


    private suspend fun loadData() {
        ViewLoading.show(requireContext())
        val api = TelnonorRepo.mineApi
        val userIntensity = api.intimacy(KVUser.getUserId())
        // The loader is dismissed and the root shown before the result is checked. A failed
        // request therefore leaves the previous list and header in place.
        mBinding.rootView.isVisible = true
        ViewLoading.dismiss(requireContext())
        when(userIntensity){
            is ApiResult.Success ->{
                // A partner counts as bound only when her id is positive and requestStatus is 1.
                // Any other case goes to the reset branch.
                if(userIntensity.data.couple.her.id > 0
                    &&userIntensity.data.couple.her.requestStatus == 1){


                    // The stored partner id comes from userId, not from the record id checked
                    // above.
                    coupleUserId = userIntensity.data.couple.her.userId
                    /**绑定了*/
                    mIntimacyUser = userIntensity.data.couple.her

                    val couples = TelnonorRepo.api.getCouplesBonuss()
                    when(couples){
                        is ApiResult.Success ->{
                            coupleData = couples.data
                            // Header and footer are cleared first, so repeated reloads do not
                            // stack views, and the unbound footer disappears after binding.
                            adapter.removeAllHeaderView()
                            adapter.removeAllFooterView()
                            if (!adapter.hasHeaderLayout()) {
                                // The header and the claim dialog both use the second entry of
                                // users.
                                adapter.addHeaderView(getAdapterHeadView(userIntensity.data.couple, couples.data.users[1]))
                            }
                            adapter.setList(coupleData!!.getListData())
                            mBinding.bntView.isEnabled = coupleData!!.isOpen()
                            mBinding.bntView.isVisible = true
                            // claimStatus 2 hides the countdown text and swaps the button label to
                            // the disabled text.
                            mBinding.tv1.isVisible = coupleData!!.dailyTask.claimStatus != 2
                            if(coupleData!!.dailyTask.claimStatus == 2){
                                mBinding.bntView.textView.text = i18n("bonus_page_button_disabled")
                            }
                            mBinding.bntView.forbidSimulateClick()
                            // Clicks are throttled to one per 800 ms. The dialog gets the current
                            // list, or an empty one if coupleData is null.
                            mBinding.bntView.singleClick(800) {
                                CouplesBonusReplysDiailog
                                    .create(
                                        coupleData!!.users[1],coupleData!!.dailyTask,
                                        coupleUserId,coupleData?.getListData() ?: mutableListOf()).show(parentFragmentManager)
                            }
                            // Analytics are sent only on this path: bound and bonus data loaded.
                            onAnalyze()
                        }
                        else ->{

                        }
                    }


                }else{
                    // Resets every partner field, so item clicks and onAnalyze see the unbound
                    // state.
                    coupleUserId = 0L
                    mIntimacyUser = null
                    coupleData = null
                    adapter.removeAllHeaderView()
                    adapter.setList(arrayListOf())
                    mBinding.bntView.isVisible = false
                    if (!adapter.hasHeaderLayout()) {
                        adapter.addHeaderView(getAdapterHeadView(null,null))
                    }
                    // The footer is added only once across reloads while unbound.
                    if(!adapter.hasFooterLayout()){
                        adapter.addFooterView(getFootView())
                    }
                }

            }
            else ->{


            }
        }
    }

    /**
     * Runs the first load after the base class's own data handling.
     */
    override suspend fun handleData() {
        super.handleData()
        loadData()
    }

    override fun initListener() {
        super.initListener()

    }

    private fun getFootView(): View {
        // Inflated with a null parent, so the layout_ attributes on the root are ignored.
        val footView = LayoutInflater.from(requireContext()).inflate(
            R.layout.has_no_couples_bonus_layout, null
        )
        footView.findViewById<View>(R.id.bntView).let {
            it.forbidSimulateClick()
            it.singleClick(){
                // Opens the relation page for the current user, tagged with the source
                // "telnonor_bonus".
                NavService.commonNav.openIntimacyRelation(UserCenter.currUid, "telnonor_bonus")
            }
        }
        return footView
    }


    private fun initAdapterUI(
        itemBinding: ItemCouplesBonusLayoutBinding,
        data: CouplesBonusItem
    ) {
        // An item with id 0 gets the rounded black drawable, and all others a flat black color.
        if (data.id == 0L) {
            itemBinding.rootView.setBackgroundResource(R.drawable.bg_black_r24)
        } else {
            itemBinding.rootView.setBackgroundColor(requireContext().getColor(R.color.black))
        }
        // Completed items use the dimmed title color and the confirm icon. Open items use white
        // text and the go icon.
        if (data.isComplete) {
            itemBinding.rootItemView.setBackgroundResource(R.drawable.bg_r16_bonuss_1)
            itemBinding.imageBnt.setImageResource(R.drawable.ic_bonus_item_affirm)
            itemBinding.titleView.setTextColor(requireContext().getColor(R.color.light_60))
        } else {
            itemBinding.rootItemView.setBackgroundResource(R.drawable.bg_r16_bonuss_2)
            itemBinding.imageBnt.setImageResource(R.drawable.ic_bonus_item_go)
            itemBinding.titleView.setTextColor(requireContext().getColor(R.color.white))
        }
        itemBinding.titleView.text = data.name
        itemBinding.itemIcon.url(data.icon)
        itemBinding.rootView.forbidSimulateClick()
        itemBinding.rootView.singleClick {
            // Passes the current partner id and relation, which are 0 and null when unbound.
            data.onItemClick(this,coupleUserId,mIntimacyUser)
        }

    }


    private fun getAdapterHeadView(couple: Couple?,couplesUser:CouplesUser?): View {
        val headView = LayoutInflater.from(requireContext()).inflate(
            R.layout.couples_bonus_adapter_heead_layout,
            null
        )
        // Copies the bonus user's remark onto the partner record, or an empty string if either is
        // missing, before the avatar view reads it. The shared couple object is changed in place.
        couple?.her?.remark = couplesUser?.remark?:""
        headView.findViewById<CouplesBonusAvatar>(R.id.avatarView).setData(couple)
        // A null couple marks the unbound case and shows the Bonus_3 text. Otherwise the partner's
        // display name fills Bonus_7.
        if(couple == null){
            headView.findViewById<UTTextView>(R.id.nameTv).text = i18n("Bonus_3")
        }else{
            headView.findViewById<UTTextView>(R.id.nameTv).text = i18nArgs("Bonus_7",couplesUser?.showName()?:"")
        }
        return headView
    }


    override fun onBackStackChanged() {
        update()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener sits on the activity's fragment manager, which outlives this fragment, so
        // it must be removed here.
        requireActivity().supportFragmentManager.removeOnBackStackChangedListener(this)
        countdownTimer.cancel()
    }



}
