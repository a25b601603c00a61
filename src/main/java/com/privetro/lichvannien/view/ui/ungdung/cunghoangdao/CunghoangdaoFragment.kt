package com.privetro.lichvannien.view.ui.ungdung.cunghoangdao

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.firebase.j4
import com.google.firebase.ms
import com.google.firebase.q0
import com.google.firebase.u41
import com.google.firebase.x0
import com.google.firebase.xi0
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R

class CunghoangdaoFragment : j4() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val myFragment = inflater.inflate(R.layout.fragment_cunghoangdao, container, false)
        // The cast needs the inflated root to be a ViewGroup; any other root throws
        // ClassCastException here.
        u41.u(myFragment as ViewGroup, LichVanNienApp.instance.getBoldTypeface())
        return myFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The twelve rows pass fixed ids 1 to 12 under the key "id", in the order the listeners
        // are registered here. The destination loads its entry from that number, so changing a
        // number changes which entry opens.
        requireView().findViewById<LinearLayout>(xi0.g).setOnClickListener {
            val activity = requireActivity()
            // Navigation sits inside the block handed to q0.r rather than running directly, so it
            // happens only when q0.r invokes that block.
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",1)
                // All twelve rows use the same navigation action; only the "id" in the bundle
                // tells the destinations apart.
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.k).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",2)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.l).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",3)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.o).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",4)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.q).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",5)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.s).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",6)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.t).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",7)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.u).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",8)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.v).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()){
                val bundle= Bundle()
                bundle.putInt("id",9)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        // Ids 10 to 12 belong to xi0.h, xi0.i and xi0.j, which are registered after xi0.v. The
        // number follows this listing, not the alphabetical order of the view names.
        requireView().findViewById<LinearLayout>(xi0.h).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",10)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.i).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",11)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
        requireView().findViewById<LinearLayout>(xi0.j).setOnClickListener {
            val activity = requireActivity()
            q0.r(activity, x0.i.a().c()) {
                val bundle= Bundle()
                bundle.putInt("id",12)
                ms.a(this@CunghoangdaoFragment).j(R.id.action_FirstFragment_to_SecondFragment,bundle)
            }
        }
    }
}
