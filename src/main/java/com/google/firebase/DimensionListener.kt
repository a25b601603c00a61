/*
 * Callback interface that receives a new width and height when dimensions change.
 */
package com.google.firebase

interface DimensionListener {
    fun onDimensionsChanged(width: Int, height: Int)
}
