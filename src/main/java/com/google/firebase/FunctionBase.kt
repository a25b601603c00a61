package com.google.firebase

/** The base of the package's function types (Transform): a kotlin.Function with no more members. */
interface FunctionBase<out R> : Function<R>
