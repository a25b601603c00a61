/*
 * Loads and shows a list for one id. onViewCreated reads the "id" argument, and loadList requests
 * the data from ApiRepository while a spinner is visible. When the reply comes and the fragment
 * still has its view, a success passes the data through showList to bindList. bindList sets a
 * vertical linear layout, an adapter built from the list with l5, and a divider decoration on the
 * recycler view. The spinner is hidden after either outcome.
 */
package com.privetro.lichvannien.view.ui.ungdung.bimat12cunghoangdao

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.ybq.android.spinkit.SpinKitView
import com.google.firebase.BaseFragment
import com.google.firebase.l5
import com.privetro.lichvannien.R.id as xi0
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.BMCHDModel

class BimatcunghoangdaoFragment : BaseFragment() {

    companion object {

        /**
         * Gives the API callback access to the private bindList.
         */
        internal fun showList(fragment: BimatcunghoangdaoFragment, list: List<BMCHDModel>?) {
            fragment.bindList(list)
        }
    }

    /**
     * A null list is passed unchanged to l5. The layout manager, adapter and divider are all set
     * here, so the recycler view stays empty until a successful reply.
     */
    private fun bindList(list: List<BMCHDModel>?) {
        view!!.findViewById<RecyclerView>(xi0.E2).layoutManager = LinearLayoutManager(requireContext())
        view!!.findViewById<RecyclerView>(xi0.E2).adapter = l5(list)

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // The app's divider drawable replaces the default divider that DividerItemDecoration would
        // otherwise draw.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context!!, R.drawable.divider)!!)
        view!!.findViewById<RecyclerView>(xi0.E2).addItemDecoration(dividerItemDecoration)
    }

    /**
     * Same spinner lifecycle as the detail screen: shown here, hidden only if the fragment is
     * still added with its view when the response arrives.
     */
    fun loadList(id: Int?) {
        view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.VISIBLE
        ApiRepository.getInstance().getBMCHD(id, { success, response ->
            if (isAdded && view != null) {
                if (success) {
                    Log.e("Response", response.toString())
                    showList(this@BimatcunghoangdaoFragment, response?.data)
                } else {
                    Log.e("Failed", "sdsadsa")
                }
                view!!.findViewById<SpinKitView>(xi0.Q2).visibility = View.GONE
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bmchd, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments pass null, and a missing key gives 0 from Bundle.getInt.
        loadList(arguments?.getInt("id"))
    }
}
