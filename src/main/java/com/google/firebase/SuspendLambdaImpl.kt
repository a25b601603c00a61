package com.google.firebase

/**
 * arity comes from FunctionBase and is the lambda's parameter count.
 */
internal abstract class SuspendLambdaImpl(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion), FunctionBase<Any?> {
    override fun toString(): String {
        return if (completion == null)
            ReflectionHelper.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
    }
}
