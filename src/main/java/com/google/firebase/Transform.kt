package com.google.firebase

/**
 * A function of one argument.
 */
public fun interface Transform<in P1,out R> : FunctionBase<R> {
    /**
     * The single abstract method lets lambdas implement this interface.
     */
    public fun apply(ex: P1): R
}
