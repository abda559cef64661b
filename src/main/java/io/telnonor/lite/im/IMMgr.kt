/*
 * Keeps the IM state for the signed-in user: a database named by that user's id, a message hub,
 * and one module per class, stored in the order they were registered. init needs a current user.
 * It closes any earlier hub and database, opens new ones and registers the modules once.
 * startModules then starts each module in that order, and getModule looks a module up by its
 * class. destroy stops the modules, closes the hub and database, and clears the registry so the
 * next init builds the modules again.
 */
package io.telnonor.lite.im

import android.content.Context
import io.telnonor.lite.im.module.AbsModule
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.im.module.LinkDataModule
import io.telnonor.lite.im.module.LocationModule
import io.telnonor.lite.im.module.MessageMediaModule
import io.telnonor.lite.im.module.MessageModule
import io.telnonor.lite.im.module.NotifyModule
import io.telnonor.lite.im.module.SessionModule
import io.telnonor.lite.im.module.WordEggModule
import io.telnonor.lite.im.msghub.MsgHub
import io.telnonor.lite.im.msghub.db.IMDataBase
import io.cybezo.core.db.UTDB
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import kotlin.reflect.KClass

object IMMgr {

    private val log = CTLog("IMMgr")

    private const val dbName = "UTIMDB"
    internal lateinit var db: IMDataBase

    private var isModuleReg = false
    /**
     * Keys are KClass objects. Insertion order makes onCreate and onStart run from ContactModule
     * through WordEggModule.
     */
    internal val moduleMap = LinkedHashMap<Any, AbsModule>()

    lateinit var msgHub: MsgHub

    fun isInit(): Boolean {
        // This checks only the hub, not the database.
        return IMMgr::msgHub.isInitialized
    }

    fun init(context: Context, isBackground: Boolean) {
        log.d("IMMgr init called")
        UserCenter.getInstance(context).currUser?.let {
            if (isInit()) msgHub.destroy()
            if (IMMgr::db.isInitialized) db.close()
            // For example, user id 42 gives the database "UTIMDB_42".
            db = UTDB.getDB(context, IMDataBase::class.java, "${dbName}_${it.id}")
            msgHub = MsgHub(context)
            msgHub.init(isBackground)
            // isModuleReg stays true across repeated init calls, so modules made earlier are kept;
            // only destroy resets it.
            regModule(context)
        }
    }

    fun startModules(context: Context, isBackground: Boolean, userRegister: Boolean) {
        log.d("IMMgr init called")
        val s = System.currentTimeMillis()
        // This runs before the user check, so calling this before init has registered the modules
        // throws.
        getModule<ContactModule>().userRegister = userRegister
        UserCenter.getInstance(context).currUser?.let {
            for (module in moduleMap.values) {
                module.onStart()
            }
            log.d("start module time:${System.currentTimeMillis() - s}")
        }
    }

    private fun regModule(ctx: Context) {
        if (!isModuleReg) {
            regModule(ContactModule::class, ContactModule(ctx))
            regModule(SessionModule::class, SessionModule(ctx))
            regModule(GroupModule::class, GroupModule(ctx))
            regModule(MessageModule::class, MessageModule(ctx))
            regModule(NotifyModule::class, NotifyModule(ctx))
            regModule(MessageMediaModule::class, MessageMediaModule(ctx))
            regModule(LinkDataModule::class, LinkDataModule(ctx))
            regModule(LocationModule::class, LocationModule(ctx))
            regModule(WordEggModule::class, WordEggModule(ctx))
            isModuleReg = true
        }
    }

    fun getModuleMap(): MutableMap<Any, AbsModule> {
        return moduleMap
    }

    private fun <T : AbsModule> regModule(cls: KClass<T>, module: T) {
        // Registering the same class twice throws instead of replacing the module.
        if (moduleMap.containsKey(cls)) {
            throw RuntimeException("module:$cls already reg")
        }
        moduleMap[cls] = module
        module.onCreate()
    }

    // Looks up a registered module by its class; fails if it was never registered.
    inline fun <reified T : AbsModule> getModule(): T {
        val cls = T::class
        if (!getModuleMap().containsKey(cls)) {
            CTLog.e("GETModule", "no module:$cls")
            throw RuntimeException("no module:$cls reg")
        }
        return getModuleMap()[cls] as T
    }

    fun destroy() {
        log.d("IMMgr destroy called")
        // Modules get onDestroy while the hub and database are still open.
        moduleMap.forEach { (_, module) -> module.onDestroy() }
        if (isInit()) msgHub.destroy()
        if (IMMgr::db.isInitialized) db.close()
        moduleMap.clear()
        isModuleReg = false
    }
}
