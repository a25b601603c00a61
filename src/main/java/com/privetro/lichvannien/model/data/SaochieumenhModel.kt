/*
 * Combines one SaoModel with one HanModel; both are required, so neither may be null.
 */
package com.privetro.lichvannien.model.data

data class SaochieumenhModel (
       val sao: SaoModel ,
       val han: HanModel
)
