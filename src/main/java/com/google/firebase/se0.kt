package com.google.firebase

import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel
import com.privetro.lichvannien.model.data.PhongtucvietModel

/**
 * The customs list (Phong tục Việt Nam), which has the zodiac-love list's rows: a header per kind
 * (id 0) and an article row opening its detail with the article's id.
 */
fun se0(items: List<PhongtucvietModel>?): ZodiacAdapter =
    ZodiacAdapter(items?.map { CunghoangdaovatinhyeuModel(it.id, it.title, it.loai, it.ten_loai, it.content) })
