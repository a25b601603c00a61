/*
 * A ViewPager that adds nothing but the (Context, AttributeSet) constructor, the one that layout
 * inflation calls.
 */
package com.soltavik.compass.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The compass screen's pager.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
