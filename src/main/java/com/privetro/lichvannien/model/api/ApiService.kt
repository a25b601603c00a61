/*
 * Declares the HTTP endpoints as a Retrofit interface, and ApiClient builds the one shared
 * implementation of it. Each path has no leading slash, so it resolves under ApiClient's base URL,
 * and every request gets the App-Name and Authorization headers from its interceptor. A method
 * only builds a Call. Nothing goes out until the caller runs execute() or enqueue(), and enqueue()
 * callbacks come back on the main thread. Most responses are unwrapped from DataResponse<T>.
 */
package com.privetro.lichvannien.model.api

import com.google.gson.JsonObject
import com.privetro.lichvannien.model.Config
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.GitResponse
import com.privetro.lichvannien.model.PalmistryRes
import com.privetro.lichvannien.model.RegData
import com.privetro.lichvannien.model.Token
import com.privetro.lichvannien.model.UploadRes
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
import okhttp3.MultipartBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.HashMap

interface ApiService {

    //login
    @POST("app/auth/login_by_facebook")
    fun loginFaceBook(
        @Body jsonBody: JsonObject
    ): Call<DataResponse<RegData>>

    /**
     * Unlike the other auth calls, this returns a Token rather than RegData.
     */
    @POST("app/auth/generate_anonymous_token")
    fun getAnonymousToken(
        @Body jsonBody: JsonObject
    ): Call<DataResponse<Token>>

    @POST("app/auth/login")
    fun loginEmail(
        @Body jsonBody: JsonObject
    ): Call<DataResponse<RegData>>

    /**
     * Gson writes the JsonObject body unchanged, and the response holds a list of integers.
     */
    @POST("app/events/sync/{id}")
    fun pushData(
        @Path("id") id:Int,
        @Body jsonBody: JsonObject
    ): Call<DataResponse<List<Int>>>

    /**
     * A null last_update leaves the query parameter out of the URL, since Retrofit skips null
     * query values.
     */
    @GET("app/events/sync/{id}")
    fun fetchData(
        @Path("id") id:Int,
        @Query("last_update") last_update:String?
    ):Call<DataResponse<List<EventModel>>>

    /**
     * Has the same body and result shape as loginEmail.
     */
    @POST("app/auth/register")
    fun registerEmail(
        @Body jsonBody: JsonObject
    ): Call<DataResponse<RegData>>

    /**
     * Returns a fresh RegData, just as login does.
     */
    @POST("app/auth/tokens/renew")
    fun renewToken(
        @Body jsonBody: JsonObject
    ): Call<DataResponse<RegData>>

    /**
     * The part carries its own form name and content type, while user_id and device_id go in the
     * query string, not in the multipart body.
     */
    @Multipart
    @POST("palmistry/medias/photos")
    fun uploadPhoto(
        @Part file: MultipartBody.Part,
        @Query("user_id") user_id:Int,
        @Query("device_id") device_id:String
    ): Call<DataResponse<UploadRes>>

    /**
     * The result comes back as PalmistryRes inside DataResponse.
     */
    @POST("palmistry/palm/process")
    fun processPhoto(
        @Body jsonBody: JsonObject
    ): Call<DataResponse<PalmistryRes>>

    /**
     * Takes no parameters.
     */
    @GET("app/config/public")
    fun getConfig():Call<DataResponse<Config>>

    //search/repositories
    @GET("app/search/repositories")
    fun getRepo(
        @Query("q") q: String = "trending",
        @Query("sort") sort: String = "stars"
    ):Call<GitResponse>

    //app/cunghoangdao/{id}
    @GET("app/cunghoangdao/{id}")
    fun getCHD(@Path("id") id:Int? = 0):Call<DataResponse<CunghoangdaoModel>>
    //app/cunghoangdaovatinhyeu/articles/{id}
    @GET("app/cunghoangdaovatinhyeu/articles/{id}")
    fun getCHDVTY(@Path("id") id:Int? = 0):Call<DataResponse<CunghoangdaovatinhyeuModel>>
    //app/bimatcunghoangdao/{id}
    @GET("app/bimatcunghoangdao/{id}")
    fun getBMCHD(@Path("id") id:Int? = 0):Call<DataResponse<List<BMCHDModel>>>
    //app/bimatcunghoangdao/articles/{id}
    @GET("app/bimatcunghoangdao/articles/{id}")
    fun getBMCHDDT(@Path("id") id:Int? = 0):Call<DataResponse<BMCHDModel>>
    //app/boinotruoi/
    @GET("app/boinotruoi/")
    fun getNotruoi(@Query("vitri") vitri:Int):Call<DataResponse<NotruoiModel>>
    /**
     * num is a non-null Int, so it always fills the path segment.
     */
    @GET("app/quanamlinhxam/{num}")
    fun getQALX(@Path("num") num:Int):Call<DataResponse<QuanAmLinhXamModel>>

    //app/tuvitrondoi/{gt}
    @GET("app/tuvitrondoi/{gt}")
    fun getTVTD(@Path("gt") gt:String? = "nam",@Query("canchi") canchi:String? = "Đinh mão"):Call<DataResponse<TVTDModel>>

    /**
     * Leaving out tieuchi sends "tieuchi=" with an empty value, while an explicit null drops the
     * parameter.
     */
    @GET("app/giaimong/")
    fun getGiaimong(@Query("tieuchi") tieuchi:String? = ""):Call<DataResponse<GiaimongModel>>
    /**
     * Reuses GiaimongModel as its result type, just as getGiaimong does.
     */
    @GET("app/somo/")
    fun getSomo(@Query("tieuchi") tieuchi:String? = ""):Call<DataResponse<GiaimongModel>>
    ///app/phongtucviet/articles/{id}
    @GET("app/phongtucviet/articles/{id}")
    fun getPTV(@Path("id") id:Int? = 0):Call<DataResponse<PhongtucvietModel>>

    /**
     * Both values are required and are URL-encoded by Retrofit.
     */
    @GET("app/diembao/")
    fun getDiembao(@Query("gio") gio:String,@Query("dauhieu") dauhieu:String):Call<DataResponse<DiembaoModel>>

    /**
     * tuoi is sent as the decimal text of the Int.
     */
    @GET("app/saochieumenh/")
    fun getSaochieumenh(@Query("tuoi") tuoi:Int):Call<DataResponse<SaochieumenhModel>>

    /**
     * Leaving out tieuchi sends an empty value, while passing null drops the parameter.
     */
    @GET("app/xephangsao/")
    fun getXephangsao(@Query("tieuchi") tieuchi:String? = ""):Call<DataResponse<XephangsaoModel>>

    /**
     * The default of 0 applies only when id is left out, and an explicit null makes Retrofit throw
     * IllegalArgumentException, because path values cannot be null.
     */
    @GET("app/kyniem/{id}")
    fun getKyniem(@Path("id") id:Int? = 0):Call<DataResponse<KyniemModel>>

    /**
     * The empty defaults still send both keys, each with an empty value.
     */
    @GET("app/xemtuoivochong/xemtuoi")
    fun getXTVC(@Query("canchi") canchi:String? = "",@Query("gioitinh") gioitinh:String? = ""):Call<DataResponse<XemtuoivochongModel>>

    /**
     * The defaults apply only when an argument is left out, so calling it with no arguments asks
     * for nam 2020 and chi "ty".
     */
    @GET("app/tv12cg/{nam}")
    fun getTV12cg(@Path("nam") nam:Int? = 2020,@Query("chi") chi:String? = "ty"):Call<DataResponse<TV12cgModel>>

    /**
     * The three Ints fill the path segments in order: tuoiBo, tuoiMe, then tuoiCon.
     */
    @GET("amlich/xemtuoisinhcons/{tuoiBo}/{tuoiMe}/{tuoiCon}")
    fun getTuoiSinhcon(
        @Path("tuoiBo") tuoiBo:Int,
        @Path("tuoiMe") tuoiMe:Int,
        @Path("tuoiCon") tuoiCon:Int
    ):Call<DataResponse<XemtuoiSinhConModel>>

    // Palmistry
    @GET("app/palmistery/?lang=vi&token=YOUR_PALMISTRY_TOKEN")
    fun getPalmTest():Call<DataResponse<List<PalmGroup>>>

    /**
     * This call shares the fixed query string of getPalmTest, and a null body makes Retrofit throw
     * before any request is sent.
     */
    @POST("app/palmistery/?lang=vi&token=YOUR_PALMISTRY_TOKEN")
    fun postPalmTest(
        @Body jsonBody: JSONObject?
    ):Call<DataResponse<HashMap<String,String>>>

}
