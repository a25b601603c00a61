/*
 * Sets the bundled drawable res on the image view; loadWallpaper posts it when no custom
 * wallpapers exist.
 */
package com.google.firebase

import android.content.Context
import android.widget.ImageView

class WallpaperResourceAction(val ivMemBg: ImageView, val res: Int) : (Context) -> Unit {
	override fun invoke(p1: Context) {
		ivMemBg.setImageRes(res)
	}
}
