// Stand-in for the app's web API server (ApiService, https://api.calendar.example/api/v2/), which
// can't be had: a small HTTP server on this machine's loopback, started by the tests and by the
// start example, that answers every path ApiService names in the JSON shapes of the app's models
// (DataResponse and its data). Accounts, tokens and event sync work for real, in memory;
// app/config/public answers from settings.json and the content endpoints from records.json
// (records keyed by path, method and parameters). Point the app at it with the "api_base_url"
// preference.
package com.privetro.lichvannien.standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * Runs an in-memory JSON API on a free loopback port. `start` creates the server once and sends
 * every request under ROOT through `handle`, which is synchronized, so the account, session, token
 * and event maps are used by one request at a time. `handle` answers the auth paths and
 * `app/config/public` without a token; every other path needs a bearer session that is known and
 * not marked by `expire`. Sync paths also need the session's user to match the id in the path; all
 * remaining paths are looked up in records.json by path, method and parameters, or refused with
 * 404. Each reply wraps its data with `last_update` and a meta code and message. `nextStamp` makes
 * each stamp strictly later than the one before and writes it in a fixed-width form, so
 * `fetchEvents` can pick the rows updated after a `last_update` by comparing the strings.
 */
object ApiServer {
    private const val ROOT = "/api/v2/"
    private val gson = Gson()
    private val stampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSS")
    private val settings = resource("settings.json")
    private val records = resource("records.json").asJsonArray.map { it.asJsonObject }

    private class Account(val id: Int, val password: String)
    private class Session(val userId: Int?, var expired: Boolean = false)
    private class StoredEvent(val id: Int, val userId: Int, var fields: JsonObject, var updatedAt: String)
    private class Reply(val code: Int, val body: JsonElement)

    private val accounts = HashMap<String, Account>()
    private val sessions = HashMap<String, Session>()
    private val refreshTokens = HashMap<String, Int>()
    private val events = ArrayList<StoredEvent>()
    private var lastStamp = LocalDateTime.MIN
    private var server: HttpServer? = null

    /** Starts the server once, on a free loopback port; returns its base URL. */
    @Synchronized
    fun start(): String {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext(ROOT) { exchange -> exchange.use { respond(it, handle(it)) } }
            it.start()
            server = it
        }
        return "http://127.0.0.1:${running.address.port}$ROOT"
    }

    /** Lets a token run out, as the real server's tokens do with time. */
    @Synchronized
    fun expire(token: String) {
        sessions[token]?.expired = true
    }

    @Synchronized
    private fun handle(exchange: HttpExchange): Reply {
        val path = exchange.requestURI.path.removePrefix(ROOT)
        val method = exchange.requestMethod
        val query = parseQuery(exchange.requestURI.rawQuery)
        val raw = exchange.requestBody.readBytes()
        val body = if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/json"))
            JsonParser.parseString(String(raw, Charsets.UTF_8)).asJsonObject else JsonObject()
        val session = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            ?.let { sessions[it] }?.takeUnless { it.expired }
        val sync = Regex("app/events/sync/(\\d+)").matchEntire(path)
        return when {
            path == "app/auth/register" -> register(body)
            path == "app/auth/login" -> login(body)
            path == "app/auth/login_by_facebook" -> refuse(403, "Facebook sign-in is not available")
            path == "app/auth/generate_anonymous_token" ->
                if (body.text("app_key").isEmpty()) refuse(400, "app_key is missing")
                else ok(JsonObject().apply { addProperty("token", newToken(null)) })
            path == "app/auth/tokens/renew" -> renew(body)
            path == "app/config/public" -> ok(settings)
            session == null -> refuse(401, "Token is unknown or expired")
            sync != null -> {
                val userId = sync.groupValues[1].toInt()
                when {
                    session.userId != userId -> refuse(403, "Token is not this user's")
                    method == "POST" -> pushEvents(userId, body)
                    else -> fetchEvents(userId, query["last_update"])
                }
            }
            path == "palmistry/medias/photos" && !String(raw, Charsets.ISO_8859_1).contains("name=\"file_data\"") ->
                refuse(400, "file_data is missing")
            else -> record(path, method, query, body)
        }
    }

    private fun register(body: JsonObject): Reply {
        val email = body.text("email")
        val password = body.text("password")
        if (email.isEmpty() || password.isEmpty()) return refuse(400, "Email and password are required")
        if (email in accounts) return refuse(409, "Email is already registered")
        val account = Account(accounts.size + 1, password)
        accounts[email] = account
        return ok(regData(account.id, newRefreshToken(account.id)))
    }

    private fun login(body: JsonObject): Reply {
        val account = accounts[body.text("email")]
        if (account == null || account.password != body.text("password")) return refuse(401, "Email or password does not match")
        return ok(regData(account.id, newRefreshToken(account.id)))
    }

    private fun renew(body: JsonObject): Reply {
        val refreshToken = body.text("refresh_token")
        val userId = refreshTokens[refreshToken] ?: return refuse(401, "Refresh token is unknown")
        return ok(regData(userId, refreshToken))
    }

    /** Stores new_events as new rows and update_events over the user's rows; returns the new ids in order. */
    private fun pushEvents(userId: Int, body: JsonObject): Reply {
        val stamp = nextStamp()
        val ids = JsonArray()
        body.getAsJsonArray("new_events")?.forEach {
            val event = StoredEvent(events.size + 1, userId, fieldsOf(it.asJsonObject), stamp)
            events.add(event)
            ids.add(event.id)
        }
        body.getAsJsonArray("update_events")?.forEach { row ->
            val remoteId = row.asJsonObject.get("remote_id")?.takeUnless { it.isJsonNull }?.asInt
            events.find { it.id == remoteId && it.userId == userId }?.let {
                it.fields = fieldsOf(row.asJsonObject)
                it.updatedAt = stamp
            }
        }
        return ok(ids, stamp)
    }

    /** The user's events changed after lastUpdate (all of them without it), as EventModel rows. */
    private fun fetchEvents(userId: Int, lastUpdate: String?): Reply {
        val rows = JsonArray()
        events.filter { it.userId == userId && (lastUpdate == null || it.updatedAt > lastUpdate) }.forEach {
            rows.add(it.fields.deepCopy().apply {
                addProperty("id", it.id)
                addProperty("user_id", it.userId)
            })
        }
        return ok(rows, nextStamp())
    }

    /** The record whose path and method match and whose parameters all appear in the request. */
    private fun record(path: String, method: String, query: Map<String, String>, body: JsonObject): Reply {
        val found = records.find { record ->
            record.get("path").asString == path &&
                (record.get("method")?.asString ?: "GET") == method &&
                (record.getAsJsonObject("params")?.entrySet() ?: emptySet()).all { (key, value) ->
                    (query[key] ?: body.text(key)) == value.asString
                }
        } ?: return refuse(404, "No record for $method $path $query")
        return found.get("body")?.let { Reply(200, it) } ?: ok(found.get("data"))
    }

    private fun regData(userId: Int, refreshToken: String) = JsonObject().apply {
        addProperty("user_id", userId)
        addProperty("token", newToken(userId))
        addProperty("refresh_token", refreshToken)
    }

    private fun newToken(userId: Int?): String = UUID.randomUUID().toString().also { sessions[it] = Session(userId) }

    private fun newRefreshToken(userId: Int): String = UUID.randomUUID().toString().also { refreshTokens[it] = userId }

    private fun fieldsOf(row: JsonObject) = row.deepCopy().apply {
        remove("remote_id")
        remove("user_id")
    }

    /** Server times as the app keeps them for last_update; each later than the one before. */
    private fun nextStamp(): String {
        val now = LocalDateTime.now()
        lastStamp = if (now > lastStamp) now else lastStamp.plusNanos(1000)
        return lastStamp.format(stampFormat)
    }

    private fun ok(data: JsonElement?, lastUpdate: String = nextStamp()) = Reply(200, envelope(data, lastUpdate, 200, "OK"))

    private fun refuse(code: Int, message: String) = Reply(code, envelope(JsonNull.INSTANCE, nextStamp(), code, message))

    private fun envelope(data: JsonElement?, lastUpdate: String, code: Int, message: String) = JsonObject().apply {
        add("data", data)
        addProperty("last_update", lastUpdate)
        add("meta", JsonObject().apply {
            addProperty("code", code)
            addProperty("message", message)
        })
    }

    private fun respond(exchange: HttpExchange, reply: Reply) {
        val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { pair ->
            val (key, value) = (pair.split("=", limit = 2) + "").take(2).map { URLDecoder.decode(it, "UTF-8") }
            key to value
        }

    private fun JsonObject.text(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun resource(name: String): JsonElement =
        ApiServer::class.java.getResourceAsStream(name)!!.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }
}
