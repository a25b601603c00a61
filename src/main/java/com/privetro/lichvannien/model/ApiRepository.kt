package com.privetro.lichvannien.model

import com.google.firebase.mj
import com.google.firebase.xf0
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
import retrofit2.Callback
import retrofit2.Response
import java.io.File

class ApiRepository {
    companion object {
        private var INSTANCE: ApiRepository? = null

        /**
         * The instance is created on the first call and reused afterwards. The invoke* helpers go
         * through this instance rather than `this`.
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
     * Every method in this class follows the same callback rule. onResult receives
     * response.isSuccessful and the parsed body. For a non-2xx status Retrofit gives a null body,
     * so the caller sees (false, null). That is the same result as a network or conversion
     * failure, whose Throwable is dropped. A 2xx response can still carry a null body.
     */
    fun getConfig(onResult: (Boolean, DataResponse<Config>?) -> Unit) {
        ApiClient.getInstance().getConfig().enqueue(object : Callback<DataResponse<Config>> {
            override fun onResponse(call: Call<DataResponse<Config>>, response: Response<DataResponse<Config>>) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<Config>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * onCallback fires once the renew request finishes, whether it succeeded or failed, and the
     * result is dropped. It is not called at all when rewnewToken sends nothing, so a caller
     * waiting on it gets no call if no refresh token is stored.
     */
    fun invokeRewnewToken(onCallback: () -> Unit) {
        ApiRepository.getInstance().rewnewToken { _, _ ->
            onCallback()
        }
    }


    /**
     * Renews the session using the stored refresh token and the value of mj.d() as "device_id".
     * When no refresh token is stored, or it is empty, no request is sent and onResult is never
     * called.
     */
    fun rewnewToken(onResult: (Boolean, DataResponse<RegData>?) -> Unit) {

        val context = LichVanNienApp.appInstance.getContext()
        val prefs = xf0.a(context)
        // Typed preference lookup; only the String branch applies to this key
        val refreshToken: String? = when (String::class) {
            String::class -> prefs.getString("refresh_token", "")
            Int::class -> prefs.getInt("refresh_token", ("" as? Int) ?: -1) as String?
            Boolean::class -> prefs.getBoolean("refresh_token", ("" as? Boolean) ?: false) as String?
            Float::class -> prefs.getFloat("refresh_token", ("" as? Float) ?: -1.0f) as String?
            Long::class -> prefs.getLong("refresh_token", ("" as? Long) ?: -1L) as String?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // The "" default from getString makes a missing key and an empty stored value take the
        // same path: nothing is sent.
        if (!refreshToken.isNullOrEmpty()) {
            val data = JsonObject()
            data.addProperty("device_id", mj.d())
            data.addProperty("refresh_token", refreshToken)
            ApiClient.getInstance().renewToken(data).enqueue(object : Callback<DataResponse<RegData>> {
                override fun onResponse(call: Call<DataResponse<RegData>>, response: Response<DataResponse<RegData>>) {
                    onResult(response.isSuccessful, response.body())
                }

                override fun onFailure(call: Call<DataResponse<RegData>>, t: Throwable) {
                    onResult(false, null)
                }
            })
        }
    }

    /**
     * Requests an anonymous token by posting "app_key" in a JSON body. The returned token is
     * passed to onResult and is not stored here.
     */
    fun getAnoToken(onResult: (Boolean, DataResponse<Token>?) -> Unit) {
        val data = JsonObject()
        data.addProperty("app_key", "YOUR_APP_KEY")
        ApiClient.getInstance().getAnonymousToken(data).enqueue(object : Callback<DataResponse<Token>> {
            override fun onResponse(call: Call<DataResponse<Token>>, response: Response<DataResponse<Token>>) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<Token>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * onCallback fires once the anonymous-token request finishes, whatever its outcome, and the
     * response is dropped.
     */
    fun invokeFeatchAnoToken(onCallback: () -> Unit) {
        ApiRepository.getInstance().getAnoToken { _, _ ->
            onCallback()
        }
    }

    /**
     * month and year are passed through unchanged, and a null year is handed to fetchData as is.
     */
    fun fetchEvetData(
        month: Int,
        year: String?,
        onResult: (Boolean, DataResponse<List<EventModel>>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().fetchData(month, year)
            .enqueue(object : Callback<DataResponse<List<EventModel>>> {
                override fun onResponse(
                    call: Call<DataResponse<List<EventModel>>>,
                    response: Response<DataResponse<List<EventModel>>>
                ) {
                    onResult(response.isSuccessful, response.body())
                }

                override fun onFailure(call: Call<DataResponse<List<EventModel>>>, t: Throwable) {
                    onResult(false, null)
                }
            })
    }

    /**
     * Picks how to get a new session from what is stored. A non-empty "token" takes the renew path
     * and a missing or empty one takes the anonymous-token path. On the renew path onCallback
     * still never runs if "refresh_token" is missing or empty, because rewnewToken then sends
     * nothing.
     */
    fun invokeRefreshToken(onCallback: () -> Unit) {
        val context = LichVanNienApp.appInstance.getContext()
        val prefs = xf0.a(context)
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
        // Each branch writes "" under its own key: "token" before renewing and "auth_token" before
        // fetching an anonymous token. The write happens before the request is enqueued, so it is
        // done whether or not the request later succeeds.
        if (!token.isNullOrEmpty()) {
            xf0.b(prefs, "token", "")
            invokeRewnewToken(onCallback)
        } else {
            xf0.b(prefs, "auth_token", "")
            invokeFeatchAnoToken(onCallback)
        }
    }

    fun processPhoto(
        body: JsonObject,
        onResult: (Boolean, DataResponse<PalmistryRes>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().processPhoto(body).enqueue(object : Callback<DataResponse<PalmistryRes>> {
            override fun onResponse(
                call: Call<DataResponse<PalmistryRes>>,
                response: Response<DataResponse<PalmistryRes>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<PalmistryRes>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getPalmTest(onResult: (Boolean, DataResponse<List<PalmGroup>>?) -> Unit, showLoading: Boolean = true) {
        ApiClient.getInstance().getPalmTest().enqueue(object : Callback<DataResponse<List<PalmGroup>>> {
            override fun onResponse(
                call: Call<DataResponse<List<PalmGroup>>>,
                response: Response<DataResponse<List<PalmGroup>>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<List<PalmGroup>>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * body is an org.json JSONObject, unlike the Gson JsonObject used by the other posts in this
     * class.
     */
    fun postPalmTest(
        body: JSONObject,
        onResult: (Boolean, DataResponse<HashMap<String, String>>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().postPalmTest(body).enqueue(object : Callback<DataResponse<HashMap<String, String>>> {
            override fun onResponse(
                call: Call<DataResponse<HashMap<String, String>>>,
                response: Response<DataResponse<HashMap<String, String>>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<HashMap<String, String>>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * keyword may be null and is forwarded as it is.
     */
    fun getGiaiMong(
        keyword: String?,
        onResult: (Boolean, DataResponse<GiaimongModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getGiaimong(keyword).enqueue(object : Callback<DataResponse<GiaimongModel>> {
            override fun onResponse(
                call: Call<DataResponse<GiaimongModel>>,
                response: Response<DataResponse<GiaimongModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<GiaimongModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * id may be null and is forwarded unchanged, as in getPTV, getKyniem, getCHDVTY and getBMCHD.
     */
    fun getCHD(id: Int?, onResult: (Boolean, DataResponse<CunghoangdaoModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getCHD(id).enqueue(object : Callback<DataResponse<CunghoangdaoModel>> {
            override fun onResponse(
                call: Call<DataResponse<CunghoangdaoModel>>,
                response: Response<DataResponse<CunghoangdaoModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<CunghoangdaoModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getTuoiSinhcon(
        month: Int,
        day: Int,
        year: Int,
        onResult: (Boolean, DataResponse<XemtuoiSinhConModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        // The order is month, day, year, matching ApiClient.getTuoiSinhcon. Reordering the
        // arguments changes the request.
        ApiClient.getInstance().getTuoiSinhcon(month, day, year).enqueue(object : Callback<DataResponse<XemtuoiSinhConModel>> {
            override fun onResponse(
                call: Call<DataResponse<XemtuoiSinhConModel>>,
                response: Response<DataResponse<XemtuoiSinhConModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<XemtuoiSinhConModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getNotruoi(age: Int, onResult: (Boolean, DataResponse<NotruoiModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getNotruoi(age).enqueue(object : Callback<DataResponse<NotruoiModel>> {
            override fun onResponse(
                call: Call<DataResponse<NotruoiModel>>,
                response: Response<DataResponse<NotruoiModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<NotruoiModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getPTV(id: Int?, onResult: (Boolean, DataResponse<PhongtucvietModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getPTV(id).enqueue(object : Callback<DataResponse<PhongtucvietModel>> {
            override fun onResponse(
                call: Call<DataResponse<PhongtucvietModel>>,
                response: Response<DataResponse<PhongtucvietModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<PhongtucvietModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getKyniem(id: Int?, onResult: (Boolean, DataResponse<KyniemModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getKyniem(id).enqueue(object : Callback<DataResponse<KyniemModel>> {
            override fun onResponse(
                call: Call<DataResponse<KyniemModel>>,
                response: Response<DataResponse<KyniemModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<KyniemModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getCHDVTY(id: Int?, onResult: (Boolean, DataResponse<CunghoangdaovatinhyeuModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getCHDVTY(id).enqueue(object : Callback<DataResponse<CunghoangdaovatinhyeuModel>> {
            override fun onResponse(
                call: Call<DataResponse<CunghoangdaovatinhyeuModel>>,
                response: Response<DataResponse<CunghoangdaovatinhyeuModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<CunghoangdaovatinhyeuModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * chong is passed before vo. Both may be null and are forwarded as they are.
     */
    fun getXTVC(
        chong: String?,
        vo: String?,
        onResult: (Boolean, DataResponse<XemtuoivochongModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getXTVC(chong, vo).enqueue(object : Callback<DataResponse<XemtuoivochongModel>> {
            override fun onResponse(
                call: Call<DataResponse<XemtuoivochongModel>>,
                response: Response<DataResponse<XemtuoivochongModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<XemtuoivochongModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * gio and dauhieu are non-null Strings, passed to getDiembao in that order.
     */
    fun getDieambao(
        gio: String,
        dauhieu: String,
        onResult: (Boolean, DataResponse<DiembaoModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getDiembao(gio, dauhieu).enqueue(object : Callback<DataResponse<DiembaoModel>> {
            override fun onResponse(
                call: Call<DataResponse<DiembaoModel>>,
                response: Response<DataResponse<DiembaoModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<DiembaoModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getXephangsao(
        tieuchi: String,
        onResult: (Boolean, DataResponse<XephangsaoModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getXephangsao(tieuchi).enqueue(object : Callback<DataResponse<XephangsaoModel>> {
            override fun onResponse(
                call: Call<DataResponse<XephangsaoModel>>,
                response: Response<DataResponse<XephangsaoModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<XephangsaoModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * Uses the same result model as getGiaiMong (GiaimongModel) but a different ApiClient call.
     */
    fun getSomo(
        keyword: String?,
        onResult: (Boolean, DataResponse<GiaimongModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getSomo(keyword).enqueue(object : Callback<DataResponse<GiaimongModel>> {
            override fun onResponse(
                call: Call<DataResponse<GiaimongModel>>,
                response: Response<DataResponse<GiaimongModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<GiaimongModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getSaochieumenh(
        day: Int,
        onResult: (Boolean, DataResponse<SaochieumenhModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getSaochieumenh(day).enqueue(object : Callback<DataResponse<SaochieumenhModel>> {
            override fun onResponse(
                call: Call<DataResponse<SaochieumenhModel>>,
                response: Response<DataResponse<SaochieumenhModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<SaochieumenhModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun getBMCHD(
        id: Int?,
        onResult: (Boolean, DataResponse<List<BMCHDModel>>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getBMCHD(id).enqueue(object : Callback<DataResponse<List<BMCHDModel>>> {
            override fun onResponse(
                call: Call<DataResponse<List<BMCHDModel>>>,
                response: Response<DataResponse<List<BMCHDModel>>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<List<BMCHDModel>>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * Returns a single BMCHDModel, while getBMCHD with the same id returns a list.
     */
    fun getBMCHDDT(
        id: Int?,
        onResult: (Boolean, DataResponse<BMCHDModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getBMCHDDT(id).enqueue(object : Callback<DataResponse<BMCHDModel>> {
            override fun onResponse(
                call: Call<DataResponse<BMCHDModel>>,
                response: Response<DataResponse<BMCHDModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<BMCHDModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * Unlike most id lookups here, id is a non-null Int.
     */
    fun getQALX(
        id: Int,
        onResult: (Boolean, DataResponse<QuanAmLinhXamModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getQALX(id).enqueue(object : Callback<DataResponse<QuanAmLinhXamModel>> {
            override fun onResponse(
                call: Call<DataResponse<QuanAmLinhXamModel>>,
                response: Response<DataResponse<QuanAmLinhXamModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<QuanAmLinhXamModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * ngay and gtinh are forwarded unchanged and may be null.
     */
    fun getTVTD(
        ngay: String?,
        gtinh: String?,
        onResult: (Boolean, DataResponse<TVTDModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getTVTD(ngay, gtinh).enqueue(object : Callback<DataResponse<TVTDModel>> {
            override fun onResponse(
                call: Call<DataResponse<TVTDModel>>,
                response: Response<DataResponse<TVTDModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<TVTDModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * male is an Int and female a String. They are passed to getTV12cg in that order, without
     * conversion.
     */
    fun getTV12cg(
        male: Int?,
        female: String?,
        onResult: (Boolean, DataResponse<TV12cgModel>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().getTV12cg(male, female).enqueue(object : Callback<DataResponse<TV12cgModel>> {
            override fun onResponse(
                call: Call<DataResponse<TV12cgModel>>,
                response: Response<DataResponse<TV12cgModel>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<TV12cgModel>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun loginEmail(
        data: JsonObject,
        onResult: (Boolean, DataResponse<RegData>?) -> Unit,
        showLoading: Boolean = true
    ) {
        ApiClient.getInstance().loginEmail(data).enqueue(object : Callback<DataResponse<RegData>> {
            override fun onResponse(call: Call<DataResponse<RegData>>, response: Response<DataResponse<RegData>>) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<RegData>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * Same contract as loginEmail: the RegData result is handed to onResult and nothing is stored
     * here.
     */
    fun registerEmail(data: JsonObject, onResult: (Boolean, DataResponse<RegData>?) -> Unit) {
        ApiClient.getInstance().registerEmail(data).enqueue(object : Callback<DataResponse<RegData>> {
            override fun onResponse(call: Call<DataResponse<RegData>>, response: Response<DataResponse<RegData>>) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<RegData>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * data goes to ApiClient.loginFaceBook unchanged, and the RegData result is only passed to
     * onResult.
     */
    fun loginFacebook(data: JsonObject, onResult: (Boolean, DataResponse<RegData>?) -> Unit) {
        ApiClient.getInstance().loginFaceBook(data).enqueue(object : Callback<DataResponse<RegData>> {
            override fun onResponse(call: Call<DataResponse<RegData>>, response: Response<DataResponse<RegData>>) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<RegData>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun pushEventData(
        id: Int,
        data: JsonObject,
        onResult: (Boolean, DataResponse<List<Int>>?) -> Unit,
        showLoading: Boolean = true
    ) {
        // id and data are passed to ApiClient.pushData unchanged. The result is a list of Ints
        // inside DataResponse.
        ApiClient.getInstance().pushData(id, data).enqueue(object : Callback<DataResponse<List<Int>>> {
            override fun onResponse(
                call: Call<DataResponse<List<Int>>>,
                response: Response<DataResponse<List<Int>>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<List<Int>>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    fun uploadPhoto(
        path: String,
        month: Int,
        device_id: String,
        onResult: (Boolean, DataResponse<UploadRes>?) -> Unit,
        showLoading: Boolean = true
    ) {
        // The file is not opened here. OkHttp reads it when the request body is written, so a
        // missing or unreadable path comes back through onFailure as (false, null).
        val file = File(path)
        // The file part is labelled "multipart/form-data" whatever the file's real type is.
        val reqFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)
        // "file_data" is the form field name of the part, and file.name is sent as its filename.
        val body = MultipartBody.Part.createFormData("file_data", file.name, reqFile)
        // month and device_id go to ApiClient.uploadPhoto alongside the part, in that order.
        ApiClient.getInstance().uploadPhoto(body, month, device_id).enqueue(object : Callback<DataResponse<UploadRes>> {
            override fun onResponse(
                call: Call<DataResponse<UploadRes>>,
                response: Response<DataResponse<UploadRes>>
            ) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<DataResponse<UploadRes>>, t: Throwable) {
                onResult(false, null)
            }
        })
    }

    /**
     * Unlike the other calls, the result here is a bare GitResponse and is not wrapped in
     * DataResponse.
     */
    fun getRepoList(onResult: (Boolean, GitResponse?) -> Unit) {
        ApiClient.getInstance().getRepo().enqueue(object : Callback<GitResponse> {
            override fun onResponse(call: Call<GitResponse>, response: Response<GitResponse>) {
                onResult(response.isSuccessful, response.body())
            }

            override fun onFailure(call: Call<GitResponse>, t: Throwable) {
                onResult(false, null)
            }
        })
    }
}
