/*
 * Shows one user wallpaper chosen by index from the list loadWallpaper read. It wraps the stored
 * path as a file Uri and loads it with Glide. An index outside the list is logged and falls back
 * to the bundled resource res.
 */
package com.google.firebase

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.privetro.lichvannien.model.db.WallPaper
import java.io.File

class WallpaperLoadAction(val index: Int, val wallpapers: List<WallPaper>, val ivMemBg: ImageView, val res: Int) : (Context) -> Unit {
	override fun invoke(p1: Context) {
		loadWallpaperFile(p1)
	}

	fun loadWallpaperFile(ctx: Context) {
		if (index >= 0 && index < wallpapers.size) {
			val file = File(wallpapers.get(index).uri)
			val imageUri = Uri.fromFile(file)
			Glide.with(ivMemBg.context).load(imageUri).into(ivMemBg)
		} else {
			Log.e("idx err", "${index}")
			ivMemBg.setImageRes(res)
		}
	}
}
