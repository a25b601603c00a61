/*
 * Lets the user pick a gender, a birth year and a viewing year on three number pickers, shows a
 * zodiac icon for the birth year, and passes the picks on to the next screen. On view creation the
 * last saved picks are read from the default preferences, and the can-chi name and icon are
 * computed from the birth year. The button shows an interstitial first. Its callback then checks
 * the age range, navigates with a bundle and writes the three values back to preferences.
 */
package com.privetro.lichvannien.view.ui.ungdung.saochieumenh

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.BaseFragment
import com.google.firebase.CanChiNames
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.google.firebase.PremiumManager
import com.google.firebase.showInterstitial
import kotlinx.android.synthetic.main.fragment_saochieumenh.*
import java.util.Date

class SaochieumenhFragment : BaseFragment() {
    /**
     * Holds the can-chi name for the year on npv3. It is assigned before any call to
     * updateZodiacIcon, which reads it.
     */
    lateinit var canchi: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(com.privetro.lichvannien.R.layout.fragment_saochieumenh, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var listTT = arrayOf("Nam", "Nữ")
        npv1.displayedValues = listTT
        // Only npv3 changes recompute the name and icon; changes on npv1 and npv2 do not.
        npv3.setOnValueChangedListener { picker, oldVal, newVal ->
            canchi = CanChiNames.getCanChiYear(newVal)
            updateZodiacIcon()
        }

        val date = Date()
        val now_day = date.date
        val now_month = date.month
        // Date.year counts years from 1900, so adding 1900 gives the calendar year.
        val now_year = date.year + 1900

        //Shareperpreferences
        val prefs: SharedPreferences = PreferenceHelper.defaultPrefs(requireContext())

        val saochieumenh1 = prefs.getInt("saochieumenh1", 0)
        // With nothing saved, the birth year defaults to 25 years before now, so the first age
        // shown is 25, inside the 10 to 90 range.
        val saochieumenh2 = prefs.getInt("saochieumenh2", now_year - 25)
        val saochieumenh3 = prefs.getInt("saochieumenh3", now_year)

        // npv3 takes key saochieumenh2 (birth year) and npv2 takes saochieumenh3 (viewing year).
        // The save step uses the same pairing, so the restored values land on the same pickers.
        npv1.value = saochieumenh1
        npv3.value = saochieumenh2
        npv2.value = saochieumenh3
        canchi = CanChiNames.getCanChiYear(saochieumenh2)
        updateZodiacIcon()

        bt1.setOnClickListener {
            // The age check and navigation run only inside the callback passed to
            // showInterstitial.
            showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
                // Age is the viewing year minus the birth year. For example, a viewing year Y with
                // birth year Y-30 gives 30 and passes, while Y-5 gives 5 and shows the toast.
                val tuoi = npv2.value - npv3.value
                // Both ends are allowed: ages of exactly 10 or 90 pass.
                if (tuoi < 10 || tuoi > 90) {   // Tuổi không hợp lệ
                    Toast.makeText(
                        requireContext(),
                        "Năm xem không hợp lệ. Tuổi của thân chủ phải từ 10 - 90",
                        Toast.LENGTH_LONG
                    ).show()
                } else { //Chuyển dữ liệu truyền đi

                    // Carries the gender index, birth year and viewing year under the keys
                    // gioitinh, namsinh and namxem.
                    val bundle = Bundle()
                    bundle.putInt("gioitinh", npv1.value)
                    bundle.putInt("namsinh", npv3.value)
                    bundle.putInt("namxem", npv2.value)

                    // Thêm dữ liệu bundle vào action để đến secondFragment
                    NavHostFragment.findNavController(this).navigate(
                        com.privetro.lichvannien.R.id.action_FirstFragment_to_SecondFragment,
                        bundle
                    )
                    //Shareperpreferences
                    prefs.putPreference("saochieumenh3", npv2.value)
                    prefs.putPreference("saochieumenh2", npv3.value)
                    prefs.putPreference("saochieumenh1", npv1.value)
                }
            }
        }
    }

    private fun updateZodiacIcon() {
        // Takes the second space-separated word of canchi as the earthly branch, so the name must
        // have the form "stem branch".
        val chiStr = canchi.split(" ")[1]
        // Each later check replaces tenIcon only on a match, so a branch that matches none of the
        // names keeps the icon_zodiac_dan set here. For example, "Thìn" lowercases to "thìn" and
        // picks icon_zodiac_thin.
        var tenIcon = if (chiStr.lowercase() == "tý") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_ti
        } else {
            com.privetro.lichvannien.R.drawable.icon_zodiac_dan
        }
        tenIcon = if (chiStr.lowercase() == "sửu") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_suu
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "dần") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_dan
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "mão") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_mao
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "thìn") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_thin
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "tỵ") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_ty
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "ngọ") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_ngo
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "mùi") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_mui
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "thân") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_than
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "dậu") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_dau
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "tuất") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_tuat
        } else {
            tenIcon
        }
        tenIcon = if (chiStr.lowercase() == "hợi") {
            com.privetro.lichvannien.R.drawable.icon_zodiac_hoi
        } else {
            tenIcon
        }

        icon_sao_chieu.setImageResource(tenIcon)




    }

}
