/*
 * Applies LichVanNienApp's regular typeface. a walks a view tree through
 * ViewHelper.setTypefaceRecursive, and b sets an action bar title whose whole text carries a span
 * drawn in that typeface.
 */
package com.google.firebase;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.privetro.lichvannien.LichVanNienApp;

/** The app's regular font on a screen's texts and on its action bar title (the crop screens). */
public final class as {

    public static void a(ViewGroup root) {
        ViewHelper.setTypefaceRecursive(root, LichVanNienApp.instance.regularTypeface);
    }

    public static void b(ActionBar actionBar, String title) {
        // Read once, and final so the anonymous span can capture it.
        final Typeface typeface = LichVanNienApp.instance.regularTypeface;
        SpannableString text = new SpannableString(title);
        // A MetricAffectingSpan sets the font for measuring as well as drawing, so the title is
        // laid out at the width it is drawn.
        text.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(text);
    }
}
