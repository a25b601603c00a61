package com.google.firebase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.privetro.lichvannien.R

/** Full-size preview of the drawable passed as the "img_id" argument; it has nothing to save or share. */
class ImagePreviewDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_img_full, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.imgFull).setImageRes(requireArguments().getInt("img_id"))
        view.findViewById<View>(R.id.layoutActions).visibility = View.GONE
    }
}
