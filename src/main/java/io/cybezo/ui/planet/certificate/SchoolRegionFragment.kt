package io.cybezo.ui.planet.certificate

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.nav.ex.navToFrag
import io.cybezo.data.RegionInfo
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.common.LanguageEnum
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

/**
 * Picks the region a school lies in from the server's list; a tap hands the region back and closes.
 */
class SchoolRegionFragment : BaseComposeModalFragment() {

    override val mBaseModalStyle: Int
        get() = 1

    override var isShowRainbowView: Boolean = true

    private var onChoose: ((RegionInfo) -> Unit)? = null

    private val regions = mutableStateListOf<RegionInfo>()

    override suspend fun handleData() {
        super.handleData()
        when (val ret = TelnonorRepo.api.getSchoolRegionList()) {
            is ApiResult.Success -> {
                regions.clear()
                regions.addAll(ret.data)
            }

            else -> ToastUtils.showNetWorkError()
        }
    }

    @Composable
    override fun ComposeContent() {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 10.dp, bottom = 50.dp)) {
            UTText(
                text = i18n("school_region_title"),
                style = UTTextStyle.H4_Bold,
                color = Color.White,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)
            )
            LazyColumn {
                items(regions) { region ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF272727))
                            .clickable {
                                onChoose?.invoke(region)
                                closeModalFragment()
                            }
                            .padding(16.dp)
                    ) {
                        UTText(text = regionName(region), style = UTTextStyle.H5_SemiBold, color = Color.White)
                    }
                }
            }
        }
    }

    /**
     * The region's name in the app language, else in English.
     */
    private fun regionName(region: RegionInfo): String =
        region.name[LanguageMgr.currLang] ?: region.name[LanguageEnum.ENGLISH.language] ?: ""

    companion object {
        fun open(fragment: BaseFragment, onChoose: (RegionInfo) -> Unit) {
            fragment.navToFrag(SchoolRegionFragment().also { it.onChoose = onChoose })
        }
    }
}
