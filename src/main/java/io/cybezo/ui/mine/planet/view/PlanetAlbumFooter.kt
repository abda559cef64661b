/*
 * A footer view that only inflates its layout into this frame at construction and adds no behavior
 * of its own.
 */
package io.cybezo.ui.mine.planet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.telnonor.lite.sinkmodule.databinding.FooterPlanetCollectionBinding

class PlanetAlbumFooter  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs){
    private val binding =
        FooterPlanetCollectionBinding.inflate(LayoutInflater.from((context)), this, true)
}
