/*
 * Shows a modal where the user types a redeem code and sends it, with the user id, to PayRepo's
 * conversion call. The redeem icon is enabled only once the code has at least seven characters.
 * initListener sets up the input watcher, a throttled rules popup, the throttled redeem click and
 * pre-filling from the router's code parameter. The response's redeemType picks one of three
 * success handlers, while listed API error codes map to failure popups through showFailedDialog.
 * onKeyBoardShow and onKeyBoardHide share keyBoardHeight to lift the redeem and close icons and
 * then put them back.
 */
package io.telnonor.lite.vip.fragment

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.Checkable

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.inAppPurchase.data.ConversionRes
import io.telnonor.lite.inAppPurchase.net.PayRepo
import io.telnonor.lite.modules.vip.R
import io.telnonor.lite.modules.vip.databinding.VipMemberredeptionBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.resource.ResourceLoader
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.base.BaseApplication
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.KeyboardUtils
import io.cybezo.core.utils.SizeUtils
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * The router opens this fragment for the vip-exchange link and injects its code parameter into the
 * field below.
 */
@FragmentProvider(link = ["vip-exchange"])
class MemberRedemptionFra : BaseBindModalFragment<VipMemberredeptionBinding>() {

    override fun getLayout(): Int = R.layout.vip_memberredeption
    override val mBaseModalStyle: Int = 4

    /**
     * Filled from the route's code parameter; when non-empty, initListener writes it into the
     * input, where the text watcher checks it like typed text.
     */
    @Param(name = "code")
    private val code: String = ""

    /**
     * Pixel offset last applied by onKeyBoardShow; onKeyBoardHide adds the same value back, so
     * both icons return to their start only when each show is paired with one hide.
     */
    private var keyBoardHeight = 0


    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        // Opens the soft keyboard on the code input 700 ms after setup, posted through the rules
        // view.
        binding.addFormContact.postDelayed({
            KeyboardUtils.showKeyboard(binding.friendSearchEdit)
        }, 700)

        val searchBtn = binding.searchBtn
        // Both controls start disabled; only the text watcher below turns them on.
        searchBtn.isEnabled = false
        binding.redemptionIm.isEnabled = false

        binding.friendSearchEdit.hint = i18n("setting_redeemcode_input")
        binding.friendSearchEdit.setTypeface(binding.friendSearchEdit.typeface, Typeface.BOLD)

        binding.friendSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?, i: Int, i1: Int, i2: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?, i: Int, i1: Int, i2: Int
            ) {
            }

            // Enables at seven or more characters: "AB12345" (7) enables and shows
            // ic_add_friend_ok, while "AB1234" (6) disables and shows ic_add_friend_no. A null
            // editable leaves the state unchanged.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    if (editable.length >= 7) {
                        searchBtn.isEnabled = true
                        binding.redemptionIm.isEnabled = true
                        binding.redemptionIm.setImageResource(R.mipmap.ic_add_friend_ok)
                    } else {
                        searchBtn.isEnabled = false
                        binding.redemptionIm.isEnabled = false
                        binding.redemptionIm.setImageResource(R.mipmap.ic_add_friend_no)
                    }
                }
            }
        })

        // Runs after the watcher is attached, so a pre-filled code of seven or more characters
        // enables the redeem icon at once; the cursor is placed at the end.
        if (code.isNotEmpty()) {
            binding.friendSearchEdit.setText(code)
            binding.friendSearchEdit.setSelection(code.length)
        }

        binding.closeIm.forbidSimulateClick()
        // The close icon uses SingleClickListener with the same 800 ms window as the handlers
        // below.
        binding.closeIm.setOnClickListener(SingleClickListener(binding.closeIm, 800,this))

        // 800ms 内防重复点击
        binding.addFormContact.forbidSimulateClick()
        binding.addFormContact.setOnClickListener {
            val curTime = System.currentTimeMillis()
            // Passes only when more than 800 ms have gone by since the view's stored
            // lastClickTime. For clicks at 1000 and 1500 ms, the second is dropped (gap 500), and
            // one at 1900 ms passes (gap 900). Checkable views skip the check.
            if (curTime - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = curTime
                context?.let {
                    TipsPopup(it, viewLifecycleOwner).setType(1).apply {
                        setCancelable(true)
                        setTitle(i18n("setting_redeemcode_rule"))
                        // The three rule strings are joined with newlines into one body.
                        setContent(
                            "${i18n("setting_redeemcode_rule_1")}\n${i18n("setting_redeemcode_rule_2")}\n${
                                i18n("setting_redeemcode_rule_3")
                            }"
                        )
                        setOk(i18n("common_ok_button"))
                        setOkClick {
                            it.dismiss()
                        }
                    }.showPopupWindow()
                }
            }
        }

        binding.redemptionIm.forbidSimulateClick()
        binding.redemptionIm.setOnClickListener {
            val curTime = System.currentTimeMillis()
            if (curTime - it.lastClickTime > 800 || it is Checkable) {
                it.lastClickTime = curTime
                KeyboardUtils.hideKeyboard(binding.friendSearchEdit)
                // Sends the raw input text untrimmed; the watcher's length gate is the only check
                // made before the request.
                conversion(binding.friendSearchEdit.text.toString())
            }
        }
    }

    override fun onKeyBoardShow(height: Int) {
        super.onKeyBoardShow(height)
        // The offset is the keyboard height plus 10 dp in pixels, e.g. 800 px + 30 px at 3x
        // density = 830 px; both icons move up by that amount.
        keyBoardHeight = (height + SizeUtils.dp2px(10f)).also {
            keyBoardHeight = it
            binding.redemptionIm.y = binding.redemptionIm.y - keyBoardHeight
            binding.closeIm.y = binding.closeIm.y - keyBoardHeight
        }
    }

    override fun onKeyBoardHide() {
        super.onKeyBoardHide()
        // Moves both icons down by the stored offset, undoing the shift from onKeyBoardShow.
        binding.redemptionIm.y = binding.redemptionIm.y + keyBoardHeight
        binding.closeIm.y = binding.closeIm.y + keyBoardHeight
    }

    override suspend fun handleData() {
        super.handleData()
    }

    /**
     * Success popup for the non-VIP paths; content is the already formatted reward text.
     */
    private fun show(content: String) {
        TipsPopup.normal(requireContext(), viewLifecycleOwner).apply {
            setCancelable(true)
            setTitle(i18n("setting_redeemcode_success"))
            setContent(content)
            setOk(i18n("setting_redeemcode_success_confirm"))
            setOkClick {
                it.dismiss()
            }
        }.showPopupWindow()
    }

    /**
     * Shows the loading view, then in a coroutine posts redeemCode and userId to the conversion
     * API and dismisses loading once the call returns, before any result branch runs.
     */
    fun conversion(redeemCode: String) {
        ViewLoading.show(context)
        launch {
            val params = HashMap<String, Any>()
            params["redeemCode"] = redeemCode
            params["userId"] = KVUser.getUserId()
            val data = PayRepo.payApi.conversion(params)
            ViewLoading.dismiss(requireContext())
            when (data) {
                is ApiResult.Success -> {
                    // Only a success flag of true clears the input and shows a result; a false
                    // flag leaves the typed code in place and shows no popup.
                    if (data.data.success) {
                        binding.friendSearchEdit.setText("")
                        //成功  1 VIP 4 寻宝卡
                        when (data.data.redeemType) {
                            // 兑换 VIP
                            1 -> {
                                conversionSucceedVip(data)
                            }
                            // 寻宝卡
                            4 -> {
                                conversionSucceedTreasureHuntCard(data)
                            }
                            else -> {
                                // Any redeemType other than 1 or 4 lands here; it reads the same
                                // showKey and coinCardNum fields as the card handler.
                                conversionSucceed(data)
                            }
                        }
                    }
                }
                is ApiResult.ApiError -> {
                    // 10008 and 12042 both show the expired message. Codes not listed here, and
                    // results that are neither Success nor ApiError, show nothing once loading is
                    // dismissed.
                    when (data.code) {
                        10009 -> {
                            showFailedDialog(i18n("setting_redeemcode_null"),"")
                        }
                        10008 -> {
                            showFailedDialog(i18n("setting_redeemcode_expired"),"")
                        }
                        12042 -> { // 兑换码已过期
                            showFailedDialog(i18n("setting_redeemcode_expired"),"")
                        }
                        12031 -> { // 兑换已到最大次数
                            showFailedDialog(i18n("setting_redeemcode_max"),"")
                        }
                        12041 -> {
                            showFailedDialog(i18n("setting_redeemcode_invalid"),"")
                        }
                        12043 -> {
                            showFailedDialog(i18n("setting_redeemcode_limit"),"")
                        }
                    }
                }
                else -> {}
            }
        }
    }

    // 兑换成功
    fun conversionSucceed(data: ApiResult.Success<ConversionRes>) {
        // redeemResult is re-parsed from its string form; a missing showKey or coinCardNum falls
        // back to the org.json opt defaults, with the count becoming 0.
        val json = JSONObject(data.data.redeemResult.toString())
        val showKey = json.optString("showKey")
        // 数量
        val rewardNum = json.optInt("coinCardNum")

        // showKey names a translation template that i18nArgs fills with the count, so a template
        // with one placeholder and coinCardNum 3 yields that text with 3 in its place.
        show(i18nArgs(showKey, rewardNum))
    }

    // 兑换成功/寻宝卡
    fun conversionSucceedTreasureHuntCard(data: ApiResult.Success<ConversionRes>) {
        // Same parsing as conversionSucceed: the popup text is showKey's template formatted with
        // coinCardNum.
        val json = JSONObject(data.data.redeemResult.toString())
        val showKey = json.optString("showKey")
        // 数量
        val rewardNum = json.optInt("coinCardNum")
        show(
            i18nArgs(
                showKey,
                rewardNum
            )
        )
    }

    // 兑换成功 VIP
    fun conversionSucceedVip(data: ApiResult.Success<ConversionRes>) {
        // Reads the cached user before the profile refresh at the end of this method, so the
        // status reflects the state held when the redeem response arrived.
        val profile = UserCenter.getInstance(BaseApplication.appContext).currUser
        val bdState = profile?.profile?.member?.isMember() ?: false

        // An explicitly false hasBought gives 1; otherwise an active member gives 2 and a
        // non-member 3. A missing profile or member makes hasBought null rather than false, so
        // that case yields 3.
        val subType = if (profile?.profile?.member?.hasBought == false)  1 else {
            if (bdState) {
                2
            } else {
                3
            }
        }
        Analyze.event(
            "subscription_success", mapOf(
                "from" to "redeem",// 支付来源
                "status" to subType // 支付状态 1 首次支付 2 续费
            )
        )

        // The UI part runs in a new coroutine and returns quietly if the fragment has no context.
        launch {
            val context = context ?: return@launch
            val profile = UserCenter.getInstance(BaseApplication.appContext).currUser
            val bdState = profile?.profile?.member?.isMember() ?: false
            // A user already seen as a member gets the success note popup; otherwise the
            // become_member video from the app assets is opened.
            if (bdState) {
                TipsPopup(context, viewLifecycleOwner).setType(1).apply {
                    setCancelable(true)
                    setTitle(i18n("setting_redeemcode_success"))
                    setContent(i18n("setting_redeemcode_success_note"))
                    setOk(i18n("common_ok_button"))
                    setOkClick {
                        it.dismiss()
                    }
                }.showPopupWindow()
            } else {
                NavService.vipNav.openVipVideo("file:///android_asset/video/become_member.mp4")
            }
            // After either branch, reloads emoji resources and fetches the profile again so
            // membership changes take effect.
            ResourceLoader.getEmojiRes()

            UserCenter.getInstance(requireContext()).fetchProfile()

        }
    }

    /**
     * Redeems through memberRedeem with only the code, then handles success the way
     * conversionSucceedVip does.
     */
    private fun redeemMember(redeemCode: String) {
        ViewLoading.show(context)
        launch {

            val profile = UserCenter.getInstance(BaseApplication.appContext).currUser
            val bdState = profile?.profile?.member?.isMember() ?: false

            val subType = if (profile?.profile?.member?.hasBought == false)  1 else {
                if (bdState) {
                    2
                } else {
                    3
                }
            }
            // The analytics event is sent before the request is made, with its status computed as
            // in conversionSucceedVip, so it goes out whatever the result.
            Analyze.event(
                "subscription_success", mapOf(
                    "from" to "redeem",// 支付来源
                    "status" to subType // 支付状态 1 首次支付 2 续费
                )
            )
            val memberRedeem = PayRepo.payApi.memberRedeem(mapOf("redeemCode" to redeemCode))
            ViewLoading.dismiss(context)
            // Success clears the input and re-reads membership to choose the popup or the video;
            // only 10009, 10008 and 12031 map to failure popups here.
            when (memberRedeem) {
                is ApiResult.Success -> {

                    binding.friendSearchEdit.setText("")
                    val context = context ?: return@launch
                    val bdState = UserCenter.getInstance(BaseApplication.appContext).currUser?.profile?.member?.isMember() ?: false
                    if (bdState) {
                        TipsPopup(context, viewLifecycleOwner).setType(1).apply {
                            setCancelable(true)
                            setTitle(i18n("setting_redeemcode_success"))
                            setContent(i18n("setting_redeemcode_success_note"))
                            setOk(i18n("common_ok_button"))
                            setOkClick {
                                it.dismiss()
                            }
                        }.showPopupWindow()
                    } else {
                        NavService.vipNav.openVipVideo("file:///android_asset/video/become_member.mp4")
                    }
                    ResourceLoader.getEmojiRes()
                    UserCenter.getInstance(requireContext()).fetchProfile()
                }
                is ApiResult.ApiError -> {
                    when (memberRedeem.code) {
                        10009 -> {
                            showFailedDialog(i18n("setting_redeemcode_null"),"")
                        }
                        10008 -> {
                            showFailedDialog(i18n("setting_redeemcode_expired"),"")
                        }
                        12031 -> { // 兑换已到最大次数
                            showFailedDialog(i18n("setting_redeemcode_max"),"")
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Shows a title-only popup when content is empty, as every call in this class passes it;
     * otherwise the content appears under the title. Nothing is shown if the fragment has no
     * context.
     */
    fun showFailedDialog(titile: String, content: String) {
        context?.let {
            TipsPopup(it, viewLifecycleOwner).setType(1).apply {
                setCancelable(true)
                setTitle(titile)
                if (content.isNotEmpty()) {
                    setContent(content)
                } else {
                    hiedContent()
                }
                setOk(i18n("common_ok_button"))
                setOkClick {
                    it.dismiss()
                }
            }.showPopupWindow()
        }
    }
}
