package io.telnonor.lite.map.footstep.viewmodel

import io.cybezo.utwidget.UTFrameAnimView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.view.StrokeTextView
import io.telnonor.lite.base.viewmodel.BaseViewModel

/**
 * Footstep signing on the map pages.
 */
class FootStepSignViewModel : BaseViewModel() {

    private val signSuccessAnimCase by lazy { SignSuccessAnimCase() }

    /**
     * Plays the sign-success frames and then the text, which tells a newly created place from a
     * place signed again; onFinish runs once the frames are done.
     */
    fun playSignSuccessAnim(
        tvSignSuccess: StrokeTextView,
        animSignSuccess: UTFrameAnimView,
        isNewPlace: Boolean,
        onFinish: () -> Unit
    ) {
        val text = if (isNewPlace) i18n("foot_creat_done") else i18n("foot_creatold_done")
        signSuccessAnimCase.playSignSuccessAnim(this, tvSignSuccess, animSignSuccess, text, onFinish)
    }

    override fun onCleared() {
        super.onCleared()
        signSuccessAnimCase.onCleared()
    }
}
