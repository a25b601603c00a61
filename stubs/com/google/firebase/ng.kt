// Stand-in for androidx.databinding.DataBinderMapper, which the app's DataBinderMapperImpl extends
// under the renamed name ng; the data-binding runtime is not served. Only the member the app
// overrides: a() is collectDependencies, the mappers of the modules this one builds on.
package com.google.firebase

abstract class ng {
    open fun a(): List<ng> = emptyList()
}
