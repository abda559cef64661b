/*
 * Top-level Kotlin extensions for Android views, text fields, lists and contexts. They cover
 * debounced clicks, fitting and truncating text, rounded outlines and gradient backgrounds,
 * property and view animations, visibility toggles, a Glide-backed data-binding image loader, a
 * fixed typography table, and list copying and sorting by distance. Shared state is small: the
 * click time kept in each view's tag, the process-wide isTouchView flag, and a weak map of tokens
 * that stops older rotating-tag loops. Several helpers read the view's size, so they give useful
 * results only after the view has been measured or laid out.
 */
package io.telnonor.lite.utils.ex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.location.Location
import android.os.Vibrator
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.data.interfaces.BaseSortByLocationBean
import io.telnonor.lite.map.location.LocationTools
import io.telnonor.lite.utils.ForbidAccessibilityDelegate
import io.telnonor.lite.utils.glide.ImageScaleType
import com.bumptech.glide.signature.ObjectKey
import io.telnonor.lite.utils.glide.TransformationManager
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.MainRepository
import io.cybezo.utwidget.UTTextView
import io.cybezo.widget.lib.R

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Truncates the text to maxLine lines and ends the last kept line with an ellipsis, the hint and a
 * clickable span. It waits until layout is known by hooking the next pre-draw pass. Calls with
 * maxLine of 1 or less return before anything changes.
 */
fun AppCompatTextView.setMaxLinWithOmit(maxLine: Int, hint: String, click: (view: View) -> Unit = {}) {
    if (maxLine <= 1) return
    // The view is hidden until the pre-draw pass has run, so the untruncated text never shows for
    // a frame.
    alpha = 0F
    viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener stays attached while lineCount is still 0, so it runs again on later
            // pre-draw passes until the text has been laid out.
            if (lineCount > 0) {
                viewTreeObserver.removeOnPreDrawListener(this)
            }
            // Text of one or two lines is never changed, even when maxLine is 3 or more and the
            // text is longer than that.
            if (lineCount > 2) {
                if (lineCount > maxLine) {
                    // lineEnd is the character offset just past the last allowed line. With
                    // maxLine 3 it is the end offset of line index 2.
                    val lineEnd = layout.getLineEnd(maxLine - 1)
                    val text: CharSequence = text.subSequence(0, lineEnd)
                    val builder = SpannableStringBuilder(text)
                    // The last hint.length + 1 characters are swapped for the ellipsis plus the
                    // hint, which has the same length. With hint "more", lineEnd 120 gives the
                    // range 115..120 and the text "…more", so the clickable range below covers
                    // exactly the inserted text.
                    builder.replace(
                        Math.max(0, lineEnd - (hint.length + 1)),
                        lineEnd,
                        "\u2026$hint"
                    )
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            click(widget)
                        }
                    }
                    builder.setSpan(
                        clickableSpan,
                        Math.max(0, lineEnd - (hint.length + 1)), lineEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setText(builder)
                    // LinkMovementMethod is what sends taps to the ClickableSpan; without it the
                    // span would not react.
                    movementMethod = LinkMovementMethod.getInstance()
                }
            }
            // Returning true lets this frame draw. Alpha is restored on every pass, whether or not
            // truncation happened.
            alpha = 1F
            return true
        }
    })
}

/**
 * 防抖在Tag直接设置并获取
 */
var <T : View> T.lastClickTime: Long
    set(value) = setTag(1766613352, value)
    get() = getTag(1766613352) as? Long ?: 0


/**
 * Click listener that drops clicks arriving within time ms of the last accepted one. The last
 * accepted time is kept in the view's tag through lastClickTime, so each view debounces on its
 * own. With the default 800, clicks at 0, 500 and 900 ms run the block at 0 and 900.
 */
fun <T : View> T.singleClick(time: Long = 800, block: (T) -> Unit) {
    forbidSimulateClick()
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // Strictly greater than: a click exactly time ms after the previous accepted one is
            // ignored.
            if (currentTimeMillis - lastClickTime > time) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })
}

/**
 * Process-wide flag. While it is true, the overload below returns without setting any listener on
 * the view.
 */
var isTouchView = false
fun <T : View> T.singleClick(
    context: Context? = null,
    time: Long = 800,
    needVibrate: Boolean = true,
    block: (T) -> Unit
) {
    // The check happens once, when the listener would be installed, not on each click.
    if(isTouchView)return
    forbidSimulateClick()
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > time) {
                lastClickTime = currentTimeMillis
                if (needVibrate) {
                    // Vibration needs a non-null context; with the default null, the click runs
                    // without vibrating.
                    context?.vibrate()
                }
                block(this@singleClick)
            }
        }
    })
}

/**
 * Sets the view's height to the value from getStatusBarHeight. A view without layout params is
 * left untouched. setLayoutParams requests a new layout so the height takes effect.
 */
fun View.initStatusBarHeight() {
    val layoutParams = layoutParams ?: return
    layoutParams.height = getStatusBarHeight(context)
    setLayoutParams(layoutParams)
}

/**
 * Same as the status-bar version, but with a height passed in by the caller, in pixels.
 */
fun View.initNavigationBarHeight(navigationBarHeight: Int) {
    val layoutParams = layoutParams ?: return
    layoutParams.height = navigationBarHeight
    setLayoutParams(layoutParams)
}

/**
 * 禁止模拟器在view上模拟点击
 */
fun <T : View?> T.forbidSimulateClick(): T {
    // A null receiver is returned as is, so the call can sit in a chain on nullable views.
    if (this == null) return this
    // Replaces any accessibility delegate set earlier on this view.
    accessibilityDelegate = ForbidAccessibilityDelegate()
    return this
}

/**
 * Plain-function form with its own JVM name, so non-Kotlin callers can reach the extension.
 */
@JvmName("forbidSimulateClickOn")
fun forbidSimulateClick(view: View?) = view.forbidSimulateClick()

/**
 * Plain-function form of the single-radius rounding below.
 */
@JvmName("setRoundRectOn")
fun setRoundRect(view: View, radius: Float) = view.setRoundRect(radius)

/**
 * Clips the view and its children to a rounded rectangle. The outline is read from the view's
 * current width and height each time it is rebuilt, so it follows size changes.
 */
fun View.setRoundRect(radius: Number) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        }
    }
    // Without clipToOutline the outline would only shape shadows and would not clip drawing.
    clipToOutline = true
}

/**
 * Same clipping, but with a fixed rectangle in view coordinates that does not follow later size
 * changes.
 */
fun View.setRoundRect(left: Int, top: Int, right: Int, bottom: Int, radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(left, top, right, bottom, radius)
        }
    }
    clipToOutline = true
}

/**
 * Installs one input filter that rejects newline input and input that would reach maxLength. It
 * replaces any filters set earlier. A rejected input returns an empty string, so nothing is
 * inserted.
 */
fun AppCompatEditText.setMaxLengthAndNoLine(maxLength: Int, hintStr: String) {
    filters = arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->
        val strLength = (text?.length ?: 0)
        // The check adds the whole current length to the incoming length, including any text being
        // replaced. With maxLength 10 and 9 characters present, typing one more gives 10 and is
        // rejected, and a toast shows if hintStr is not empty.
        if ((strLength + source.length) >= maxLength) {
            if (hintStr.isNotEmpty()) {
                toast(hintStr)
            }
            ""
        } else if (source == "\n") {
            ""
        } else source
    })
}


/**
 * Picks the largest sp size at which the text fits in maxLines lines and in the available width.
 * It finds it by binary search between minTextSize and maxTextSize. Null arguments fall back to 6,
 * 30 and 1.
 */
fun AppCompatTextView.autoResizeTextSizeMultiLine(
    minTextSize: Float? = 6F,
    maxTextSize: Float? = 30F,
    maxLines: Int? = 1
) {

    var minTextSize = minTextSize ?: 6F
    var maxTextSize = maxTextSize ?: 30F
    this.maxLines = maxLines ?: 1
    this.ellipsize = TextUtils.TruncateAt.END
    // Width comes from the laid-out view, so calling this before layout returns early. maxLines
    // and ellipsize have already been set by then.
    val availableWidth = width - paddingLeft - paddingRight
    if (availableWidth <= 0) return
    val scaledDensity = context.resources.displayMetrics.density
    // The search stops once the range is 0.5 sp or smaller. From 6..30 the first probe is 18; if
    // that fails, the range becomes 6..18 and the next probe is 12, and so on for about six steps.
    while (maxTextSize - minTextSize > 0.5f) {
        val mid = (minTextSize + maxTextSize) / 2
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mid)
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth).build()
        val lineCount = staticLayout.lineCount
        val textWidth = (0 until lineCount).maxOfOrNull { staticLayout.getLineWidth(it) } ?: 0f
        // A probe fails if it needs more lines than allowed or if any line is wider than the
        // space. On failure the upper bound drops to mid; otherwise the lower bound rises to it.
        if (lineCount > maxLines ?: 1 || textWidth > availableWidth) {
            maxTextSize = mid
        } else {
            minTextSize = mid
        }
    }
    // The lower bound is the last size known to fit, or the starting minimum if no probe fit.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, minTextSize)
}

/**
 * Shrinks the text size one pixel at a time until the text fits on one line within maxWidth. It
 * then sets both size and text and returns the size in pixels. For empty text, or when the width
 * is not positive, only the text is set and the current paint size is returned.
 */
fun AppCompatTextView.setAutoSize(text: String): Float {
    // The width comes from maxWidth, not the current width, less the padding and a further 10
    // pixels.
    val viewWidth = this.maxWidth - paddingLeft - paddingRight - 10
    if (viewWidth > 0 && !StringUtils.isEmpty(text)) {
        val textPaint = TextPaint(paint)
        var textSize = textPaint.textSize
        // The measuring runs on a copy of the paint, so the view's size changes only once, at the
        // end.
        while (textPaint.measureText(text) > viewWidth) {
            textSize -= 1f
            textPaint.textSize = textSize
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        this.text = text
        return textSize
    }
    this.text = text
    return paint.textSize
}

/**
 * 让textView 获取焦点并滚动始终.
 */
fun TextView.setMarqueeText(){
    // The marquee scrolls only while the view is selected and focusable, hence these flags next to
    // the single-line setting.
    this.ellipsize=TextUtils.TruncateAt.MARQUEE
    this.setSingleLine(true)
    this.isSelected=true
    this.isFocusable=true
    this.setFocusableInTouchMode(true)
}

/**
 * 改变view的高度为16:9
 */
fun View.chang16_9() {
    (layoutParams as ViewGroup.LayoutParams).apply {
        // The height is the screen width times 1.7777778 (16/9). A 1080-pixel-wide screen gives a
        // height of 1920.
        height = (ScreenUtils.getScreenWidth() * 1.7777778F).toInt()
        setLayoutParams(this)
    }
}

/**
 * 改变view的高度为16:9,且控制statusBar的高度
 */
fun View.chang16_9_with_bar() {
    (layoutParams as ViewGroup.LayoutParams).apply {
        // Same height as above, plus the status-bar height.
        height = ((ScreenUtils.getScreenWidth() * 1.7777778F)).toInt() + getStatusBarHeight(context)
        setLayoutParams(this)
    }
}

fun View.toBitmap(): Bitmap {
    // The bitmap size comes from layoutParams, so both must be positive pixel sizes;
    // Bitmap.createBitmap rejects zero or negative sizes such as MATCH_PARENT (-1).
    val bitmap = Bitmap.createBitmap(
        layoutParams.width,
        layoutParams.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    // Lays the view out again at its current bounds before drawing it into the bitmap.
    layout(left, top, right, bottom)
    draw(canvas)
    return bitmap
}

/**
 * Loads the image through Glide on the IO dispatcher and returns it as a Bitmap.
 */
suspend fun downloadImageAsBitmap(
    context: Context,
    imageUrl: String
): Bitmap {
    return withContext(Dispatchers.IO) {
        val futureTarget = Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .submit()
        // The call blocks the IO thread for up to 30 seconds. A timeout or a failed load makes get
        // throw, and the exception reaches the caller.
        return@withContext futureTarget.get(30, TimeUnit.SECONDS)
    }
}
/**
 * list to ArrayList
 */
fun <T> List<T>.toArrayList():ArrayList<T>{
    // A new ArrayList with the same elements in the same order. The elements themselves are
    // shared, not copied.
    var arrayList=ArrayList<T>()
    this.forEach {
        arrayList.add(it)
    }
    return arrayList
}

/**
 * Deep copy through Java serialization. It writes the list into a byte array and reads it back, so
 * every element must be Serializable.
 */
fun <E> List<E>.copy(): List<E>? {
    var copyData: List<E>? = null
    try {
        val bos = ByteArrayOutputStream()
        val oos = ObjectOutputStream(bos)
        oos.writeObject(this)

        val bis = ByteArrayInputStream(bos.toByteArray())
        val ois = ObjectInputStream(bis)
        val data = ois.readObject()

        // Returns null only when the object read back is not a List.
        if (data is List<*>) {
            @Suppress("UNCHECKED_CAST")
            copyData = data as List<E>
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // On any serialization failure the result is an empty ArrayList, not null.
        copyData = ArrayList()
    }
    return copyData
}

/**
 * Sorts the list in place, nearest first, by great-circle distance from each item's
 * myLatitude/myLongitude to the given point. It returns the same list instance. Distances are
 * computed again on every comparison.
 */
fun <T:BaseSortByLocationBean> ArrayList<T>.sortByLocation(mLatLng: LatAndLng): ArrayList<T>{
    val mLocation = Location("")
    mLocation.latitude = mLatLng.lat
    mLocation.longitude = mLatLng.lng
    // getGreatCircleDistance takes longitude before latitude for both points, and every call here
    // keeps that order.
    this.sortWith { location1, location2 ->
        val distance1 =
            LocationTools.getGreatCircleDistance(location1.myLongitude, location1.myLatitude, mLocation.longitude, mLocation.latitude)
        val distance2 =
            LocationTools.getGreatCircleDistance(
                location2.myLongitude,
                location2.myLatitude, mLocation.longitude, mLocation.latitude)
        distance1.compareTo(distance2)
    }
    return this
}

/**
 * Same in-place nearest-first sort, measured from a Location's coordinates.
 */
fun <T:BaseSortByLocationBean> ArrayList<T>.sortByLocation(lastLocation: Location): ArrayList<T>{
    this.sortWith { loaction1, loaction2 ->
        val distance1 =
            LocationTools.getGreatCircleDistance(
                loaction1.myLongitude,
                loaction1.myLatitude,
                lastLocation.longitude,
                lastLocation.latitude
            )
        val distance2 =
            LocationTools.getGreatCircleDistance(
                loaction2.myLongitude,
                loaction2.myLatitude, lastLocation.longitude,
                lastLocation.latitude
            )
        distance1.compareTo(distance2)
    }
    return this
}

/**
 * Same in-place nearest-first sort, measured from a bare longitude and latitude.
 */
fun <T:BaseSortByLocationBean> ArrayList<T>.sortByLocation(longitude:Double,latitude:Double): ArrayList<T>{
    this.sortWith { loaction1, loaction2 ->
        val distance1 =
            LocationTools.getGreatCircleDistance(
                loaction1.myLongitude,
                loaction1.myLatitude,
                longitude,
                latitude
            )
        val distance2 =
            LocationTools.getGreatCircleDistance(
                loaction2.myLongitude,
                loaction2.myLatitude, longitude,
                latitude
            )
        distance1.compareTo(distance2)
    }
    return this
}



/**
 * Vibrates once for time milliseconds; a null argument also falls back to 80 ms.
 */
fun Context.vibrate(time: Long? = 80) {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    vibrator.vibrate(time ?: 80)
}

/**
 * 双击防抖：与上次双击间隔不超过1000ms的双击不触发.
 */
fun <T : View> T.doubleTap(block: (T) -> Unit) {
    // Runs block on a double tap, but skips any double tap that comes within 1000 ms of the
    // previous one. It replaces any touch listener set earlier on the view.
    forbidSimulateClick()

    val doubleTapFeatureNeedGestureDetector =
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            // Zero means no double tap seen yet; this state lives in the listener and so belongs
            // to this view.
            var lastDoubleClickTimeStamp: Long = 0
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val current = System.currentTimeMillis()
                when (lastDoubleClickTimeStamp) {
                    0L -> {
                        // 第一次双击触发
                        lastDoubleClickTimeStamp = current
                        block.invoke(this@doubleTap)
                    }
                    else -> {
                        // The time is updated even when a double tap is skipped, so steady double
                        // taps keep being skipped. Double taps at 0, 800 and 1600 ms run the block
                        // only at 0; one at 2700 ms runs it again.
                        if (current - lastDoubleClickTimeStamp <= 1_000) {
                            //取消
                            lastDoubleClickTimeStamp = current
                            return super.onDoubleTap(e)
                        } else { // 两次双击间隔大于1000ms，这次触发
                            lastDoubleClickTimeStamp = current
                            block.invoke(this@doubleTap)
                        }
                    }
                }
                return super.onDoubleTap(e)
            }
        })
    setOnTouchListener { view, event ->
        doubleTapFeatureNeedGestureDetector.onTouchEvent(event)
        // The touch is not consumed, so the view's own touch handling and click listener still run
        // after the detector has seen the event.
        return@setOnTouchListener false
    }
}

/**
 * Depth-first walk in child order. Only non-ViewGroup descendants are passed to action; nested
 * groups, including empty ones, never are.
 */
fun ViewGroup.forEach(action: (View) -> Unit) {
    getChildCount().apply {
        for (i in 0 until this) {
            val child = getChildAt(i)
            if (child is ViewGroup) {
                child.forEach(action)
            } else {
                action.invoke(child)
            }
        }
    }
}

/**
 * Animates alpha from start to end over 100 ms and runs onEnd when it finishes. Visibility is not
 * changed.
 */
fun View.startHideAnim(start: Float = 1F, end: Float = 0F, onEnd: (() -> Unit)) {
    ObjectAnimator.ofFloat(this, "alpha", start, end).apply {
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                onEnd.invoke()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        duration = 100
    }.start()
}

//旋转动画
fun View.startRotationAnim(end: Int = 0,onEnd: (() -> Unit)?=null){
    // With one value, ObjectAnimator rotates from the view's current rotation to end degrees over
    // 1000 ms. This Int overload converts end to Float.
    ObjectAnimator.ofFloat(this,"rotation",end.toFloat()).apply {
        addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator?) {

            }

            override fun onAnimationEnd(p0: Animator?) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(p0: Animator?) {

            }

            override fun onAnimationRepeat(p0: Animator?) {

            }
        })
        duration=1000
    }.start()

}

/**
 * Float overload of the same 1000 ms rotation to an absolute angle.
 */
fun View.startRotationAnim(end: Float = 0f, onEnd: (() -> Unit)?=null){
    ObjectAnimator.ofFloat(this,"rotation",end).apply {
        addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(p0: Animator?) {

            }

            override fun onAnimationEnd(p0: Animator?) {
                onEnd?.invoke()
            }

            override fun onAnimationCancel(p0: Animator?) {

            }

            override fun onAnimationRepeat(p0: Animator?) {

            }
        })
        duration=1000
    }.start()

}

//缩小消失动画
fun View.hideAlphaScale(onEnd: (() -> Unit)){
    // Fades out while shrinking from 1.3 back to normal scale, all over 100 ms.
    val alphaAnim=ObjectAnimator.ofFloat(this,"alpha",1f,0f)
    val scaleX= ObjectAnimator.ofFloat(this,"scaleX",1.3f,1f)
    val scaleY= ObjectAnimator.ofFloat(this,"scaleY",1.3f,1f)
    val  animatorSet=AnimatorSet()
    animatorSet.duration=100
    animatorSet.addListener(object : Animator.AnimatorListener{
        override fun onAnimationStart(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
            onEnd.invoke()
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationRepeat(p0: Animator?) {
        }
    })
    // play(...).with(...) makes all three animators start together under the set's 100 ms
    // duration.
    animatorSet.play(alphaAnim).with(scaleX).with(scaleY)
    animatorSet.start()

}

//渐显动画
fun View.startShowAnim(start:Float=0f,end: Float=1f,onEnd: (() -> Unit)){
    val alphaAnim=ObjectAnimator.ofFloat(this,"alpha",start,end)
    alphaAnim.addListener(object :Animator.AnimatorListener{
        override fun onAnimationStart(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
            onEnd.invoke()
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationRepeat(p0: Animator?) {
        }
    })
    alphaAnim.duration=100
    alphaAnim.start()
}

//放大显示动画
fun View.showAlphaScale(onEnd: (() -> Unit)){
    // Fades in while growing from zero to 1.3 scale, all over 100 ms. The view is left at 1.3
    // scale after it ends.
    val alphaAnim=ObjectAnimator.ofFloat(this,"alpha",0f,1f)
    val scaleX=ObjectAnimator.ofFloat(this,"scaleX",0f,1.3f)
    val scaleY=ObjectAnimator.ofFloat(this,"scaleY",0f,1.3f)
    val  animatorSet=AnimatorSet()
    animatorSet.duration=100
    animatorSet.addListener(object : Animator.AnimatorListener{
        override fun onAnimationStart(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
            onEnd.invoke()
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationRepeat(p0: Animator?) {
        }
    })
    animatorSet.play(alphaAnim).with(scaleX).with(scaleY)
    animatorSet.start()
}
/**
 * Scales both axes from 0 to 1 when isBig is true, otherwise from 1 to 0, over 200 ms. onEnd runs
 * after either direction.
 */
fun View.startScaleAnim(isBig: Boolean, onEnd: (() -> Unit)) {
    if (isBig) {
        val animatorScaleX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f)
        val animatorScaleY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 200
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                onEnd.invoke()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        animatorSet.play(animatorScaleX).with(animatorScaleY)
        animatorSet.start()
    } else {
        val animatorScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f, 0f)
        val animatorScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f, 0f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 200
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {
            }

            override fun onAnimationEnd(p0: Animator?) {
                onEnd.invoke()
            }

            override fun onAnimationCancel(p0: Animator?) {
            }

            override fun onAnimationStart(p0: Animator?) {
            }
        })
        animatorSet.play(animatorScaleX).with(animatorScaleY)
        animatorSet.start()
    }
}

/**
 * Plays the same keyframe values on both axes for the given duration. Values such as 1, 1.2, 1
 * make a pulse.
 */
fun View.startViewScaleAnim(values: FloatArray, duration: Long, onEnd: (() -> Unit)) {
    val animatorScaleX = ObjectAnimator.ofFloat(this, "scaleX", *values)
    val animatorScaleY = ObjectAnimator.ofFloat(this, "scaleY", *values)
    val animatorSet = AnimatorSet()
    animatorSet.duration = duration
    animatorSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
            onEnd.invoke()
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationStart(p0: Animator?) {
        }
    })
    animatorSet.play(animatorScaleX).with(animatorScaleY)
    animatorSet.start()
}

//消息框动画
fun View.getScaleAnim(isBig: Boolean): Animation {
    if (isBig) {
        // Returns a view Animation without starting it. The pivot is 32 dp from the left edge and
        // at the bottom edge. height is read now, so a view not yet laid out pivots at y 0.
        val anim = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.ABSOLUTE, /* 控制缩放中心 */
            getDp(32).toFloat(),
            Animation.ABSOLUTE, /* 控制缩放中心 */
            height.toFloat()
        )
        anim.duration = 200
        return anim
    } else {
        val anim = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.ABSOLUTE, /* 控制缩放中心 */
            getDp(32).toFloat(),
            Animation.ABSOLUTE, /* 控制缩放中心 */
            height.toFloat()
        )
        anim.duration = 200
        return anim
    }
}

//弹窗大小动画
fun View.getScaleAnim1(isBig: Boolean): Animation {
    if (isBig) {
        // Same scale animation, pivoting on the bottom-center point taken from the current width
        // and height.
        val anim = ScaleAnimation(
            0f, 1f, 0f, 1f,
            Animation.ABSOLUTE, /* 控制缩放中心 */
            width / 2f,
            Animation.ABSOLUTE, /* 控制缩放中心 */
            height.toFloat()
        )
        anim.duration = 200
        return anim
    } else {
        val anim = ScaleAnimation(
            1f, 0f, 1f, 0f,
            Animation.ABSOLUTE, /* 控制缩放中心 */
            width / 2f,
            Animation.ABSOLUTE, /* 控制缩放中心 */
            height.toFloat()
        )
        anim.duration = 200
        return anim
    }
}

/**
 * The getter is true only when alpha is exactly 1. The setter always animates from a fixed start
 * (0 or 1), even when the view is already at the target. Visibility itself never changes.
 */
var View.isVisibleWithAnim: Boolean
    get() = alpha == 1f
    set(value) {
        when (value) {
            true -> {
                ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
                    duration = 200
                }.start()
            }
            false -> {
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
                    duration = 200
                }.start()
            }
        }
    }

//用户markerView一个2D动画效果
fun View.userMarkerScale(onEnd: (() -> Unit)) {
    val animatorScaleX = ObjectAnimator.ofFloat(this, "scaleX", 1f,0.85f)
    val animatorScaleY = ObjectAnimator.ofFloat(this, "scaleY", 1f,0.85f)
    val animatorSet = AnimatorSet()
    animatorSet.duration = 30
    animatorSet.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(p0: Animator?) {
        }

        override fun onAnimationEnd(p0: Animator?) {
            onEnd.invoke()
        }

        override fun onAnimationCancel(p0: Animator?) {
        }

        override fun onAnimationStart(p0: Animator?) {
        }
    })
    animatorSet.play(animatorScaleX).with(animatorScaleY)
    animatorSet.start()
}

fun ImageView.whiteTint(setOrClear: Boolean) {
    imageTintList =
        if (setOrClear) ContextCompat.getColorStateList(context, io.telnonor.lite.modules.common.R.color.white) else null
}

/**
 * Maps true to VISIBLE and false to GONE.
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // Skips when the visible state already matches. As a result, setting false on an INVISIBLE
        // view leaves it INVISIBLE rather than GONE.
        if (value == (visibility == View.VISIBLE)) return
        val targetState = when (value) {
            true -> View.VISIBLE
            else -> View.GONE
        }
        visibility = targetState
    }

/**
 * Same as visible, but false maps to INVISIBLE. The same early return leaves a GONE view GONE when
 * set to false.
 */
var View.inVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        if (value == (visibility == View.VISIBLE)) return
        val targetState = when (value) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }
        visibility = targetState
    }

/**
 * Paints the text with a linear gradient. colors and position must have the same length, as
 * LinearGradient requires.
 */
fun TextView.setTextColors(colors: IntArray, position: FloatArray, isVertical: Boolean = false) {
    // The delay gives the view time to lay out, so lineCount and the text are current when the
    // gradient is sized.
    postDelayed({
        val textShader: LinearGradient = when {
            isVertical -> {
                // The vertical extent is approximated as text size times line count; 14 px across
                // 3 lines gives 42 px.
                LinearGradient(
                    0f, 0f, 0f, paint.textSize * lineCount, colors, position,
                    Shader.TileMode.CLAMP
                )
            }
            else -> {
                // The horizontal extent is approximated as text size times character count; 14 px
                // across 10 characters gives 140 px, and past that the last color is clamped.
                LinearGradient(
                    0f, 0f, paint.textSize * text.length, 0f, colors, position,
                    Shader.TileMode.CLAMP
                )
            }
        }
        paint.shader = textShader
        invalidate()
    }, 100)
}


//view绘制圆角颜色渐变
var isGuideTouch=false
/**
 * Sets a gradient drawable as the background. The corners are rounded by clipping the view's
 * outline, not by a corner radius on the drawable.
 */
@JvmOverloads
fun View.setNowBntStyle(
    intArray: IntArray,
    radius: Float,
    orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
) {
    GradientDrawable(orientation, intArray).apply {
        background = this
        setRoundRect(radius)
    }
}


/**
 * Draws a gradient ring: an outer rounded rectangle minus an inner one inset by strokeWidth. The
 * gradient runs diagonally from top-left to bottom-right and is rebuilt when the drawable is
 * resized.
 */
fun View.setRadiusColorsBg(colors: IntArray?, radius: Float, strokeWidth: Float) {
    val outerR = radius
    val outerRadius = floatArrayOf(outerR, outerR, outerR, outerR, outerR, outerR, outerR, outerR)
    val inset = RectF(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
    // The inner corners shrink by the stroke so the ring width stays even; radius 12 and stroke 2
    // give inner radius 10.
    val innerR = radius - strokeWidth
    val innerRadius = floatArrayOf(innerR, innerR, innerR, innerR, innerR, innerR, innerR, innerR)
    val shape = RoundRectShape(outerRadius, inset, innerRadius)
    // colors is forced non-null here, so a null array throws when the drawable is first sized, not
    // when this function is called.
    val shaderFactory: ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            return LinearGradient(
                0f, 0f, width.toFloat(), height.toFloat(),
                colors!!, null,
                Shader.TileMode.CLAMP
            )
        }
    }
    val paint = ShapeDrawable(shape)
    paint.shaderFactory = shaderFactory
    background = paint

}

/**
 * Keyed weakly, so a view that is no longer referenced elsewhere does not stay alive because it
 * has an entry here.
 */
private val schoolTagTokens = WeakHashMap<View, Any>()

/**
 * Each call replaces any earlier cycle on the same view with one that re-posts itself every 3 s
 * and wraps the index back to 0. The list is read on every tick, so later changes to it show up.
 */
fun AppCompatTextView.addSchoolTag(arrayList: ArrayList<String>) {
    // A fresh token per call. Storing it makes any loop started earlier for this view stop at its
    // next tick, even when this call gets an empty list.
    val token = Any()
    schoolTagTokens[this] = token
    // Starts at 0 to match the first item shown at once. With three items the text goes 0, 1, 2, 0
    // … every 3 seconds.
    var index = 0
    fun show() {
        postDelayed(
            {
                // Identity check: only the loop that owns the latest token keeps running.
                if (schoolTagTokens[this] !== token) return@postDelayed
                if (arrayList.isNotEmpty()) {
                    // Increments before wrapping, so an index past the end after the list shrinks
                    // also resets to 0.
                    index++
                    if (index >= arrayList.size) index = 0
                    text = arrayList[index]
                }
                show()
            }, 3000
        )
    }
    // An empty list hides the view and starts no loop.
    if(arrayList.isEmpty()){
        visibility=View.GONE
    }else{
        visibility=View.VISIBLE
        text = arrayList.first()
        show()
    }
}

/**
 * imageScaleType: 图片的缩放模式.
 * gifFirstPlay：为true时按gifRepeatCount设置gif循环播放次数.
 * gifRepeatCount: Gif循环播放次数.
 * isLoadNetFirst: 每次加载图片都重新请求网络,且不使用缓存.比如用户头像,用户背景图,这些随意回更改的图片,可以使用这个.
 */
@BindingAdapter(value = ["loadUrl", "isBlur", "isCircle", "radius","imageScaleType", "isLoadNetFirst", "placeholderId", "errorId","gitFirstFrame","gifRepeatCount","onLoadingFinished"],requireAll = false)
fun ImageView.url(
    loadUrl: Any?,
    isBlur: Int? = 0,
    isCircle: Boolean? = false,
    radius: Float? = 0f,
    imageScaleType:ImageScaleType?=ImageScaleType.CenterCrop,
    isLoadNetFirst: Boolean? = false,
    placeholderId: Int? = 0,
    errorId: Int? = 0,
    gifFirstPlay:Boolean?=false,
    gifRepeatCount:Int?=1,
    onLoadingFinished:((Boolean)->Unit)?=null
) {
    //系统语言为中文时替换cdn域名
    var lUrl: Any? = loadUrl
    // Only http(s) string URLs are rewritten, and only when MainRepository reports a Chinese
    // system language. A known CDN host in the URL is then swapped for its alternate.
    if(loadUrl is String && loadUrl.startsWith("http") && MainRepository.isSysChinese){
        if ((lUrl as String).contains("cdn.main.example")) {
            lUrl = loadUrl.replace("cdn.main.example", "cdn.cn-main.example")
        }
        if ((lUrl as String).contains("cdn.alt.example")) {
            lUrl = loadUrl.replace("cdn.alt.example", "cdn.beta.cn-main.example")
        }
    }

    //获取设置的图片转化组
    val transformation = TransformationManager.createTransformation(isBlur, isCircle,radius,imageScaleType)
    //图片加载监听
    val requestListener =  object : RequestListener<Drawable> {
        // Reports failure to the caller. Returning false lets Glide go on to show the error
        // drawable.
        override fun onLoadFailed(
            p0: GlideException?,
            model: Any?,
            p2: Target<Drawable>,
            p3: Boolean
        ): Boolean {
            onLoadingFinished?.invoke(false)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            datasource: DataSource,
            isFirst: Boolean
        ): Boolean {
            // The GIF loop count is applied only when gifFirstPlay, bound from the ninth
            // attribute, is true. Platform-decoded and Glide-decoded GIFs are handled separately.
            if (gifFirstPlay==true) {
                // 针对 Android 9.0 以上 使用 ImageDecoder
                if (resource is AnimatedImageDrawable) {
                    resource.repeatCount =
                        gifRepeatCount ?: 1
                }
                // 针对 Android 9.0 以下 使用 Glide
                if (resource is GifDrawable) {
                    resource.setLoopCount(gifRepeatCount ?: 1)
                }
            }
            onLoadingFinished?.invoke(true)
            // Returning false lets Glide put the drawable into the view itself.
            return false
        }
    }
    // 加载图片
    try{
        // Binding adapter with requireAll = false, so any subset of the attributes triggers it and
        // missing ones arrive as null or defaults.
        Glide.with(this)
            .load(lUrl)
            .apply {
                timeout(10000)//单位是毫秒：10秒.
                optionalTransform(MultiTransformation(transformation))
                if(isLoadNetFirst==true){
                    // A new time-based signature makes the cache key unique, so earlier cached
                    // copies are not reused and the image is loaded again.
                    signature(ObjectKey(System.currentTimeMillis()))
                }
                // Placeholder and error drawables are applied only for positive resource ids; 0 or
                // null means none.
                if((placeholderId?:0)>0)placeholder(placeholderId!!)
                if((errorId?:0)>0)error(errorId)
                listener(requestListener)
            }
            .into(this)
    }catch (err:Exception){
        // Exceptions thrown while starting the request, such as from Glide.with, are logged and
        // not rethrown.
        CTLog.e(err.toString())
    }
}

/**
 * Passes the enum's int value to the int-based style table.
 */
fun TextView.setUTStyle(style: UTTextView.UTStyle) {
    setUTStyle(style.value)
}

/**
 * An AppCompatEditText is a TextView, so this forwards to the same style table.
 */
fun AppCompatEditText.setUTEditStyle(style: Int) {
    setUTStyle(style)
}

/**
 * Maps a style value to a fixed sp size and a Poppins font. H levels go 36, 28, 20, 18, 16, 12, 10
 * sp, B levels 16 to 10 sp, and Btn levels 18 to 14 sp.
 */
fun TextView.setUTStyle(style: Int) {
    when (style) {
        UTTextView.UTStyle.H1_Bold.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            typeface = resources.getFont(R.font.poppins_bold)
        }
        UTTextView.UTStyle.H1_Bold_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        }
        UTTextView.UTStyle.H1_Medium.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f)
            typeface = resources.getFont(R.font.poppins_medium)
        }
        UTTextView.UTStyle.H2_Bold.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            typeface = resources.getFont(R.font.poppins_bold)
        }
        UTTextView.UTStyle.H2_Bold_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        }
        UTTextView.UTStyle.H2_Medium.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
            typeface = resources.getFont(R.font.poppins_medium)
        }
        UTTextView.UTStyle.H3_Bold.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = resources.getFont(R.font.poppins_bold)
        }
        UTTextView.UTStyle.H3_Bold_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        }
        UTTextView.UTStyle.H3_Medium.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            typeface = resources.getFont(R.font.poppins_medium)
        }
        UTTextView.UTStyle.H4_Bold.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_bold)
        }
        UTTextView.UTStyle.H4_Bold_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        }
        UTTextView.UTStyle.H4_Medium.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_medium)
        }
        UTTextView.UTStyle.H5_Bold.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_bold)
        }
        UTTextView.UTStyle.H5_Bold_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        }
        // From H5 down, the Medium variants use the semibold font, while H1 to H4 Medium use the
        // medium font.
        UTTextView.UTStyle.H5_Medium.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_semibold)
        }
        UTTextView.UTStyle.H5_Medium_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        }
        UTTextView.UTStyle.H6_Bold.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_bold)
        }
        UTTextView.UTStyle.H6_Bold_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        }
        UTTextView.UTStyle.H6_Medium.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_semibold)
        }
        UTTextView.UTStyle.H6_Medium_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        }
        UTTextView.UTStyle.H7_Bold.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_bold)
        }
        UTTextView.UTStyle.H7_Bold_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_bold_italic)
        }
        UTTextView.UTStyle.H7_Medium.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_semibold)
        }
        UTTextView.UTStyle.H7_Medium_Italic.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_semibold_italic)
        }
        UTTextView.UTStyle.B1.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_regular)
        }
        UTTextView.UTStyle.B2.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(R.font.poppins_regular)
        }
        UTTextView.UTStyle.B3.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = resources.getFont(R.font.poppins_regular)
        }
        UTTextView.UTStyle.B4.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            typeface = resources.getFont(R.font.poppins_regular)
        }
        UTTextView.UTStyle.Btn1.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            typeface = resources.getFont(R.font.poppins_semibold)
        }
        UTTextView.UTStyle.Btn2.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = resources.getFont(R.font.poppins_semibold)
        }
        UTTextView.UTStyle.Btn3.value -> {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            typeface = resources.getFont(R.font.poppins_semibold)
        }
        else -> {
            // An unknown style value only switches to the regular font and keeps the current text
            // size.
            typeface = resources.getFont(R.font.poppins_regular)
        }
    }
}
fun ViewGroup.addViewWithFadeIn(view: View,duration:Long=150L) {
    // Alpha is set before the view is attached, so no fully opaque frame is drawn.
    view.alpha = 0f // 初始状态为透明
    // The fade below uses ViewPropertyAnimator, which starts on its own without a start() call.
    this.addView(view) // 添加到父布局
    // 为新添加的视图淡入动画
    view.animate()
        .alpha(1f) // 最终状态为不透明
        .setDuration(duration) // 动画持续时间
}
/**
 * 执行骨架屏动画
 */
fun View.executeSkeletonAnim(): Animator {
    // Pulses alpha from 1 to 0.7 and back every 1500 ms, repeating without end. The caller must
    // cancel the returned Animator to stop it.
    val anim = ObjectAnimator.ofFloat(
        this, View.ALPHA,
        1f, 0.7f, 1f
    )
    anim.repeatCount = ObjectAnimator.INFINITE
    anim.repeatMode = ObjectAnimator.REVERSE
    anim.duration = 1500
    anim.interpolator = LinearInterpolator()
    anim.start()
    return anim
}

/**
 * 隐藏骨架屏
 */
fun View.hideSkeleton(
    contentLayoutId: Int,
    onContentAdded: (contentView: View) -> Unit
): Animator {
    // The content is inflated before the fade starts. With a null root, any layout params on the
    // layout's root are not applied; it gets MATCH_PARENT in both directions when added below.
    val content = LayoutInflater.from(context)
        .inflate(contentLayoutId, null)
    val anim = ObjectAnimator.ofFloat(
        this, View.ALPHA, 0f
    )
    anim.duration = 200
    anim.interpolator = LinearInterpolator()
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            // The parent is looked up when the fade ends, not when it starts.
            val parent = parent as? ViewGroup
            parent?.removeView(this@hideSkeleton)

            // The content is appended at the end of the parent, not at the skeleton's old index.
            parent?.addView(content, ViewGroup.LayoutParams(-1, -1))

            // The callback runs even when the skeleton had no parent, in which case the content
            // was never attached.
            onContentAdded(content)
        }
    })
    anim.start()
    return anim
}

/**
 * 移除自身
 */
fun View.removeSelf() {
    // Does nothing when the view is detached or its parent is not a ViewGroup.
    if (parent is ViewGroup) {
        (parent as ViewGroup).removeView(this)
    }
}

/**
 * 将view转为Bitmap对象
 */
fun View.view2Bitmap(config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    // Uses the measured size and does not lay the view out. The view must have been measured with
    // positive sizes first, or createBitmap rejects them.
    val bitmap = Bitmap.createBitmap(
        measuredWidth,
        measuredHeight, config
    )
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

/**
 * Calls callBack for every touch event that reaches the list, before its children see it; the
 * event is never consumed, so scrolling and item clicks go on as usual.
 */
fun androidx.recyclerview.widget.RecyclerView.setOnTouchEventCallBack(callBack: () -> Unit) {
    // Not consuming the event leaves scrolling and item clicks unaffected.
    addOnItemTouchListener(object : androidx.recyclerview.widget.RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: androidx.recyclerview.widget.RecyclerView, e: MotionEvent): Boolean {
            callBack()
            return false
        }
    })
}
