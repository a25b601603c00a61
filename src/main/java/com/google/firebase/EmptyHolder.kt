package com.google.firebase

class EmptyHolder
