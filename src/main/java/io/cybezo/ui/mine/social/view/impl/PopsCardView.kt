/*
 * Builds a shareable card with the current user's avatar, nickname, ID and a QR code, plus up to
 * 50 avatar bodies scattered in a PhysicsLayout whose gravity follows the accelerometer. init must
 * run first. It inflates one of three layouts by index, fills the views and obtains the sensor
 * service. The attach, detach and selection hooks later register or unregister against that
 * service. Readings flow from onSensorChanged into lytPops.setGravity, and getSnapshotBitmap
 * renders the whole card to a bitmap.
 */
package io.cybezo.ui.mine.social.view.impl

import android.content.Context
import android.graphics.Bitmap
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView

import com.blankj.utilcode.util.ImageUtils

import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.footstep.LifeFootstepMsgBean
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.telnonor.lite.view.QRCodeView
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.user.UserCenter
import io.cybezo.ui.mine.pops.view.PhysicsBody
import io.cybezo.ui.mine.pops.view.PhysicsLayout
import io.cybezo.ui.mine.social.view.CardData
import io.cybezo.ui.mine.social.view.ICardView
import io.cybezo.utwidget.UTTextView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PopsCardView constructor(context: Context) : BaseView(context), ICardView,
    SensorEventListener {
    /**
     * Null until init runs, so registering in onAttachedToWindow or onSelected before init does
     * nothing.
     */
    private var sensorManager: SensorManager? = null
    private var defaultSensor: Sensor? = null

    private lateinit var imgQRCode: QRCodeView
    /**
     * Picks which of the three layouts this card uses; onSelected compares against it to decide
     * whether to listen.
     */
    private var index: Int = 0

    internal lateinit var lytPops: PhysicsLayout

    private val layouts = intArrayOf(
        R.layout.view_share_pops_1,
        R.layout.view_share_pops_2,
        R.layout.view_share_pops_3
    )

    companion object {
        // Matches the number of entries in layouts, so valid indexes are 0 to 2.
        const val size = 3
    }

    override fun init(index: Int, data: CardData) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        defaultSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        this.index = index

        // Inflated without attaching, rounded to 12dp corners, then added explicitly.
        val parent = LayoutInflater.from(context)
            .inflate(layouts[index], this, false)
        parent.setRoundRect(12f.dp)
        addView(parent)

        val imgUserAvatar = parent.findViewById<AvatarOnlineImageView>(R.id.imgUserAvatar)
        val avatar = UserCenter.getInstance(context).currUser?.profile?.imgData?.avatar ?: ""
        val nickName = UserCenter.getInstance(context).currUser?.profile?.nickname ?: ""
        val userId = UserCenter.getInstance(context).currUser?.profile?.userId ?: 0L
        imgUserAvatar.setData(avatar, nickName)

        parent.findViewById<UTTextView>(R.id.tvName).text = nickName
        parent.findViewById<UTTextView>(R.id.tvID).text = "ID: $userId"

        imgQRCode = parent.findViewById(R.id.imgQRCode)
        imgQRCode.setQRCode(data.content)

        val imgPops = parent.findViewById<AppCompatImageView>(R.id.imgPops)

        lytPops = parent.findViewById(R.id.lytPops)
        val popsList = data.popsList
        // Posted so the bodies are placed after lytPops is laid out and its width and height are
        // known. Each body gets a random corner between 0 and the layout size minus the 66dp body
        // size, which keeps it inside the bounds.
        lytPops.post {
            // A null popsList adds no bodies, and only the first 50 entries are used.
            popsList?.let { list ->
                list.take(50).forEachIndexed { index, pops ->

                    val popsBody = PhysicsBody(context)
                    popsBody.setAvatarPadding(0)

                    val size = 66f.dp.toInt()

                    val params = FrameLayout.LayoutParams(size, size)
                    popsBody.setData(pops.avatar, pops.nickName)
                    popsBody.layoutParams = params

                    val x = (0..lytPops.width - params.width).random()
                    val y = (0..lytPops.height - params.height).random()
                    popsBody.x = x.toFloat()
                    popsBody.y = y.toFloat()
                    // Stagger the bodies so they drop in one after another
                    launch {
                        // For example, the body at position 9 is added after 900 ms, so the 50th
                        // appears after 4.9 s.
                        delay(index * 100L)
                        lytPops.addView(popsBody)
                    }

                }
            }
        }
    }

    override fun getMapBitmap(block: (Bitmap, LifeFootstepMsgBean) -> Unit) {

    }

    override fun mapTouchDown(block: () -> Unit) {
    }

    /**
     * Only the card whose index matches listens at UI rate, and every other card unregisters, so
     * unselected cards stop updating their gravity.
     */
    fun onSelected(index: Int) {
        if (this.index == index) {
            sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI)
        } else {
            sensorManager?.unregisterListener(this)
        }
    }

    override fun updateQRCode(content: String?) {
        imgQRCode.setQRCode(content)
    }

    override fun getSnapshotBitmap(block: (Bitmap) -> Unit) {
        // Renders this whole view synchronously and passes the bitmap to the callback at once.
        block.invoke(ImageUtils.view2Bitmap(this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        //注册传感器，注册监听器
        sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //取消监听器
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event!!.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Readings are scaled by 10 and x is negated before use as gravity; for example,
            // values 2.0 and 9.8 give setGravity(-20, 98).
            val x = event.values[0] * 10
            val y = event.values[1] * 10
            lytPops.setGravity(-x, y)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }

}
