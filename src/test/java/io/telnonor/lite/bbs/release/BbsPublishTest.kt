package io.telnonor.lite.bbs.release

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.luck.picture.lib.entity.LocalMedia
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.user.UserRepo
import io.telnonor.lite.bbs.viewmodel.ChatBoardViewModel
import io.telnonor.stub.server.StubServer
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A post with a photo and a vote goes out as a release task and shows in the board feed. */
@RunWith(RobolectricTestRunner::class)
class BbsPublishTest {
    companion object {
        @JvmStatic @BeforeClass fun server() { StubServer.start() }
    }

    @Test
    fun photoPostWithVoteIsPublishedAndShowsInTheFeed() {
        val app = RuntimeEnvironment.getApplication()
        val phone = "+86-13900000074"
        runBlocking {
            UserRepo.api.sendCaptcha(hashMapOf("captchaType" to "SIGNUP_MOBILE", "identifier" to phone))
            val code = Regex("""\d{4}""").find(StubServer.smsTo(phone)!!)!!.value
            val signIn = UserCenter.getInstance(app).authorizeLoginByPhone("PHONE", phone, code, "", "", "")
            assertTrue(signIn.toString(), signIn is ApiResult.Success)
        }
        // The photo as the picker hands it over.
        val photo = File(app.cacheDir, "lake.jpg")
        photo.outputStream().use {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        val media = LocalMedia.generateLocalMedia(app, photo.absolutePath)

        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        var published: BbsTask? = null
        var failure: Exception? = null
        BbsReleaseTaskManager.addListener(object : BbsReleasedListener {
            override fun onStart(bbsTask: BbsTask) {}
            override fun onProgress(bbsTask: BbsTask, progress: Float) {}
            override fun onError(bbsTask: BbsTask, error: Exception) { failure = error }
            override fun onSucceed(bbsTask: BbsTask) { published = bbsTask }
            override fun onRetry(bbsTask: BbsTask) {}
        }, owner)

        // As BbsEditFragment hands the post over on "publish".
        val post = TaskBbsModel(
            "Picnic by the lake at five?", arrayListOf(media), "Who comes?",
            arrayListOf(TaskBbsModelVote("me"), TaskBbsModelVote("not me")), 13.40, 52.52
        )
        assertTrue(BbsReleaseTaskManager.releasePost(post))
        val deadline = System.currentTimeMillis() + 20_000
        while (published == null && failure == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val task = published
        assertNotNull("not published: $failure", task)
        val model = task!!.model
        assertTrue(model.postId > 0)
        assertTrue(task.oldModel!!.postId < 0)
        assertEquals("Picnic by the lake at five?", model.content)
        assertEquals(listOf("me", "not me"), model.component!!.votes!!.map { it.voteContent })
        assertTrue(BbsReleaseTaskManager.getBbsTaskList().isEmpty())
        // The photo's address serves the bytes that were picked.
        assertArrayEquals(photo.readBytes(), URL(model.imgContent!!.single()).readBytes())

        // The board feed, loaded by the list screens' ChatBoardViewModel, now starts with the post,
        // marked as one's own.
        val feedModel = ChatBoardViewModel()
        feedModel.loadChatBoardList(52.52, 13.40)
        val feedDeadline = System.currentTimeMillis() + 10_000
        while (feedModel.chatBoardListData.value == null && System.currentTimeMillis() < feedDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val first = feedModel.chatBoardListData.value!!.first()
        assertEquals(model.postId, first.postId)
        assertEquals(true, first.owned)
        assertEquals(model.imgContent, first.imgContent)
    }
}
