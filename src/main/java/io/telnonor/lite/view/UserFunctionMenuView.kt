/*
 * A horizontal bar with the user's avatar, a menu button and a red-dot indicator. The view is its
 * own LifecycleOwner, so the LiveEventBus observers registered in initListener follow its attach
 * and detach. Construction inflates the binding, creates the registry, strips the avatar's spacing
 * and registers click handlers and observers. Hosts call setData to pass an origin string, which
 * picks the menu background and is handed to the popup on each showPop.
 */
package io.telnonor.lite.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.dialog.FunctionMenuPop
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.modules.common.databinding.ViewUserFunctionMenuBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.singleClick
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX

class UserFunctionMenuView : LinearLayoutCompat, LifecycleOwner {

    /**
     * Built on the first showPop and then reused, so later opens only update its origin and
     * position.
     */
    private val menuPop by lazy {
        FunctionMenuPop(context, this)
    }

    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Origin string passed to the popup on each showPop; setData also uses it to choose the menu
     * background.
     */
    internal var currFrom = ""
    private lateinit var binding: ViewUserFunctionMenuBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        currFrom = ""
        gravity = Gravity.CENTER_VERTICAL
        // Passing this as the root puts the inflated children straight into this layout.
        binding = ViewUserFunctionMenuBinding.inflate(LayoutInflater.from(context), this)
        initLifecycle()
        initUI()
        initListener()
    }

    private fun initLifecycle() {
        lifecycleRegistry = LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A LifecycleRegistry cannot leave DESTROYED, so after a detach a new registry is made and
        // observers are registered again against it.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            initLifecycle()
            initListener()
        }
        // Only ON_CREATE is sent, so while attached the lifecycle stays at CREATED.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This DESTROYED state is what onAttachedToWindow checks to decide whether to rebuild and
        // re-register.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }


    private fun initUI() {
        binding.ivAvatar.let {
            it.setAvatarPadding(0)
            it.setAvatarMargin(0, 0, 0, 0)
        }
    }

    private fun initListener() {
        binding.ivMenu.forbidSimulateClick().singleClick {
            showPop()
        }

        binding.ivAvatar.forbidSimulateClick().singleClick {
            // Navigation happens only while UserCenter has a current user; otherwise the tap does
            // nothing.
            if (UserCenter.getInstance(context).currUser != null) {
                NavService.appNav.startMe("personal_center")
            }
        }
        // The event payloads are ignored; each one triggers a full refresh from UserCenter.
        LiveEventBus.get<Boolean>("update_user_avatar")
            .observe(this) {
                updateUserInfo()
            }

        LiveEventBus.get<String>("update_user_name")
            .observe(this) {
                updateUserInfo()
            }
        LiveEventBus.get<Boolean>("CLICK_ADD_FRIEND")
            .observe(this) {
                // Only a true payload rechecks the dot.
                if (it) {
                    checkShowRedPoint()
                }
            }
        // Sets the dot from the stored flags before any event arrives.
        checkShowRedPoint()
    }

    private fun checkShowRedPoint() {
        binding.ivPoint.apply {
            // For example, userRegister true and isClickAddFriend false shows the dot; any other
            // combination hides it.
            val noClick = KVUser.userRegister && !KVUser.isClickAddFriend
            if (noClick != isVisible) {
                isVisible = noClick
            }
        }
    }

    internal fun showPop() {
        val location = intArrayOf(0, 0)
        binding.ivMenu.getLocationOnScreen(location)
        // x moves right by toPX of 18 and left by toPX of 106, a net shift left of the icon's left
        // edge; with a factor of 3 and the icon at 500, x becomes 500 + 54 - 318 = 236.
        location[0] = location[0] + 18f.toPX - 106f.toPX
        location[1] += 44f.toPX
        menuPop.setFrom(currFrom)
        menuPop.showPopupWindow(location[0], location[1])
    }

    private fun updateUserInfo() {
        UserCenter.getInstance(context).currUser?.let {
            // A null avatar is still passed along with the nickname; nothing changes when there is
            // no current user.
            binding.ivAvatar.setData(it.profile.imgData?.avatar, it.profile.nickname)
        }
    }

    fun setData(from: String, msgCount: Int = 0) {
        currFrom = from
        // "map" gets the dark background, and any other origin gets the light one.
        setMenuStyle(from != "map")
        updateUserInfo()
        checkShowRedPoint()
    }

    fun setMenuVisible(visibility: Int) {
        binding.ivMenu.visibility = visibility
    }


    fun setMenuStyle(isLight: Boolean) {
        binding.ivMenu.setBackgroundResource(
            if (isLight) R.drawable.bg_light20_r12 else R.drawable.bg_dark20_r12
        )
    }
}
