/*
 * Checks under Robolectric that the application's start sets its shared instance, loads five
 * typefaces other than the default, and opens the prebuilt almanac database. That database is
 * copied to the database directory once, and the copy is recorded in the default preferences. A
 * second test takes an Event through the event DAO: insert, lookup by owner and by month, then
 * delete. Every DAO call is wrapped in offMainThread.
 */
package com.privetro.lichvannien

import android.graphics.Typeface
import com.google.firebase.PreferenceHelper
import com.privetro.lichvannien.model.db.Event
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Read on each access, so each test gets the application Robolectric created for it.
     */
    private val app get() = RuntimeEnvironment.getApplication() as LichVanNienApp

    @Test
    fun startLoadsTypefacesAndOpensThePrebuiltDatabase() {
        // Identity, not equality: the static instance must be the very object Robolectric started.
        assertTrue(LichVanNienApp.instance === app)
        for (typeface in listOf(app.regularTypeface, app.boldTypeface, app.sandBoldTypeface, app.romanTypeface, app.thuphapTypeface)) {
            assertNotSame(Typeface.DEFAULT, typeface)
        }

        val dao = app.payloadDb.vannienDao()!!
        val quotes = offMainThread { dao.getQuotes()!! }
        // The expected counts and texts are rows of the prebuilt asset, so they only hold while
        // that asset is unchanged.
        assertEquals(4, quotes.size)
        assertEquals("Quốc khánh", offMainThread { dao.memoryDays(2, 9) }.single().des)
        assertEquals("Tết Nguyên Đán", offMainThread { dao.memoryDayLunars(1, 1) }.single().des)
        assertEquals("Thổ - Lạc", offMainThread { dao.star28s("Đê") }.single().tuongtinh)
        // copied from the asset once, and remembered
        assertTrue(app.getDatabasePath("vanien.db").exists())
        assertTrue(PreferenceHelper.defaultPrefs(app).getBoolean("instantiated", false))
    }

    @Test
    fun anEventIsSavedFoundByItsOwnerAndDeleted() {
        val dao = app.eventDb.eventDao()
        // month_year is stored as its own column; the month query matches on "12-2026", not on
        // start_time.
        val event = Event(user_id = 7, name = "Sinh nhật", event_type = "birthday", start_time = "2026-12-20 08:00", month_year = "12-2026")
        offMainThread { dao.insert(event) }
        // the events screens: the user's published events, and those of one month
        val found = offMainThread { dao.eventsByUser("publish", 7) }
        assertEquals(listOf("Sinh nhật"), found.map { it.name })
        assertEquals(listOf("Sinh nhật"), offMainThread { dao.eventsinMonth("12-2026", "publish", 7) }.map { it.name })
        // A different user_id finds nothing, so eventsByUser filters on the owner as well as the
        // status.
        assertTrue(offMainThread { dao.eventsByUser("publish", 8) }.isEmpty())

        // Deletes the row as read back from the database, not the object that was inserted.
        offMainThread { dao.delete(found.single()) }
        assertTrue(offMainThread { dao.eventsByUser("publish", 7) }.isEmpty())
    }
}
