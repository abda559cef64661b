/*
 * Decides whether voice messages in a session may auto-play by combining a global switch, an
 * in-memory list of sessions with auto-play enabled, and a cached per-session mute flag.
 * initPermission reads the global switch from UserCenter and fills the list from contacts and
 * groups that have autoPlayVoice set. checkPermission fills the mute cache on demand from the
 * session module and ANDs the three conditions. addUserSwitchChange and addUserMuteChange keep the
 * list and cache current afterwards. Nothing is persisted here, so initPermission has to run
 * before checks reflect stored settings.
 */
package io.telnonor.lite.player.im

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner

import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.conn.data.ReqChatData
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.SessionModule
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter

class AutoPlayPermission(
    var lifecycleOwner: LifecycleOwner, var lifecycleScope: LifecycleCoroutineScope,
    private val autoPlayScheduler: IAutoPlayScheduler
) :
    IAutoPlayPermission {

    override var globalSwitch: Boolean = false
        set(isOpen) {
            field = isOpen
            log.d("全局开关$isOpen")
        }

    /**
     * Session ids with auto-play enabled; only contains() is read, so a repeated entry does not
     * change any result, and removal drops every copy of an id.
     */
    private val hasPermissionSession = mutableListOf<String>()

    /**
     * A missing key means the mute flag has not been looked up yet; checkPermission fills it once,
     * and later values come only from addUserMuteChange.
     */
    private val isMuteMap = mutableMapOf<String, Boolean>()

    private val log = CTLog("AutoPlayPermission")

    override suspend fun initPermission() {
        globalSwitch = UserCenter.autoPlayVoice()

        //获取全部拥有权限的session
        try {
            // Contacts and groups load in separate try blocks, so a missing contact module still
            // lets group sessions load; the thrown exception is swallowed and init finishes
            // normally.
            if (IMMgr.getModuleMap().containsKey(ContactModule::class)) {
                val contactModule = IMMgr.getModuleMap()[ContactModule::class] as ContactModule
                contactModule.getAllByDB(false).forEach {
                    if (it.autoPlayVoice) {
                        // Contact sessions use type 0 with the current uid first; groups below use
                        // type 1 with the group id first.
                        val contactSessionId =
                            ReqChatData.getSessionId(
                                0,
                                UserCenter.currUid, it.uid
                            )
                        hasPermissionSession.add(contactSessionId)
                    }
                }
            } else {
                CTLog.e("GETModule", "no module:${ContactModule::class}")
                throw java.lang.RuntimeException("no module:${ContactModule::class} reg")
            }
        } catch (E: Exception) {
        }

        try {
            if (IMMgr.getModuleMap().containsKey(GroupModule::class)) {
                val groupModule = IMMgr.getModuleMap()[GroupModule::class] as GroupModule
                groupModule.getGroupList()?.forEach {
                    if (it.autoPlayVoice) {
                        val groupSessionId = ReqChatData.getSessionId(
                            1,
                            it.groupId, UserCenter.currUid
                        )
                        hasPermissionSession.add(groupSessionId)
                    }
                }
            } else {
                CTLog.e("GETModule", "no module:${GroupModule::class}")
                throw java.lang.RuntimeException("no module:${GroupModule::class} reg")
            }
        } catch (E: Exception) {
        }
    }


    override suspend fun checkPermission(sessionId: String): Boolean {
        // A session the module cannot find is stored as not muted, so it is not looked up again; a
        // missing SessionModule throws to the caller, as nothing here catches it.
        if (isMuteMap[sessionId] == null) {
            if (IMMgr.getModuleMap().containsKey(SessionModule::class)) {
                val moduleSession = IMMgr.getModuleMap()[SessionModule::class] as SessionModule
                moduleSession.getSessionBySessionId(sessionId)
                    .let { isMuteMap[sessionId] = it?.isMute == true }
            } else {
                CTLog.e("GETModule", "no module:${SessionModule::class}")
                throw java.lang.RuntimeException("no module:${SessionModule::class} reg")
            }
        }

        val contPermission = hasPermissionSession.contains(sessionId)
        val sessionMute = isMuteMap[sessionId] == true
        // Example: switch on, session in the list and not muted gives true; turning off any one of
        // these gives false.
        val result =
            globalSwitch && //全局开启
                    contPermission && //用户已开启
                    !sessionMute//用户没有禁音
        log.d("$sessionId---检测权限---$result")
        log.d("$sessionId---检测权限--全局开关---${globalSwitch}")
        log.d("$sessionId---检测权限--用户开关---${contPermission}")
        log.d("$sessionId---检测权限--用户勿扰---${sessionMute}")
        return result
    }

    override fun addUserSwitchChange(sessionId: String, isOpen: Boolean) {
        if (isOpen) {
            if (!hasPermissionSession.contains(sessionId)) {
                hasPermissionSession.add(sessionId)
            }
        } else {
            // Removes every copy of the id, including repeats added by initPermission.
            hasPermissionSession.removeIf { it == sessionId }
        }
        log.d("$sessionId---用户权限发生变化---${isOpen}")
    }

    /**
     * Here isOpen means the session is muted, and it overrides any cached lookup.
     */
    override fun addUserMuteChange(sessionId: String, isOpen: Boolean) {
        isMuteMap[sessionId] = isOpen
        log.d("$sessionId---用户勿扰模式发生变化---${isOpen}")
    }
}
