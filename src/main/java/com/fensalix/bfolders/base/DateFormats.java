package com.fensalix.bfolders.base;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * The user's date and time formats and the bounds of today
 * (calendar = start of today, referenceCalendar = end of today).
 */
public class DateFormats {

	public DateFormat dateFormat;

	public DateFormat timeFormat;

	public Calendar calendar;

	public Calendar referenceCalendar;

	public DateFormats(DateFormat dateFormat, DateFormat timeFormat) {
		this.dateFormat = dateFormat;
		this.timeFormat = timeFormat;
		// Start of today in the default time zone.
		calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// Cloned so calendar keeps the start. The end is next midnight minus 1 ms, e.g.
		// 23:59:59.999.
		referenceCalendar = (Calendar) calendar.clone();
		referenceCalendar.add(Calendar.DAY_OF_MONTH, 1);
		referenceCalendar.add(Calendar.MILLISECOND, -1);
	}
}
