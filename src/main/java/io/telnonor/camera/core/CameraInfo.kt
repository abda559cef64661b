/*
 * Carries the current zoom scale and the selected lens, and parcels them by writing the float
 * first and then delegating the lens to CameraSelectorData.
 */
package io.telnonor.camera.core

import android.os.Parcel
import android.os.Parcelable

/**
 * 相机的某些信息变化
 */
data class CameraInfo(
    /*
    * 当前图片缩放比例
    * */
    val scale: Float,
    /*
    * 当前使用的相机数据
    * */
    val cameraType: CameraSelectorData
) : BaseBean() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(scale)
        // createFromParcel reads the float and then calls CameraSelectorData's creator, so this
        // write order must match that read order.
        cameraType.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<CameraInfo> {
        override fun createFromParcel(parcel: Parcel): CameraInfo {
            return CameraInfo(
                scale = parcel.readFloat(),
                cameraType = CameraSelectorData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CameraInfo?> {
            return arrayOfNulls(size)
        }
    }
}
