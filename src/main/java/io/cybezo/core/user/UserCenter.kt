/*
 * Keeps the signed-in user's session. At start it restores a saved User. Every login, profile and
 * registration reply is a Token that processUserResult turns into a User, merges into currUser,
 * saves to UTSPStore and, once signup is finished, reports through onLoginSuccess.
 * checkAndGetToken reads the JWT expiry and, when it has passed, makes TokenRefreshMgr refresh the
 * token on the calling thread; newToken then stores the result and tells onTokenChange. Logging
 * out broadcasts first and then clears the in-memory user, the shared currUid, the ban slots and
 * both stores. The companion builds per-user preference keys from currUid and caches friend infos
 * for the process.
 */
package io.cybezo.core.user

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.Gson
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.data.AuthParams
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.configs.TrustFactory
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.net.http.MainRepository
import io.cybezo.core.net.http.base.BaseRepository
import io.cybezo.core.user.data.FriendInfo
import io.cybezo.core.user.data.MissInfo
import io.cybezo.core.user.data.RiskManagement
import io.cybezo.core.user.data.Token
import io.cybezo.core.user.data.User
import io.cybezo.core.user.data.UserInfoBean
import io.cybezo.core.utils.JWTUtils
import io.cybezo.core.utils.SingletonHolder
import io.cybezo.core.utils.UTSPStore
import io.cybezo.core.utils.ext.toJson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.util.concurrent.TimeUnit

/**
 * Built only through the companion's SingletonHolder, so the whole process works on one instance.
 * The Context is kept for broadcasts, notifications and the socket factory.
 */
class UserCenter private constructor(private val mContext: Context) {
    /**
     * Holds the id, profile and token of the signed-in user, or null when logged out. isLogin and
     * every profile-based check read it, and saveUser replaces it.
     */
    var currUser: User? = null
    // 自动登录
    fun init() {
        UserCenter.log.d("UserCenter init called")
        // The store must be initialised before the contains check below can read it.
        UTSPStore.init(mContext)
        if (UTSPStore.contains(SP_USER_KEY)) {
            currUser = UTSPStore.getObject(SP_USER_KEY, User::class.java)
            if(null != currUser) {
                // 登录成功回调
                currUid = currUser!!.id
                // A restored user whose signup is still in progress counts as logged in, but
                // onLoginSuccess is held back. The callback must be assigned before init runs, or
                // the restored login is never reported.
                if(currUser!!.profile.signupStatus == SIGNUP_STATUS_FINISHED) {
                    onLoginSuccess?.invoke(currUser!!)
                }
            }
        }
    }

    /**
     * The lock is taken on the UserCenter instance, and the refresh below runs inside it. Callers
     * on other threads therefore wait until a running refresh has finished.
     */
    @Synchronized
    fun checkAndGetToken(): Token? {
        this.tokenLog.d("1.get token enter, force")
        if (this.currUser != null) {
            this.tokenLog.d("2.check need update token")
            // The expiry is compared in seconds since the epoch. For example, exp 1000 against a
            // clock of 1001000 ms gives 1001 > 1000, so the token counts as expired.
            val exp: Long = JWTUtils.getExp(this.currUser!!.token.accessToken)
            if (exp < System.currentTimeMillis() / 1000) {
                this.tokenLog.d("3.check result token exp")
                // handle401 blocks until the refresh request ends. On success, newToken has
                // already replaced currUser.token, so the read on the next line returns the new
                // token. On failure it returns the old one.
                tokenRefreshMgr.handle401(this.currUser!!.token.accessToken)
                return this.currUser!!.token
            } else {
                this.tokenLog.d("3.check result token not exp")
                return this.currUser!!.token
            }
        }
        return null
    }

    /**
     * The friend's info as read before through getFriendInfo; null when it has not been read.
     */
    fun getFriend(userId: Long): FriendInfo? = synchronized(friendInfoCache) { friendInfoCache[userId] }

    fun isLogin(): Boolean {
        return currUser != null
    }
    fun isFullLogin(): Boolean {
        // True only when a user is loaded and their signupStatus equals FINISHED. Logged out, or
        // still in USER_INFO or BINDING_PHONE, gives false.
        return currUser?.profile?.signupStatus == SIGNUP_STATUS_FINISHED
    }
    fun personalWorldIsLock(): Boolean {
        // Returns false only when configData.worldLock is exactly 1. Any other value, and a
        // missing user, profile or config, gives true.
        if(currUser?.profile?.configData?.worldLock==1){
            return false
        }else{
            return true
        }
    }
    fun isAppGuide(): Boolean {
        // False when no user is loaded or the flag is null.
        return currUser?.profile?.newbieProgress?:false
    }
    fun setAppGuide(value:Boolean) {
        // Changes only the in-memory profile, and does nothing when logged out. The value reaches
        // storage on the next saveUser of the same User object.
        currUser?.profile?.newbieProgress=value
    }
    fun isPlanetListGuide(): Boolean {
        return currUser?.profile?.plantProgress?:false
    }
    fun setPlanetListGuide(value:Boolean) {
        currUser?.profile?.plantProgress=value
    }


    /**
     *  切换行星Tips 是否点击,直到点击才为true
     */
    fun isClickChangePlanetTip(): Boolean {
        // Defaults to true when there is no user or the flag is null. The tip is then treated as
        // already clicked.
        return currUser?.profile?.planetRotate?:true
    }

    fun changePlanetTipsClicked() {
        currUser?.profile?.planetRotate =true
    }

    /**
     *  会员返回 true 普通默认返回false
     */
    fun isMember():Boolean{
        return currUser?.profile?.member?.isMember()?:false
    }

    fun autoRelation(shareCode:String,shareSource:String){
        // Runs without waiting on MainScope. The reply is only logged and does not change any
        // state here.
        MainScope().launch {
            val map = HashMap<String, String>()
            map["shareCode"] = shareCode
            map["shareSource"] = shareSource;
            val result = UserRepo.api.autoRelation(map)
            CTLog.d(result.toString())
        }

    }

    suspend fun authorizeLogin(authParams: AuthParams):ApiResult<User>{
        // Login, token and profile are all taken from the reply, and onLoginSuccess fires if
        // signup is finished.
        val result = UserRepo.api.authorizeLogin(authParams.toMap())
        return processUserResult(result,true, updateToken = true, callCB = true)
    }
    /**
     * Sends the same authorizeLogin request as the AuthParams variant, with the fields given one
     * by one.
     */
    suspend fun authorizeLogin(identityType: String, authCode: String, shareCode:String, shareSource:String, activity:String):ApiResult<User>{
        val map = HashMap<String, Any>()
        map["identityType"] = identityType
        map["authCode"] = authCode
        map["shareCode"] = shareCode
        map["shareSource"] = shareSource
        map["activity"] = activity
        val result = UserRepo.api.authorizeLogin(map)
        return  processUserResult(result,true, updateToken = true, callCB = true)
    }
    /**
     * Like the variant above, plus an identifier field.
     */
    suspend fun authorizeLoginByPhone(identityType: String, identifier: String, authCode: String, shareCode:String, shareSource:String, activity:String):ApiResult<User>{
        val map = HashMap<String, Any>()
        map["identityType"] = identityType
        map["identifier"] = identifier
        map["authCode"] = authCode
        map["shareCode"] = shareCode
        map["shareSource"] = shareSource
        map["activity"] = activity
        val result = UserRepo.api.authorizeLogin(map)
        return  processUserResult(result,true, updateToken = true, callCB = true)
    }
    /// 微信登录
    suspend fun authorizeLoginByWX(identityType: String, authCode: String, shareCode:String, shareSource:String):ApiResult<User>{
        val map = HashMap<String, Any>()
        map["identityType"] = identityType
        map["authCode"] = authCode
        map["shareCode"] = shareCode
        map["shareSource"] = shareSource
        val result = UserRepo.api.authorizeLogin(map)
        return processUserResult(result,true, updateToken = true, true)
    }

    /**
     * 登录
     * [identityType] 身份类型
     * [id] 身份标识
     * [cred] 凭证
     */
    suspend fun login(identityType: String, id: String, cred: String): ApiResult<User> {
        val result = UserRepo.api.login(
            hashMapOf(
            "identityType" to identityType,
            "identifier" to id,
            "credential" to cred
        ))
        return processUserResult(result,true, updateToken = true, callCB = true)
    }

    /**
     * Merges a login or profile reply into the session. Example: with no current user, the new
     * User is taken whole and currUid is set. With a user present, the id always comes from the
     * reply. The profile is replaced (with a profile-update broadcast) only if updateInfo is set,
     * and the token only if updateToken is set. Failures pass through untouched, and the stored
     * user is left as it was.
     */
    private fun processUserResult(result: ApiResult<Token>, updateInfo:Boolean, updateToken:Boolean, callCB:Boolean = false): ApiResult<User> {
        val ret = processUserResult(result)
        if((updateInfo || updateToken) && ret is ApiResult.Success) {
            if(this.currUser == null) {
                this.currUser = ret.data
                UserCenter.currUid = this.currUser!!.id
            }else{
                // Takes the id from the reply's profile, so the in-memory user follows the account
                // the server answered for.
                this.currUser!!.id = ret.data.profile.userId
                if (updateInfo){
                    this.currUser!!.profile = ret.data.profile
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                        Intent(USER_PROFILE_UPDATE_BROADCAST_INTENT))
                }
                if (updateToken){
                    this.currUser!!.token = ret.data.token
                }
            }
            // The merged user is written to both stores before the callback, so a listener reading
            // storage sees the new state.
            this.saveUser(this.currUser!!)

            // The callback fires only when the caller asked for it and the merged profile has
            // signupStatus FINISHED. Profile updates pass callCB false and never fire it.
            if (callCB && this.currUser!!.profile.signupStatus == SIGNUP_STATUS_FINISHED) {
                // 登录成功回调
                onLoginSuccess?.invoke(this.currUser!!)
            }
        }
        return ret
    }

    /**
     * A successful Token reply carries the user info. The User is built from that info's userId,
     * the info itself and the whole Token. Any other result is passed on as it is.
     */
    private fun processUserResult(result: ApiResult<Token>): ApiResult<User> {
        if (result is ApiResult.Success) {
            var userinfo = result.data.userInfo
            return ApiResult.Success(User(userinfo.userId, userinfo, result.data))
        } else {
            return  result as ApiResult<User>
        }
    }

    suspend fun fetchProfile():ApiResult<User>{
        // An empty update map fetches the current profile. Because updateInfo and updateToken are
        // both true, the reply replaces the profile and the token and sends the profile broadcast.
        return update(mutableMapOf())
    }

    suspend fun update(param:Map<String, Any?>):ApiResult<User>{
        val result = UserRepo.api.update(param)
        return processUserResult(result,true,true,false)
    }
    suspend fun updateUserInfo(param:UserInfoBean):ApiResult<User>{
        val result = UserRepo.api.updateUserInfo(param)
        return processUserResult(result,true,true,false)
    }

    /**
     * Only the nickname is set on a fresh bean. The other fields keep the bean's defaults when
     * sent.
     */
    suspend fun changeUsername(nickname:String): ApiResult<User>{
        val bean = UserInfoBean();
        bean.nickname = nickname
        return this.updateUserInfo(bean)
    }
    suspend fun changeInterPhoneSwitch(autoPlayVoice:Boolean): ApiResult<User>{

        // Nests the switch as {"configData": {"autoPlayVoice": <value>}} before sending it through
        // update.
        val params: HashMap<String, Any> = hashMapOf()
        val switch: MutableMap<String, Any> = mutableMapOf()
        switch.put("autoPlayVoice", autoPlayVoice)
        params.put("configData", switch)
        return  this.update(params)


    }

    /**
     * For replies obtained elsewhere. The profile is always replaced, the token only on request,
     * and onLoginSuccess never fires.
     */
    fun updateUserInfo(token: ApiResult<Token>, updateToken: Boolean = false) : ApiResult<User> {
        return processUserResult(token,true,updateToken,false)
    }

    fun updateRegProcess(token: ApiResult<Token>) : ApiResult<User>{
        // callCB is true here, so a reply that moves signupStatus to FINISHED fires
        // onLoginSuccess.
        return  processUserResult(token,true,true,true)
    }

    fun refreshUser(user:User) {
        // Replaces currUser through saveUser and then tells profile listeners. No request is sent.
        this.saveUser(user)
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(
            Intent(USER_PROFILE_UPDATE_BROADCAST_INTENT))
    }

    /**
     * The one place that persists the user. The full object goes under SP_USER_KEY in UTSPStore
     * and the id under SP_USER_ID in SPStaticUtils. It also updates the shared currUid that the
     * companion's keys use.
     */
    fun saveUser(userinfo: User) : User {
        this.currUser = userinfo
        currUid = this.currUser!!.id
        UTSPStore.put(SP_USER_KEY, this.currUser)
        SPStaticUtils.put(SP_USER_ID, currUid);
        return currUser!!
    }

    /**
     * Given the User after a completed login: from init on restore, or from processUserResult when
     * callCB is set.
     */
    var onLoginSuccess: ((User)->Unit)? = null
    /**
     * The flag is true for logout() and false for logoutWithReason. It is called before the
     * session state is cleared.
     */
    var onLogout: ((manual: Boolean)->Unit)? = null
    var onTokenChange: ((newToken: Token)->Unit)?=null

    /**
     * Socket factory for the refresh client below. It is created once, when the instance is built.
     */
    private val trust = TrustFactory.getSocketFactory(mContext)
    private val tokenLog = CTLog("UTToken")
    /**
     * Installs a refreshed token. The new token takes the old token's check value, and the user is
     * persisted before onTokenChange fires. When no user is loaded, only the callback runs.
     */
    fun newToken(token: Token) {
        currUser?.token?.let {
            token.check = it.check
        }
        currUser?.token = token
        currUser?.let { this.saveUser(it) }
        onTokenChange?.invoke(token)
    }

    var tokenRefreshMgr = TokenRefreshMgr(mContext)
    /**
     * Inner class, so it reads and replaces the enclosing instance's currUser directly.
     */
    inner class TokenRefreshMgr(val context: Context) {

        // Returns true when it refreshed, null when logged out, and false when the given token is
        // no longer the current one. In that last case another call has already replaced it, so
        // the caller can retry with the current token. The lock on this manager makes concurrent
        // 401s refresh only once.
        fun handle401(token: String) : Boolean? {
            synchronized(this) {
                if (isLogin()) {
                    if (token == currUser?.token?.accessToken) {
                        tokenLog.d("token expired, try to refresh")
                        refreshToken()
                        return true
                    }
                    tokenLog.d("use new token retry")
                    return false
                }
            }
            return null
        }
        private fun refreshToken(): Token? {
            try {
                val builder = Request.Builder()
                // Built from UserRepo's base URL. The body is {"refreshToken": <current refresh
                // token>} as JSON.
                val url: String = UserRepo.getUrl() + "/public/user/refresh-token"
                builder.url(url)
                MainRepository.addDefaultHeader(builder)
                val body: RequestBody = RequestBody.create(
                    "application/json;charset=UTF-8".toMediaTypeOrNull(),
                    mapOf("refreshToken" to currUser!!.token.refreshToken).toJson())
                builder.post(body)
                // A per-call copy of the default client with its own socket factory and 10-second
                // connect, read and write timeouts. execute below is synchronous and blocks the
                // calling thread.
                val okHttpClient: OkHttpClient = BaseRepository.defaultHttpClient.newBuilder()
                    .sslSocketFactory(trust!!, TrustFactory.systemDefaultTrustManager())
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10,TimeUnit.SECONDS)
                    .writeTimeout(10,TimeUnit.SECONDS)
                    .build()
                val response: Response = okHttpClient.newCall(builder.build()).execute()
                if (response.isSuccessful) {
                    // The body is read before close, because it cannot be read once the response
                    // is closed.
                    val resp: String? = response.body?.string()
                    response.close()
                    tokenLog.d("get token success")
                    // The whole reply body is parsed directly as a Token and passed to newToken.
                    val token: Token? = Gson().fromJson(resp, Token::class.java)
                    newToken(token!!)
                    return token
                } else {
                    response.close()
                    tokenLog.e("get token failed,reason:$response")
                    // A 401 from the refresh endpoint itself ends the session. The logout runs on
                    // the main dispatcher, and runBlocking keeps this thread waiting until it is
                    // done.
                    if(response.code == 401){
                        runBlocking {
                            withContext(Dispatchers.Main){
                                logoutWithReason(LOGOUT_REASON_TOKEN_EXPIRED)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any network or parsing exception is only logged. The session is kept, and the
                // caller goes on with the old token.
                tokenLog.e("get token exception:$e")
                return null
            }
            return null
        }
    }
    fun logout() {
        // A manual logout clears the reason left by an earlier forced one, so readers of
        // lastLogoutReason see null.
        lastLogoutReason = null
        lastLogoutContent = null
        applyLogout(true)
    }
    private fun applyLogout(manual: Boolean = false) {
        val map: HashMap<String, Any> = hashMapOf()
        // The id is read here, before currUid is zeroed below, so the logout request names the
        // user who is leaving.
        map["id"] = currUid
        val resp = Gson().toJson(map)
        val client : OkHttpClient = UserRepo.getNoTokenAuthenticatorClient()
        val builder = Request.Builder().url(UserRepo.logoutUrl)
        MainRepository.addDefaultHeader(builder)
        val req = builder.post(resp.toRequestBody("application/json".toMediaTypeOrNull())).build()
        val call =  client.newCall(req)
        // Only the server call runs on IO, without waiting. Its result and errors are only logged
        // or ignored, so local logout goes ahead whether or not the server is reached.
        MainScope().launch(Dispatchers.IO) {
            try {
                call.execute().close()
            } catch (e: Exception) {
                log.e(e)
            }
        }
        // Sent synchronously, so receivers run while currUser and currUid still hold the departing
        // user.
        LocalBroadcastManager.getInstance(mContext).sendBroadcastSync(Intent(USER_LOGOUT_BROADCAST_INTENT))
        onLogout?.invoke(manual)
        this.cancelAllNotify(mContext)
        currUid = 0L;
        currUser = null;
        // Clears the instance's ban slots, so ban state does not carry over to the next account.
        bannedData.clear()
        UTSPStore.remove(SP_USER_KEY)
        SPStaticUtils.remove(SP_USER_ID);
    }
    /**
     * The reason and content are set before applyLogout, so the broadcast receivers and onLogout
     * can read them from the companion.
     */
    fun logoutWithReason(reason: String, content: String? = null) {
        log.d("logout with reason:$reason content:$content")
        lastLogoutReason = reason
        lastLogoutContent = content
        applyLogout(false)

    }

    /**
     * Example: user 42 and key "x" give "42-x". When logged out, every key gets the prefix "0-".
     */
    fun joinKey(key: String) = "${currUser?.id ?: 0L}-${key}"

    fun isShowRelationTips(): Boolean {
        // This flag is not keyed by user, so all accounts on the device share it. It defaults to
        // true until set.
        return UTSPStore.getBoolean( "isShowRelationTips",
            true
        )
    }

    fun setShowRelationTips(isShow:Boolean= false) {
        UTSPStore.put("isShowRelationTips",isShow)
    }

    /**
     * Ban entries by slot, filled by updateRiskData or setBannedData. They are kept in memory
     * only.
     */
    private val bannedData = mutableMapOf<Int, RiskManagement>()
    /**
     * Expired entries are dropped when read. endTime is compared with the clock in milliseconds.
     * Example: endTime 5000 against a clock of 6000 removes the slot and returns null.
     */
    fun getBannedData(tabooType: Int) : RiskManagement? {
        return  if (bannedData.containsKey(tabooType)) {
            if (bannedData[tabooType]!!.endTime > System.currentTimeMillis()) {
                bannedData[tabooType]
            } else {
                bannedData.remove(tabooType)
                null
            }
        } else null
    }

    fun setBannedData(tabooType: Int, bannedData: RiskManagement) {
        this.bannedData[tabooType] = bannedData
    }
    fun removeBannedData(tabooType: Int) {
        this.bannedData.remove(tabooType)
    }

    /**
     * Maps each server ban type to a slot: VIDEO 0, AUDIO 1, PUBLIC_IM 2, PRIVATE_IM 3, and
     * INTERDICTION or DEVICE 4. Unknown types are skipped. The callback fires only for AUDIO and
     * VIDEO. Slot-4 types have riskType 2 and log the user out with the banned reason.
     */
    fun updateRiskData(callback:((RiskManagement)->Unit)? = null) {
        MainScope().launch {
            val result = UserRepo.api.userRisk()
            if (result is ApiResult.Success) {
                result.data.forEach {
                    val riskData = RiskManagement()
                    when (it.tabooType) {
                        "PUBLIC_IM" -> {
                            // Inside with, tabooType names the RiskManagement field, not the
                            // server item's text type.
                            with(riskData) {
                                endTime = it.endTime
                                riskType = 1
                                tabooType = 2
                            }
                            bannedData[2] = riskData
                        }
                        "PRIVATE_IM" -> {
                            with(riskData) {
                                endTime = it.endTime
                                riskType = 1
                                tabooType = 3
                            }
                            bannedData[3] = riskData
                        }
                        "AUDIO" -> {
                            with(riskData) {
                                endTime = it.endTime
                                riskType = 1
                                tabooType = 1
                            }
                            bannedData[1] = riskData
                            callback?.invoke(riskData)
                        }
                        "VIDEO" -> {
                            with(riskData) {
                                endTime = it.endTime
                                riskType = 1
                                tabooType = 0
                            }
                            bannedData[0] = riskData
                            callback?.invoke(riskData)
                        }
                        "INTERDICTION" -> {
                            // Unlike the other cases, no tabooType is set for this account-level
                            // ban.
                            with(riskData) {
                                endTime = it.endTime
                                riskType = 2
                            }
                            bannedData[4] = riskData
                            logoutWithReason(LOGOUT_REASON_BANNED)
                        }
                        "DEVICE" -> {
                            with(riskData) {
                                endTime = it.endTime
                                riskType = 2
                            }
                            bannedData[4] = riskData
                            logoutWithReason(LOGOUT_REASON_BANNED)
                        }
                    }
                }
            }
        }
    }

    // 当前聊天点击Whats Up 或 私聊 是否是第一次
    fun setWhatsUpChatIsFirst(isFirst:Boolean){
        // Keyed per user, e.g. "cybezo.user.chat.whatsup.isfirst_42". Every logged-out state shares
        // the suffix _0.
        UTSPStore.put("${SP_USER_CHAT_WHATS_UP_IS_FIRST}_${currUser?.id?:0L}",isFirst)
    }
    fun getWhatsUpChatIsFirst():Boolean{
        // Reads the key written by setWhatsUpChatIsFirst for the same user id.
        return UTSPStore.getBoolean("${SP_USER_CHAT_WHATS_UP_IS_FIRST}_${currUser?.id?:0L}",)
    }

    private fun cancelAllNotify(context: Context) {
        // Clears every notification this app has posted, so none from the old session stay after
        // logout.
        val notificationManager: NotificationManager? =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancelAll()

    }


    fun isSelf(id:Long):Boolean{
        // False whenever no user is loaded, whatever id is given.
        return currUser != null && currUser!!.id == id
    }
    // 是否不共享软件内的所有内容给陌生人
    val isShareStranger: Boolean
        get() = !(Companion.getInstance(BaseApplication.appContext).currUser?.profile?.outFeed?:false)


    fun setTyro(tyro: Boolean) {
        // Reads the user through the singleton rather than this. The key looks like "42-is_tyro",
        // or "0-is_tyro" when logged out.
        val currUid = Companion.getInstance(BaseApplication.appContext).currUser?.id ?: 0L
        UTSPStore.put("$currUid-$IS_TYRO",tyro)
    }

    fun isTyro(): Boolean {
        val currUid = Companion.getInstance(BaseApplication.appContext).currUser?.id ?: 0L
        return UTSPStore.get("$currUid-$IS_TYRO",false) as Boolean
    }

    fun enterCount(): Int {
        val currUid = Companion.getInstance(BaseApplication.appContext).currUser?.id ?: 0L
        return UTSPStore.get("$currUid-ENTER_COUNT",0) as Int
    }

    fun setEnterCount(count :Int) {
        val currUid = Companion.getInstance(BaseApplication.appContext).currUser?.id ?: 0L
        UTSPStore.put("$currUid-ENTER_COUNT",count)
    }

    /**
     * Adds one to the stored count on every call and returns the new value. Example: stored 2
     * becomes 3 and 3 is returned. The first call returns 1.
     */
    fun enterCountAuth(): Int {
        val currUid = Companion.getInstance(BaseApplication.appContext).currUser?.id ?: 0L
        val count: Int = UTSPStore.get("$currUid-ENTER_COUNT_AUTH", 0) as Int
        val countV = count + 1
        UTSPStore.put("$currUid-ENTER_COUNT_AUTH",countV)
        return countV
    }

    /**
     * getInstance(context) comes from SingletonHolder and builds UserCenter on first use.
     */
    companion object :SingletonHolder<UserCenter, Context>(::UserCenter) {
        internal val log: CTLog = CTLog("UserCenter")
        //发送广播，退出登录
        const val USER_PROFILE_UPDATE_BROADCAST_INTENT = "cybezo.user.profile.update"
        const val USER_LOGOUT_BROADCAST_INTENT = "cybezo.user.logout"
        const val USER_CREATE_GROUP_KEY = "cybezo.user.chat.create.group"
        private val SP_USER_KEY = "cybezo.usercenter.user"
        const val SP_USER_ID = "userId"

        private val SP_USER_CHAT_WHATS_UP_IS_FIRST = "cybezo.user.chat.whatsup.isfirst"
        private val SP_USER_ANNOUNCEMENT_SHOW_TIME = "cybezo.user.announcemen.showtime"
        private val SP_USER_IM_USER_STATUS_TIPS = "cybezo.user.status.tips"
        private val SP_USER_IM_CHAT_RESUME_TIPS = "cybezo.chat.resume.tips"
        private val SP_USER_IM_CHAT_SNED_TEXT = "cybezo.chat.send.text.num"
        private val SP_USER_IM_CHAT_SNED_MISS = "cybezo.chat.send.miss.num"
        private val SP_USER_IM_CHAT_SET_BBS_BACKGROUND = "cybezo.chat.bbs.Background"
        private val SP_UPLOAD_CONTACT_TOKEN = "cybezo.user.contact.token"
        private val SP_UPLOAD_CONTACT_ID = "cybezo.user.contactId"
        const val SP_IM_CHAT_USER_NOTIFICATION_KEY = "cybezo.user.chat.notification"
        const val SP_IM_CHAT_SHOW_AUDIO_TEXT = "cybezo.user.chat.showAudioText"
        const val SP_IM_CHAT_GROUP_SHOW_AUDIO_TEXT = "cybezo.user.chat.group.showAudioText"
        const val SP_IM_CHAT_ROBOT_GUIDANCE_KEY = "cybezo.user.chat.robot.guidance"
        private const val SP_AUTO_PLAY_VOICE = "SP_AUTO_PLAY_VOICE"
        private val SP_DEVICE_ID_KEY = "cybezo.usercenter.deviceId"
        const val IS_TYRO = "is_tyro"
        /**
         * Static copy of the current user's id, read by every per-user key below. It is set by
         * init, processUserResult and saveUser, and set to 0 by applyLogout, so logged-out reads
         * and writes share the prefix "0".
         */
        var currUid = 0L
        const val LOGOUT_REASON_TOKEN_EXPIRED = "cybezo.user.logout.reason.token.expired"
        const val LOGOUT_REASON_BANNED = "cybezo.user.logout.reason.banned"
        const val LOGOUT_REASON_KICKOUT = "cybezo.user.logout.reason.kickout"

        const val SIGNUP_STATUS_USER_INFO = "USER_INFO"
        const val SIGNUP_STATUS_BINDING_PHONE = "BINDING_PHONE"
        const val SIGNUP_STATUS_FINISHED = "FINISHED"

        const val USER_FINISH_ALL_ACTIVITY="cybezo.finish.all.activity"

        private val bannedData = mutableMapOf<Int, RiskManagement>()

        /**
         * Set just before a session ends, so screens shown afterwards can tell a ban, an expiry or
         * a manual logout apart.
         */
        var lastLogoutReason: String? = null
        var lastLogoutContent: String? = null

        /**
         * Stored without the currUid prefix, as are uploadContactId and deviceId, so these three
         * values outlive account changes on the device.
         */
        var uploadContactToken: String
            get() = UTSPStore.getString(SP_UPLOAD_CONTACT_TOKEN) ?: ""
            set(token) = UTSPStore.put(SP_UPLOAD_CONTACT_TOKEN, token)

        var uploadContactId: Long
            get() = UTSPStore.getLong(SP_UPLOAD_CONTACT_ID)
            set(id) = UTSPStore.put(SP_UPLOAD_CONTACT_ID, id)

        var deviceId: String
            get() = UTSPStore.getString(SP_DEVICE_ID_KEY) ?: ""
            set(id) = UTSPStore.put(SP_DEVICE_ID_KEY, id)

        fun getUserFromLocalStore(): User? {
            return UTSPStore.getObject(SP_USER_KEY, User::class.java)
        }

        fun getUserNotification(userId: Long) : Boolean {
            // Example: currUid 42 and userId 7 give the key "42cybezo.user.chat.notification_7".
            // It defaults to true until setUserNotification writes false for that pair.
            return  UTSPStore.getBoolean("${currUid.toString()}${SP_IM_CHAT_USER_NOTIFICATION_KEY}_$userId",true)
        }

        fun setUserNotification(userId: Long) {
            // Always writes false. Nothing in this companion writes true back under this key.
            UTSPStore.put("${currUid.toString()}${SP_IM_CHAT_USER_NOTIFICATION_KEY}_$userId", false)
        }

        var singleChatShowAudioText : Boolean
            get() = UTSPStore.getBoolean("${currUid}$SP_IM_CHAT_SHOW_AUDIO_TEXT", true)
            set(value) = UTSPStore.put("${currUid}$SP_IM_CHAT_SHOW_AUDIO_TEXT", value)

        var groupChatShowAudioText : Boolean
            get() = UTSPStore.getBoolean("${currUid}$SP_IM_CHAT_GROUP_SHOW_AUDIO_TEXT", true)
            set(value) = UTSPStore.put("${currUid}$SP_IM_CHAT_GROUP_SHOW_AUDIO_TEXT", value)

        fun setShowBbsBackgroundTip() {
            UTSPStore.put("${currUid}$SP_USER_IM_CHAT_SET_BBS_BACKGROUND", true)
        }

        fun isShowBbsBackgroundTip(): Boolean = UTSPStore.getBoolean("${currUid}$SP_USER_IM_CHAT_SET_BBS_BACKGROUND", false)


        fun setAutoPlayVoice(autoPlayVoice: Boolean) {
            UTSPStore.put("${currUid}$SP_AUTO_PLAY_VOICE", autoPlayVoice)
        }
        fun autoPlayVoice(): Boolean = UTSPStore.getBoolean("${currUid}$SP_AUTO_PLAY_VOICE", false)


        fun setShowRobotGuidance() {
            UTSPStore.put("${currUid}$SP_IM_CHAT_ROBOT_GUIDANCE_KEY", true)
        }

        fun isShowRobotGuidance(): Boolean = UTSPStore.getBoolean("${currUid}$SP_IM_CHAT_ROBOT_GUIDANCE_KEY", false)

        /**
         * Friend infos read so far this process, by user id.
         */
        private val friendInfoCache = HashMap<Long, FriendInfo>()

        /**
         * The user's info as a friend-list entry: the copy read before, else the one the
         * list-user-info endpoint answers (kept for later reads). Null when the request fails.
         */
        suspend fun getFriendInfo(userId: Long): FriendInfo? {
            // The lock is held only for the map access and released during the request. A slow
            // fetch therefore does not hold up getFriend or other cache readers.
            synchronized(friendInfoCache) { friendInfoCache[userId] }?.let { return it }
            val result = UserRepo.api.getUserInfo(hashMapOf("userIds" to listOf(userId)))
            // Only the first entry of the list reply is kept. A failed call or an empty list
            // returns null and caches nothing.
            val info = (result as? ApiResult.Success)?.data?.firstOrNull() ?: return null
            synchronized(friendInfoCache) { friendInfoCache[userId] = info }
            return info
        }

        /**
         * Keeps a changed notification state on the kept info of that friend.
         */
        fun noticeUserFriendData(notifyState: String, userId: Long) {
            // Changes nothing when the friend has never been read. Otherwise it changes the cached
            // object in place, so getFriend and later getFriendInfo calls see the new state.
            synchronized(friendInfoCache) { friendInfoCache[userId]?.notifyState = notifyState }
        }
        var chatResumeTips : Int
            get() = UTSPStore.getInt("${currUid}$SP_USER_IM_CHAT_RESUME_TIPS", 0)
            set(value) = UTSPStore.put("${currUid}$SP_USER_IM_CHAT_RESUME_TIPS", value)

        fun setChatResumeTips() {
            // Reads the per-user count and stores it plus one. The first call takes it from 0 to
            // 1.
            chatResumeTips = chatResumeTips + 1
        }
        fun setUserSendMissNum(sid:String,info: MissInfo) {
            // The MissInfo object is stored under a key such as
            // "42_<sid>_cybezo.chat.send.miss.num", one per user and sid pair.
            UTSPStore.put("${currUid}_${sid}_$SP_USER_IM_CHAT_SNED_MISS", info)
        }

        fun getUserSendMissNum(sid:String): MissInfo? {
            return UTSPStore.getObject("${currUid}_${sid}_$SP_USER_IM_CHAT_SNED_MISS", MissInfo::class.java)
        }
        fun setUserStatusTips() {
            // Same read-plus-one pattern as setChatResumeTips, on its own per-user key.
            var sum = getUserStatusTips() + 1
            UTSPStore.put("${currUid}$SP_USER_IM_USER_STATUS_TIPS", sum)
        }

        fun getUserStatusTips(): Int {
            return UTSPStore.getInt( "${currUid}$SP_USER_IM_USER_STATUS_TIPS", 0)
        }
        fun setUserSendTextNum(){
            var sum = getUserSendTextNum() + 1
            UTSPStore.put("${currUid}$SP_USER_IM_CHAT_SNED_TEXT", sum)
        }
        fun getUserSendTextNum(): Int {
            return UTSPStore.getInt("${currUid}$SP_USER_IM_CHAT_SNED_TEXT", 0)
        }
        var showPhoneAvailableMemoryPopTime: Long
            get() = UTSPStore.getLong("SP_SHOW_PHONE_AVAILABLE_MEMORY_POP_TIME$currUid")
            set(time) = UTSPStore.put("SP_SHOW_PHONE_AVAILABLE_MEMORY_POP_TIME$currUid", time)

        var backstageSwitch: Boolean
            get() = UTSPStore.getBoolean("SP_USER_BACKSTAGE_SWITCH${currUid}$", false)
            set(isOpen) = UTSPStore.put("SP_USER_BACKSTAGE_SWITCH${currUid}$", isOpen)

        fun setAnnouncementShowTime(announcementId:Long,targetPage:String){
            // Stores the current time in milliseconds. The key joins target page, announcement id
            // and user, so each page keeps its own time for the same announcement.
            UTSPStore.put("${SP_USER_ANNOUNCEMENT_SHOW_TIME}_${targetPage}_${announcementId}_${currUid}",System.currentTimeMillis())
            CTLog.d("======setAnnouncementShowTime==${SP_USER_ANNOUNCEMENT_SHOW_TIME}_${targetPage}_${announcementId}_${currUid}")
        }

        fun getAnnouncementShowTime(announcementId:Long,targetPage:String):Long{
            CTLog.d("======getAnnouncementShowTime==${SP_USER_ANNOUNCEMENT_SHOW_TIME}_${targetPage}_${announcementId}_${currUid}")
            return UTSPStore.getLong("${SP_USER_ANNOUNCEMENT_SHOW_TIME}_${targetPage}_${announcementId}_${currUid}")
        }

        fun setFirstClockTimeByConversation(mCid: String,time:Long) {
            UTSPStore.put("SP_IS_FIRST_CLOCK_IN_Conversation${currUid}${mCid}",time)
        }

        fun getFirstClockTimeByConversation(mCid: String): Long {
            // 0 when nothing has been stored for this user and conversation.
            return UTSPStore.get("SP_IS_FIRST_CLOCK_IN_Conversation${currUid}${mCid}",0L)as Long
        }
        //群请求相关
        fun getGroupRequestIsOnclick(groupId: Long): Boolean {
            // The key joins currUid and groupId with no separator.
            return UTSPStore.get("SP_GROUP_REQUEST_IS_ONCLICK${currUid}${groupId}",false)as Boolean

        }
        //群请求相关
        fun setGroupRequestIsOnclick(groupId: Long, isOnClick: Boolean) {
            UTSPStore.put("SP_GROUP_REQUEST_IS_ONCLICK${currUid}${groupId}",isOnClick)
        }
        //群请求相关
        fun getGroupRequestOnclickCount(groupId: Long): Int {
            return UTSPStore.get("SP_GROUP_REQUEST_ONCLICK_COUNT${currUid}${groupId}",0)as Int
        }

        //群请求相关
        fun setGroupRequestOnclickCount(groupId: Long,count: Int) {
            UTSPStore.put("SP_GROUP_REQUEST_ONCLICK_COUNT${currUid}${groupId}",count)
        }

        fun getPlantClockHasShowNotice(plant:Long): Long {
            // Returns the stored value for this user and planet, or 0 when nothing is stored.
            return UTSPStore.get("SP_PLANT_CLOCK_HAS_SHOW_NOTICE${currUid}$plant",0L)as Long
        }

        fun setPlantClockHasShowNotice(plant:Long,show: Long) {
            UTSPStore.put("SP_PLANT_CLOCK_HAS_SHOW_NOTICE${currUid}$plant",show)
        }

    }
}
