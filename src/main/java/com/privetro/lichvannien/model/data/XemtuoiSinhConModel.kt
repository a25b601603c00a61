/*
 * Holds mutable results for three years, namSinh1 to namSinh3, each with its own menh and canchi,
 * plus three sets of can/chi hop and ky lists (unsuffixed, 2 and 3), shared hops, kys and binhhoas
 * lists, a diem score and a nhanxet text.
 */
package com.privetro.lichvannien.model.data

/**
 * Every field except diem defaults to null, and diem starts at 0, so an empty instance can be
 * built and filled one field at a time; readers must handle fields left unset.
 */
class XemtuoiSinhConModel(
    var namSinh1: Int? = null,
    var namSinh2: Int? = null,
    var namSinh3: Int? = null,
    var diem: Int = 0,
    var menh1: String? = null,
    var menh2: String? = null,
    var menh3: String? = null,
    var canchi1: String? = null,
    var canchi2: String? = null,
    var canchi3: String? = null,
    var nhanxet: String? = null,
    var can_hop: List<String>? = null,
    var can_ky: List<String>? = null,
    var chi_hop: List<String>? = null,
    var chi_ky: List<String>? = null,
    var can_hop2: List<String>? = null,
    var can_ky2: List<String>? = null,
    var chi_hop2: List<String>? = null,
    var chi_ky2: List<String>? = null,
    var can_hop3: List<String>? = null,
    var can_ky3: List<String>? = null,
    var chi_hop3: List<String>? = null,
    var chi_ky3: List<String>? = null,
    var hops: List<String>? = null,
    var kys: List<String>? = null,
    var binhhoas: List<String>? = null
)
