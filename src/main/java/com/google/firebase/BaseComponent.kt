/*
 * Declares a sealed base class that is both a main coroutine dispatcher and a Delay.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.google.firebase

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

sealed class BaseComponent : MainCoroutineDispatcher(), Delay
