/*
 * Drives the wallpaper flow under Robolectric, from the home screen's today tab to the day detail,
 * into the wallpaper screen, then through picking and cropping two generated pictures and back to
 * see which picture sits behind the day. MediaStoreProvider answers the media store authority, so
 * the crop screen's inserts become real files in the cache directory; the test decodes those files
 * and checks their shape. Rows are read from the event database off the main thread. idleUntil
 * pumps the main looper until asynchronous image loads, writes and carousel updates have landed.
 * setUp must run before any activity starts, so that the API base URL and both providers are in
 * place.
 */
package com.privetro.lichvannien.view.ui.wallpaper

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.CanChiNames
import com.google.firebase.HomnayFragment
import com.google.firebase.PreferenceHelper
import com.google.firebase.PremiumManager
import com.google.firebase.WallPaperAdapter
import com.opensooq.pluto.PlutoView
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.db.WallPaper
import com.privetro.lichvannien.offMainThread
import com.privetro.lichvannien.standin.ApiServer
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.homnay.HomnayDetailActivity
import com.privetro.lichvannien.view.ui.wallpaper.imagecrop.BasicActivity
import com.privetro.lichvannien.view.ui.wallpaper.imagecrop.ResultActivity
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate

/**
 * The device's media store as the crop screen uses it since Android 10: a row gets its file (`_data`)
 * under the shared pictures folder from its name, and the app writes the picture through the row.
 */
class MediaStoreProvider : ContentProvider() {
    /**
     * File path of each inserted row. A row's id is its 1-based position here, so the first insert
     * gets id 1 and path() maps it back with id - 1. The list only grows, so ids are never reused.
     */
    private val paths = mutableListOf<String>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // The folder is built under the cache directory from RELATIVE_PATH, and missing
        // directories are created. A null ContentValues throws here.
        val pictures = File(context!!.cacheDir, values!!.getAsString(MediaStore.Images.Media.RELATIVE_PATH)).apply { mkdirs() }
        val file = File(pictures, values.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        paths += file.path
        // The id is the list size after appending: 1 for the first picture, 2 for the second.
        val row = ContentUris.withAppendedId(uri, paths.size.toLong())
        // openOutputStream on the returned row then writes straight into the file, so the crop
        // lands on disk where the test can decode it.
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(row) { file.outputStream() }
        return row
    }
    /**
     * Always one row with a single DATA column holding the file path; projection, selection and
     * sort are ignored.
     */
    override fun query(uri: Uri, projection: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(path(uri))) }
    /**
     * An id outside 1..paths.size throws IndexOutOfBoundsException.
     */
    private fun path(uri: Uri) = paths[ContentUris.parseId(uri).toInt() - 1]
    override fun getType(uri: Uri) = "image/jpeg"
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
}

/**
 * Native graphics makes bitmaps really encode, decode and keep their pixels, which the size and
 * colour checks below rely on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperTest {

    /**
     * Getters, so the application and DAO are looked up on each use.
     */
    private val app get() = LichVanNienApp.instance
    private val dao get() = app.eventDb.eventDao()

    @Before
    fun setUp() {
        // commit writes synchronously, so the base URL is stored before any screen reads it.
        PreferenceHelper.defaultPrefs(app).edit().putString("api_base_url", ApiServer.start()).commit()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.privetro.lichvannien.com.squareup.picasso")
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        PremiumManager.instance.load()
    }

    /**
     * Polls done(), idling the main looper and sleeping 10 ms between checks so background threads
     * can progress; fails with the message what after 10 seconds.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A solid-colour PNG in a temp file, returned as a file Uri, the kind of answer a content
     * picker hands back.
     */
    private fun picture(width: Int, height: Int, color: Int): Uri {
        val file = File.createTempFile("picked", ".png")
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * Returns null when the bytes are not a decodable image.
     */
    private fun decode(path: String) = File(path).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /** The day detail's menu, "change wallpaper" (its second button). */
    private fun openWallpapers(detail: Activity): ActivityController<WallpaperActivity> {
        // Opens the detail's menu; the popup's second child is the wallpaper entry.
        detail.findViewById<View>(R.id.x).performClick()
        (shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(1).performClick()
        // Returns the controller rather than the activity so the test can pause and resume the
        // screen later.
        return Robolectric.buildActivity(WallpaperActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
    }

    /** "+" on the wallpaper screen, the picker's answer, "crop": returns what ResultActivity is given. */
    private fun addWallpaper(screen: Activity, picked: Uri): Intent {
        screen.findViewById<View>(R.id.u0).performClick()
        val basic = Robolectric.buildActivity(BasicActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // BasicActivity asks for a picture as soon as it is set up; the assertion checks that
        // request is a GET_CONTENT.
        val pick = shadowOf(basic).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Delivers the generated picture as the picker's result.
        shadowOf(basic).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))
        basic.findViewById<View>(R.id.btn_crop).performClick()
        // BasicActivity finishes once the crop is stored, so finishing marks the end of the write.
        idleUntil("the crop is stored") { basic.isFinishing }
        return shadowOf(basic).nextStartedActivity
    }

    /** The stored crop has the screen's shape: the largest middle part of the picture. */
    private fun assertScreenShaped(path: String, pictureWidth: Int, pictureHeight: Int) {
        val metrics = app.resources.displayMetrics
        // The scale fitting the screen's aspect inside the picture. For a 400 by 800 display and a
        // 400 by 200 picture, scale = min(1, 0.25) = 0.25, giving a 100 by 200 crop.
        val scale = minOf(pictureWidth.toFloat() / metrics.widthPixels, pictureHeight.toFloat() / metrics.heightPixels)
        val crop = decode(path)
        // toInt truncates, matching the whole-pixel size of the stored crop.
        assertEquals((metrics.widthPixels * scale).toInt(), crop.width)
        assertEquals((metrics.heightPixels * scale).toInt(), crop.height)
    }

    /**
     * The carousel's first child is cast to its RecyclerView; the cast fails if the layout
     * changes.
     */
    private fun slides(screen: Activity) = screen.findViewById<PlutoView>(R.id.N2).getChildAt(0) as RecyclerView

    @Test
    fun addedPicturesAreCroppedStoredShownBehindTheDayAndDeleted() {
        // from the start: the today tab's page opens the day's detail
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // single() fails unless exactly one today fragment is attached.
        val tab = home.supportFragmentManager.fragments.filterIsInstance<HomnayFragment>().single()
        // ViewPager2's fragment adapter tags each page "f" plus its item id, looked up here by the
        // current position.
        val page = tab.childFragmentManager.findFragmentByTag("f${home.findViewById<ViewPager2>(R.id.viewPager).currentItem}")!!
        page.requireView().findViewById<View>(R.id.txt_ngayduong).performClick()
        // Idling lets the click's handler run so the started detail activity is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val detail = Robolectric.buildActivity(HomnayDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val background = detail.findViewById<ImageView>(R.id.E1)

        var wallpapers = openWallpapers(detail)
        var screen = wallpapers.get()
        screen.findViewById<CheckBox>(R.id.Z0).performClick() // in order: the day's own picture
        val results = listOf(addWallpaper(screen, picture(400, 200, Color.RED)), addWallpaper(screen, picture(200, 400, Color.BLUE)))

        // Rows come back in insert order: rows[0] is the red 400 by 200 picture, rows[1] the blue
        // 200 by 400.
        val rows = offMainThread { dao.allWallPapers() }
        assertEquals(2, rows.size)
        assertScreenShaped(rows[0].uri!!, 400, 200)
        assertScreenShaped(rows[1].uri!!, 200, 400)

        // ResultActivity shows the crop it is handed (its file read as the media store would give it).
        assertEquals(ResultActivity::class.java.name, results[1].component!!.className)
        // ResultActivity is handed a media store row; opening that row now reads the file stored
        // for the second crop.
        shadowOf(screen.contentResolver).registerInputStreamSupplier(results[1].data) { File(rows[1].uri!!).inputStream() }
        val result = Robolectric.buildActivity(ResultActivity::class.java, results[1]).setup().get()
        val shown = result.findViewById<ImageView>(R.id.result_image)
        idleUntil("the result is shown") { shown.drawable is BitmapDrawable }
        val crop = decode(rows[1].uri!!)
        assertEquals(crop.width to crop.height, (shown.drawable as BitmapDrawable).bitmap.let { it.width to it.height })

        // Back on the wallpaper screen the carousel holds both, showing the newest.
        wallpapers.pause().resume()
        var slides = slides(screen)
        // Waits on realCount, the adapter's own count of wallpapers.
        idleUntil("the carousel shows both") { (slides.adapter as? WallPaperAdapter)?.realCount == 2 }
        idleUntil("a slide is laid out") { slides.childCount > 0 }
        // The first laid-out slide is the newest, the second picture.
        var slide = slides.getChildAt(0)
        assertEquals("2/2", slide.findViewById<TextView>(R.id.txt_number).text.toString())
        assertEquals(rows[1].id, (slide.tag as WallPaper).id)

        // "Custom" starts on: back on the day, its picture (its Julian day number modulo two, in order) is behind it.
        assertTrue(screen.findViewById<CheckBox>(R.id.c1).isChecked)
        // Going back returns to the day detail, which then loads its background.
        screen.onBackPressed()
        val today = LocalDate.now()
        // jd % 2 selects the row: an even Julian day shows rows[0] (red), an odd one rows[1]
        // (blue).
        val jd = CanChiNames.getJulianDay(today.dayOfMonth, today.monthValue, today.year)
        idleUntil("the day shows its picture") { background.drawable is BitmapDrawable }
        // Both pictures are single-coloured, so the centre pixel alone tells which one is shown,
        // whatever the displayed size.
        fun middle(bitmap: Bitmap) = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        assertEquals(middle(decode(rows[jd % 2].uri!!)), middle((background.drawable as BitmapDrawable).bitmap))

        // Deleting the shown one removes it from event.db and from the carousel.
        wallpapers = openWallpapers(detail)
        screen = wallpapers.get()
        slides = slides(screen)
        idleUntil("the carousel is laid out") { slides.childCount > 0 }
        slide = slides.getChildAt(0)
        slide.findViewById<View>(R.id.btn_delete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("the carousel drops it") { (slides.adapter as WallPaperAdapter).realCount == 1 }
        // Only the first row remains, with its id and file path unchanged.
        assertEquals(listOf(rows[0].id to rows[0].uri), offMainThread { dao.allWallPapers() }.map { it.id to it.uri })
        // Idling lets the carousel rebind so the slide's number is updated.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1/1", slides.getChildAt(0).findViewById<TextView>(R.id.txt_number).text.toString())

        // With "custom" off the day's built-in picture is back.
        screen.findViewById<CheckBox>(R.id.c1).performClick()
        screen.onBackPressed()
        // The built-in picture is chosen by jd % 115 + 1, so 1 to 115; for jd 2460000, 2460000 %
        // 115 = 35 gives wall_flower_36.
        val builtIn = detail.resources.getIdentifier("wall_flower_${jd % 115 + 1}", "drawable", detail.packageName)
        // The test expects the built-in drawable to be a ColorDrawable and compares the colours.
        idleUntil("the built-in picture is back") { background.drawable is ColorDrawable }
        assertEquals((detail.getDrawable(builtIn) as ColorDrawable).color, (background.drawable as ColorDrawable).color)
    }
}
