/*
 * Fills a planet card with its name, photo count, badge and a horizontal strip of thumbnails,
 * rebuilding the strip from scratch on every setData call. Each tile and the strip background get
 * a debounced click listener that calls the caller's callback with a status code. The code depends
 * on whether the viewer owns the planet and which item was tapped, and the start of an over-scroll
 * also reports 0. The strip's width is set while building, then widened after layout so it is at
 * least as wide as the scroll view.
 */
package io.cybezo.ui.mine.planet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.updateLayoutParams
import io.telnonor.lite.data.PlanetCase
import io.telnonor.lite.data.PlanetName
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.ViewPlanetContentBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.view.BaseView
import io.cybezo.ui.mine.planet.view.StretchScrollView
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18nArgs
import kotlin.math.max

class PlanetContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding: ViewPlanetContentBinding =
        ViewPlanetContentBinding.inflate(LayoutInflater.from(context), this, true)

    private var planetId = -1

    fun setData(
        isSelf: Boolean,
        planetName: PlanetName,
        callback: (status: Int) -> Unit,
        badge: () -> Unit
    ) {
        binding.tvHot.apply {
            setRoundRect(16f.dp)
        }
        // A layoutType of 1 shows the hot label, and any other value hides it.
        if (planetName.layoutType == 1) {
            binding.tvHot.visibility = View.VISIBLE
        } else {
            binding.tvHot.visibility = View.GONE
        }
        binding.tvPlanetName.text = planetName.plantName
        binding.tvPlanetPic.text = i18nArgs("planet_photo_number", planetName.count)
        if (planetName.completedTask) {
            binding.imgBadge.setImageResource(R.drawable.ic_me_planet_badge_1)
        } else {
            binding.imgBadge.setImageResource(R.drawable.ic_planet_badge_unlock)
        }
        binding.imgBadge.apply {
            forbidSimulateClick()
            setOnClickListener(debounce { badge() })
        }
        binding.scrollView.apply {
            visibility = View.VISIBLE
            // Over-scroll is enabled only when the count exceeds the four tiles that can be shown:
            // a count of 5 enables it, while a count of 4 does not.
            setEnableOverScroll(planetName.count > 4)
            setOnOverScrollListener(object : StretchScrollView.OnOverScrollListener {
                override fun onStart() {
                    callback(0)
                }
            })
        }
        // Clearing the views and resetting to wrap content keeps tiles and a fixed width from a
        // previous call from carrying over.
        binding.content.removeAllViews()
        binding.content.updateLayoutParams<ViewGroup.LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // With an empty list, an owner sees only the add tile, which reports 2, and a visitor sees
        // no strip at all.
        if (planetName.list.isEmpty()) {
            if (isSelf) {
                createAddView().apply {
                    forbidSimulateClick()
                    setOnClickListener(debounce { callback(2) })
                    binding.content.addView(this)
                }
            } else {
                binding.scrollView.visibility = View.GONE
            }
        } else {
            if (isSelf) {
                // For an owner with items, the add tile comes first and reports 0, and the
                // thumbnails after it report 1.
                createAddView().apply {
                    forbidSimulateClick()
                    setOnClickListener(debounce { callback(0) })
                    binding.content.addView(this)
                }
                // take(4) caps the tiles, so items past the fourth are never shown even if the
                // list holds more.
                planetName.list.take(4).forEach {
                    createPlanetView(it).apply {
                        forbidSimulateClick()
                        setOnClickListener(debounce { callback(1) })
                        binding.content.addView(this)
                    }
                }
                // When the count exceeds four, a footer tile is appended and the strip gets a
                // fixed width. The owner's width is larger because the strip also holds the add
                // tile.
                if (planetName.count > 4) {
                    LayoutInflater.from(context)
                        .inflate(R.layout.footer_planet_collection, binding.content, false)
                        .apply {
                            binding.content.addView(this)
                        }
                    binding.content.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 585.dp
                    }
                }
            } else {
                planetName.list.take(4).forEach {
                    createPlanetView(it).apply {
                        forbidSimulateClick()
                        // For visitors, thumbnails report 0 rather than the owner's 1.
                        setOnClickListener(debounce { callback(0) })
                        binding.content.addView(this)
                    }
                }
                if (planetName.count > 4) {
                    LayoutInflater.from(context)
                        .inflate(R.layout.footer_planet_collection, binding.content, false)
                        .apply {
                            binding.content.addView(this)
                        }
                    binding.content.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = 468.dp
                    }
                }
            }
        }
        // Posting defers this step until after layout, when widths are measured. The strip is
        // stretched to the wider of itself and the scroll view: a 300 px strip in a 360 px scroll
        // view becomes 360 px. A tap on empty strip area then reports 1.
        binding.content.post {
            val finalWH = max(binding.content.width, binding.scrollView.width)
            binding.content.updateLayoutParams<ViewGroup.LayoutParams> {
                width = finalWH
            }
            binding.content.forbidSimulateClick()
            binding.content.setOnClickListener(debounce { callback(1) })
        }
    }

    /** Wraps [action] so that clicks arriving within [interval] ms of the last handled one are ignored. */
    private fun debounce(interval: Long = 800L, action: () -> Unit): View.OnClickListener {
        // The timestamp is captured per returned listener, so each wrapped view debounces on its
        // own. Starting at 0 lets the first click through, and a click within the interval is
        // dropped, not delayed.
        var lastClickTime = 0L
        return View.OnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > interval) {
                lastClickTime = now
                action()
            }
        }
    }

    private fun createPlanetView(planetCase: PlanetCase): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_planet_content, binding.content, false)
        val imgPic = view.findViewById<AppCompatImageView>(R.id.imgPic)
        val imgVideo = view.findViewById<AppCompatImageView>(R.id.imgVideo)
        val tvTag = view.findViewById<UTTextView>(R.id.tvTag)
        val imgAdd = view.findViewById<AppCompatImageView>(R.id.imgAdd)
        val imgCover = view.findViewById<AppCompatImageView>(R.id.imgCover)
        imgCover.visibility = View.VISIBLE
        imgAdd.visibility = View.GONE
        imgPic.url(planetCase.icon)
        // A dataType of 2 shows the video icon, while 0 and any other value leave it invisible but
        // still taking space.
        if (planetCase.dataType == 0) {
            imgVideo.visibility = View.INVISIBLE
        } else {
            if (planetCase.dataType == 2) {
                imgVideo.visibility = View.VISIBLE
            } else {
                imgVideo.visibility = View.INVISIBLE
            }
        }
        tvTag.text = planetCase.tagName
        return view
    }

    /**
     * Reuses the thumbnail layout, hiding every child except the add icon so the tile matches
     * thumbnail size.
     */
    private fun createAddView(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_planet_content, binding.content, false)
        val imgPic = view.findViewById<AppCompatImageView>(R.id.imgPic)
        val imgVideo = view.findViewById<AppCompatImageView>(R.id.imgVideo)
        val tvTag = view.findViewById<UTTextView>(R.id.tvTag)
        val imgAdd = view.findViewById<AppCompatImageView>(R.id.imgAdd)
        val imgCover = view.findViewById<AppCompatImageView>(R.id.imgCover)
        imgCover.visibility = View.GONE
        imgPic.visibility = View.GONE
        imgVideo.visibility = View.GONE
        tvTag.visibility = View.GONE
        imgAdd.visibility = View.VISIBLE
        return view
    }
}
