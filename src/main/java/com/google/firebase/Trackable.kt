/*
 * Generic interface extending Marker2 that declares no members of its own.
 */
package com.google.firebase

interface Trackable<T> : Marker2
