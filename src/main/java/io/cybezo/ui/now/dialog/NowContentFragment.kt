/*
 * Shows one location post as a bottom modal sheet. start pushes a new instance with the result and
 * a source string as arguments. initView fills in the avatar, name, text, an optional planet
 * label, a place line, the distance from the device's last known location and the time, and wires
 * taps to the profile, the planet popup and the location dialog. The place line picks its name by
 * placeType and falls back to the formatted address. While the sheet slides after its opening
 * animation, each offset is posted on an event bus for media scaling.
 */
package io.cybezo.ui.now.dialog

import android.annotation.SuppressLint
import android.location.Location
import androidx.core.view.isVisible
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.location.LocationManage
import io.telnonor.lite.map.location.MapUtil
import io.telnonor.lite.map.utils.PlaceUtil
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentNowContentLayoutBinding
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.ex.whiteTint
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.core.utils.TimeUtils
import io.cybezo.data.ChangMediaScaleEvent
import io.cybezo.data.ChangMediaScaleEventType
import io.cybezo.ui.now.win.CheckPlanetHintPopup

class NowContentFragment : BaseBindModalFragment<FragmentNowContentLayoutBinding>() {

    companion object {
        private const val DATA_TAG = "NowContentFragment_DATA_TAG"
        private const val FROM = "NowContentFragment_FROM"

        /**
         * The returned object is the same instance that was navigated to, so the caller can set
         * onHeightChange on it; both arguments go into the bundle built by navToFrag's block.
         */
        fun start(
            baseFragment: BaseFragment,
            data: NowLocationResult,
            from: String,
        ): NowContentFragment {
            val fragment = NowContentFragment()
            baseFragment.navToFrag(fragment) {
                putParcelable(DATA_TAG, data)
                putString(FROM, from)
            }
            return fragment
        }

    }

    /**
     * A missing FROM argument yields an empty string, which is then passed unchanged to
     * openUserInfo.
     */
    internal val from by lazy {
        requireArguments().getString(FROM, "")
    }

    /**
     * This is null when no result was stored; initView closes the modal in that case.
     */
    internal val data by lazy {
        requireArguments().getParcelable<NowLocationResult>(DATA_TAG)
    }

    override fun getLayout(): Int = R.layout.fragment_now_content_layout

    override val mBaseModalStyle: Int = 2

    var onHeightChange:((viewHeight: Int) -> Unit)? = null


    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        val locationResult = data
        // Without a result nothing can be shown, so the modal is closed before any view is filled
        // or any listener is set.
        if(locationResult == null){
            closeModalFragment()
            return
        }
        binding.avatarImage.setData(locationResult.avatar, locationResult.name, 1000F)
        binding.userNameTv.text = locationResult.name
        binding.contentTv.text = locationResult.text

        // A null plantId counts as 0, so the planet label appears only for ids above zero.
        if ((locationResult.plantId ?: 0L) > 0L) {
            binding.planetTv.isVisible = true
            binding.planetTv.text = locationResult.plantName
            binding.planetTv.singleClick {
                CheckPlanetHintPopup(requireContext()).apply {
                    // Tapping the popup posts this fragment's result on the "jump_planet" channel;
                    // the popup is anchored to the planet label.
                    onClick = {
                        LiveEventBus.get<NowLocationResult>("jump_planet").post(data)
                    }
                    showPopupWindow(binding.planetTv)
                }
            }
        } else {
            binding.planetTv.isVisible = false
        }
        // placeType 1 uses the public place, 2 uses the user place and 0 uses only the address;
        // any other value leaves the icon and text as the layout set them.
        when (locationResult.placeType) {
            1 -> {
                binding.locationImage.whiteTint(locationResult.publicPlaceRes?.discoloration ?: false)
                binding.locationText.text =
                    PlaceUtil.getNameByLanguage(locationResult.publicPlaceRes?.name)
                binding.locationImage.url(locationResult.publicPlaceRes?.icon)
                // For a public place only a null name falls back to the address, while type 2 also
                // falls back on a blank name.
                if (locationResult.publicPlaceRes?.name == null)
                    binding.locationText.text = locationResult.addressData?.formattedAddress
            }

            2 -> {
                binding.locationImage.whiteTint(locationResult.userPlaceRes?.discoloration ?: false)
                binding.locationText.text = locationResult.userPlaceRes?.name
                binding.locationImage.url(locationResult.userPlaceRes?.icon)
                if (locationResult.userPlaceRes?.name.isNullOrBlank())
                    binding.locationText.text = locationResult.addressData?.formattedAddress
            }

            0 -> {
                binding.locationText.text = locationResult.addressData?.formattedAddress
            }

        }


        // This Location only carries the post's coordinates into the distance call.
        val destinationLocation = Location("").apply {
            latitude = locationResult.latitude
            longitude = locationResult.longitude
        }

        val currentUserId = UserCenter.getInstance(requireContext()).currUser?.id
        val currentLocationLocation = LocationManage.getInstance(requireContext()).lastLoc
        // Without a last known fix the distance label is hidden.
        if (currentLocationLocation != null) {
            val distance = MapUtil.getGreatCircleDistance(
                LatAndLng(destinationLocation.latitude, destinationLocation.longitude),
                LatAndLng(
                    currentLocationLocation.latitude,
                    currentLocationLocation.longitude
                )
            )
            // The text is a spaced middle dot, then the distance number formatted without a unit,
            // then the unit suffix from MetersUnitUtils.
            val title =
                " \u00b7 " + MapUtil.formatDistanceNoHasKM(distance) + MetersUnitUtils.getKilometerUnit()
            binding.distanceTv.text = title
            binding.distanceTv.isVisible = true
        } else {
            binding.distanceTv.isVisible = false
        }

        binding.itemTv.text = TimeUtils.formatHistoryTime(locationResult.timestamp)


        // The name and the avatar open the same profile. data!! holds here because initView
        // returns early when data is null.
        binding.userNameTv.singleClick {
            NavService.userNav.openUserInfo(from, data!!.userId, "", from)
        }
        binding.avatarImage.singleClick {
            NavService.userNav.openUserInfo(from, data!!.userId, "", from)
        }
        binding.dynamicLocation.singleClick {
            // this is the fragment and it is the clicked view, which NowDataHelper turns into the
            // dialog's extra data.
            CheckLocationDyDialog.start(this,data,NowDataHelper.getNlmData(it))
        }


    }

    override fun onBottomViewSlide(slideOffset: Float) {
        super.onBottomViewSlide(slideOffset)
        // Offsets are forwarded only after the opening animation has finished, so the sheet's
        // entry motion posts no scale events.
        if (isInitAnimationFinish()) {
            LiveEventBus.get<ChangMediaScaleEvent>("ON_EDIA_SCALE_CHANG")
                .post(
                    ChangMediaScaleEvent(
                        ChangMediaScaleEventType.TYPE_45,
                        false,
                        slideOffset
                    )
                )
        }
    }

}
