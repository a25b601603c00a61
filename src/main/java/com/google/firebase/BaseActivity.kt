/*
 * An abstract AppCompatActivity base whose onResume only calls the superclass.
 */
package com.google.firebase

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {

    override fun onResume() {
        super.onResume()
    }
}
