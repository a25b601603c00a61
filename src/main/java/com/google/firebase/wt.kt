package com.google.firebase

import com.google.firebase.Outcome as ot

/**
 * Has six parameter types plus the result R; only R is passed on to ot.
 */
interface wt<P1, P2, P3, P4, P5, P6, R> : ot<R>
