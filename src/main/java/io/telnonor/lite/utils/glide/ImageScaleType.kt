/*
 * Scale modes that TransformationManager maps to Glide transformations.
 */
package io.telnonor.lite.utils.glide

/**
 * 图片scale type
 */
enum class ImageScaleType {
    FitCenter ,

    //拉伸铺满父布局
    FitXY  ,

    CenterCrop, CenterInside , NONE
}
