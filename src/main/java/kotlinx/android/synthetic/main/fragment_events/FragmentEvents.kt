// The views of layout fragment_events that EventsFragment reads through the Kotlin synthetic
// import (no compiler plugin runs here): looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_events

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privetro.lichvannien.R

val Fragment.eventsRV: RecyclerView
    get() = requireView().findViewById(R.id.eventsRV)

val Fragment.close: View
    get() = requireView().findViewById(R.id.close)
