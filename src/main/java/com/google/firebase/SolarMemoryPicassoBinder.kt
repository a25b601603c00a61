/*
 * loadSolarMemoryBackground posts this binder when only day/month matches. It maps the wallpaper
 * name to the event_ family, loads it with Picasso and sets the event color on the text. Clicking
 * opens KyniemActivity directly, with no interstitial step, using the first memory's id and des.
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
import com.squareup.picasso.Picasso

class SolarMemoryPicassoBinder(val textView: TextView, val des: String, val mems: List<MemoryDay>, val mBgImage: ImageView) : (Context) -> Unit {
	override fun invoke(p1: Context) {
		bindMemoryView(p1)
	}

	fun bindMemoryView(ctx: Context) {
		textView.text = des
		var wallpaper: String? = null
		for (mem in mems) {
			if (mem.wallpaper != null) {
				// For example, "bg_7" becomes "event_7"; the last memory with a wallpaper decides.
				wallpaper = mem.wallpaper.toString().replace("bg_", "event_")
			}
		}
		if (wallpaper != null) {
			val bgMemRes = mBgImage.context.resources.getIdentifier(wallpaper, "drawable", mBgImage.context.packageName)
			setTextColorRes(textView, R.color.event_color)
			Picasso.get().load(bgMemRes).into(mBgImage)
		} else {
			setTextColorRes(textView, R.color.event_color)
		}
		textView.setOnClickListener { onMemoryClick(mems, textView, it) }
	}

	companion object {
		/**
		 * mems[0] requires a non-empty list, which the caller guarantees.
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
