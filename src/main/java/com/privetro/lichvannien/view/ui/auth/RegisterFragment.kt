/*
 * Creates an account from an email, a password and a password confirmation. registerWithEmail
 * rejects empty input and mismatched passwords with local toasts and sends nothing in those cases.
 * Otherwise it shows a spinner and posts a JSON body in which the email also serves as the
 * username, role and account type are fixed, and device id, name and model are attached. On
 * success handleRegisterResponse stores the returned tokens and user id, reassigns ownerless local
 * events on a background thread and moves on to EventActivity; on failure the server's meta
 * message is shown.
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
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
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

class RegisterFragment : Fragment() {

    private fun onRegisterClick(it: View) {
        val email = requireView().findViewById<EditText>(xi0.e1).text.toString()
        val password = requireView().findViewById<EditText>(xi0.i1).text.toString()
        val confirmPassword = requireView().findViewById<EditText>(xi0.j1).text.toString()

        registerWithEmail(email, password, confirmPassword)
    }

    fun handleRegisterResponse(response: DataResponse<RegData>) {
        val preferences = PreferenceHelper.defaultPrefs(requireContext())
        preferences.putPreference("token", response.data.token)
        preferences.putPreference("user_id", response.data.user_id)
        preferences.putPreference("refresh_token", response.data.refresh_token)

        // Hand local events without an owner over to the new user, marked as not yet synced
        thread {
            // Fetched once, and each event is saved by its own update call. The activity switch
            // below does not wait for this loop to finish.
            LichVanNienApp.instance.eventDb.eventDao().allUnknowEvents().forEach {
                Log.e("event", it.toString())
                it.is_sync = false
                it.user_id = response.data.user_id
                LichVanNienApp.instance.eventDb.eventDao().update(it)
            }
        }

        startActivity(Intent(requireContext(), EventActivity::class.java))
        requireActivity().finish()
    }

    fun registerWithEmail(email: String?, password: String?, confirmPassword: String?) {
        // Only null or empty email and password are rejected here; the confirmation is checked
        // next.
        if (!email.isNullOrEmpty() && !password.isNullOrEmpty()) {
            // Kotlin == compares string contents, so "abc" matches "abc"; a null confirmation
            // never equals the non-empty password.
            if (password == confirmPassword) {
                requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
                val data = JsonObject().apply {
                    addProperty("email", email)
                    addProperty("username", email)
                    addProperty("password", password)
                    addProperty("role", "user")
                    addProperty("account_type", "lichvanien")
                    addProperty("device_id", DeviceInfo.deviceId)
                    addProperty("device_name", DeviceInfo.deviceName)
                    addProperty("device_model", DeviceInfo.model)
                }
                // The callback body runs only while the fragment is still attached, which keeps
                // requireContext and requireView from throwing once it has been removed.
                ApiRepository.getInstance().registerEmail(data, { isSuccess: Boolean, response: DataResponse<RegData>? ->
                    if (isAdded) {
                        if (isSuccess) {
                            Log.e("Response", response.toString())
                            handleRegisterResponse(response!!)
                        } else {
                            // Shows the server's meta message instead of a fixed text.
                            Toast.makeText(
                                requireContext(),
                                response?.meta?.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                        // Hidden after both outcomes, so the spinner does not stay up after a
                        // failed attempt.
                        requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
                    }
                })
            } else {
                // A mismatch is caught locally and no request is sent; the message means
                // "Passwords do not match".
                Toast.makeText(requireContext(), "Mật khẩu không khớp", Toast.LENGTH_LONG).show()
            }

        } else Toast.makeText(requireContext(), "Email và Pass không hợp lệ", Toast.LENGTH_LONG)
            .show()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The cast requires AuthActivity as host; the title means "Register account".
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as AuthActivity).setTitleText("Đăng ký tài khoản")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the register button gets a listener; the fields are read when it is tapped.
        requireView().findViewById<Button>(xi0.e).setOnClickListener(::onRegisterClick)
    }

}
