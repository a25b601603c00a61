/*
 * loadLunarMemoryBackground builds this binder only when no memory matches the am_ngay/am_thang
 * pair but some match day/month. It sets the description, puts the wallpaper drawable on the
 * background and makes the text open KyniemActivity. The work is deferred to invoke, which runs
 * through runOnMainThread.
 */
package com.google.firebase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.db.MemoryDay
import com.privetro.lichvannien.view.ui.kyniem.KyniemActivity

class SolarMemoryBinder(val textView: TextView, val des: String, val mems: List<MemoryDay>, val mBgImage: ImageView) : (Context) -> Unit {
    override fun invoke(p1: Context) {
        bindMemoryView(p1)
    }

    fun bindMemoryView(ctx: Context) {
        textView.text = des
        var wallpaper: String? = null
        // Scans every memory and keeps the last non-null wallpaper name.
        for (mem in mems) {
            if (mem.wallpaper != null) {
                wallpaper = mem.wallpaper.toString().replace("bg_", "bg_")
            }
        }
        if (wallpaper != null) {
            // A name with no matching drawable gives id 0.
            val bgMemRes = mBgImage.context.resources.getIdentifier(wallpaper, "drawable", mBgImage.context.packageName)
            mBgImage.setImageRes(bgMemRes)
            setTextColorRes(textView, R.color.event_color)
        } else {
            setTextColorRes(textView, R.color.event_color)
        }
        // Reads the list at click time, so the first entry's id and des go into the "id" and
        // "name" extras.
        textView.setOnClickListener { onMemoryClick(mems, textView, it) }
    }

    companion object {
        /**
         * Needs a non-empty mems; the caller only constructs this binder when the solar list has
         * entries.
         */
        private fun onMemoryClick(mems: List<MemoryDay>, textView: TextView, it: View?) {
            val extras = Bundle()
            extras.putInt("id", mems[0].id)
            extras.putString("name", mems[0].des)
            val evit = Intent(textView.context, KyniemActivity::class.java)
            evit.putExtras(extras)
            textView.context.startActivity(evit)
        }
    }
}
