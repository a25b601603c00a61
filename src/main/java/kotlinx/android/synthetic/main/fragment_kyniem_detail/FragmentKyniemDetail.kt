// The views of layout fragment_kyniem_detail that KyniemDetailFragment reads through the Kotlin
// synthetic import (no compiler plugin runs here): looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_kyniem_detail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privetro.lichvannien.R

val Fragment.txt_detail_name: TextView
    get() = requireView().findViewById(R.id.txt_detail_name)

val Fragment.txt_detail: TextView
    get() = requireView().findViewById(R.id.txt_detail)

val Fragment.sading: View
    get() = requireView().findViewById(R.id.sading)

val Fragment.l_nodata: View
    get() = requireView().findViewById(R.id.l_nodata)

val Fragment.fl_adplaceholder: ViewGroup
    get() = requireView().findViewById(R.id.fl_adplaceholder)

val Fragment.fl_adplaceholder2: ViewGroup
    get() = requireView().findViewById(R.id.fl_adplaceholder2)
