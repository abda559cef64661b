/*
 * Asks the server for the emotion post entry state, scoped to a planet when planetId is given. It
 * then shows a hint if already published or opens the post composer. For error codes 28001 and
 * 28002 it loads the planet and shows the school certification popup. Other failures show a
 * connection-failed toast.
 */
package io.cybezo.manager

import io.telnonor.lite.base.activity.BaseTelnonorActivity
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.net.http.ApiResult
import io.cybezo.data.EmotionEntryInfo
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.dialog.HintDialog
import io.cybezo.ui.planet.StudentSchoolCertificationPopup
import io.cybezo.utwidget.utils.i18n

suspend fun jumpPageEmotionEntry(planetId: String?,activity: BaseTelnonorActivity,from:String){
    var ent:EmotionEntryInfo
    // Only a null planetId uses the no-argument call; an empty one still goes through the map
    // overload.
    val res = if (planetId==null){
        TelnonorRepo.imApi.uPalEmotionEntry()
    }else{
        TelnonorRepo.imApi.uPalEmotionEntry(hashMapOf("planetId" to planetId))
    }
    when (res){
        is ApiResult.Success->{
            ent = res.data
            if (ent.published==true){
                HintDialog(i18n("pg_whatsup_im_note3_toast"),activity).show()
            }else{
                // Passes type 1, with a null planet id when planetId is null or empty.
                NavService.appNav.startCommonPost(from,1, if(planetId.isNullOrEmpty()) null else planetId.toLong())
            }
        }
        is ApiResult.ApiError->{
            // 28001、28002 查询星球信息后弹出学生认证弹窗
            val planetRes = when(res.code){
                28001,28002->{
                    TelnonorRepo.api.getPlanetInfoById(planetId!!.toLong())
                }else-> {
                    ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
                    // Returning here skips the planet lookup for every other error code.
                    return
                }
            }
            when(planetRes){
                is ApiResult.Success->{
                    // No popup is shown when the planet has no schoolId.
                    if(planetRes.data.schoolId!=null){
                        StudentSchoolCertificationPopup.showSchoolCertificationPopup(
                            res.code!!,planetRes.data.schoolId!!,planetRes.data.schoolName?:"","post"){
                        }
                    }
                }
                else->{
                    ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
                }
            }
        }
        else->{
            ToastUtils.showAppToast(i18n("common_connection_failed_toast"))
        }
    }
}
