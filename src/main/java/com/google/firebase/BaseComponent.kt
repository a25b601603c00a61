@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package com.google.firebase

import kotlinx.coroutines.Delay as DelayCapable
import kotlinx.coroutines.MainCoroutineDispatcher as MainDispatcherBase

sealed class BaseComponent : MainDispatcherBase(), DelayCapable
