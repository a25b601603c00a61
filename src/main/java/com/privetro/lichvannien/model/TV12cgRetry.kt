/*
 * Stores nam, chi and onResult and, when invoked as a () -> Unit, re-issues getTV12cg with them
 * and false as the last argument.
 */
package com.privetro.lichvannien.model

import com.privetro.lichvannien.model.data.TV12cgModel

class TV12cgRetry(private val repository: ApiRepository,
                  private val nam: Int?, private val chi: String?,
                  private val onResult: (Boolean, DataResponse<TV12cgModel>?) -> Unit): () -> Unit {
    override fun invoke() {
        repository.getTV12cg(nam, chi, onResult, false)
    }
}
