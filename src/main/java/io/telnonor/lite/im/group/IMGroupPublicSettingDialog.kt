/*
 * Shows a group's public or private setting and switches it to the opposite state. showData fills
 * the view from the groupInfo passed in by the router. When a group that is not yet public has no
 * saved address, a place can come from a lookup near the user's current location or from the
 * place-picking map. Both routes end in showSelectLocationData, which stores placeInfo and enables
 * the confirm button. updateGroup sends the flipped recommend value and, on success, updates the
 * same groupInfo object, posts it on the "group_public_update" event bus and closes the dialog.
 */
package io.telnonor.lite.im.group

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.im.conn.data.resp.GroupRet
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.address.AddressData
import io.telnonor.lite.map.data.place.ChoosePlaceResult
import io.telnonor.lite.map.data.place.PlaceInfo
import io.telnonor.lite.map.manager.UserLocationManager
import io.telnonor.lite.modules.im.R
import io.telnonor.lite.modules.im.databinding.DialogImGroupPublicSettingBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.setFragmentResultListener
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ToastUtils
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.data.UpdateGroupInfoRequest
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.dialog.LoadingPop
import io.cybezo.ui.im.view.IMConversationView
import kotlinx.coroutines.launch
import io.telnonor.lite.modules.common.R as CommonR
import io.telnonor.lite.sinkmodule.R as SinkR

@FragmentProvider(link = ["im/group-public-setting"])
class IMGroupPublicSettingDialog :
    BaseBindModalFragment<DialogImGroupPublicSettingBinding>() {

    /**
     * Filled from the "group_info" router parameter. When it is null, the request falls back to
     * group id 0L and the distance uses coordinates 0.0, 0.0.
     */
    @Param(name = "group_info")
    private var groupInfo: GroupRet.GroupInfoResult? = null

    /**
     * Set only by showSelectLocationData and null until a place is found or picked. updateGroup
     * reads it to add coordinates and an address to the request.
     */
    private var placeInfo: PlaceInfo? = null

    override val mBaseModalStyle: Int = 1

    override var isShowRainbowView: Boolean = true

    override fun getLayout(): Int = R.layout.dialog_im_group_public_setting

    private var mLoadingPop: LoadingPop? = null

    override fun initView() {
        super.initView()
        showData()
    }

    override fun initListener() {
        super.initListener()
        binding.tvNoLocation.singleClick {
            chooseGroupLocation()
        }
        binding.clLocationRoot.singleClick {
            chooseGroupLocation()
        }
        binding.tvRight.singleClick {
            updateGroup()
        }
        binding.tvLeft.singleClick {
            closeModalFragment()
        }
    }

    private fun showData() {
        val recommendG = groupInfo?.recommend
        // Any recommend value other than 1, including null or 0, counts as private, so the dialog
        // shows the texts for going public.
        if (recommendG == null || recommendG != 1) {
            binding.tvTitle.textId = "group_setting_public"
            binding.tvSubtitle.textId = "group_setting_public_limit"
            // With no saved address, the confirm button starts disabled. If a current location is
            // known, a background lookup may fill in a default place; otherwise the user has to
            // pick one.
            if (groupInfo?.addressData == null) {
                binding.tvNoLocation.visibility = View.VISIBLE
                binding.clLocationRoot.visibility = View.INVISIBLE
                UserLocationManager.get()?.currentLocation?.let {
                    getPlaceName(
                        it.longitude,
                        it.latitude
                    )
                }
                checkBtnEnable(false)
            } else {
                checkBtnEnable(true)
            }
        } else {
            binding.tvTitle.textId = "group_set_privacy"
            binding.tvSubtitle.textId = "group_set_privacy_note"
            checkBtnEnable(true)
        }
        // A group with no saved address gets the selectable style with the arrow shown. A saved
        // address gets the bordered style without the arrow, which matches chooseGroupLocation
        // refusing to change it.
        if(groupInfo?.addressData == null){
            binding.clLocationRoot.setBackgroundResource(SinkR.drawable.bg_141414_r16)
            binding.ivSelectLocationArr.visibility = View.VISIBLE
        }else{
            binding.clLocationRoot.setBackgroundResource(SinkR.drawable.bg_black_border_4e4e4e_16r)
            binding.ivSelectLocationArr.visibility = View.INVISIBLE
        }
        binding.tvLocation.text = groupInfo?.addressData?.placeName
        binding.tvLocationAddress.text = groupInfo?.addressData?.formattedAddress
        MetersUnitUtils.showDistance(
            binding.tvDistance,
            IMConversationView.getUserDistance(
                LatAndLng(
                    groupInfo?.latitude ?: 0.0,
                    groupInfo?.longitude ?: 0.0
                )
            )
        )
    }

    fun chooseGroupLocation() {
        // A saved address is fixed in this dialog, so taps do nothing once one exists.
        if (groupInfo?.addressData != null) {
            return
        }
        // The listener is registered before navigating so the map screen's "result_choose_place"
        // result reaches showSelectLocationData. A result without "key_place" is dropped.
        setFragmentResultListener("result_choose_place") { args ->
            val result = args.getParcelable<ChoosePlaceResult>("key_place") ?: return@setFragmentResultListener
            showSelectLocationData(result.placeInfo)
        }
        NavService.mapNav.openChoosePlaceMap("group", true)
    }

    // Uses the nearest named place around the given position as the default location
    private fun getPlaceName(lng: Double, lat: Double) {
        // Runs in the fragment's lifecycleScope, so the lookup is cancelled with the lifecycle. A
        // failed response changes nothing.
        lifecycleScope.launch {
            val params = hashMapOf<String, Any>()
            params["longitude"] = lng
            params["latitude"] = lat
            params["businessType"] = 1
            val result = TelnonorRepo.api.searchPlace(params)
            if (result is ApiResult.Success) {
                // Sorts ascending by distance and takes the first entry that has a name. For
                // example, entries at 30 m (no name) and 50 m (named) yield the 50 m one.
                val resultList = result.data.sortedBy { it.distance }
                val info = resultList.firstOrNull { it.placeName != null } ?: return@launch
                showSelectLocationData(info)
            }
        }
    }

    /**
     * Called by both the automatic lookup and the map pick, so whichever runs last decides
     * placeInfo and the shown place.
     */
    fun showSelectLocationData(placeInfo: PlaceInfo) {
        checkBtnEnable(true)
        this.placeInfo = placeInfo
        binding.tvNoLocation.visibility = View.GONE
        binding.clLocationRoot.visibility = View.VISIBLE
        binding.clLocationRoot.setBackgroundResource(SinkR.drawable.bg_141414_r16)
        binding.ivSelectLocationArr.visibility = View.VISIBLE
        binding.tvLocation.text = placeInfo.placeName
        binding.tvLocationAddress.text = placeInfo.addressData?.formattedAddress
        MetersUnitUtils.showDistance(
            binding.tvDistance,
            IMConversationView.getUserDistance(
                LatAndLng(
                    placeInfo.latitude,
                    placeInfo.longitude
                )
            )
        )
    }

    /**
     * Copies the place into the request's address type. Any missing part becomes an empty string,
     * so no field is left null.
     */
    private fun placeInfoToAddressData(placeInfo: PlaceInfo): AddressData {
        val data = AddressData()
        data.city = placeInfo.addressData?.city ?: ""
        data.province = placeInfo.addressData?.province ?: ""
        data.country = placeInfo.addressData?.country ?: ""
        data.district = placeInfo.addressData?.district ?: ""
        data.street = placeInfo.addressData?.street ?: ""
        data.plusCode = placeInfo.addressData?.plusCode ?: ""
        data.placeName = placeInfo.placeName ?: ""
        data.formattedAddress = placeInfo.addressData?.formattedAddress ?: ""
        return data
    }

    /**
     * Same mapping as placeInfoToAddressData, but into the group's own address type, so the local
     * groupInfo can be updated after a successful request.
     */
    private fun placeInfoToGroupAddressData(placeInfo: PlaceInfo): GroupRet.AddressData {
        val data = GroupRet.AddressData()
        data.city = placeInfo.addressData?.city ?: ""
        data.province = placeInfo.addressData?.province ?: ""
        data.country = placeInfo.addressData?.country ?: ""
        data.district = placeInfo.addressData?.district ?: ""
        data.street = placeInfo.addressData?.street ?: ""
        data.plusCode = placeInfo.addressData?.plusCode ?: ""
        data.placeName = placeInfo.placeName ?: ""
        data.formattedAddress = placeInfo.addressData?.formattedAddress ?: ""
        return data
    }

    fun updateGroup() {
        // The target is the opposite of the current state. For example, recommend 1 gives
        // selectIsPublic false, and the request sends recommend 0.
        var selectIsPublic = groupInfo?.recommend == 1
        selectIsPublic = !selectIsPublic
        val request = UpdateGroupInfoRequest(
            groupInfo?.groupId ?: 0L,
            recommend = if (selectIsPublic) 1 else 0
        )
        if (selectIsPublic) {
            // Going public needs either a saved address or a picked place. Without one, the method
            // returns without sending anything.
            if (groupInfo?.addressData == null && placeInfo == null) return
            // Only a newly found or picked place adds location fields. A group with a saved
            // address and no new place sends just the id and recommend.
            placeInfo?.let {
                request.longitude = it.longitude
                request.latitude = it.latitude
                request.addressData = placeInfoToAddressData(it)
            }
        }
        launch {
            showLoadingPop()
            // The loading popup is shown before the request and dismissed on both the success and
            // the failure branch.
            when (val result = TelnonorRepo.imApi.updateGroupInfo(request)) {
                is ApiResult.Success -> {
                    // Changes the same groupInfo instance that was passed in. auditStatus becomes
                    // 0 when the group goes public and 1 when it goes private.
                    groupInfo?.recommend = if (selectIsPublic) 1 else 0
                    groupInfo?.auditStatus = if (selectIsPublic) 0 else 1
                    // The address is replaced only when the request carried one, so a saved
                    // address stays as it was.
                    if (request.addressData != null) {
                        groupInfo?.addressData =
                            placeInfo?.let { placeInfoToGroupAddressData(it) }
                    }
                    // Listeners on "group_public_update" receive the updated groupInfo before the
                    // dialog closes.
                    LiveEventBus.get<GroupRet.GroupInfoResult?>("group_public_update").post(groupInfo)
                    dismissLoadingPop()
                    closeModalFragment(true)
                }
                else -> {
                    dismissLoadingPop()
                    ToastUtils.showNetWorkError()
                }
            }
        }
    }

    private fun showLoadingPop() {
        // The popup is built once on first use; later calls restart its animation on the existing
        // instance before showing it.
        if (mLoadingPop == null) {
            mLoadingPop = LoadingPop(this.requireContext(), this)
        } else {
            mLoadingPop?.initLoadingAnim()
        }
        mLoadingPop?.showPopupWindow()
    }

    private fun dismissLoadingPop() {
        mLoadingPop?.let {
            // Checking isShowing keeps dismiss from running on a popup that is already hidden or
            // was never created.
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Sets both the look and isEnabled of the confirm button. The disabled state uses the grey
     * background and light text, so taps do nothing until a location exists.
     */
    private fun checkBtnEnable(isEnable: Boolean) {
        if (isEnable) {
            binding.tvRight.setBackgroundResource(CommonR.drawable.shape_tips_popup_right)
            binding.tvRight.setTextColor(ContextCompat.getColor(this.requireContext(), CommonR.color.dark_100))
        } else {
            binding.tvRight.setBackgroundResource(CommonR.drawable.bg_272727_r16)
            binding.tvRight.setTextColor(ContextCompat.getColor(this.requireContext(), CommonR.color.light_60))
        }
        binding.tvRight.isEnabled = isEnable
    }
}
