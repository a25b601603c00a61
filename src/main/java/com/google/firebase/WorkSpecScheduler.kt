package com.google.firebase

interface WorkSpecScheduler {
    fun schedule(workSpecs: Iterable<WorkSpec>)

    fun reset()
}
