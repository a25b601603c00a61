/*
 * CancellationException subtype with no message that catch blocks can tell apart by type.
 */
package com.google.firebase

import java.util.concurrent.CancellationException

class TaskCancellationException : CancellationException()
