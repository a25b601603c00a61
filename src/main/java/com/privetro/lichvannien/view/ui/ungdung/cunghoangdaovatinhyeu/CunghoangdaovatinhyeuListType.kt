/*
 * Holds DataResponse<List<CunghoangdaovatinhyeuModel>> as a Gson TypeToken, so parsing keeps the
 * element type.
 */
package com.privetro.lichvannien.view.ui.ungdung.cunghoangdaovatinhyeu

import com.google.gson.reflect.TypeToken
import com.privetro.lichvannien.model.DataResponse
import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel

class CunghoangdaovatinhyeuListType : TypeToken<DataResponse<List<CunghoangdaovatinhyeuModel>>>()
