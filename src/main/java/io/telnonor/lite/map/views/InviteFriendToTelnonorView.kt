/*
 * Shows up to three friend slots in an invite prompt. setData resets the three avatar images and
 * initial labels, then fills each slot from the matching list entry. Each slot ends as a
 * circle-cropped avatar, as the first character of the nickname in place of the image, or as the
 * default invite picture with a debounced tap listener. Taps accepted by those listeners go
 * through event, which runs the clickable callback and then logs the click through Analyze.
 */
package io.telnonor.lite.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.cybezo.core.utils.ext.load
import io.cybezo.data.FriendInfo
import io.cybezo.utwidget.UTTextView

class InviteFriendToTelnonorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callback run by event() on each accepted tap of a placeholder slot; when it is null, taps
     * are still logged.
     */
    var clickable: (() -> Unit)? = null

    init {
        // Inflates the layout as children of this view, so setData can find people1..3 and
        // peopleName1..3 by id.
        LayoutInflater.from(context).inflate(R.layout.map_invite_friend_to_telnonor, this)
        // With child and padding clipping turned off, children can draw outside this frame's
        // bounds.
        clipChildren = false
        clipToPadding = false
        isClickable = true
    }

    /**
     * Shared target of every debounced slot listener: it runs the host callback first, then
     * records the click.
     */
    private fun event() {
        clickable?.invoke()
        Analyze.clickBtn("notice_invite", "map_main")
    }

    /**
     * Can be called repeatedly on the same view. The caller's list is grown in place when it holds
     * one or two entries, and the when below ignores entries after the third.
     */
    fun setData(list: MutableList<FriendInfo>) {
        val peopleImage1 = findViewById<ImageView>(R.id.people1)
        val peopleImage2 = findViewById<ImageView>(R.id.people2)
        val peopleImage3 = findViewById<ImageView>(R.id.people3)
        // Resets every slot to the default picture, visible and with no listener, so state from an
        // earlier call does not carry into this one.
        peopleImage1.setImageResource(R.mipmap.ic_new_invite_def)
        peopleImage2.setImageResource(R.mipmap.ic_new_invite_def)
        peopleImage3.setImageResource(R.mipmap.ic_new_invite_def)
        peopleImage1.visibility = View.VISIBLE
        peopleImage2.visibility = View.VISIBLE
        peopleImage3.visibility = View.VISIBLE
        peopleImage1.setOnClickListener(null)
        peopleImage2.setOnClickListener(null)
        peopleImage3.setOnClickListener(null)


        val peopleName1 = findViewById<UTTextView>(R.id.peopleName1)
        val peopleName2 = findViewById<UTTextView>(R.id.peopleName2)
        val peopleName3 = findViewById<UTTextView>(R.id.peopleName3)
        // INVISIBLE rather than GONE keeps each label's space in the layout while it is hidden.
        peopleName1.visibility = View.INVISIBLE
        peopleName2.visibility = View.INVISIBLE
        peopleName3.visibility = View.INVISIBLE

        // With no friends, all three slots show the default picture and each gets its own tap
        // listener; returning here skips the padding and the per-entry pass.
        if (list.isEmpty()) {
            peopleImage1.forbidSimulateClick()
            peopleImage1.setOnClickListener(object : View.OnClickListener {
                // Per-listener state. Starting at 0 means the first tap always passes, because the
                // current time is far above 800.
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    // Ignore clicks within 800 ms of the previous one
                    val now = System.currentTimeMillis()
                    // The test is strictly greater, so a gap of exactly 800 ms is dropped.
                    // Example: a tap at t=1000 is accepted, one at t=1500 (gap 500) is dropped,
                    // and one at t=1801 (gap 801) is accepted.
                    if (now - lastClickTime > 800L) {
                        lastClickTime = now
                        event()
                    }
                }
            })
            peopleImage2.forbidSimulateClick()
            peopleImage2.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime > 800L) {
                        lastClickTime = now
                        event()
                    }
                }
            })
            peopleImage3.forbidSimulateClick()
            peopleImage3.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(v: View?) {
                    val now = System.currentTimeMillis()
                    if (now - lastClickTime > 800L) {
                        lastClickTime = now
                        event()
                    }
                }
            })
            return
        }

        // Pad the list so that it has at least three entries
        while (list.size < 3) {
            // Padding entries are appended to the caller's list itself, so a list holding one
            // friend leaves setData with three items.
            list.add(FriendInfo("", 0L))
        }

        // Each index maps to one slot; indices 1 and 2 repeat the logic of index 0 for the second
        // and third views.
        list.forEachIndexed { index, user ->
            when (index) {
                0 -> {
                    if (user.avatar.isNullOrEmpty()) {
                        // Nickname but no avatar: the picture is hidden and the label shows the
                        // nickname's initial in its place.
                        if (user.nickname.isNotEmpty()) {
                            peopleName1.visibility = View.VISIBLE
                            peopleImage1.visibility = View.INVISIBLE
                            // codePointAt with toChars takes a whole code point, so a first
                            // character stored as a surrogate pair, such as an emoji, is not cut
                            // in half; for "Mia" the label shows "M".
                            peopleName1.text =
                                String(Character.toChars(user.nickname.codePointAt(0)))
                        } else {
                            // Neither avatar nor nickname: the slot keeps the default picture and
                            // becomes tappable, with the same 800 ms debounce.
                            peopleImage1.visibility = View.VISIBLE
                            peopleImage1.forbidSimulateClick()
                            peopleImage1.setOnClickListener(object : View.OnClickListener {
                                private var lastClickTime = 0L

                                override fun onClick(v: View?) {
                                    val now = System.currentTimeMillis()
                                    if (now - lastClickTime > 800L) {
                                        lastClickTime = now
                                        event()
                                    }
                                }
                            })
                        }
                    } else {
                        peopleImage1.visibility = View.VISIBLE
                        // The avatar is known non-empty here, so the elvis only satisfies the
                        // nullable type. The image is cropped to a circle and gets no listener, so
                        // taps on it do nothing.
                        peopleImage1.load(url = user.avatar ?: "") {
                            circleCrop()
                        }
                    }
                }

                // Second slot, with the same three cases as the first.
                1 -> {
                    if (user.avatar.isNullOrEmpty()) {
                        if (user.nickname.isNotEmpty()) {
                            peopleName2.visibility = View.VISIBLE
                            peopleImage2.visibility = View.INVISIBLE
                            peopleName2.text =
                                String(Character.toChars(user.nickname.codePointAt(0)))
                        } else {
                            peopleImage2.visibility = View.VISIBLE
                            peopleImage2.forbidSimulateClick()
                            peopleImage2.setOnClickListener(object : View.OnClickListener {
                                private var lastClickTime = 0L

                                override fun onClick(v: View?) {
                                    val now = System.currentTimeMillis()
                                    if (now - lastClickTime > 800L) {
                                        lastClickTime = now
                                        event()
                                    }
                                }
                            })
                        }
                    } else {
                        peopleImage2.visibility = View.VISIBLE
                        peopleImage2.load(url = user.avatar ?: "") {
                            circleCrop()
                        }
                    }
                }

                // Third slot, with the same three cases as the first.
                2 -> {
                    if (user.avatar.isNullOrEmpty()) {
                        if (user.nickname.isNotEmpty()) {
                            peopleName3.visibility = View.VISIBLE
                            peopleImage3.visibility = View.INVISIBLE
                            peopleName3.text =
                                String(
                                    Character.toChars(
                                        user.nickname.codePointAt(
                                            0
                                        )
                                    )
                                )
                        } else {
                            peopleImage3.visibility = View.VISIBLE
                            peopleImage3.forbidSimulateClick()
                            peopleImage3.setOnClickListener(object : View.OnClickListener {
                                private var lastClickTime = 0L

                                override fun onClick(v: View?) {
                                    val now = System.currentTimeMillis()
                                    if (now - lastClickTime > 800L) {
                                        lastClickTime = now
                                        event()
                                    }
                                }
                            })
                        }
                    } else {
                        peopleImage3.visibility = View.VISIBLE
                        peopleImage3.load(url = user.avatar ?: "") {
                            circleCrop()
                        }
                    }
                }
            }
        }
    }
}
