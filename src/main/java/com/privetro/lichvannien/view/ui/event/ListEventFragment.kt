/*
 * Shows the current user's published events as a vertical list grouped by month, with a
 * placeholder layout when there is nothing to show. After the view is created, the list gets a
 * divider and loadEvents starts a background thread. That thread reads the user id from
 * preferences and asks the event DAO for months, then for each month's events. It builds one flat
 * list and posts it to the UI thread, where showEvents either hides the list or binds an
 * EventAdapter.
 */
package com.privetro.lichvannien.view.ui.event

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.EventAdapter
import com.google.firebase.PreferenceHelper
import com.privetro.lichvannien.LichVanNienApp
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.EventModel
import kotlinx.android.synthetic.main.fragment_list_event.*
import kotlin.concurrent.thread

class ListEventFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_list_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //list event in month
        rvListEvent.layoutManager = LinearLayoutManager(requireContext())

        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(context!!, R.drawable.divider_gray)
        itemDecoration.setDrawable(drawable!!)
        rvListEvent.addItemDecoration(itemDecoration)

        loadEvents()
    }

    /**
     * Both casts throw ClassCastException unless the host activity is an EventActivity.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as EventActivity).setToolbarTitle("Danh sách sự kiện")
        (requireActivity() as EventActivity).updateButtonVisibility(View.VISIBLE)
    }

fun loadEvents() {

    // The activity is taken here, on the calling thread, because requireActivity would throw
    // inside the thread if the fragment had been detached by then.
    val host = requireActivity()
    thread {

        val prefs = PreferenceHelper.defaultPrefs(host)
        // the stored token is read but not used here
        prefs.getString("token", null)
        // Without a stored id this is 0, and both queries then run for user 0.
        val userId = prefs.getInt("user_id", 0)
        val listModel=ArrayList<EventModel>()
        val EventMonth = LichVanNienApp.instance.eventDb.eventDao().getAllMonthYear("publish",userId)

       if(EventMonth!=null){
           for (month in EventMonth){
               if (month != null) {
                   Log.e("Fetch Records",month)
               }
            // A heading item carries only head_tit, so headings and event rows share one list; two
            // months with 3 and 1 events give 6 items.
            var heading=   EventModel()
               heading.head_tit=month
               listModel.add(heading)

               // The month!! assertion throws if the DAO returned a null month.
               val results = LichVanNienApp.instance.eventDb.eventDao().eventsinMonth(month!!,"publish",userId)
               if(results!=null){
                   for (products in results) {
                       products.name?.let {
                           Log.e("In Month", it)
                       }


                       // Only these five fields are copied into the new model.
                       val p1= EventModel()
                       p1.id=products.id
                       p1.name=products.name
                       p1.time_type=products.time_type
                       p1.start_time=products.start_time
                       p1.is_sync=products.is_sync

                       listModel.add(p1)
                   }
                }
           }
       }

    // Views may only be changed on the main thread.
    host.runOnUiThread{
       showEvents(listModel)
    }


    }
}

    fun showEvents(data: List<EventModel>)
    {
        // The thread can finish after the fragment is detached, and then its views are gone.
        if (!isAdded) return

        // The list is empty only when no month came back, since each month adds a heading.
        if(data.isEmpty()){
            rvListEvent.visibility = View.GONE
            layoutNoEvent.visibility = View.VISIBLE
        }else{

            rvListEvent.visibility=View.VISIBLE
            layoutNoEvent.visibility=View.GONE
            val adapter = EventAdapter(data)
            rvListEvent.adapter = adapter

        }


    }
}
