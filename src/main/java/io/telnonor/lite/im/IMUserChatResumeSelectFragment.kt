/*
 * Shows a modal for choosing how far back to restore the chat history with one user, then asks the
 * message module to synchronize it. The "user_id" and "friendType" route parameters say which user
 * and context apply. handleData fills the adapter with four duration options, and tapping a row
 * stores it as the adapter's selectInfo. That shared selection decides whether the start button is
 * enabled and which timeType is sent. On start, non-members are sent to the VIP introduction;
 * members get a coroutine that checks the contact is still a friend, closes the modal and starts
 * the sync, and the callback result picks the progress screen or an error toast.
 */
package io.telnonor.lite.im

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.adapter.IMUserResumeSelectAdapter
import io.telnonor.lite.im.adapter.IMUserResumeSelectAdapter.ResumeSelectInfo
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.FragmentImUserSelectResumeBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.data.UserRelation
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

@FragmentProvider(link = ["im/user-chat-resume_select"])
class IMUserChatResumeSelectFragment : BaseBindModalFragment<FragmentImUserSelectResumeBinding>() {

    /**
     * Filled from the "user_id" route parameter and stays 0 if it is absent; it is used for both
     * the contact lookup and the sync.
     */
    @Param(name = "user_id")
    var userId: Long = 0

    /**
     * Used only when sending non-members to the VIP introduction.
     */
    @Param(name = "friendType")
    var friendType: String = ""


    /**
     * The adapter also holds the current selection, which both showStart and the start click read.
     */
    private val mIMUserResumeSelectAdapter by lazy {
        IMUserResumeSelectAdapter()
    }

    override fun getLayout(): Int = R.layout.fragment_im_user_select_resume

    override var isShowRainbowView: Boolean = true

    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()
        binding.rvList.adapter = mIMUserResumeSelectAdapter
        val ivVip = binding.ivVip
        ivVip.cacheMode = 0
        ivVip.setAnimName("vip")
        ivVip.fps = 15
        ivVip.play(1)
        // Sets the button state from whatever selection the adapter holds before the user taps
        // anything.
        showStart()
    }

    override fun initListener() {
        super.initListener()
        mIMUserResumeSelectAdapter.setOnItemClickListener { adapter, _, position ->
            mIMUserResumeSelectAdapter.selectInfo = adapter.data[position] as ResumeSelectInfo
            // A full refresh lets both the old and the new selected rows redraw.
            mIMUserResumeSelectAdapter.notifyDataSetChanged()
            showStart()
        }
        binding.btnStart.apply {
            forbidSimulateClick()
            singleClick {
                val selectInfo = mIMUserResumeSelectAdapter.selectInfo
                if (selectInfo != null) {
                    // "choice" is reported one-based, so the first option (timeType 0) is logged
                    // as 1.
                    Analyze.event(
                        "sync_msg_confirm",
                        mapOf(
                            "choice" to selectInfo.timeType + 1,
                            "from" to autoFrom
                        )
                    )
                    val currUser = UserCenter.getInstance(requireContext()).currUser
                    // Using != true treats a missing user, profile or member record the same as a
                    // non-member.
                    if (currUser?.profile?.member?.isMember() != true) {
                        NavService.vipNav.openVipIntroduction(autoFrom ?: "", friendType, "CLOUD_BACKUP")
                        return@singleClick
                    }
                    launch {
                        val contactModuleClass = ContactModule::class
                        // A missing ContactModule registration is logged and then thrown as a
                        // RuntimeException inside the coroutine, so no sync starts.
                        if (!IMMgr.moduleMap.containsKey(contactModuleClass)) {
                            CTLog.e("GETModule", "no module:$contactModuleClass")
                            throw RuntimeException("no module:$contactModuleClass reg")
                        }
                        val contact =
                            (IMMgr.moduleMap[contactModuleClass] as ContactModule).getContact(userId)
                        // If there is no contact or the relation is not Friend, only a toast is
                        // shown and the modal stays open.
                        if (contact == null || contact.relation != UserRelation.Friend.value) {

                            i18n("common_unfriend_toast").toast()
                            return@launch
                        } else {
                            // The modal closes before the sync starts, and the callback below uses
                            // only the captured userId, selectInfo and autoFrom.
                            finish()
                            val messageModuleClass = MessageModule::class
                            if (!IMMgr.moduleMap.containsKey(messageModuleClass)) {
                                CTLog.e("GETModule", "no module:$messageModuleClass")
                                throw RuntimeException("no module:$messageModuleClass reg")
                            }
                            (IMMgr.moduleMap[messageModuleClass] as MessageModule)
                                .synchronizeResumeMsg(userId, selectInfo.timeType, 0) {
                                    // -101: the history download failed
                                    if (it != -101)
                                        // Any result other than -101 opens the progress screen
                                        // with the same user and timeType.
                                        NavService.imNav.openUserChatResumeProgressFragment(
                                            userId, selectInfo.timeType, autoFrom ?: ""
                                        )
                                    else
                                        i18n("im_download_his_error").toast()
                                }

                        }
                    }

                }
            }
        }

    }

    /**
     * Builds the fixed list of four durations, and setNewInstance replaces whatever the adapter
     * held before.
     */
    override suspend fun handleData() {
        super.handleData()
        val list: MutableList<ResumeSelectInfo> = ArrayList()
        list.add(ResumeSelectInfo(0, i18n("im_duration_1m"), 0))
        list.add(ResumeSelectInfo(1, i18n("im_duration_3m"), 1))
        list.add(ResumeSelectInfo(2, i18n("im_duration_6m"), 2))
        list.add(ResumeSelectInfo(3, i18n("im_duration_1y"), 3))
        mIMUserResumeSelectAdapter.setNewInstance(list)
    }

    private fun showStart() {
        // The start button is enabled exactly when a duration is selected.
        binding.btnStart.isEnabled = mIMUserResumeSelectAdapter.selectInfo != null
    }
}
