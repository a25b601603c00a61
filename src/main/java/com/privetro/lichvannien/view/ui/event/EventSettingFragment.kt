/*
 * Lets the user pick an event category to create, open the event list, or run a two-way sync of
 * local events with the server. A sync runs fetchEvents, then EventSyncTask on a worker thread to
 * merge the server's events into the local database, then pushEventsToServer to upload local rows.
 * UpdateSyncedTask and SetRemoteIdsTask then record the push result, and showSyncComplete ends the
 * chain. Each step reads token, user_id and last_update from the default preferences, and
 * last_update is rewritten after every successful API call. showLoading must be paired with
 * hideLoading, because it stops the activity window from taking touches.
 */
package com.privetro.lichvannien.view.ui.event

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.firebase.PreferenceHelper
import com.google.firebase.PreferenceHelper.putPreference
import com.google.gson.JsonObject
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.ApiRepository
import com.privetro.lichvannien.model.data.EventModel
import com.privetro.lichvannien.view.ui.auth.AuthActivity
import kotlin.concurrent.thread

class EventSettingFragment : Fragment() {
    /**
     * Each create helper passes a category key under event_type to the same create destination,
     * which reads it to decide what kind of event to build.
     */
    private fun navigateToCreateHysu(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "hysu")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    private fun navigateToCreateDailyTime(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "ngaygio")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    private fun navigateToCreateBirthday(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "sinhnhat")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    private fun navigateToCreateMarriage(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "henho")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    private fun navigateToCreateAnniversary(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "kyniem")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    private fun navigateToCreateOther(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "khac")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    /**
     * The list destination takes no arguments, so null is passed as the bundle.
     */
    private fun navigateToEventList(it: View) {
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_ListEventFragment,
            null
        )
    }

    private fun navigateToCreateFamily(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "giadinh")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    private fun navigateToCreatePersonal(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "canhan")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    /**
     * An empty or missing token shows a toast and opens AuthActivity, with no sync started. Only a
     * non-empty token reaches startSync, and fetchEvents then checks user_id as well.
     */
    private fun checkLoginAndSync(it: View) {
        val token: String? = PreferenceHelper.defaultPrefs(requireContext()).getString("token", null)
        if (token.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                "Đăng nhập để sử dụng tính năng này",
                Toast.LENGTH_LONG
            ).show()
            startActivity(Intent(requireContext(), AuthActivity::class.java))
        } else {
            startSync()
        }
    }

    private fun navigateToCreateWork(it: View) {
        val bundle = Bundle()
        bundle.putString("event_type", "congviec")
        findNavController().navigate(
            R.id.action_EventSettingFragment_to_EventCreateFragment,
            bundle
        )
    }

    /**
     * Show the loading
     */
    fun showLoading() {
        requireView().findViewById<LinearLayout>(R.id.layout_loading).visibility = View.VISIBLE
        // FLAG_NOT_TOUCHABLE on the whole window means no button on the screen can be pressed
        // until hideLoading clears the flag.
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    /**
     * Push events data to server
     */
    fun pushEventsToServer(data: JsonObject, newIds: List<Int>, ids: List<Int>) {
        Log.e("pushData", data.toString())
        // The API callback may arrive after the fragment is detached, so isAdded is checked here
        // and again in the callback before requireContext or requireView can throw.
        if (!isAdded) return
        val context = requireContext()
        val preferences = PreferenceHelper.defaultPrefs(context)
        // A missing user_id reads as 0, which fails the check below in the same way as a missing
        // token.
        val userId: Int? = preferences.getInt("user_id", 0)
        val token: String? = preferences.getString("token", null)
        if ((userId != null) && (userId != 0) && ((!token.isNullOrEmpty()))
        ) {
            ApiRepository.getInstance().pushEventData(userId, data, { isOk, response ->
                if (!isAdded) return@pushEventData
                if (isOk) {
                    Log.e("Response", response.toString())
                    // The server's last_update is stored first, so the next fetchEvents sends this
                    // newer value.
                    preferences.putPreference("last_update", response?.last_update)
                    // All pushed rows, new and changed, are marked synced on a separate thread
                    // that is not waited for.
                    markEventsSynced(ids)
                    val syncIds = response?.data
                    // Remote ids are applied only when new rows were sent and the server returned
                    // ids. For example, with only changed rows newIds is empty and the sync
                    // completes here. On the other path, SetRemoteIdsTask calls showSyncComplete
                    // itself.
                    if (newIds.isNotEmpty() && syncIds != null) {
                        if (syncIds.isNotEmpty()) {
                            updateRemoteIds(newIds, syncIds)
                        } else {
                            showSyncComplete()
                        }
                    } else {
                        showSyncComplete()
                    }
                } else {
                    // In this branch nothing is marked synced and no remote ids are written.
                    hideLoading()
                    Log.e("Failed", "pushEventData")
                    Toast.makeText(requireContext(), "Có lỗi xảy ra", Toast.LENGTH_LONG).show()
                }
            })
        } else {
            Toast.makeText(requireContext(), "Đăng nhập để sử dụng tính năng này", Toast.LENGTH_LONG).show()
            hideLoading()
        }
    }

    /**
     * Hide the loading
     */
    fun hideLoading() {
        requireView().findViewById<LinearLayout>(R.id.layout_loading).visibility = View.GONE
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Start the syncing
     */
    fun startSync() {
        // The overlay stays up across fetch, merge and push. The failure, nothing-to-push and
        // completion branches each take it down.
        showLoading()
        fetchEvents()
    }

    /**
     * Store the remote events into database
     */
    fun applyRemoteEvents(list: List<EventModel>?) {
        // user_id is read here on the main thread and handed to the task, which passes it to both
        // DAO queries and writes it into every uploaded row.
        val userId: Int? = PreferenceHelper.defaultPrefs(requireContext()).getInt("user_id", 0)
        // Database work runs on a new plain thread, and the task posts its follow-up steps back to
        // the UI thread itself.
        thread(block = EventSyncTask(list, userId, this@EventSettingFragment))
    }

    /**
     * Mark events as synced after pushed to server
     */
    fun markEventsSynced(ids: List<Int>) {
        thread(block = UpdateSyncedTask(ids))
    }

    /**
     * Set remoteIds to events
     */
    fun updateRemoteIds(newIds: List<Int>, newRemoteIds: List<Int>) {
        // The pairing of local and remote ids is by list position, so both lists must keep the
        // order in which the rows were uploaded.
        thread(block = SetRemoteIdsTask(newIds, this@EventSettingFragment, newRemoteIds))
    }

    // region routes
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity() as EventActivity).setToolbarTitle("Tạo sự kiện cá nhân")
        if (isLoggedIn()) {
            (requireActivity() as EventActivity).updateButtonVisibility(3)
        } else {
            (requireActivity() as EventActivity).updateButtonVisibility(0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_event_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.create_family).setOnClickListener {
            navigateToCreateFamily(it)
        }

        requireView().findViewById<LinearLayout>(R.id.create_personal).setOnClickListener {
            navigateToCreatePersonal(it)
        }

        requireView().findViewById<LinearLayout>(R.id.create_work).setOnClickListener {
            navigateToCreateWork(it)
        }

        requireView().findViewById<LinearLayout>(R.id.create_hysu).setOnClickListener {
            navigateToCreateHysu(it)
        }

        requireView().findViewById<LinearLayout>(R.id.create_daily_time).setOnClickListener {
            navigateToCreateDailyTime(it)
        }
        requireView().findViewById<LinearLayout>(R.id.create_birthday).setOnClickListener {
            navigateToCreateBirthday(it)
        }
        requireView().findViewById<LinearLayout>(R.id.create_marriage).setOnClickListener {
            navigateToCreateMarriage(it)
        }
        requireView().findViewById<LinearLayout>(R.id.create_anniversary).setOnClickListener {
            navigateToCreateAnniversary(it)
        }
        requireView().findViewById<LinearLayout>(R.id.create_other).setOnClickListener {
            navigateToCreateOther(it)
        }

        requireView().findViewById<LinearLayout>(R.id.create_event_list).setOnClickListener {
            navigateToEventList(it)
        }
        requireView().findViewById<LinearLayout>(R.id.create_event_sync).setOnClickListener {
            checkLoginAndSync(it)
        }

        // If the activity was opened with an id extra above 0, the fragment goes straight to that
        // event's detail screen with isEdit false. A missing or 0 id stays on this screen.
        if (activity != null) {
            if (requireActivity().intent.extras != null) {
                val id: Int = requireActivity().intent.extras!!.getInt("id", 0)
                if (id > 0) {
                    val bundle = Bundle()
                    bundle.putInt("id", requireActivity().intent.extras!!.getInt("id", 0))
                    bundle.putBoolean("isEdit", false)
                    findNavController().navigate(
                        R.id.action_EventSettingFragment_to_EventDetailFragment,
                        bundle
                    )
                }
            }
        }
    }

    // endregion
    // region events loading
    /**
     * Fetch event data from remote server
     */
    fun fetchEvents() {
        val preferences = PreferenceHelper.defaultPrefs(requireContext())
        val token: String? = preferences.getString("token", null)
        val userId: Int? = preferences.getInt("user_id", -1)
        // The fallback timestamp is used until a first successful call stores the server's
        // last_update.
        val lastUpdate: String? = preferences.getString("last_update", "2019-06-15 22:36:46.496008")
        Log.e("user_id last_update", userId.toString() + "-" + lastUpdate)
        if ((userId != null) && (userId != 0) && ((!token.isNullOrEmpty()))
        ) {
            // The return@fetchEvetData label names this call, so it must change together with the
            // method name.
            ApiRepository.getInstance().fetchEvetData(userId, lastUpdate, { isOk, response ->
                if (!isAdded) return@fetchEvetData
                if (isOk) {
                    // last_update is saved before the merge, so the next fetch sends the newer
                    // value even if the later push fails.
                    preferences.putPreference("last_update", response?.last_update)
                    Log.e("Response", response.toString())
                    // A null data list still starts the task, which then skips the merge and only
                    // looks for local rows to upload.
                    applyRemoteEvents(response?.data)
                } else {
                    hideLoading()
                    Log.e("Failed", "fetchEvetData")
                    Toast.makeText(requireContext(), "Có lỗi xảy ra", Toast.LENGTH_LONG).show()
                }
            })
        } else {
            Toast.makeText(requireContext(), "Đăng nhập để sử dụng tính năng này", Toast.LENGTH_LONG)
                .show()
            hideLoading()
        }
    }
    // endregion

    /**
     * Notify that the sync is complete and hide the loading
     */
    fun showSyncComplete() {
        // This is called from SetRemoteIdsTask's worker thread as well as from the push callback,
        // so the toast and hideLoading are posted to the UI thread.
        requireActivity().runOnUiThread() {
            Toast.makeText(requireContext(), "Đồng bộ hoàn tất", Toast.LENGTH_LONG)
                .show()
            hideLoading()
        }
    }

    /**
     * Check if has user data to do the sync
     */
    fun isLoggedIn(): Boolean {
        val context = requireContext()
        val userId: Int? = PreferenceHelper.defaultPrefs(context).getInt("user_id", 0)
        // Only a positive stored user_id counts and the token is not checked, so the toolbar
        // buttons can show as logged in while checkLoginAndSync still asks for login.
        return userId != null && userId > 0
    }
}
