/*
 * Shows the outcome of comparing two sets of day, month and year arguments. On inflation the whole
 * layout gets the regular typeface and the title views get the bold one. After the view exists,
 * showMatchDetails passes the six argument values to buildCompatibility and writes its fields into
 * text views, into list d2 and into summary s4. A native ad is loaded into container v1 only when
 * ads are enabled and the fragment is attached to an activity.
 */
package com.privetro.lichvannien.view.ui.ungdung.xemtuoivochong

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.firebase.buildCompatibility
import com.google.firebase.TotXauItemView
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.google.firebase.setTypefaceRecursive
import com.google.firebase.PremiumManager
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.NgayTotXau

class XemtuoivochongDetailFragment : Fragment() {

    /**
     * These are the title views that get the bold typeface after the whole tree has had the
     * regular one applied.
     */
    private var titleViewIds = intArrayOf(
        R.id.txt_thongtinchong_title,
        R.id.txt_thongtinvo_title,
        R.id.txt_binhgiai_tit
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_xemtuoivochong_detail, container, false)
        val parent = root as ViewGroup
        setTypefaceRecursive(parent, LichVanNienApp.instance.regularTypeface)
        // The bold pass runs after the recursive regular pass, so bold is the typeface that stays
        // on these titles.
        setTypefaceByIds(titleViewIds, LichVanNienApp.instance.boldTypeface, parent)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs in onViewCreated because showMatchDetails reads view, which is null until
        // onCreateView has returned.
        showMatchDetails()

        if (PremiumManager.instance.isAdsEnabled()) {
            val activity = activity
            if (activity != null) {
                loadAdMobNative(activity, PremiumManager.instance.getNativeAdId(), this.view?.findViewById<View>(xi0.v1) as ViewGroup)
            }
        }
    }

    fun showMatchDetails() {
        // Bundle.getInt returns 0 for an absent key, so these values are null only when arguments
        // itself is null, and in that case the !! below throws.
        val ngay = arguments?.getInt("ngay")
        val thang = arguments?.getInt("thang")
        val nam = arguments?.getInt("nam")
        val ngay1 = arguments?.getInt("ngay1")
        val thang1 = arguments?.getInt("thang1")
        val nam1 = arguments?.getInt("nam1")
        // The plain values describe the first set and the values ending in 1 describe the second;
        // fields ending in 1 go to a5, H4, D3 and s5, and fields ending in 2 go to c5, K4, E3 and
        // t5.
        val competibility = buildCompatibility(
            ngay!!,
            thang!!,
            nam!!,
            ngay1!!,
            thang1!!,
            nam1!!
        )

        view!!.findViewById<TextView>(xi0.a5).text = "${competibility.ngayam1} - ${competibility.canchi1}"
        view!!.findViewById<TextView>(xi0.c5).text = "${competibility.ngayam2} - ${competibility.canchi2}"
        view!!.findViewById<TextView>(xi0.H4).text = competibility.menh1
        view!!.findViewById<TextView>(xi0.K4).text = competibility.menh2
        view!!.findViewById<TextView>(xi0.D3).text = competibility.cungphi1
        view!!.findViewById<TextView>(xi0.E3).text = competibility.cungphi2
        view!!.findViewById<TextView>(xi0.s5).text = competibility.nguhanhcungphi1
        view!!.findViewById<TextView>(xi0.t5).text = competibility.nguhanhcungphi2
        view!!.findViewById<TextView>(xi0.M3).text = competibility.diem.toString()

        // Clearing d2 first keeps rows from piling up if showMatchDetails runs again on the same
        // view.
        view!!.findViewById<LinearLayout>(xi0.d2).removeAllViews()

        // Good matches are marked with 1, bad ones with -1
        if (competibility.hops?.size ?: 0 > 0) {
            for (one in competibility.hops!!) {
                // Only the text and the flag are set on each row; the other fields stay null.
                val ngayXau = NgayTotXau(one, null, null, null, 1, null)
                // context!! throws if the fragment has been detached by the time this runs.
                val xau = TotXauItemView(context!!)
                xau.bindItem(ngayXau, R.color.black)
                view!!.findViewById<LinearLayout>(xi0.d2).addView(xau)
            }
        }

        if (competibility.kys?.size ?: 0 > 0) {
            for (one in competibility.kys!!) {
                val ngayXau = NgayTotXau(one, null, null, null, -1, null)
                val xau = TotXauItemView(context!!)
                xau.bindItem(ngayXau, R.color.black)
                view!!.findViewById<LinearLayout>(xi0.d2).addView(xau)
            }
        }

        // The summary text is written last, below the hops and kys rows.
        view!!.findViewById<TextView>(xi0.s4).text = competibility.nhanxet
    }
}
