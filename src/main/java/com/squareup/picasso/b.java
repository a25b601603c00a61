package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import okio.Okio;
import okio.Source;

import java.io.IOException;

class b extends RequestHandler {
  // length of "file:///android_asset/"
  private static final int d =
      (ContentResolver.SCHEME_FILE + ":///android_asset/").length();
  private final Context a;
  private AssetManager c;
  private final Object b = new Object();

  b(Context context) {
    this.a = context;
  }

  static String j(Request request) {
    return request.uri.toString().substring(d);
  }

  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return "file".equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty()
        && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override public Result load(Request data, int networkPolicy) throws IOException {
    // Double-checked locking on the private object b fetches the AssetManager lazily, once, on the
    // first load.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }

    Source source = Okio.source(c.open(j(data)));
    return new Result(source, Picasso.LoadedFrom.DISK);
  }
}
