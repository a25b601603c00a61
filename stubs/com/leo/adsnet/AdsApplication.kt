// Stand-in for the app's ads base Application (ads are not rebuilt here): a plain Application.
package com.leo.adsnet

import android.app.Application

open class AdsApplication : Application()
