/*
 * Shows one item's detail. Once its view exists, it reads the integer "id" argument, shows a
 * spinner and asks ApiRepository for that item asynchronously. When the reply arrives while the
 * fragment is still added, a success goes through the companion showModel into bindModel. That
 * method fills the title and the HTML body and, if ads are enabled, hands two containers to
 * loadAdMobNative. The spinner is hidden after success or failure. Typefaces are applied in
 * onCreateView, before any data can arrive.
 */
package com.privetro.lichvannien.view.ui.ungdung.bimat12cunghoangdao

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
import com.google.firebase.loadAdMobNative
import com.google.firebase.setTypefaceByIds
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.BMCHDModel

class BimatcunghoangdaoDetailFragment : Fragment() {

    /**
     * Views listed in titleIds get the bold face and those in meaningIds the regular one, both in
     * onCreateView.
     */
    private val titleIds = intArrayOf(R.id.txt_title)
    private val meaningIds = intArrayOf(R.id.txt_ynghia)

    companion object {

        // Gives the API callback a way to reach the private bindModel.
        internal fun showModel(fragment: BimatcunghoangdaoDetailFragment, item: BMCHDModel?) {
            fragment.bindModel(item)
        }

    }

    /**
     * A null model clears the title and parses an empty string for the body, so old text is
     * replaced rather than left in place. Requires the view to exist.
     */
    private fun bindModel(model: BMCHDModel?) {
        view!!.findViewById<TextView>(xi0.r6).text = model?.title
        // Turn <img> tags into <span> tags before parsing the HTML
        view!!.findViewById<TextView>(xi0.S6).text = Html.fromHtml(model?.html_content?.replace("<img", "<span") ?: "")
        // Each container is used only when ads are enabled and the fragment has an activity;
        // without an activity the call is skipped silently.
        if (PremiumManager.instance.isAdsEnabled()) {
            this.activity?.let { activity ->
                loadAdMobNative(activity, PremiumManager.instance.getNativeAdId(), view?.findViewById<ViewGroup>(xi0.v1)!!)
            }
        }

        if (PremiumManager.instance.isAdsEnabled()) {
            this.activity?.let { activity ->
                loadAdMobNative(activity, PremiumManager.instance.getNativeAdId(), view?.findViewById<ViewGroup>(xi0.w1)!!)
            }
        }
    }

    fun loadDetail(id: Int?) {
        view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        // The callback can run after the user has left, so isAdded is checked before any view is
        // touched. On failure nothing is bound and the previous content stays.
        ApiRepository.getInstance().getBMCHDDT(id, { success, model ->
            if (isAdded) {
                if (success) {
                    Log.e("Response", model.toString())
                    showModel(this@BimatcunghoangdaoDetailFragment, model?.data)
                } else {
                    Log.e("Failed", "sdsadsa")
                }
                view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Typefaces are set on the freshly inflated tree so they are in place before bindModel
        // fills the text.
        val view = inflater.inflate(R.layout.fragment_bmchd_detail, container, false)
        setTypefaceByIds(
            titleIds,
            LichVanNienApp.instance.boldTypeface,
            view as ViewGroup
        )
        setTypefaceByIds(
            meaningIds,
            LichVanNienApp.instance.regularTypeface,
            view
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments this passes null; with arguments lacking an "id" key, Bundle.getInt
        // yields 0.
        loadDetail(arguments?.getInt("id"))
    }
}
