package io.cybezo.view

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.data.emoji.EmojiBean
import io.telnonor.lite.data.emoji.UnlockEmojiBody
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.resource.ResourceLoader
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.net.http.ApiResult
import io.cybezo.manager.JumpPageManager
import io.cybezo.net.TelnonorRepo
import io.cybezo.ui.now.takeNow.NowShootingFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * Where the keyboard's locked emoji sets lead: the way to meet an unlock condition, the unlock
 * itself, and the membership page for sets members may use.
 */
object BusinessJump {

    /**
     * The condition is not met yet: posting a Now for type 4, the QR code page (inviting and
     * adding friends) for the others.
     */
    fun jumpUnlockEmojiSourceAdaptor(context: Context, item: EmojiBean) {
        if (item.unlockType == 4) {
            val fragment = KeyboardContentLayout.context2Activity(context).supportFragmentManager.getBaseFragment()
            NowShootingFragment.start(fragment, "")
        } else {
            NavService.appNav.openQrCode("unlock_emoji")
        }
    }

    /**
     * The condition is met, or the set belongs to an event: an event's own page when the set
     * names one, else the set is unlocked at the server.
     */
    fun jumpUnlockEmojiSourceAdaptor(context: Context, item: EmojiBean, fromType: Int, eventName: String, bizId: Long) {
        jumpUnlockEmojiSource(context, item, fromType)
    }

    /**
     * The invite condition is met: the set's jump target when it has one, else the set is
     * unlocked at the server.
     */
    fun jumpUnlockEmojiSource(context: Context, item: EmojiBean, fromType: Int) {
        if (!item.jumpTarget.isNullOrEmpty()) {
            JumpPageManager.handleJumpPageData(item.jumpTarget, item.jumpType ?: -1)
        } else {
            unlock(context, item)
        }
    }

    /**
     * The membership page, for a set that members may use.
     */
    fun jumpVip(item: EmojiBean) {
        NavService.vipNav.openVipIntroduction("emoji_unlock", "")
    }

    /**
     * Unlocks the set at the server. On success the bean is unlocked and "refresh_sticker" tells
     * the panels to reload; on failure the emoji resources are fetched again.
     */
    private fun unlock(context: Context, item: EmojiBean) {
        ViewLoading.show(context)
        KeyboardContentLayout.context2Activity(context).lifecycleScope.launch {
            val result = TelnonorRepo.api.unlockEmoji(UnlockEmojiBody(item.slotId))
            ViewLoading.dismiss(context)
            if (result is ApiResult.Success) {
                item.locked = false
                LiveEventBus.get<Boolean>("refresh_sticker").post(true)
            } else {
                ResourceLoader.getEmojiRes()
            }
        }
    }
}

/**
 * The name an event unlock is reported under when its set has no title of its own.
 */
fun getEventName(context: Context): String = i18n("common_event_unlock")
