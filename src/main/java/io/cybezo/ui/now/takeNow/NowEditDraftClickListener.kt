/*
 * Saves the current edit state as a draft when the draft icon is clicked, using the same per-view
 * click throttle as the other edit listeners. A chosen place first overrides the fragment's
 * location fields. A draft is then built from fragment state and handed to NowDraftManage. Whether
 * the save succeeded picks the toast and the status sent with the analytics event.
 */
package io.cybezo.ui.now.takeNow

import android.location.Location
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.toArrayList
import io.telnonor.lite.utils.ex.toast
import io.cybezo.ui.now.draft.NowDraft
import io.cybezo.ui.now.draft.NowDraftLocation
import io.cybezo.ui.now.draft.NowDraftManage
import io.cybezo.utwidget.utils.i18n

class NowEditDraftClickListener(val clickedView: View, val time: Long, val editFragment: NowEditFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(nowTime)
            val draftNow = clickedView as AppCompatImageView
            var draftResult = false
            // A picked place wins over any earlier location: its coordinates and address data
            // overwrite location and nearBySearch, so the draft stores the place.
            if (editFragment.placeInfo != null) {
                editFragment.location =
                    Location("").apply {
                        this.latitude = editFragment.placeInfo!!.latitude
                        this.longitude = editFragment.placeInfo!!.longitude
                    }
                editFragment.nearBySearch = editFragment.placeInfo!!.addressData
            }
            // Without a location nothing is saved, no toast shows and no analytics event fires.
            // mediaData must be non-null here, or the `!!` throws while the draft is built.
            if (editFragment.location != null) {
                //入库
                NowDraft(
                    editFragment.mNowDraft?.id ?: editFragment.nowDraftId, editFragment.mediaData!!.path,
                    editFragment.mBinding.editView.text.toString(), editFragment.viewModel.currentSelectPlanetLabel,
                    NowDraftLocation(
                        editFragment.location!!.latitude, editFragment.location!!.longitude,
                        editFragment.nearBySearch, editFragment.locationInfo
                    ),
                    editFragment.selectFriendAdapter.data.map { it.userId }.toArrayList(),
                    visibleType = editFragment.visibleType, isSave = editFragment.isPublic, isUploading = false,
                    System.currentTimeMillis(), editFragment.orientation, editFragment.form ?: "",
                    editFragment.origin, categroy = "edit_page", editFragment.isFromAlbum, editFragment.placeInfo
                ).run {
                    // The id comes from mNowDraft when one is being edited, otherwise from
                    // nowDraftId. The boolean returned here alone decides the success or failure
                    // branch below.
                    draftResult = NowDraftManage.putNowDraft(this)
                }
                val map = LinkedHashMap<String, String>()
                if (draftResult) {
                    "now_draft_save_toast".i18n().toast()
                    map["status"] = "success"
                } else {
                    "now_draft_limit_toast".i18n().toast()
                    map["status"] = "fail";
                    // A failed save is always reported with failure cause up_to_10, whatever made
                    // putNowDraft return false.
                    map["failure_cause"] = "up_to_10";

                }
                Analyze.event("now_draft_icon_click", map)
            }
        }
    }
}
