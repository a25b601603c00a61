/*
 * Top-level helpers for the calendar screens. They apply typefaces over view trees, look up
 * weekday and hour names, and find drawables by name. They also load the memory-day, quote and
 * wallpaper views. The loaders share one pattern: resource choice and visibility happen on the
 * caller's thread, and database reads run on a new thread. Each view update that follows a read is
 * handed to runOnMainThread, mostly as one of the (Context) -> Unit action classes. Day-based
 * picks derive from jd modulo a pool or list size.
 */
@file:JvmName("ViewHelper")

package com.google.firebase

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.EventModel
import com.privetro.lichvannien.model.db.Event
import com.squareup.picasso.Picasso
import java.util.Calendar
import java.util.Locale
import kotlin.concurrent.thread

/**
 * Each id must name a TextView inside view; a missing id or a view of another type makes the cast
 * throw.
 */
fun setTypefaceByIds(ids: IntArray, tf: Typeface, view: ViewGroup) {
	for (id in ids) {
		(view.findViewById<View>(id) as TextView).typeface = tf
	}
}

/**
 * Walks the tree depth-first. A TextView, including subclasses such as Button, gets tfBold only
 * when its current style is exactly BOLD, so BOLD_ITALIC and ITALIC text get tfNormal.
 */
fun applyBoldNormalTypeface(viewTree: ViewGroup, tfBold: Typeface, tfNormal: Typeface) {
	val childCount = viewTree.childCount
	for (i in 0 until childCount) {
		val view: View = viewTree.getChildAt(i)
		if (view is ViewGroup) {
			applyBoldNormalTypeface(view, tfBold, tfNormal)
		} else if (view is TextView) {
			if (view.typeface.style == Typeface.BOLD) {
				view.typeface = tfBold
			} else {
				view.typeface = tfNormal
			}
		}
	}
}

/**
 * Maps three-letter uppercase codes, e.g. "MON" to "T2" and "SUN" to "CN"; any other input,
 * lowercase included, is returned unchanged.
 */
fun toShortDayName(dayName: String): String {
	return when (dayName) {
		"MON" -> "T2"
		"TUE" -> "T3"
		"WED" -> "T4"
		"THU" -> "T5"
		"FRI" -> "T6"
		"SAT" -> "T7"
		"SUN" -> "CN"
		else -> dayName
	}
}

fun toFullDayName(dayName: String): String {
	return when (dayName) {
		"MON" -> "Thứ hai"
		"TUE" -> "Thứ ba"
		"WED" -> "Thứ tư"
		"THU" -> "Thứ năm"
		"FRI" -> "Thứ sáu"
		"SAT" -> "Thứ bảy"
		"SUN" -> "Chủ nhật"
		else -> dayName
	}
}

/**
 * Copies field by field; is_notify!! throws when the Event has no is_notify value.
 */
fun toEventModel(e: Event): EventModel {
	val m = EventModel()
	m.id = e.id
	m.name = e.name
	m.event_type = e.event_type
	m.time_type = e.time_type
	m.start_time = e.start_time
	m.loop_type = e.loop_type
	m.notify_type = e.notify_type
	m.location = e.location
	m.note = e.note
	m.is_notify = e.is_notify!!
	return m
}

fun setTypefaceRecursive(viewTree: ViewGroup, tf: Typeface) {
	val childCount = viewTree.childCount
	for (i in 0 until childCount) {
		val view: View = viewTree.getChildAt(i)
		if (view is ViewGroup) {
			setTypefaceRecursive(view, tf)
		} else if (view is TextView) {
			view.typeface = tf
		}
	}
}

/**
 * Returns a Calendar.DAY_OF_WEEK value, 1 for Sunday through 7 for Saturday. Lenient fields roll
 * over, so day 32 of month 1 lands on 1 February.
 */
fun getDayOfWeek(day: Int, month: Int, year: Int): Int {
	val calendar1 = Calendar.getInstance()
	calendar1.set(Calendar.YEAR, year)
	// Calendar months start at 0, so month 1 becomes January.
	calendar1.set(Calendar.MONTH, month - 1)
	calendar1.set(Calendar.DAY_OF_MONTH, day)
	return calendar1.get(Calendar.DAY_OF_WEEK)
}

/**
 * Combines the weekday prefix with position % 7, e.g. a Monday with position 9 gives "thu22". The
 * result is 0 when no such drawable exists.
 */
fun getDayIconRes(position: Int, day: Int, month: Int, year: Int, ctx: Context): Int {
	var prefix = ""
	val calendar1 = Calendar.getInstance()
	calendar1.set(Calendar.YEAR, year)
	calendar1.set(Calendar.MONTH, month - 1)
	calendar1.set(Calendar.DAY_OF_MONTH, day)
	when (calendar1.get(Calendar.DAY_OF_WEEK)) {
		Calendar.MONDAY -> prefix = "thu2"
		Calendar.TUESDAY -> prefix = "thu3"
		Calendar.WEDNESDAY -> prefix = "thu4"
		Calendar.THURSDAY -> prefix = "thu5"
		Calendar.FRIDAY -> prefix = "thu6"
		Calendar.SATURDAY -> prefix = "thu7"
		Calendar.SUNDAY -> prefix = "thu8"
	}
	Log.e("resources", prefix)
	return ctx.resources.getIdentifier("$prefix${position % 7}", "drawable", ctx.packageName)
}

/**
 * Friday comes back as "Thứ 6", not the spelled-out form toFullDayName uses.
 */
fun getDayNameFromDate(day: Int, month: Int, year: Int): String {
	var name = "Chủ nhật"
	val calendar1 = Calendar.getInstance()
	calendar1.set(Calendar.YEAR, year)
	calendar1.set(Calendar.MONTH, month - 1)
	calendar1.set(Calendar.DAY_OF_MONTH, day)
	when (calendar1.get(Calendar.DAY_OF_WEEK)) {
		Calendar.MONDAY -> name = "Thứ hai"
		Calendar.TUESDAY -> name = "Thứ ba"
		Calendar.WEDNESDAY -> name = "Thứ tư"
		Calendar.THURSDAY -> name = "Thứ năm"
		Calendar.FRIDAY -> name = "Thứ 6"
		Calendar.SATURDAY -> name = "Thứ bảy"
		Calendar.SUNDAY -> name = "Chủ nhật"
	}
	return name
}

/**
 * Tests the uppercased text for each name in order and returns on the first substring hit, so text
 * holding two names gets the earlier one. No hit falls back to ic_12cg_ty. "TÝ" and "TỴ" use
 * different accented letters, which keeps those two cases apart.
 */
fun getZodiacIconRes(canchi: String): Int {
	val upper = canchi.uppercase(Locale.getDefault())
	when {
		upper.contains("TÝ") -> {
			return R.drawable.ic_12cg_ty
		}

		upper.contains("SỬU") -> {
			return R.drawable.ic_12cg_suu
		}

		upper.contains("DẦN") -> {
			return R.drawable.ic_12cg_dan
		}

		upper.contains("MÃO") -> {
			return R.drawable.ic_12cg_mao
		}

		upper.contains("THÌN") -> {
			return R.drawable.ic_12cg_thin
		}

		upper.contains("TỴ") -> {
			return R.drawable.ic_12cg_ti
		}

		upper.contains("NGỌ") -> {
			return R.drawable.ic_12cg_ngo
		}

		upper.contains("MÙI") -> {
			return R.drawable.ic_12cg_mui
		}

		upper.contains("THÂN") -> {
			return R.drawable.ic_12cg_than
		}

		upper.contains("DẬU") -> {
			return R.drawable.ic_12cg_dau
		}

		upper.contains("TUẤT") -> {
			return R.drawable.ic_12cg_tuat
		}

		upper.contains("HỢI") -> {
			return R.drawable.ic_12cg_hoi
		}
	}
	return R.drawable.ic_12cg_ty
}

/**
 * The background comes from loadWallpaper. A worker thread then looks for memory days by the
 * am_ngay/am_thang pair, and by day/month only when that finds none. It posts the matching binder,
 * or HideViewAction when neither lookup finds one.
 */
fun loadLunarMemoryBackground(day: Int, month: Int, am_ngay: Int, am_thang: Int, jd: Int, txtMemDes: TextView, ivMemBg: ImageView) {
	// When day and month are both zero, nothing is touched.
	if (day == 0 && month == 0) {
		return
	}
	// Gives 0..114 for non-negative jd, so names run wall_flower_1 to wall_flower_115; jd 2460000
	// gives 35 and wall_flower_36.
	val bg_idx = jd % 115
	val bg_res = ivMemBg.context.resources.getIdentifier("wall_flower_${bg_idx + 1}", "drawable", ivMemBg.context.packageName)
	// Shown before the lookup; the posted HideViewAction hides it again when nothing matches.
	txtMemDes.visibility = View.VISIBLE
	Log.e("bg idx", "Found ${bg_idx + 1}")
	loadWallpaper(jd, ivMemBg, bg_res)
	thread {
		kotlin.run {
			Log.e("am lich", "${am_ngay}-${am_thang}")
			Log.e("duonglich", "${day}-${month}")
			val lunar = LichVanNienApp.instance.payloadDb.vannienDao()!!.memoryDayLunars(am_ngay, am_thang)
			if (lunar != null && lunar.size > 0) {
				Log.e("am lich", "Found ${am_ngay}-${am_thang}")
				// des!! throws on the worker thread if the first match has no description.
				txtMemDes.context.runOnMainThread(LunarMemoryBinder(txtMemDes, lunar[0].des!!, lunar, ivMemBg))
			} else {
				val solar = LichVanNienApp.instance.payloadDb.vannienDao()!!.memoryDays(day, month)
				if (solar != null && solar.size > 0) {
					Log.e("duong lich", "Found ${day}-${month}...${solar.size}")
					txtMemDes.context.runOnMainThread(SolarMemoryBinder(txtMemDes, solar[0].des!!, solar, ivMemBg))
				} else {
					txtMemDes.context.runOnMainThread(HideViewAction(txtMemDes))
				}
			}
		}
	}
}

/**
 * Same flow as loadLunarMemoryBackground, with three differences. The background is a bundled
 * wall_ image loaded with Picasso, and the custom-wallpaper preference is ignored. Matches go to
 * the Picasso binder variants.
 */
fun loadSolarMemoryBackground(day: Int, month: Int, am_ngay: Int, am_thang: Int, jd: Int, txtMemDes: TextView, ivMemBg: ImageView) {
	if (day == 0 && month == 0) {
		return
	}
	// Picks wall_1 to wall_45, e.g. jd 100 gives index 10 and wall_11.
	var bg_idx = (jd % 45)
	val bg_res = ivMemBg.context.resources.getIdentifier("wall_${bg_idx + 1}", "drawable", ivMemBg.context.packageName)
	txtMemDes.visibility = View.VISIBLE
	Log.e("bg idx", "Found ${bg_idx + 1}")
	ivMemBg.context.runOnMainThread { Picasso.get().load(bg_res).into(ivMemBg) }
	thread {

		Log.e("am lich", "${am_ngay}-${am_thang}")
		Log.e("duonglich", "${day}-${month}")
		val lunar = LichVanNienApp.instance.payloadDb.vannienDao()!!.memoryDayLunars(am_ngay, am_thang)
		if (lunar != null && lunar.size > 0) {
			Log.e("am lich", "Found $am_ngay-$am_thang")
			txtMemDes.context.runOnMainThread(LunarMemoryPicassoBinder(txtMemDes, lunar[0].des!!, lunar, ivMemBg))
		} else {
			val solar = LichVanNienApp.instance.payloadDb.vannienDao()!!.memoryDays(day, month)
			if (solar != null && solar.size > 0) {
				Log.e("duong lich", "Found $day-$month...${solar.size}")
				txtMemDes.context.runOnMainThread(SolarMemoryPicassoBinder(txtMemDes, solar[0].des!!, solar, ivMemBg))
			} else {
				txtMemDes.context.runOnMainThread(HideViewPicassoAction(txtMemDes))
			}
		}
	}
}

/**
 * Positions 0 to 2 line up with getMenuTitle; any other position throws IndexOutOfBoundsException.
 */
fun getMenuIconRes(position: Int): Int {
	val icons = listOf(
		R.drawable.btn_createvent, R.drawable.ic_arc_im_gallery, R.drawable.btn_share
	)
	return icons[position]
}

/**
 * Drops the gallery entry; positions 0 and 1 line up with getShortMenuTitle.
 */
fun getShortMenuIconRes(position: Int): Int {
	val icons = listOf(
		R.drawable.btn_createvent, R.drawable.btn_share
	)
	return icons[position]
}

fun getMenuTitle(pos: Int): String {
	val titles = arrayOf(
		"Tạo sự kiện", "Thay ảnh nền", "Chia sẻ"
	).toList()
	return titles[pos]
}

fun getShortMenuTitle(pos: Int): String {
	val titles = arrayOf(
		"Tạo sự kiện", "Chia sẻ"
	).toList()
	return titles[pos]
}

/**
 * Puts both values after the label, e.g. (5, 3) gives "Tháng 5.3".
 */
fun formatMonthDay(date: Int, month: Int): String {
	return "Tháng $date.$month"
}

/**
 * Queries on a new thread and picks jd % size, e.g. jd 2460000 with 7 quotes gives index 4. A null
 * or empty list leaves the text unchanged, while a null quote or description throws on that
 * thread.
 */
fun loadQuote(jd: Int, txtQuote: TextView) {
	thread {
		kotlin.run {
			val quotes = LichVanNienApp.instance.payloadDb.vannienDao()!!.getQuotes()
			if (quotes != null && quotes.size > 0) {
				val sel = jd % quotes.size
				val q = quotes.get(sel)
				txtQuote.context.runOnMainThread(SetQuoteTextAction(txtQuote, q!!.des!!))
			}
		}
	}
}

/**
 * Null arguments throw at the !! calls.
 */
fun getStarName28(day: Int?, month: Int?, year: Int?): String {
	val jd_moc = CanChiNames.getJulianDay(1, 1, 1997)
	val jd_input = CanChiNames.getJulianDay(day!!, month!!, year!!)
	// Position in the 28-mansion cycle, counted from the reference day 1/1/1997
	var pos = 0
	// Kotlin's % keeps the dividend's sign, so earlier dates get an extra 28 to stay in 0..27. A
	// difference of 0 gives 13, 15 gives 0, and -30 gives (-2 + 13 + 28) % 28 = 11.
	if ((jd_input - jd_moc) < 0) {
		pos = ((jd_input - jd_moc) % 28 + 13 + 28) % 28
	} else {
		pos = ((jd_input - jd_moc) % 28 + 13) % 28
	}
	return LunarCalendarTables.lunarMansions[pos]
}

/**
 * A use_custom_wallpaper value of 1 switches to user wallpapers read from eventDb; any other value
 * posts the bundled bg_res. wall_isRandom defaults to true.
 */
fun loadWallpaper(jd: Int, ivMemBg: ImageView, bg_res: Int) {
	val mPrefernces = PreferenceHelper.defaultPrefs(ivMemBg.context)
	val mylong = mPrefernces.getInt("use_custom_wallpaper", 0)
	val wall_isRandom = mPrefernces.getBoolean("wall_isRandom", true)
	if (mylong == 1) {
		thread {
			val wlpapers = LichVanNienApp.instance.eventDb.eventDao().allWallPapers()
			if (wlpapers != null && wlpapers.isNotEmpty()) {
				// Day-based pick, e.g. 5 wallpapers and jd 2460002 give index 2.
				var path_idx = (jd % wlpapers.size)
				// Random mode picks the wallpaper from the current time instead of the day
				if (wall_isRandom) {
					// Epoch seconds make the pick change on each load rather than once per day.
					val time = System.currentTimeMillis() / 1000
					Log.e("time", "$time")
					Log.e("jd", "$jd")
					path_idx = time.toInt() % wlpapers.size
				}
				ivMemBg.context.runOnMainThread(WallpaperLoadAction(path_idx, wlpapers, ivMemBg, bg_res))
			} else {
				// A null or empty list falls back to the bundled resource.
				ivMemBg.context.runOnMainThread(WallpaperResourceAction(ivMemBg, bg_res))
			}
		}
	} else {
		ivMemBg.context.runOnMainThread {
			ivMemBg.setImageRes(bg_res)
		}
	}
}

/**
 * Two-hour blocks, each starting on an odd hour: 23 and 0 give "Tý", 13 and 14 give "Mùi". Values
 * outside 0..23 also give "Tý".
 */
fun getZodiacName(h: Int): String {
	return when (h) {
		23, 0 -> "Tý"
		1, 2 -> "Sửu"
		3, 4 -> "Dần"
		5, 6 -> "Mão"
		7, 8 -> "Thìn"
		9, 10 -> "Tỵ"
		11, 12 -> "Ngọ"
		13, 14 -> "Mùi"
		15, 16 -> "Thân"
		17, 18 -> "Dậu"
		19, 20 -> "Tuất"
		21, 22 -> "Hợi"

		else -> {
			"Tý"

		}
	}
}

/**
 * hour goes through getZodiacIconRes's substring match. setCompoundDrawables draws with the
 * drawable's own bounds, so setBounds must come first; 40 is in raw pixels.
 */
fun setZodiacDrawable(txt: TextView, hour: String) {
	val dr = txt.context.resources.getDrawable(getZodiacIconRes(hour))
	dr.setBounds(0, 0, 40, 40)
	txt.setCompoundDrawables(dr, null, null, null)
}

/**
 * Gives the exact digit sum only for 0..9999: 1997 gives 7+9+9+1 = 26. For 12345 it gives 5+4+3+12
 * = 24, because the last term keeps every digit above the hundreds.
 */
fun sumDigits(v: Int): Int {
	val unit = v % 10
	val dec = (v / 10) % 10
	val hun = (v / 10 / 10) % 10
	val tho = (v / 10 / 10) / 10
	return unit + dec + hun + tho
}
