/*
 * Open internal subclass of BaseTaskAdapter that adds no members.
 */
package com.google.firebase

internal open class TaskAdapter : BaseTaskAdapter()
