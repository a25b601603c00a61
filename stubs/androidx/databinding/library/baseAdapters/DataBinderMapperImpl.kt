// Stand-in for the mapper of the data-binding base adapters (databinding-adapters, not served),
// which the app's DataBinderMapperImpl names as the one module it builds on: it maps no layouts
// and builds on no other module.
package androidx.databinding.library.baseAdapters

import com.google.firebase.ng

class DataBinderMapperImpl : ng()
