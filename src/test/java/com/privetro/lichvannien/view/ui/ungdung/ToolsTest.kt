package com.privetro.lichvannien.view.ui.ungdung

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.ungdung.tuoixongdat.TuoixongdatActivity
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools of issue 12, each opened with the Intent its tile builds, fed through its views. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    @Before
    fun premium() = PremiumManager.instance.load()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> open(tool: Class<T>): T =
        Robolectric.buildActivity(tool, Intent(LichVanNienApp.instance, tool)).setup().get().also { idle() }

    private fun Activity.pick(id: Int, value: Int) {
        findViewById<NumberPicker>(id).value = value
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun firstFootAgesWeighTheGuestAgainstTheOwnerAndTheYear() {
        val tool = open(TuoixongdatActivity::class.java)
        tool.pick(R.id.np_namsinh, 1990) // Canh Ngọ, mệnh Thổ
        tool.pick(R.id.np_namxem, 2024) // Giáp Thìn
        tool.click(R.id.btn_submit)
        assertTrue(tool.text(R.id.G4), tool.text(R.id.G4) == "Canh Ngọ")
        val hop = tool.text(R.id.A6)
        val ky = tool.text(R.id.B6)
        // Mậu Dần: Dần is tam hợp with Ngọ, Thổ beside Thổ, no clash
        assertTrue(hop, hop.contains("1998(Mậu Dần)"))
        // Ất Mão: Can hợp, but Mão is lục phá with Ngọ
        assertTrue(ky, ky.contains("1975(Ất Mão)") && !hop.contains("1975"))
        // Canh Tuất: tam hợp and Kim born of Thổ, but among the ages clashing with Giáp Thìn
        assertTrue(ky, ky.contains("1970(Canh Tuất)") && !hop.contains("1970"))
        // Nhâm Tý clashes with Canh Ngọ; Canh Tý (Thổ) has no point either way
        assertTrue(ky, ky.contains("1972(Nhâm Tý)") && !(hop + ky).contains("1960"))
        // guests of 18 to 77: born 1948 to 2007
        assertFalse(hop + ky, (hop + ky).contains("1947") || (hop + ky).contains("2008"))
    }
}
