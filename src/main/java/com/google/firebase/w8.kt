/*
 * Abstract type that extends class x8, implements sa0, and adds no members.
 */
package com.google.firebase

abstract class w8 : x8(), sa0 {
}
