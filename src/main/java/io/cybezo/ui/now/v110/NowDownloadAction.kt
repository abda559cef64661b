/*
 * Action run from the more popup that saves the item to the device; both branches dismiss the
 * popup first. A video goes through a media permission request and then the view model's
 * downloadVideo, with a loading dialog covering the download and a toast reporting its result. An
 * image goes to ImageDownloadLocalTools.saveNow, whose trailing lambda opens a camera-permission
 * screen. That screen's callbacks decide whether the preview closes too.
 */
package io.cybezo.ui.now.v110

import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.now.data.NowLocationResult
import io.telnonor.lite.permission.MediaPermissionManage
import io.telnonor.lite.permission.PermissionCallBack
import io.telnonor.lite.sinkmodule.databinding.ItemNowPerviewLayoutBinding
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.ui.now.ImageDownloadLocalTools
import io.cybezo.ui.now.win.NowMorePop
import io.cybezo.ui.takePicture.HasNoTakePicturePermissionFragment
import io.cybezo.utwidget.utils.i18n

class NowDownloadAction(
    private val fragment: NowPreviewFragmentV110,
    private val data: NowLocationResult,
    private val popup: NowMorePop,
    private val itemBinding: ItemNowPerviewLayoutBinding
) : () -> Unit {
    override fun invoke() {
        if (data.isVideo) {
            popup.dismiss()
            MediaPermissionManage.requestPermission(
                fragment,
                arrayListOf(MediaPermissionManage.PermissionType.MEDIA),
                object : PermissionCallBack {
                    override fun onComplete() {
                        // The loading dialog appears only after permission is granted, and it is
                        // dismissed in both outcomes of the download callback.
                        ViewLoading.show(fragment.requireContext())
                        // The download gets the activity, the item and the item's dynamicLocation
                        // view; its callback receives true on success and false on failure.
                        fragment.viewModel.downloadVideo(
                            fragment.requireActivity(),
                            data,
                            itemBinding.dynamicLocation
                        ) {
                            if (!it) {
                                toast(i18n("common_connection_failed_toast"))
                                ViewLoading.dismiss(fragment.requireContext())
                            } else {
                                toast(i18n("im_download_success_toast"))
                                ViewLoading.dismiss(fragment.requireContext())
                            }
                        }
                    }
                }
            )
        } else {
            popup.dismiss()
            // The lambda builds a HasNoTakePicturePermissionFragment set to the CAMERA type,
            // navigates to it and shows it.
            ImageDownloadLocalTools.saveNow(fragment, data) {
                val settingCameraPermissionFragment =
                    HasNoTakePicturePermissionFragment().apply {
                        permissionType = HasNoTakePicturePermissionFragment.PermissionType.CAMERA
                    }
                fragment.navToFrag(settingCameraPermissionFragment)
                settingCameraPermissionFragment.show()
                // The callback is attached after show(). onSetResume closes only the permission
                // screen, while onClickFinish closes it and then the preview fragment as well.
                settingCameraPermissionFragment.mCallBack =
                    object : HasNoTakePicturePermissionFragment.CallBack {
                        override fun onSetResume() {
                            settingCameraPermissionFragment.finish()
                        }

                        override fun onClickFinish() {
                            settingCameraPermissionFragment.finish()
                            fragment.finish()
                        }
                    }
            }
        }

    }
}
