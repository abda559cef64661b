package io.telnonor.lite.map.treasureHunt.virtual.prop

import androidx.compose.runtime.Composable
import androidx.fragment.app.activityViewModels
import io.telnonor.lite.base.BaseComposeFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.toast
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/link_th_gift_prop"])
class GiftPropFragment : BaseComposeFragment() {

  /**
   * Scoped to the host activity, so this state outlives the fragment and is shared with the
   * activity's other screens.
   */
  private val viewModel by activityViewModels<GiftPropViewModel>()

  @Composable
  override fun ComposeContent() {
    GiftPropScreen(viewModel = viewModel) {
      toast(i18n("treasure_hunting_Items_free6"))
      finish()
    }
  }
}
