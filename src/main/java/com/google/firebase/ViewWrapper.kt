/*
 * Open base class that holds a private reference to an Android View.
 */
package com.google.firebase

import android.view.View

open class ViewWrapper(private val view: View)
