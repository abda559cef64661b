package io.cybezo.ui.mapnew.boot

import android.content.Context
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.utils.ContactUtils
import io.telnonor.lite.utils.KVUser
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ContactUpLoad {
    fun load(context: Context) {
        MainScope().launch {
            // If reading the contacts fails, the coroutine ends silently with no upload and no
            // flag change.
            val contactList = try {
                ContactUtils.getLocalContactsAllInfos(context)
            }catch (e:Exception){
                return@launch
            }
            try {
                val moduleClass = ContactModule::class
                // A missing ContactModule throws, and the catch below swallows it, so only the log
                // records it. KVUser's upload flag is set only in the upload callback.
                if (!IMMgr.getModuleMap().containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val contactModule = IMMgr.getModuleMap()[moduleClass] as ContactModule
                contactModule.uploadUserContacts(contactList) {
                    KVUser.isUpLadoContacts = true
                }
            }catch (e:Exception){

            }

        }
    }
}
