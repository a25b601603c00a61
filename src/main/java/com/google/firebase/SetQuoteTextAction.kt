/*
 * Sets the chosen quote on the text view; loadQuote posts it after its query.
 */
package com.google.firebase

import android.content.Context
import android.widget.TextView

class SetQuoteTextAction(val textView: TextView, val quote: String) : (Context) -> Unit {
	override fun invoke(p1: Context) {
		textView.text = quote
	}
}
