/*
 * Exercises ApiRepository end to end against the ApiServer started before each test, whose base
 * URL is written into the default preferences under api_base_url. Every repository call goes
 * through result, which hands it a callback that stores the (ok, body) pair and then idles the
 * main looper until that pair appears or ten seconds pass, because replies are posted back to the
 * main thread. logIn registers and logs in a user and copies the token, refresh token and user id
 * into preferences, so later calls such as push and fetchEvetData run as that user. The token
 * tests depend on that order: the session must be in preferences before ApiServer.expire makes it
 * stale.
 */
package com.privetro.lichvannien.model

import android.os.Looper.getMainLooper
import com.google.firebase.PreferenceHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.model.data.CunghoangdaoModel
import com.privetro.lichvannien.model.data.EventModel
import com.privetro.lichvannien.standin.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicReference

@RunWith(RobolectricTestRunner::class)
class ApiRepositoryTest {

    private val repository = ApiRepository.getInstance()
    /**
     * A getter, so each use reads the default preferences of LichVanNienApp.instance at that
     * moment rather than when the test object was built.
     */
    private val prefs get() = PreferenceHelper.defaultPrefs(LichVanNienApp.instance)

    @Before
    fun pointTheAppAtTheStandIn() {
        // ApiServer.start returns the base URL that the repository reads from api_base_url; commit
        // writes it synchronously, so it is in place before the test's first call.
        prefs.edit().putString("api_base_url", ApiServer.start()).commit()
    }

    /** Runs one repository call and waits for its onResult, idling the main looper meanwhile. */
    private fun <T> result(call: ((Boolean, DataResponse<T>?) -> Unit) -> Unit): Pair<Boolean, DataResponse<T>?> {
        // Atomic because the callback may run on a thread other than the test's; null means no
        // reply yet.
        val reply = AtomicReference<Pair<Boolean, DataResponse<T>?>>()
        call { ok, body -> reply.set(ok to body) }
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass runs whatever the repository has posted to the main looper, then sleeps 5 ms
        // so that network threads can progress; after 10 000 ms the loop gives up.
        while (reply.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The !! makes a call that never replied fail here with a NullPointerException instead of
        // returning a missing pair.
        return reply.get()!!
    }

    /**
     * Builds a flat JSON object of string properties, e.g. json("email" to "a", "password" to "b")
     * gives {"email":"a","password":"b"}.
     */
    private fun json(vararg pairs: Pair<String, String>) = JsonObject().apply { pairs.forEach { addProperty(it.first, it.second) } }

    /** Registers and logs in a new user, and keeps the session as the login screen does. */
    private fun logIn(email: String): RegData {
        // Registration must succeed, and a login with the wrong password must report false, before
        // the real login is tried.
        assertTrue(result<RegData> { repository.registerEmail(json("email" to email, "password" to "secret"), it) }.first)
        assertFalse(result<RegData> { repository.loginEmail(json("email" to email, "password" to "wrong"), it) }.first)
        // The saved keys are the ones the repository reads, so every later call in the test is
        // authorised as this user.
        val session = result<RegData> { repository.loginEmail(json("email" to email, "password" to "secret"), it) }.second!!.data
        prefs.edit().putString("token", session.token).putString("refresh_token", session.refresh_token)
            .putInt("user_id", session.user_id).commit()
        return session
    }

    /**
     * Sends every name as a new birthday event with the same start time in one new_events array;
     * the reply's data holds the ids of the created events, in the order they were sent.
     */
    private fun push(userId: Int, vararg names: String) = result<List<Int>> {
        val rows = JsonArray()
        names.forEach { rows.add(json("name" to it, "event_type" to "birthday", "start_time" to "2026-12-20 08:00")) }
        repository.pushEventData(userId, JsonObject().apply { add("new_events", rows) }, it)
    }

    @Test
    fun aUserRegistersLogsInPushesEventsAndFetchesThemBack() {
        val session = logIn("an@example.org")

        val (pushed, reply) = push(session.user_id, "Sinh nhật", "Kỷ niệm")
        assertTrue(pushed)
        assertEquals(2, reply!!.data.size)

        // A since-value older than the push returns every event, in push order, with ids matching
        // the push reply.
        val (fetched, events) = result<List<EventModel>> { repository.fetchEvetData(session.user_id, "2019-06-15 22:36:46.496008", it) }
        assertTrue(fetched)
        assertEquals(reply.data, events!!.data.map { it.id })
        assertEquals(listOf("Sinh nhật", "Kỷ niệm"), events.data.map { it.name })
        // nothing changed since the push
        assertEquals(0, result<List<EventModel>> { repository.fetchEvetData(session.user_id, reply.last_update, it) }.second!!.data.size)
    }

    @Test
    fun anExpiredTokenIsRenewedAndTheRequestRepeatedOnce() {
        val session = logIn("bao@example.org")
        push(session.user_id, "Họp lớp")

        // The server now rejects this token, so the fetch gets a 401; the repository must renew
        // the token with the refresh token, store the new one and repeat the fetch.
        ApiServer.expire(session.token)
        val (fetched, events) = result<List<EventModel>> { repository.fetchEvetData(session.user_id, null, it) }
        assertTrue(fetched)
        assertEquals(listOf("Họp lớp"), events!!.data.map { it.name })
        val renewed = prefs.getString("token", null)
        assertNotEquals(session.token, renewed)

        // a renewal that fails: the request is repeated once, its 401 reported, and nothing loops
        ApiServer.expire(renewed!!)
        // Replacing the stored refresh token makes the renewal step fail while the access token
        // stays expired.
        prefs.edit().putString("refresh_token", "unknown").commit()
        assertEquals(false to null, result<List<EventModel>> { repository.fetchEvetData(session.user_id, null, it) })
    }

    @Test
    fun aFailedTokenFetchStillHandsBackToTheWaitingRequest() {
        // Both callbacks are invoked directly with a failure (false, null); each must still call
        // the lambda it wraps, recorded here in call order.
        val handedBack = ArrayList<String>()
        FetchAnoTokenCallback { handedBack += "anonymous" }.invoke(false, null)
        RewnewTokenCallback { handedBack += "renewed" }.invoke(false, null)
        assertEquals(listOf("anonymous", "renewed"), handedBack)
    }

    @Test
    fun configAndContentComeFromTheServer() {
        // getConfig needs no session; the value checked is the tuvi12congiap field of the server's
        // config.
        val (ok, config) = result<Config> { repository.getConfig(it) }
        assertTrue(ok)
        assertEquals("2025,2026", config!!.data.tuvi12congiap)

        // no token yet: the 401 brings an anonymous token, which the app keeps, then the record
        val (found, zodiac) = result<CunghoangdaoModel> { repository.getCHD(1, it) }
        assertTrue(found)
        assertEquals("Bạch Dương", zodiac!!.data.ten)
        // The anonymous token is kept under auth_token and must also equal the application's
        // selection property.
        val token = prefs.getString("auth_token", null)
        assertTrue(!token.isNullOrEmpty() && token == LichVanNienApp.instance.selection)

        // An id the server has no record for yields false and a null body, not an empty record.
        val (unknown, nothing) = result<CunghoangdaoModel> { repository.getCHD(99, it) }
        assertFalse(unknown)
        assertNull(nothing)
    }
}
