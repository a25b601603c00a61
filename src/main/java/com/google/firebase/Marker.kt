/*
 * Declares an empty marker interface that types implement purely to be tagged.
 */
package com.google.firebase

public interface Marker
