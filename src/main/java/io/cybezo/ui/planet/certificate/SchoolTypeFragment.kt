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
import io.telnonor.lite.school.data.SchoolType
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n

/**
 * Picks the type of a school from the server's list; a tap hands the type back and closes.
 */
class SchoolTypeFragment : BaseComposeModalFragment() {

    override val mBaseModalStyle: Int
        get() = 1

    override var isShowRainbowView: Boolean = true

    private var onChoose: ((SchoolType) -> Unit)? = null

    private val types = mutableStateListOf<SchoolType>()

    override suspend fun handleData() {
        super.handleData()
        when (val ret = TelnonorRepo.api.getSchoolTypeList()) {
            is ApiResult.Success -> {
                types.clear()
                types.addAll(ret.data)
            }

            else -> ToastUtils.showNetWorkError()
        }
    }

    @Composable
    override fun ComposeContent() {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(top = 10.dp, bottom = 50.dp)) {
            UTText(
                text = i18n("school_type_title"),
                style = UTTextStyle.H4_Bold,
                color = Color.White,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 12.dp)
            )
            LazyColumn {
                items(types) { type ->
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 6.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF272727))
                            .clickable {
                                onChoose?.invoke(type)
                                closeModalFragment()
                            }
                            .padding(16.dp)
                    ) {
                        UTText(text = type.name, style = UTTextStyle.H5_SemiBold, color = Color.White)
                    }
                }
            }
        }
    }

    companion object {
        fun open(fragment: BaseFragment, onChoose: (SchoolType) -> Unit) {
            fragment.navToFrag(SchoolTypeFragment().also { it.onChoose = onChoose })
        }
    }
}
