/*
 * Builds a menu screen of rows, each opening a feature activity or switching a tab of the hosting
 * HomeActivity. onCreateView inflates fragment_tonghop and passes the root to setTypefaceRecursive
 * with the app's bold typeface. onViewCreated then works out two years, fills the heading texts
 * from them and sets every click listener. The two years default to last year and this year, and a
 * comma-separated value saved under the "tuvi12congiap" preference can replace them. Several
 * handlers first call showInterstitial with PremiumManager's ad id, and loadInterstitial is called
 * at the end only when ads are enabled.
 */
package com.privetro.lichvannien.view.ui.doingay

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cydevex.phongthuy.ListCompassActivity
import com.google.firebase.loadInterstitial
import com.google.firebase.showInterstitial
import com.google.firebase.setTypefaceRecursive
import com.google.firebase.PremiumManager
import com.google.firebase.PreferenceHelper
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.CanChiNames
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.setting.SettingActivity
import com.privetro.lichvannien.view.ui.ungdung.bimat12cunghoangdao.BimatcunghoangdaoActivity
import com.privetro.lichvannien.view.ui.ungdung.boinotruoi.BoinotruoiActivity
import com.privetro.lichvannien.view.ui.ungdung.chonngaycuoihoi.ChonngaycuoihoiActivity
import com.privetro.lichvannien.view.ui.ungdung.cunghoangdao.CunghoangdaoActivity
import com.privetro.lichvannien.view.ui.ungdung.cunghoangdaovatinhyeu.CunghoangdaovatinhyeuActivity
import com.privetro.lichvannien.view.ui.ungdung.diembao.DiembaoActivity
import com.privetro.lichvannien.view.ui.ungdung.giaimong.GiaimongActivity
import com.privetro.lichvannien.view.ui.ungdung.huongnhahoptuoi.HuongnhaActivity
import com.privetro.lichvannien.view.ui.ungdung.lichvansu.LichvansuActivity
import com.privetro.lichvannien.view.ui.ungdung.loban.ThuocLoBanActivity
import com.privetro.lichvannien.view.ui.ungdung.newyearcountdown.NewYearActivity
import com.privetro.lichvannien.view.ui.ungdung.ngaytotxau.NgaytotxauActivity
import com.privetro.lichvannien.view.ui.ungdung.palmistry.PalmHomeActivity
import com.privetro.lichvannien.view.ui.ungdung.phongtucviet.PhongtucvietActivity
import com.privetro.lichvannien.view.ui.ungdung.quanamlinhxam.QuanAmLinhXamActivity
import com.privetro.lichvannien.view.ui.ungdung.saochieumenh.SaochieumenhActivity
import com.privetro.lichvannien.view.ui.ungdung.somo.SomoActivity
import com.privetro.lichvannien.view.ui.ungdung.tuoixaynha.TuoixaynhaActivity
import com.privetro.lichvannien.view.ui.ungdung.tuoixongdat.TuoixongdatActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvi12congiap2020.Tuvi12cgActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvitrondoi.TuvitrondoiActivity
import com.privetro.lichvannien.view.ui.ungdung.vankhan.VankhanActivity
import com.privetro.lichvannien.view.ui.ungdung.xemtuoisinhcon.XemtuoisinhconActivity
import com.privetro.lichvannien.view.ui.ungdung.xemtuoivochong.XemtuoivochongActivity
import com.privetro.lichvannien.view.ui.ungdung.xephang12chonsao.XephangsaoActivity
import java.util.Date

/**
 * Holds no fields. All state is local to onViewCreated and is captured by the listener lambdas.
 * Since year1 and year2 are not changed after the listeners are set, every click sees the values
 * fixed when the view was created.
 */
class TonghopFragment : Fragment() {


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns this view and the FragmentManager
        // adds it to container itself.
        val root = inflater.inflate(R.layout.fragment_tonghop, container, false)

        val textView: TextView = root.findViewById(R.id.text_notifications)

        // The cast assumes the layout's root is a ViewGroup. The whole tree gets the typeface
        // before the view is returned, so this runs before onViewCreated wires the rows.
        setTypefaceRecursive(root as ViewGroup, LichVanNienApp.instance.boldTypeface)


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var currentDay: Int
        val now: Date = Date()
        currentDay = now.date
        currentDay = now.month + 1
        // java.util.Date counts years from 1900 and months from 0. In 2024, getYear() gives 124,
        // so currentYear is 2024, year1 is 2023 and year2 is 2024 unless the preference overrides
        // them.
        var currentYear: Int = now.year + 1900
        var year1: Int = currentYear - 1
        var year2: Int = currentYear


        var tuvi12congiap_generateLaSo: String? = ""
        // Reads through the host activity. requireActivity() is valid here because the fragment is
        // attached during onViewCreated.
        val preferences: SharedPreferences = PreferenceHelper.defaultPrefs(requireActivity())
        // When the key is absent, the empty-string default comes back, so the block below is
        // skipped and both computed years stay.
        tuvi12congiap_generateLaSo = preferences.getString("tuvi12congiap", tuvi12congiap_generateLaSo)
        Log.e("tuvi12congiap", "tuvi12congiap " + tuvi12congiap_generateLaSo)
        Log.e("year1", year1.toString())
        Log.e("year2", year2.toString())
        if ((tuvi12congiap_generateLaSo != null) && (tuvi12congiap_generateLaSo != "")) {

            // split keeps the spaces, hence the trim() calls: "2023, 2024" gives "2023" and "
            // 2024", which become 2023 and 2024.
            var tuviNamArr: List<String> = tuvi12congiap_generateLaSo.split(",")
            // year1 is replaced only when there are exactly two parts. A single value such as
            // "2025" leaves year1 at the computed year. Three parts such as "1,2,3" also leave
            // year1, while year2 still becomes 2.
            if (tuviNamArr.size == 2) {

                // A non-numeric first part, as in "abc,2024", falls back to the computed year
                // through toIntOrNull.
                year1 = tuviNamArr[0].trim().toIntOrNull() ?: year1
            }

            // year2 is read from the second part when there is one; a part that is not numeric
            // keeps the computed year.
            year2 = tuviNamArr.getOrNull(1)?.trim()?.toIntOrNull() ?: year2


        }
        // The heading uses year2 only. With the default years in 2024 it shows the name returned
        // for 2024 followed by 2024.
        var nam: String = CanChiNames.getCanChiYear(year2)

        // xi0 is this app's R.id under an alias. J6 and G6 receive the year-based heading text.
        view.findViewById<TextView>(xi0.J6)
            .setText(("Tử vi năm " + nam + " " + year2) as CharSequence)
        view.findViewById<TextView>(xi0.G6).setText(("Tra cứu vận mệnh năm " + year2) as CharSequence)

        view.findViewById<LinearLayout>(xi0.Q)
            .setOnClickListener(View.OnClickListener { v: View? ->
                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
                    // The cast requires the fragment to be hosted by HomeActivity, otherwise the
                    // click throws ClassCastException. The tab switch sits inside the
                    // showInterstitial lambda, so it happens only when that helper invokes it.
                    val tranActivity: HomeActivity = requireActivity() as HomeActivity
                    tranActivity.showDoingayTab()
                }
            })
        view.findViewById<LinearLayout>(xi0.J0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                Log.e("TVTD", "CALL TVTD0")
                // Unlike most rows below, the launch is inside the lambda, so TuvitrondoiActivity
                // opens only when showInterstitial calls it. The two log lines mark the click and
                // the callback.
                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {
                    Log.e("TVTD", "CALL TVTD")
                    startActivity(Intent(requireActivity(), TuvitrondoiActivity::class.java))
                }

            })
        view.findViewById<LinearLayout>(xi0.g0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                Log.e("TVTD", "CALL LVS0")
                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) {

                    // Same pattern as the row above. The log after startActivity also runs only
                    // from inside the callback.
                    startActivity(Intent(requireContext(), LichvansuActivity::class.java))
                    Log.e("TVTD", "CALL LVS")
                }
            })
        // These labels show the same year1 and year2 that the G0 and H0 rows send as the "nam"
        // extra, so each label matches the year its row opens.
        view.findViewById<TextView>(xi0.E6)
            .setText(("Tử vi 12 con giáp " + year1) as CharSequence)
        view.findViewById<TextView>(xi0.F6)
            .setText(("Tử vi 12 con giáp " + year2) as CharSequence)
        view.findViewById<LinearLayout>(xi0.G0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                // The lambda passed above is empty and startActivity follows the call directly, so
                // the launch does not wait on the callback. The "nam" extra carries year1 as an
                // Int.
                startActivity(
                    Intent(requireContext(), Tuvi12cgActivity::class.java).putExtra(
                        "nam",
                        year1
                    )
                )

            })
        view.findViewById<LinearLayout>(xi0.H0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                // Passes year2. The r2 row below starts the same activity with the same extra, so
                // two rows reach one screen.
                startActivity(
                    Intent(requireContext(), Tuvi12cgActivity::class.java).putExtra(
                        "nam",
                        year2
                    )
                )

            })
        view.findViewById<LinearLayout>(xi0.r2)
            .setOnClickListener(View.OnClickListener { v: View? ->
                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(
                    Intent(requireContext(), Tuvi12cgActivity::class.java).putExtra(
                        "nam",
                        year2
                    )
                )

            })
        view.findViewById<LinearLayout>(xi0.N0)
            .setOnClickListener(View.OnClickListener { v: View? ->

                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                // The Vankhan, Saochieumenh, Giaimong, Somo, Xemtuoivochong, Chonngaycuoihoi,
                // PalmHome, Ngaytotxau and QuanAmLinhXam rows follow this same empty-lambda
                // pattern.
                startActivity(Intent(requireContext(), VankhanActivity::class.java))

            })

        view.findViewById<LinearLayout>(xi0.s0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(Intent(requireContext(), SaochieumenhActivity::class.java))

            })

        view.findViewById<LinearLayout>(xi0.C)
            .setOnClickListener(View.OnClickListener { v: View? ->


                startActivity(Intent(requireContext(), BoinotruoiActivity::class.java))


            })

        view.findViewById<LinearLayout>(xi0.P)
            .setOnClickListener(View.OnClickListener { v: View? ->


                startActivity(Intent(requireContext(), DiembaoActivity::class.java))


            })

        view.findViewById<LinearLayout>(xi0.V)
            .setOnClickListener(View.OnClickListener { v: View? ->
                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(Intent(requireContext(), GiaimongActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.y0)
            .setOnClickListener(View.OnClickListener { v: View? ->


                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(Intent(requireContext(), SomoActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.R0)
            .setOnClickListener(View.OnClickListener { v: View? ->


                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(Intent(requireContext(), XemtuoivochongActivity::class.java))


            })

        view.findViewById<LinearLayout>(xi0.n0)
            .setOnClickListener(View.OnClickListener { v: View? ->


                startActivity(Intent(requireContext(), PhongtucvietActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.M)
            .setOnClickListener(View.OnClickListener { v: View? ->


                startActivity(
                    Intent(
                        requireContext(),
                        CunghoangdaovatinhyeuActivity::class.java
                    )
                )


            })
        view.findViewById<LinearLayout>(xi0.A)
            .setOnClickListener(View.OnClickListener { v: View? ->


                startActivity(Intent(requireContext(), BimatcunghoangdaoActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.L)
            .setOnClickListener(View.OnClickListener { v: View? ->


                startActivity(Intent(requireContext(), CunghoangdaoActivity::class.java))


            })

        view.findViewById<LinearLayout>(xi0.S0)
            .setOnClickListener(View.OnClickListener { v: View? ->


                startActivity(Intent(requireContext(), XephangsaoActivity::class.java))


            })

        view.findViewById<LinearLayout>(xi0.P0)
            .setOnClickListener(View.OnClickListener { v: View? ->


                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(Intent(requireContext(), ChonngaycuoihoiActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.B)
            .setOnClickListener(View.OnClickListener { v: View? ->


                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(Intent(requireContext(), PalmHomeActivity::class.java))


            })

        view.findViewById<LinearLayout>(xi0.l0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                val tranActivity: HomeActivity = requireActivity() as HomeActivity
                // Switches the host's tab with no ad step. Like the Q row, this needs HomeActivity
                // as the host.
                tranActivity.showEventTab()

            })
        // The only ImageView handler here. It opens settings with no ad step.
        view.findViewById<ImageView>(xi0.v0)
            .setOnClickListener(View.OnClickListener { v: View? ->


                startActivity(Intent(requireContext(), SettingActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.C0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                val intent = Intent(requireContext(), ThuocLoBanActivity::class.java)
                // This and the ListCompass, Tuoixaynha, Huongnha and NewYear rows build the Intent
                // in a local first, but otherwise launch like the plain rows.
                startActivity(intent)
            })
        view.findViewById<LinearLayout>(xi0.d0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                val intentCMP = Intent(requireContext(), ListCompassActivity::class.java)
                startActivity(intentCMP)
            })
        view.findViewById<LinearLayout>(xi0.E0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                val intent = Intent(requireContext(), TuoixaynhaActivity::class.java)
                startActivity(intent)
            })
        view.findViewById<LinearLayout>(xi0.Z)
            .setOnClickListener(View.OnClickListener { v: View? ->
                val intent = Intent(requireContext(), HuongnhaActivity::class.java)
                startActivity(intent)
            })
        view.findViewById<LinearLayout>(xi0.j0)
            .setOnClickListener(View.OnClickListener { v: View? ->
                val intent = Intent(requireContext(), NewYearActivity::class.java)
                startActivity(intent)
            })

        view.findViewById<LinearLayout>(xi0.I)
            .setOnClickListener(View.OnClickListener { v: View? ->

                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(Intent(requireContext(), NgaytotxauActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.i2)
            .setOnClickListener(View.OnClickListener { v: View? ->

                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }

                startActivity(Intent(requireContext(), NgaytotxauActivity::class.java))


            })

        view.findViewById<LinearLayout>(xi0.T0)
            .setOnClickListener(View.OnClickListener { v: View? ->

                showInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId()) { }
                startActivity(Intent(requireContext(), QuanAmLinhXamActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.F0)
            .setOnClickListener(View.OnClickListener { v: View? ->

                startActivity(Intent(requireContext(), TuoixongdatActivity::class.java))


            })
        view.findViewById<LinearLayout>(xi0.Q0)
            .setOnClickListener(View.OnClickListener { v: View? ->

                startActivity(Intent(requireContext(), XemtuoisinhconActivity::class.java))


            })

        // Runs after every listener is set. With ads disabled nothing is loaded here, yet the
        // showInterstitial calls above still run on click, so what they do then depends on that
        // helper.
        if (PremiumManager.instance.isAdsEnabled()) {
            loadInterstitial(requireActivity(), PremiumManager.instance.getInterstitialAdId())
        }

    }

}
