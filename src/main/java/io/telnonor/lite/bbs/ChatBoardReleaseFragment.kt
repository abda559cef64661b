/*
 * Shows one board post while it is being published and keeps its status line, progress bar and
 * retry button in step with the upload task for that post. The post comes in as a routed
 * parameter; initView reads the matching task's current state from BbsReleaseTaskManager, and the
 * task listener callbacks then update the same three views as the task moves on. Tasks are matched
 * to the post by postId. handleData separately fetches the joined-school status, attaches the
 * first school to the post with its coordinates zeroed, and hands the post to the cell view for
 * display.
 */
package io.telnonor.lite.bbs

import android.view.View
import android.widget.Checkable

import androidx.core.view.isVisible

import com.blankj.utilcode.util.TimeUtils

import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.bbs.listener.ChatBoardListener
import io.telnonor.lite.bbs.release.BbsReleaseTaskManager
import io.telnonor.lite.bbs.release.BbsReleasedListener
import io.telnonor.lite.bbs.release.BbsTask
import io.telnonor.lite.modules.now.R
import io.telnonor.lite.modules.now.databinding.NowFragmentChatBoardReleaseLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.net.BBSRepo
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult

@FragmentProvider(link = ["bbs/chat_board_release"])
class ChatBoardReleaseFragment :
    BaseTelnonorFragment<NowFragmentChatBoardReleaseLayoutBinding>(),
    BbsReleasedListener, ChatBoardListener {

    @Param(name = "LINK_CHAT_BOARD_RELEASE_DATA")
    var data: ChatBoardData? = null

    override fun getLayout(): Int = R.layout.now_fragment_chat_board_release_layout

    override fun initView() {
        super.initView()
        // Distance is hidden here, and handleData later sets lon and lat to zero before the post
        // reaches this cell.
        mBinding.viewCell.hideDistance()
        mBinding.viewCell.setListener(this)
        // The current time less one second, formatted to the minute, so seconds never show.
        mBinding.timeTv.text = TimeUtils.millis2String(
            System.currentTimeMillis() - 1000,
            "yyyy-MM-dd HH:mm"
        )
        // The listener is registered before the task list is read, so the views start from the
        // task's present state and later callbacks keep them current.
        BbsReleaseTaskManager.addListener(this, this)
        // If no task has this post's id, bbsTask is null and the else branch below shows the
        // uploading state.
        val bbsTask = BbsReleaseTaskManager.getBbsTaskList().firstOrNull {
            it.model.postId == data?.postId
        }
        // ERROR shows the retry button, SUCCEED hides both the bar and the button, and any other
        // state, or no task at all, shows the progress bar.
        when (bbsTask?.state) {
            BbsTask.State.ERROR -> {
                mBinding.uploadDec.textId = "bbs_upload_failed_note"
                mBinding.mProgressBar.isVisible = false
                mBinding.tryAgain.isVisible = true
                val tryAgain: View = mBinding.tryAgain
                tryAgain.forbidSimulateClick()
                tryAgain.setOnClickListener {
                    // Checkable views skip the time check; with a last click at 500 ms, a tap at
                    // 1000 ms is dropped and one at 1400 ms goes through.
                    val currentTimeMillis = System.currentTimeMillis()
                    // ignore repeated clicks within 800 ms
                    if (currentTimeMillis - tryAgain.lastClickTime > 800L || tryAgain is Checkable) {
                        tryAgain.lastClickTime = currentTimeMillis
                        bbsTask?.retry(requireContext())
                    }
                }
            }
            BbsTask.State.SUCCEED -> {
                mBinding.uploadDec.textId = "bbs_post_success_toast"
                mBinding.mProgressBar.isVisible = false
                mBinding.tryAgain.isVisible = false
            }
            else -> {
                mBinding.uploadDec.textId = "bbs_uploading_note"
                mBinding.mProgressBar.isVisible = true
            }
        }
    }

    override fun initListener() {
        super.initListener()
        val rlBack: View = mBinding.rlBack
        rlBack.forbidSimulateClick()
        rlBack.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated clicks within 800 ms
            if (currentTimeMillis - rlBack.lastClickTime > 800L || rlBack is Checkable) {
                rlBack.lastClickTime = currentTimeMillis
                finish()
            }
        }
    }

    override suspend fun handleData() {
        super.handleData()
        // A school id of 0 stands for no school and is filtered out when the post is filled in
        // below.
        var schoolData = ChatBoardSchoolData(0)
        // Any result other than Success leaves the default, so the post ends up with no school
        // info.
        when (val result = BBSRepo.api.joinedPlanetStatus()) {
            is ApiResult.Success -> {
                schoolData = result.data.schoolInfo?.schoolInfos?.firstOrNull()?.run {
                    // The name for the current language is used, falling back to the "en" entry;
                    // if neither exists the name is null.
                    val name = schoolName[LanguageMgr.currLang] ?: schoolName["en"]
                    ChatBoardSchoolData(schoolId, name, result.data.authPass)
                } ?: ChatBoardSchoolData(0)
            }
            else -> {}
        }
        data?.let { blogData ->
            blogData.lon = 0.0
            blogData.lat = 0.0
            // With the default id 0 this sets schoolInfo to null, while any other id attaches the
            // fetched school.
            blogData.schoolInfo = schoolData.takeIf { it.schoolId != 0L }
            mBinding.viewCell.setData(blogData)
        }
    }

    override fun onStart(bbsTask: BbsTask) {
        if (bbsTask.model.postId == data?.postId) {
            mBinding.uploadDec.textId = "bbs_uploading_note"
            mBinding.tryAgain.isVisible = false
            mBinding.mProgressBar.isVisible = true
        }
    }

    override fun onRetry(bbsTask: BbsTask) {
        if (bbsTask.model.postId == data?.postId) {
            mBinding.uploadDec.textId = "bbs_uploading_note"
            mBinding.tryAgain.isVisible = false
            mBinding.mProgressBar.isVisible = true
        }
    }

    /**
     * The progress value is not shown; each call only makes sure the uploading state is visible.
     */
    override fun onProgress(bbsTask: BbsTask, progress: Float) {
        if (bbsTask.model.postId == data?.postId) {
            mBinding.uploadDec.textId = "bbs_uploading_note"
            mBinding.tryAgain.isVisible = false
            mBinding.mProgressBar.isVisible = true
        }
    }

    override fun onError(bbsTask: BbsTask, error: Exception) {
        if (bbsTask.model.postId == data?.postId) {
            mBinding.uploadDec.textId = "bbs_upload_failed_note"
            mBinding.mProgressBar.isVisible = false
            mBinding.tryAgain.isVisible = true
            val tryAgain: View = mBinding.tryAgain
            tryAgain.forbidSimulateClick()
            // Each error sets a new click listener that replaces the old one, so retry always acts
            // on the task from the most recent error.
            tryAgain.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // ignore repeated clicks within 800 ms
                if (currentTimeMillis - tryAgain.lastClickTime > 800L || tryAgain is Checkable) {
                    tryAgain.lastClickTime = currentTimeMillis
                    bbsTask.retry(requireContext())
                }
            }
        }
    }

    override fun onSucceed(bbsTask: BbsTask) {
        // Unlike the other callbacks, this one matches the post through oldModel's postId rather
        // than model's.
        if (bbsTask.oldModel?.postId == data?.postId) {
            mBinding.uploadDec.textId = "bbs_post_success_toast"
            mBinding.mProgressBar.isVisible = false
            mBinding.tryAgain.isVisible = false
        }
    }

    override fun onVoteAllClick(view: View, postId: Long) {
    }

    override fun onVoteItemClick(view: View, postId: Long, position: Int) {
    }

    override fun onFuncClick(view: View, postId: Long) {
    }

    override fun onRefreshItem(data: ChatBoardData) {
    }

    override fun onMediaItemClick(view: View, postId: Long, position: Int) {
    }

    override fun onMediaItemEmptyClick(view: View, postId: Long, position: Int) {
    }

}
