/*
 * Mutable holder for results on two entries, ngayam1 and ngayam2, each with menh, cungphi,
 * nguhanhcungphi and canchi, plus a diem score, a nhanxet text and two sets of can/chi lists.
 */
package com.privetro.lichvannien.model.data

/**
 * Only diem is non-null, starting at 0; all other fields stay null until assigned, and
 * cungphibienhoa, hops and kys have no numbered counterpart.
 */
class XemtuoivochongModel2(
    var ngayam1: String? = null,
    var ngayam2: String? = null,
    var diem: Int = 0,
    var menh1: String? = null,
    var menh2: String? = null,
    var cungphi1: String? = null,
    var cungphi2: String? = null,
    var cungphibienhoa: String? = null,
    var nguhanhcungphi1: String? = null,
    var nguhanhcungphi2: String? = null,
    var canchi1: String? = null,
    var canchi2: String? = null,
    var nhanxet: String? = null,
    var can_hop: List<String>? = null,
    var can_ky: List<String>? = null,
    var chi_hop: List<String>? = null,
    var chi_ky: List<String>? = null,
    var can_hop2: List<String>? = null,
    var can_ky2: List<String>? = null,
    var chi_hop2: List<String>? = null,
    var chi_ky2: List<String>? = null,
    var hops: List<String>? = null,
    var kys: List<String>? = null
)
