/*
 * Fetches and shows the HTML text for one letter passed in the "tieuchi" argument. onCreateView
 * applies the app's bold and regular typefaces to the title and content views. onViewCreated calls
 * loadGiaimong, which shows a progress view, queries ApiRepository with the lowercased letter and
 * hides the progress view once a reply arrives. On success, showContent adjusts the HTML, renders
 * it into txt_phan and then loads a native ad if ads are enabled.
 */
package com.privetro.lichvannien.view.ui.ungdung.giaimong

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.PremiumManager
import com.google.firebase.setTypefaceByIds
import com.privetro.lichvannien.R.id as R_Ids
import com.google.firebase.loadAdMobNative
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.GiaimongModel
import java.util.Locale

class GiaimongDetailFragment : Fragment() {
    private var titleIds = intArrayOf(
        R.id.txt_vt_tit
    )
    private var contentIds = intArrayOf(

        R.id.txt_phan
    )

    private fun showContent(giaimongModel: GiaimongModel?) {
        // If the model or its content is null, the method returns at once, so neither the text nor
        // the ad is updated.
        var content = giaimongModel?.content ?: return
        // Html.fromHtml applies no stylesheet, so the class attribute is replaced with an inline
        // color that can still be rendered.
        content = content.replace("class=\"mau1\"", "style=\"color:#EF6C00;\"")
        content = content.replace("Giải mộng chiêm bao", "")
        requireView().findViewById<TextView>(R_Ids.txt_phan).text =
            Html.fromHtml(
                content,
            )
        val appSettings = PremiumManager.instance
        if (appSettings.isAdsEnabled()) {
            activity?.let {
                loadAdMobNative(it,
                    appSettings.getNativeAdId(),
                    requireView().findViewById<ViewGroup>(R_Ids.fl_adplaceholder) as ViewGroup
                )
            }
        }

    }

    fun loadGiaimong(tieuchi: String?) {
        requireView().findViewById<SpinKitView>(R_Ids.main_progressBar).visibility = View.VISIBLE
        // Lowercases with the device locale, so "A" becomes "a"; a null argument stays null.
        ApiRepository.getInstance().getGiaiMong(tieuchi?.lowercase(Locale.getDefault()),
            { success, response ->
                if (!isAdded) return@getGiaiMong
                if (success) {
                    Log.e("Response", response.toString())
                    showContent(response?.data)
                } else {
                    Log.e("Failed", "sdsadsa")
                }
                requireView().findViewById<SpinKitView>(R_Ids.main_progressBar).visibility = View.GONE
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_giaimong_detail, container, false)
        setTypefaceByIds(
            titleIds,
            LichVanNienApp.instance.boldTypeface,
            root as ViewGroup
        )
        setTypefaceByIds(
            contentIds,
            LichVanNienApp.instance.regularTypeface,
            root as ViewGroup
        )
        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // GiaimongFragment puts a single letter under "tieuchi". A missing key yields "", but
        // missing arguments altogether yield null.
        loadGiaimong(arguments?.getString("tieuchi", ""))
    }}
