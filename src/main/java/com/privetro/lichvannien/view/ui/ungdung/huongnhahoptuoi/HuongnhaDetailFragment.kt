/*
 * Picks one house-direction entry from a bundled JSON list, using a birth year and a gender from
 * the fragment arguments, and fills the detail layout with it. The three lifecycle steps run in
 * order. onCreateView inflates the layout and sets the fonts. onViewCreated reads the arguments
 * and calls loadAndShow. loadAndShow reduces the year to an index from 1 to 9, maps it to a list
 * position through a separate table for each gender, and passes the entry to showModel. showModel
 * writes the eight direction texts and may load a native ad. showModel runs only after the view
 * exists, because it dereferences view with !!.
 */
package com.privetro.lichvannien.view.ui.ungdung.huongnhahoptuoi

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.cydevex.phongthuy.ListCompassActivity
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.google.firebase.setTypefaceRecursive
import com.google.firebase.sumDigits
import com.google.firebase.PremiumManager
import com.google.firebase.AssetTextReader
import com.privetro.lichvannien.R.id as xi0
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.HuongnhaModel

class HuongnhaDetailFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_huongnha_detail, container, false)
        setTypefaceRecursive(view as ViewGroup, LichVanNienApp.instance.regularTypeface)
        val ids = intArrayOf(
            R.id.txt_menh_tit,
            R.id.txt_menh,
            R.id.txt_giainghia_tit,
            R.id.txt_giainghia,
            R.id.txt_tuvi_tit
        )
        // This step runs after the recursive regular typeface, so these title views end up bold
        // and not regular.
        setTypefaceByIds(ids, LichVanNienApp.instance.boldTypeface, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be created with an arguments bundle, or this line throws. A missing
        // key makes getInt return 0, so an absent gender counts as 0, which the code treats as
        // male.
        val bundle = arguments!!
        val namsinh = bundle.getInt("namsinh")
        val gioitinh = bundle.getInt("gioitinh")
        loadAndShow(namsinh, gioitinh)
    }

    private fun loadAndShow(namsinh: Int, gioitinh: Int) {
        // The result of sumDigits is reduced modulo 9, and a remainder of 0 becomes 9. For
        // example, 22 gives index 4 and 18 gives index 9. A negative result would match no branch
        // below, so nothing would be shown.
        val tuoi = sumDigits(namsinh) % 9
        val idx = if (tuoi == 0) 9 else tuoi
        val dataStr = AssetTextReader.readText(requireContext(), "json/huongnha_tuoi.json")

        // Parsing JSON
        val type = object : TypeToken<DataResponse<List<HuongnhaModel>>>() {}.type
        // The parsed response or its data may be null. In that case no entry is shown, but the
        // click listener below is still attached.
        val parserData = Gson().fromJson<DataResponse<List<HuongnhaModel>>>(dataStr, type)

        parserData?.data?.let { list ->
            var item: HuongnhaModel? = null
            // Both tables index up to position 7, so the JSON list needs at least eight entries.
            // For example, index 1 selects list[5] for a male and list[2] for a female.
            if (gioitinh == 0) {// Nam
                when (idx) {
                    1 -> item = list[5]
                    2 -> item = list[4]
                    3 -> item = list[2]
                    4 -> item = list[1]
                    5 -> item = list[0]
                    6 -> item = list[3]
                    7 -> item = list[6]
                    8 -> item = list[7]
                    9 -> item = list[3]
                }
            } else { //Nữ
                when (idx) {
                    1 -> item = list[2]
                    2 -> item = list[0]
                    3 -> item = list[1]
                    4 -> item = list[2]
                    5 -> item = list[4]
                    6 -> item = list[5]
                    7 -> item = list[3]
                    8 -> item = list[7]
                    9 -> item = list[6]
                }
            }

            item?.let {
                showModel(it)
            }
        }
        // This tapped view opens ListCompassActivity. It is wired here whether or not an entry was
        // found.
        view!!.findViewById<TextView>(xi0.n4).setOnClickListener {
            startActivity(Intent(requireContext(), ListCompassActivity::class.java))
        }
    }

    private fun showModel(item: HuongnhaModel) {
        val bundle = arguments
        val year = bundle?.getInt("namsinh")
        val gioitinh = bundle?.getInt("gioitinh")
        // Every gender value other than 0 is shown as "Nữ".
        val sex = if (gioitinh != 0) "Nữ" else "Nam"
        // Thông tin người dùng
        view!!.findViewById<TextView>(xi0.G4).text = year.toString()
        view!!.findViewById<TextView>(xi0.S3).text = sex

        // Sinh khí; thiên ý
        view!!.findViewById<TextView>(xi0.R5).text =
            "                              " +
                    item.sinhkhi + ". Mang ý nghĩa sinh sôi, phát triển. Hướng nhà tượng trưng cho sự hanh thông, thuận lợi, đạt được nhiều thành công trong cuộc sống."
        view!!.findViewById<TextView>(xi0.g6).text =
            "                              " +
                    item.thieny + ". Biểu trưng cho cát khí, nhận được nhiều tài lộc, may mắn, luôn có sự phù trợ của quý nhân."

        // Diên niên
        view!!.findViewById<TextView>(xi0.P3).text =
            "                                                      " +
                    item.diennien + ". Sự hòa thuận, êm đẹp  trong các mối quan hệ tình cảm, gia đình và công việc. Hoạt động dinh doanh cũng gặp nhiều tiến triển."
        // Phúc vị
        view!!.findViewById<TextView>(xi0.C5).text =
            "                              " +
                    item.phucvi + ". Hóa giải những điều không may mắn, giúp cuộc sống luôn được thuận lợi, từ đó gặp nhiều may mắn."
        //Tuyệt mệnh
        view!!.findViewById<TextView>(xi0.K6).text =
            "                                      " +
                    item.tuyetmenh + ". Mang nhiều hung khí, có ý nghĩa về sự chia lìa, bệnh tật và trắc trở. Đây là hướng nhà xấu nhất nên tránh."
        //Ngũ quỷ
        view!!.findViewById<TextView>(xi0.u5).text = "                                " +
                item.nguquy + ". Dễ bị quấy rối bởi những điều không đâu, cuộc sống lận đận khó khăn. Cãi vả, thị phi là những điều khó tránh khỏi."
        //Lục sát
        view!!.findViewById<TextView>(xi0.D4).text = "                              " +
                item.lucsat + ". Hướng về sự thiệt hại, mất mát, dễ bị đứt đoạn trong các mối quan hệ, bị trì hoãn công việc làm ăn."
        //Hoạ hại
        view!!.findViewById<TextView>(xi0.p4).text = "                              " +
                item.hoahai + ". Mưu sự khó thành, dễ hao tài tán lộc, tình duyên trắc trở, dễ đối mặt với những điều không may mắn."
        // QC
        if (PremiumManager.instance.isAdsEnabled()) {
            activity?.let {
                loadAdMobNative(
                    it, PremiumManager.instance.getNativeAdId(),
                    view!!.findViewById<ViewGroup>(xi0.v1)
                )
            }
        }
    }
}
