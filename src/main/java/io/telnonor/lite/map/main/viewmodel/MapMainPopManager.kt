/*
 * Runs the map screen's start-up popups one at a time as a step machine: execute picks the screen
 * for the current step, and next moves one step forward. Steps 0 to 5 cover the address book
 * permission prompt, the new-user guide, the address book prompt, the common boot power screen,
 * the announcement and an unfinished running session, and any later step removes the back stack
 * listener. A step that opens a screen does not call next itself. Instead, onBackStackChanged
 * resumes the flow 300 ms after a back stack change, once MapMainFragment is again at the bottom
 * of the stack. The manager holds the fragment until its lifecycle onDestroy clears it, and it
 * also serves the QR code and no-friends block prompts outside the step flow.
 */
package io.telnonor.lite.map.main.viewmodel

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.map.boot.CommonBootPowerTools
import io.telnonor.lite.map.main.MapMainFragment
import io.telnonor.lite.map.main.NoFriendsBlockFragment
import io.telnonor.lite.map.manager.LocationEvent
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.map.running.RunningStateCacheManager
import io.telnonor.lite.map.running.viewmodel.RunningViewModel
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.checkBottomStackFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.net.CommonRepo
import io.telnonor.lite.utils.ContactUtils
import io.telnonor.lite.utils.KVHolder
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.invite.fragment.guide.GuideGiftFragment
import io.cybezo.ui.mapnew.boot.AddressBookBootFragment
import io.cybezo.ui.mapnew.boot.AddressBookPermissionBootFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * If the fragment has no activity yet when this is built, init registers no back stack listener. A
 * null fragment leaves every flow method returning early.
 */
class MapMainPopManager(
    private var mapMainFragment: MapMainFragment?,
    private val runningViewModel: RunningViewModel
) :
    DefaultLifecycleObserver, FragmentManager.OnBackStackChangedListener {
    /**
     * Current step, read by execute. Only next raises it, by one each call, and only
     * checkAndShowAds lowers it, to retry step 4 later.
     */
    private var step = 0

    /**
     * Stays false while the new-user guide runs, and next refuses to leave step 1 until it is
     * true. showYuki sets it when no guide is shown, and setAppGuideFinish sets it otherwise.
     */
    private var isGuideFinished = false
    var isShowQuickSign = false
    /**
     * Registered with UserLocationManager in init. Its friendAdded hook closes the no-friends
     * block screen.
     */
    private val locationEvent: LocationEvent by lazy {
        LocationEvent("MapMainPopManager")
    }

    /**
     * checkFragment matters only at step 4. There, true means the back stack already has
     * MapMainFragment at the bottom, so the 300 ms wait and the check are skipped.
     */
    fun execute(checkFragment: Boolean = false) {
        // Once onDestroy has cleared the fragment, this returns and the flow stops at its current
        // step.
        val mapMainFragment = this.mapMainFragment ?: return
        when (step) {
            0 -> {
                mapMainFragment.hideInviteAnim(320)
                showAddressBookPermissionBoot(mapMainFragment)

            }
            // 教程开始
            1 -> {
                mapMainFragment.hideInviteAnim(320)
                showNewAppGuide(mapMainFragment)
            }
            // 教程结束 引导通讯录
            2 -> {
                mapMainFragment.hideInviteAnim(320)
                showAddressBookBoot(mapMainFragment)
            }
            3 -> {
                checkCommonPower(mapMainFragment)
            }
            4 -> {
                checkAndShowAds(checkFragment)
            }
            5 -> {
                //跑步
                checkRunning()
            }

            else -> {
                // Any step above 5 ends the flow. With the listener removed, later back stack
                // changes no longer call next.
                finishPopTask(mapMainFragment)
            }
        }
    }

    /**
     * Restores a running session only when the cache holds an unfinished one, then always moves
     * on, so this step never waits for a screen.
     */
    private fun checkRunning() {
        if (RunningStateCacheManager.hasUnfinishedSession()) {
            runningViewModel.checkRunningState()
        }
        next()
    }

    /**
     * A failed request or an empty show list skips the step. Otherwise the opened screen's closing
     * resumes the flow through onBackStackChanged.
     */
    private fun checkCommonPower(mapMainFragment: MapMainFragment) {
        mapMainFragment.launch {
            val data = TelnonorRepo.api.requestCommonBootPowerData()
            if (data is ApiResult.Success) {
                val showList = CommonBootPowerTools.getShowList(
                    data.data
                )
                if (showList.isNotEmpty()) {
                    NavService.mapNav.openCommonBootPower(showList)
                } else {
                    next()
                }
            } else {
                next()
            }
        }
    }

    /**
     * Each failed check calls next and returns, so the step never stalls. Only when every check
     * passes and the device has at least one contact does AddressBookBootFragment open, and its
     * closing continues the flow.
     */
    private fun showAddressBookBoot(mapMainFragment: MapMainFragment) {
        // 通讯录引导 仅大陆显示
        if (BuildConfig.isNotCN) {
            next()
            return
        }
        // 没注册用户不显示引导
        if (!KVUser.userRegisterByContactBoot) {
            next()
            return
        }
        // 如果弹出过通讯录就不引导
        if (KVUser.isShowAddressBook) {
            next()
            return
        }
        val hasPer = PermissionHelper.hasPermission(
            mapMainFragment.requireContext(),
            PermissionHelper.getContactPermissions()
        )
        if (!hasPer) {
            next()
            return
        }
        mapMainFragment.launch {
            val localContactInfoList = ContactUtils.getLocalContactsAllInfos(mapMainFragment.requireContext())
            // 本机无通讯录不显示
            if (localContactInfoList.isEmpty()) {
                next()
                return@launch
            }
            navToFrag(mapMainFragment.requireActivity(), AddressBookBootFragment())
        }
    }

    private fun showAddressBookPermissionBoot(mapMainFragment: MapMainFragment) {
        // Set before any check, so once step 0 has run, the isUpLadoContacts gate in next is
        // already open when step 1 calls next.
        KVUser.isUpLadoContacts = true
        // 通讯录引导 仅大陆显示
        if (BuildConfig.isNotCN) {
            next()
            return
        }
        // 没注册用户不显示引导
        if (!KVUser.userRegisterByContactBoot) {
            next()
            return
        }
        // 如果弹出过通讯录就不引导
        if (KVUser.isShowAddressBook) {
            next()
            return
        }
        // The flow waits here until this screen's closing changes the back stack.
        navToFrag(mapMainFragment.requireActivity(), AddressBookPermissionBootFragment())
    }

    private fun showNewAppGuide(mapMainFragment: MapMainFragment) {
        // showYuki advances the flow itself when no guide shows, and the guide's end does otherwise.
        showYuki(mapMainFragment)
    }

    /**
     * When no guide is shown, this marks the guide finished and calls next. When startGuide runs,
     * isGuideFinished stays false, so step 1 holds until setAppGuideFinish is called and next is
     * called again.
     */
    fun showYuki(fragment: MapMainFragment) {
        if (PermissionHelper.isCNAndNoPerm(fragment.requireContext())) {
            isGuideFinished = true
            next()
            return
        }
        val activity = ActivityUtils.getTopActivity()
        if (null != activity && activity is AppCompatActivity) {
            // Scans the top activity's fragments from newest to oldest and acts on each
            // MapMainFragment found. If the top activity is not an AppCompatActivity or holds no
            // MapMainFragment, nothing calls next and the flow stays at step 1.
            activity.supportFragmentManager.fragments.asReversed()
                .forEach { item ->
                    if (item is BaseFragment) {
                        if (item is MapMainFragment) {
                            fragment.launch {
                                val userLocation = UserLocationManager.get()
                                // A null UserLocationManager and a null findRobot result both end
                                // the guide step through selfHelo.
                                val tipUser = userLocation?.findRobot()
                                val selfHelo = {
                                    isGuideFinished = true
                                    next()
                                }
                                if (tipUser == null) {
                                    selfHelo()
                                    return@launch
                                }
                                // The guide starts only for a registered user who has not seen it,
                                // and it runs on the fragment passed in as the argument.
                                if (KVUser.userRegister && !KVUser.isShowGuide) {
                                    fragment.startGuide(tipUser)
                                } else {
                                    selfHelo()
                                    return@launch
                                }
                            }
                        }
                    }
                }
        }
    }


    /** 显示新手礼包*/
    private fun showAppGuide(mapMainFragment: MapMainFragment) {
        //新手礼包引导
        val context = mapMainFragment.context ?: return
        // The gift guide opens only when neither the stored KVUser flag nor the UserCenter flag is
        // set. The stored flag is set right after, so later calls skip it.
        val guide = UserCenter.getInstance(context).isAppGuide()
        if (!KVUser.isAppGuide && !guide) {
            GuideGiftFragment.open(mapMainFragment)
            KVUser.isAppGuide = true
        }
    }

    /**
     * Does nothing but advance the flow.
     */
    private fun showSchoolInfoGuide(mapMainFragment: MapMainFragment) {
        next()
    }

    /**
     * Removes only the back stack listener. The lifecycle observer and the location listener stay
     * registered.
     */
    private fun finishPopTask(mapMainFragment: MapMainFragment) {
        // 移除监听
        mapMainFragment.activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
    }

    fun checkAndShowAds(checkFragment: Boolean = false) {
        val mapMainFragment = this.mapMainFragment ?: return
        mapMainFragment.launch {
            if (checkFragment) {
                mapMainFragment.announcementAction()
                next()
                return@launch
            }
            // Waits the same 300 ms that onBackStackChanged waits before checking the stack.
            delay(300)
            mapMainFragment.checkBottomStackFragment(mapMainFragment.javaClass) {
                if (it) {
                    mapMainFragment.announcementAction()
                    next()
                } else {
                    // Example: step 4 is reached with another screen on top, so step drops to 3.
                    // When that screen closes, onBackStackChanged calls next(true), step returns
                    // to 4, and this method runs with checkFragment true, skipping the check.
                    step--
                }
                return@checkBottomStackFragment
            }
        }
    }

    /**
     * Does nothing but advance the flow.
     */
    private fun showNeedSwitchTabPop() {
        next()
        return
    }

    /**
     * Drives the flow after each screen a step opens. It fires on every back stack change until
     * finishPopTask or onDestroy removes it.
     */
    override fun onBackStackChanged() {
        val mapMainFragment = this.mapMainFragment ?: return
        mapMainFragment.launch {
            // 延迟 300 毫秒后再检查栈底 Fragment
            delay(300)
            mapMainFragment.checkBottomStackFragment(mapMainFragment.javaClass) {
                if (it) {
                    // Example: at step 3 the boot power screen closes, and this call makes step 4.
                    // checkAndShowAds(true) then shows the announcement and calls next, step 5
                    // finds no unfinished run, and step 6 ends the flow.
                    next(true)
                }
                return@checkBottomStackFragment
            }
        }
    }

    /**
     * At step 1, both gates must be open before the step rises. A blocked call is dropped rather
     * than queued, so whatever opens a gate must call next again.
     */
    fun next(checkFragment: Boolean = false) {
        // 卡住弹窗流程 直到教程结束
        if (step == 1 && !isGuideFinished) {
            return
        }

        if (step == 1 && !KVUser.isUpLadoContacts) {
            return
        }
        step++
        execute(checkFragment)
    }

    /**
     * Only sets the flag. The caller must still call next to leave step 1.
     */
    fun setAppGuideFinish() {
        isGuideFinished = true
    }

    /**
     * Tied to the fragment's lifecycle by init. Clearing the reference makes execute, and the
     * methods that read this.mapMainFragment, return early.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        owner.lifecycle.removeObserver(this)
        mapMainFragment?.activity?.supportFragmentManager?.removeOnBackStackChangedListener(this)
        mapMainFragment = null
    }

    /**
     * Runs outside the step flow. It opens the QR code screen only when the user is not marked as
     * registered or logged in, the guide flag is set, and the local contact database is empty.
     */
    fun showCodeFragment() {
        // 是否注册 是否显示新手礼包引导
        if (KVHolder.isRegisterOrLogin || !KVUser.isShowGuide) {
            return
        }
        val mapMainFragment = this.mapMainFragment ?: return
        mapMainFragment.launch {
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                // The throw happens inside the coroutine launched on the fragment, not in the
                // caller.
                throw RuntimeException("no module:$moduleClass reg")
            }
            val iMContactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            val all = iMContactModule.getUserAllByDB(false)
            if (all.isEmpty()) {
                NavService.appNav.openQrCode("contact_friends")
            }
        }
    }

    /**
     * The callback gets true only when the no-friends block screen opens. A null context or
     * fragment, a failed config request, the block being turned off in the config, or any stored
     * contact all give false.
     */
    fun showNoFriendsPop(context: Context?, skipCallBack: (Boolean) -> Unit) {
        val mapMainFragment = this.mapMainFragment
        if (null == context || null == mapMainFragment) {
            skipCallBack.invoke(false)
            return
        }
        mapMainFragment.launch {
            val response = CommonRepo.api.getConfig()
            if (response !is ApiResult.Success || !response.data.isZeroFriendBlock()) {
                skipCallBack.invoke(false)
                return@launch
            }
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val iMContactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            val all = iMContactModule.getUserAllByDB(false)
            if (all.isEmpty()) {
                Analyze.event(
                    "no_friend_block_pop",
                )
                NavService.mapNav.openNoFriendsBlock()
                skipCallBack.invoke(true)
            } else {
                skipCallBack.invoke(false)
            }
        }
    }

    /**
     * Called from locationEvent.friendAdded. It removes the block screen if the activity's
     * fragment manager has one, and it swallows any exception from the lookup or the removal.
     */
    private fun dismissNoFriendsPop() {
        val mapMainFragment = this.mapMainFragment ?: return
        val supportFragmentManager =
            mapMainFragment.activity?.supportFragmentManager ?: return
        supportFragmentManager.let {
            try {
                val findFragment = FragmentUtils.findFragment(
                    it,
                    NoFriendsBlockFragment::class.java
                )
                if (findFragment != null) {
                    FragmentUtils.remove(findFragment)
                }
            } catch (ex: Exception) {
                //ignored
            }
        }
    }

    /**
     * Separate from the lifecycle onDestroy, which does not remove the location listener. The
     * owner must call this overload to unregister it.
     */
    fun onDestroy() {
        UserLocationManager.get()?.removeListener(locationEvent)
    }

    /**
     * Runs after the property initializers above, so locationEvent's lazy value is first created
     * here. It then registers for the fragment's lifecycle, its activity's back stack and location
     * events.
     */
    init {
        mapMainFragment?.lifecycle?.addObserver(this)
        mapMainFragment?.activity?.supportFragmentManager?.addOnBackStackChangedListener(this)
        locationEvent.friendAdded = {
            dismissNoFriendsPop()
        }
        UserLocationManager.get()?.addListener(locationEvent)
    }
}
