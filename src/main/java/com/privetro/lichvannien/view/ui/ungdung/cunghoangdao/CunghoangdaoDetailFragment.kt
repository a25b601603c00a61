/*
 * Shows one detail record fetched by a numeric id. onViewCreated reads the "id" argument, which
 * defaults to 0, and starts an asynchronous load through ApiRepository; it also sets a header
 * image chosen from that same id. A spinner stays visible while the request runs. The callback is
 * ignored once the fragment is detached; otherwise it fills each text section or hides it together
 * with its paired view, then hides the spinner. When PremiumManager reports that ads are enabled,
 * two native ads are loaded after the text is filled. Both helpers dereference view with !!, so
 * they may run only while the fragment's view exists.
 */
package com.privetro.lichvannien.view.ui.ungdung.cunghoangdao

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.PremiumManager
import com.google.firebase.loadAdMobNative
import com.google.firebase.setImageRes
import com.google.firebase.setTypefaceByIds
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.CunghoangdaoModel

class CunghoangdaoDetailFragment : Fragment() {

    /**
     * onCreateView gives the views listed here the app's bold typeface, and altFontIds gets the
     * regular one. Both arrays start empty, and nothing in this class fills them.
     */
    private var  fontIds = intArrayOf()
    private var  altFontIds = intArrayOf()

    /**
     * Maps ids 1 to 12 to one drawable each, so an id of 7 selects R.drawable.ic_thienbinh. Null
     * or any other value returns 0, and onViewCreated passes that straight to setImageRes.
     */
    private fun getZodiacIcon(type: Int?): Int {
        when (type) {
            1 -> return R.drawable.ic_bachduong
            2 -> return R.drawable.ic_kimnguu
            3 -> return R.drawable.ic_songtu
            4 -> return R.drawable.ic_cugiai
            5 -> return R.drawable.ic_sutu
            6 -> return R.drawable.ic_xunu
            7 -> return R.drawable.ic_thienbinh
            8 -> return R.drawable.ic_thienyet
            9 -> return R.drawable.ic_nhanma
            10 -> return R.drawable.ic_maket
            11 -> return R.drawable.ic_baobinh
            12 -> return R.drawable.ic_songngu
        }
        return 0
    }

    /**
     * Writes a fetched record into the inflated layout. The first two fields are set
     * unconditionally. With a null model the second one reads "(null)", because Kotlin string
     * concatenation renders null as that word.
     */
    private fun showDetails(model: CunghoangdaoModel?) {
        view!!.findViewById<TextView>(xi0.N6).text = model?.ten
        view!!.findViewById<TextView>(xi0.i6).text = "(" + model?.thoigian + ")"

        // Each section is hidden when its text is missing or "None".
        if (model?.soyeulylich == "None" || model?.soyeulylich == null) {
            // The text view and its partner view are hidden together, so a section with no content
            // leaves neither view on screen.
            view!!.findViewById<TextView>(xi0.S5).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.T5).visibility = View.GONE
        } else {
            // No branch ever sets a view back to VISIBLE. A section hidden by one call therefore
            // stays hidden, even if a later call supplies text for it.
            view!!.findViewById<TextView>(xi0.S5).text = model?.soyeulylich
        }

        // The remaining sections use the same test in positive form: text is shown only when it is
        // non-null and not the literal "None". A null model makes every one of these tests fail,
        // so all of them are hidden.
        if (model?.truyenthuyet != "None" && model?.truyenthuyet != null) {
            view!!.findViewById<TextView>(xi0.y6).text = model?.truyenthuyet
        } else {
            view!!.findViewById<TextView>(xi0.y6).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.z6).visibility = View.GONE
        }

        if (model?.bieutuong != "None" && model?.bieutuong != null) {
            view!!.findViewById<TextView>(xi0.r3).text = model?.bieutuong
        } else {
            view!!.findViewById<TextView>(xi0.r3).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.s3).visibility = View.GONE
        }

        if (model?.phamchat != "None" && model?.phamchat != null) {
            view!!.findViewById<TextView>(xi0.x5).text = model?.phamchat
        } else {
            view!!.findViewById<TextView>(xi0.x5).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.y5).visibility = View.GONE
        }

        if (model?.mota != "None" && model?.mota != null) {
            view!!.findViewById<TextView>(xi0.L4).text = model?.mota
        } else {
            view!!.findViewById<TextView>(xi0.L4).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.M4).visibility = View.GONE
        }

        if (model?.dactrung != "None" && model?.dactrung != null) {
            view!!.findViewById<TextView>(xi0.F3).text = model?.dactrung
        } else {
            view!!.findViewById<TextView>(xi0.F3).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.G3).visibility = View.GONE
        }

        if (model?.phantichbieutuong != "None" && model?.phantichbieutuong != null) {
            view!!.findViewById<TextView>(xi0.A5).text = model?.phantichbieutuong
        } else {
            view!!.findViewById<TextView>(xi0.A5).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.B5).visibility = View.GONE
        }

        if (model?.tinhcachcoban != "None" && model?.tinhcachcoban != null) {
            view!!.findViewById<TextView>(xi0.j6).text = model?.tinhcachcoban
        } else {
            view!!.findViewById<TextView>(xi0.j6).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.k6).visibility = View.GONE
        }

        if (model?.kynang != "None" && model?.kynang != null) {
            view!!.findViewById<TextView>(xi0.v4).text = model?.kynang
        } else {
            view!!.findViewById<TextView>(xi0.v4).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.w4).visibility = View.GONE
        }

        if (model?.sunghiep != "None" && model?.sunghiep != null) {
            view!!.findViewById<TextView>(xi0.W5).text = model?.sunghiep
        } else {
            view!!.findViewById<TextView>(xi0.W5).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.X5).visibility = View.GONE
        }

        if (model?.giadinhbanbe != "None" && model?.giadinhbanbe != null) {
            view!!.findViewById<TextView>(xi0.Q3).text = model?.giadinhbanbe
        } else {
            view!!.findViewById<TextView>(xi0.Q3).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.R3).visibility = View.GONE
        }

        if (model?.tinhyeu_tamly != "None" && model?.tinhyeu_tamly != null) {
            view!!.findViewById<TextView>(xi0.l6).text = model?.tinhyeu_tamly
        } else {
            view!!.findViewById<TextView>(xi0.l6).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.m6).visibility = View.GONE
        }

        if (model?.lanman_tinhai != "None" && model?.lanman_tinhai != null) {
            view!!.findViewById<TextView>(xi0.y4).text = model?.lanman_tinhai
        } else {
            view!!.findViewById<TextView>(xi0.y4).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.z4).visibility = View.GONE
        }

        if (model?.chinhphuc_trai != "None" && model?.chinhphuc_trai != null) {
            view!!.findViewById<TextView>(xi0.w3).text = model?.chinhphuc_trai
        } else {
            view!!.findViewById<TextView>(xi0.w3).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.x3).visibility = View.GONE
        }

        if (model?.chinhphuc_gai != "None" && model?.chinhphuc_gai != null) {
            view!!.findViewById<TextView>(xi0.u3).text = model?.chinhphuc_gai
        } else {
            view!!.findViewById<TextView>(xi0.u3).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.v3).visibility = View.GONE
        }

        if (model?.tongquat != "None" && model?.tongquat != null) {
            view!!.findViewById<TextView>(xi0.t6).text = model?.tongquat
        } else {
            view!!.findViewById<TextView>(xi0.t6).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.u6).visibility = View.GONE
        }

        if (model?.suckhoe != "None" && model?.suckhoe != null) {
            view!!.findViewById<TextView>(xi0.U5).text = model?.suckhoe
        } else {
            view!!.findViewById<TextView>(xi0.U5).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.V5).visibility = View.GONE
        }

        if (model?.treem != "None" && model?.treem != null) {
            view!!.findViewById<TextView>(xi0.v6).text = model?.treem
        } else {
            view!!.findViewById<TextView>(xi0.v6).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.w6).visibility = View.GONE
        }

        if (model?.danong != "None" && model?.danong != null) {
            view!!.findViewById<TextView>(xi0.I3).text = model?.danong
        } else {
            view!!.findViewById<TextView>(xi0.I3).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.J3).visibility = View.GONE
        }

        if (model?.phunu != "None" && model?.phunu != null) {
            view!!.findViewById<TextView>(xi0.D5).text = model?.phunu
        } else {
            view!!.findViewById<TextView>(xi0.D5).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.E5).visibility = View.GONE
        }

        if (model?.diemyeu != "None" && model?.diemyeu != null) {
            view!!.findViewById<TextView>(xi0.N3).text = model?.diemyeu
        } else {
            view!!.findViewById<TextView>(xi0.N3).visibility = View.GONE
            view!!.findViewById<TextView>(xi0.O3).visibility = View.GONE
        }

        // Each ad block checks isAdsEnabled separately. Both load a native ad with the same ad id
        // into two different containers. activity?.let skips the load when there is no host
        // activity, and the !! on each container lookup throws if the view is gone.
        if (PremiumManager.instance.isAdsEnabled()) {
            activity?.let { loadAdMobNative(it, PremiumManager.instance.getNativeAdId(), view?.findViewById<ViewGroup>(xi0.v1)!!) }
        }
        if (PremiumManager.instance.isAdsEnabled()) {
            activity?.let { loadAdMobNative(it, PremiumManager.instance.getNativeAdId(), view?.findViewById<ViewGroup>(xi0.w1)!!) }
        }
    }

    /**
     * Shows the spinner, then asks ApiRepository.getCHD for the record with this id. It must be
     * called after the view is created, because the first line dereferences view with !!.
     */
    fun loadDetail(id: Int?) {
        view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        ApiRepository.getInstance().getCHD(id, { success, response ->
            if (isAdded) {
                when {
                    success -> {
                        Log.e("Response", "" + response)
                        // response?.data may be null. In that case showDetails hides every
                        // optional section.
                        showDetails(response?.data)
                    }
                    else -> Log.e("Failed", "")
                }
                // The spinner is hidden after both success and failure, but only while the
                // fragment is still attached.
                view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
            }
        })
    }

    /**
     * Typefaces are applied to the new view tree before it is returned, so they are in place
     * before onViewCreated starts filling text. The cast requires the layout root to be a
     * ViewGroup.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_cunghoangdao_detail, container, false)
        setTypefaceByIds(fontIds, LichVanNienApp.instance.boldTypeface, rootView as ViewGroup)
        setTypefaceByIds(altFontIds, LichVanNienApp.instance.regularTypeface, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same argument is read twice, with a default of 0. If arguments is null, the id is
        // null: getCHD receives it as is, and getZodiacIcon maps it to 0.
        loadDetail(arguments?.getInt("id", 0))
        view.findViewById<ImageView>(xi0.H1).setImageRes(this.getZodiacIcon(arguments?.getInt("id", 0)))
    }
}
