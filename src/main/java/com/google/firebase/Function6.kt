package com.google.firebase

import com.google.firebase.Outcome

/**
 * Has six parameter types plus the result R; only R is passed on to Outcome.
 */
interface Function6<P1, P2, P3, P4, P5, P6, R> : Outcome<R>
