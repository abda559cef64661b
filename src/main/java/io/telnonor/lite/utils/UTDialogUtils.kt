/*
 * Builds and shows preset UTDialog prompts for permissions, guest login, map location guidance and
 * notices, each attached to the caller's FragmentManager. Every method sets localized text, labels
 * and tints the buttons, registers one click listener that switches on the button number, then
 * calls show. Button numbers the when does not list do nothing, so the dialog stays open. Callers
 * learn the outcome only through the lambdas they pass, which run inside the click handler.
 */
package io.telnonor.lite.utils

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentManager
import io.telnonor.lite.widget.UTDialog
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.user.UserCenter
import io.cybezo.utwidget.utils.i18n

object UTDialogUtils {

    //定位权限
    fun showLocationPermissionDialog(manager: FragmentManager, isToSetting: Boolean = true, ret: (Boolean) -> Unit) {
        // Button 1 cancels and reports false; button 2 confirms and reports true. isToSetting only
        // decides whether the system settings screen opens after confirm, so ret(true) fires
        // either way.
        val dialog = UTDialog(manager)
            .setText(i18n("pg_privacy_location_popup"))
            .apply {
                setBtn2Text(i18n("pg_privacy_location_popup_confirm"))
                setBtn2Color(UTDialog.COLOR_CONFIRM)
                setBtn1Text(i18n("pg_privacy_location_popup_cancel"))
                setOnDialogClickListener(object : UTDialog.OnClickListener {
                    override fun onClick(which: Int, view: View, dialog: UTDialog) {
                        when (which) {
                            1 -> {
                                dialog.dismiss()
                                ret(false)
                            }
                            2 -> {
                                // On confirm ret runs before dismiss, while cancel dismisses
                                // first; code in ret can only count on the dialog being dismissed
                                // on the cancel path.
                                ret(true)
                                dialog.dismiss()
                                if (isToSetting) {
                                    val intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    intent.data = Uri.parse("package:" + BaseApplication.appContext.packageName)
                                    // The activity is started from the application context, which
                                    // is not an Activity, so Android requires
                                    // FLAG_ACTIVITY_NEW_TASK; the package URI opens this app's own
                                    // details page, where permissions can be granted.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    BaseApplication.appContext.startActivity(intent)
                                }
                            }
                        }
                    }
                })
            }
        dialog.show()
    }

    fun showReadPermissionDialog(manager: FragmentManager, isToSetting: Boolean = true, ret: (Boolean) -> Unit) {
        // Same flow and ordering as the location dialog with album wording; the confirm label
        // reuses the location popup's confirm key, while cancel uses the shared cancel key.
        val dialog = UTDialog(manager)
            .setText(i18n("space_privacy_album_popup"))
            .apply {
                setBtn2Text(i18n("pg_privacy_location_popup_confirm"))
                setBtn2Color(UTDialog.COLOR_CONFIRM)
                setBtn1Text(i18n("common_popup_cancel_button"))
                setOnDialogClickListener(object : UTDialog.OnClickListener {
                    override fun onClick(which: Int, view: View, dialog: UTDialog) {
                        when (which) {
                            1 -> {
                                dialog.dismiss()
                                ret(false)
                            }
                            2 -> {
                                ret(true)
                                dialog.dismiss()
                                if (isToSetting) {
                                    val intent = Intent()
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    intent.data = Uri.parse("package:" + BaseApplication.appContext.packageName)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    BaseApplication.appContext.startActivity(intent)
                                }
                            }
                        }
                    }
                })
            }
        dialog.show()
    }

    //游客登录提示
    fun showLoginDialog(manager: FragmentManager, context: Context, ret: (() -> Unit)? = null, close: (() -> Unit)?) {
        // close has no default and must be passed, though it may be null. Back press and outside
        // touch are both disabled, so the dialog closes only through one of its two buttons.
        val dialog = UTDialog(manager)
            .setText(i18n("common_guest_login_popup_title"))
            .apply {
                setTitle(i18n("common_tips_title"))
                setBtn2Text(i18n("common_loginNow_button"))
                setBtn2Color(UTDialog.COLOR_CONFIRM)
                setBtn1Text(i18n("common_guest_login_popup_later_button"))
                isCancelable = false
                setCanceledOnTouchOutside(false)
                setOnDialogClickListener(object : UTDialog.OnClickListener {
                    override fun onClick(which: Int, view: View, dialog: UTDialog) {
                        when (which) {
                            1 -> {
                                // Choosing later dismisses and then calls close; a null close just
                                // dismisses.
                                dialog.dismiss()
                                close?.invoke()
                            }
                            2 -> {
                                dialog.dismiss()
                                // With no ret, confirm logs the user out through UserCenter using
                                // the passed context; a caller-supplied ret replaces that logout
                                // entirely.
                                if (ret == null) {
                                    UserCenter.getInstance(context).logout()
                                } else {
                                    ret?.invoke()
                                }
                            }
                        }
                    }
                })
            }
        dialog.show()
    }

    fun showMapNoPermissionDialog(manager: FragmentManager, ret: () -> Unit) {
        // Single-button dialog: button 1 calls ret and only then dismisses, so ret runs while the
        // dialog is still showing.
        val dialog = UTDialog(manager)
            .setText(i18n("lbs_guide_note"))
            .apply {
                setTitle(i18n("lbs_why_location"))
                setBtn1Text(i18n("common_popup_confirm_button"))
                setBtn1Color(UTDialog.COLOR_CONFIRM)
                setOnDialogClickListener(object : UTDialog.OnClickListener {
                    override fun onClick(which: Int, view: View, dialog: UTDialog) {
                        when (which) {
                            1 -> {
                                ret()
                                dialog.dismiss()
                            }
                        }
                    }
                })
            }
        dialog.show()
    }

    fun showSoonDialog(supportFragmentManager: FragmentManager) {
        // Notice with one black confirm button that only dismisses; no callback is offered to the
        // caller.
        val dialog = UTDialog(supportFragmentManager)
            .setText(i18n("map_foot_toast"))
            .apply {
                setBtn1Text(i18n("common_popup_confirm_button"))
                setBtn1Color(Color.BLACK)
                setOnDialogClickListener(object : UTDialog.OnClickListener {
                    override fun onClick(which: Int, view: View, dialog: UTDialog) {
                        when (which) {
                            1 -> {
                                dialog.dismiss()
                            }
                        }
                    }
                })
            }
        dialog.show()
    }

    fun showSystemNotificationDialog(
        content: String,
        context: Context,
        manager: FragmentManager
    ) {
        // Warning notice whose single button only dismisses; the button tint is parsed from a
        // fixed hex string on each call.
        val dialog = UTDialog(manager)
            .setText(content)
            .apply {
                setTitle(i18n("rcp_warn_modaltitle"))
                setBtn1Text(i18n("rcp_warn_modalbutton"))
                setBtn1Color(Color.parseColor("#F65F2A"))
                setOnDialogClickListener(object : UTDialog.OnClickListener {
                    override fun onClick(which: Int, view: View, dialog: UTDialog) {
                        when (which) {
                            1 -> {
                                dialog.dismiss()
                            }
                        }
                    }
                })
            }
        dialog.show()
    }

    fun showSystemNotificationDialog(
        content: String,
        context: Context,
        manager: FragmentManager,
        ret: () -> Unit
    ) {
        // Same as the overload above, but ret runs after the dialog is dismissed, the reverse
        // order of showMapNoPermissionDialog.
        val dialog = UTDialog(manager)
            .setText(content)
            .apply {
                setTitle(i18n("rcp_warn_modaltitle"))
                setBtn1Text(i18n("rcp_warn_modalbutton"))
                setBtn1Color(Color.parseColor("#F65F2A"))
                setOnDialogClickListener(object : UTDialog.OnClickListener {
                    override fun onClick(which: Int, view: View, dialog: UTDialog) {
                        when (which) {
                            1 -> {
                                dialog.dismiss()
                                ret()
                            }
                        }
                    }
                })
            }
        dialog.show()
    }

}
