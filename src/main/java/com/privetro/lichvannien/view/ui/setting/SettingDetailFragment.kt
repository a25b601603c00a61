/*
 * Builds the settings screen and wires its rows to actions. onCreateView inflates the layout and
 * passes its root to setTypefaceRecursive with the app's regular typeface. onViewCreated then
 * reads the saved user id from the default preferences to choose between a logout prompt and the
 * auth screen, fills in the version label, and attaches handlers for rating, sharing, feedback and
 * the premium row. A native ad is loaded only when PremiumManager reports ads enabled, and premium
 * users get the pro dialog instead of the upgrade screen. Logout wipes the default preferences
 * before reopening the auth screen.
 */
package com.privetro.lichvannien.view.ui.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.ProVersionDialogFragment
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceRecursive
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.privetro.lichvannien.R.id as xi0
import androidx.core.app.ShareCompat
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.auth.AuthActivity
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import kotlin.reflect.KClass

class SettingDetailFragment : Fragment() {
    /**
     * The private handlers take a View so they match View.OnClickListener and can be passed as
     * method references; this one serves the premium row for premium users.
     */
    private fun onProClick(view: View) {
        showProDialog()
    }

    private fun openAuthScreen(view: View) {
        startActivity(Intent(requireContext(), AuthActivity::class.java))

    }
    /**
     * Only the positive button calls logout(); the negative button has a null listener, so it just
     * dismisses the dialog.
     */
    private fun showLogoutDialog(view: View) {
        AlertDialog.Builder(requireContext())
            .setTitle("Logout")
            .setMessage("Bạn muốn thoát tài khoản?")
            .setPositiveButton(
                android.R.string.yes,
                { dialog, whichButton ->
                    logout()
                }).setNegativeButton(android.R.string.no, null)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show()
    }
    private fun openStoreListing(view: View) {
        // Lấy package name của app
        val packageName: String = requireActivity().packageName
        // The market: scheme needs a store app; if none can handle it, startActivity throws
        // ActivityNotFoundException and the same listing is opened as an https URL instead.
        try {
            // Mở Activity con từ app con: Android: Play Store
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // Mở Activity con từ app con: Android: Browser
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

    }

    private fun onShareClick(view: View) {
        shareApp()
    }

    private fun showVersionToast(versionName: String?, view: View) {
        Toast.makeText(
            requireContext(),
            "Bạn đang sử dụng phiên bản ứng dụng $versionName",
            Toast.LENGTH_LONG
        ).show()
    }

    private fun onFeedbackClick(view: View) {
        sendFeedbackEmail()
    }

    private fun openPremiumScreen(view: View) {
        startActivity(Intent(requireContext(), UpPremiumActivity::class.java))
    }

    /**
     * Wraps an ACTION_SEND plain-text intent carrying recipient, CC, subject and body extras in a
     * chooser; if no activity can take it, a short toast is shown instead.
     */
    protected fun sendFeedbackEmail() {
        Log.i("Send email", "")
        val TO = arrayOf("feedback@app.example")
        val CC = arrayOf("")
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "text/plain"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO)
        emailIntent.putExtra(Intent.EXTRA_CC, CC)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here")
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."))

        } catch (ex: android.content.ActivityNotFoundException) {
            Toast.makeText(
                context,
                "There is no email client installed.", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The shared link is built from this app's own package name, so it matches whatever package
     * the build uses.
     */
    fun shareApp() {
        ShareCompat.IntentBuilder.from(requireActivity())
            .setType("text/plain") // most general text sharing MIME type
            .setChooserTitle("Chia sẻ ứng dụng")
            .setText("Link tải Lịch Vạn Niên 2020: http://play.google.com/store/apps/details?id=${requireActivity().packageName}")
            .startChooser()
    }


    /**
     * Shown through childFragmentManager, so the dialog belongs to this fragment; "pro_app" is its
     * tag in that manager.
     */
    fun showProDialog() {
        val dialog = ProVersionDialogFragment()
        dialog.show(childFragmentManager, "pro_app")
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself; the
     * cast assumes the layout's root is a ViewGroup.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_setting, container, false).apply {
        setTypefaceRecursive(
            this as ViewGroup,
            LichVanNienApp.instance.regularTypeface

        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val preferences = PreferenceHelper.defaultPrefs(requireContext())
        // Each stored value is read with the getter matching its expected type
        val tokenType: KClass<*> = String::class
        val token: String? = when (tokenType) {
            String::class -> preferences.getString("token", null)
            Int::class -> preferences.getInt("token", -1) as String?
            Boolean::class -> preferences.getBoolean("token", false) as String?
            Float::class -> preferences.getFloat("token", -1.0f) as String?
            Long::class -> preferences.getLong("token", -1L) as String?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // userIdType is fixed to Int::class, so getInt runs with default -1; a missing entry
        // yields -1, never null.
        val userIdType: KClass<*> = Int::class
        val user_id: Int? = when (userIdType) {
            String::class -> preferences.getString("user_id", null) as Int?
            Int::class -> preferences.getInt("user_id", -1)
            Boolean::class -> preferences.getBoolean("user_id", false) as Int?
            Float::class -> preferences.getFloat("user_id", -1.0f) as Int?
            Long::class -> preferences.getLong("user_id", -1L) as Int?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        // An id of 0 or below, including the -1 default, counts as signed out. Example: user_id 42
        // shows "Account ID 42" and the row opens the logout dialog; -1 shows the sign-in label
        // and the row opens AuthActivity.
        if (user_id != null && user_id > 0) {
            requireView().findViewById<TextView>(xi0.R4).text = "Account ID ${user_id}"
            requireView().findViewById<LinearLayout>(xi0.w)
                .setOnClickListener(this::showLogoutDialog)
        } else {
            requireView().findViewById<TextView>(xi0.R4).text = "Đăng nhập"
            requireView().findViewById<LinearLayout>(xi0.w)
                .setOnClickListener(this::openAuthScreen)
        }
        requireView().findViewById<LinearLayout>(xi0.o0)
            .setOnClickListener(this::openStoreListing)
        requireView().findViewById<LinearLayout>(xi0.w0)
            .setOnClickListener(this::onShareClick)
        // If NameNotFoundException is thrown, it is only printed, leaving the version label unset
        // and its row without a click handler.
        try {
            val pInfo = requireContext().packageManager.getPackageInfo(
                requireContext().packageName,
                0
            )
            val version = pInfo.versionName
            val versioncode = pInfo.versionCode
            // Example: versionName 1.2 with versionCode 5 renders as "Phiên bản 1.2(5)".
            requireView().findViewById<TextView>(xi0.L6).text =
                "Phiên bản $version($versioncode)"
            requireView().findViewById<LinearLayout>(xi0.O0).setOnClickListener {
                this.showVersionToast(version, it)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        requireView().findViewById<LinearLayout>(xi0.p0)
            .setOnClickListener(this::onFeedbackClick)
        if (PremiumManager.instance.isAdsEnabled()) {
            val activity: FragmentActivity? = activity
            // The host activity is passed to loadAdMobNative, so loading happens only while one is
            // attached; with ads disabled the container is left untouched.
            if (activity != null) {
                val adUnitId = PremiumManager.instance.getNativeAdId()
                val nativeAdContainer: ViewGroup =
                    requireView().findViewById(xi0.v1)
                loadAdMobNative(
                    activity,
                    adUnitId,
                    nativeAdContainer
                )
            }
        }
        requireView().findViewById<LinearLayout>(xi0.K0).setOnClickListener(this::openPremiumScreen)
        // A view keeps one click listener, so for premium users this replaces the upgrade handler
        // set just above, and the row's title is changed too.
        if (PremiumManager.instance.isPremium()) {
            requireView().findViewById<LinearLayout>(xi0.K0)
                .setOnClickListener(this::onProClick)
            requireView().findViewById<TextView>(xi0.G5).text =
                "Lịch Vạn Niên Pro"
        }
    }

    fun logout() {
        val preferences = PreferenceHelper.defaultPrefs(requireContext())
        // commit() writes synchronously, so token and user_id are gone before AuthActivity starts;
        // clear() removes every key in the default preferences, not only the login values.
        preferences.edit().clear().commit()
        Toast.makeText(requireContext(), "Đăng xuất thành công", Toast.LENGTH_LONG).show()
        startActivity(Intent(requireContext(), AuthActivity::class.java))
    }
}
