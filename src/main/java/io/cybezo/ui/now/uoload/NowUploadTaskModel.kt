/*
 * Carries one upload task's inputs in a data record: the source file and media kind, capture
 * location, visibility flags, caption text, friends to share with, and optional video, size and
 * edit layout.
 */
package io.cybezo.ui.now.uoload

import android.location.Location

import com.luck.picture.lib.entity.LocalMedia

import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.map.data.address.Address
import io.telnonor.lite.now.data.SelectPlaceResult
import io.cybezo.data.BaseBean
import io.cybezo.ui.takePicture.edit.EditImageLayout

/**
 * Only from is mutable; each instance left on the shareFriend default gets its own empty list.
 */
data class NowUploadTaskModel(
    val id: Long,
    val originFile: String,
    val type: NowUploadTaskModelType,
    val location: Location,
    val nearBySearch: Address?,
    val dynamicPermissionIsDiscovery: Int,
    val isPublic: Boolean,
    val dynamicLocation: String,
    val currentSelectPlanetLabel: MapStyleInfo? = null,
    val locationInfo: SelectPlaceResult? = null,
    val origin: Int,
    val text: String,
    var from: String,
    val orientation: String,
    val shareFriend: ArrayList<Long> = arrayListOf(),
    val video: LocalMedia? = null,
    val size: Int? = null,
    val mEditImageLayout: EditImageLayout? = null,
    val isFromAlbum: Boolean
) : BaseBean()
