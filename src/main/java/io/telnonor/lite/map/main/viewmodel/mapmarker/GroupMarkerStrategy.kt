/*
 * Places group markers on the map, keeps them matched to the latest group data, and opens the
 * group when a marker is tapped. `insert` and each avatar reload run as jobs queued in
 * `markerLoadUtil` under the item key, so `delete` can drop pending work for that key. `insert`
 * draws a first bitmap, attaches a `GroupExtObj` recording what was drawn, then calls `update`.
 * `update` compares each marker's `GroupExtObj` with the current data, moves the marker when
 * needed, and queues image loads through `bitmapLoadUtil` before redrawing. Every bitmap comes
 * from one lazily inflated layout that is refilled and captured for each render, so renders share
 * that view state.
 */
package io.telnonor.lite.map.main.viewmodel.mapmarker

import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updateLayoutParams
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.im.conn.data.resp.GroupRet.GroupInfoResult
import io.telnonor.lite.map.IMap
import io.telnonor.lite.map.data.interfaces.IMapMarkerData
import io.telnonor.lite.map.model.IUTBaseModel
import io.telnonor.lite.map.model.IUTMarker
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapMarkerGroupBinding
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.widget.AvatarImageView
import io.cybezo.core.base.BaseApplication
import io.cybezo.utwidget.utils.toPX
import io.cybezo.utwidget.utils.i18nArgs

class GroupMarkerStrategy(
    private val bitmapLoadUtil: BitmapLoadUtil,
    private val markerLoadUtil: MarkerLoadUtil
) : IMapMarkerStrategy {

    /**
     * Pixel size from `toPX`, used both for the avatar view layouts and as the width and height
     * requested when loading remote images.
     */
    private val size = 32f.toPX

    /**
     * Rounding value passed to every avatar image call.
     */
    private val avatarRound = 5.3f

    /**
     * Created on the first `getMarkerBitmap` call and reused afterwards; `initUI` runs only at
     * that point.
     */
    private var binding: MapMarkerGroupBinding? = null

    override fun insert(
        map: IMap,
        item: IMapMarkerData,
        markerList: ArrayList<IUTBaseModel>,
        marker2DataMap: HashMap<String, IMapMarkerData>,
    ) {
        markerLoadUtil.addMarkerToQueue(item.key()) {
            val data = getData<GroupInfoResult>(item)
            val marker = map.addBitmap(
                data.latLng,
                getMarkerBitmap(data),
                item.markerWeight
            )
            // The first bitmap has no loaded avatars, and this ext stores empty avatar URLs, so
            // whether the `update` call below reloads images depends on `groupChange` comparing
            // these stored values with the data.
            val customAvatar = if (data.isAvatarLocal) data.customAvatarValue else ""
            if (null != marker) {
                val ext = GroupExtObj(
                    data.latLng.lat,
                    data.latLng.lng,
                    customAvatar,
                    "",
                    "",
                    data.groupName,
                    data.userCount
                )
                bind(marker, data, markerList, marker2DataMap, ext)
            }
            // Runs even when `addBitmap` returned null; `update` only touches `IUTMarker` entries
            // in `markerList` that carry a `GroupExtObj`.
            update(map, item, markerList, marker2DataMap)
        }
    }


    override fun update(
        map: IMap,
        item: IMapMarkerData,
        markers: ArrayList<IUTBaseModel>?,
        marker2DataMap: HashMap<String, IMapMarkerData>,
    ) {
        // A null list means there is nothing to move or redraw.
        if (null == markers) return
        val data = getData<GroupInfoResult>(item)
        markers.forEach { mapModel ->
            if (mapModel !is IUTMarker) return@forEach
            val extraObj = mapModel.extraObj
            if (extraObj is GroupExtObj) {
                //位置变换
                if (extraObj.posChange(data.latLng.lat, data.latLng.lng)) {
                    extraObj.lat = data.latLng.lat
                    extraObj.lng = data.latLng.lng
                    mapModel.position(data.latLng)
                }
                groupContentChange(extraObj, data, mapModel)
            }
        }

    }

    /**
     * Records the new values before queuing the reload, so a later `update` with the same data
     * finds no change and queues nothing.
     */
    private fun groupContentChange(extraObj: GroupExtObj, realItem: GroupInfoResult, marker: IUTMarker) {
        if (!extraObj.groupChange(
                realItem.customAvatarValue,
                realItem.groupAvatarFirst,
                realItem.groupAvatarSecond,
                realItem.groupName,
                realItem.userCount
            )
        ) {
            return
        }
        extraObj.name = realItem.groupName
        extraObj.userCount = realItem.userCount
        extraObj.customAvatar = realItem.customAvatarValue
        extraObj.avatar1 = realItem.groupAvatarFirst
        extraObj.avatar2 = realItem.groupAvatarSecond
        // Chooses the icon source. A local avatar redraws without bitmaps. With no custom value
        // and no member avatars, it redraws with names or default images. One member avatar loads
        // only the first image. Two or more load the first and then the second, nested so both
        // bitmaps reach `setIcon` together; with three avatars, only the first two are fetched.
        // Any other custom value loads that image.
        markerLoadUtil.addMarkerToQueue(realItem.key()) {
            if (realItem.isAvatarLocal) {
                marker.setIcon(realItem)
            } else if (realItem.customAvatarValue.isEmpty()) {
                if (realItem.groupAvatar.isEmpty()) {
                    marker.setIcon(realItem)
                } else {
                    //头像数量 >=1
                    if (realItem.groupAvatar.size == 1) {
                        loadIcon(realItem.key(), realItem.groupAvatarFirst) {
                            marker.setIcon(realItem, first = it)
                        }
                    } else {
                        loadIcon(realItem.key(), realItem.groupAvatarFirst) { first ->
                            loadIcon(realItem.key(), realItem.groupAvatarSecond) { second ->
                                marker.setIcon(realItem, first = first, second = second)
                            }
                        }
                    }
                }
            } else {
                loadIcon(realItem.key(), realItem.customAvatarValue) {
                    marker.setIcon(realItem, custom = it)
                }
            }
        }


    }

    /**
     * Requests the URL rewritten by `getSizeUrl` for a `size` by `size` image, cached under the
     * group key so `delete` can clear it.
     */
    private fun loadIcon(key: String, url: String, onSuccess: (Bitmap?) -> Unit) {
        bitmapLoadUtil.loadIcon(key, getSizeUrl(url, size, size), size, false, onSuccess)
    }

    /**
     * Redraws through `getMarkerBitmap`; any bitmap left null falls back to names or bundled
     * images there.
     */
    private fun IUTMarker.setIcon(
        realItem: GroupInfoResult,
        custom: Bitmap? = null,
        first: Bitmap? = null,
        second: Bitmap? = null,
    ) {
        icon(getMarkerBitmap(realItem, custom, first, second))
    }


    /**
     * Clears cached images and cancels queued jobs for this key; it does not remove the marker
     * from the map.
     */
    override fun delete(item: IMapMarkerData) {
        bitmapLoadUtil.clear(item.key())
        markerLoadUtil.removeMarkerInQueue(item.key())
    }


    /**
     * Logs an analytics event, then navigates by group id with the source tag "marker".
     */
    override fun onMarkerClicked(item: IMapMarkerData) {
        val data = getData<GroupInfoResult>(item)
        Analyze.event("group_marker_click")
        NavService.imNav.joinGroupOrDetail(data.groupId, 0, "marker")
    }

    /**
     * Picks one of three layouts. When `customAvatar` is "local", a single view shows the bundled
     * fake group image. When `customAvatarValue` is blank, two small views each show a loaded
     * bitmap, else the member name, else the default user image. Otherwise a single view shows
     * `customBitmap` if one was given. Name and count are then set, and the root is captured as
     * the bitmap.
     */
    private fun getMarkerBitmap(
        group: GroupInfoResult,
        customBitmap: Bitmap? = null,
        avatar1Bitmap: Bitmap? = null,
        avatar2Bitmap: Bitmap? = null,
    ): Bitmap {
        if (binding == null) {
            binding =
                MapMarkerGroupBinding.inflate(LayoutInflater.from(BaseApplication.appContext))
            initUI()
        }
        if (group.customAvatar == "local") {
            visibleCustom()
            binding!!.itemViewAvatar.setResImg(R.drawable.img_fake_group_avatar, avatarRound)
        } else if (group.customAvatarValue.isBlank()) {
            visibleItem()
            if (avatar1Bitmap == null) {
                val groupName = group.groupNameFirst
                if (groupName.isBlank()) {
                    binding!!.itemViewAvatarOne.setResImg(
                        io.telnonor.lite.modules.common.R.mipmap.ic_user_avatar,
                        avatarRound
                    )
                } else {
                    binding!!.itemViewAvatarOne.setName(groupName)
                }
            } else {
                binding!!.itemViewAvatarOne.loadBitmap(avatar1Bitmap, avatarRound)
            }
            if (avatar2Bitmap == null) {
                val groupName = group.groupNameSecond
                if (groupName.isBlank()) {
                    binding!!.itemViewAvatarTwo.setResImg(
                        io.telnonor.lite.modules.common.R.mipmap.ic_user_avatar,
                        avatarRound
                    )
                } else {
                    binding!!.itemViewAvatarTwo.setName(groupName)
                }
            } else {
                binding!!.itemViewAvatarTwo.loadBitmap(avatar2Bitmap, avatarRound)
            }
        } else {
            visibleCustom()
            customBitmap?.let {
                binding!!.itemViewAvatar.loadBitmap(it, avatarRound)
            }
        }
        binding!!.tvGroupName.text = group.groupName
        // The count is capped for display; for example, 99 shows "99" and 100 shows "99+".
        val userCountText = if (group.userCount <= 99) group.userCount.toString() else "99+"
        binding!!.tvGroupMemberCount.text = "marker_people".i18nArgs(userCountText)
        return binding!!.root.view2Icon()
    }

    private fun initUI() {

        binding!!.itemViewAvatarRoot.updateLayoutParams {
            width = size
            height = size
        }
        binding!!.itemViewAvatar.updateLayoutParams {
            width = size
            height = size
        }
        // Integer arithmetic, and the division by 3 truncates before doubling. For example, with
        // size 96 and end padding 6: (96 − 12) / 3 × 2 = 28 × 2 = 56.
        val sizeItem = (size - binding!!.itemViewAvatarRoot.paddingEnd * 2) / 3 * 2
        initItemView(binding!!.itemViewAvatarOne, sizeItem)
        initItemView(binding!!.itemViewAvatarTwo, sizeItem)
    }

    /**
     * Both small avatars get the same size, a white stroke of 1.3 and a name text size of 5.
     */
    private fun initItemView(view: AvatarImageView, size: Int) {
        view.updateLayoutParams {
            width = size
            height = size
        }
        view.setAvatarStrokeWidth(1.3f)
        view.setAvatarStrokeColor(Color.parseColor("#FFFFFF"))
        view.setNameTextSize(5f)
    }

    /**
     * Shows only the single large avatar, hiding the pair so stale images from an earlier render
     * don't show.
     */
    private fun visibleCustom() {
        binding!!.itemViewAvatar.visibility = View.VISIBLE
        binding!!.itemViewAvatarOne.visibility = View.GONE
        binding!!.itemViewAvatarTwo.visibility = View.GONE
    }

    /**
     * Shows the two small avatars and hides the single one.
     */
    private fun visibleItem() {
        binding!!.itemViewAvatar.visibility = View.GONE
        binding!!.itemViewAvatarOne.visibility = View.VISIBLE
        binding!!.itemViewAvatarTwo.visibility = View.VISIBLE
    }

}
