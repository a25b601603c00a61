// The views of layout fragment_list_event that ListEventFragment reads through the Kotlin
// synthetic import (no compiler plugin runs here): looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_list_event

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privetro.lichvannien.R

val Fragment.rvListEvent: RecyclerView
    get() = requireView().findViewById(R.id.rvListEvent)

val Fragment.layoutNoEvent: View
    get() = requireView().findViewById(R.id.layoutNoEvent)
