package com.privetro.lichvannien.model.api

import android.os.Handler
import android.os.Looper
import com.google.firebase.PreferenceHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSerializer
import com.privetro.lichvannien.LichVanNienApp
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {
    val instance: ApiService

    init {
        val builder = Retrofit.Builder()
        // Maps with non-primitive keys serialize as key/value arrays, and request bodies are sent
        // indented.
        val gson = GsonBuilder()
            .enableComplexMapKeySerialization()
            // An org.json body (postPalmTest) goes out as its own fields, not as the object's inner map.
            .registerTypeAdapter(JSONObject::class.java, JsonSerializer<JSONObject> { src, _, _ -> JsonParser.parseString(src.toString()) })
            .setPrettyPrinting()
            .create()
        // The base URL must end in "/". Endpoint paths have no leading slash, so they resolve
        // under api/v2/.
        // The "api_base_url" preference, read once here, can point the app at another server.
        builder.baseUrl(PreferenceHelper.defaultPrefs(LichVanNienApp.instance).getString("api_base_url", "https://api.calendar.example/api/v2/")!!)
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        builder.client(createRequestInterceptorClient())
        // Callbacks run on the main thread, as Retrofit does by itself only when it detects a
        // device (not on a JVM host such as Robolectric).
        builder.callbackExecutor { Handler(Looper.getMainLooper()).post(it) }

        instance = builder.build().create(ApiService::class.java)

    }

    private fun createRequestInterceptorClient(): OkHttpClient {
        val interceptor = Interceptor { chain ->
            return@Interceptor chain.addAuthHeader()
        }
        val logginInterceptor = HttpLoggingInterceptor()
        // BASIC keeps auth headers, credentials and tokens out of the log
        logginInterceptor.level = HttpLoggingInterceptor.Level.BASIC

        // Auth runs before logging, so the logged request is the authorized one. Connect, read and
        // write may each wait 100 s before failing.
        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(logginInterceptor)
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .build()
    }

    // Adds the app name and the stored bearer token (falling back to "auth_token") to every request
    private fun Interceptor.Chain.addAuthHeader(): Response {
        val original = request()

        // Prefs are read on every request, so a newly stored token applies to the next call
        // without rebuilding the client.
        val myPrefs = PreferenceHelper.defaultPrefs(LichVanNienApp.instance)
        var token = myPrefs.getString("token", null)

        if (token.isNullOrEmpty())
            token = myPrefs.getString("auth_token", "")

        // header() replaces any Authorization value a call set itself.
        val authorizedRequest = original.newBuilder()

            .header("App-Name", "LichVanNien")
            .header("Authorization", "Bearer $token")
            .build()
        return proceed(authorizedRequest)
    }
}
