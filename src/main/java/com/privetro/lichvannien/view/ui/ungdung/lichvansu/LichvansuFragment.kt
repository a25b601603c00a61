/*
 * Pre-fills the day, month and year pickers from a bundle, or from today's date when no bundle is
 * found. The lookup button shows an interstitial, and its callback reads the three picker values
 * into a new bundle and navigates with it. Reading and writing use the same keys, ngay, thang and
 * nam, so the next screen gets the date in the shape this screen accepts.
 */
package com.privetro.lichvannien.view.ui.ungdung.lichvansu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.google.firebase.PremiumManager
import com.google.firebase.BaseFragment
import com.privetro.lichvannien.R.id as R_Ids
import com.google.firebase.showInterstitial
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker
import java.util.Date

class LichvansuFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_lichvansu, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without fragment arguments, fall back to the hosting activity's extras
        val selectedBundle = arguments ?: activity?.intent?.extras
        val ngay = selectedBundle?.getInt("ngay");
        val thang = selectedBundle?.getInt("thang");
        val nam = selectedBundle?.getInt("nam");

        var ngayResult:Int
        var thangResult:Int
        var namResult:Int
        val selectedSolarDate = Date()

        val selectedSolarDateDay = selectedSolarDate.date
        // Date.getMonth counts from 0 and getYear counts from 1900, so both are shifted here to
        // ordinary calendar numbers before they reach the pickers.
        val selectedSolarDateMonth = selectedSolarDate.month  + 1
        val selectedSolarDateYear = selectedSolarDate.year  + 1900


        ngayResult = if (ngay == null) selectedSolarDateDay else ngay
        namResult = if (nam == null) selectedSolarDateYear else nam
        thangResult = if (thang == null) selectedSolarDateMonth else thang

        // Each setValue runs here because requireView throws until onCreateView has returned a
        // view.
        requireView().findViewById<NumberPicker>(R_Ids.picker_day).setValue(ngayResult)
        requireView().findViewById<NumberPicker>(R_Ids.picker_month).setValue(thangResult)
        requireView().findViewById<NumberPicker>(R_Ids.picker_year).setValue(namResult)

        requireView().findViewById<Button>(R_Ids.btn_lookup).setOnClickListener {
          navigateWithSelectedDate(this,it)
        }
    }


    private fun navigateWithSelectedDate(fragment: LichvansuFragment, view: View){
        val activity: FragmentActivity = fragment.requireActivity()
        // The picker values are read inside the callback, so they reflect the pickers when the
        // callback runs, not when the button was tapped.
        showInterstitial(activity, PremiumManager.instance.getInterstitialAdId()) {
            val arg = Bundle()
            arg.putInt("ngay",fragment.requireView().findViewById<NumberPicker>(R_Ids.picker_day).value)
            arg.putInt("thang",fragment.requireView().findViewById<NumberPicker>(R_Ids.picker_month).value)
            arg.putInt("nam",fragment.requireView().findViewById<NumberPicker>(R_Ids.picker_year).value)
            fragment.findNavController().navigate(R.id.action_FirstFragment_to_SecondFragment,arg)
        }

    }
}
