/*
 * Shows a modal list that matches the phone's local contacts against the server's address book, so
 * the user can send friend requests to registered contacts or share an invite with the others.
 * handleData loads both sources and splits contacts into registered matches and unregistered
 * entries. It then reorders them and, on the main thread, sets the titles and hands the list to
 * the lazily built adapter. The adapter's onBind shows one of three buttons per row based on
 * friendReqStatus. The update_user_info event observed in initListener rewrites that status for
 * matching rows and redraws them.
 */
package io.cybezo.ui.mapnew.boot

import android.content.ContentResolver
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentAddressBookBootLayoutBinding
import io.telnonor.lite.sinkmodule.databinding.ItemAddressBookBootLayoutBinding
import io.telnonor.lite.utils.ContactUtils
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toast
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.utils.SizeUtils
import io.cybezo.data.AddressBook
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.ui.mine.user.RequestSettingFragment
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressBookBootFragment : BaseBindModalFragment<FragmentAddressBookBootLayoutBinding>() {
    override fun getLayout(): Int {
        return R.layout.fragment_address_book_boot_layout
    }

    /**
     * Built once on first access with an empty list; handleData replaces its contents through
     * setList, and the event observer in initListener edits items in place.
     */
    val adapter by lazy {
        val adp = BaseBindAdapter<AddressBook, ItemAddressBookBootLayoutBinding>(
            R.layout.item_address_book_boot_layout,
            arrayListOf<AddressBook>()
        ).apply {
            onBind { vb, data ->
                vb.bntView.setRoundRect(SizeUtils.dp2px(8f))
                vb.bntView.textView

                vb.avatarImage.setData(data.avatar, data.nickname)
                // A positive userId marks a contact registered on the server; only those rows show
                // the second line with the contact's own name from the phone, and all other rows
                // hide it.
                when {
                    data.userId > 0 -> {
                        vb.nameTv.text = data.nickname
                        vb.nameTv1.text =
                            i18nArgs("guide_contact_7", data.phoneName ?: "")
                        if (vb.nameTv1.visibility != View.VISIBLE) vb.nameTv1.visibility =
                            View.VISIBLE
                    }

                    else -> {
                        vb.nameTv.text = data.nickname
                        if (vb.nameTv1.visibility == View.VISIBLE) vb.nameTv1.visibility =
                            View.GONE
                    }
                }
                // Exactly one of the three buttons stays visible per row: -1 shows bntView
                // (invite), 0 shows invitedBnt, and any other value shows addFriendBnt. Each
                // visibility is written only when it differs from the current one.
                when (data.friendReqStatus) {
                    -1 -> {
                        if (vb.invitedBnt.visibility == View.VISIBLE) vb.invitedBnt.visibility =
                            View.GONE
                        if (vb.addFriendBnt.visibility == View.VISIBLE) vb.addFriendBnt.visibility =
                            View.GONE
                        if (vb.bntView.visibility != View.VISIBLE) vb.bntView.visibility =
                            View.VISIBLE
                    }

                    0 -> {
                        if (vb.invitedBnt.visibility != View.VISIBLE) vb.invitedBnt.visibility =
                            View.VISIBLE
                        if (vb.addFriendBnt.visibility == View.VISIBLE) vb.addFriendBnt.visibility =
                            View.GONE
                        if (vb.bntView.visibility == View.VISIBLE) vb.bntView.visibility = View.GONE
                    }

                    else -> {
                        if (vb.invitedBnt.visibility == View.VISIBLE) vb.invitedBnt.visibility =
                            View.GONE
                        if (vb.addFriendBnt.visibility != View.VISIBLE) vb.addFriendBnt.visibility =
                            View.VISIBLE
                        if (vb.bntView.visibility == View.VISIBLE) vb.bntView.visibility = View.GONE
                    }
                }
                val addFriendBnt: View = vb.addFriendBnt
                addFriendBnt.forbidSimulateClick()
                // Listeners are set again on every bind, so each click handler captures the data
                // of the row currently bound to this recycled view.
                addFriendBnt.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // ignore repeated taps within 800 ms
                    if (currentTimeMillis - addFriendBnt.lastClickTime > 800 || addFriendBnt is Checkable) {
                        // The time is stored only for accepted taps, e.g. a tap 300 ms after the
                        // last accepted one is dropped for a plain View; a Checkable view passes
                        // regardless of the interval.
                        addFriendBnt.lastClickTime = currentTimeMillis
                        val friendInfo =
                            FriendInfo().apply {
                                userId = data.userId
                                avatar = data.avatar
                                nickname = data.nickname
                            }
                        // The row does not change here; it switches to the invited button only
                        // when an update_user_info event with this userId arrives, as handled in
                        // initListener.
                        RequestSettingFragment.applyRequest(
                            this@AddressBookBootFragment,
                            friendInfo,
                            "contact_friends",
                            ""
                        )
                        Analyze.clickBtn(
                            "contact_friends_add", "contact_friends",
                            mapOf("upal_id" to data.userId.toString())
                        )
                    }
                }
                val bntView: View = vb.bntView
                bntView.forbidSimulateClick()
                bntView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // ignore repeated taps within 800 ms
                    if (currentTimeMillis - bntView.lastClickTime > 800 || bntView is Checkable) {
                        bntView.lastClickTime = currentTimeMillis
                        // If the package is not found, the tap only shows a toast; no analytics
                        // event is sent and nothing is shared.
                        if (!isWeChatInstalled()) {
                            i18n("guide_contact_toast").toast()
                        } else {
                            Analyze.clickBtn("contact_friends_invite", "contact_friends")
                            Analyze.event("share_invite", mapOf(
                                "utm_campaign" to "contact_friends",
                                "utm_source" to "app_invited",
                                "utm_medium" to "app_invited",
                                "utm_content" to "wechat",
                                "utm_term" to KVUser.getUserId().toString()
                            ))
                            // Every IShareWay implementation found by ServiceLoader is visited,
                            // but only those whose title equals share_wechat_contacts share
                            // anything; if none matches, the tap only records the analytics
                            // events.
                            val iShareWayList = ServiceLoader.load(IShareWay::class.java)
                            iShareWayList.forEach {
                                val shareWayInfo = it.shareWayInfo()
                                when (shareWayInfo.title) {
                                    "share_wechat_contacts" -> {
                                        // A separate coroutine is launched for each matching
                                        // implementation, and the share URL is built inside it.
                                        launch {
                                            val shareUrl = ShareUtils.buildShareUrl(
                                                requireContext(),
                                                "add_friends",
                                                "contact_friends",
                                                shareType = ShareUtils.ShareType.personalInfo,
                                            )
                                            // A null or empty URL ends the flow silently, with no
                                            // share and no message.
                                            if (!shareUrl.isNullOrEmpty()) {
                                                // Builds an android.resource URI to the
                                                // icon_about_telnonor drawable in this app's own
                                                // package, used as the share image.
                                                val uri = Uri.Builder()
                                                    .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                                                    .authority(requireContext().packageName)
                                                    .appendPath("drawable")
                                                    .appendPath("icon_about_telnonor")
                                                    .build()
                                                val content =
                                                    ShareUtils.buildShareContent(
                                                        requireContext(),
                                                        shareUrl,
                                                        1
                                                    )
                                                it.share(
                                                    requireContext(), ShareData<String>(
                                                        sharePath = shareUrl,
                                                        content = content,
                                                        image = uri
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        adp
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent; only that exception
     * is mapped to false, so any other exception propagates to the caller.
     */
    fun isWeChatInstalled(): Boolean {
        return try {
            requireContext().packageManager.getPackageInfo("com.tencent.mm", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun initView() {
        super.initView()
        // Both user flags are written every time the view is initialised, before any data has
        // loaded.
        KVUser.isShowAddressBook = true
        KVUser.userRegisterByContactBoot = false
        binding.mRecyclerView.adapter = adapter
        binding.mRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        Analyze.openPage("contact_friends")
    }

    override fun initListener() {
        super.initListener()
        // observe(this) ties the subscription to this fragment's lifecycle. A null userId changes
        // nothing. Every row whose userId equals the event's value gets status 0 and is redrawn,
        // which swaps its add button for the invited button.
        LiveEventBus.get<Long>("update_user_info").observe(this) { userId ->
            adapter.data.forEachIndexed { index, addressBook ->
                if (userId != null && addressBook.userId == userId) {
                    addressBook.friendReqStatus = 0
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // The server map is keyed by phone number. Both sources are loaded before the result is
        // checked, so if the API call fails the local contacts are still read, but the list and
        // titles stay unchanged.
        val addressBookData = TelnonorRepo.api.requestAddressBook()
        val localContactsAllInfos = ContactUtils.getLocalContactsAllInfos(requireContext())
        if (addressBookData is ApiResult.Success) {
            val data = addressBookData.data
            val noRegisterUsers = mutableListOf<AddressBook>()
            val isFriendList = mutableListOf<AddressBook>()
            // Each local contact is a map read through the phoneNum and name keys, and its number
            // is used directly as the lookup key into the server map.
            localContactsAllInfos.forEach {
                val phoneNumber = it["phoneNum"].orEmpty()
                data[phoneNumber]?.let { ab ->
                    if (ab.userId != KVUser.getUserId() && ab.friendReqStatus != 1) {
                        ab.phoneNumber = phoneNumber
                        // Falls back to the phone number when the contact has no name.
                        ab.phoneName = (it["name"] ?: it["phoneNum"].orEmpty())
                        isFriendList.add(ab)
                    }
                } ?: run {
                    // Reached only for numbers with no server entry; the entry uses the contact's
                    // name (or number) for both name fields.
                    val ab = AddressBook(
                        0,
                        (it["name"] ?: it["phoneNum"].orEmpty()),
                        0,
                        "",
                        -1,
                        phoneNumber,
                        (it["name"] ?: it["phoneNum"].orEmpty()),
                    )
                    noRegisterUsers.add(ab)
                }
            }
            /**搜索过滤*/
            val searchUsers = mutableListOf<AddressBook>()
            // An explicit iterator is used so matching entries can be removed from noRegisterUsers
            // while it is being traversed.
            val iterator = noRegisterUsers.iterator()
            while (iterator.hasNext()) {
                val user = iterator.next()
                // An unregistered contact moves to the search group when its phoneName occurs as a
                // substring of the stored keyword.
                if (ContactUtils.getKeyword().indexOf(user.phoneName.orEmpty()) != -1) {
                    searchUsers.add(user)
                    iterator.remove()
                }
            }
            // Inserting each entry at index 0 reverses its group and puts it in front. With
            // registered matches [A, B], search matches [X, Y] and others [R], the final order is
            // [B, A, Y, X, R].
            searchUsers.forEach {
                noRegisterUsers.add(0, it)
            }
            isFriendList.forEach {
                noRegisterUsers.add(0, it)
            }
            // Views and the adapter are touched only inside the main dispatcher, since handleData
            // is a suspend function and may resume on another thread.
            withContext(Dispatchers.Main) {
                // This tests the filtered list, so the "none found" text shows when every match
                // was yourself or had status 1.
                if (isFriendList.isEmpty()) {
                    binding.titleView.text = i18n("guide_contact_5")
                    binding.subtitleView.text = i18n("guide_contact_6")
                } else {
                    binding.titleView.text = i18n("guide_contact_3")
                    binding.subtitleView.text = i18nArgs(
                        "guide_contact_4",
                        isFriendList.size
                    )
                }
                // The merged list is set only on success, after the titles have been chosen from
                // the size of the filtered registered list.
                adapter.setList(noRegisterUsers)
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 3
}
