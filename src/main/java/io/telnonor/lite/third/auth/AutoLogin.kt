/*
 * Wraps the JVerification one-key login flow. initOneKeyLogin must succeed before preLogin fetches
 * a masked number, and oneKeyAuthorize then obtains the login token. Each step reports through a
 * callback from the SDK listener rather than a return value, and every SDK result is logged under
 * one tag with the token masked. preLogin also looks up the reported operator code in the shared
 * agreementMap, so the caller can show that carrier's policy.
 */
package io.telnonor.lite.third.auth

import android.content.Context
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.PreLoginListener
import cn.jiguang.verifysdk.api.RequestCallback
import cn.jiguang.verifysdk.api.VerifyListener
import io.cybezo.core.log.CTLog
import org.json.JSONObject

/**
 * 一键登录
 */
class AutoLogin {
    /**
     * agreementMap is keyed by the operator code the SDK passes to preLogin; any other code, or
     * null, yields no Agreement.
     */
    companion object{
        private const val TAG = "AutoLogin"
        @JvmField
        internal val agreementMap: Map<String, Agreement> =
            hashMapOf(
                "CM" to Agreement(
                    "CM",
                    "common_policy_p4",
                    "https://wap.cmpassport.com/resources/html/contract.html"
                ), //移动隐私政策
                "CU" to Agreement(
                    "CU",
                    "common_policy_p5",
                    "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true"
                ), //联通隐私政策
                "CT" to Agreement(
                    "CT",
                    "common_policy_p6",
                    "https://e.189.cn/sdk/agreement/detail.do"
                ), //电信隐私政策
            )
    }

    fun isInit() = JVerificationInterface.isInitSuccess()

    /**
     * 初始化
     */
    fun initOneKeyLogin(context: Context,callback:()->Unit){
        JVerificationInterface.setDebugMode(false)    // 关闭 debug log 输出
        // The SDK is initialized only once; later calls go straight to the callback.
        if (!isInit()) {
            JVerificationInterface.init(context,object:RequestCallback<String>{
                override fun onResult(code: Int, msg: String?) {
                    CTLog.d(TAG,"initOneKeyLogin-code:"+code+", msg:"+msg)
                    // Only code 8000 triggers the callback; on any other code the caller is never
                    // called back, and only the log records the result.
                    if(code== 8000){
                        callback()
                    }
                }
            })
        }else{
            callback()
        }
    }

    /**
     * 预取号
     */
    fun preLogin(context: Context,callback:(Boolean,Agreement?,String)->Unit){
        // These two checks are only logged; preLogin is attempted whatever they return.
        val isInitSuccess = JVerificationInterface.isInitSuccess()
        val checkVerifyEnable = JVerificationInterface.checkVerifyEnable(context)
        CTLog.d(TAG,"preLogin-isInitSuccess:"+isInitSuccess+", checkVerifyEnable:"+checkVerifyEnable)

        JVerificationInterface.preLogin(context, 5000, object : PreLoginListener {
            override fun onResult(
                code: Int,
                content: String?,
                operator: String?,
                securityNum: String?,
                result: JSONObject?
            ) {
                CTLog.d(TAG,"preLogin-code:"+code+", content:"+content
                        +", operator:"+operator+", securityNum:"+securityNum+", result:"+result)
                val agreement = agreementMap[operator]
                // Success means code 7000. A missing securityNum becomes an empty string, so
                // callers must check the Boolean rather than the text.
                callback(code==7000,agreement,securityNum?:"")
            }
        })
    }

    /**
     * 登录授权
     */
    fun oneKeyAuthorize(context: Context, callback:(Boolean,String)->Unit){
        JVerificationInterface.loginAuth(context, 5000, object : VerifyListener {
            override fun onResult(code: Int, token: String?, operator: String?, result: JSONObject?) {
                // token 不写入日志，只记录是否获取到
                CTLog.d(TAG,"loginAuth-code:"+code+", token:"+(if (token.isNullOrEmpty()) "" else "***")
                        +", operator:"+operator+", result:"+result)
                // Success needs both code 6000 and a non-empty token; a null token is passed on as
                // an empty string.
                val temp = code==6000&&!token.isNullOrEmpty()
                callback(temp,token?:"")
            }
        })
    }

    /**
     * 清理预取号缓存
     */
    fun clearPreLoginCache(context: Context){
        JVerificationInterface.clearPreLoginCache(context)
    }
}
