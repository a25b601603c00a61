package com.google.firebase

sealed class BaseComponent : MainDispatcherBase(), DelayCapable
