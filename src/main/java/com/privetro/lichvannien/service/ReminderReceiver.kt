/*
 * Schedules and handles alarm-driven reminders for a lunar-calendar app and turns them into system
 * notifications. The companion registers two kinds of AlarmManager broadcasts aimed back at this
 * receiver. One is a daily 6:00 check under request code 1. The others are per-event alarms under
 * event.id + 1000, which carry the event as JSON. onReceive dispatches on the alarm_type extra:
 * the daily check runs notifyGoodBadDay and then checkLunarDays, while an event alarm is decoded
 * and passed to handleEvent, which filters repeats before showEventNotification. Repeating events
 * are scheduled as daily alarms, so weekly, monthly and yearly matching happens only at receive
 * time in handleEvent.
 */
package com.privetro.lichvannien.service

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.CanChiNames
import com.google.firebase.EventIcons
import com.google.firebase.buildLunarDay
import com.google.firebase.getDayNameFromDate
import com.google.firebase.getDayOfWeek
import com.google.firebase.PreferenceHelper
import com.google.firebase.runOnMainThread
import com.google.gson.Gson
import com.google.firebase.RoomAssetDatabase
import com.privetro.lichvannien.R
import com.privetro.lichvannien.model.data.EventModel
import com.privetro.lichvannien.model.db.VannienDatabase
import com.privetro.lichvannien.view.ui.HomeActivity
import java.util.Calendar
import java.util.Date
import kotlin.concurrent.thread

/**
 * Holds no fields, so a fresh instance per broadcast loses nothing between calls.
 */
class ReminderReceiver : BroadcastReceiver() {

    /**
     * Posts reminders for lunar day 1 and day 15, for both today and tomorrow, then any stored
     * entries matching today's lunar or solar day and month. The fixed notices are posted on the
     * calling thread. Database lookups run on a new thread and hop back to the main thread for
     * each notice, so this method returns before those notices appear. The intent parameter is not
     * read.
     */
    fun checkLunarDays(context: Context, intent: Intent) {
        val today = Date()
        // Date's deprecated getters return the day of month directly, a zero-based month and years
        // since 1900, hence the +1 and +1900.
        val dd = today.date
        val mm = today.month + 1
        val yy = today.year + 1900
        val hh = today.hours
        val mi = today.minutes
        val dayName = getDayNameFromDate(dd, mm, yy)
        // 7.0 is the UTC+7 time zone
        val amlich: IntArray = CanChiNames.convertSolar2Lunar(dd, mm, yy, 7.0)
        // Tomorrow is found by adding one to the Julian day number and converting back, which
        // rolls over month and year ends; the result is then converted to lunar.
        val tomorrow: IntArray  = CanChiNames.julianDayToSolar(CanChiNames.getJulianDay(dd, mm, yy) + 1)
        val amlichTomorrow: IntArray = CanChiNames.convertSolar2Lunar(tomorrow[0], tomorrow[1], tomorrow[2], 7.0)



        // Index 0 of the lunar array is the day, index 1 the month and index 2 the year, as the
        // message strings show. Lunar day 1 of month 1 gets only the New Year message; day 1 of
        // any other month gets the offering reminder.
        if(amlich[0]==1) {
            if (amlich[1] == 1) {
                showNotification(
                    context,
                    "Hôm nay là Tết Nguyên Đán",
                    "Chúc bạn năm mới An Khang - Thịnh Vượng"
                )
            } else {
                showNotification(
                    context,
                    "Hôm nay: Ngày mùng 1 tháng " + amlich[1],
                    "${amlich[0]}-${amlich[1]}-${amlich[2]}" + " Đừng quên sắm lễ cúng gia tiên"
                )
            }
        }

        if (amlich[0] == 15) {
            showNotification(
                context,
                "Hôm nay: Ngày Rằm tháng " + amlich[1],
                "${amlich[0]}-${amlich[1]}-${amlich[2]}" + " Đừng quên sắm lễ cúng gia tiên"
            )
        }
        // Tomorrow's checks are independent of today's, so the same lunar day 1 or 15 is announced
        // with 'Mai' on the day before and again with 'Hôm nay' on the day itself. Tomorrow's day
        // 1 of month 1 gets the ordinary message.
        if (amlichTomorrow[0] == 1)
            showNotification(context, "Mai: Ngày mùng 1 tháng " + amlichTomorrow[1],
                "${amlichTomorrow[0]}-${amlichTomorrow[1]}-${amlichTomorrow[2]}" + " Đừng quên sắm lễ cúng gia tiên")
        if (amlichTomorrow[0] == 15)
            showNotification(context, "Mai: Ngày Rằm tháng " + amlichTomorrow[1],
                "${amlichTomorrow[0]}-${amlichTomorrow[1]}-${amlichTomorrow[2]}" + " Đừng quên sắm lễ cúng gia tiên")
        // The database work runs on a separate thread; any exception there, including a null DAO
        // hitting the !!, is printed and swallowed.
        thread {
            try {


                val vannienDb: VannienDatabase = RoomAssetDatabase.buildDatabase(
                    context,
                    VannienDatabase::class.java, "vanien.db"
                ).build() as VannienDatabase
                val vannienDao = vannienDb.vannienDao()!!
                // Only lunar day and month are passed, so the lunar year plays no part in this
                // lookup.
                val memoryDayAms = vannienDao.memoryDayLunars(amlich[0], amlich[1])
                if(memoryDayAms != null) {
                    if (memoryDayAms.isNotEmpty()) {
                        for (memoryDayAm in memoryDayAms) {
                            val showText = memoryDayAm.des
                            // showText is a fresh val per iteration, so each posted lambda keeps
                            // its own entry's text.
                            context.runOnMainThread {
                                showNotification(
                                    context,
                                    showText!!,
                                    "$dayName, ${amlich[0]}-${amlich[1]}-${amlich[2]}(Âm lịch)"
                                )
                            }
                        }
                    }
                }

                // Solar entries are looked up by today's day and month, and their body shows the
                // solar date instead of the lunar one.
                val memoryDays = vannienDb.vannienDao()!!.memoryDays(dd, mm)
                if(memoryDays != null) {
                    if (memoryDays.isNotEmpty()) {
                        for (memoryDay in memoryDays) {
                            val showText = memoryDay.des
                            context.runOnMainThread {
                                showNotification(
                                    context,
                                    showText!!,
                                    "$dayName, $dd-$mm-$yy"
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Posts one good-day or bad-day notice for today, but only when more than the reminder span
     * has passed since the stored last_open time. It builds the day with buildLunarDay, runs
     * tinhtoanTotXau on it and reads totXau, loai and txt_title. A totXau of 0 ends the method
     * without a notice. Exceptions are printed and swallowed, so onReceive still goes on to
     * checkLunarDays.
     */
    fun notifyGoodBadDay(context: Context, intent: Intent) {
        try {
            val today = Date()
            val dd = today.date
            val mm = today.month + 1
            val yy = today.year + 1900
            val hh = today.hours
            val mi = today.minutes
            val dayName = getDayNameFromDate(dd, mm, yy)
            val amlich: IntArray = CanChiNames.convertSolar2Lunar(dd, mm, yy, 7.0)
            val tomorrow: IntArray  = CanChiNames.julianDayToSolar(CanChiNames.getJulianDay(dd, mm, yy) + 1)
            val amlichTomorrow: IntArray = CanChiNames.convertSolar2Lunar(tomorrow[0], tomorrow[1], tomorrow[2], 7.0)
            val now = System.currentTimeMillis()
            val prefs: SharedPreferences = PreferenceHelper.defaultPrefs(context)
            // A missing last_open reads as 0, making delta equal to the whole current epoch time,
            // far above any Int span, so the span check passes.
            val lastOpen = prefs.getLong("last_open", 0)
            Log.e("last_open", lastOpen.toString())
            // A stored span of 0, or no stored value, falls back to two days: 1000*60*60*24*2 =
            // 172,800,000 ms, which fits in an Int.
            var notificationReminderTimeSpan = prefs.getInt("notification_reminder_time_span", 0)
            if(notificationReminderTimeSpan == 0){
                notificationReminderTimeSpan = 1000 * 60 * 60 * 24 * 2
            }
            val delta:Long = now - lastOpen
            Log.e("delta", delta.toString())
            // Example: last_open three days ago gives delta ≈ 259,200,000 ms, above the
            // 172,800,000 default, so a notice is built. One day ago gives ≈ 86,400,000, and
            // nothing is shown.
            if(delta > notificationReminderTimeSpan) {
                Log.e("111", "111")
                val amPhongDay = buildLunarDay(dd, mm, yy, null)
                amPhongDay.tinhtoanTotXau()
                amPhongDay.loai?.let { Log.e("loai", it) }

                var title = "Hôm nay: "
                var des = "${amlich[0]}-${amlich[1]}-${amlich[2]}(ÂL)"
                // -1 adds the 'avoid important matters' hint and 1 adds the 'choose important
                // matters' hint, both after loai. Any other non-zero value still posts, with the
                // title left as 'Hôm nay: ' and only the lunar date in the body.
                if (amPhongDay.totXau == 0)
                    return
                else if (amPhongDay.totXau == -1) {
                    title += amPhongDay.txt_title
                    des += " - " + amPhongDay.loai + " - Tránh việc hệ trọng"
                } else if (amPhongDay.totXau == 1) {
                    title += amPhongDay.txt_title
                    des += " - " + amPhongDay.loai + " - Chọn việc hệ trọng"
                }
                showNotification(context, title, des)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Decides whether an event alarm that has just fired should produce a notification. 'nope' and
     * 'day' events always notify. Weekly, monthly and yearly events arrive as daily alarms from
     * scheduleEventAlarm, so the alarm day is compared with the event and the method returns on a
     * mismatch. start_time must be a date split by '-' into day, month and year, then one space,
     * then a time split by ':' into hour and minute. Otherwise parsing throws, and nothing here
     * catches it.
     */
    fun handleEvent(context: Context, event: EventModel) {

        val message = event
        Log.e("Received message", event.toString())

        val startTimeSplitted = message.start_time!!.split(" ")
        var startDate = startTimeSplitted[0]
        var startTime = startTimeSplitted[1]
        val startDateSplitted = startDate.split("-")
        val startTimeHmSplitted = startTime.split(":")
        val dateEve = startDateSplitted[0].toInt()
        val monthEve = startDateSplitted[1].toInt()
        val yearEve = startDateSplitted[2].toInt()
        val hoodEve = startTimeHmSplitted[0].toInt()
        val minuteEve = startTimeHmSplitted[1].toInt()

        var enventDate = 0
        var enventMonth = 0
        var enventYear = 0

        var newDate: IntArray

        event.time_type?.let { Log.e("event.time_type1", it) }
            //check ngày âm lịch
        if (event.time_type.equals("amlich")) {
            Log.e("aaaa", "aaaaaaaa")
            // A lunar start date is first converted to its solar date, so the enventDate,
            // enventMonth and enventYear fields always hold solar values from here on.
            newDate = CanChiNames.convertLunar2Solar(dateEve, monthEve, yearEve, 0, 7.0)
            enventDate = newDate[0]
            enventMonth = newDate[1]
            enventYear = newDate[2]
        } else {
            enventDate = dateEve
            enventMonth = monthEve
            enventYear = yearEve
        }

        if (event.notify_type.equals("truoc1d")) {
            // truoc1d and truoc2d move the date back one or two days through the Julian day
            // number, so month and year boundaries roll over; only the weekly comparison below
            // reads the result.
            newDate = CanChiNames.julianDayToSolar(CanChiNames.getJulianDay(enventDate, enventMonth, enventYear) - 1)
            enventDate = newDate[0]
            enventMonth = newDate[1]
            enventYear = newDate[2]


        }
        if (event.notify_type.equals("truoc2d")) {
            newDate = CanChiNames.julianDayToSolar(CanChiNames.getJulianDay(enventDate, enventMonth, enventYear) - 2)
            enventDate = newDate[0]
            enventMonth = newDate[1]
            enventYear = newDate[2]
        }

        if (!event.loop_type.equals("nope")) {
            if (!event.loop_type.equals("day")) {
                val today = Date()
                var dd = today.date
                val mm = today.month + 1
                var yy = today.year + 1900
                val hh = today.hours
                val mi = today.minutes

                CanChiNames.getJulianDay(dd, mm, yy)
                val shiftDays = if (event.notify_type.equals("truoc1d")) 1 else if (event.notify_type.equals("truoc2d")) 2 else 0
                // Today is moved forward by the same one or two days the alarm was moved back, so
                // it is compared as the event day the alarm announces; a truoc1d alarm firing on
                // the 9th is matched as the 10th.
                val target: IntArray = CanChiNames.julianDayToSolar(CanChiNames.getJulianDay(dd, mm, yy) + shiftDays)
                val arr: IntArray = CanChiNames.convertSolar2Lunar(target[0], target[1], target[2], 7.0)
                var todayAmDate = target[0]
                var todayAmMonth = target[1]
                //check ngày âm lịch
                if (event.time_type.equals("amlich")) {
                    todayAmDate = arr[0]
                    todayAmMonth = arr[1]
                }
                // Both sides here are alarm days: today unshifted and the event date already
                // shifted back, so their weekdays match whenever the event's own weekday matches.
                if (event.loop_type.equals("week"))
                    if (getDayOfWeek(
                            dd,
                            mm,
                            yy
                        ) != getDayOfWeek(enventDate, enventMonth, enventYear)
                    )
                        return
                if (event.loop_type.equals("month")) {
                    // Compares the unshifted day parsed from start_time against today's day, which
                    // is lunar when time_type is "amlich". A "truoc1d"/"truoc2d" shift moves
                    // today's date forward by one or two days before matching.
                    if (dateEve != todayAmDate)
                        return
                }
                if (event.loop_type.equals("year")) {
                    // Yearly events need both the day and the month from start_time to equal the
                    // shifted today, which is lunar when time_type is 'amlich'.
                    if (dateEve != todayAmDate || monthEve != todayAmMonth)
                        return
                }

            }
            // Reached by matching week, month or year events, by 'day', and by any other loop_type
            // value.
            showEventNotification(context, event)

        } else {
            showEventNotification(context, event)
        }
    }

    /**
     * Builds and posts one event notification. The collapsed view uses the name, plus the note in
     * parentheses, as title. Its text is the weekday, start date and time, lunar marker and
     * location. The expanded big-text view swaps them, with the date line as title and the name as
     * body, plus a fixed summary. The large icon comes from event_type, with an empty string
     * passed when it is null.
     */
    fun showEventNotification(
        context: Context,
        event: EventModel
    ) {
        val startTimeSplitted = event.start_time!!.split(" ")
        var startDate = startTimeSplitted[0]
        val startTime = startTimeSplitted[1]
        val startDateSplitted = startDate.split("-")
        val eventDay = startDateSplitted[0].toInt()
        val eventMonth = startDateSplitted[1].toInt()
        val eventYear = startDateSplitted[2].toInt()

        var dayName = getDayNameFromDate(eventDay, eventMonth, eventYear)
        dayName += "(" + startDate + ")" + " " + startTime

        // Any time_type other than 'duonglich' gets the lunar marker.
        if (!event.time_type.equals("duonglich"))
            dayName += "(Âm lịch)"
        if(!event.location.isNullOrEmpty())
            dayName += " - " + event.location
        var showText = event.name
        if(!event.note.isNullOrEmpty())
            showText += "(" +event.note + ")"

        val icon: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icon = R.drawable.ic_stat_name
        } else {
            icon = R.drawable.ic_noti
        }
        // The builder starts on 'notify_001'. On Android O and later, the id is switched below to
        // 'Your_channel_id', the channel actually created.
        val notificationChannelId = "notify_001" // The id of the channel.
        val mBuilder = NotificationCompat.Builder(context.applicationContext, notificationChannelId)
        val intent = Intent(context.applicationContext, HomeActivity::class.java)
        // Both notification methods use request code 0 with the same HomeActivity intent, so all
        // notifications share one pending intent. FLAG_IMMUTABLE is mandatory for pending intents
        // from Android 12 on.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

        val bigText = NotificationCompat.BigTextStyle()
        bigText.setBigContentTitle(dayName)
        bigText.bigText(showText)
        bigText.setSummaryText("Sự kiện sắp diễn ra")

        mBuilder.setContentIntent(pendingIntent)
        mBuilder.setSmallIcon(icon)
        mBuilder.color = context.resources.getColor(R.color.green_700)
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.resources, EventIcons.iconFor(event.event_type.orEmpty())))
        mBuilder.setContentTitle(showText)
        mBuilder.setContentText(dayName)
        mBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
        mBuilder.setStyle(bigText)

        mBuilder.setAutoCancel(true)
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists leaves the existing channel and its
            // importance in place, so this can run on every notification.
            val notificationChannel = NotificationChannel(
                "Your_channel_id", "Lịch vạn niên",
                NotificationManager.IMPORTANCE_HIGH
            )
            mNotificationManager.createNotificationChannel(notificationChannel)
            mBuilder.setChannelId("Your_channel_id") // Channel ID
        }

        // The id is the current time in milliseconds truncated to Int, so notices posted at
        // different moments normally get different ids and stay side by side rather than replacing
        // each other.
        mNotificationManager.notify(
            System.currentTimeMillis().toInt(), // Notification ID
            mBuilder.build()
        )
    }

    /**
     * Posts a plain notice with the given title and message and the launcher icon as large icon;
     * checkLunarDays and notifyGoodBadDay send all their notices through here. The big-text style
     * repeats the title as the expanded body, replacing the message. Failures are printed and
     * swallowed, so one failing notice does not stop a caller's later notices.
     */
    fun showNotification(context: Context, title: String, message: String) {
        try {

            val icon: Int
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                icon = R.drawable.ic_stat_name
            } else {
                icon = R.drawable.ic_noti
            }

            val bitmap_image = BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_round)
            val notificationChannelId = "notify_001" // The id of the channel.
            val mBuilder = NotificationCompat.Builder(context.applicationContext, notificationChannelId)
            val intent = Intent(context.applicationContext, HomeActivity::class.java)
            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            val bigText = NotificationCompat.BigTextStyle()
            bigText.bigText(title)

            mBuilder.setContentIntent(pendingIntent)
            mBuilder.setSmallIcon(icon)
            mBuilder.setContentTitle(title)
            mBuilder.setLargeIcon(bitmap_image)
            mBuilder.setContentText(message)
            mBuilder.priority = NotificationCompat.PRIORITY_DEFAULT
            mBuilder.setStyle(bigText)

            mBuilder.setAutoCancel(true)
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    "Your_channel_id", "Lịch vạn niên",
                    NotificationManager.IMPORTANCE_HIGH
                )
                mNotificationManager.createNotificationChannel(notificationChannel)
                mBuilder.setChannelId("Your_channel_id") // Channel ID
            }

            mNotificationManager.notify(
                System.currentTimeMillis().toInt(), // Notification ID
                mBuilder.build()
            )
        }catch (e: Exception){
            e.printStackTrace()
        }
    }


    // the method will be fired when intent is received
    override fun onReceive(context: Context, intent: Intent) {
        Log.e("Received alarm", "AAAAAAAAA")
        // alarm_type comes from getPendingIntent. No extras or no alarm_type ends the call,
        // 'check_memory' runs the good/bad-day notice before the lunar-day checks, and any unknown
        // value is ignored.
        val extras: Bundle? = intent.extras

        val alarmType: String? = extras?.getString("alarm_type")
        if (alarmType == null){
            Log.e("Received alarm", "BBBBBB")
            return
        }
        if (alarmType == "check_memory") {
            Log.e("Received alarm", "CCCCCCCC")
            notifyGoodBadDay(context, intent)
            checkLunarDays(context, intent)
        }
        else if (alarmType == "event_type"){
            val message = extras?.getString("data")
            // Gson returns null for a null data string, which the check below skips. Malformed
            // JSON throws, and nothing here catches it.
            val event = Gson().fromJson(message, EventModel::class.java)
            if (event != null) {
                handleEvent(context, event)
            }

        }


    }

    companion object {

        /**
         * Rebuilds the pending intent under the request code scheduleEventAlarm uses for this
         * event and cancels it; errors are printed.
         */
        fun cancelAlarm(context: Context, event: EventModel) {
            try {
                val pendingIntent = getPendingIntent(context, event.id + 1000)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Creates the broadcast pending intent used by every alarm here, carrying the alarm_type
         * and data extras that onReceive reads. The defaults give the daily check. The request
         * code separates alarms. FLAG_CANCEL_CURRENT discards an existing pending intent with the
         * same code, so fresh extras, such as an edited event's JSON, replace the old ones.
         */
        fun getPendingIntent(
            context: Context,
            requestCode: Int,
            alarmType: String = "check_memory",
            message: String = "Notify Event"
        ): PendingIntent {
            val intent = Intent(context, ReminderReceiver::class.java)
            intent.putExtra("alarm_type", alarmType)
            intent.putExtra("data", message)
            return PendingIntent.getBroadcast(
                context, requestCode, intent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // Repeats every day at 6:00, starting tomorrow if that time has already passed today
        fun scheduleDailyCheck(context: Context) {
            // Request code 1 with the default extras marks this as the daily check. For
            // non-negative event ids, this code cannot collide with the event codes at 1000 and
            // above.
            val pendingIntent = getPendingIntent(context, 1)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val now = System.currentTimeMillis()
            val calendar = Calendar.getInstance()
            // Milliseconds are not reset, so the first trigger lands at 6:00:00 plus the current
            // millisecond offset.
            calendar.set(Calendar.HOUR_OF_DAY, 6)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            val timeInMillis = calendar.timeInMillis
            // Repeating alarms are inexact on newer Android, so the system may batch this one and
            // delay it past 6:00.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                if (System.currentTimeMillis() > timeInMillis) timeInMillis + 24 * 60 * 60 * 1000 else timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
        }

        /**
         * Schedules the alarm for one event, or cancels it when is_notify is false. A lunar start
         * date is converted to solar, and the notify_type offset sets the trigger time. 'nope'
         * events get a one-shot alarm; every other loop_type gets a daily repeating alarm that
         * handleEvent filters. The event travels as Gson JSON in the data extra, so onReceive can
         * rebuild it.
         */
        fun scheduleEventAlarm(context: Context, event: EventModel) {
            if (!event.is_notify) {
                cancelAlarm(context, event)
                return
            }
            Log.e("startAlarm", event.toString())
            val startTimeSplitted = event.start_time!!.split(" ")
            val startDateSplitted = startTimeSplitted[0].split("-")
            val startTimeHmSplitted = startTimeSplitted[1].split(":")
            var day = startDateSplitted[0].toInt()
            var month = startDateSplitted[1].toInt()
            var year = startDateSplitted[2].toInt()
            var hour = startTimeHmSplitted[0].toInt()
            val minute = startTimeHmSplitted[1].toInt()
            event.time_type?.let { Log.e("event.time_type", it) }
            //check ngày âm lịch
            if (event.time_type.equals("amlich")) {
                // Only the start date is converted, so a repeating lunar event keeps its first
                // solar occurrence as the base trigger time.
                val solarDate = CanChiNames.convertLunar2Solar(day, month, year, 0, 7.0)
                day = solarDate[0]
                month = solarDate[1]
                year = solarDate[2]
            }
            // '6h' replaces only the hour and keeps the minute, so a 14:30 event triggers at 6:30
            // on its day.
            if (event.notify_type.equals("6h")) {
                hour = 6
            }
            val calendar = Calendar.getInstance()
            Log.e("time info", "$year-$month-$day $hour:$minute")
            // The deprecated Date constructor takes years since 1900 and a zero-based month, and
            // reads the fields in the device's local time zone.
            calendar.time = Date(year - 1900, month - 1, day, hour, minute, 0)
            var timeInMillis = calendar.timeInMillis
            // Each offset subtracts fixed milliseconds: truoc15min removes 900,000 and truoc1d
            // removes 86,400,000. At most one notify_type matches, and others such as '6h' leave
            // the time unchanged.
            if (event.notify_type.equals("truoc5min")) {
                timeInMillis -= 5 * 60 * 1000
            }
            if (event.notify_type.equals("truoc15min")) {
                timeInMillis -= 15 * 60 * 1000
            }
            if (event.notify_type.equals("truoc30min")) {
                timeInMillis -= 30 * 60 * 1000
            }
            if (event.notify_type.equals("truoc1h")) {
                timeInMillis -= 60 * 60 * 1000
            }
            if (event.notify_type.equals("truoc2h")) {
                timeInMillis -= 2 * 60 * 60 * 1000
            }
            if (event.notify_type.equals("truoc4h")) {
                timeInMillis -= 4 * 60 * 60 * 1000
            }
            if (event.notify_type.equals("truoc1d")) {
                timeInMillis -= 24 * 60 * 60 * 1000
            }
            // truoc2d removes 172,800,000 ms. Every product in these offsets stays below
            // Int.MAX_VALUE, so the Int arithmetic does not overflow before it meets the Long.
            val triggerTime =
                if (event.notify_type.equals("truoc2d")) timeInMillis - 2 * 24 * 60 * 60 * 1000 else timeInMillis
            if (event.loop_type.equals("nope")) {
                val requestCode = event.id + 1000
                val message = Gson().toJson(event)
                val pendingIntent = getPendingIntent(context, requestCode, "event_type", message)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val now = System.currentTimeMillis()
                // Android O and later get an exact alarm that may fire in idle mode; older
                // versions use plain set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                } else {
                    alarmManager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
                }
            } else {
                val requestCode = event.id + 1000
                val message = Gson().toJson(event)
                val pendingIntent = getPendingIntent(context, requestCode, "event_type", message)
                val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // A trigger time already past makes the first firing come at once; after that it
                // fires daily at the same clock time, and handleEvent decides each day whether to
                // notify.
                alarmManager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    triggerTime,
                    AlarmManager.INTERVAL_DAY,
                    pendingIntent
                )
            }
        }
    }

}
