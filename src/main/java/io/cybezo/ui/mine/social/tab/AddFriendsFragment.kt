/*
 * Shows an add-friends sheet: a header of entry points (contact invite, QR code, user-id search,
 * scanner, cheers, app settings, share channels) above a list of the device's phone contacts. Once
 * contact permission is granted, contactList reads local contacts on an IO coroutine, uploads them
 * through the ContactModule and rebuilds the shared mPhones list. On the main thread that list is
 * sorted by initial letter in one build branch, or, in the other, merged with server address-book
 * data by machining and regrouped by sortData. Permission is checked after a 600 ms delay in
 * handleData, and again in onResume only when mTry shows the user went to system settings. Header
 * and share buttons all use the same 800 ms per-view debounce and report clicks through
 * clickButton.
 */
package io.cybezo.ui.mine.social.tab

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.SizeUtils
import com.github.promeg.pinyinhelper.Pinyin
import com.jeremyliao.liveeventbus.LiveEventBus
import dagger.hilt.android.internal.managers.ViewComponentManager
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.share.ShareWaySource
import io.telnonor.lite.share.base.IShareWay
import io.telnonor.lite.share.base.ShareData
import io.telnonor.lite.share.base.ShareMsg
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPagerFriendsBinding
import io.telnonor.lite.utils.ContactUtils
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.data.AddressBook
import io.cybezo.data.ContactPhoneInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.qrscanner.QRScannerHelper
import io.cybezo.ui.common.adapter.ContactAdapter
import io.cybezo.ui.invite.fragment.ContactInviteFragment
import io.cybezo.ui.mine.social.ShareUtils
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers the fragment under the route link "add-friends".
 */
@FragmentProvider(link = ["add-friends"])
class AddFriendsFragment : BaseBindModalFragment<FragmentPagerFriendsBinding>() {
    override fun getLayout(): Int = R.layout.fragment_pager_friends
    override val mBaseModalStyle: Int = 4

    /**
     * Found in the header by handleHeader, so it stays null until initView has run; hidden once
     * contacts are loaded or permission is refused.
     */
    private var contentLoading: ContentLoadingProgressBar? = null
    private var permissionLay: LinearLayout? = null

    var sharePath: String = ""
        set(value) {
            field = value
        }

    /**
     * Assigned in initView, so reading it earlier throws UninitializedPropertyAccessException;
     * shown only when contacts exist or the permission prompt is up.
     */
    internal lateinit var tvTitle: View
    private var shareContent = ""
    /**
     * Holds the header, the spacer footer and the contact rows; the rows are replaced as a whole
     * through setNewInstance.
     */
    internal val mAdapter = ContactAdapter(this)
    /**
     * Working list rebuilt by each contactList call; machining and sortData change it in place
     * through removeIf and removeAll, so its contents after display are not the full contact set.
     */
    internal val mPhones = mutableListOf<ContactPhoneInfo>()
    /**
     * Set by the settings button and consumed once by the next onResume, so permission is
     * rechecked only after that round trip.
     */
    internal var mTry = false
    override var isShowRainbowView: Boolean = true

    /**
     * Inflates the header, keeps its title, wires its clicks through handleHeader, then attaches
     * the adapter and logs the page open.
     */
    override fun initView() {
        super.initView()
        binding.contactRv.layoutManager = LinearLayoutManager(requireContext())
        val view = layoutInflater.inflate(
            R.layout.add_friend_header,
            null
        ) as LinearLayout
        tvTitle = view.findViewById(R.id.tvTitle)
        mAdapter.addHeaderView(view)
        handleHeader(view)
        binding.contactRv.adapter = mAdapter
        binding.contactRv.isNestedScrollingEnabled = true
        val params = HashMap<String, String>()
        val from = autoFrom
        // An absent autoFrom becomes an empty string, so the analytics map holds only non-null
        // strings.
        params["from"] = from ?: ""
        Analyze.openPage("add_friends", params)
    }

    /**
     * Sends the button name under the "add_friends" page with the same "from" value that initView
     * sends with the page open.
     */
    internal fun clickButton(nameStr: String) {
        val params = HashMap<String, String>()
        val from = autoFrom
        params["from"] = from ?: ""
        Analyze.clickBtn(nameStr, "add_friends", params)
    }

    private fun handleHeader(headerView: LinearLayout) {
        // spacer footer at the end of the list
        val footer = View(context)
        footer.layoutParams = RecyclerView.LayoutParams(
            60.getDp(), 80.getDp()
        )
        mAdapter.addFooterView(footer)

        permissionLay = headerView.findViewById(R.id.permission_lay)
        contentLoading = headerView.findViewById(R.id.contentLoading)
        val mItemContact: View = headerView.findViewById(R.id.itemContact)
        mItemContact.forbidSimulateClick()
        // Debounce: a click counts only when more than 800 ms have passed since the last accepted
        // click on this view, e.g. clicks at 0, 500 and 900 ms run at 0 and 900, since the ignored
        // 500 ms click does not reset the time; Checkable views skip the check.
        mItemContact.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if ((curTime - mItemContact.getLastClickTime()) > 800 || mItemContact is Checkable) {
                mItemContact.setLastClickTime(curTime)
                clickButton("contacts")
                // The invite screen receives utm_campaign "contact_list" in its arguments.
                navToFrag(ContactInviteFragment()) {
                    putString(
                        "utm_campaign",
                        "contact_list"
                    )
                }
            }
        }

        val shareToWay = headerView.findViewById<LinearLayout>(R.id.shareToWay)
        // The row is built from every IShareWay that ServiceLoader finds, sorted in shareChannel,
        // whatever list is passed here.
        shareChannel(emptyList(), shareToWay)

        //　二维码
        val mQrCodeItem = headerView.findViewById<View>(R.id.qrCodeItem)
        mQrCodeItem.forbidSimulateClick()
        mQrCodeItem.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if ((curTime - mQrCodeItem.getLastClickTime()) > 800 || mQrCodeItem is Checkable) {
                mQrCodeItem.setLastClickTime(curTime)
                clickButton("qr_code")
                NavService.appNav
                    .openQrCode("friends_qr_code")
            }
        }
        val mFriendSearchTxt = headerView.findViewById<View>(R.id.friend_search_txt)
        mFriendSearchTxt.forbidSimulateClick()
        mFriendSearchTxt.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if ((curTime - mFriendSearchTxt.getLastClickTime()) > 800 || mFriendSearchTxt is Checkable) {
                mFriendSearchTxt.setLastClickTime(curTime)
                clickButton("search_userid")
                NavService.imNav
                    .openIMSearchContactFragment()
            }
        }

        val mItemScan = headerView.findViewById<View>(R.id.itemScan)
        mItemScan.forbidSimulateClick()
        mItemScan.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if ((curTime - mItemScan.getLastClickTime()) > 800 || mItemScan is Checkable) {
                mItemScan.setLastClickTime(curTime)
                clickButton("qr_code_scan")
                toScanner()
            }
        }
        val mSetBtn = headerView.findViewById<UTButton>(R.id.goSet)
        mSetBtn.setRoundRect(SizeUtils.dp2px(16f))
        mSetBtn.forbidSimulateClick()
        // Sets mTry before leaving so that onResume rechecks READ_CONTACTS when the user comes
        // back.
        mSetBtn.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if ((curTime - mSetBtn.getLastClickTime()) > 800 || mSetBtn is Checkable) {
                mSetBtn.setLastClickTime(curTime)
                clickButton("contacts_setup")
                mTry = true
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri: Uri = Uri.parse("package:" + BaseApplication.appContext.packageName)
                intent.data = uri
                // The activity is started from the application context rather than an Activity,
                // which needs FLAG_ACTIVITY_NEW_TASK.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApplication.appContext.startActivity(intent)
            }
        }

        val itemCheers = headerView.findViewById<View>(R.id.itemCheers)
        val cheersAnim = headerView.findViewById<LottieAnimationView>(R.id.cheersAnim)
        // The cheers animation plays only while KVUser.isFirstCheers is true; a tap on the cheers
        // item stops and hides it.
        if (KVUser.isFirstCheers) {
            cheersAnim.visibility = View.VISIBLE
            cheersAnim.playAnimation()
        } else {
            cheersAnim.visibility = View.GONE
        }
        itemCheers.forbidSimulateClick()
        itemCheers.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if ((curTime - itemCheers.getLastClickTime()) > 800 || itemCheers is Checkable) {
                itemCheers.setLastClickTime(curTime)
                clickButton("cheers")
                NavService.imNav
                    .openIMCheersFragment()
                if (cheersAnim.visibility == View.VISIBLE) {
                    cheersAnim.cancelAnimation()
                    cheersAnim.visibility = View.GONE
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Events carry a user id; observe(this) ties the observer to the fragment's lifecycle. The
        // matching row is marked as applied with friendReqStatus 0, and the adapter is refreshed
        // even when no row matches.
        LiveEventBus.get<Long>("ADD_FRIEND_APPLY")
            .observe(this) {
                val currentChildModel: ContactPhoneInfo? =
                    mAdapter.data.firstOrNull { currentInfo -> currentInfo.userId == it }
                if (currentChildModel != null) {
                    currentChildModel.friendReqStatus = 0
                    currentChildModel.whetherToApply = true
                }
                mAdapter.notifyDataSetChanged()
            }
    }

    /**
     * Logs "scan" on top of the caller's "qr_code_scan", so one tap on the scan item yields two
     * click events.
     */
    fun toScanner() {
        clickButton("scan")
        QRScannerHelper.toQRScanner(this)
    }

    /**
     * Waits 600 ms on the list view before asking PermissionHelper; the callback loads contacts
     * and hides the prompt on success, or shows the title and prompt and stops the spinner on
     * refusal.
     */
    override suspend fun handleData() {
        super.handleData()
        mAdapter.setCampaignStr("contact_list")
        binding.contactRv.postDelayed({
            PermissionHelper.showContactFragmentIfNeed(this) { success ->
                if (success) {
                    contactList()
                    permissionLay?.visibility = View.GONE
                } else {
                    tvTitle.visibility = View.VISIBLE
                    permissionLay?.visibility = View.VISIBLE
                    contentLoading?.hide()
                }
            }
        }, 600)
    }

    /**
     * checkSuccess runs on every resume; the permission check runs only after the settings button
     * set mTry, and a grant loads the contacts.
     */
    override fun onResume() {
        super.onResume()
        mAdapter.checkSuccess()
        if (mTry) {
            mTry = false
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                contactList()
                permissionLay?.visibility = View.GONE
            } else {
                permissionLay?.visibility = View.VISIBLE
                contentLoading?.hide()
            }
        }
    }

    /**
     * Clears mPhones on the calling thread, then reads all local contacts on IO as maps keyed by
     * "name" and "phoneNum". If no ContactModule is registered in IMMgr.moduleMap, it logs and
     * throws, which ends the coroutine before any list is built.
     */
    private fun contactList() {
        mPhones.clear()
        launch(Dispatchers.IO) {
            val contacts = ContactUtils.getLocalContactsAllInfos(requireContext())
            val moduleClass = ContactModule::class
            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                CTLog.e("GETModule", "no module:$moduleClass")
                throw RuntimeException("no module:$moduleClass reg")
            }
            (IMMgr.moduleMap[moduleClass] as ContactModule).uploadUserContacts(contacts)
            // Stops when the fragment was detached during the upload, before any view work.
            if (!isAdded) return@launch
            val isAll = arrayListOf<String>()
            for (it in contacts) {
                // contacts without a name are shown by their number
                val name = it["name"] as String? ?: it["phoneNum"] as String? ?: ""
                // Example: a map with no name and phoneNum "555" gives name, sortLetters and
                // phoneNumber all "555"; with neither key all three are empty.
                val phoneNum = it["phoneNum"] as String?
                mPhones.add(
                    ContactPhoneInfo(
                        name = name,
                        phoneNumber = phoneNum ?: "",
                        sortLetters = name
                    )
                )
                isAll.add(phoneNum ?: "")
            }
            contentLoading?.hide()
            withContext(Dispatchers.Main) {
                // With no contacts the title is hidden and the adapter keeps whatever rows it
                // already had.
                if (mPhones.isNotEmpty()) {
                    tvTitle.visibility = View.VISIBLE
                    // One build branch sorts locally by first letter; the other asks the server
                    // for matches through machining.
                    if (BuildConfig.isNotCN) {
                        mAdapter.setNewInstance(sortDataSearch(mPhones))
                    } else {
                        machining(mPhones)
                    }
                } else {
                    tvTitle.visibility = View.GONE
                }
            }
        }
    }

    /**
     * When called from contactList, mMembers is mPhones itself, so the entries enriched here are
     * the ones the removeIf and sort below work on. If the request fails, the contacts are still
     * sorted and shown, only without server data.
     */
    internal fun machining(mMembers: List<ContactPhoneInfo>) {
        launch {
            val addressBook = TelnonorRepo.api.requestAddressBook()
            if (addressBook is ApiResult.Success) {
                val queryResultHashMap: HashMap<String, AddressBook> = addressBook.data
                mMembers.forEach {
                    it.nickName = queryResultHashMap[it.phoneNumber]?.nickname ?: ""
                    // matchName is overwritten only by a non-empty nickname; nickName, userId and
                    // header fall back to "", 0 and "" for numbers the server does not know.
                    if (queryResultHashMap[it.phoneNumber]?.nickname?.isNotEmpty() == true) {
                        it.matchName =
                            queryResultHashMap[it.phoneNumber]?.nickname ?: ""
                    }
                    it.userId = queryResultHashMap[it.phoneNumber]?.userId ?: 0L
                    it.header =
                        queryResultHashMap[it.phoneNumber]?.avatar ?: ""
                    it.friendReqStatus = queryResultHashMap[it.phoneNumber]?.friendReqStatus
                    // Status 0 or 1 gives true; any other status, or none, gives false.
                    it.whetherToApply = it.friendReqStatus?.let { status -> status in 0..1 } ?: false
                }
            }

            // Contacts with status 1 are dropped before display.
            mPhones.removeIf {
                it.friendReqStatus == 1
            }
            // hide the current user's own number
            mAdapter.setNewInstance(
                sortData(mPhones).filterNot {
                    (if (!BuildConfig.isNotCN) "+86-" + it.phoneNumber else it.phoneNumber) == KVUser.getPhone()
                }.toMutableList()
            )
        }
    }

    /**
     * Returns three groups, each in its input order: contacts with a non-empty nickName, then
     * those whose name is in ContactUtils.getKeyword(), then the rest. It also removes the first
     * two groups from data, e.g. [A with nickname, B keyword name, C] returns [A, B, C] and leaves
     * data as [C].
     */
    internal fun sortData(data: MutableList<ContactPhoneInfo>): List<ContactPhoneInfo> {
        val contactsOnCybezo = arrayListOf<ContactPhoneInfo>()
        // contacts matched to app users first, then keyword tags, then the rest
        val usertownData = data.filter {
            it.nickName != ""
        }
        val tags = data.filter {
            ContactUtils.getKeyword().contains(it.name)
        }
        data.removeAll(usertownData)
        data.removeAll(tags)
        contactsOnCybezo.addAll(usertownData)
        contactsOnCybezo.addAll(tags)
        contactsOnCybezo.addAll(data)
        return contactsOnCybezo
    }

    /**
     * Sorts by one uppercase letter taken from the name; sortedBy keeps the input order for equal
     * keys.
     */
    internal fun sortDataSearch(data: List<ContactPhoneInfo>): MutableList<ContactPhoneInfo> {
        fun getFirst(_name: String?): String {
            // Names of zero or one character get the key "" and sort before all others: "A" gives
            // "", while "bob" gives "B".
            return (if (_name != null && _name.length > 1) {
                // A Chinese first character is turned into its pinyin and cut to the first letter,
                // e.g. "张三" gives "ZHANG" and then "Z".
                if (Pinyin.isChinese(_name.first())) {
                    Pinyin.toPinyin(_name.first())!!
                } else {
                    _name.first().toString()
                }.let {
                    if (it.length > 1) {
                        it.first().toString()
                    } else {
                        it
                    }
                }
            } else {
                ""
            }).uppercase(Locale.getDefault())
        }
        return data.sortedBy {
            getFirst(it.name)
        }.toMutableList()
    }

    /**
     * After 800 ms, the value of the parameter starting with "utm_term" is taken as a user id. For
     * "a=1&utm_term=42" the profile of user 42 opens; with no such parameter a toast reports the
     * empty id.
     */
    private fun resolveCode(codeString: String?) {
        ViewLoading.show(context)
        contentLoading?.postDelayed({
            codeString?.takeIf { it.isNotEmpty() }?.let {
                var userIdTemp = ""
                // When several parameters start with "utm_term", the last one wins.
                it.split("&").forEach {
                    if (it.startsWith("utm_term")) {
                        userIdTemp = it.split("=")[1]
                    }
                }
                ViewLoading.dismiss(context)
                if (userIdTemp.isEmpty()) {
                    ToastUtils.showAppToast("no content parsed，userId is empty")
                } else {
                    NavService.userNav
                        .openUserInfo(
                            "scan_qr_code",
                            userIdTemp.toLong(), "", "scan_qr_code"
                        )
                }
            }
        }, 800)
    }

    /**
     * Runs on MainScope. ServiceLoader discovers IShareWay implementations; for each requested
     * type the first one with a matching source is kept when isShow is true for the current
     * context.
     */
    fun shareChannel(list: List<ShareWaySource>, shareToWay: LinearLayout) {
        val share = MainScope()
        share.launch {
            //渠道列表
            val shares = ServiceLoader.load(IShareWay::class.java)
            //可用渠道列表
            val canUse = ArrayList<IShareWay>()
            withContext(Dispatchers.IO) {
                //遍历需要的渠道列表
                list.forEach { type ->
                    //遍历可用渠道列表
                    val resShare: IShareWay? = shares?.firstOrNull {
                        it.shareWayInfo().source == type.sourceName
                    }
                    val c = context
                    if (c != null && resShare != null && resShare.isShow(c)) canUse.add(resShare)
                }
            }
            withContext(Dispatchers.Main) {
                // the "more" entry always goes last
                val canUserSort = shares!!
                    .sortedBy { if (it.shareWayInfo().source == ShareWaySource.MORE.sourceName) 30 else it.shareWayInfo().sort }

                handleWay(canUserSort, shareToWay)
            }
        }
    }

    /**
     * Skips the FRIENDS and LINK sources and any channel whose isShow is false, then inflates one
     * item per remaining channel with the channel kept in the item's tag.
     */
    internal fun handleWay(shares: List<IShareWay>, shareToWay: LinearLayout) {
        var docWidth = 0
        shares.forEach {
            if (it.shareWayInfo().source != ShareWaySource.FRIENDS.sourceName) {
                if (it.shareWayInfo().source != ShareWaySource.LINK.sourceName && it.isShow(requireContext())
                ) {
                    val item = LayoutInflater.from(context)
                        .inflate(
                            R.layout.share_item_add_friend,
                            null
                        )
                    item.tag = it
                    val itemTxt = item.findViewById<UTTextView>(R.id.itemTxt)
                    val itemIm = item.findViewById<ImageView>(R.id.itemIm)

                    // The MORE item shows no text and a fixed icon instead of the channel's own
                    // title and icon.
                    if (it.shareWayInfo().source == ShareWaySource.MORE.sourceName) {
                        itemTxt.text = ""
                    } else {
                        itemTxt.text = i18n(it.shareWayInfo().title)
                    }
                    if (it.shareWayInfo().source == ShareWaySource.MORE.sourceName) {
                        itemIm.setImageResource(R.mipmap.ic_share_more_friends)
                    } else {
                        itemIm.setImageResource(it.shareWayInfo().icon)
                    }

                    // docWidth counts the items added so far, so only the first item has no left
                    // margin and each later one gets 24 dp.
                    val lp =
                        if (docWidth == 0) {
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                leftMargin = 0
                            }
                        } else {
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            ).apply {
                                leftMargin = 24.getDp()
                            }
                        }
                    shareToWay.addView(item, lp)
                    docWidth++
                    item.forbidSimulateClick()
                    item.setOnClickListener { its ->
                        val curTime = System.currentTimeMillis()
                        if (
                            (curTime - item.getLastClickTime()) > 800 ||
                            (item is Checkable)
                        ) {
                            item.setLastClickTime(curTime)
                            val way = its.tag as IShareWay
                            // The context is unwrapped from Hilt's FragmentContextWrapper so the
                            // loading view is shown on the base context.
                            launch {
                                var context = requireContext()
                                val baseContext =
                                    if (context is ViewComponentManager.FragmentContextWrapper) context.baseContext
                                    else context
                                try {
                                    ViewLoading.show(baseContext)
                                    val url = ShareUtils.buildShareUrl(
                                        requireContext(),
                                        "add_friends",
                                        way.shareWayInfo().source,
                                        17,
                                        shareType = ShareUtils.ShareType.personalInfo
                                    )
                                    val shareContent = ShareUtils.buildShareContent(requireContext(), "")
                                    // The loading view is dismissed before sharing and again in
                                    // finally, so it is closed whether the URL build or the share
                                    // throws; exceptions are only logged.
                                    ViewLoading.dismiss(context)
                                    way.share(
                                        context,
                                        ShareData(url, shareContent, ShareMsg(shareContent), null)
                                    )
                                    shareAnalyzeEvent(way)
                                } catch (ex: java.lang.Exception) {
                                    Log.e("error share", ex.toString())
                                } finally {
                                    ViewLoading.dismiss(baseContext)
                                }
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Falls back to "app_invited" when autoFrom is null.
     */
    private fun getShareFrom(): String {
        return autoFrom ?: "app_invited"
    }

    internal suspend fun shareAnalyzeEvent(way: IShareWay) {
        val params = HashMap<String, Any>()
        val userId = UserCenter.getInstance(BaseApplication.appContext).currUser?.id
        // utm_term is the current user's id, or empty when no user is logged in.
        params["utm_term"] = userId ?: ""
        params["utm_content"] = way.shareWayInfo().source
        params["utm_medium"] = "app_invited"
        params["utm_source"] = "app_invited"
        // For example, autoFrom "home" gives "home_invite_other_app", and a null autoFrom gives
        // "_invite_other_app".
        params["utm_campaign"] = "${autoFrom ?: ""}_invite_other_app"
        Analyze.event("share_invite", params)
    }

    /**
     * Expects "prefix:token" and sends the second segment as "token" to accessQrLogin; a success
     * shows the localized toast and any other result shows a failure toast. Input without ":"
     * throws at split[1] and is swallowed before the loading view appears.
     */
    private fun authorizeLogin(content: String) {
        try {
            val split = content.split(":")
            val qrToken = split[1]
            ViewLoading.show(requireContext())
            launch {
                val map: MutableMap<String, String> = mutableMapOf("token" to qrToken)
                val response = TelnonorRepo.api.accessQrLogin(map)
                ViewLoading.dismiss(requireContext())
                when (response) {
                    is ApiResult.Success -> {
                        i18n("login_succ_toast").toast()
                    }
                    else -> {
                        "Authorization failed".toast()
                    }
                }
            }
        } catch (_: Exception) {

        }
    }
}
