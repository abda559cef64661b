/*
 * Scatters round image bodies at random spots inside a PhysicsLayout and tilts that layout's
 * gravity to follow the device accelerometer. insertData trims the list to limit, then posts the
 * body creation so it runs later on the UI thread, reading the layout's width and height at that
 * time. Each body shows a default drawable for a blank entry, or the entry itself as its data.
 * Sensor updates only reach onSensorChanged between onLifecycleOwnerResume, which registers this
 * listener, and onLifecycleOwnerPause, which removes it.
 */
package io.telnonor.lite.map.treasureHunt.integral.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.widget.FrameLayout
import io.telnonor.lite.modules.map.R
import io.cybezo.ui.mine.pops.view.PhysicsBody
import io.cybezo.ui.mine.pops.view.PhysicsLayout

class PhysicsUtils (private val physicsLayout:PhysicsLayout):SensorEventListener{
    private var sensorManager: SensorManager? = physicsLayout.context?.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var defaultSensor: Sensor? = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    companion object{
        const val RADIUS = 100
        const val MAX_LIMIT = 20
    }

    /**
     * Side length in pixels of every body; it is read inside the posted block, so a setRadius call
     * made before that block runs still applies.
     */
    private var radius = RADIUS

    /**
     * Read when insertData is called, so it caps only later inserts.
     */
    private var limit  = MAX_LIMIT

    fun setRadius(value:Int){this.radius=value}

    fun setLimit(value:Int){this.limit=value}

    fun insertData(imgList:ArrayList<String>){
        val context = physicsLayout.context?:return
        // At most limit (MAX_LIMIT by default) bodies are added, and any extra entries past the
        // first limit are dropped.
        val myList = if (imgList.size> limit){
            imgList.subList(0,
                limit
            )
        }else{
            imgList
        }
        physicsLayout.post {
            myList.forEach {
                val ball = PhysicsBody(context)
                ball.setAvatarPadding(0)
                if (it.isBlank()){
                    ball.setResImgForLocal(R.drawable.icon_virtual_image_default)
                }else{
                    ball.setData(it)
                }
                val layoutParams = FrameLayout.LayoutParams(
                    radius,radius
                )
                ball.layoutParams =layoutParams
                val maxWidth = physicsLayout.width - radius
                val maxHeight = physicsLayout.height - layoutParams.height
                // Bounds keep the whole body inside the layout: width 1080 and radius 100 give x
                // in 0..980. The layout must be at least radius wide and tall, since random() on
                // an empty range throws.
                val positionX = (0..maxWidth).random()
                val positionY = (0..maxHeight).random()
                ball.x=positionX.toFloat()
                ball.y=positionY.toFloat()
                physicsLayout.addView(ball)
            }
        }
    }

    // Scale applied to the accelerometer readings before they are used as gravity
    private val stable = 10f


    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Only the x and y axes are used, so z has no effect.
            val sensorX = event.values[0]
            val sensorY = event.values[1]
            // X is negated and y kept before scaling: a reading of (2, 9.8) becomes gravity (-20,
            // 98).
            physicsLayout.setGravity(
                -sensorX * stable,
                sensorY * stable
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Not needed
    }

    fun onLifecycleOwnerResume() {
        // Call once per resume and pair it with onLifecycleOwnerPause, or readings keep arriving
        // after the screen is hidden.
        sensorManager?.registerListener(this, defaultSensor, SensorManager.SENSOR_DELAY_UI)

    }

    fun onLifecycleOwnerPause() {
        sensorManager?.unregisterListener(this)

    }
}
