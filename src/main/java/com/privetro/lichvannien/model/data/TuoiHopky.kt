/*
 * Immutable record of an Int nam and seven non-null Strings; unlike in TVTDModel, nam here is
 * numeric.
 */
package com.privetro.lichvannien.model.data

data class TuoiHopky(
    val nam: Int,
    val canchi : String,
    val can: String,
    val chi : String,
    val tot_cho: String,
    val xau_cho: String,
    val ynghia: String,
    val loai_ngay : String
)
