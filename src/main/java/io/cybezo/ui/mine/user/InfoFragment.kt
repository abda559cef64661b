/*
 * Shows a modal sheet of one user's account details, fetched by the user id passed in the fragment
 * arguments. initView requests the user's last-detail record. On success, updateInfo fills the
 * text fields and starts a second request that turns the last latitude and longitude into an
 * address line. The record is also kept in data, so the copy button can pass its lastLocationMsg
 * to privateCmSet. Times are shown only when nonzero, and join skips missing address parts.
 */
package io.cybezo.ui.mine.user

import io.telnonor.lite.TelnonorApp
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.net.DomainRepo
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentInfomationBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserRepo
import io.cybezo.core.user.data.LastDetail
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class InfoFragment : BaseBindModalFragment<FragmentInfomationBinding>() {

    private var userId: Long = 0

    private var data: LastDetail? = null

    override val mBaseModalStyle: Int
        get() = 4

    override fun getLayout(): Int = R.layout.fragment_infomation

    override fun initView() {
        super.initView()

        // A missing arguments bundle or a missing key both give 0, which is still sent to
        // lastDetail.
        userId = arguments?.getLong("userId", 0) ?: 0

        launch {
            val result = UserRepo.api.lastDetail(userId)
            // On any other result, the fields keep their layout text and data stays null.
            if (result is ApiResult.Success) {
                updateInfo(result.data)
                // Set after updateInfo returns, so the copy button only sees the record once the
                // first request has succeeded.
                data = result.data
            }
        }

        binding.tvCopy.forbidSimulateClick().singleClick {
            val msg = data?.lastLocationMsg
            // Before a successful load, msg is null and is passed on as null.
            TelnonorApp.app.privateCmSet(msg)
        }
    }

    private fun updateInfo(data: LastDetail) {
        binding.tvNickname.text=data.nickName
        binding.tvID.text=userId.toString()

        binding.tvRegion.text=data.region

        try {
            // A value of 0 is treated as unset, and the field keeps its layout text; any other
            // value is read by Date as milliseconds since the epoch.
            if (data.registerTime != 0L) {
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                val date = Date(data.registerTime)
                val formattedDate = sdf.format(date)
                binding.tvRegTime.text=formattedDate
            }
        } catch (e: Exception) {
        }
        binding.tvRegVersion.text=data.registerVersion
        binding.tvRegDevice.text=data.registerDevice

        try {
            if (data.lastOnlineTime != 0L) {
                val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                val date = Date(data.lastOnlineTime)
                val formattedDate = sdf.format(date)
                binding.tvLastOnlineTime.text=formattedDate
            }
        } catch (e: Exception) {
        }
        binding.tvLastOnlineVersion.text=data.lastVersion
        binding.tvLastOnlineDevice.text=data.lastDevice+" "+data.osType+" "+data.lastSystem

        // Started from updateInfo, so this request runs only after the detail request has
        // succeeded.
        launch {
            val result =
                DomainRepo.api.locationAddress(
                    data.lastLocationLat,
                    data.lastLocationLon,
                    accuracy = 1
                )
            if (result is ApiResult.Success) {
                val address = result.data.address
                // Example: street "A", district null, city "C", province "" and country "D" give
                // "A,C,D". If the country is missing, the text ends with a trailing comma.
                val sb =
                    buildString {
                        join(this, address.street, true)
                        join(this, address.district, true)
                        join(this, address.city, true)
                        join(this, address.province, true)
                        join(this, address.country, false)
                    }
                binding.tvLastOnlineLocation.text=sb
            }
        }
    }

    /**
     * Appends the text, plus a comma when suffix is true. Null or empty text adds nothing, so
     * skipped parts leave no double commas.
     */
    internal fun join(sb: StringBuilder, text: String?, suffix: Boolean) {
        if(text == null || text.isEmpty()){
            return
        }
        sb.append(text)
        if(suffix){
            sb.append(",")
        }
    }


}
