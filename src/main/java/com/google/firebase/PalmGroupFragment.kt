package com.google.firebase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.PalmGroup

/**
 * One tab of the palm test (PalmGroupPagerAdapter): the group's description and an option row
 * (PalmOptionView) for each of its tests. The group travels in the arguments as JSON, so the page can be
 * rebuilt after the activity is.
 */
class PalmGroupFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_palm_group, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val group = Gson().fromJson(requireArguments().getString("group"), PalmGroup::class.java)
        view.findViewById<TextView>(R.id.group_des).text = group.des
        val options = view.findViewById<LinearLayout>(R.id.group_options)
        group.tests.forEach { options.addView(PalmOptionView(requireContext()).apply { bind(it) }) }
    }

    companion object {
        fun newInstance(group: PalmGroup) = PalmGroupFragment().apply {
            arguments = bundleOf("group" to Gson().toJson(group))
        }
    }
}
