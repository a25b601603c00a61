package com.google.firebase;

import android.content.Context;

/**
 * The compass screen's second sensor object. The screen creates it and asks nothing of it; its
 * heading comes from oq0.
 */
public class vb {

    public vb(Context context) {
    }
}
