/*
 * Shows the horoscope detail for one can chi. Fonts are applied as the view is inflated. Then a
 * request goes to ApiRepository, using the year from the host activity's "nam" extra and a zodiac
 * code taken from the "canchi" argument. While the request runs a spinner is shown, and it is
 * hidden when the callback arrives, whether or not the request succeeded. On success showModel
 * fills the destiny text, the lunar birth date, the HTML horoscope, the zodiac image and two
 * native ads. It reads the fragment arguments "canchi" and "namsinh", a "d/m/y" string.
 */
package com.privetro.lichvannien.view.ui.ungdung.tuvi12congiap2020

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.CanChiNames
import com.google.firebase.PremiumManager
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.TV12cgModel
import de.hdodenhof.circleimageview.CircleImageView

class Tuvi12cgDetailFragment : Fragment() {

    /**
     * These headings and labels get the bold typeface.
     */
    private val detailTextIds = intArrayOf(
        R.id.txt_menh_tit,
        R.id.txt_menh,
        R.id.txt_giainghia_tit,
        R.id.txt_giainghia,
        R.id.txt_mang_tuoi,
        R.id.txt_ngaysinh,
        R.id.txt_tuvi_tit
    )
    /**
     * The long horoscope body gets the regular typeface instead.
     */
    private val tuviContentIds = intArrayOf(R.id.txt_tuvi_content)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tuvi12cg_detail, container, false)
        // The cast requires the layout root to be a ViewGroup; the second call reuses the
        // already-cast view.
        setTypefaceByIds(
            detailTextIds,
            LichVanNienApp.instance.boldTypeface,
            view as ViewGroup
        )
        setTypefaceByIds(
            tuviContentIds,
            LichVanNienApp.instance.regularTypeface,
            view
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadTuvi12cg(arguments?.getString("canchi"))

    }

    fun loadTuvi12cg(inputCanChi: String?) {
        // Public, so it can be called from outside. The guard stops requireView from throwing when
        // the fragment is not attached.
        if (!isAdded) return
        requireView().findViewById<SpinKitView>(R.id.progress_bar).visibility = View.VISIBLE

        // The year comes from the host activity's intent, not from the fragment arguments, and
        // missing extras throw.
        val extras = requireActivity().intent.extras!!
        val selectedNam = extras.getInt("nam")

        requireView().findViewById<TextView>(R.id.txt_tuvi_tit).text = "Tử vi $selectedNam"


        ApiRepository.getInstance().getTV12cg(selectedNam, getZodiacCode(inputCanChi), { isSuccess, response ->
            if(!isAdded) return@getTV12cg
            if(isSuccess) {
                Log.e("Response", "$response")
                showModel(response?.data)
            }
            // Runs on both success and failure, so the spinner never stays visible after a
            // response.
            requireView().findViewById<SpinKitView>(R.id.progress_bar).visibility = View.GONE
        })
    }

    /**
     * The first branch word found anywhere in the lowercased name wins. For example "Giáp Tý"
     * gives "ty" and "Đinh Tỵ" gives "ty2", so the two similar branches stay distinct. Null gives
     * "ty", and an unmatched name gives "thin".
     */
    private fun getZodiacCode(inputCanChi: String?): String {
        val canChi = inputCanChi ?: return "ty"
        return when {
            canChi.lowercase().contains("tý") -> "ty"
            canChi.lowercase().contains("sửu") -> "suu"
            canChi.lowercase().contains("dần") -> "dan"
            canChi.lowercase().contains("mão") -> "mao"
            canChi.lowercase().contains("thìn") -> "thin"
            canChi.lowercase().contains("tỵ") -> "ty2"
            canChi.lowercase().contains("ngọ") -> "ngo"
            canChi.lowercase().contains("mùi") -> "mui"
            canChi.lowercase().contains("thân") -> "than"
            canChi.lowercase().contains("dậu") -> "dau"
            canChi.lowercase().contains("tuất") -> "tuat"
            canChi.lowercase().contains("hợi") -> "hoi"
            else -> "thin"
        }
    }

    /**
     * Uses the same matching order and the same null and unmatched defaults as getZodiacCode, so
     * the image agrees with the requested data.
     */
    private fun getZodiacDrawable(inputCanChi: String?): Int {
        val canChi = inputCanChi ?: return R.drawable.zodiac_ty
        return when {
            canChi.lowercase().contains("tý") -> R.drawable.zodiac_ty
            canChi.lowercase().contains("sửu") -> R.drawable.zodiac_suu
            canChi.lowercase().contains("dần") -> R.drawable.zodiac_dan
            canChi.lowercase().contains("mão") -> R.drawable.zodiac_mao
            canChi.lowercase().contains("thìn") -> R.drawable.zodiac_thin
            canChi.lowercase().contains("tỵ") -> R.drawable.zodiac_ty2
            canChi.lowercase().contains("ngọ") -> R.drawable.zodiac_ngo
            canChi.lowercase().contains("mùi") -> R.drawable.zodiac_mui
            canChi.lowercase().contains("thân") -> R.drawable.zodiac_than
            canChi.lowercase().contains("dậu") -> R.drawable.zodiac_dau
            canChi.lowercase().contains("tuất") -> R.drawable.zodiac_tuat
            canChi.lowercase().contains("hợi") -> R.drawable.zodiac_hoi
            else -> R.drawable.zodiac_thin
        }
    }

    private fun showModel(item: TV12cgModel?) {
        // The destiny string is split at "|": part 0 is the destiny and part 1 its explanation. A
        // string without "|" throws on index 1.
        val menh = CanChiNames.menhOfCanChi(arguments?.getString("canchi"))

        requireView().findViewById<TextView>(R.id.txt_menh).text =
            menh.split("|")[0]
        requireView().findViewById<TextView>(R.id.txt_giainghia).text =
            menh.split("|")[1]


        // The same can chi name labels the destiny line and picks the zodiac image below.
        val namNu = arguments?.getString("canchi")
        requireView().findViewById<TextView>(R.id.txt_mang_tuoi).text =
            "Nam mạng - $namNu"

        // Birthday as day/month/year, converted to the lunar date
        val namSinh = arguments?.getString("namsinh")?.split("/")
        // Requires "namsinh" to be present and to hold three numeric parts split by "/"; otherwise
        // !! or toInt throws. The first three elements of the result are printed in order as the
        // lunar date.
        val tuDuongLich = CanChiNames.convertSolar2Lunar(namSinh!![0].toInt(), namSinh[1].toInt(), namSinh[2].toInt(), 7.0)

        requireView().findViewById<TextView>(R.id.txt_ngaysinh).text =
            "${arguments?.getString("namsinh")}(${tuDuongLich[0]}/${tuDuongLich[1]}/${tuDuongLich[2]} âm lịch)"


        // Links and images become spans, so fromHtml shows their text without rendering anchors or
        // pictures. Newlines become <br/> because HTML would collapse them; null content yields
        // empty text.
        val content = item?.content_html
            ?.replace("<a", "<span")
            ?.replace("<img", "<span")
            ?.replace("\n", "<br/>")


        requireView().findViewById<TextView>(R.id.txt_tuvi_content).text =
            Html.fromHtml(content ?: "")

        requireView().findViewById<CircleImageView>(R.id.imageView2).setImageResource(getZodiacDrawable(namNu))


        // Each placeholder gets its own native ad, loaded only when ads are enabled and the
        // fragment still has an activity.
        if (PremiumManager.instance.isAdsEnabled()) {
            activity?.let {
                loadAdMobNative(it, PremiumManager.instance.getNativeAdId(), requireView().findViewById<ViewGroup>(R.id.fl_adplaceholder))
            }
        }

        if (PremiumManager.instance.isAdsEnabled()) {
            activity?.let {
                loadAdMobNative(it, PremiumManager.instance.getNativeAdId(), requireView().findViewById<ViewGroup>(R.id.fl_adplaceholder2))
            }
        }
    }
}
