/*
 * Same binding as LunarMemoryBinder, but used by loadSolarMemoryBackground's lunar branch. The
 * background image is loaded with Picasso. The click runs through showInterstitial with
 * PremiumManager's ad id before KyniemActivity is started.
 */
package com.google.firebase

import android.app.Activity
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

class LunarMemoryPicassoBinder(val textView: TextView, val des: String, val mems: List<MemoryDay>, val mBgImage: ImageView) : (Context) -> Unit {
	override fun invoke(p1: Context) {
		bindMemoryView(p1)
	}

	fun bindMemoryView(ctx: Context) {
		textView.text = des
		var wallpaper: String? = null
		for (mem in mems) {
			if (mem.wallpaper != null) {
				// The name is rewritten to the event_ family, e.g. "bg_3" becomes "event_3",
				// before the drawable lookup.
				wallpaper = mem.wallpaper.toString().replace("bg_", "event_")
			}
		}
		if (wallpaper != null) {
			val bgMemRes = mBgImage.context.resources.getIdentifier(wallpaper, "drawable", mBgImage.context.packageName)
			Picasso.get().load(bgMemRes).into(mBgImage)
			setTextColorRes(textView, R.color.event_color)
		} else {
			setTextColorRes(textView, R.color.event_color)
		}
		textView.setOnClickListener { onMemoryClick(textView, mems, it) }
	}

	companion object {
		private fun onMemoryClick(textView: TextView, mems: List<MemoryDay>, it: View?) {
			// textView.context must be an Activity or the cast throws; the activity is started
			// from the callback passed to showInterstitial.
			showInterstitial(textView.context as Activity, PremiumManager.instance.getInterstitialAdId()) {
				val extras = Bundle()
				extras.putInt("id", mems[0].id)
				extras.putString("name", mems[0].des)
				val evit = Intent(textView.context, KyniemActivity::class.java)
				evit.putExtras(extras)
				textView.context.startActivity(evit)
			}
		}
	}
}
