/*
 * A TypeToken subclass that captures DataResponse<List<PhongtucvietModel>> so that Gson can see
 * the full generic type despite erasure.
 */
package com.privetro.lichvannien.view.ui.ungdung.phongtucviet

import com.google.gson.reflect.TypeToken
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.PhongtucvietModel

class PhongtucvietListToken(): TypeToken<DataResponse<List<PhongtucvietModel>>>() {
}
