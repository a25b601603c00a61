/*
 * Holds the app's settings values, such as ad unit ids, time spans, rates and rating text; only
 * the open-app ad unit id may be null.
 */
package com.privetro.lichvannien.model

data class Config(
    val ad_time_span: Int,
    val notification_reminder_time_span: Int,
    val ads: String,
    val admob_ad_unit_id_native: String,
    val admob_ad_unit_id_banner: String,
    val admob_ad_unit_id_interstitial: String,
    val rating_app: String,
    val inter_ads_rate: Int,
    val admob_ad_unit_id_openapp: String?,
    val tuvi12congiap: String
)
