/*
 * Renders a modal sheet listing the options received through the fields marked with @Param, one
 * tappable row per option, with a check icon on rows whose isSelect is true. Tapping a row posts a
 * fragment result under "bottom_options_result" carrying that option's id and text, the resultType
 * value, and the two sort time fields. The row click only posts the result and does not itself
 * call closeModalFragment. A cancel row at the bottom closes the modal without posting anything.
 */
package io.telnonor.lite.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["bottom_options"])
class BottomOptionsFragment : BaseComposeModalFragment(){

    /**
     * Filled from the "options" param; when it is empty, only the cancel row is drawn.
     */
    @Param(name = "options")
    private var options: ArrayList<BottomOption> = arrayListOf()

    @Param(name = "title")
    private var title: String = ""

    /**
     * Copied unchanged into every result bundle as "result_type", so a listener shared by several
     * sheets can tell which one answered.
     */
    @Param(name = "resultType")
    private var resultType = ""

    /**
     * Sent with every result as "sortStartTime"; nothing in this class changes the -1 starting
     * value, and the same holds for sortEndTime below.
     */
    private var sortStartTime: Long = -1
    private var sortEndTime: Long = -1
    override val mBaseModalStyle: Int
        get() = 1

    override var isShowRainbowView: Boolean = true

    @Composable
    override fun ComposeContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp, bottom = 50.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows follow list order; two options with the same id give two rows that post the
            // same "selected_id".
            options.forEach { item ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 6.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xFF272727))
                        .clickable {
                            // A listener registered for this key receives the bundle; if no
                            // listener has consumed it yet, a later tap replaces the earlier
                            // bundle.
                            setFragmentResult(
                                "bottom_options_result",
                                bundleOf(
                                    "selected_id" to item.id,
                                    "selected_text" to item.text,
                                    "result_type" to resultType,
                                    "sortStartTime" to sortStartTime,
                                    "sortEndTime" to sortEndTime
                                )
                            )
                        },
                    contentAlignment = Alignment.TopStart
                ) {
                    // The text fills the full width, so a long label is cut to one line with an
                    // ellipsis and the check icon, aligned to CenterEnd, is drawn over its end.
                    Box(modifier = Modifier.padding(horizontal = 12.dp, vertical = 11.dp), contentAlignment = Alignment.TopStart) {
                        UTText(
                            text = item.text,
                            style = UTTextStyle.B1,
                            modifier = Modifier.fillMaxWidth(),
                            color = Color.White,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // Each row is checked on its own, so several options with isSelect true
                        // all show the icon.
                        if (item.isSelect) Image(
                            painter = painterResource(
                                id = io.telnonor.lite.modules.common.R.mipmap.icon_item_slected
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterEnd)
                        )
                    }
                }
            }


            // clickable sits between two paddings: the outer 8/4 dp lies outside the touch area,
            // while the inner 16 dp vertical padding lies inside it and enlarges the tap target.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp)
                    .clickable {
                        // Dismisses without calling setFragmentResult, so a cancel sends no result
                        // to the listener.
                        closeModalFragment()
                    }
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.TopStart
            ){
                // The gradient reaches the label through TextStyle.brush, which colours the glyphs
                // themselves rather than the row background.
                val brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFF4EE9CA), Color(0xFFA989FF))
                )
                UTText(
                    text = i18n("common_popup_cancel_button"),
                    style = UTTextStyle.B1,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        brush = brush,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
