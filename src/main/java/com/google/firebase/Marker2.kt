/*
 * Declares no members; Trackable extends it only as a tag.
 */
package com.google.firebase

interface Marker2
