/*
 * Declares an internal class with no members or behaviour.
 */
package com.google.firebase

internal class Placeholder
