/*
 * An empty singleton object that declares no members at all.
 */
package com.google.firebase

object Defaults
