package com.google.firebase

object TimeFormat {
    /** Pads to at least two digits: 5 gives "05", 12 gives "12", 2026 gives "2026". */
    fun twoDigits(value: Int): String = value.toString().padStart(2, '0')

    /**
     * An event's month_year, "MM-yyyy", from its "dd-MM-yyyy" date: a lunar ("amlich") date is
     * listed under the solar month it falls in, any other under its own month and year.
     */
    fun eventMonthYear(date: String, timeType: String?): String {
        val (day, month, year) = date.split("-")
        if (timeType != "amlich") return "$month-$year"
        val solar = CanChiNames.convertLunar2Solar(day.toInt(), month.toInt(), year.toInt(), 0, 7.0)
        return "${twoDigits(solar[1])}-${solar[2]}"
    }
}
