/*
 * Shows the thuocloban layout full screen with no title bar, and treats the action bar Home item
 * as a back press.
 */
package com.privetro.lichvannien.view.ui.ungdung.loban

import android.os.Bundle
import android.view.MenuItem
import android.view.Window
import android.view.WindowManager
import com.google.firebase.BaseActivity
import com.privetro.lichvannien.R

class ThuocLoBanActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//hide title
        // The fullscreen flag hides the status bar for this window only.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);//hide status bar
        setContentView(R.layout.activity_thuocloban)


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Respond to the action bar's Up/Home button
            android.R.id.home -> {
                super.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


}
