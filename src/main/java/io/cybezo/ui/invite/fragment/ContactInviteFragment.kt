/*
 * Shows a bottom-sheet list of the device's phone contacts to pick friends to invite. After an 800
 * ms delay, handleData asks PermissionHelper about contacts access; when granted, contactList
 * reads the contacts off the main thread into mPhones. Non-CN builds then show them sorted by
 * first letter, while CN builds call machining to merge server address-book data, drop existing
 * friends and hide the user's own number. The search box filters mPhones by name, and
 * mOriginalData is the same list object. The settings button sets mTry so that onResume checks the
 * permission again once.
 */
package io.cybezo.ui.invite.fragment

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.github.promeg.pinyinhelper.Pinyin
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.ext.dp
import io.telnonor.lite.nav.ex.finishFrom
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FriendInviteContactLayoutBinding
import io.telnonor.lite.utils.ContactUtils
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.BuildConfig
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.SoftKeyBoardListener
import io.cybezo.data.ContactPhoneInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.common.adapter.ContactAdapter
import io.cybezo.utwidget.utils.i18n
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A null showRainbowView is treated as false.
 */
class ContactInviteFragment(private val showRainbowView: Boolean? = false) : BaseBindModalFragment<FriendInviteContactLayoutBinding>(), SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
  private var shareContent: String = ""
  /**
   * Set when the user is sent to the system app settings; onResume reads and clears it, so the
   * permission is checked again only once per trip.
   */
  private var mTry = false
  /**
   * After contactList this points to the same list as mPhones, so removals made in machining show
   * up here too; while it is empty, searching only toggles the clear icon.
   */
  private var mOriginalData = mutableListOf<ContactPhoneInfo>()
  private var mShareContent: String = ""
  private val mAdapter = ContactAdapter(this)
  private val mPhones = mutableListOf<ContactPhoneInfo>()
  private var utm_campaign: String = ""
  override var isShowRainbowView: Boolean = showRainbowView ?: false

  override fun getLayout() = R.layout.friend_invite_contact_layout

  override fun initView() {
    super.initView()
    // Falls back to "add_friends" when the caller passed no argument.
    mShareContent = arguments?.getString("shareContent") ?: "add_friends"
    utm_campaign = arguments?.getString("utm_campaign") ?: ""
    binding.phoneContactList.layoutManager = LinearLayoutManager(requireContext())
    binding.phoneContactList.adapter = mAdapter
    addSoftKeyBoardListener()
    Analyze.openPage("contacts")
  }

  override fun onCloseImageView() {
    val backStackEntryCount = requireActivity().supportFragmentManager.backStackEntryCount
    //buckStackEntry 栈
    val manager = requireActivity().supportFragmentManager
    // Scans the whole back stack for an entry named "LoginInviteFriend"; if one exists, everything
    // from it is finished instead of only hiding this sheet.
    for (i in 0 until manager.backStackEntryCount) {
      val tag = manager.getBackStackEntryAt(i).name
      if (tag == "LoginInviteFriend") {
        finishFrom("LoginInviteFriend")
        return
      }
    }
    setFragmentState(BottomSheetBehavior.STATE_HIDDEN)
  }

  override fun initListener() {
    super.initListener()

    val searchingIm = binding.searchingIm
    searchingIm.forbidSimulateClick()
    searchingIm.setOnClickListener {
      // ignore repeated clicks within 800 ms
      val currentTimeMillis = System.currentTimeMillis()
      // lastClickTime is stored per view, so taps within 800 ms of the last accepted one are
      // dropped unless the view is Checkable.
      if (currentTimeMillis - searchingIm.lastClickTime > 800 || searchingIm is Checkable) {
        searchingIm.lastClickTime = currentTimeMillis
        // Clearing the text fires afterTextChanged with an empty value, which restores the full
        // list.
        binding.searchEdit.setText("")
        binding.searchingIm.visibility = View.GONE
        binding.searchEdit.gravity = Gravity.CENTER
      }
    }

    binding.searchEdit.setTypeface(binding.searchEdit.typeface, Typeface.BOLD)
    binding.searchEdit.hint = "common_search_button".i18n()

    binding.searchEdit.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
      }

      override fun afterTextChanged(p0: Editable?) {
        // Only switches to the typing layout; the centred layout returns only through the clear
        // button.
        if (!p0.isNullOrEmpty()) {
          binding.searchingIm.visibility = View.VISIBLE
          binding.searchEdit.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
        if (mOriginalData.isNullOrEmpty()) return
        // 每次输入新内容之后，根据输入内容去集合中获取到包含它的所有项。
        if (p0.isNullOrEmpty()) {
          // An empty query shows the whole loaded list again, re-sorted, with the user's own
          // number removed.
          mAdapter.setNewInstance(sortData(mOriginalData).filter { isNotOwnPhone(it) }.toMutableList())
          binding.noData.visibility = View.INVISIBLE
          return
        }
        // Case-insensitive substring match on the name only; for example, "an" matches "Anna" but
        // not a contact whose number contains "an". In CN builds mPhones no longer holds existing
        // friends after machining.
        val list = mPhones.filter {
          it.name.lowercase().contains(p0.toString().lowercase()) && isNotOwnPhone(it)
        }
        // Both branches set the same list; the only difference is whether the empty-state view is
        // shown.
        if (list.isEmpty()) {
          mAdapter.setNewInstance(sortData(list.toMutableList()))
          binding.noData.visibility = View.VISIBLE
        } else {
          mAdapter.setNewInstance(sortData(list.toMutableList()))
          binding.noData.visibility = View.INVISIBLE
        }
      }
    })

    binding.goSet.setRoundRect(SizeUtils.dp2px(8f))
    val goSet = binding.goSet
    goSet.forbidSimulateClick()
    goSet.setOnClickListener {
      // ignore repeated clicks within 800 ms
      val currentTimeMillis = System.currentTimeMillis()
      if (currentTimeMillis - goSet.lastClickTime > 800 || goSet is Checkable) {
        goSet.lastClickTime = currentTimeMillis
        Analyze.clickBtn("contacts_setup", "add_friends")
        mTry = true
        Intent().apply {
          action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
          data = Uri.parse("package:${BaseApplication.appContext.packageName}")
          // NEW_TASK is needed because the activity is started from the application context, not
          // an activity.
          flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }.let {
          BaseApplication.appContext.startActivity(it)
        }
      }
    }

    // When a friend request is sent for a userId, the first matching row is marked as applied; a
    // null userId matches nothing, and the whole list is redrawn.
    LiveEventBus.get<Long>("ADD_FRIEND_APPLY").observe(this) { userId ->
      val pos = mAdapter.data.find { userId != null && it.userId == userId }
      pos?.friendReqStatus = 0
      pos?.whetherToApply = true
      mAdapter.notifyDataSetChanged()
    }
  }

  override suspend fun handleData() {
    super.handleData()

    mAdapter.setCampaignStr(utm_campaign)
    // An empty 60×80 dp footer leaves blank space below the last contact.
    val footerView = View(context)
    val layoutParams = RecyclerView.LayoutParams(60.dp, 80.dp)
    footerView.layoutParams = layoutParams
    mAdapter.addFooterView(footerView)

    Log.e("xwb", "${Thread.currentThread()}")
    // Runs 800 ms later on the view's handler; the callback's Boolean tells whether contacts
    // access is available.
    binding.inviteFinish.postDelayed({
      PermissionHelper.showContactFragmentIfNeed(this) {
        if (it) {
          contactList()
          binding.permissionLay.visibility = View.GONE
          binding.phoneContactList.visibility = View.VISIBLE
        } else {
          binding.permissionLay.visibility = View.VISIBLE
          binding.phoneContactList.visibility = View.INVISIBLE
          binding.searchEdit.visibility = View.INVISIBLE
          binding.contentLoading.hide()
        }
      }
    }, 800)
  }

  override fun onResume() {
    super.onResume()
    mAdapter.checkSuccess()
    // Only after returning from the settings screen opened by goSet; unlike the first load, this
    // path also shows the search box again.
    if (mTry) {
      mTry = false
      if (ContextCompat.checkSelfPermission(
          requireContext(),
          Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
      ) {
        contactList()
        binding.permissionLay.visibility = View.GONE
        binding.phoneContactList.visibility = View.VISIBLE
        binding.searchEdit.visibility = View.VISIBLE
      } else {
        binding.permissionLay.visibility = View.VISIBLE
        binding.phoneContactList.visibility = View.INVISIBLE
        binding.searchEdit.visibility = View.INVISIBLE
        binding.contentLoading.hide()
      }
    }
  }

  private fun isNotOwnPhone(info: ContactPhoneInfo): Boolean {
    // In CN builds the stored phone is compared in a "+86-" prefixed form; for example, contact
    // number "123" is compared as "+86-123".
    val phone = if (BuildConfig.isNotCN) info.phoneNumber else "+86-${info.phoneNumber}"
    return phone != KVUser.getPhone()
  }

  private fun contactList() {
    binding.contentLoading.show()
    // Contacts are read on the IO dispatcher; the UI is updated later on Main.
    launch(Dispatchers.IO) {
      val infoList = ContactUtils.getLocalContactsAllInfos(requireContext())
      // Stops when the fragment was detached while the contacts were being read, so requireContext
      // and binding are not touched after that.
      if (!isAdded) return@launch
      val numberList = arrayListOf<String>()
      infoList.forEach {
        // The name falls back to the number and then to an empty string; header starts as the same
        // text and is replaced by the avatar in machining.
        mPhones.add(
          ContactPhoneInfo(
            name = it["name"] ?: it["phoneNum"] ?: "",
            phoneNumber = it["phoneNum"] ?: "",
            header = it["name"] ?: it["phoneNum"] ?: ""
          )
        )
        numberList.add(it["phoneNum"] ?: "")
      }
      // From here on both fields share one list.
      mOriginalData = mPhones
      withContext(Dispatchers.Main) {
        if (mPhones.isEmpty()) {
          binding.noData.visibility = View.VISIBLE
          binding.emptyIm.setImageResource(R.drawable.bg_now_perview_def_image)
        } else {
          binding.noData.visibility = View.INVISIBLE
        }
        // Non-CN builds skip the server lookup and the own-number filter and only sort by initial
        // letter.
        if (BuildConfig.isNotCN) {
          mAdapter.setNewInstance(sortDataSearch(mPhones))
        } else {
          machining(mOriginalData)
        }
        binding.contentLoading.hide()
      }
    }
  }

  private fun machining(contactList: MutableList<ContactPhoneInfo>) {
    // Requests the server's address book, which is read as a map keyed by phone number, and merges
    // it into the local contacts.
    launch {
      /**
       * 通讯录 拿好友昵称
       */
      val result = TelnonorRepo.api.requestAddressBook()
      if (result is ApiResult.Success) {
        val addressMap = result.data
        contactList.forEach { book ->
          addressMap[book.phoneNumber].let {
            book.nickName = it?.nickname ?: ""
            if (addressMap[book.phoneNumber]?.nickname?.isNotEmpty() == true) {
              book.matchName = addressMap[book.phoneNumber]?.nickname ?: ""
            }
            book.userId = addressMap[book.phoneNumber]?.userId ?: 0
            book.header = addressMap[book.phoneNumber]?.avatar ?: ""
            book.friendReqStatus = addressMap[book.phoneNumber]?.friendReqStatus
            book.friend = addressMap[book.phoneNumber]?.friendReqStatus == 1
            book.whetherToApply = addressMap[book.phoneNumber]?.friendReqStatus?.let { status ->
              return@let status >= 0 && status < 2
            } ?: false
          }
        }
      }

      //过滤掉已经是朋友的
      mPhones.removeIf { it.friendReqStatus == 1 }
      // Repeats the isNotOwnPhone check inline; removing friends before this step means search
      // results also exclude them.
      mAdapter.setNewInstance(sortData(mPhones).filter {
        val phone = if (BuildConfig.isNotCN) {
          it.phoneNumber
        } else {
          "+86-${it.phoneNumber}"
        }
        phone != KVUser.getPhone()
      }.toMutableList())
    }
  }

  /**
   * Order is: entries with a nickname, then entries whose name is in ContactUtils.keyword, then
   * everything else. The argument is not changed.
   */
  private fun sortData(it: MutableList<ContactPhoneInfo>): MutableList<ContactPhoneInfo> {
    val list = mutableListOf<ContactPhoneInfo>()
    list.addAll(it.filter {
      it.nickName != ""
    })
    list.addAll(it.filter {
      ContactUtils.getKeyword().contains(it.name)
    })
    // Adds what the two passes above did not add, using list membership, so the original order is
    // kept inside each group.
    list.addAll(it.filter { item -> item !in list })
    return list
  }

  private fun sortDataSearch(it: List<ContactPhoneInfo>): MutableList<ContactPhoneInfo> {
    // Names of length 0 or 1 map to "" and so sort before all others. Otherwise a Chinese first
    // character is turned into pinyin and only its first letter is kept; for example, "李四" gives
    // "LI" and then "L", while "bob" gives "b", upper-cased to "B".
    fun String.formatPinyin(): String {
      if (this.length <= 1) return ""
      val first = this.first()
      val pinyin = if (Pinyin.isChinese(first)) {
        Pinyin.toPinyin(first)
      } else {
        first.toString()
      }
      return if (pinyin.length > 1) pinyin.first().toString() else pinyin
    }
    // Sorts a new list by initial letter only; contacts with the same initial keep their read
    // order.
    return it.sortedWith(
      Comparator { o1, o2 ->
        compareValues(
          o1.name.formatPinyin().uppercase(Locale.getDefault()),
          o2.name.formatPinyin().uppercase(Locale.getDefault())
        )
      }
    ).toMutableList()
  }

  override val mBaseModalStyle: Int
    get() = 4

  override fun onBottomViewSlide(slideOffset: Float) {
  }

  /**
   * Showing the keyboard switches the search box to the typing layout, the same as entering text.
   */
  override fun onKeyBoardShow(height: Int) {
    binding.searchingIm.visibility = View.VISIBLE
    binding.searchEdit.gravity = Gravity.START or Gravity.CENTER_VERTICAL
  }

  override fun onKeyBoardHide() {
  }

  private fun addSoftKeyBoardListener() {
    // Registers this fragment to receive keyboard show and hide callbacks for the host activity.
    SoftKeyBoardListener.setListener(this, activity, this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }
}
