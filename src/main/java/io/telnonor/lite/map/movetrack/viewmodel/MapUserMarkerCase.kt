/*
 * Keeps one user avatar marker on the map: the first addUser call creates it, and later calls only
 * move, show or hide it. Creation first loads the avatar through BitmapLoadUtil with the fourth
 * argument true. It then draws that bitmap into a reused inflated layout with a background and a
 * display name, and turns the layout into the marker bitmap. If no bitmap came back but a URL
 * exists, a second load with the argument false swaps the icon when it arrives. Clearing the
 * context in onCleared makes a pending creation callback return before it adds a marker.
 */
package io.telnonor.lite.map.movetrack.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.interfaces.MapConstVal
import io.telnonor.lite.map.main.viewmodel.mapmarker.BitmapLoadUtil
import io.telnonor.lite.map.main.viewmodel.mapmarker.view2Icon
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapMarkerSimpleUserBinding
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.ext.toPX

class MapUserMarkerCase(
    private var context: Context? = null,
    private val bitmapLoadUtil: BitmapLoadUtil
) {

    private var userMarker: IUTMarker? = null
    private var userBinding: MapMarkerSimpleUserBinding? = null
    /**
     * Blocks a second creation while the first bitmap load is still pending, because userMarker is
     * only set inside the callback; the flag is reset at the start of that callback.
     */
    private var isAddingUser = false

    private val userIconSize by lazy {
        42f.toPX
    }
    private val userRadius by lazy {
        17f.dp
    }


    /**
     * Set only when loadUserAvatar gets a non-null bitmap; until then, each addUser on an existing
     * marker starts another avatar load.
     */
    private var hasLoadAvatar = false

    /**
     * 添加用户
     */
    fun addUser(latLng: LatAndLng, userInfo: FriendLocationInfoResult, map: IMap) {
        val avatarUrl = userInfo.avatar
        // Checked inside the callback, so the fallback load runs only for a non-empty URL.
        val hasUrl = avatarUrl.isNotEmpty()
        if (userMarker == null) {
            if (isAddingUser) return
            isAddingUser = true
            getUserBitmap(userInfo, avatarUrl) { bitmap ->
                isAddingUser = false
                if (context == null) return@getUserBitmap
                // Outside CN the anchor is the ratio 1 minus 10dp over 65dp (about 0.85 if dp
                // scales linearly), while the CN branch passes the dp-converted size itself.
                var anchor = 0f
                if (MapConstVal.isNotCN()) {
                    anchor = 1f - 10f.dp / 65f.dp
                } else {
                    anchor = 10f.dp
                }
                val marker = map.addBitmap(
                    latLng,
                    getUserMarker(userInfo, bitmap),
                    1,
                    anchor
                )
                // If addBitmap returns null, userMarker stays null and the next addUser tries
                // creation again.
                userMarker = marker
                marker?.let {
                    if (MapConstVal.useBaidu) {
                        it.visible(true)
                    }
                    it.zIndex(2)//高度
                    // Stores the user on the marker so clearUser can find the cache key to clear.
                    it.extraObj = userInfo
                    if (bitmap == null && hasUrl) {
                        loadUserAvatar(userInfo, avatarUrl)
                    }
                }
            }
        } else {
            // An existing marker is only moved; its name and background are not redrawn here.
            userMarker!!.position(latLng)
            if (!hasLoadAvatar) {
                loadUserAvatar(userInfo, avatarUrl)
            }
            userMarker?.visible(true)
        }
    }

    /**
     * 加载头像
     */
    private fun loadUserAvatar(userInfo: FriendLocationInfoResult, avatarUrl: String) {
        bitmapLoadUtil.loadIcon(
            userInfo.key(),
            avatarUrl,
            userIconSize,
            userIconSize,
            false,
            userRadius
        ) { bitmap2 ->
            bitmap2?.let {
                hasLoadAvatar = true
                // Redraws the whole layout with the new avatar; if the marker was cleared
                // meanwhile, nothing happens.
                userMarker?.icon(getUserMarker(userInfo, it))
            }
        }
    }

    /**
     * 得到用户头像
     */
    private fun getUserMarker(user: FriendLocationInfoResult, icon: Bitmap?): Bitmap {
        // The binding is inflated once and reused, so each call overwrites the same views before
        // converting them to a bitmap.
        if (userBinding == null) {
            userBinding =
                MapMarkerSimpleUserBinding.inflate(LayoutInflater.from(context))
        }
        // Uses a different background when the user is the current account, compared by userId.
        userBinding!!.markerBg.setImageResource(
            if (user.userId == UserCenter.currUid) R.drawable.icon_marker_mine else R.drawable.icon_marker_user
        )
        userBinding!!.nicknameTv.text =
            BusinessUtils.getUserName(user.nickname, user.remark)
        userBinding!!.avatarIv.setImageBitmap(icon)
        return userBinding!!.root.view2Icon()
    }

    /**
     * 得到用户icon
     */
    private fun getUserBitmap(
        userInfo: FriendLocationInfoResult,
        avatarUrl: String?,
        callback: (Bitmap?) -> Unit,
    ) {
        // A null URL answers at once with null, so the marker is created without an avatar.
        if (avatarUrl == null) {
            callback.invoke(null)
            return
        }
        bitmapLoadUtil.loadIcon(
            userInfo.key(),
            avatarUrl,
            userIconSize,
            userIconSize,
            true,
            userRadius
        ) {
            callback.invoke(it)
        }
    }

    /**
     * 移动用户
     */
    fun moveUserPosition(latLng: LatAndLng) {
        userMarker?.let {
            it.position(latLng)
        }
    }

    /**
     * 清除用户
     */
    fun clearUser() {
        // Hides the marker but keeps the reference, so a later addUser moves and reshows the same
        // marker; it also clears the loader cache for this user's key.
        userMarker?.let { marker ->
            (marker.extraObj as? FriendLocationInfoResult)?.let {
                bitmapLoadUtil.clear(it.key())
            }
            marker.visible(false)
        }
    }

    fun showOrHide(show: Boolean) {
        userMarker?.visible(show)
    }

    fun onCleared() {
        // Cleared first, so an avatar load still in flight returns without adding a marker.
        this.context = null
        clearUser()
        userMarker = null
    }
}
