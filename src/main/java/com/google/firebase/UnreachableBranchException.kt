package com.google.firebase

/** Thrown by a branch that the conditions before it leave no way to reach. */
class UnreachableBranchException : IllegalStateException()
