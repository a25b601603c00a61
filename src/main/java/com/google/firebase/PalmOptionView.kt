/*
 * Builds one palm-test question row: a title, up to two preview images, and answer controls whose
 * kind comes from the option's opt_type ("one", "multi" or "img_check"). bind fills the row and
 * then calls buildOptions. buildOptions pre-checks answers found in the saved "user_selected"
 * string and wires each control to addSelection or removeSelection. Those two edit
 * LichVanNienApp.instance.userSelected, a single "|"-joined string of chosen values shared by
 * every row, and saveSelection writes each edit back to "user_selected". Tapping an image opens
 * ImagePreviewDialogFragment with that drawable's id.
 */
package com.google.firebase

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calroren.androidprojects.compoundbuttongroup.CompoundButtonGroup
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.R.id as xi0
import com.google.firebase.PreferenceHelper.putPreference
import com.privetro.lichvannien.model.data.Attr
import com.privetro.lichvannien.model.data.PalmOption
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Only the one-argument constructor exists, so the view is made in code, as PalmGroupFragment
 * does, and cannot be inflated from XML.
 */
class PalmOptionView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView()
    }

    private fun initView() {
        // Inflates view_option into this layout itself, so the option_title, option_image_* and
        // option_container ids used below are children of this view.
        inflate(context, R.layout.view_option, this)
    }

    fun bind(option: PalmOption) {
        findViewById<TextView>(xi0.option_title).text = option.title

        // img_res holds one drawable name, or two joined by "|". With no img_res, the images stay
        // as the layout has them and only the answers are built.
        if (option.img_res != null) {
            var img_res1: String = option.img_res
            img_res1 = img_res1.replace("go", "go")
            img_res1 = img_res1.replace("head", "head")
            img_res1 = img_res1.replace("life", "life")
            img_res1 = img_res1.replace("heart", "heart")
            img_res1 = img_res1.replace("fate", "fate")
            img_res1 = img_res1.replace("fing", "fing")
            img_res1 = img_res1.replace("palm", "palm")
            img_res1 = img_res1.replace("heath", "heath")
            img_res1 = img_res1.replace("sun", "sun")
            img_res1 = img_res1.replace("pmtr", "pmtr")

            // For "a|b" the first image shows drawable a and the second shows b; any pieces after
            // the second are ignored.
            if (img_res1.contains("|")) {
                val images = img_res1.split("|")
                // getIdentifier looks the name up at run time and gives 0 when the package has no
                // drawable of that name.
                val firstImage = context.resources.getIdentifier(images[0], "drawable", context.packageName)
                val secondImage = context.resources.getIdentifier(images[1], "drawable", context.packageName)

                findViewById<RoundedImageView>(xi0.option_image_first).setImageResource(firstImage)
                findViewById<RoundedImageView>(xi0.option_image_second).setImageResource(secondImage)
                findViewById<RoundedImageView>(xi0.option_image_first).visibility = View.VISIBLE
                findViewById<RoundedImageView>(xi0.option_image_second).visibility = View.VISIBLE
                // Each click listener keeps the id found here, so the preview shows the same
                // drawable as the row.
                findViewById<RoundedImageView>(xi0.option_image_first).setOnClickListener { view ->
                    showPreviewFirst(firstImage, this, view)
                }
                findViewById<RoundedImageView>(xi0.option_image_second).setOnClickListener { view ->
                    showPreviewSecond(secondImage, this, view)
                }

            } else {
                val imageRes = context.resources.getIdentifier(img_res1, "drawable", context.packageName)
                findViewById<RoundedImageView>(xi0.option_image_first).setImageResource(imageRes)
                findViewById<RoundedImageView>(xi0.option_image_first).visibility = View.VISIBLE
                findViewById<RoundedImageView>(xi0.option_image_first).setOnClickListener { view ->
                    showPreviewThird(imageRes, this, view)
                }

            }

        }

        // Every call appends new answer controls to option_container without clearing it, so a
        // view should be bound only once.
        buildOptions(option.opt_type, option.values)
    }

    /**
     * The cast needs the view's context to be an AppCompatActivity; any other context throws
     * ClassCastException. The id reaches ImagePreviewDialogFragment as the "img_id" argument.
     */
    private fun showPreviewFirst(imageRes: Int, optionView: PalmOptionView, view: View) {
        val imageFragment = ImagePreviewDialogFragment()
        val bundle = Bundle()
        bundle.putInt("img_id", imageRes)
        imageFragment.arguments = bundle
        imageFragment.show((optionView.context as AppCompatActivity).supportFragmentManager, "Sample Fragment")
    }

    /**
     * Opens the same dialog as showPreviewFirst, for the second image.
     */
    private fun showPreviewSecond(imageRes: Int, optionView: PalmOptionView, view: View) {
        val imageFragment = ImagePreviewDialogFragment()
        val bundle = Bundle()
        bundle.putInt("img_id", imageRes)
        imageFragment.arguments = bundle
        imageFragment.show((optionView.context as AppCompatActivity).supportFragmentManager, "Sample Fragment")
    }

    /**
     * Opens the same dialog, for the single image of a name without "|".
     */
    private fun showPreviewThird(imageRes: Int, optionView: PalmOptionView, view: View) {
        val imageFragment = ImagePreviewDialogFragment()
        val bundle = Bundle()
        bundle.putInt("img_id", imageRes)
        imageFragment.arguments = bundle
        imageFragment.show((optionView.context as AppCompatActivity).supportFragmentManager, "Sample Fragment")
    }

    /**
     * Builds the answer controls for inputType; any other type adds nothing. A control starts
     * checked when its value appears anywhere inside the saved string, because the test is a
     * substring match.
     */
    fun buildOptions(inputType: String?, options: List<Attr>?) {
        // With no type or no options, the row keeps only its title and images.
        if (context == null || inputType == null || options == null) return

        val prefs = PreferenceHelper.defaultPrefs(context)
        // Reads the saved selection with the accessor matching the requested type
        val userSelected = when (String::class) {
            String::class -> prefs.getString("user_selected", "")
            Int::class -> prefs.getInt("user_selected", "" as? Int ?: -1) as String
            Boolean::class -> prefs.getBoolean("user_selected", "" as? Boolean ?: false) as String
            Float::class -> prefs.getFloat("user_selected", "" as? Float ?: -1F) as String
            Long::class -> prefs.getLong("user_selected", "" as? Long ?: -1L) as String
            else -> throw UnsupportedOperationException("Not yet implemented")
        }!!

        // "one" shows a single-choice group whose first entry is "Không chọn", stored as
        // "no_choose".
        if (inputType == "one") {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            val radioLayout = inflater?.inflate(R.layout.view_radio, null) as ViewGroup
            val compoundButton = radioLayout.findViewById<View>(R.id.cbtn) as CompoundButtonGroup

            // hashMap maps each shown title to its stored value. A repeated title keeps the last
            // value, while ss lists it twice.
            val hashMap = HashMap<String, String>()
            val ss = mutableListOf<String>()
            ss.add("Không chọn")
            hashMap.put("Không chọn", "no_choose")

            options.forEach { item ->
                hashMap.put(item.title!!, item.value!!)
                ss.add(item.title!!)
            }

            compoundButton.setEntries(ss)
            findViewById<LinearLayout>(xi0.option_container).addView(radioLayout)
            compoundButton.reDraw()
            adjustLongTextPadding(compoundButton)

            // i counts through ss in the order given to setEntries, so it is the button's position
            // in the group.
            var i = 0
            for (k in ss) {
                if (userSelected.contains(hashMap[k]!!)) {
                    compoundButton.setCheckedPosition(i)
                }
                i++
            }

            // A pick first removes every value of this group from the selection, then adds the
            // chosen title's value, so at most one of them stays. For example, with "a|x" saved
            // and values x and y, choosing y removes no_choose, x and y, leaving "a", and then the
            // add gives "a|y".
            compoundButton.setOnButtonSelectedListener { position, value, isSelected ->
                if (isSelected) {
                    for ((k, v) in hashMap) {
                        removeSelection(v)
                    }
                    // value is the picked entry's title, looked up among the keys filled above; !!
                    // throws if it is not one of them.
                    val tmp = hashMap[value]
                    addSelection(tmp!!)
                }
            }
        }

        // "img_check" adds one row per option, each with its own checkbox, title and picture, so
        // several options can be checked at once.
        if (inputType == "img_check") {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            options.forEach { item ->
                val openButtonView = inflater?.inflate(R.layout.view_img_check, null) as ViewGroup
                val checkBox = openButtonView.findViewById<View>(R.id.btncheck) as CheckBox
                val title = openButtonView.findViewById<View>(R.id.title) as TextView
                val imageView = openButtonView.findViewById<View>(R.id.img) as ImageView
                // Each item's picture comes from its own img_res name, separate from the option's
                // preview images.
                val imageRes = context.resources.getIdentifier(item.img_res, "drawable", context.packageName)
                title.text = item.title!!
                imageView.setImageResource(imageRes)

                findViewById<LinearLayout>(xi0.option_container).addView(openButtonView)
                if (userSelected.contains(item.value!!)) {
                    checkBox.isChecked = true
                }
                // The listener reads the box after the click has toggled it; see
                // onCheckBoxClicked.
                checkBox.setOnClickListener { view ->
                    onCheckBoxClicked(checkBox, this, item, view)
                }
                imageView.setOnClickListener { view ->
                    onImageClicked(imageRes, this, view)
                }
            }
        }

        // "multi" uses a checkbox group. Here the map goes from stored value to shown title and is
        // handed to setEntries whole.
        if (inputType == "multi") {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
            val openButtonView = inflater?.inflate(R.layout.view_checkbox, null) as ViewGroup
            val compoundButton = openButtonView.findViewById<View>(R.id.cbtn) as CompoundButtonGroup

            val hashMap = HashMap<String, String>()
            options.forEach { item ->
                hashMap.put(item.value!!, item.title!!)
            }

            compoundButton.setEntries(hashMap)
            findViewById<LinearLayout>(xi0.option_container).addView(openButtonView)
            compoundButton.reDraw()
            adjustLongTextPadding(compoundButton)
            // Positions follow the map's iteration order. A box starts checked when its value key
            // occurs in the saved string.
            var i = 0
            for ((k, v) in hashMap) {
                if (userSelected.contains(k)) {
                    compoundButton.setCheckedPosition(i)
                }
                i++
            }
            // The listener's value goes to addSelection or removeSelection unchanged.
            compoundButton.setOnButtonSelectedListener { position, value, isSelected ->
                onMultiSelectionChanged(this, position, value, isSelected)
            }
        }
    }

    /**
     * A checked box adds the item's value; an unchecked one removes every copy of it.
     */
    private fun onCheckBoxClicked(checkBox: CheckBox, optionView: PalmOptionView, item: Attr, view: View) {
        if (checkBox.isChecked) {
            addSelection(item.value!!)
        } else {
            removeSelection(item.value!!)
        }
    }

    /**
     * Opens the preview for an img_check row's picture, the same way as showPreviewFirst.
     */
    private fun onImageClicked(imageRes: Int, optionView: PalmOptionView, view: View) {
        val imageFragment = ImagePreviewDialogFragment()
        val bundle = Bundle()
        bundle.putInt("img_id", imageRes)
        imageFragment.arguments = bundle
        imageFragment.show((optionView.context as AppCompatActivity).supportFragmentManager, "Sample Fragment")
    }

    private fun onMultiSelectionChanged(optionView: PalmOptionView, position: Int, value: String, isSelected: Boolean) {
        if (isSelected) optionView.addSelection(value) else optionView.removeSelection(value)
    }

    /**
     * Appends to the shared "|"-joined string: "" or null becomes "x", and "x" becomes "x|y". An
     * item already present is appended again, giving "x|x".
     */
    fun addSelection(item: String) {
        val app = LichVanNienApp.instance
        if (app.userSelected == null || app.userSelected == "") {
            app.userSelected = item
        } else {
            app.userSelected += "|$item"
        }
        Log.e("userSelected", app.userSelected)
        // The string is saved on every change, so preferences match the shared string after each
        // add.
        saveSelection()
    }

    /**
     * Entries equal to the item are dropped and the rest are rejoined, so the neighbours keep one
     * separator. For example, removing "b" from "a|b|c" gives "a|c", and removing "c" gives "a|b".
     * The value is saved even when it is null.
     */
    fun removeSelection(item: String) {
        val app = LichVanNienApp.instance
        if (app.userSelected != null) {
            app.userSelected = app.userSelected.split("|").filter { it != item }.joinToString("|")
        }
        Log.e("userSelected", app.userSelected)
        saveSelection()
    }

    /**
     * Writes the shared string, not a per-row value, under "user_selected", the key buildOptions
     * reads on the next bind.
     */
    fun saveSelection() {
        val prefs = PreferenceHelper.defaultPrefs(context)
        prefs.putPreference("user_selected", LichVanNienApp.instance.userSelected)
    }
}
