/*
 * Dialog that shows the dialog_pro_version layout in a transparent window with no title, with the
 * app's regular typeface applied through setTypefaceRecursive. Its close button dismisses it.
 */
package com.google.firebase

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class ProVersionDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Cast to ViewGroup for setTypefaceRecursive; a layout root that is not a ViewGroup makes
        // the cast throw ClassCastException.
        val view = inflater.inflate(R.layout.dialog_pro_version, container, false) as ViewGroup
        setTypefaceRecursive(view, LichVanNienApp.instance.regularTypeface)
        // The window is styled while the view is created. When the fragment is not shown as a
        // dialog, dialog is null and this block is skipped.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val btnClose = requireView().findViewById<Button>(R.id.btnClose)
        btnClose.setOnClickListener(this::onCloseClick)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCloseClick(view: View) {
        // Closing is the dialog's only action.
        dismiss()
    }
}
