package com.rn.io.utils;

import java.util.Calendar;

/**
 * the day of the year the process started on
 */
public class DayOfYearTracker {

    public static int value = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
}
