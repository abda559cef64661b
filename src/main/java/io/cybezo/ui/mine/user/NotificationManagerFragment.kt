/*
 * A modal settings screen for push-notification categories, with a grid of contacts below the
 * switches. initView sets up six switches. The now, BBS and album switches start off and only send
 * analytics. The footprint, earthquake and new-city switches read their starting state from the
 * current user's profile, and each change is written back through UserCenter.update in a coroutine
 * behind a loading overlay. handleData then loads contacts from the registered ContactModule into
 * a four-column grid, and tapping a contact opens that user's own notification management screen.
 */
package io.cybezo.ui.mine.user

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.im.module.model.Contact
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNotificationManagerBinding
import io.telnonor.lite.view.ViewLoading
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NotificationManagerFragment : BaseBindModalFragment<FragmentNotificationManagerBinding>() {
    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()

        // These switches are set off on every open, and their handlers only report the new state
        // to Analyze, so nothing about them is stored here.
        binding.switchNow.setText(i18n("push_now_title"), i18n("push_now_note"))
        binding.switchNow.setState(false)
        binding.switchNow.onStateChange {
            Analyze.clickBtn(
                "set_now_notice",
                "setting_notice",
                mapOf("status" to if (it) "open" else "close")
            )
        }

        binding.switchBBS.setText(i18n("push_bbs_title"), i18n("push_bbs_note"))
        binding.switchBBS.setState(false)
        binding.switchBBS.onStateChange {
            Analyze.clickBtn(
                "set_bbs_notice",
                "setting_notice",
                mapOf("status" to if (it) "open" else "close")
            )
        }

        binding.switchAlbum.setText(i18n("push_album_title"), i18n("push_album_note"))
        binding.switchAlbum.setState(false)
        binding.switchAlbum.onStateChange {
            Analyze.clickBtn(
                "set_album_notice",
                "setting_notice",
                mapOf("status" to if (it) "open" else "close")
            )
        }

        // The profile stores an inverted "close" flag, so the switch shows its negation. If there
        // is no user or profile, the flag counts as false and the switch starts on. The var is
        // reassigned after each update below.
        var closeUnKnownFootstepPush = UserCenter.getInstance(this.requireContext()).currUser
            ?.profile?.closeUnKnownFootstepPush ?: false

        binding.switchFoot.setText(i18n("push_footmark_title"), i18n("push_footmark_note"))
        binding.switchFoot.setState(!closeUnKnownFootstepPush)
        binding.switchFoot.onStateChange { newStatus ->
            Analyze.clickBtn(
                "set_foot_mark_notice",
                "setting_notice",
                mapOf("status" to if (newStatus) "open" else "close")
            )
            // After the update, the flag is re-read and the switch is reset from the stored value.
            // For example, if the profile still holds true after the update, the switch goes back
            // to off whatever the user tapped.
            launch {
                ViewLoading.show(this@NotificationManagerFragment.context)
                val ext: MutableMap<String, Any> = hashMapOf()
                // This is inverted: turning the switch on writes false, which means footprint
                // pushes are not closed.
                ext["closeUnKnownFootstepPush"] = !newStatus
                UserCenter.getInstance(requireContext()).update(ext)
                ViewLoading.dismiss(this@NotificationManagerFragment.context)

                closeUnKnownFootstepPush = UserCenter.getInstance(this@NotificationManagerFragment.requireContext()).currUser?.profile?.closeUnKnownFootstepPush == true
                binding.switchFoot.setState(!closeUnKnownFootstepPush)
            }
        }

        binding.switchEarthquake.setText(
            i18n("quake_title"), i18n(
                "quake_my_swich_note"
            )
        )
        // This switch defaults to on when the user, profile or configData is missing, unlike the
        // other stored switches, which default to off.
        binding.switchEarthquake.setState(
            UserCenter.getInstance(this@NotificationManagerFragment.requireContext())
                .currUser?.profile?.configData?.earthquakeWarning ?: true
        )
        binding.switchEarthquake.onStateChange {

            // Unlike the footprint switch, the state is not re-read after the update, so the
            // switch keeps whatever the user toggled.
            launch {
                ViewLoading.show(this@NotificationManagerFragment.context)
                val ext: MutableMap<String, Any> = hashMapOf()
                ext["earthquakeWarning"] = it
                UserCenter.getInstance(requireContext()).update(ext)
                ViewLoading.dismiss(this@NotificationManagerFragment.context)
            }

        }
        initSwitchNewLocation()
    }

    /**
     * Sets up the new-city switch. A missing user, profile, configData or comeNewCity value all
     * give off.
     */
    private fun initSwitchNewLocation() {
        val user = UserCenter.getInstance(this@NotificationManagerFragment.requireContext()).currUser
        val newCityState = if (user != null
            && user.profile != null
            && user.profile?.configData != null
        ) {
            user.profile?.configData?.comeNewCity
                ?: false
        } else {
            false
        }
        binding.switchNewLocation.setText(
            i18n("setting_push_new_city"),
            i18n("setting_push_new_city_note")
        )
        binding.switchNewLocation.setState(newCityState)
        // Analytics uses the "set_im_status_notice" key for this switch, and the new state is then
        // saved as comeNewCity.
        binding.switchNewLocation.onStateChange { newState ->
            Analyze.clickBtn(
                "set_im_status_notice",
                "setting_notice",
                mapOf("status" to if (newState) "open" else "close")
            )

            launch {
                ViewLoading.show(this@NotificationManagerFragment.context)
                val ext: MutableMap<String, Any> = hashMapOf()
                ext["comeNewCity"] = newState
                UserCenter.getInstance(requireContext()).update(ext)
                ViewLoading.dismiss(this@NotificationManagerFragment.context)
            }
        }
    }

    override fun getLayout() = R.layout.fragment_notification_manager

    /**
     * The base handleData runs first, and the friends grid is filled after it.
     */
    override suspend fun handleData() {
        super.handleData()

        friendsLoad()
    }

    /**
     * The adapter is lazy, so every call to friendsLoad reuses one instance and replaces its data.
     */
    private val friendsAda by lazy {
        FriendAdapter()
    }

    private fun friendsLoad() {
        launch {
            // wait at least 180 ms before showing the friends list
            val time = System.currentTimeMillis()
            // Offset is measured right after time is captured, so it is close to 0 and the delay
            // comes to about 180 ms.
            val offset = System.currentTimeMillis() - time
            if (offset < 180) delay(180 - offset)

            // ContactModule must already be registered in IMMgr.moduleMap. If it is not, the error
            // is logged and a RuntimeException is thrown inside the coroutine.
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            val contactModule = IMMgr.moduleMap[moduleClass] as ContactModule
            val contactAll = contactModule.getUserAllByDB(true)

            // The layout manager and adapter are set on each load, with four items per row.
            binding.friendsRv.layoutManager = GridLayoutManager(context, 4)
            binding.friendsRv.adapter = friendsAda
            // setNewInstance replaces the adapter's data with a mutable copy of the loaded
            // contacts.
            friendsAda.setNewInstance(contactAll.toMutableList())
            // The tapped item is cast to Contact. A null nickname is passed as an empty string.
            friendsAda.setOnItemClickListener { adapter, view, position ->
                val item = adapter.getItem(position) as Contact
                NavService.imNav.openUserStatusOthersManageFragment(
                    "setting_notice",
                    item.contactEntity.uid,
                    item.contactEntity.nickname ?: ""
                )
            }
        }
    }

    /**
     * Binds each Contact to item_new_notification. The avatar view gets the avatar and nickname,
     * and the text view shows the nickname.
     */
    class FriendAdapter :
        BaseQuickAdapter<Contact, BaseViewHolder>(R.layout.item_new_notification) {
        override fun convert(holder: BaseViewHolder, item: Contact) {
            val friendVH = holder.getView<AvatarOnlineImageView>(R.id.friendIm)
            val contactNameTv = holder.getView<UTTextView>(R.id.name)

            friendVH.setData(
                item.contactEntity.avatar,
                item.contactEntity.nickname
            )
            contactNameTv.text = item.contactEntity.nickname
        }
    }
}
