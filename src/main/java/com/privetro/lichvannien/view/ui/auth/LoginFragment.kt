/*
 * Signs a user in either by email and password or through the Facebook login button. Both paths
 * show a spinner, put the device id, name and model into a JSON body and send it through
 * ApiRepository. On success both end in handleLoginResponse, which stores the returned token, user
 * id and refresh token, hands ownerless local events to that user on a background thread, then
 * opens EventActivity and closes the auth screen. The Facebook path depends on call order:
 * onViewCreated creates callbackManager and registers the callback, the login result comes back
 * through onActivityResult, and the callback's onSuccess calls loginWithFacebookToken.
 */
package com.privetro.lichvannien.view.ui.auth

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.gms.auth.api.Auth
import com.google.firebase.DeviceInfo
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.R.id as xi0
import com.google.gson.JsonObject
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.RegData
import com.privetro.lichvannien.view.ui.event.EventActivity
import kotlin.concurrent.thread

class LoginFragment : Fragment() {
    private var callbackManager: CallbackManager? = null
    /**
     * Matched in onActivityResult to recognise a Google sign-in result, which is only logged.
     */
    private val signInRequestCode = 9001

    private fun onLoginClick(it: View) {
        // Both fields are read as plain strings; loginWithEmail does the validation.
        val email = requireView().findViewById<EditText>(xi0.e1).text.toString()
        val password = requireView().findViewById<EditText>(xi0.i1).text.toString()

        loginWithEmail(email, password)
    }

    private fun onUnsupportedClick(it: View) {
        // The message says this feature is not supported yet.
        Toast.makeText(requireContext(), "Tính năng này chưa được hỗ trợ.", Toast.LENGTH_LONG)
            .show()

    }

    private fun onSecondFragmentClick(it: View) {
        findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment)
    }

    fun handleLoginResponse(response: DataResponse<RegData>) {
        val preferences = PreferenceHelper.defaultPrefs(requireContext())
        preferences.putPreference("token", response.data.token)
        preferences.putPreference("user_id", response.data.user_id)
        preferences.putPreference("refresh_token", response.data.refresh_token)

        // Hand local events without an owner over to the signed-in user, marked as not yet synced
        thread {
            // The ownerless events are fetched once, and each one is written back with its own
            // update call.
            LichVanNienApp.instance.eventDb.eventDao().allUnknowEvents().forEach {
                Log.e("event", it.toString())
                it.is_sync = false
                it.user_id = response.data.user_id
                LichVanNienApp.instance.eventDb.eventDao().update(it)
            }
        }

        // Navigation does not wait for the background thread, so EventActivity may open before
        // every event is reassigned.
        startActivity(Intent(requireContext(), EventActivity::class.java))
        requireActivity().finish()
    }

    fun loginWithEmail(email: String?, password: String?) {
        // Only null or empty input is rejected; any other text is sent to the server as typed.
        if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
            requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
            val data = JsonObject().apply {
                addProperty("email", email)
                addProperty("password", password)
                addProperty("device_id", DeviceInfo.deviceId)
                addProperty("device_name", DeviceInfo.deviceName)
                addProperty("device_model", DeviceInfo.model)
            }
            // The callback may arrive after the fragment has left its activity. isAdded gates the
            // whole body, so requireContext and requireView are only reached while attached. The
            // spinner is hidden after both outcomes, and exceptions inside are printed rather than
            // passed on.
            ApiRepository.getInstance().loginEmail(data, { isSuccess: Boolean, response: DataResponse<RegData>? ->
                if (isAdded)
                    try {
                        if (isSuccess) {
                            Log.e("Response", response.toString())
                            handleLoginResponse(response!!)
                        } else {
                            Log.e("Failed", response.toString())
                            Toast.makeText(
                                requireContext(),
                                "Email or password does not match.",
                                Toast.LENGTH_LONG
                            ).show()

                        }
                        requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
            })
        } else Toast.makeText(requireContext(), "Email và Pass không hợp lệ", Toast.LENGTH_LONG)
            .show()
    }

    fun loginWithFacebookToken(token: String?) {
        requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        // Gson stores a null token as a JSON null rather than leaving the key out.
        val data = JsonObject().apply {
            addProperty("token", token)
            addProperty("device_id", DeviceInfo.deviceId)
            addProperty("device_name", DeviceInfo.deviceName)
            addProperty("device_model", DeviceInfo.model)
        }

        // Uses the same attached check, spinner handling and exception printing as the email path.
        ApiRepository.getInstance().loginFacebook(data) { isSuccess: Boolean, response: DataResponse<RegData>? ->
            if (isAdded)
                try {
                    if (isSuccess) {
                        Log.e("Response", response.toString())
                        handleLoginResponse(response!!)
                    } else {
                        Log.e("Failed", "sdsadsa")
                        Toast.makeText(requireContext(), "login failed", Toast.LENGTH_LONG).show()
                    }
                    requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The cast below requires this fragment to be hosted by AuthActivity, or it throws
        // ClassCastException; the title means "Log in".
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as AuthActivity).setTitleText("Đăng nhập")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the Facebook callback manager first so the LoginButton flow can
        // finish; this needs onViewCreated to have created it.
        callbackManager!!.onActivityResult(requestCode, resultCode, data)

        if (requestCode == signInRequestCode) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            Log.d("google", "${result.isSuccess} ${result.signInAccount?.idToken}")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(xi0.d).setOnClickListener(::onLoginClick)

        requireView().findViewById<TextView>(xi0.X2).setOnClickListener(::onUnsupportedClick)

        // The button asks Facebook for the public profile and email permissions when it starts a
        // login.
        requireView().findViewById<LoginButton>(xi0.c).setReadPermissions("public_profile", "email")

        // An existing token is only logged here and is not sent to the server.
        if (AccessToken.getCurrentAccessToken() != null) {
            Log.d("token", "Facebook access token available")
        }

        // Ties the login flow to this fragment so its result arrives in this fragment's
        // onActivityResult.
        requireView().findViewById<LoginButton>(xi0.c).setFragment(this)
        callbackManager = CallbackManager.Factory.create()

        requireView().findViewById<LoginButton>(xi0.c)
            .registerCallback(callbackManager, object :
                FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult?) {
                    Log.e("result", "sucess")
                    val token = result?.accessToken?.token!!
                    Log.d("token", "Facebook access token received")
                    loginWithFacebookToken(token)
                }

                override fun onError(exception: FacebookException) {
                    Log.e("result", "err")
                    exception.printStackTrace()
                    Toast.makeText(requireContext(), "Login failed", Toast.LENGTH_LONG).show()
                }

                // Nothing to undo, since the spinner is only shown once a token reaches
                // loginWithFacebookToken.
                override fun onCancel() {
                    Log.e("cancel", "cancel")
                }
            })

        // Moves to the next screen through the navigation graph action.
        requireView().findViewById<TextView>(xi0.W2).setOnClickListener(::onSecondFragmentClick)
    }
}
