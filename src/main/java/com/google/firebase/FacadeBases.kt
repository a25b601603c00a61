package com.google.firebase

/*
 * Bases of the empty stdlib facade parts beside them (CharEquality, ContinuationHelper, CoreHelper,
 * FacadePart, IntrinsicsHelper, LegacyAdapter, ListenerAdapter, StringNumberParser, TaskAdapter,
 * TextFunctions). Their library counterparts are multifile-facade parts that source can't name, so
 * each base is an empty open class, which is all its subclass asks of it.
 */

open class CharUtilsBase

open class ContinuationHelperBase

open class BaseHelper

open class FacadeBase

open class IntrinsicsBase

open class LockFreeBase

open class BaseListenerAdapter

open class LegacyBase

open class BaseTaskAdapter

open class TextFunctionsBase

/** The base of ThrowableHandlerRegistry: finds the transformer for a Throwable class. */
internal abstract class TransformerLookup {
    abstract fun getTransformer(t: Class<out Throwable>): Transform<Throwable, Throwable>
}
