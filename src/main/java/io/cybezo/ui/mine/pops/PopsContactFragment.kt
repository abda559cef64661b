/*
 * Lists the device contacts, sorted by initial letter, once the contacts permission is granted,
 * and otherwise shows a panel whose button opens the app's system settings page. onResume checks
 * the permission each time the fragment comes back, so granting it in settings and returning
 * switches the panel to the list. Contacts are read inside a coroutine, turned into
 * ContactPhoneInfo entries, sorted and handed to the adapter.
 */
package io.cybezo.ui.mine.pops

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.promeg.pinyinhelper.Pinyin
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentPopsMoreBinding
import io.telnonor.lite.utils.ContactUtils
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.base.BaseApplication
import io.cybezo.data.ContactPhoneInfo
import io.cybezo.ui.common.adapter.ContactAdapter
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * pops invite friends by contact
 *
 */
class PopsContactFragment : BaseTelnonorFragment<FragmentPopsMoreBinding>() {
    private val mPhones: MutableList<ContactPhoneInfo> by lazy {
        mutableListOf()
    }

    private var mOriginalData: MutableList<ContactPhoneInfo> = ArrayList()
    private var mTry: Boolean = false
    private val mAdapter by lazy {
        ContactAdapter()
    }
    private var shareContent = ""
    private var mShareContent = ""

    override fun getLayout(): Int = R.layout.fragment_pops_more

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerView.adapter = mAdapter

        mBinding.btnSetup.singleClick {
            requestPermission()
        }
        mBinding.btnSetup.setRoundRect(16f.getDp())
    }

    override fun onResume() {
        super.onResume()
        mAdapter.setCampaignStr("add_friends")
        mAdapter.checkSuccess()
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            onResumePermissionCb(this, true)
        } else {
            onResumePermissionCb(this, false)
        }
    }

    /**
     * If granted, it loads contacts and shows the list. If denied, it shows the permission panel
     * and hides the list and the empty label with INVISIBLE, so they keep their layout space.
     */
    private fun onResumePermissionCb(fragment: PopsContactFragment, isPermitted: Boolean) {
        if (isPermitted) {
            fragment.contactList()
            fragment.mBinding.lytPermission.visibility = View.GONE
            fragment.mBinding.recyclerView.visibility = View.VISIBLE
        } else {
            fragment.mBinding.lytPermission.visibility = View.VISIBLE
            fragment.mBinding.recyclerView.visibility = View.INVISIBLE
            fragment.mBinding.noData.visibility = View.INVISIBLE
        }
    }

    private fun contactList() {
        launch {
            // Contacts load only once per fragment instance. A device with no contacts leaves
            // mPhones empty, so they are read again on each resume.
            if (mPhones.isNotEmpty()) {
                return@launch
            }
            val list = ContactUtils.getLocalContactsAllInfos(requireContext())
            // Stops if the fragment was detached while contacts were being read, before any view
            // is touched.
            if (!isAdded) {
                return@launch
            }
            val shareList = arrayListOf<String>()
            mPhones.clear()
            list.forEach {
                // A contact with no name is labelled with its phone number, and missing fields
                // become empty strings.
                mPhones.add(
                    ContactPhoneInfo(
                        it["name"] ?: it["phoneNum"] ?: "",
                        it["phoneNum"] ?: ""
                    )
                )
                shareList.add(it["phoneNum"] ?: "")
            }
            mOriginalData = mPhones
            if (mPhones.isEmpty()) {
                mBinding.noData.visibility = View.VISIBLE
            } else {
                mBinding.noData.visibility = View.INVISIBLE
            }
            mAdapter.setList(sortData(mPhones))
        }
    }

    /**
     * The sort key is the uppercased first letter of the name: a Chinese first character is turned
     * into pinyin and cut to its first letter, and "bob" gives "B". Null or empty names give an
     * empty key and sort first. sortedBy is stable, so equal keys keep their contact order.
     */
    private fun sortData(data: MutableList<ContactPhoneInfo>): MutableList<ContactPhoneInfo> {
        return data.sortedBy {
            var first = ""
            it.name?.let {
                if (it.isNotEmpty()) {
                    val f = it.first()
                    first = if (Pinyin.isChinese(f)) {
                        Pinyin.toPinyin(f)
                    } else {
                        f.toString()
                    }
                    if (first.length > 1) {
                        first = first.first().toString()
                    }
                }
            }
            first.uppercase(Locale.getDefault())
        }.toMutableList()
    }

    internal fun requestPermission() {
        mTry = true
        val intent = Intent()
        // Opens the app's system settings page instead of a runtime prompt, and a grant made there
        // is picked up by the check in the next onResume.
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.parse("package:" + BaseApplication.appContext.packageName)
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        BaseApplication.appContext.startActivity(intent)
    }

}
