/*
 * Dialog that shows a full-size image, which Picasso loads from either a "url" argument or a file
 * "path" argument. When a URL is given, the actions layout is hidden. Otherwise the file is
 * loaded, and the save and share buttons act on that same path.
 */
package com.google.firebase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.privetro.lichvannien.R
import com.squareup.picasso.Picasso
import java.io.File

class ImageFullDialogFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_img_full, container, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment's arguments must be set before it is shown, and a non-null url takes
        // priority over path.
        val url = arguments!!.getString("url")
        if (url != null) {
            Picasso.get().load(url).into(requireView().findViewById<ImageView>(R.id.imgFull))
            // The save and share handlers read only "path", so their buttons are hidden when the
            // image comes from a URL.
            requireView().findViewById<LinearLayout>(R.id.layoutActions).visibility = View.GONE
        } else {
            val path = arguments!!.getString("path")
            val file = File(path)
            Picasso.get().load(file).into(requireView().findViewById<ImageView>(R.id.imgFull))
        }
        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener(this::onSaveClick)
        requireView().findViewById<Button>(R.id.btnShare).setOnClickListener(this::onShareClick)
    }

    private fun onShareClick(view: View) {
        val path = arguments!!.getString("path")
        // Both handlers need a non-null path argument and an attached context, or the !! operators
        // throw.
        ImageFileHelper.share(path!!, context!!)
    }

    private fun onSaveClick(view: View) {
        val path = arguments!!.getString("path")
        ImageFileHelper.save(path!!, context!!)
        // The dialog closes only after a save; sharing leaves it open.
        dismiss()
    }
}
