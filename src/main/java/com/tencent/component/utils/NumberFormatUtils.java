package com.tencent.component.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {
    public static DecimalFormat decimalFormat = new DecimalFormat("#.00");
    private static final int TEN_POW_2 = (int) Math.pow(10.0D, 2.0D);
    private static final int TEN_POW_3 = (int) Math.pow(10.0D, 3.0D);
    private static final int TEN_POW_4 = (int) Math.pow(10.0D, 4.0D);
    private static final int TEN_POW_5 = (int) Math.pow(10.0D, 5.0D);
    private static final int TEN_POW_6 = (int) Math.pow(10.0D, 6.0D);
    private static final int TEN_POW_7 = (int) Math.pow(10.0D, 7.0D);
    private static final int TEN_POW_8 = (int) Math.pow(10.0D, 8.0D);

    public NumberFormatUtils() {
    }

    /**
     * Counts of 10000 or more are shown in units of 10^4 with one truncated decimal, omitted when
     * it is zero. 123456 gives "12.3万" and 120000 gives "12万".
     */
    public static String formatCount(long count) {
        if (count < TEN_POW_4) {
            return String.valueOf(count);
        } else {
            String result = String.valueOf(count / TEN_POW_4);
            int decimal = (int) (count / TEN_POW_3 % 10L);
            if (decimal != 0) {
                result = result + "." + decimal + "万";
            } else {
                result = result + "万";
            }

            return result;
        }
    }

    /**
     * Counts from 10^4 up to 10^7 are shown in units of 10^4 with one truncated decimal, and
     * larger counts are capped at "999w+". 123456 gives 123 thousands, shown as "12.3w".
     */
    public static String formatCountW(long count) {
        String result;
        if (count < TEN_POW_4) {
            result = String.valueOf(count);
        } else if (count < TEN_POW_7) {
            long thousands = count / 1000L;
            String number;
            if (thousands % 10L == 0L) {
                // Whole multiples of ten thousands format as "12.0" rather than dropping the
                // decimal.
                number = String.format("%.1f", (float) thousands / 10.0F);
            } else {
                number = String.valueOf((float) thousands / 10.0F);
            }

            result = number + "w";
        } else {
            result = "999w+";
        }

        return result;
    }

    /**
     * Same rules as formatCountW, with a 万 suffix instead of w.
     */
    public static String formatCountWan(long count) {
        String result;
        if (count < TEN_POW_4) {
            result = String.valueOf(count);
        } else if (count < TEN_POW_7) {
            long thousands = count / 1000L;
            String number;
            if (thousands % 10L == 0L) {
                number = String.format("%.1f", (float) thousands / 10.0F);
            } else {
                number = String.valueOf((float) thousands / 10.0F);
            }

            result = number + "万";
        } else {
            result = "999万+";
        }

        return result;
    }
}
