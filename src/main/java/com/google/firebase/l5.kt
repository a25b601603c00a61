package com.google.firebase

import com.privetro.lichvannien.model.data.BMCHDModel
import com.privetro.lichvannien.model.data.CunghoangdaovatinhyeuModel

/**
 * The articles of one sign (Bí mật 12 cung hoàng đạo) as the zodiac-love list shows its articles:
 * a row per article, opening its detail with the article's id.
 */
fun l5(items: List<BMCHDModel>?): ZodiacAdapter =
    ZodiacAdapter(items?.map { CunghoangdaovatinhyeuModel(it.id, it.title, "", "", it.html_content) })
