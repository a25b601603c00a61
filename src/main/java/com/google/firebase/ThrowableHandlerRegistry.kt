/*
 * Finds a transform for a Throwable class through a ClassValue cache, which stores at most one
 * computed value per class. The compute step throws AbstractMethodError, so every lookup throws.
 */
package com.google.firebase

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

@IgnoreJRERequirement
internal object ThrowableHandlerRegistry : TransformerLookup() {
  private val transformers = TransformerCache()

  /**
   * The cast to invariant Throwable type parameters is unchecked.
   */
  override fun getTransformer(t: Class<out Throwable>): Transform<Throwable, Throwable> =
    transformers[t] as Transform<Throwable, Throwable>

  private class TransformerCache : ClassValue<Transform<in Throwable, out Throwable>>() {
    override fun computeValue(distinguisherClass: Class<*>):
        Transform<in Throwable, out Throwable> = throw AbstractMethodError()
  }
}
