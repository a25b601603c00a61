package com.google.firebase

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CopyableThrowable
import kotlinx.coroutines.DEBUG
import kotlinx.coroutines.Job

/**
 * Subclass of [CancellationException] that is used as a [Job] cancellation cause.
 */
public class JobCancellationException(
  message: String,
  cause: Throwable?,
  /**
   * The job that was cancelled.
   */
  public val job: Job
) : CancellationException(message), CopyableThrowable<JobCancellationException> {
  init {
    // The superclass constructor here takes only a message, so the cause is attached afterwards.
    if (cause != null) initCause(cause)
  }

  /**
   * Creates a duplicate of the exception with the same message, job, and cause as this exception.
   */
  override fun createCopy(): JobCancellationException? =
    if (DEBUG) JobCancellationException(message!!, this, job) else null

  /**
   * Stack traces are ignored. Copies made with the same message, job and cause compare equal.
   */
  override fun equals(other: Any?): Boolean =
    other === this ||
        other is JobCancellationException && other.message == message && other.job == job &&
        other.cause == cause

  // Records the stack trace only when DEBUG is on; otherwise leaves it empty.
  override fun fillInStackTrace(): Throwable =
    if (DEBUG) super.fillInStackTrace() else this.also { stackTrace = emptyArray() }

  /**
   * Matches equals: it combines message, job and cause, with a null cause counted as 0.
   */
  override fun hashCode(): Int =
    (message!!.hashCode() * 31 + job.hashCode()) * 31 + (cause?.hashCode() ?: 0)

  override fun toString(): String = "${super.toString()}; job=$job"
}
