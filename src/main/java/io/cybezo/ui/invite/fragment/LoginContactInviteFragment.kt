/*
 * Shows the device's phone contacts in a list so the user can invite friends, with a search box, a
 * contacts-permission screen and a button that pops the back stack to the "LoginInviteFriend"
 * entry. After a delay, handleData asks for contacts permission; once it is granted, contactList
 * reads contacts on a background thread, fills mPhones and hands a sorted copy to the adapter. The
 * search watcher filters that same list by name, and the opening of app settings sets mTry so
 * onResume checks the permission again when the user comes back.
 */
package io.cybezo.ui.invite.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.promeg.pinyinhelper.Pinyin
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.nav.ex.finishFrom
import io.telnonor.lite.sinkmodule.databinding.LoginFriendInviteContactLayoutBinding
import io.telnonor.lite.utils.ContactUtils
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.data.ContactPhoneInfo
import io.cybezo.ui.common.adapter.ContactAdapter
import io.cybezo.utwidget.utils.i18n
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginContactInviteFragment : BaseBindFragment<LoginFriendInviteContactLayoutBinding>(),
    SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    private val mAdapter = ContactAdapter()
    /**
     * Every contact read by contactList, and the source that search filters; it is never cleared,
     * so each load adds to it.
     */
    private val mPhones = mutableListOf<ContactPhoneInfo>() //电话簿列表

    /**
     * Once loaded, this refers to the same list object as mPhones, so while it is empty no search
     * filtering runs.
     */
    private var mOriginalData = mutableListOf<ContactPhoneInfo>() //原始列表
    private var mShareContent = ""//分享地址
    var sharePath = ""

    /**
     * Set when the app settings screen is opened, so that onResume checks contacts permission once
     * on return.
     */
    var mTry = false

    override fun getLayout(): Int {
        return io.telnonor.lite.sinkmodule.R.layout.login_friend_invite_contact_layout
    }

    override fun initView() {
        super.initView()
        mShareContent = arguments?.getString("shareContent") ?: ""
        // A missing argument becomes "" and decodes to "". The one-argument decode uses the
        // platform's default charset.
        mShareContent = URLDecoder.decode(mShareContent)

        mBinding.phoneContactList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.phoneContactList.adapter = mAdapter
    }

    override fun initListener() {
        super.initListener()
        addSoftKeyBoardListener()
        val completeBtn = mBinding.completeBtn
        completeBtn.forbidSimulateClick()
        completeBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 800ms
            if (currentTimeMillis - completeBtn.lastClickTime > 800 || completeBtn is Checkable) {
                // Saves the time of this accepted click, so the next one is measured from here.
                completeBtn.lastClickTime = currentTimeMillis
                val backStackEntryCount =
                    requireActivity().supportFragmentManager.backStackEntryCount
                val supportFragmentManager = requireActivity().supportFragmentManager
                // Walks the whole back stack and calls finishFrom for each entry named
                // "LoginInviteFriend". Nothing happens if there is no such entry.
                for (ii in 0 until supportFragmentManager.backStackEntryCount) {
                    val stackId = supportFragmentManager.getBackStackEntryAt(ii).name
                    if (stackId == "LoginInviteFriend") {
                        finishFrom("LoginInviteFriend")
                    }
                }
            }
        }
        val searchingIm = mBinding.searchingIm
        searchingIm.forbidSimulateClick()
        searchingIm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - searchingIm.lastClickTime > 800 || searchingIm is Checkable) {
                searchingIm.lastClickTime = currentTimeMillis
                // Clearing the text fires afterTextChanged with an empty string, which puts the
                // full sorted list back. The clear icon is hidden and the hint centred here,
                // because the watcher only ever shows them.
                mBinding.searchEdit.setText("")
                mBinding.searchingIm.visibility = View.GONE
                mBinding.searchEdit.gravity = Gravity.CENTER
            }
        }
        mBinding.searchEdit.hint = i18n("common_search_button")
        mBinding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // On a non-empty query the clear icon shows and the text aligns to the left. An
                // empty query leaves the layout alone.
                if (s?.isNotEmpty() == true) {
                    mBinding.searchingIm.visibility = View.VISIBLE
                    mBinding.searchEdit.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }
                if (mOriginalData.isNotEmpty()) {
                    if (!s.isNullOrEmpty()) {
                        val searchStr = s.toString()
                        // The match is a case-insensitive substring of the name using Locale.ROOT,
                        // so the query "an" matches both "Ann" and "Dan".
                        val filteredList = mPhones.filter { item ->
                            item.name.lowercase(Locale.ROOT)
                                .contains(searchStr.lowercase(Locale.ROOT))
                        }
                        // Both branches show the sorted result. They differ only in whether the
                        // no-data view is visible.
                        if (filteredList.isEmpty()) {
                            mAdapter.setNewInstance(sortData(filteredList.toMutableList()))
                            mBinding.noData.visibility = View.VISIBLE
                        } else {
                            mAdapter.setNewInstance(sortData(filteredList.toMutableList()))
                            mBinding.noData.visibility = View.INVISIBLE
                        }
                    } else {
                        // An empty query shows all contacts again, sorted; sortData returns a new
                        // list and leaves mOriginalData unchanged.
                        mAdapter.setNewInstance(sortData(mOriginalData))
                        mBinding.noData.visibility = View.INVISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        val goSet = mBinding.goSet
        goSet.forbidSimulateClick()
        goSet.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - goSet.lastClickTime > 800 || goSet is Checkable) {
                goSet.lastClickTime = currentTimeMillis
                mTry = true
                val intent = Intent()
                // The package: URI opens this app's own details page. NEW_TASK is needed because
                // the activity is started from the application context, not from an activity.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.parse("package:" + BaseApplication.appContext.packageName)
                intent.data = uri
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                BaseApplication.appContext.startActivity(intent)
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        Analyze.openPage("contacts")
        mAdapter.setCampaignStr("new_user")
        // Waits 800 ms, posted on the inviteFinish view, before checking or requesting permission.
        // The callback gets true when contacts can be read.
        mBinding.inviteFinish.postDelayed({
            PermissionHelper.showContactFragmentIfNeed(this@LoginContactInviteFragment) {
                if (it) {
                    contactList()
                    mBinding.permissionLay.visibility = View.GONE
                    mBinding.phoneContactList.visibility = View.VISIBLE
                } else {
                    mBinding.permissionLay.visibility = View.VISIBLE
                    mBinding.phoneContactList.visibility = View.INVISIBLE
                    mBinding.contentLoading.hide()
                }
            }
        }, 800)
    }

    override fun onResume() {
        super.onResume()
        mAdapter.checkSuccess()
        if (mTry) {
            mTry = false
            // Checked only after a trip to settings, because a permission change there does not
            // call back into this fragment.
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                contactList()
                mBinding.permissionLay.visibility = View.GONE
                mBinding.phoneContactList.visibility = View.VISIBLE
            } else {
                mBinding.permissionLay.visibility = View.VISIBLE
                mBinding.phoneContactList.visibility = View.INVISIBLE
                mBinding.contentLoading.hide()
            }
        }
    }

    private fun contactList() {
        mBinding.contentLoading.show()
        // Reading contacts runs on Dispatchers.Default. isAdded guards against the fragment being
        // detached while the read was in progress.
        launch(Dispatchers.Default) {
            val userContactList = ContactUtils.getLocalContactsAllInfos(requireContext())
            if (isAdded) {
                val useListString = mutableListOf<String>()
                userContactList.forEach {
                    mPhones.add(
                        ContactPhoneInfo(
                            name = (it["name"] ?: it["phoneNum"])
                                ?: "", phoneNumber = it["phoneNum"] ?: ""
                        )
                    )
                    useListString.add(it["phoneNum"] ?: "")
                }
                mOriginalData = mPhones
                // The views and the adapter are updated only on the main thread.
                withContext(Dispatchers.Main) {
                    if (mPhones.isEmpty()) {
                        mBinding.noData.visibility = View.VISIBLE
                        mBinding.emptyIm.setImageResource(io.telnonor.lite.sinkmodule.R.drawable.bg_now_perview_def_image)
                    } else {
                        mBinding.noData.visibility = View.INVISIBLE
                    }
                    mAdapter.setNewInstance(sortData(mPhones))
                    mBinding.contentLoading.hide()
                }
            }
        }
    }

    /**
     * The sort key is the uppercased first letter of the name, for example "bob" gives "B". A
     * Chinese first character is keyed by the first letter of its pinyin. Names of zero or one
     * character get the key "" and so come first. sortedBy is stable, so contacts with the same
     * key keep the order they were loaded in.
     */
    private fun sortData(data: MutableList<ContactPhoneInfo>): MutableList<ContactPhoneInfo> {
        return data.sortedBy { item ->
            var firstFirst = ""
            if (item.name.isNotEmpty() && item.name.length > 1) {
                val first = item.name.first()
                if (Pinyin.isChinese(first)) {
                    // 是中文
                    val pinyin = Pinyin.toPinyin(first)
                    firstFirst = if (pinyin.length > 1) pinyin.first()
                        .toString() else pinyin
                } else firstFirst = first.toString()
            }
            firstFirst.uppercase(Locale.getDefault())
        }.toMutableList()
    }

    override fun onDestroyView() {
        // When the view goes away, the user's tyro flag is cleared and true is posted on the
        // "friendInviteShow" event.
        UserCenter.getInstance(BaseApplication.appContext).setTyro(false)
        LiveEventBus.get<Any>("friendInviteShow").post(true)
        super.onDestroyView()
    }

    override fun onKeyBoardShow(height: Int) {
        // The complete button is hidden while the keyboard is up, and search switches to
        // left-aligned editing with the clear icon showing.
        mBinding.completeBtn.visibility = View.GONE
        mBinding.searchingIm.visibility = View.VISIBLE
        mBinding.searchEdit.gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun onKeyBoardHide() {
        // Only the button comes back when the keyboard hides. The search layout stays as it is
        // until the text is cleared.
        mBinding.completeBtn.visibility = View.VISIBLE
    }

    private fun addSoftKeyBoardListener() {
        // Registers this fragment for both arguments, so onKeyBoardShow and onKeyBoardHide fire
        // for the host activity's keyboard.
        SoftKeyBoardListener.setListener(this, activity, this)
    }
}
