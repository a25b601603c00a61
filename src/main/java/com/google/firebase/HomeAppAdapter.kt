/*
 * Feeds a RecyclerView with a mixed list of AppModel entries and turns each entry's type string
 * into one of three row layouts: a top card, a section label or an app tile. getItemViewType maps
 * an entry to a view-type constant, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills in icons, texts and typefaces, putting year and can-chi values into
 * the title placeholders. Each bind works out a pair of years from the clock, which a
 * comma-separated "tuvi12congiap" preference can override. Top cards and app tiles then get a
 * click listener from bindItemClick, which switches on the entry's app key to start the matching
 * screen, mostly through showInterstitial; label rows get no listener.
 */
package com.google.firebase

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cydevex.phongthuy.ListCompassActivity
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.AppModel
import com.privetro.lichvannien.view.ui.HomeActivity
import com.privetro.lichvannien.view.ui.premium.UpPremiumActivity
import com.privetro.lichvannien.view.ui.ungdung.bimat12cunghoangdao.BimatcunghoangdaoActivity
import com.privetro.lichvannien.view.ui.ungdung.boinotruoi.BoinotruoiActivity
import com.privetro.lichvannien.view.ui.ungdung.chonngaycuoihoi.ChonngaycuoihoiActivity
import com.privetro.lichvannien.view.ui.ungdung.cunghoangdao.CunghoangdaoActivity
import com.privetro.lichvannien.view.ui.ungdung.cunghoangdaovatinhyeu.CunghoangdaovatinhyeuActivity
import com.privetro.lichvannien.view.ui.ungdung.diembao.DiembaoActivity
import com.privetro.lichvannien.view.ui.ungdung.giaimong.GiaimongActivity
import com.privetro.lichvannien.view.ui.ungdung.huongnhahoptuoi.HuongnhaActivity
import com.privetro.lichvannien.view.ui.ungdung.lichvansu.LichvansuActivity
import com.privetro.lichvannien.view.ui.ungdung.loban.ThuocLoBanActivity
import com.privetro.lichvannien.view.ui.ungdung.newyearcountdown.NewYearActivity
import com.privetro.lichvannien.view.ui.ungdung.ngaytotxau.NgaytotxauActivity
import com.privetro.lichvannien.view.ui.ungdung.palmistry.PalmHomeActivity
import com.privetro.lichvannien.view.ui.ungdung.phongtucviet.PhongtucvietActivity
import com.privetro.lichvannien.view.ui.ungdung.quanamlinhxam.QuanAmLinhXamActivity
import com.privetro.lichvannien.view.ui.ungdung.saochieumenh.SaochieumenhActivity
import com.privetro.lichvannien.view.ui.ungdung.somo.SomoActivity
import com.privetro.lichvannien.view.ui.ungdung.tuoixaynha.TuoixaynhaActivity
import com.privetro.lichvannien.view.ui.ungdung.tuoixongdat.TuoixongdatActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvi12congiap2020.Tuvi12cgActivity
import com.privetro.lichvannien.view.ui.ungdung.tuvitrondoi.TuvitrondoiActivity
import com.privetro.lichvannien.view.ui.ungdung.vankhan.VankhanActivity
import com.privetro.lichvannien.view.ui.ungdung.xemtuoisinhcon.XemtuoisinhconActivity
import com.privetro.lichvannien.view.ui.ungdung.xemtuoivochong.XemtuoivochongActivity
import com.privetro.lichvannien.view.ui.ungdung.xephang12chonsao.XephangsaoActivity
import java.util.Date

/**
 * The list is kept as given and may be null. A null list reports zero items, so no binding runs
 * for it. Positions index straight into this list in both getItemViewType and onBindViewHolder, so
 * its contents must not change without the adapter being notified.
 */
class HomeAppAdapter(private val apps: List<AppModel>?) :
    RecyclerView.Adapter<HomeAppAdapter.BaseViewHolder>() {
    /**
     * Common base so that one adapter type parameter can carry all three row holders.
     * onBindViewHolder casts it back to the concrete holder that matches the position's view type.
     */
    open inner class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Holder for the item_top layout. Every id looked up here must exist in that layout for the
     * non-null properties to be filled when the holder is built.
     */
    inner class TopViewHolder(itemView: View) : BaseViewHolder(itemView) {
        /**
         * Root view whose background is replaced on each bind by the drawable named in the entry's
         * bg field.
         */
        val rootView: View = itemView.findViewById(R.id.ll_root)
        val iconView: ImageView = itemView.findViewById(R.id.img_icon)
        val titleView: TextView = itemView.findViewById(R.id.txt_title)
        val descView: TextView = itemView.findViewById(R.id.txt_des)
    }

    /**
     * Holder for item_label rows. It shows only an icon and a title, and bindItemClick is never
     * called for it.
     */
    inner class LabelViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.img_icon)
        val titleView: TextView = itemView.findViewById(R.id.txt_title)
    }

    /**
     * Holder for item_app tiles. proBadgeView is set to visible or gone on every bind from the
     * entry's is_pro flag, so a recycled tile never keeps the badge of the row it showed before.
     */
    inner class AppViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.img_icon)
        val proBadgeView: ImageView = itemView.findViewById(R.id.img_pro)
        val titleView: TextView = itemView.findViewById(R.id.txt_title)
    }

    /**
     * The layout is chosen by the constant from getItemViewType. attachToRoot is false because
     * RecyclerView adds the inflated view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_TOP -> {
                val view = inflater.inflate(R.layout.item_top, parent, false)
                TopViewHolder(view)
            }

            TYPE_LABEL -> {
                val view = inflater.inflate(R.layout.item_label, parent, false)
                LabelViewHolder(view)
            }

            else -> {
                // Any view type other than the top and label constants lands here, so TYPE_APP and
                // any unknown value both get an app tile.
                val view = inflater.inflate(R.layout.item_app, parent, false)
                AppViewHolder(view)
            }
        }
    }

    /**
     * Each call rebuilds the year pair and the can-chi name from scratch, then fills the holder
     * according to the position's view type. For top and app rows, bindItemClick runs after the
     * title text is set, so the listener captures the title with its placeholders already
     * substituted.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The date is taken at bind time, so rows bound on either side of a year change can show
        // different years until they are rebound.
        val today = Date()
        val day = today.date
        val month = today.month
        // Date.year counts from 1900. In 2024 it gives 124, so year2 becomes 2024 and year1, the
        // year before, becomes 2023.
        var year2 = today.year + 1900
        var year1 = year2 - 1
        // The preference is read again on every bind, so a changed value appears as soon as a row
        // is rebound.
        val sharedPreferences = PreferenceHelper.defaultPrefs(LichVanNienApp.instance)
        val tuvi12congiap = sharedPreferences.getString("tuvi12congiap", "")
        Log.e("tuvi12congiap", "tuvi12congiap $tuvi12congiap")
        Log.e("year1", year1.toString())
        Log.e("year2", year2.toString())
        // A null value and an empty string both keep the clock years.
        if (tuvi12congiap != null && tuvi12congiap != "") {
            // Examples: "2023,2024" sets year1 to 2023 and year2 to 2024. "2025" leaves year1 at
            // the clock's previous year and sets year2 to 2025. "2020,2021,2022" has three parts,
            // so year1 stays at the clock value and year2 becomes 2021.
            val arrtuvi12congiap = tuvi12congiap.split(",")
            // year1 is replaced only when the split yields exactly two parts. year2 is read from
            // index 1 when that part exists. A part that is not numeric keeps the clock year.
            if (arrtuvi12congiap.size == 2) {
                year1 = arrtuvi12congiap[0].trim().toIntOrNull() ?: year1
            }
            year2 = arrtuvi12congiap.getOrNull(1)?.trim()?.toIntOrNull() ?: year2
        }
        // Derived from year2 alone and used only by label rows, where it fills the %s1
        // placeholder.
        val canChi = CanChiNames.getCanChiYear(year2)

        // With a null list this would be null, but then getItemCount reports zero and no bind
        // happens.
        val model = apps?.get(position)
        var resId: Int
        var resBgId: Int
        var displayText: String?
        try {
            // The view type is recomputed from the position, not read from the holder. It must
            // agree with the type the holder was created for, or the cast below throws.
            when (getItemViewType(position)) {
                TYPE_TOP -> {
                    val topHolder = holder as TopViewHolder

                    // Lấy id ảnh động
                    resId = topHolder.iconView.context.resources.getIdentifier(
                        model?.icon,
                        "drawable",
                        topHolder.iconView.context.packageName
                    )
                    // getIdentifier resolves a drawable at run time by the name stored in the
                    // entry. A name with no matching drawable gives 0.
                    resBgId = topHolder.iconView.context.resources.getIdentifier(
                        model?.bg,
                        "drawable",
                        topHolder.iconView.context.packageName
                    )
                    // Gán drawable động
                    topHolder.rootView.setBackgroundResource(resBgId)

                    topHolder.iconView.setImageResource(resId)
                    // Top cards put year2 into %s1, whereas app tiles put year1 there. The top
                    // card's title is shown exactly as stored, with no substitution.
                    displayText = model?.des?.replace(
                        "%s1", year2.toString()
                    )
                    topHolder.titleView.text = model?.title
                    topHolder.titleView.typeface =
                        LichVanNienApp.instance.boldTypeface
                    topHolder.descView.text = displayText
                    topHolder.descView.typeface =
                        LichVanNienApp.instance.boldTypeface

                    // The cast requires the root of item_top to be a ViewGroup. year1 and year2
                    // are passed along so the listener works with the years computed in this bind.
                    bindItemClick(
                        topHolder.itemView as ViewGroup,
                        model,
                        year1,
                        year2
                    )
                }

                TYPE_LABEL -> {
                    // Label titles use %s1 for the can-chi name and %s2 for year2. With year2 at
                    // 2024, a title "%s1 %s2" becomes the can-chi name for 2024 followed by
                    // "2024".
                    displayText = model?.title?.replace("%s1", canChi)
                        ?.replace("%s2", year2.toString())
                    val labelHolder = holder as LabelViewHolder
                    resId = labelHolder.iconView.context.resources.getIdentifier(
                        model?.icon,
                        "drawable",
                        labelHolder.iconView.context.packageName
                    )
                    // Glide loads the drawable from its resolved resource id into the icon view.
                    Glide.with(labelHolder.iconView.context).load(resId).into(labelHolder.iconView)
                    labelHolder.titleView.text = displayText
                    labelHolder.titleView.typeface =
                        LichVanNienApp.instance.boldTypeface
                }

                else -> {
                    // App titles use %s1 for year1 and %s2 for year2. With year1 2023 and year2
                    // 2024, "Title %s1-%s2" becomes "Title 2023-2024".
                    displayText = model?.title?.replace("%s1", year1.toString())
                        ?.replace("%s2", year2.toString())
                    val appHolder = holder as AppViewHolder
                    resId = appHolder.iconView.context.resources.getIdentifier(
                        model?.icon,
                        "drawable",
                        appHolder.iconView.context.packageName
                    )
                    Glide.with(appHolder.iconView.context).load(resId).into(appHolder.iconView)
                    appHolder.titleView.text = displayText
                    appHolder.titleView.typeface =
                        LichVanNienApp.instance.boldTypeface
                    // The non-null assertion means a null model throws here, and the surrounding
                    // catch handles it. Both branches set the visibility, so the badge always
                    // follows the current entry.
                    if (model!!.is_pro) {
                        appHolder.proBadgeView.visibility =
                            View.VISIBLE
                    } else {
                        appHolder.proBadgeView.visibility =
                            View.GONE
                    }

                    // This is the same call the top card makes, with the app layout's root, which
                    // must also be a ViewGroup.
                    bindItemClick(
                        appHolder.itemView as ViewGroup,
                        model,
                        year1,
                        year2
                    )
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * A null list counts as empty.
     */
    override fun getItemCount(): Int {
        return apps?.size ?: 0
    }

    /**
     * The entry's type string picks the row kind. "top" and "label" must match exactly; anything
     * else, including a null type or a null entry, becomes an app tile.
     */
    override fun getItemViewType(position: Int): Int {
        val app = apps?.get(position)
        return if (app?.type == "top") {
            TYPE_TOP
        } else if (app?.type == "label") {
            TYPE_LABEL
        } else {
            TYPE_APP
        }
    }


    /**
     * Called from onBindViewHolder after the row's title is set. Nothing is attached for a null
     * model.
     */
    fun bindItemClick(itemView: ViewGroup, model: AppModel?, year1: Int, year2: Int) {
        if (model == null) return

        // The title is read once, when the listener is attached, so it holds the text
        // onBindViewHolder has just set. This needs both item_top and item_app to contain
        // txt_title.
        val titleText = itemView.findViewById<TextView>(R.id.txt_title).text
        // The listener switches on the entry's app key, and a key with no branch does nothing on
        // click. Every branch except boichitay passes the activity, PremiumManager's interstitial
        // ad id and a navigation block to showInterstitial. The ngayletrongnam and doingay blocks
        // cast the context to HomeActivity to switch tabs, so they need the rows to be hosted by
        // that activity.
        itemView.setOnClickListener { view ->
            when (model.app) {
                "xongdat" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            TuoixongdatActivity::class.java
                        )
                    )
                }

                "xemtuoisinhcon" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            XemtuoisinhconActivity::class.java
                        )
                    )
                }

                "cunghoangdaovatinhyeu" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            CunghoangdaovatinhyeuActivity::class.java
                        )
                    )
                }

                "saochieumenh" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            SaochieumenhActivity::class.java
                        )
                    )
                }

                "ngayletrongnam" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as HomeActivity).showEventTab()
                }

                "ngaytot" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            NgaytotxauActivity::class.java
                        )
                    )
                }

                "doingay" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as HomeActivity).showDoingayTab()
                }

                "lichvansu" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            LichvansuActivity::class.java
                        )
                    )
                }


                "labanphongthuy" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            ListCompassActivity::class.java
                        )
                    )
                }

                "xinxamquanam" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            QuanAmLinhXamActivity::class.java
                        )
                    )
                }

                "tuvitrondoi" -> {
                    // This branch logs once before showInterstitial and once inside its block. The
                    // second log appears only when the navigation block actually runs.
                    Log.e("TVTD", "CALL TVTD0")

                    // The block starts TuvitrondoiActivity with no extras.
                    showInterstitial(
                        itemView.context as Activity,
                        PremiumManager.instance.getInterstitialAdId()
                    ) {
                        (itemView.context as Activity).startActivity(
                            Intent(
                                itemView.context,
                                TuvitrondoiActivity::class.java
                            )
                        )
                        // Logged after startActivity returns, inside the block handed to
                        // showInterstitial.
                        Log.e("TVTD", "CALL TVTD")
                    }
                }

                "demngaydentet" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            NewYearActivity::class.java
                        )
                    )
                }

                "boinotruoi" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            BoinotruoiActivity::class.java
                        )
                    )
                }

                "xephang12chomsao" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            XephangsaoActivity::class.java
                        )
                    )
                }

                "somo" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            SomoActivity::class.java
                        )
                    )
                }

                "diembao" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            DiembaoActivity::class.java
                        )
                    )
                }

                "12cunghoangdao" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            CunghoangdaoActivity::class.java
                        )
                    )
                }

                "thuocloban" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            ThuocLoBanActivity::class.java
                        )
                    )
                }

                "chonngaycuoihoi" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            ChonngaycuoihoiActivity::class.java
                        )
                    )
                }

                "vankhan" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            VankhanActivity::class.java
                        )
                    )
                }

                "huonglamnha" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            HuongnhaActivity::class.java
                        )
                    )
                }

                "bimat12cunghoangdao" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            BimatcunghoangdaoActivity::class.java
                        )
                    )
                }

                "giaimong" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            GiaimongActivity::class.java
                        )
                    )
                }

                "phongtucvietnam" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            PhongtucvietActivity::class.java
                        )
                    )
                }

                "boichitay" -> if (PremiumManager.instance.isPremium()) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            PalmHomeActivity::class.java
                        )
                    )
                } else {
                    // Only the palm branch skips showInterstitial. Premium users go straight to
                    // PalmHomeActivity, and everyone else is sent to UpPremiumActivity.
                    val intent = Intent(itemView.context, UpPremiumActivity::class.java)
                    (itemView.context as Activity).startActivity(intent)
                }

                "xemtuoixaynha" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            TuoixaynhaActivity::class.java
                        )
                    )
                }

                "tuvi12congiap" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    // The year sent to Tuvi12cgActivity comes from the title captured at bind
                    // time. With year1 2023 and year2 2024, a title containing "2024" sends 2024
                    // and a title containing only "2023" keeps 2023.
                    var year = year1
                    if (titleText != null && titleText.contains(year2.toString())) year = year2
                    // This differs from the check above only when the title contains neither year,
                    // and then year2 is chosen too. A title containing both years also gives
                    // year2, through the check above.
                    if (titleText != null && titleText.contains(year2.toString()).not() && titleText.contains(year1.toString()).not()) year = year2
                    val intent = Intent(itemView.context, Tuvi12cgActivity::class.java)
                    // The chosen year goes under the extra key "nam" as an Int.
                    intent.putExtra("nam", year)
                    (itemView.context as Activity).startActivity(intent)
                }

                "xemtuoivochong" -> showInterstitial(
                    itemView.context as Activity,
                    PremiumManager.instance.getInterstitialAdId()
                ) {
                    (itemView.context as Activity).startActivity(
                        Intent(
                            itemView.context,
                            XemtuoivochongActivity::class.java
                        )
                    )
                }

            }
        }
    }

    /**
     * View-type constants shared by getItemViewType and onCreateViewHolder. They only need to be
     * distinct, and TYPE_APP is never matched by name, since both methods reach the app tile
     * through their else branches.
     */
    companion object {
        private const val TYPE_TOP = 1
        private const val TYPE_LABEL = 2
        private const val TYPE_APP = 3
    }
}
