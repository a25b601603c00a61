/*
 * Wraps the app's Retrofit client (ApiClient.instance) in one shared repository. Most public
 * methods build the request arguments, enqueue the call asynchronously and pair it with a callback
 * object that receives the caller's onResult. Token state lives in the default preferences of
 * LichVanNienApp.instance. invokeRefreshToken either renews a signed-in session through the
 * refresh token or fetches an anonymous token, and it clears the stored value first. Data methods
 * pass the repository itself, their original arguments and autoRefreshToken to the callback so the
 * same request can be rebuilt. Config, login, registration and repository-list calls take no such
 * flag.
 */
package com.privetro.lichvannien.model

import com.google.firebase.DeviceInfo
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.google.gson.JsonObject
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.model.api.ApiClient
import com.privetro.lichvannien.model.data.BMCHDModel
import com.privetro.lichvannien.model.data.CunghoangdaoModel
import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel
import com.privetro.lichvannien.model.data.DiembaoModel
import com.privetro.lichvannien.model.data.EventModel
import com.privetro.lichvannien.model.data.GiaimongModel
import com.privetro.lichvannien.model.data.KyniemModel
import com.privetro.lichvannien.model.data.NotruoiModel
import com.privetro.lichvannien.model.data.PalmGroup
import com.privetro.lichvannien.model.data.PhongtucvietModel
import com.privetro.lichvannien.model.data.QuanAmLinhXamModel
import com.privetro.lichvannien.model.data.SaochieumenhModel
import com.privetro.lichvannien.model.data.TV12cgModel
import com.privetro.lichvannien.model.data.TVTDModel
import com.privetro.lichvannien.model.data.XemtuoiSinhConModel
import com.privetro.lichvannien.model.data.XemtuoivochongModel
import com.privetro.lichvannien.model.data.XephangsaoModel
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import java.io.File

/**
 * The class holds no fields. All token state is read from and written to shared preferences, so
 * every instance sees the same tokens.
 */
class ApiRepository {
    companion object {
        private var INSTANCE: ApiRepository? = null

        /**
         * The first call creates the repository and caches it in INSTANCE, and later calls return
         * that cached object. The constructor stays public, so ApiRepository() can still build
         * separate instances.
         */
        fun getInstance(): ApiRepository {
            var repository = INSTANCE
            if (repository == null) {
                repository = ApiRepository()
                INSTANCE = repository
            }
            return repository
        }
    }

    /**
     * Every method in this class hands its reply to its *Callback, which gives onResult the
     * success and the parsed body; a network or conversion failure gives (false, null). Where a
     * method takes autoRefreshToken, a 401 first renews the token (invokeRefreshToken) and then
     * repeats the request once with autoRefreshToken false.
     */
    fun getConfig(onResult: (Boolean, DataResponse<Config>?) -> Unit) {
        ApiClient.instance.getConfig().enqueue(ConfigCallback(onResult))
    }

    /**
     * Both results of rewnewToken are discarded, so onCallback only signals that the renewal
     * ended. Because rewnewToken sends nothing when no refresh token is stored, onCallback never
     * runs in that case. The call goes through the singleton rather than this.
     */
    fun invokeRewnewToken(onCallback: () -> Unit) {
        ApiRepository.getInstance().rewnewToken { _, _ ->
            onCallback()
        }
    }


    /**
     * Renews the session using the stored refresh token and DeviceInfo.deviceId as "device_id".
     * The new token is stored under "token" before onResult runs (RenewTokenCallback).
     * When no refresh token is stored, or it is empty, no request is sent and onResult is never
     * called.
     */
    fun rewnewToken(onResult: (Boolean, DataResponse<RegData>?) -> Unit) {

        // Preferences come from the application instance, so this works without a caller-supplied
        // context.
        val context = LichVanNienApp.instance
        val prefs = PreferenceHelper.defaultPrefs(context)
        // Typed preference lookup; only the String branch applies to this key
        val refreshToken: String? = when (String::class) {
            String::class -> prefs.getString("refresh_token", "")
            Int::class -> prefs.getInt("refresh_token", ("" as? Int) ?: -1) as String?
            Boolean::class -> prefs.getBoolean("refresh_token", ("" as? Boolean) ?: false) as String?
            Float::class -> prefs.getFloat("refresh_token", ("" as? Float) ?: -1.0f) as String?
            Long::class -> prefs.getLong("refresh_token", ("" as? Long) ?: -1L) as String?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        if (!refreshToken.isNullOrEmpty()) {
            val data = JsonObject()
            data.addProperty("device_id", DeviceInfo.deviceId)
            data.addProperty("refresh_token", refreshToken)
            ApiClient.instance.renewToken(data).enqueue(RenewTokenCallback(prefs, onResult))
        }
    }

    fun getAnoToken(onResult: (Boolean, DataResponse<Token>?) -> Unit) {
        val data = JsonObject()
        // The body carries a single field, app_key. No stored token is read or sent by this
        // method.
        data.addProperty("app_key", "YOUR_APP_KEY")
        ApiClient.instance.getAnonymousToken(data).enqueue(AnoTokenCallback(onResult))
    }

    /**
     * The fresh token is stored under "auth_token" and made the one in use; onCallback fires once
     * the request ends, whether it succeeded or failed.
     */
    fun invokeFeatchAnoToken(onCallback: () -> Unit) {
        // FetchAnoTokenCallback wraps onCallback, so the caller learns only that the request
        // ended, not what it returned.
        ApiRepository.getInstance().getAnoToken(FetchAnoTokenCallback(onCallback))
    }

    /**
     * The call is cast to Call<Any> so FetchEvetDataCallback can be enqueued on it. Month and year
     * are handed on with this and the flag so the same query can be issued again.
     */
    fun fetchEvetData(
        month: Int,
        year: String?,
        onResult: (Boolean, DataResponse<List<EventModel>>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        (ApiClient.instance.fetchData(month, year) as Call<Any>).enqueue(FetchEvetDataCallback(autoRefreshToken, this, onResult, month, year))
    }

    /**
     * Picks the recovery path from the stored "token". The "auth_token" value is read but not used
     * to choose the branch.
     */
    fun invokeRefreshToken(onCallback: () -> Unit) {
        val context = LichVanNienApp.instance
        val prefs = PreferenceHelper.defaultPrefs(context)
        // Typed preference lookups; only the String branch applies to these keys
        val token: String? = when (String::class) {
            String::class -> prefs.getString("token", null)
            Int::class -> prefs.getInt("token", -1) as String?
            Boolean::class -> prefs.getBoolean("token", false) as String?
            Float::class -> prefs.getFloat("token", -1.0f) as String?
            Long::class -> prefs.getLong("token", -1L) as String?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        val authToken: String? = when (String::class) {
            String::class -> prefs.getString("auth_token", null)
            Int::class -> prefs.getInt("auth_token", -1) as String?
            Boolean::class -> prefs.getBoolean("auth_token", false) as String?
            Float::class -> prefs.getFloat("auth_token", -1.0f) as String?
            Long::class -> prefs.getLong("auth_token", -1L) as String?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // For example, if "token" holds "abc", it is cleared and the refresh-token path runs. If
        // "token" is null or "", "auth_token" is cleared and an anonymous token is requested
        // instead.
        if (!token.isNullOrEmpty()) {
            // Clearing comes before the request. Until RenewTokenCallback stores a new value, a
            // further call here finds no token and takes the anonymous branch. If no refresh token
            // is stored, "token" stays empty and onCallback is not called.
            prefs.putPreference("token", "")
            invokeRewnewToken(onCallback)
        } else {
            // The anonymous token is blanked before the new one arrives. The fresh value is then
            // written back under "auth_token".
            prefs.putPreference("auth_token", "")
            invokeFeatchAnoToken(onCallback)
        }
    }

    fun processPhoto(
        body: JsonObject,
        onResult: (Boolean, DataResponse<PalmistryRes>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        // The same body object is given to the callback, so a repeated request sends that object
        // again.
        ApiClient.instance.processPhoto(body).enqueue(ProcessPhotoCallback(autoRefreshToken, this, onResult, body))
    }

    /**
     * This request takes no arguments, so only the flag, this and onResult are needed to repeat
     * it.
     */
    fun getPalmTest(onResult: (Boolean, DataResponse<List<PalmGroup>>?) -> Unit, autoRefreshToken: Boolean = true) {
        ApiClient.instance.getPalmTest().enqueue(PalmTestCallback(autoRefreshToken, this, onResult))
    }

    /**
     * Unlike the other body-taking methods, this one accepts a nullable org.json JSONObject rather
     * than a Gson JsonObject. The body is passed to ApiClient and to the callback as given.
     */
    fun postPalmTest(
        body: JSONObject?,
        onResult: (Boolean, DataResponse<HashMap<String, String>>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.postPalmTest(body).enqueue(PalmTestPostCallback(autoRefreshToken, this, onResult, body))
    }

    /**
     * This method shares GiaimongModel with getSomo but uses a different endpoint and callback.
     */
    fun getGiaiMong(
        keyword: String?,
        onResult: (Boolean, DataResponse<GiaimongModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getGiaimong(keyword).enqueue(GiaiMongCallback(autoRefreshToken, this, onResult, keyword))
    }

    fun getCHD(id: Int?, onResult: (Boolean, DataResponse<CunghoangdaoModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getCHD(id).enqueue(ChdCallback(autoRefreshToken, this, onResult, id))
    }

    fun getTuoiSinhcon(
        month: Int,
        day: Int,
        year: Int,
        onResult: (Boolean, DataResponse<XemtuoiSinhConModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        // Month, day and year go to the endpoint and to the callback in the same order, so a
        // repeated request keeps the order.
        ApiClient.instance.getTuoiSinhcon(month, day, year).enqueue(TuoiSinhconCallback(autoRefreshToken, this, onResult, month, day, year))
    }

    fun getNotruoi(age: Int, onResult: (Boolean, DataResponse<NotruoiModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        // The age is sent as an Int, and the callback keeps it for a second attempt.
        ApiClient.instance.getNotruoi(age).enqueue(NotruoiCallback(autoRefreshToken, this, onResult, age))
    }

    fun getPTV(id: Int?, onResult: (Boolean, DataResponse<PhongtucvietModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getPTV(id).enqueue(PtvCallback(autoRefreshToken, this, onResult, id))
    }

    fun getKyniem(id: Int?, onResult: (Boolean, DataResponse<KyniemModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getKyniem(id).enqueue(KyniemCallback(autoRefreshToken, this, onResult, id))
    }

    fun getCHDVTY(id: Int?, onResult: (Boolean, DataResponse<CunghoangdaovatinhyeuModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getCHDVTY(id).enqueue(ChdVtyCallback(autoRefreshToken, this, onResult, id))
    }

    fun getXTVC(
        chong: String?,
        vo: String?,
        onResult: (Boolean, DataResponse<XemtuoivochongModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        // The husband value comes first and the wife value second, both in the request and in the
        // callback.
        ApiClient.instance.getXTVC(chong, vo).enqueue(XTVCCallback(autoRefreshToken, this, onResult, chong, vo))
    }

    fun getDieambao(
        gio: String,
        dauhieu: String,
        onResult: (Boolean, DataResponse<DiembaoModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        // Both strings are non-null here, unlike most other query parameters in this class.
        ApiClient.instance.getDiembao(gio, dauhieu).enqueue(DiembaoCallback(autoRefreshToken, this, onResult, gio, dauhieu))
    }

    fun getXephangsao(
        tieuchi: String?,
        onResult: (Boolean, DataResponse<XephangsaoModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getXephangsao(tieuchi).enqueue(XephangsaoCallback(autoRefreshToken, this, onResult, tieuchi))
    }

    fun getSomo(
        keyword: String?,
        onResult: (Boolean, DataResponse<GiaimongModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getSomo(keyword).enqueue(SomoCallback(autoRefreshToken, this, onResult, keyword))
    }

    fun getSaochieumenh(
        day: Int,
        onResult: (Boolean, DataResponse<SaochieumenhModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getSaochieumenh(day).enqueue(SaochieumenhCallback(autoRefreshToken, this, onResult, day))
    }

    /**
     * This returns a list of BMCHDModel and needs the Call<Any> cast for its callback. getBMCHDDT
     * below returns a single BMCHDModel without a cast.
     */
    fun getBMCHD(
        id: Int?,
        onResult: (Boolean, DataResponse<List<BMCHDModel>>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        (ApiClient.instance.getBMCHD(id) as Call<Any>).enqueue(BmchdCallback(autoRefreshToken, this, onResult, id))
    }

    fun getBMCHDDT(
        id: Int?,
        onResult: (Boolean, DataResponse<BMCHDModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getBMCHDDT(id).enqueue(BmchdDtCallback(autoRefreshToken, this, onResult, id))
    }

    fun getQALX(
        id: Int,
        onResult: (Boolean, DataResponse<QuanAmLinhXamModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        // Unlike the other id-based lookups, this one takes a non-null Int id.
        ApiClient.instance.getQALX(id).enqueue(QalxCallback(autoRefreshToken, this, onResult, id))
    }

    fun getTVTD(
        ngay: String?,
        gtinh: String?,
        onResult: (Boolean, DataResponse<TVTDModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        ApiClient.instance.getTVTD(ngay, gtinh).enqueue(TVTDCallback(autoRefreshToken, this, onResult, ngay, gtinh))
    }

    fun getTV12cg(
        male: Int?,
        female: String?,
        onResult: (Boolean, DataResponse<TV12cgModel>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        // The male argument is an Int? and the female argument a String?. Both are forwarded
        // unchanged.
        ApiClient.instance.getTV12cg(male, female).enqueue(TV12cgCallback(autoRefreshToken, this, onResult, male, female))
    }

    fun loginEmail(
        data: JsonObject,
        onResult: (Boolean, DataResponse<RegData>?) -> Unit,
        showLoading: Boolean = true
    ) {
        // Login, registration and Facebook login take no autoRefreshToken. Their callbacks get
        // only onResult, so this method never repeats a request.
        ApiClient.instance.loginEmail(data).enqueue(LoginEmailCallback(onResult))
    }

    fun registerEmail(data: JsonObject, onResult: (Boolean, DataResponse<RegData>?) -> Unit) {
        ApiClient.instance.registerEmail(data).enqueue(RegisterEmailCallback(onResult))
    }

    fun loginFacebook(data: JsonObject, onResult: (Boolean, DataResponse<RegData>?) -> Unit) {
        ApiClient.instance.loginFaceBook(data).enqueue(LoginFacebookCallback(onResult))
    }

    /**
     * The id and JSON body are kept by PushEventDataCallback alongside the cast Call<Any>. The
     * result type is a list of Int.
     */
    fun pushEventData(
        id: Int,
        data: JsonObject,
        onResult: (Boolean, DataResponse<List<Int>>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        (ApiClient.instance.pushData(id, data) as Call<Any>).enqueue(PushEventDataCallback(autoRefreshToken, this, onResult, id, data))
    }

    fun uploadPhoto(
        path: String,
        month: Int,
        device_id: String,
        onResult: (Boolean, DataResponse<UploadRes>?) -> Unit,
        autoRefreshToken: Boolean = true
    ) {
        // The file is not opened or checked here. OkHttp streams its contents only when the
        // request body is written.
        val file = File(path)
        val reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // The multipart field is named "file_data" and uses the file's own name as the upload
        // filename.
        val body = MultipartBody.Part.createFormData("file_data", file.name, reqFile)
        // The path, not the built part, is passed to the callback, so a repeat can build a fresh
        // multipart body from the file.
        ApiClient.instance.uploadPhoto(body, month, device_id).enqueue(UploadPhotoCallback(autoRefreshToken, this, onResult, path, month, device_id))
    }

    /**
     * This method returns a GitResponse rather than a DataResponse, and it has no token-refresh
     * flag.
     */
    fun getRepoList(onResult: (Boolean, GitResponse?) -> Unit) {
        ApiClient.instance.getRepo().enqueue(RepoListCallback(onResult))
    }
}
