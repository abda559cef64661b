/*
 * Looks up the partner's contact through the IM contact module and stores its remark on the
 * intimacy data. It then builds or reuses a relationship card in the fragment's relationLay,
 * chosen by the partner's request status. Status 0 shows a pending card and 1 shows the full
 * couple card. Any other value shows an add-partner card whose click starts a share message.
 */
package io.cybezo.ui.discover

import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.intimacy.Couple
import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.utils.ex.addViewWithFadeIn
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.log.CTLog
import io.cybezo.ui.discover.view.DiscoverLoveNoAddView
import io.cybezo.ui.discover.view.DiscoverLoveView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Suspends until the contact lookup completes; noAddloveView and loveView are created lazily on
 * the fragment and reused on later calls.
 */
suspend fun CoroutineScope.bindLover(intimacyData: IntimacyData, lover: Couple, fr: DiscoverFriendsFr) {
    // Logs and throws RuntimeException when ContactModule is not registered in IMMgr.moduleMap;
    // the exception surfaces through await to the caller, and the result may be null.
    val her = async {
        val moduleClass = ContactModule::class
        if (!IMMgr.moduleMap.containsKey(moduleClass)) {
            CTLog.e("GETModule", "no module:$moduleClass")
            throw RuntimeException("no module:$moduleClass reg")
        }
        (IMMgr.moduleMap[moduleClass] as ContactModule).getContact(lover.her.userId)
    }.await()
    // A missing contact or remark is stored as an empty string, so the remark is never null after
    // this line.
    intimacyData.couple.her.remark = her?.remarkName ?: ""
    when (lover.her.requestStatus) {
        // Pending request: the displayed name comes from BusinessUtils.getUserName, given the
        // nickname (empty when the contact is missing) and the remark name.
        0 -> {
            fr.noAddloveView?.let {
                val view: View = it
                view.forbidSimulateClick()
                view.setOnClickListener {
                    // Ignore repeated clicks within 800 ms
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                        view.lastClickTime = currentTimeMillis
                    }
                }
            }
            // On the first call the card is created, filled and added with a fade-in; later calls
            // only refresh it and never re-add it.
            if (fr.noAddloveView == null) {
                fr.noAddloveView = DiscoverLoveNoAddView(fr.requireContext())
                fr.noAddloveView?.let {
                    fr.showPendingView(BusinessUtils.getUserName(her?.nickname ?: "", her?.remarkName), intimacyData)
                    fr.mBinding.relationLay.addViewWithFadeIn(it)
                }
            } else  {
                fr.showPendingView(BusinessUtils.getUserName(her?.nickname ?: "", her?.remarkName), intimacyData)
            }
            // Runs on both branches, so the pending card always holds the current partner data.
            fr.noAddloveView?.setPendingData(intimacyData.couple.her)
        }
        // Accepted relationship: setIntimacyInfo runs before dataInput, and the card is attached
        // only when it has no parent, so repeated calls never add it twice.
        1 -> {
            if (fr.loveView == null) {
                fr.loveView = DiscoverLoveView(fr.requireContext())
            }
            fr.loveView?.setIntimacyInfo(intimacyData)
            fr.loveView?.let {
                if (it.parent == null) {
                    fr.mBinding.relationLay.addViewWithFadeIn(it)
                }
                it.dataInput()
            }
        }
        else -> {
            // When the fragment has no context, this whole branch is skipped and no card is
            // created or shown.
            fr.context?.let { context ->
                if (fr.noAddloveView == null) {
                    fr.noAddloveView = DiscoverLoveNoAddView(context)
                }
                fr.noAddloveView?.let {
                    val view: View = it
                    view.forbidSimulateClick()
                    view.setOnClickListener {
                        // Ignore repeated clicks within 800 ms
                        val currentTimeMillis = System.currentTimeMillis()
                        // Clicks within 800 ms of the last accepted one are ignored unless the
                        // view is Checkable; for example, clicks at 1000 and 1500 ms act once,
                        // while clicks at 1000 and 1900 ms act twice.
                        if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                            view.lastClickTime = currentTimeMillis
                            Analyze.clickBtn("friends_add_couple", "friends")
                            // choiceRelationType is set first, so buildPersonalShareMsg runs with
                            // it already at 0.
                            fr.choiceRelationType = 0
                            fr.buildPersonalShareMsg()
                        }
                    }
                }
                // The parent check keeps a reused card from being added to relationLay a second
                // time.
                fr.noAddloveView?.let {
                    if (it.parent == null) {
                        fr.mBinding.relationLay.addViewWithFadeIn(it)
                    }
                }
            }
        }
    }
}
