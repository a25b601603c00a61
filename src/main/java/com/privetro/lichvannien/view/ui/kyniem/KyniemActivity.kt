/*
 * Shows a title-less screen whose toolbar has an up arrow and a blank title, and copies the "name"
 * extra of the launching intent into the V2 text view. Choosing the up item runs the back action;
 * every other menu item goes to the base class.
 */
package com.privetro.lichvannien.view.ui.kyniem

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R

class KyniemActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_kyniem)
        setSupportActionBar(findViewById<Toolbar>(xi0.U2))

        val actionBar = supportActionBar
        actionBar?.setTitle("")
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // A launch without extras skips this block, so the text view keeps its layout text.
        if (intent != null && intent.extras != null) {
            val objectID = getIntent()?.getExtras()?.getInt("id")
            val objectName = getIntent()?.getExtras()?.getString("name")
            (findViewById<View>(xi0.V2) as TextView).text = objectName
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        return if (itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)

    }

}
