package com.google.firebase

import com.privetro.lichvannien.R

/** The month widget's layouts (resource file names are lower case). */
object WidgetLayouts {
    val monthWidget = R.layout.month_widget
    val legacyWidget = R.layout.legacy_widget
}
