/*
 * A topic banner showing an avatar, a name and a description over a background built from the
 * topic's colour. setData keeps the item, tries to turn avatarBgColor into a right-to-left palette
 * gradient, then loads a square-sized avatar with corner radius 6 and fills both texts.
 */
package io.telnonor.lite.bbs.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import io.telnonor.lite.bbs.TopicContentData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.ext.getSizeUrl
import io.telnonor.lite.modules.now.databinding.ViewTopicBannerBinding
import io.telnonor.lite.utils.PaletteUtils
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.UTTextView

/**
 *
 * Desc: 兴趣部落Banner视图
 *
 */
class TopicBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private lateinit var binding: ViewTopicBannerBinding

    private var currData: TopicContentData? = null

    init {
        binding = ViewTopicBannerBinding.inflate(LayoutInflater.from(context),this)
        initUI()
    }

    private fun initUI(){
        binding.tvName.setStyle(UTTextView.UTStyle.H8_Medium)
        // Applies 12dp corner rounding once, when the view is built.
        setRoundRect(12f.dp)
    }

    fun setData(data: TopicContentData){
        currData = data

        // A null avatarBgColor leaves the current background unchanged. A string that
        // Color.parseColor rejects throws, which is caught here, so the background also stays
        // unchanged.
        try {
            data.avatarBgColor?.let {
                val color = Color.parseColor(it)
                val bgDrawable = PaletteUtils.getBeautifulBackgroundByColor(
                    color,
                    GradientDrawable.Orientation.RIGHT_LEFT
                )
                setBackgroundDrawable(bgDrawable)
            }
        }catch (e: Exception){}

        // The same pixel value is used for both width and height, so the URL asks for a square
        // avatar.
        val coverAvatarWidth = 50f.toPX
        binding.ivCover.url(data.avatar.getSizeUrl(coverAvatarWidth, coverAvatarWidth), radius = 6f)
        binding.tvName.text = data.topicNameValue
        binding.tvDescription.text = data.description
    }

}
