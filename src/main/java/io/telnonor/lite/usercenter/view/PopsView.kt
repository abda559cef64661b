/*
 * Shows a rounded card with a pops count, an up indicator and up to five avatars, all filled in by
 * setData from DrawerData. The click clears the indicator flag and opens PopsFragment. A coroutine
 * started by launch fetches contact remarks from the registered ContactModule, then makes one
 * avatar visible per user.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.databinding.ViewUserCenterPopsBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.ui.mine.pops.PopsFragment
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PopsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
): BaseView(context, attrs) {
    private val binding =
        ViewUserCenterPopsBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setRoundRect(16F.dp)
    }

    fun setData(fragment: BaseFragment, drawerData: DrawerData) {
        // A null popsUsers shows as "0 pops". The pops object itself must be non-null or this line
        // throws.
        binding.tvPops.text = "${drawerData.pops!!.popsUsers ?: 0} pops"
        this.forbidSimulateClick()
        this.setOnClickListener {
            // ignore repeated clicks within 800 ms
            val curClickTime = System.currentTimeMillis()
            // A click counts only when more than 800 ms have passed since the last recorded one:
            // with clicks at 1000 and 1500 ms, the second is dropped. Checkable views skip this
            // check.
            if (curClickTime - this.getLastClickTime() > 800 || this is Checkable) {
                this.setLastClickTime(curClickTime)
                // Clearing viewChange on the shared DrawerData keeps the indicator hidden if
                // setData runs again with the same data.
                drawerData.pops!!.viewChange = false
                binding.imgPopsUp.visibility = View.GONE
                fragment.navToFrag(PopsFragment())
                Analyze.event("pops_enter_module")
            }
        }
        if (drawerData.pops!!.viewChange) {
            binding.imgPopsUp.visibility = View.VISIBLE
        } else {
            binding.imgPopsUp.visibility = View.GONE
        }

        val avatarViews = listOf(
            binding.imgPopsAvatar0,
            binding.imgPopsAvatar1,
            binding.imgPopsAvatar2,
            binding.imgPopsAvatar3,
            binding.imgPopsAvatar4
        )
        // Resetting all five slots means a rebind with fewer users leaves no stale avatars from an
        // earlier call.
        avatarViews.forEach {
            it.setAvatarPadding(0)
            it.visibility = View.INVISIBLE
        }
        launch {
            // take(5) caps the users at the five avatar slots, so index stays in range below.
            // requireNoNulls throws if the list holds a null.
            val users = drawerData.pops!!.users!!.requireNoNulls().take(5)
            val contacts = async {
                val moduleClass = ContactModule::class
                // If ContactModule is not registered, the coroutine fails here and no avatar
                // becomes visible.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                (IMMgr.moduleMap[moduleClass] as ContactModule)
                    .getContacts(users.map { it.userId })
            }.await()
            users.forEach {
                // A user with no matching contact, or any user when contacts is null, gets an
                // empty remark before getUserName combines it with the nickname.
                it.remark = contacts?.find { e -> it.userId == e.uid }?.remarkName ?: ""
            }
            users.forEachIndexed { index, it ->
                avatarViews[index].run {
                    setNameTextSize(10F)
                    visibility = View.VISIBLE
                    setData(
                        it.avatar,
                        BusinessUtils.getUserName(it.nickname, it.remark),
                        6F
                    )
                }
            }
        }
    }
}
