/*
 * Lets the user pick a ranking criterion from a spinner and fetch the matching ranking from the
 * web service when the submit button is pressed. A click reads the spinner's current index, and
 * criteriaFromIndex maps it to a key string. loadRanking sends that key through ApiRepository, and
 * the reply's comma-separated ketqua text becomes the rows of a RecyclerView. A SpinKit loading
 * indicator is shown before each request and hidden when the callback returns. When PremiumManager
 * reports ads enabled, a native ad is also loaded into its container.
 */
package com.privetro.lichvannien.view.ui.ungdung.xephang12chonsao

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.ZodiacRankingAdapter
import com.google.firebase.PremiumManager
import com.google.firebase.loadAdMobNative
import com.privetro.lichvannien.R.id as xi0
import com.jaredrummler.materialspinner.MaterialSpinner
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.XephangsaoModel

class XephangsaoDetailFragment : Fragment() {
    private var vtTextIds = intArrayOf(R.id.txt_vt_tit, R.id.txt_vt, R.id.txt_phan_tit)
    private var phanTextIds = intArrayOf(R.id.txt_phan)

    /**
     * Does nothing when either the model or its ketqua string is null, so a reply without data
     * leaves the previous list on screen.
     */
    private fun showResult(xephang: XephangsaoModel?) {
        xephang?.ketqua?.let { showRankingList(it) }
    }

    /**
     * When the submit button is clicked, call the web service to retrieve the latest ranking.
     *
     * @param view the clicked Button
     */
    private fun onSubmitClicked(view: View) {
        // The index is read at click time rather than on selection, so the listener at
        // onSpinnerItemSelected does not need to store anything.
        val spinner = requireView().findViewById<MaterialSpinner>(xi0.R2)
        Log.e("diembao","${spinner.selectedIndex}")
        loadRanking(criteriaFromIndex(spinner.selectedIndex))
    }

    /**
     * Load the ranking for the given criterion and update the UI once the data has arrived.
     */
    fun loadRanking(tieuchi: String) {
        // Made visible here and hidden again in the callback, so the indicator stays up for the
        // whole request.
        requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        // The callback may arrive after the fragment has left its activity, so the UI is only
        // touched while isAdded is true.
        ApiRepository.getInstance().getXephangsao(tieuchi, { isSuccess, response ->
            if (isAdded) {
                if (isSuccess) {
                    Log.e("Response", response.toString())
                    var model = response?.data
                    showResult(model)
                } else {
                    Log.e("Failed", "sdsadsa")
                }

                // Runs after both success and failure, so the indicator never stays visible once a
                // reply has come back while the fragment is attached.
                requireView().findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
            }
        })

    }
    /**
     * Turns the comma-separated ranking into list rows: "a,b,c" gives three items, while an empty
     * string gives one empty item. Each call installs a fresh layout manager and adapter on the
     * same RecyclerView.
     */
    fun showRankingList(ketqua:String){
        val arguments = this.arguments
        arguments?.getInt("namxem")
        val list = ketqua.split(",")
        Log.e("list","${list.size}")
        requireView().findViewById<RecyclerView>(xi0.F2).layoutManager = LinearLayoutManager(requireContext())
        val adapter  = ZodiacRankingAdapter(list)
        requireView().findViewById<RecyclerView>(xi0.F2).adapter = adapter

        val dividerItemDecoration = DividerItemDecoration(context,
            DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_white)

        // The !! throws NullPointerException if the divider drawable cannot be resolved.
        dividerItemDecoration.setDrawable(divider!!)

        requireView().findViewById<RecyclerView>(xi0.F2).addItemDecoration(dividerItemDecoration)

        // Nested scrolling is turned off for the list, so it does not take part in nested scroll
        // handling with an enclosing scrolling parent.
        ViewCompat.setNestedScrollingEnabled(
            requireView().findViewById<RecyclerView>(xi0.F2), false
        )
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_xephangsao_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spinner = requireView().findViewById<MaterialSpinner>(xi0.R2)
        // The order of xephang_sao_arrs must match the index-to-key mapping in criteriaFromIndex,
        // or the wrong ranking is requested.
        spinner.setItems(resources.getStringArray(R.array.xephang_sao_arrs).toList())

        // Index 0 is preselected, so submitting without touching the spinner requests "chanh".
        requireView().findViewById<MaterialSpinner>(xi0.R2).selectedIndex = 0
        requireView().findViewById<MaterialSpinner>(xi0.R2)
            .setOnItemSelectedListener { spinner, position, id, item ->
                onSpinnerItemSelected(spinner, position, id, item)
            }

        requireView().findViewById<Button>(xi0.H).setOnClickListener { onSubmitClicked(it) }


        val appSettings = PremiumManager.instance



        // The ad is loaded only when ads are enabled and the fragment still has an activity;
        // otherwise the container is left as inflated.
        if (appSettings.isAdsEnabled()) {
            activity?.let {

                val nativeAdUnitId = appSettings.getNativeAdId()
                val container = requireView().findViewById<ViewGroup>(xi0.v1)
                loadAdMobNative(it, nativeAdUnitId, container)
            }

        }
    }
    /**
     * The body is empty, so changing the selection alone starts no request; fetching waits for the
     * submit button.
     */
    private fun onSpinnerItemSelected(spinner: MaterialSpinner, position: Int, id: Long, item: Any) { }

    /**
     * Maps spinner positions 0 to 19 onto request keys, for example 4 becomes "dien". Any index
     * outside that range, including -1, falls through to the default "chanh".
     */
    private fun criteriaFromIndex(i: Int): String{
        var str = "chanh";
        when(i){
            0->{ // chanh
                str ="chanh"
            }
            1-> { // datinh
                str ="datinh"
            }
            2-> { //daigai
                str ="daigai"
            }
            3-> { //dexom
                str ="dexom"
            }
            4-> { //dien
                str ="dien"
            }
            5-> { //fa
                str ="fa"
            }
            6-> { //ganda
                str ="ganda"
            }
            7-> { //gianai
                str ="gianai"
            }
            8-> { //hamhoc
                str ="hamhoc"
            }
            9-> { //hathay
                str ="hathay"
            }
            10-> { //lauca
                str ="lauca"
            }
            11-> { //luatinh
                str ="luatinh"
            }
            12-> { //luoibieng
                str ="luoibieng"
            }
            13-> { //luytinh
                str ="luytinh"
            }
            14-> { //mechoigame
                str ="mechoigame"
            }
            15-> { //metrai
                str ="metrai"
            }
            16-> { //ngiemtuc
                str ="ngiemtuc"
            }
            17-> { //nhatgan
                str ="nhatgan"
            }
            18-> { //noidoi
                str ="noidoi"
            }
            19-> { //sangtao
                str ="sangtao"
            }
        }
        return str
    }
}
