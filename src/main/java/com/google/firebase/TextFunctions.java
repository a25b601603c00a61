/*
 * Package-private class that adds nothing to TextFunctionsBase and only inherits its members.
 */
package com.google.firebase;

class TextFunctions extends TextFunctionsBase {}
