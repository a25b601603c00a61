/*
 * Shows a three-column grid of app entries loaded from the bundled asset json/app.json, with
 * settings and premium buttons. onCreateView inflates the layout and applies the bold typeface.
 * onViewCreated parses the JSON with Gson, sets a GridLayoutManager whose span lookup widens
 * header rows, and attaches HomeAppAdapter to the same list. The premium button is hidden when
 * PremiumManager reports premium.
 */
package com.google.firebase

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.AppModel
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.privetro.lichvannien.view.ui.setting.SettingActivity

class HomeGridFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(com.privetro.lichvannien.R.layout.fragment_tonghop_grid, container, false)
        setTypefaceRecursive(
            view as ViewGroup,
            LichVanNienApp.instance.boldTypeface
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()


        val json = AssetReader.readAsset(context, "json/app.json")
        // TypeToken keeps the generic List<AppModel> type, which Gson needs to build AppModel
        // items rather than raw maps.
        val type = object : TypeToken<DataResponse<List<AppModel>>>() {}.type


        val gson = Gson()
        val data = gson.fromJson<DataResponse<List<AppModel>>>(json, type)
        // items is null when parsing gives no response or the response has no data.
        val items = data?.data

        val spanCount = 3
        val layoutManager = GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false)
        // The lookup and the adapter share one list, so span sizes follow the adapter's positions.
        layoutManager.setSpanSizeLookup(GridSpanSizeLookup(items))
        this.view!!.findViewById<RecyclerView>(R.id.rcv).layoutManager = layoutManager

        val adapter = HomeAppAdapter(items)
        this.view!!.findViewById<RecyclerView>(R.id.rcv).adapter = adapter

        this.view!!.findViewById<ImageView>(R.id.imgSetting).setOnClickListener {
            openSettings(it)
        }

        this.view!!.findViewById<ImageView>(R.id.imgPremium).setOnClickListener {
            openPremium(it)
        }

        // Checked once at view creation, so a later premium change shows only after the view is
        // rebuilt.
        if (PremiumManager.instance.isPremium())
            this.view!!.findViewById<ImageView>(R.id.imgPremium).visibility = View.GONE

    }

    private fun openSettings(view: View) {
        startActivity(Intent(requireContext(), SettingActivity::class.java))
    }

    private fun openPremium(view: View) {
        startActivity(Intent(requireContext(), UpPremiumActivity::class.java))
    }

    /**
     * Example with spanCount 3: a "top" or "label" entry fills a row alone, three "item" entries
     * share one row, and unknown types take one column.
     */
    class GridSpanSizeLookup(private val items: List<AppModel>?) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val item = items?.get(position)
            return when {
                // these entries take the whole row
                item?.type == "top" -> 3
                item?.type == "label" -> 3
                item?.type == "item" -> 1
                else -> 1
            }
        }
    }
}
