/*
 * Builds the list of Glide bitmap transformations for an image from its display options: circle or
 * scale mode, corner radius and blur. createTransformationByAppWidget only turns an integer corner
 * type into a RoundedCornersTransformation corner type and delegates. Entries are added in a fixed
 * order: shape or scale first, then rounded corners, then blur.
 */
package io.telnonor.lite.utils.glide

import android.graphics.Bitmap

import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter

import io.cybezo.core.utils.ext.toPX

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object TransformationManager {
    const val TYPE_ALL = 0;
    const val TYPE_RIGHT = 1;

    /**
     * TYPE_RIGHT rounds only the right corners; any other value, including TYPE_ALL, rounds all
     * four.
     */
    fun createTransformationByAppWidget(blur: Int ?= 0,
                                        circle: Boolean ?= false,
                                        radius: Float ?= 0f,
                                        imageScaleType: ImageScaleType ?= ImageScaleType.CenterCrop,
                                        type:Int = 0
    ): List<Transformation<Bitmap>> {
        return createTransformation(blur , circle ,radius ,imageScaleType, if(type == TYPE_RIGHT)RoundedCornersTransformation.CornerType.RIGHT else RoundedCornersTransformation.CornerType.ALL )
    }

    fun createTransformation(blur: Int ?= 0,
                             circle: Boolean ?= false,
                             radius: Float ?= 0f,
                             imageScaleType: ImageScaleType ?= ImageScaleType.CenterCrop,
                             cornerType:RoundedCornersTransformation.CornerType= RoundedCornersTransformation.CornerType.ALL
    ): List<Transformation<Bitmap>> {
        val transformList  = mutableListOf<Transformation<Bitmap>>()
        // A circle crop replaces both the scale mode and the corner radius; only blur can still be
        // added after it.
        if(circle == true){
            transformList.add(CircleCrop())
        }else{
            //默认图片缩放
            when(imageScaleType){
                // NONE, FitCenter and a null scale type all fall through to FitCenter.
                ImageScaleType.FitXY -> transformList.add(FitXY())
                ImageScaleType.CenterCrop -> transformList.add(CenterCrop())
                ImageScaleType.CenterInside -> transformList.add(CenterInside())
                else-> transformList.add(FitCenter())
            }
            val r = radius ?: 0f
            if(r > 0f){
                // The radius is converted with toPX and applied with a margin of 0; a null or
                // non-positive radius adds nothing.
                transformList.add(RoundedCornersTransformation(r.toPX,0,cornerType))
            }
        }

        // A null or non-positive blur is skipped.
        if(blur?:0 > 0)transformList.add(BlurTransformation(blur?:0))
        return transformList
    }
}
