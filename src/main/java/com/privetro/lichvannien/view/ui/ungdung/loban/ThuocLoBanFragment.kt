/*
 * Lets the user read a length on one of four ruler pickers (522, 429, 390, 388), either by
 * dragging the picker or by typing a length in centimetres and applying it. The size buttons call
 * showRuler, which shows only the chosen picker and records it in selectedRulerSize, so
 * setRulerValue knows which picker gets a typed value. Each picker reports changes through a
 * ValuePickerListener. Its callback writes the length back into the text field and fills the
 * title, info and detail texts from the two LbSubObject values it receives. A toggle switches the
 * sub ruler row between its 390 and 388 buttons. The save icon captures the root layout to a JPEG
 * in the cache directory and opens it in a full-image dialog.
 */
package com.privetro.lichvannien.view.ui.ungdung.loban

import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.firebase.ImageFullDialogFragment
import com.google.firebase.setTypefaceRecursive
import com.privetro.lichvannien.R.id as R_Ids
import com.google.firebase.ScreenshotUtils
import com.google.firebase.ValuePickerListener
import com.google.firebase.setBackgroundRes
import com.kevalpatel2106.rulerpicker.LoBanRulerValuePicker388
import com.kevalpatel2106.rulerpicker.LoBanRulerValuePicker390
import com.kevalpatel2106.rulerpicker.LoBanRulerValuePicker429
import com.kevalpatel2106.rulerpicker.LoBanRulerValuePicker522
import com.kevalpatel2106.rulerpicker.model.LbSubObject
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

import java.io.File
import java.io.FileOutputStream

/**
 * Holds little state of its own beyond the two size selections and the root layout reference;
 * every other value is read back from views by id on each call. Most methods go through
 * requireView(), which throws if called before onCreateView returns or after the view is
 * destroyed.
 */
class ThuocLoBanFragment : Fragment() {
    /**
     * Set in onCreateView; reading it in saveScreenshot before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootLayout: ViewGroup
    private val tag = "LOBAN"
    /**
     * Only permission results carrying this code reach onPermissionGranted.
     */
    private val requestCode = 1001

    private var infoTextIds =
        intArrayOf(
            R.id.txt_menh_tit,
            R.id.txt_menh,
            R.id.txt_giainghia_tit,
            R.id.txt_giainghia,
            R.id.txt_mang_tuoi,
            R.id.txt_ngaysinh,
            R.id.txt_tuvi_tit
        )
    private var tuviContentIds = intArrayOf(R.id.txt_tuvi_content)

    /**
     * Written only by showRuler and read by setRulerValue; the starting value matches the btn_522
     * click made at the end of onViewCreated.
     */
    private var selectedRulerSize: Int? = 522 // 52.2 - default
    /**
     * Flipped by onToggleSubSize; the shown checks only tell 390 apart from any other value, null
     * included.
     */
    private var selectedSubSize: Int? = 390

    private fun onSelect390(p0: View) {
        showRuler(390)
    }

    private fun onSelect388(p0: View) {
        showRuler(388)
    }

    // The ruler position is given in tenths of a centimetre
    private fun onApplyInput(p0: View) {

        try {
            val value = requireView().findViewById<EditText>(R_Ids.edt_length).text.toString().toDouble()
            try {
                // Worked example: typing 52.2 gives 522; typing 12.37 gives about 123.7, which
                // toInt truncates to 123. The limit is 60000 tenths, so 6000 is accepted while
                // 6000.1 shows the toast and leaves the ruler untouched.
                val valueConverted = (value * 10)
                if (valueConverted > 60000) {
                    Toast.makeText(requireContext(), "Giá trị tối đa của thước là 6000 cm(60m)", Toast.LENGTH_LONG).show()
                    return
                }
                setRulerValue(valueConverted.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onToggleSubSize(p0: View) {

        // A null value or 388 becomes 390, and 390 becomes 388.
        selectedSubSize = if (selectedSubSize == null || selectedSubSize != 390) {
            390
        } else {
            388
        }
        // refreshSizeButtons ends with a performClick, so toggling also switches the visible ruler
        // through the click listeners registered in onViewCreated.
        refreshSizeButtons()
    }

    private fun onCloseClick(p0: View) {
        activity?.finish()
    }

    private fun onSaveClick(p0: View) {
        saveScreenshot()
    }

    private fun saveScreenshot() {
        // activity!! throws if the fragment is detached when save is tapped.
        val progressDialog = ProgressDialog(activity!!);
        progressDialog.setMessage("Saving...");
        progressDialog.show()
        val h = rootLayout.getHeight();
        // The capture utility is passed the height before the width.
        val b = ScreenshotUtils.captureView(rootLayout, h, rootLayout.getWidth());
        try {
            // Captures are stored under a "lichtot" folder in the app cache directory, which
            // mkdirs creates along with any missing parents.
            val root = activity!!.cacheDir.absolutePath + "/lichtot"
            val myDir = File(root)
            if (!myDir.exists()) {
                myDir.mkdirs()
            }

            // A millisecond timestamp names each capture. A file that already has the same name is
            // deleted before a new File is made for the write.
            val ts = System.currentTimeMillis().toString()
            var file = File(myDir, "loban_thuoc_$ts.jpg")
            if (file.exists()) file.delete()
            file = File(myDir, "loban_thuoc_$ts.jpg")
            val filePath = file.absolutePath
            val out = FileOutputStream(file)
            // A null capture throws here, at quality 100 JPEG. The catch below then dismisses the
            // progress dialog and no image dialog is opened.
            b!!.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            progressDialog.dismiss()


            // Runs only after the stream is closed and the progress dialog dismissed, so the image
            // dialog receives the path of a fully written file.
            shareImage(filePath)
        } catch (e: Exception) {
            e.printStackTrace()
            progressDialog.dismiss()
        }
    }

    /**
     * Resets before showing: every picker goes GONE and every size button gets its plain drawable.
     * After a matching branch runs, exactly one picker is visible and one button is highlighted. A
     * size outside the four leaves all pickers hidden. The sub ruler row becomes INVISIBLE, which
     * keeps its layout space, unless size is 390 or 388.
     */
    private fun showRuler(size: Int) {
        selectedRulerSize = size
        requireView().findViewById<LoBanRulerValuePicker522>(R_Ids.ruler_522).visibility = View.GONE
        requireView().findViewById<LoBanRulerValuePicker429>(R_Ids.ruler_429).visibility = View.GONE
        requireView().findViewById<LoBanRulerValuePicker390>(R_Ids.ruler_390).visibility = View.GONE
        requireView().findViewById<LoBanRulerValuePicker388>(R_Ids.ruler_388).visibility = View.GONE
        requireView().findViewById<Button>(R_Ids.btn_522).setBackgroundRes(R.drawable.btn_thuoc52)
        requireView().findViewById<Button>(R_Ids.btn_429).setBackgroundRes(R.drawable.btn_thuoc42)
        requireView().findViewById<Button>(R_Ids.btn_390).setBackgroundRes(R.drawable.btn_thuoc390)
        requireView().findViewById<Button>(R_Ids.btn_388).setBackgroundRes(R.drawable.btn_thuoc38)
        requireView().findViewById<LinearLayout>(R_Ids.ll_sub_ruler).visibility = View.INVISIBLE

        if (size == 522) {
            requireView().findViewById<TextView>(R_Ids.txt_ruler_title).text = "Thước Lỗ Ban 52.2cm: Khoảng không thông thủy (cửa, cửa sổ...)"
            requireView().findViewById<LoBanRulerValuePicker522>(R_Ids.ruler_522).visibility = View.VISIBLE
            requireView().findViewById<Button>(R_Ids.btn_522).setBackgroundRes(R.drawable.btn_thuoc522_a)
            // Each branch calls the shown picker's i with 50 after making it visible.
            requireView().findViewById<LoBanRulerValuePicker522>(R_Ids.ruler_522).i(50)
        }


        if (size == 429) {
            requireView().findViewById<TextView>(R_Ids.txt_ruler_title).text = "Thước Lỗ Ban 42.9cm (Dương trạch): Khối xây dựng (bếp, bệ, bậc...)"
            requireView().findViewById<LoBanRulerValuePicker429>(R_Ids.ruler_429).visibility = View.VISIBLE
            requireView().findViewById<Button>(R_Ids.btn_429).setBackgroundRes(R.drawable.btn_thuoc42_a)
            requireView().findViewById<LoBanRulerValuePicker429>(R_Ids.ruler_429).i(50)
        }

        if (size == 390) {
            requireView().findViewById<TextView>(R_Ids.txt_ruler_title).text = "Thước Lỗ Ban 39cm (Âm phần): Đồ nội thất (bàn thờ, tủ...)"
            // The 390 and 388 branches also show the sub ruler row, since those two rulers share
            // it.
            requireView().findViewById<LinearLayout>(R_Ids.ll_sub_ruler).visibility = View.VISIBLE
            requireView().findViewById<LoBanRulerValuePicker390>(R_Ids.ruler_390).visibility = View.VISIBLE
            requireView().findViewById<Button>(R_Ids.btn_390).setBackgroundRes(R.drawable.btn_thuoc390_a)
            requireView().findViewById<LoBanRulerValuePicker390>(R_Ids.ruler_390).i(50)
        }
        if (size == 388) {
            requireView().findViewById<TextView>(R_Ids.txt_ruler_title).text = "Thước Lỗ Ban 38.8cm (Âm phần): Đồ nội thất (bàn thờ, tủ...)"
            requireView().findViewById<LinearLayout>(R_Ids.ll_sub_ruler).visibility = View.VISIBLE
            requireView().findViewById<LoBanRulerValuePicker388>(R_Ids.ruler_388).visibility = View.VISIBLE
            requireView().findViewById<Button>(R_Ids.btn_388).setBackgroundRes(R.drawable.btn_thuoc38_a)
            requireView().findViewById<LoBanRulerValuePicker388>(R_Ids.ruler_388).i(50)
        }
    }

    /**
     * Dispatches on selectedRulerSize; a null or unknown value reaches no picker. The argument is
     * in tenths of a centimetre as produced by onApplyInput, e.g. 522 for 52.2 cm.
     */
    private fun setRulerValue(valueCenti: Int) {
        if (selectedRulerSize == 522) {
            requireView().findViewById<LoBanRulerValuePicker522>(R_Ids.ruler_522).i(valueCenti)
        }
        if (selectedRulerSize == 429) {
            requireView().findViewById<LoBanRulerValuePicker429>(R_Ids.ruler_429).i(valueCenti)
        }
        if (selectedRulerSize == 390) {
            requireView().findViewById<LoBanRulerValuePicker390>(R_Ids.ruler_390).i(valueCenti)
        }
        if (selectedRulerSize == 388) {
            requireView().findViewById<LoBanRulerValuePicker388>(R_Ids.ruler_388).i(valueCenti)
        }
    }

    /**
     * The info line converts absPos from tenths to centimetres, so 388 prints as 38.8. A tit.type
     * of "bad" picks one label, and any other type, null included, picks the other. Unlike
     * showInfo429, the detail text is cleared. Both the 390 and 388 picker listeners call this
     * method.
     */
    private fun showInfo388(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
        requireView().findViewById<TextView>(R_Ids.txt_ruler_title).text = "Thước Lỗ Ban 38.8cm (Âm phần): Đồ nội thất (bàn thờ, tủ...)"
        val ss2: String = when (tit.type) {
            "bad" -> {
                "xấu"
            }
            else -> {
                "Tốt"
            }
        }
        requireView().findViewById<TextView>(R_Ids.txt_ruler_info).text = "Độ dài " + (absPos.toDouble() / 10.0).toString() + " cm thuộc Cung ${sub.name}(${sub.detail}) nằm trong khoảng ${tit.name} - ${ss2}"

        requireView().findViewById<TextView>(R_Ids.txt_ruler_detail).text = ""
    }

    /**
     * Any selectedSubSize other than 390, null included, takes the first branch. Each branch shows
     * one of btn_390/btn_388, hides the other and clicks the shown one, which runs showRuler
     * through its listener. It therefore has an effect only after onViewCreated has registered the
     * click listeners.
     */
    private fun refreshSizeButtons() {
        if (selectedSubSize == null || selectedSubSize != 390) {
            requireView().findViewById<TextView>(R_Ids.txt_sub_ruler).text = "Thước 39.0 cm"
            requireView().findViewById<Button>(R_Ids.btn_390).visibility = View.GONE
            requireView().findViewById<Button>(R_Ids.btn_388).visibility = View.VISIBLE
            requireView().findViewById<Button>(R_Ids.btn_388).performClick()
        } else {
            requireView().findViewById<TextView>(R_Ids.txt_sub_ruler).text = "Thước 38.8 cm"
            requireView().findViewById<Button>(R_Ids.btn_390).visibility = View.VISIBLE
            requireView().findViewById<Button>(R_Ids.btn_388).visibility = View.GONE
            requireView().findViewById<Button>(R_Ids.btn_390).performClick()
        }
    }

    /**
     * Formats the info line the same way as showInfo388, including sub.detail in parentheses, but
     * puts tit.detail into the separate detail text.
     */
    private fun showInfo429(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
        requireView().findViewById<TextView>(R_Ids.txt_ruler_title).text = "Thước Lỗ Ban 42.9cm (Dương trạch): Khối xây dựng (bếp, bệ, bậc...)"
        val ss2: String = when (tit.type) {
            "bad" -> {
                "xấu"
            }
            else -> {
                "Tốt"
            }
        }
        requireView().findViewById<TextView>(R_Ids.txt_ruler_info).text = "Độ dài " + (absPos.toDouble() / 10.0).toString() + " cm thuộc Cung ${sub.name}(${sub.detail}) nằm trong khoảng ${tit.name} - ${ss2}"
        requireView().findViewById<TextView>(R_Ids.txt_ruler_detail).text = tit.detail
    }

    /**
     * Here the info line leaves out sub.detail and appends tit.detail in parentheses, and the
     * separate detail text is cleared.
     */
    private fun showInfo522(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
        requireView().findViewById<TextView>(R_Ids.txt_ruler_title).text = "Thước Lỗ Ban 52.2cm: Khoảng không thông thủy (cửa, cửa sổ...)"

        val ss2: String = when (tit.type) {
            "bad" -> {
                "xấu"
            }
            else -> {
                "Tốt"
            }
        }

        requireView().findViewById<TextView>(R_Ids.txt_ruler_info).text =
            "Độ dài " + (absPos.toDouble() / 10.0).toString() + " cm thuộc Cung ${sub.name} nằm trong khoảng ${tit.name} - ${ss2}: (" + "${tit.detail}" + ")"
        requireView().findViewById<TextView>(R_Ids.txt_ruler_detail).text = ""
    }

    private fun onSelect522(p0: View) {
        showRuler(522)
    }

    private fun onSelect429(p0: View) {
        showRuler(429)
    }

    /**
     * Passes the file path to the dialog under the argument key "path". activity!! requires the
     * fragment to be attached.
     */
    fun shareImage(filePath: String) {
        val d = ImageFullDialogFragment()
        val b = Bundle()
        b.putString("path", filePath)
        d.arguments = b
        d.show(activity!!.supportFragmentManager, "Sample Fragment")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_thuocloban, container, false)
        // Kept as the view that saveScreenshot captures.
        rootLayout = view.findViewById<ViewGroup>(R.id.ll_root)
        // The cast requires the inflated layout's root to be a ViewGroup, otherwise
        // ClassCastException is thrown.
        setTypefaceRecursive(view as ViewGroup, LichVanNienApp.instance.regularTypeface)
        return view
    }

    override fun onRequestPermissionsResult(rc: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The size check skips an empty grantResults array, which a request interrupted before the
        // user answers can deliver.
        if (rc == requestCode && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted()
        }
    }

    private fun onPermissionGranted() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each picker's onValueChange writes absPos divided by 10 into edt_length, keeping the
        // typed field in step with the picker, then fills the info texts. onValueSelected only
        // logs.
        requireView().findViewById<LoBanRulerValuePicker522>(R_Ids.ruler_522).setValuePickerListener(object : ValuePickerListener {
            override fun onValueChange(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
                requireView().findViewById<EditText>(R_Ids.edt_length).setText((absPos.toDouble() / 10.0).toString())
                Log.e("onValueChange", "${absPos}---${tit.name}---${sub.name}")
                showInfo522(absPos, tit, sub)
            }

            override fun onValueSelected(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
                Log.e("selectedValue", "${absPos}---${tit.name}---${sub.name}")
            }
        })

        requireView().findViewById<LoBanRulerValuePicker429>(R_Ids.ruler_429).setValuePickerListener(object : ValuePickerListener {
            override fun onValueChange(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
                requireView().findViewById<EditText>(R_Ids.edt_length).setText((absPos.toDouble() / 10.0).toString())
                Log.e("onValueChange", "${absPos}---${tit.name}---${sub.name}")
                showInfo429(absPos, tit, sub)
            }

            override fun onValueSelected(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
                Log.e("selectedValue", "${absPos}---${tit.name}---${sub.name}")
            }
        })
        requireView().findViewById<LoBanRulerValuePicker390>(R_Ids.ruler_390).setValuePickerListener(object : ValuePickerListener {
            override fun onValueChange(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
                requireView().findViewById<EditText>(R_Ids.edt_length).setText((absPos.toDouble() / 10.0).toString())
                showInfo388(absPos, tit, sub)
                Log.e("onValueChange", "${absPos}---${tit.name}---${sub.name}")
            }

            override fun onValueSelected(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
                Log.e("selectedValue", "${absPos}---${tit.name}---${sub.name}")
            }
        })

        requireView().findViewById<LoBanRulerValuePicker388>(R_Ids.ruler_388).setValuePickerListener(object : ValuePickerListener {
            override fun onValueChange(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
                requireView().findViewById<EditText>(R_Ids.edt_length).setText((absPos.toDouble() / 10.0).toString())
                showInfo388(absPos, tit, sub)
                Log.e("onValueChange", "${absPos}---${tit.name}---${sub.name}")
            }

            override fun onValueSelected(absPos: Int, tit: LbSubObject, sub: LbSubObject) {
                Log.e("selectedValue", "${absPos}---${tit.name}---${sub.name}")
            }
        })

        // Every size button routes to showRuler through its onSelect method; btn_apply and the
        // toggle icon route to onApplyInput and onToggleSubSize.
        requireView().findViewById<Button>(R_Ids.btn_522).setOnClickListener {
            onSelect522(it)
        }
        requireView().findViewById<Button>(R_Ids.btn_429).setOnClickListener {
            onSelect429(it)
        }
        requireView().findViewById<Button>(R_Ids.btn_390).setOnClickListener {
            onSelect390(it)
        }
        requireView().findViewById<Button>(R_Ids.btn_388).setOnClickListener {
            onSelect388(it)
        }
        requireView().findViewById<Button>(R_Ids.btn_apply).setOnClickListener {
            onApplyInput(it)
        }
        requireView().findViewById<ImageView>(R_Ids.img_toggle_sub_ruler).setOnClickListener {
            onToggleSubSize(it)
        }

        // Must come after the btn_522 listener is set, otherwise the click does nothing. It is
        // what makes the 52.2 ruler visible when the screen first opens.
        requireView().findViewById<Button>(R_Ids.btn_522).performClick()
        requireView().findViewById<Button>(R_Ids.btn_close).setOnClickListener {
            onCloseClick(it)
        }
        requireView().findViewById<ImageView>(R_Ids.img_save).setOnClickListener {
            onSaveClick(it)
        }
    }
}
