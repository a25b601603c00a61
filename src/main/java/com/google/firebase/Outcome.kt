/*
 * Declares an empty marker interface that is covariant in its result type R.
 */
package com.google.firebase

interface Outcome<out R>
