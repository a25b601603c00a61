/*
 * Declares an open internal subclass of DefaultRoomDatabase that adds no members.
 */
package com.google.firebase

internal open class BaseSubclass : DefaultRoomDatabase()
