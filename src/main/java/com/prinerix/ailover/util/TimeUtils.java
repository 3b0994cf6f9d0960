/*
 * Formats second counts as zero-padded clock strings and epoch milliseconds as date text, and
 * compares or parses dates with SimpleDateFormat in the device's default time zone and locale.
 * Each call builds its own formatter rather than sharing one. Day comparisons format both times as
 * yyyy-MM-dd and compare the strings.
 */
package com.prinerix.ailover.util;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 格式化为分秒
     *
     * @param elapsedTime 经过的秒数
     * @return 已格式化 ，如果elapsedTime < 0，将总是返回 00:00
     */
    public static String formatMinutesSeconds(long elapsedTime) {
        if (elapsedTime < 0) {
            return ("00:00");
        }
        // For example, 125 seconds gives minutes 2 and seconds 5, shown as 02:05; minutes are not
        // capped, so 6000 gives 100:00.
        long minutes = elapsedTime / 60;
        long seconds = elapsedTime % 60;
        StringBuffer time = new StringBuffer();
        // Values below 10 get a leading zero, so each field has at least two digits.
        if (minutes >= 10) {
            time.append(minutes);
        } else {
            time.append("0");
            time.append(minutes);
        }
        time.append(":");
        if (seconds >= 10) {
            time.append(seconds);
        } else {
            time.append("0");
            time.append(seconds);
        }
        return time.toString();
    }

    public static String formatDuration(long secondTime) {
        long hours = secondTime / 3600;
        // Under one hour this falls back to MM:SS, and from 3600 up it gives HH:MM:SS, so 3725
        // becomes 01:02:05; a negative value below one hour also lands here and prints 00:00.
        if (hours == 0) {
            return formatMinutesSeconds(secondTime);
        }
        long minutes = (secondTime % 3600) / 60;
        long seconds = (secondTime % (60 * 60)) % 60;
        seconds = seconds % 60;
        StringBuilder time = new StringBuilder();
        if (hours >= 10) {
            time.append(hours);
        } else {
            time.append("0");
            time.append(hours);
        }
        time.append(":");
        if (minutes >= 10) {
            time.append(minutes);
        } else {
            time.append("0");
            time.append(minutes);
        }
        time.append(":");
        if (seconds >= 10) {
            time.append(seconds);
        } else {
            time.append("0");
            time.append(seconds);
        }
        return time.toString();
    }

    /**
     * 格式化为 时分秒
     */
    public static String formatHoursMinutesSeconds(long secondTime) {
        // Always three fields, even under an hour: 59 gives 00:00:59, and hours are not capped at
        // 24, so 90000 gives 25:00:00.
        long hours = secondTime / 3600;
        long minutes = (secondTime % 3600) / 60;
        long seconds = (secondTime % (60 * 60)) % 60;
        seconds = seconds % 60;
        StringBuilder time = new StringBuilder();
        if (hours >= 10) {
            time.append(hours);
        } else {
            time.append("0");
            time.append(hours);
        }
        time.append(":");
        if (minutes >= 10) {
            time.append(minutes);
        } else {
            time.append("0");
            time.append(minutes);
        }
        time.append(":");
        if (seconds >= 10) {
            time.append(seconds);
        } else {
            time.append("0");
            time.append(seconds);
        }
        return time.toString();
    }

    public static String formatMinSec(long duration) {
        // MM:SS with minutes unbounded, so 600 gives 10:00.
        long min = duration / 60;
        long sec = duration % 60;
        StringBuffer durationStringBuffer = new StringBuffer();
        if (min >= 10) {
            durationStringBuffer.append(min);
        } else {
            durationStringBuffer.append("0");
            durationStringBuffer.append(min);
        }
        durationStringBuffer.append(":");
        if (sec >= 10) {
            durationStringBuffer.append(sec);
        } else {
            durationStringBuffer.append("0");
            durationStringBuffer.append(sec);
        }
        return durationStringBuffer.toString();
    }


    public static String formatDate(long millis, String pattern) {
        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (TextUtils.isEmpty(pattern)) {
            SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return formater.format(new Date(millis));
        }

        SimpleDateFormat formater = new SimpleDateFormat(pattern);
        return formater.format(new Date(millis));
    }


    // 获取多少天之前的开始时间
    public static Long getStartOfDaysAgo(int daysAgo) {
        // Parses today's date at 00:00:00 local time, then subtracts daysAgo whole 24-hour days,
        // so daysAgo 1 subtracts 86400000 ms; the 60L keeps the product in long so large daysAgo
        // values do not overflow int.
        return parseTimestamp(new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()) + " 00:00:00") - daysAgo * 60L * 60 * 24 * 1000;

    }

    // 获取%Y-%m-%d的date
    public static String getCurrentDate() {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date.getTime());
    }


    // 同一天
    public static boolean isSameDay(long time1, long time2) {

        // Two instants match when their local calendar dates print the same, so 23:59 and 00:01
        // the next day differ although they are two minutes apart.
        Date ddata1 = new Date(time1);
        Date ddata2 = new Date(time2);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = dateFormat.format(ddata1);
        String date2 = dateFormat.format(ddata2);
        return date1.equals(date2);
    }

    // 判断是否今天的数据
    public static boolean isToday(long time) {
        // Compares the given time's local date with the current local date.
        Date ddata1 = new Date(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date1 = dateFormat.format(ddata1);
        String date2 = dateFormat.format(new Date());
        return date1.equals(date2);
    }

    // 判断 %Y-%m-%d的date 是否当天数据
    public static boolean isTodayDate(String date) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat df1 = new SimpleDateFormat(dateFormat);
        // Parsing and then re-formatting compares the normalized yyyy-MM-dd form, so an unpadded
        // month or day still matches today.
        Date date1 = df1.parse(date, new ParsePosition(0));
        String date2 = df1.format(new Date());
        return df1.format(date1).equals(date2);

    }

    // 将 yyyy-MM-dd HH:mm:ss 格式的时间解析为时间戳
    public static Long parseTimestamp(String dateString) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The text is read in the device's default time zone, and parsing with a ParsePosition
        // stops after the pattern, ignoring any trailing text.
        Date date = formatter.parse(dateString, new ParsePosition(0));
        return date.getTime();
    }
}
