/*
 * Filter tile whose icon and text color follow the view's selected state. The icon resources and
 * label text come from XML attributes, init inflates the layout and starts the tile selected, and
 * every setSelected call repaints through setUI. The width is fixed to a third of the screen minus
 * 48 dp, whatever the parent asks for.
 */
package io.telnonor.lite.map.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import io.telnonor.lite.modules.map.R
import io.cybezo.core.utils.ScreenUtils
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.getColor
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.toPX

class PersonalFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var type = 0

    private var selectIcon = -1
    private var unselectIcon = -1
    private var text = ""

    private var imgFilter: ImageView? = null
    private var tvFilter: UTTextView? = null


    init {
        // initAttr must run first, because init uses text and setUI uses the icon ids it reads.
        initAttr(attrs)
        init()
    }

    private fun initAttr(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.PersonalFilterView).apply {
            // -1 is stored when the attribute is absent.
            selectIcon = getResourceId(R.styleable.PersonalFilterView_pfv_select_icon, -1)
            unselectIcon = getResourceId(R.styleable.PersonalFilterView_pfv_unselect_icon, -1)
            text = getString(R.styleable.PersonalFilterView_pfv_text) ?: ""
            recycle()
        }
    }

    private fun init() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundResource(R.drawable.bg_personal_filter)

        LayoutInflater.from(context).inflate(R.layout.map_layout_personal_filter, this)

        imgFilter = findViewById(R.id.img_filter)
        tvFilter = findViewById(R.id.tv_filter)
        // Set only after both views are found, because the overridden setSelected calls setUI,
        // which writes into them.
        isSelected = true

        tvFilter?.setText(text.i18n())
        setUI()
    }

    /**
     * Selected shows selectIcon with dark text; unselected shows unselectIcon with light text.
     */
    private fun setUI() {
        if (isSelected) {
            imgFilter?.setImageResource(selectIcon)
            tvFilter?.setTextColor(getColor(R.color.dark_80))
        } else {
            imgFilter?.setImageResource(unselectIcon)
            tvFilter?.setTextColor(getColor(R.color.light_80))
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setUI()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = calculateItemSize()
        // EXACTLY replaces the parent's width spec; the height spec is passed through unchanged.
        val wSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        super.onMeasure(wSpec, heightMeasureSpec)
    }

    private fun calculateItemSize(): Int {
        // Integer division: with a 1080 px screen and 48 dp equal to 144 px, each tile is (1080 -
        // 144) / 3 = 312 px wide.
        return (ScreenUtils.screenWidth - 48f.toPX) / 3
    }
}
