/*
 * Tests three tool groups under Robolectric: the Lo Ban ruler's segment lookup and image save, the
 * compass list with its dial and plain compass, and the prayer list. feedHeading sends one
 * accelerometer and one magnetometer event through the shadow SensorManager to describe a flat
 * device at a given heading. The compass test registers both sensor types before building the
 * screens that listen to them.
 */
package com.privetro.lichvannien.view.ui.ungdung

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydevex.phongthuy.LabanPhongthuyActivity
import com.cydevex.phongthuy.ListCompassActivity
import com.google.firebase.ImageFullDialogFragment
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.ungdung.loban.ThuocLoBanActivity
import com.privetro.lichvannien.view.ui.ungdung.vankhan.VankhanActivity
import com.soltavik.compass.MainActivity
import com.soltavik.compass.sensor.view.CompassView2
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class RulerCompassPrayerTest {

    /**
     * A getter, so the Robolectric application is fetched on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs every task that is currently due on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aLengthFallsInTheSegmentOfEachRulerAndTheSaveButtonWritesTheImage() {
        val activity = Robolectric.buildActivity(ThuocLoBanActivity::class.java, Intent(app, ThuocLoBanActivity::class.java)).setup().get()
        idle()
        // The ruler UI lives in the fragment placed at fragment_thuocloban, so its views are
        // looked up under the fragment's root view.
        val view = activity.supportFragmentManager.findFragmentById(R.id.fragment_thuocloban)!!.requireView()
        // 100 cm = 1000 mm, by hand: 52.2 cm (8 × 65.25 mm, 5 parts): 1000 mod 522 = 478, part 7
        // (Tể Tướng), 21.25 mm in, 2nd sub-part; 42.9 cm (8 × 53.625, 4 parts): 142, part 2 (Ly),
        // 34.75 in, 3rd; 39 cm (10 × 39, 4 parts): 220, part 5 (Quan), 25 in, 3rd; 38.8 cm
        // (10 × 38.8, 4 parts): 224, part 5 (Quan), 30 in, 4th.
        val expected = mapOf(
            R.id.btn_522 to "Cung Thi thơ nằm trong khoảng Tể Tướng - Tốt",
            R.id.btn_429 to "Cung Quan quỷ(13.41 - 14.75 cm) nằm trong khoảng Ly - xấu",
            R.id.btn_390 to "Cung Tài lộc(21.45 - 22.43 cm) nằm trong khoảng Quan - Tốt",
            R.id.btn_388 to "Cung Thuận khoa(22.31 - 23.28 cm) nằm trong khoảng Quan - Tốt"
        )
        // Each ruler is selected before the same length is entered and applied, so the info text
        // reflects that ruler.
        for ((button, segment) in expected) {
            view.findViewById<Button>(button).performClick()
            view.findViewById<EditText>(R.id.edt_length).setText("100")
            view.findViewById<Button>(R.id.btn_apply).performClick()
            val info = view.findViewById<TextView>(R.id.txt_ruler_info).text.toString()
            // The info text is the assertion message, so a failure prints what the screen actually
            // showed. The length appears as "100.0" because it is formatted as a decimal.
            assertTrue(info, info.startsWith("Độ dài 100.0 cm thuộc $segment"))
        }

        // Robolectric does not start content providers on its own. PicassoProvider is set up under
        // the application id plus ".com.squareup.picasso", the authority the Picasso library
        // declares for it.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.privetro.lichvannien.com.squareup.picasso")
        view.findViewById<ImageView>(R.id.img_save).performClick()
        idle()
        // The save opens an ImageFullDialogFragment under the tag "Sample Fragment". Its "path"
        // argument names the written file.
        val dialog = activity.supportFragmentManager.findFragmentByTag("Sample Fragment") as ImageFullDialogFragment
        val saved = File(dialog.requireArguments().getString("path")!!)
        assertEquals(File(activity.cacheDir, "lichtot"), saved.parentFile)
        // The file must exist in cacheDir/lichtot and have content.
        assertTrue(saved.length() > 0)
    }

    /** Device flat, screen up, its top pointing [heading] degrees from magnetic north. */
    private fun feedHeading(heading: Double) {
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val rad = Math.toRadians(heading)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD)
        // Gravity along +z alone, (0, 0, 9.81), means the device lies flat with the screen up.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.81f)).build())
        // The horizontal field is (−30 sin h, 30 cos h). At h = 0 it points along +y, so the top
        // faces north. At h = 90 it is (−30, 0), so north lies to the left and the top faces east.
        // At 100.5° it is about (−29.50, −5.47); the −40 vertical part does not change the
        // heading.
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(magnetometer, floatArrayOf((-30 * sin(rad)).toFloat(), (30 * cos(rad)).toFloat(), -40f)).build()
        )
    }

    @Test
    fun theCompassListOpensTheChosenDialWhichTurnsWithTheHeading() {
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        // Added before the screens are built, so their sensor lookups find an accelerometer and a
        // magnetometer.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD))
        val list = Robolectric.buildActivity(ListCompassActivity::class.java).setup().get()
        val items = list.findViewById<ListView>(R.id.list_compass)
        // Position 4 of the list opens the dial; no item view is passed, only the position and id.
        items.performItemClick(null, 4, 4)
        val dialIntent = shadowOf(list).nextStartedActivity
        assertEquals(LabanPhongthuyActivity::class.java.name, dialIntent.component!!.className)
        val dial = Robolectric.buildActivity(LabanPhongthuyActivity::class.java, dialIntent).setup().get()
        assertEquals("Thiên Địa Nhân", dial.supportActionBar!!.title)

        feedHeading(100.5)
        // 100.5° is shown as 100°.
        assertEquals("Chấn(Đông) 100°", dial.findViewById<TextView>(R.id.txt_direction).text)
        // The second reading is the opposite direction: 100 + 180 = 280.
        assertEquals("Đoài(Tây) 280°", dial.findViewById<TextView>(R.id.txt_toa).text)
        val turn = dial.findViewById<ImageView>(R.id.compass_view).animation as RotateAnimation
        // The animation needs a size before it can produce a matrix. A 100×100 view makes (50, 0)
        // the top centre of the dial.
        turn.initialize(100, 100, 100, 100)
        val end = Transformation()
        turn.startTime = 0
        // With a start time of 0, asking at 1000 ms assumes the rotation lasts at most one second,
        // so this reads its end state.
        turn.getTransformation(1000, end)
        val north = floatArrayOf(50f, 0f)
        end.matrix.mapPoints(north)
        // the dial's north turned 100.5° anticlockwise, to where magnetic north lies
        assertEquals(50 - 50 * sin(Math.toRadians(100.5)), north[0].toDouble(), 0.01)

        dial.findViewById<ImageView>(R.id.img_lock).performClick() // locked: the reading stays
        feedHeading(200.0)
        assertEquals("Chấn(Đông) 100°", dial.findViewById<TextView>(R.id.txt_direction).text)

        // Position 5 opens the plain compass screen from the same list.
        items.performItemClick(null, 5, 5)
        val compassIntent = shadowOf(list).nextStartedActivity
        assertEquals(MainActivity::class.java.name, compassIntent.component!!.className)
        val compass = Robolectric.buildActivity(MainActivity::class.java, compassIntent).setup().get()
        // Lets the screen finish its posted start-up work before the reading is sent.
        idle()
        feedHeading(200.0)
        // The compass takes the heading as its azimuth, 200°, within 0.01.
        assertEquals(200f, compass.findViewById<CompassView2>(R.id.compass_view2).sensorValue.azimuth, 0.01f)
    }

    @Test
    fun twoPrayersOpenWithTheirOwnText() {
        PremiumManager.instance.load() // as the splash screen does
        val activity = Robolectric.buildActivity(VankhanActivity::class.java).setup().get()
        idle()
        // Taps a row, reads the r6 and p3 texts, then goes back to the list so the next call
        // starts from it.
        fun open(position: Int): Pair<String, String> {
            val list = activity.findViewById<RecyclerView>(R.id.E2)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
            val text = activity.findViewById<TextView>(R.id.r6).text.toString() to activity.findViewById<TextView>(R.id.p3).text.toString()
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
            return text
        }
        // Row position 1 opens the first-day prayer, whose body begins with this exact text,
        // newline included.
        assertEquals("Văn khấn mùng 1" to "Nam mô A Di Đà Phật! (3 lần)\nCon kính lạy chín phương trời, mười phương chư Phật, chư Phật mười phương.", open(1))
        assertEquals("Văn khấn ngày rằm", open(2).first)
    }
}
