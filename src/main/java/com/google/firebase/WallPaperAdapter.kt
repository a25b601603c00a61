/*
 * Shows stored wallpaper images in a looping adapter. Each item is loaded with Glide into a view
 * at least as tall as the display, with a position counter and a delete button. Deleting first
 * asks for confirmation, then removes the row through the event DAO on a background thread. Back
 * on the main thread, it drops the item from the adapter's list and redraws the whole list.
 */
package com.google.firebase

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.google.firebase.OnItemClickListener
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.db.WallPaper
import java.io.File

class WallPaperAdapter(items : List<WallPaper>, onItemClickListener: OnItemClickListener<WallPaper>) : LoopingAdapter<WallPaper, WallPaperAdapter.WallPaperViewHolder>(items, onItemClickListener) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): WallPaperViewHolder {
        return WallPaperViewHolder(parent, R.layout.item_gallery)
    }

    inner class WallPaperViewHolder(parent: ViewGroup, layoutId: Int) : BaseViewHolder<WallPaper>(parent, layoutId) {
        private val posterView = findView(R.id.iv_poster) as ImageView
        private val deleteButton = findView(R.id.btn_delete) as ImageView
        private val numberText = findView(R.id.txt_number) as TextView

        /**
         * The DAO delete runs off the main thread, while the list change and notifyDataSetChanged
         * run through runOnMainThread because adapter data must change on the UI thread. The cast
         * requires getItems() to actually be a MutableList.
         */
        fun deleteWallPaper(context: Context, wallPaper: WallPaper) {
            startThread {
                val db = LichVanNienApp.instance.eventDb
                db.eventDao().delete(wallPaper)
                context.runOnMainThread {
                    (getItems() as MutableList<WallPaper>).remove(wallPaper)
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Only the positive button deletes; the negative button has no listener and just dismisses
         * the dialog.
         */
        private fun showDeleteDialog(context: Context, poster: WallPaper) {
            AlertDialog.Builder(context)
                    .setTitle("Xóa ảnh nền")
                    .setMessage("Xóa ảnh này khỏi danh sách?")
                    .setPositiveButton(android.R.string.yes) { dialog, whichButton -> deleteWallPaper(context, poster) }
                    .setNegativeButton(android.R.string.no, null).setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
        }

        override fun bind(item: WallPaper, position: Int) {
            val displayMetrics = DisplayMetrics()
            // The cast requires the holder's context to be an Activity, which is needed for
            // windowManager below.
            val context = context as Activity
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            // Setting minimumHeight to the display height in pixels makes each image fill at least
            // one screen.
            posterView.minimumHeight = height
            val uri = Uri.fromFile(File(item.uri))
            Glide.with(context)
                    .load(uri)
                    .into(posterView)
            deleteButton.setOnClickListener { showDeleteDialog(context, item) }
            // The counter is 1-based over realCount, so position 0 with a realCount of 5 shows
            // "1/5".
            numberText.text = "${position + 1}/${realCount}"
        }
    }
}
