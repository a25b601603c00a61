package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.google.firebase.kb0;
import com.google.firebase.rt0;

import java.io.IOException;

class b extends v {
  // length of "file:///android_asset/"
  private static final int d =
      (ContentResolver.SCHEME_FILE + ":///android_asset/").length();
  private final Context a;
  private AssetManager c;
  private final Object b = new Object();

  b(Context context) {
    this.a = context;
  }

  static String j(t request) {
    return request.d.toString().substring(d);
  }

  @Override public boolean c(t data) {
    Uri uri = data.d;
    // Needs at least one path segment, and the first must be android_asset.
    return "file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override public v.a f(t data, int networkPolicy) throws IOException {
    // Assets are fetched once, lazily, with a null check inside a lock on b.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }

    rt0 source = kb0.k(c.open(j(data)));
    return new v.a(source, q.e.DISK);
  }
}
