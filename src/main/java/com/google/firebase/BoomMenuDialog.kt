package com.google.firebase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The options menu where the boom button is not used: a bottom sheet listing the items of a menu
 * resource. A tap closes the sheet and hands the item, with the sheet's tag, to the fragment that
 * showed it (or to its activity).
 */
class BoomMenuDialog : BottomSheetDialogFragment() {

    interface BoomMenuListener {
        fun onBoomItemClick(btnType: String?, btnModel: BoomMenuOption)
    }

    class Builder {
        private var menuRes = 0

        fun setMenu(menuRes: Int): Builder {
            this.menuRes = menuRes
            return this
        }

        fun show(fm: FragmentManager, tag: String): BoomMenuDialog {
            val dialog = BoomMenuDialog()
            dialog.arguments = Bundle().apply { putInt("menu", menuRes) }
            dialog.show(fm, tag)
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val menu = PopupMenu(context, View(context)).menu
        requireActivity().menuInflater.inflate(requireArguments().getInt("menu"), menu)
        val list = LinearLayout(context)
        list.orientation = LinearLayout.VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val option = BoomMenuOption(item.itemId, item.title.toString())
            val row = TextView(context)
            row.text = option.title
            row.setPadding(padding, padding, padding, padding)
            row.setOnClickListener {
                dismiss()
                val listener = (parentFragment ?: activity) as? BoomMenuListener
                listener?.onBoomItemClick(tag, option)
            }
            list.addView(row)
        }
        return list
    }
}
