/*
 * Tests the tools that get their answers from the server. Each tool's activity is opened, fed
 * input through its pickers, spinners, tiles or rows, and checked once its loading view has shown
 * and then hidden. Expected text comes from records.json, read from ApiServer's resources. Most
 * tests run one input that has a record and one that has none, and then check for an empty result
 * or for the earlier result left on screen. Replies that are found also check that the native-ad
 * slot stayed empty.
 */
package com.privetro.lichvannien.view.ui.ungdung

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.CanChiNames
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jaredrummler.materialspinner.MaterialSpinner
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.ungdung.bimat12cunghoangdao.BimatcunghoangdaoActivity
import com.privetro.lichvannien.view.ui.ungdung.boinotruoi.BoinotruoiActivity
import com.privetro.lichvannien.view.ui.ungdung.cunghoangdao.CunghoangdaoActivity
import com.privetro.lichvannien.view.ui.ungdung.cunghoangdaovatinhyeu.CunghoangdaovatinhyeuActivity
import com.privetro.lichvannien.view.ui.ungdung.diembao.DiembaoActivity
import com.privetro.lichvannien.view.ui.ungdung.giaimong.GiaimongActivity
import com.privetro.lichvannien.view.ui.ungdung.phongtucviet.PhongtucvietActivity
import com.privetro.lichvannien.view.ui.ungdung.quanamlinhxam.QuanAmLinhXamActivity
import com.privetro.lichvannien.view.ui.ungdung.saochieumenh.SaochieumenhActivity
import com.privetro.lichvannien.view.ui.ungdung.somo.SomoActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvi12congiap2020.Tuvi12cgActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvitrondoi.TuvitrondoiActivity
import com.privetro.lichvannien.view.ui.ungdung.xemtuoisinhcon.XemtuoisinhconActivity
import com.privetro.lichvannien.view.ui.ungdung.xephang12chonsao.XephangsaoActivity
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The tools answered by the server, each opened as its tile opens it. */
@RunWith(RobolectricTestRunner::class)
class ServerToolsTest {

    /**
     * JUnit 4 builds a new test object for each test, so the records are parsed once per test.
     * Each record is an object with a "path", an optional "params" object and a "data" value.
     */
    private val records = ApiServer::class.java.getResourceAsStream("records.json")!!.reader()
        .use { JsonParser.parseReader(it) }.asJsonArray.map { it.asJsonObject }
    /**
     * Holds the last activity opened. view, text, row and awaitReply all read from it, so open
     * must run first.
     */
    private lateinit var screen: Activity

    @Before
    fun pointTheAppAtTheStandIn() {
        // commit() stores the URL synchronously, before any screen reads it.
        PreferenceHelper.defaultPrefs(LichVanNienApp.instance).edit().putString("api_base_url", ApiServer.start()).commit()
        PremiumManager.instance.load() // ads on, none loads
    }

    /** The stand-in's record for a path and parameters. */
    private fun data(path: String, vararg params: Pair<String, String>): JsonElement = records.single { r ->
        r["path"].asString == path && params.all { (k, v) -> r.getAsJsonObject("params")?.get(k)?.asString == v }
    }["data"]

    /**
     * asJsonObject throws when the data is an array. The list test reads those through data
     * instead.
     */
    private fun record(path: String, vararg params: Pair<String, String>): JsonObject = data(path, *params).asJsonObject

    private fun JsonObject.s(key: String) = this[key].asString

    /**
     * The "nam" extra is put only when a year is given. The idle afterwards runs work the screen
     * posted during setup.
     */
    private fun open(tool: Class<out Activity>, nam: Int? = null) {
        val intent = Intent(LichVanNienApp.instance, tool)
        nam?.let { intent.putExtra("nam", it) }
        screen = Robolectric.buildActivity(tool, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : View> view(id: Int): T = screen.findViewById(id)
    private fun text(id: Int) = view<TextView>(id).text.toString()
    /**
     * Sets the value directly, with no scrolling, in contrast to turn.
     */
    private fun pick(id: Int, value: Int) = view<NumberPicker>(id).setValue(value)
    /** Sets a picker as the user does, one step at the end, so that its change listener hears it. */
    private fun turn(id: Int, value: Int) {
        val picker = view<NumberPicker>(id)
        // Starting one above the target lets a small scroll step down by one. If value is the
        // picker's last value, value + 1 cannot be held, so the loop ends at once and the check
        // below fails.
        picker.value = value + 1
        // Scrolls 8 px at a time until the shown value leaves value + 1.
        while (picker.value == value + 1) picker.scrollBy(0, 8)
        assertEquals(value, picker.value)
    }
    private fun tap(id: Int) = view<View>(id).performClick()

    /** Enters a birth date of 15/6 as the user turns the pickers, and submits it. */
    private fun enterBirthDate(day: Int, month: Int, year: Int, yearValue: Int, submit: Int) {
        // The day and month are always 15 and 6; only the year comes from the caller.
        turn(day, 15); turn(month, 6); turn(year, yearValue)
        tap(submit)
    }

    /** Runs the main looper until the result screen's spinner, shown while the app waits, is hidden by the reply. */
    private fun awaitReply(spinner: Int) {
        val looper = shadowOf(Looper.getMainLooper())
        var shown = false
        // A wall-clock limit, because the reply comes from the server on another thread and not on
        // the paused main looper.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            // The safe call covers screens whose view with this id is not present yet.
            val visibility = screen.findViewById<View>(spinner)?.visibility
            if (visibility == View.VISIBLE) shown = true
            if (shown && visibility == View.GONE) break
            // One task at a time, so the VISIBLE state can be seen before the reply hides it;
            // idle() would run straight past it. When nothing is queued, it sleeps 5 ms to let the
            // reply arrive.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        assertTrue("the loading view shows while waiting", shown)
        assertEquals("the reply hides the loading view", View.GONE, screen.findViewById<View>(spinner).visibility)
        // Runs what was queued after the view was hidden, such as filling the result views.
        looper.idle()
    }

    /** The native-ad slot stays empty: no ad loads. */
    private fun assertNoAd(slot: Int) = assertEquals(0, view<ViewGroup>(slot).childCount)

    private fun row(list: Int, position: Int): View =
        view<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    // ---- readings ----

    @Test
    fun xemtuoisinhconSendsTheThreeBirthYears() {
        // Only the 1990/1992/2020 triple has a record, so with father 1991 the result stays empty.
        for ((father, found) in listOf(1990 to true, 1991 to false)) {
            open(XemtuoisinhconActivity::class.java)
            pick(R.id.t2, father); pick(R.id.u2, 1992); pick(R.id.v2, 2020)
            tap(R.id.H)
            awaitReply(R.id.Q2)
            if (found) {
                val r = record("amlich/xemtuoisinhcons/1990/1992/2020")
                assertEquals("1990 - ${r.s("canchi1")}", text(R.id.a5))
                assertEquals("2020 - ${r.s("canchi3")}", text(R.id.b5))
                assertEquals(r.s("nhanxet"), text(R.id.s4))
                assertEquals(3, view<LinearLayout>(R.id.d2).childCount) // hops, kys, binhhoas
                assertNoAd(R.id.v1)
            } else {
                assertEquals("", text(R.id.a5))
            }
        }
    }

    /**
     * Groups one screen's ids and record path prefix, so one loop covers both article lists.
     */
    private class ArticleList(val activity: Class<out Activity>, val list: Int, val spinner: Int, val path: String, val title: Int, val slot: Int)

    @Test
    fun articleListsOpenTheArticleOfTheRow() {
        for (tool in listOf(
            ArticleList(CunghoangdaovatinhyeuActivity::class.java, R.id.E2, R.id.Q2, "app/cunghoangdaovatinhyeu/articles/", R.id.r6, R.id.v1),
            ArticleList(PhongtucvietActivity::class.java, R.id.phongtucviet_rcv, R.id.spin_kit, "app/phongtucviet/articles/", R.id.title, R.id.fl_adplaceholder))) {
            for ((position, found) in listOf(1 to true, 3 to false)) { // rows from the tool's json: a header, then ids 1..3
                open(tool.activity)
                row(tool.list, position).performClick()
                awaitReply(tool.spinner)
                // Row position n opens article n, e.g. position 1 reads
                // "app/cunghoangdaovatinhyeu/articles/1". Position 3 has no record, so the title
                // stays empty.
                assertEquals(if (found) record(tool.path + position).s("title") else "", text(tool.title))
                if (found) assertNoAd(tool.slot)
            }
        }
    }

    @Test
    fun saochieumenhSendsTheAgeOfTheYearViewed() {
        for ((born, found) in listOf(1996 to true, 1995 to false)) {
            open(SaochieumenhActivity::class.java)
            pick(R.id.npv1, 0); pick(R.id.npv3, born); pick(R.id.npv2, 2025) // Nam
            tap(R.id.bt1)
            awaitReply(R.id.progress_view)
            // Age counts the birth year: 2025 − 1996 + 1 = 30. Born 1995 gives 31, which has no
            // record.
            if (found) { // age 30 counting the birth year
                val sao = record("app/saochieumenh/", "tuoi" to "30").getAsJsonObject("sao")
                assertEquals("Nam", text(R.id.txt_gioitinh))
                assertEquals("1996 (${CanChiNames.getCanChiYear(1996)})", text(R.id.txt_namsinh))
                assertTrue(text(R.id.txt_saochieumenh_content).contains("sao ${sao.s("sao_nam")} chiếu mạng"))
                assertNoAd(R.id.fl_adplaceholder)
            } else {
                assertEquals("", text(R.id.txt_saochieumenh_content))
            }
        }
        // ages outside 10..90 are refused before asking
        open(SaochieumenhActivity::class.java)
        // 2025 − 2020 + 1 = 6, below 10. The toast comes without a request, so there is no reply
        // to wait for.
        pick(R.id.npv3, 2020); pick(R.id.npv2, 2025)
        tap(R.id.bt1)
        assertEquals("Năm xem không hợp lệ. Tuổi của thân chủ phải từ 10 - 90", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun quanAmLinhXamDrawsANumberAndShowsItsPoem() {
        open(QuanAmLinhXamActivity::class.java)
        tap(R.id.K1)
        // Advances three seconds of looper time so the timed draw finishes and the number is shown
        // and saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val drawn = text(R.id.f3).toInt()
        assertTrue(drawn in 1..100)
        assertEquals(drawn, PreferenceHelper.defaultPrefs(screen).getInt("quanamlinhxam_rs", 0))

        for ((num, found) in listOf(2 to true, 7 to false)) { // the last draw is kept and opened
            // Written before opening, so the new screen reads this number as the last draw.
            PreferenceHelper.defaultPrefs(screen).edit().putInt("quanamlinhxam_rs", num).commit()
            open(QuanAmLinhXamActivity::class.java)
            tap(R.id.H)
            awaitReply(R.id.Q2)
            // The number heading is shown whether or not the server has a poem for it.
            assertEquals("Quẻ số $num", text(R.id.h3))
            if (found) {
                assertEquals(record("app/quanamlinhxam/2").s("loiban"), text(R.id.e3))
                assertNoAd(R.id.v1)
            } else {
                // With no record, a2 stays hidden and the network-problem toast is the only
                // feedback.
                assertEquals(View.GONE, view<View>(R.id.a2).visibility)
                assertEquals("Đường truyền mạng có vấn đề. Xin Kiểm tra lại", ShadowToast.getTextOfLatestToast())
            }
        }
    }

    @Test
    fun tuvitrondoiSendsTheGenderAndTheCanChiOfTheBirthYear() {
        for ((year, found) in listOf(1987 to true, 1988 to false)) { // Đinh Mão, Mậu Thìn
            open(TuvitrondoiActivity::class.java)
            view<RadioButton>(R.id.radioMale).isChecked = true
            enterBirthDate(R.id.pickerDay, R.id.pickerMonth, R.id.pickerYear, year, R.id.btnSubmit)
            awaitReply(R.id.Q2)
            if (found) {
                // The expected lunar date comes from the same CanChiNames call, so the test does
                // not hard-code it.
                val lunar = CanChiNames.convertSolar2Lunar(15, 6, 1987, 7.0)
                assertEquals("Nam mạng - Đinh Mão", text(R.id.F4))
                assertEquals("15/6/1987(${lunar[0]}/${lunar[1]}/${lunar[2]} âm lịch)", text(R.id.l5))
                // The request is keyed by the can chi of 1987, "Đinh Mão".
                assertEquals(record("app/tuvitrondoi/nam", "canchi" to "Đinh Mão").s("menh"), text(R.id.G4))
                assertNoAd(R.id.v1)
            } else {
                assertEquals("", text(R.id.G4))
            }
        }
    }

    @Test
    fun boinotruoiSendsTheMolePosition() {
        for ((vitri, found) in listOf(2 to true, 3 to false)) {
            open(BoinotruoiActivity::class.java)
            pick(R.id.t2, vitri)
            tap(R.id.H)
            awaitReply(R.id.Q2)
            if (found) {
                // M6 echoes the chosen position.
                assertEquals("2", text(R.id.M6))
                assertEquals(record("app/boinotruoi/", "vitri" to "2").s("phan"), text(R.id.z5))
                assertNoAd(R.id.v1)
            } else {
                assertEquals("", text(R.id.z5))
            }
        }
    }

    @Test
    fun xephangsaoSendsTheCriterionAndListsTheRanking() {
        open(XephangsaoActivity::class.java)
        for (index in listOf(1, 2)) { // datinh (a record), daigai (none)
            // Index 1 asks for "datinh", which has a record. Index 2 asks for "daigai", which has
            // none.
            view<MaterialSpinner>(R.id.R2).selectedIndex = index
            tap(R.id.H)
            awaitReply(R.id.Q2)
            // a failure leaves the ranking shown before
            val ranking = record("app/xephangsao/", "tieuchi" to "datinh").s("ketqua").split(",")
            assertEquals(ranking.size, view<RecyclerView>(R.id.F2).adapter!!.itemCount)
            assertEquals(ranking[0], row(R.id.F2, 0).findViewById<TextView>(R.id.txt_label).text.toString())
            assertEquals("1", row(R.id.F2, 0).findViewById<TextView>(R.id.txt_stt).text.toString())
        }
        assertNoAd(R.id.v1)
    }

    // ---- articles ----

    @Test
    fun diembaoSendsTheHourAndTheSign() {
        open(DiembaoActivity::class.java)
        for (sign in listOf(1, 0)) { // nhay mui (a record), hoi hop (none)
            // Index 1 of the hour spinner is sent as "suu". Sign index 1 is sent as "nhay mui";
            // index 0 has no record.
            view<MaterialSpinner>(R.id.sp_gio).selectedIndex = 1 // Sửu
            view<MaterialSpinner>(R.id.sp_dauhieu).selectedIndex = sign
            tap(R.id.btn_search)
            awaitReply(R.id.main_progressBar)
            // a failure leaves the reading shown before
            assertEquals(record("app/diembao/", "gio" to "suu", "dauhieu" to "nhay mui").s("diembao"), text(R.id.txt_phan))
        }
        assertNoAd(R.id.fl_adplaceholder)
    }

    private class LetterGrid(val activity: Class<out Activity>, val grid: Int, val spinner: Int, val path: String, val content: Int, val slot: Int)

    @Test
    fun letterGridsSendTheLetter() {
        for (tool in listOf(
            LetterGrid(GiaimongActivity::class.java, R.id.letter_list, R.id.main_progressBar, "app/giaimong/", R.id.txt_phan, R.id.fl_adplaceholder),
            LetterGrid(SomoActivity::class.java, R.id.y1, R.id.Q2, "app/somo/", R.id.z5, R.id.v1))) {
            // Position 1 is the letter B, sent as "b". Position 2, C, has no record.
            for ((position, found) in listOf(1 to true, 2 to false)) { // B, C
                open(tool.activity)
                val letters = view<AdapterView<*>>(tool.grid)
                // The grid itself is passed as the clicked view. Only the position and id matter
                // to the click.
                letters.performItemClick(letters, position, position.toLong())
                awaitReply(tool.spinner)
                assertEquals(if (found) record(tool.path, "tieuchi" to "b").s("content") else "", text(tool.content))
                if (found) assertNoAd(tool.slot)
            }
        }
    }

    @Test
    fun cunghoangdaoOpensTheProfileOfTheTile() {
        for ((tile, found) in listOf(R.id.k to true, R.id.l to false)) { // signs 2 and 3
            open(CunghoangdaoActivity::class.java)
            tap(tile)
            awaitReply(R.id.Q2)
            if (found) {
                val r = record("app/cunghoangdao/2")
                assertEquals(r.s("ten"), text(R.id.N6))
                assertEquals("(${r.s("thoigian")})", text(R.id.i6))
                assertNoAd(R.id.v1)
            } else {
                assertEquals("", text(R.id.N6))
            }
        }
    }

    @Test
    fun bimatCunghoangdaoListsTheSignsArticlesAndOpensOne() {
        open(BimatcunghoangdaoActivity::class.java)
        tap(R.id.g) // sign 1
        awaitReply(R.id.Q2)
        // The row count equals the number of items in sign 1's data array.
        assertEquals(data("app/bimatcunghoangdao/1").asJsonArray.size(), view<RecyclerView>(R.id.E2).adapter!!.itemCount)
        row(R.id.E2, 1).performClick()
        awaitReply(R.id.Q2)
        // Row 1 is expected to open the article with id 2.
        assertEquals(record("app/bimatcunghoangdao/articles/2").s("title"), text(R.id.r6))
        assertNoAd(R.id.v1)

        open(BimatcunghoangdaoActivity::class.java)
        tap(R.id.k) // sign 2: no list
        awaitReply(R.id.Q2)
        // For sign 2 the reply has no list, so the adapter is never set.
        assertEquals(null, view<RecyclerView>(R.id.E2).adapter)
    }

    @Test
    fun tuvi12cgSendsTheYearOfTheTileAndTheBranchOfTheBirthYear() {
        for ((year, found) in listOf(1984 to true, 1986 to false)) { // Giáp Tý, Bính Dần
            open(Tuvi12cgActivity::class.java, nam = 2025) // the first year of the stand-in config's "2025,2026"
            // The year passed as "nam" appears in the toolbar title.
            assertEquals("Tử vi 12 con giáp năm 2025", text(R.id.txt_toolbar_title))
            enterBirthDate(R.id.nsDay, R.id.nsMonth, R.id.nsDuong, year, R.id.btn_xong1)
            awaitReply(R.id.progress_bar)
            if (found) {
                assertEquals("Nam mạng - Giáp Tý", text(R.id.txt_mang_tuoi))
                // menhOfCanChi returns "|"-separated parts, and the screen shows the first.
                assertEquals(CanChiNames.menhOfCanChi("Giáp Tý").split("|")[0], text(R.id.txt_menh))
                // Giáp Tý is sent as chi "ty". Bính Dần, from 1986, has no record, so the content
                // stays empty.
                assertEquals(record("app/tv12cg/2025", "chi" to "ty").s("content_html"), text(R.id.txt_tuvi_content))
                assertNoAd(R.id.fl_adplaceholder)
            } else {
                assertEquals("", text(R.id.txt_tuvi_content))
            }
        }
    }
}
