/*
 * The Application subclass stores itself in the companion instance and loads five typefaces from
 * assets. It then opens the two Room databases, runs c1.a, k.w and b2.a, reads the saved
 * user_selected preference and starts the StartApp SDK with its splash disabled. The lateinit
 * properties throw UninitializedPropertyAccessException if they are read before onCreate assigns
 * them.
 */
package com.privetro.lichvannien

import android.graphics.Typeface

import androidx.room.Room

import com.facebook.k
import com.google.firebase.b2
import com.google.firebase.c1
import com.google.firebase.PreferenceHelper
import com.google.firebase.RoomAssetDatabase
import com.leo.adsnet.AdsApplication
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.privetro.lichvannien.model.db.EventDatabase
import com.privetro.lichvannien.model.db.VannienDatabase

class LichVanNienApp : AdsApplication() {

    lateinit var payloadDb: VannienDatabase
    lateinit var eventDb: EventDatabase

    /**
     * Nothing here assigns currentText, so reading it before some other code sets it throws.
     */
    lateinit var currentText: String

    /**
     * Stays empty until onCreate loads the user_selected preference, which also defaults to empty.
     */
    var userSelected = ""

    /** The auth token in use: the saved one, or a fresh anonymous one (HomeActivity sets it). */
    var selection: String? = null
    lateinit var regularTypeface: Typeface
    lateinit var thuphapTypeface: Typeface
    lateinit var boldTypeface: Typeface
    lateinit var romanTypeface: Typeface
    lateinit var sandBoldTypeface: Typeface

    /**
     * Each migration has an empty migrate body, so Room accepts the version step without altering
     * any table.
     */
    private val migration1To2 = Migration1To2()
    private val migration1To3 = Migration1To3()
    private val migration2To3 = Migration2To3()
    private val migration3To1 = Migration3To1()
    private val migration2To1 = Migration2To1()

    override fun onCreate() {
        super.onCreate()
        // Assigned first so code run later in onCreate can already reach the app through instance.
        instance = this

        regularTypeface = Typeface.createFromAsset(assets, "fonts/OpenSans_Regular.ttf")
        boldTypeface = Typeface.createFromAsset(assets, "fonts/UTM_Swiss_721_Black_Condensed.ttf")
        sandBoldTypeface = Typeface.createFromAsset(assets, "fonts/OpenSans_Bold.ttf")
        romanTypeface = Typeface.createFromAsset(assets, "fonts/SFULifeRoman.ttf")
        thuphapTypeface = Typeface.createFromAsset(assets, "fonts/UTM_Swiss_CondensedBold.ttf")

        // The upgrades 1 to 2, 1 to 3 and 2 to 3 and the downgrades 2 to 1 and 3 to 1 are
        // registered. When it upgrades, Room takes the largest step available, so version 1 goes
        // straight to 3.
        payloadDb = RoomAssetDatabase.buildDatabase(
            applicationContext,
            VannienDatabase::class.java,
            "vanien.db"
        ).addMigrations(migration1To2, migration1To3, migration2To3, migration2To1, migration3To1).build()

        // With no migrations registered, any version change drops and recreates event.db, losing
        // its stored rows.
        eventDb = Room.databaseBuilder(applicationContext, EventDatabase::class.java, "event.db")
            .fallbackToDestructiveMigration()
            .build()

        c1.a(this)
        k.w(getApplicationContext())
        b2.a(this)
        userSelected = PreferenceHelper.defaultPrefs(this).getString("user_selected", "")!!
        initAds()
    }


    fun initAds() {
        StartAppSDK.init(this, "YOUR_APP_ID", false)
        StartAppAd.disableSplash()
    }

    companion object {
        lateinit var instance: LichVanNienApp
    }
}
