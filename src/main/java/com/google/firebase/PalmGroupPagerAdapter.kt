/*
 * Pages over a list of PalmGroup, creating one PalmGroupFragment per group. Page titles come from
 * each group's title and the page count is the list size. A position indexes groups directly, so
 * it must stay below groups.size.
 */
package com.google.firebase

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentManager
import com.privetro.lichvannien.model.data.PalmGroup

class PalmGroupPagerAdapter(private val context: Context, fm: FragmentManager, private val groups: List<PalmGroup>) : FragmentPagerAdapter(fm) {
    override fun getPageTitle(position: Int) = groups[position].title

    override fun getItem(position: Int): Fragment {
        return PalmGroupFragment.newInstance(groups[position])
    }

    override fun getCount() = groups.size
}
