// The views of layout fragment_saochieumenh as SaochieumenhFragment reads them through the Kotlin
// synthetic import (no compiler plugin runs in this build), each looked up by its id.
package kotlinx.android.synthetic.main.fragment_saochieumenh

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.privetro.lichvannien.R
import com.shawnlin.numberpicker.NumberPicker

val Fragment.npv1: NumberPicker get() = requireView().findViewById(R.id.npv1)
val Fragment.npv2: NumberPicker get() = requireView().findViewById(R.id.npv2)
val Fragment.npv3: NumberPicker get() = requireView().findViewById(R.id.npv3)
val Fragment.bt1: View get() = requireView().findViewById(R.id.bt1)
val Fragment.icon_sao_chieu: ImageView get() = requireView().findViewById(R.id.icon_sao_chieu)
