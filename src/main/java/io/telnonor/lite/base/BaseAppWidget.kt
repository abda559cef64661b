/*
 * Drives home-screen widgets. System update calls and a custom update broadcast each become a lazy
 * coroutine job per widget id. The job fetches a token if none is held, loads data through the
 * subclass, then pushes the subclass's RemoteViews on the main thread. A newer request for the
 * same id cancels the older one, and `job` also tracks the latest job of any kind. A broadcast
 * without a positive id instead applies the subclass's reset view to every instance of that
 * provider.
 */
package io.telnonor.lite.base

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.target.AppWidgetTarget

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.net.WidgetRepo
import io.telnonor.lite.utils.AppWidgetUtils
import io.telnonor.lite.utils.glide.ImageScaleType
import io.telnonor.lite.utils.glide.TransformationManager
import io.telnonor.lite.widget.FriendWidgetLarge
import io.telnonor.lite.widget.FriendWidgetMid
import io.telnonor.lite.widget.FriendWidgetSmall
import io.telnonor.lite.widget.ImportantDayWidget
import io.telnonor.lite.widget.LoversWidget
import io.telnonor.lite.widget.MemorialDayWidget
import io.telnonor.lite.widget.NowWidgetLarge
import io.telnonor.lite.widget.NowWidgetSmall
import io.telnonor.lite.widget.SparkWidget
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.ext.toPX

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Subclasses supply data loading, the normal and reset views, and the analytics id; `tag` only
 * prefixes log lines.
 */
abstract class BaseAppWidget(tag: String) : AppWidgetProvider() {
    val log = CTLog("AppWidget $tag -> ")
    private val FROM_ON_RECEIVE = "onReceive"
    internal val FROM_ON_UPDATE = "onUpdate"
    /**
     * Holds the most recently started job across all widgets, or the token fetch launched by the
     * expiry callback; guarded by the same lock as `jobs`.
     */
    var job: Job? = null
    /**
     * Maps each widget id to its pending job so a repeat request can cancel the earlier one.
     */
    private val jobs = HashMap<Int, Job>()

    /**
     * `put` returns the job previously stored for this id, which is cancelled, so only the newest
     * request per widget keeps running. Jobs arrive LAZY so this bookkeeping finishes before
     * `next` runs. When called from an updateAction job, the replaced entry is that running job
     * itself, cancelled just after refresh has launched its own job.
     */
    private fun startJob(appWidgetId: Int, next: Job) {
        synchronized(this) {
            jobs.put(appWidgetId, next)?.cancel()
            job = next
        }
        next.start()
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Manual updates go through the same updateAction path as the broadcast, so each id gets
        // its token check and job replacement.
        refreshAll(context,appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        Analyze.init(context)
        // Whenever the repository reports an expired token, the latest job is cancelled and
        // replaced by a token fetch capped at 9 seconds.
        WidgetRepo.tokenExpiredCB = {
            CoroutineScope(Dispatchers.Default).let { cors ->
                synchronized(this@BaseAppWidget) {
                job?.cancel()
                job = null

                job = cors.launch {
                    withTimeoutOrNull(9_000) {
                        AppWidgetUtils.getToken(context)
                    }
                }
                }
            }
        }

        Analyze.event("widget_add", mutableMapOf("id" to getAnalyzeId()))
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)

        // Cancels the latest job and every job belonging to the removed ids, under the lock used
        // by startJob.
        synchronized(this) {
        job?.cancel()
        job = null
        appWidgetIds.forEach { jobs.remove(it)?.cancel() }
        }

        Analyze.event("widget_remove", mutableMapOf("id" to getAnalyzeId()))
    }

    private fun refreshAll(
        context: Context,
        appWidgetIds: IntArray,
    ) {
        log.d(" refreshAll $appWidgetIds ${appWidgetIds.size}")

        appWidgetIds.forEach {
            log.d(" refreshAll item $it}")
            updateAction(context, it)
        }
    }

    private fun refresh(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        log.d(" refresh ")
        CoroutineScope(Dispatchers.Default).let { cors ->
            val next = cors.launch(start = CoroutineStart.LAZY) {
                try {
                    // A stored userId of 0 is logged as not logged in; loading is skipped and
                    // updateView receives null.
                    val data = if (SPStaticUtils.getLong("userId") == 0L) {
                        log.d(" not login ")
                        null
                    } else {
                        loadData(context, appWidgetId)
                    }
                    log.d("refresh loadData $data")
                    // RemoteViews are built and pushed on the main dispatcher after loading
                    // finishes on Default.
                    withContext(Dispatchers.Main) {
                        updateAppWidget(context, appWidgetManager, appWidgetId, FROM_ON_UPDATE, data)
                    }
                } catch (e: Exception) {
                    // Any exception is only logged, including the CancellationException thrown
                    // when a newer job cancels this one, so the widget keeps its previous views.
                    log.e(" $appWidgetId refresh exception ${e.message} ")
                }
            }
            startJob(appWidgetId, next)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        log.d(" onReceive ${intent.action} ")

        // A missing extra reads as 0, which routes the broadcast to resetAction instead of a
        // per-widget update.
        val appWidgetId = intent.getIntExtra(KEY_APPWIDGET_ID, 0)

        if (intent.action == UPDATE_ACTION) {
            if (appWidgetId > 0) {
                updateAction(context, appWidgetId)
            } else {
                // Uses the intent's component, so the reset view replaces every instance of this
                // provider at once.
                resetAction(context, intent)
            }
        }
    }

    fun updateAction(
        context: Context,
        appWidgetId: Int,
    ) {
        CoroutineScope(Dispatchers.Default).let { cors ->
            val next = cors.launch(start = CoroutineStart.LAZY) {
                // Fetches a token only when none is held, giving up after 9 seconds; refresh runs
                // either way, and the log records whether a token ended up present.
                if (WidgetRepo.token.isNullOrBlank()) {
                    withTimeoutOrNull(9_000) {
                        AppWidgetUtils.getToken(context)
                    }
                }
                log.d(" updateAction hasToken ${!WidgetRepo.token.isNullOrBlank()} ")
                refresh(context, AppWidgetManager.getInstance(context), appWidgetId)
            }
            startJob(appWidgetId, next)

        }
    }

    private fun resetAction(context: Context, intent: Intent) {
        log.d(" resetView ")
        val rv = resetView(context)
        AppWidgetManager.getInstance(context).updateAppWidget(intent.component, rv)
    }

    /**
     * Runs on the Default dispatcher; its result, possibly null, is handed unchanged to
     * updateView.
     */
    abstract suspend fun loadData(context: Context, appWidgetId: Int): Any?

    abstract fun resetView(context: Context): RemoteViews

    abstract fun updateView(context: Context, appWidgetId: Int, data: Any?): RemoteViews

    abstract fun getAnalyzeId(): Int

    /**
     * `from` is only used in the log line.
     */
    fun updateAppWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        from: String = FROM_ON_UPDATE,
        data: Any? = null,
    ) {
        log.d(" updateAppWidget $appWidgetId $from")
        appWidgetManager.updateAppWidget(appWidgetId, updateView(context, appWidgetId, data))
    }

    /**
     * `width` and `height` are dp values converted with toPX. Glide writes the bitmap into
     * `viewId` of `remoteViews` for this widget once it arrives, using center-crop, `radius` and
     * `type` transformations.
     */
    fun loadBitmap(
        context: Context,
        remoteViews: RemoteViews,
        appWidgetId: Int,
        viewId: Int,
        url: String,
        width: Float = 40f,
        height: Float,
        radius: Float = 0f,
        type: Int = 0,
    ) {

        val transformations =
            TransformationManager.createTransformationByAppWidget(0, false, radius, ImageScaleType.CenterCrop, type)
        val target = AppWidgetTarget(context, viewId, remoteViews, appWidgetId)

        Glide.with(context)
            .asBitmap()
            .override(width.toPX, height.toPX)
            .load(url)
            .optionalTransform(MultiTransformation(transformations))
            .into(target)
    }

    companion object {
        /**
         * Sent as the "id" field of widget add and remove events.
         */
        const val ANALYZE_ID_FRIEND = 1
        const val ANALYZE_ID_LOVERS = 2
        const val ANALYZE_ID_NOW = 3
        const val ANALYZE_ID_MEMORIAL_DAY = 4
        const val ANALYZE_ID_IMPORTANT_DAY = 5
        const val ANALYZE_ID_SPARK = 7

        const val KEY_APPWIDGET_ID = "key_appWidget_id"

        const val KEY_RELATION_ID = "key_relation_id"

        const val KEY_PROVIDER_NAME = "key_provider_name"

        // to update some type appWidget
        const val UPDATE_ACTION = "io.telnonor.app.widget.action.UPDATE"


        /**
         * Does nothing for id 0 or a blank provider name; otherwise it sends an explicit broadcast
         * carrying the id, which reaches updateAction for that widget.
         */
        fun sendUpdateBroadcast(context: Context, appWidgetId: Int, providerName: String) {
            if (appWidgetId == 0 || providerName.isBlank()) {
                return
            }
            context.sendBroadcast(Intent(UPDATE_ACTION).apply {
                component = ComponentName(context, providerName)
                putExtra(KEY_APPWIDGET_ID, appWidgetId)
            })
        }

        fun sendUpdateComponent(context: Context) {
            // Clearing the token makes the next updateAction fetch a fresh one. The broadcasts
            // below carry no id, so each listed provider resets all of its instances.
            WidgetRepo.token = ""

            arrayOf(
                FriendWidgetSmall::class.java.name,
                FriendWidgetMid::class.java.name,
                FriendWidgetLarge::class.java.name,
                LoversWidget::class.java.name,
                NowWidgetSmall::class.java.name,
                NowWidgetLarge::class.java.name,
                MemorialDayWidget::class.java.name,
                ImportantDayWidget::class.java.name,
                SparkWidget::class.java.name
            ).forEach {
                context.sendBroadcast(Intent(UPDATE_ACTION).apply {
                    component = ComponentName(context, it)
                })
            }
        }
    }
}
