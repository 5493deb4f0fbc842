/*
 * Maps numeric codes reported for a charging session to localized display text. The charge mode
 * takes an int index, and stop and fault reasons take two-character lowercase hex strings. Every
 * lookup reads a string resource through the given Context, with a fallback for codes not listed.
 */
package com.an.anble.utils;

import android.content.Context;

import com.an.anble.R;

public class ChargeUtils {

    /**
     * Indices 0 to 4 pick the five mode strings in order, so 2 yields charge_mode3; any other
     * value, including negatives, yields the generic other text.
     */
    public static String getChargeModel(int model, Context context) {
        switch (model) {
            case 0:
                return context.getString(R.string.charge_mode1);
            case 1:
                return context.getString(R.string.charge_mode2);
            case 2:
                return context.getString(R.string.charge_mode3);
            case 3:
                return context.getString(R.string.charge_mode4);
            case 4:
                return context.getString(R.string.charge_mode5);
            default:
                return context.getString(R.string.other);
        }
    }

    /**
     * Matching is exact and case-sensitive: "0a" yields stop_reason_10 but "0A" or "a" falls to
     * the default. A null reason throws NullPointerException from the string switch. The initial
     * empty value is always overwritten.
     */
    public static String getStopReason(String reason, Context context) {
        String result = "";

        switch (reason) {
            case "01":
                result = context.getString(R.string.stop_reason_1);
                break;
            case "02":
                result = context.getString(R.string.stop_reason_2);
                break;
            case "03":
                result = context.getString(R.string.stop_reason_3);
                break;
            case "04":
                result = context.getString(R.string.stop_reason_4);
                break;
            case "05":
                result = context.getString(R.string.stop_reason_5);
                break;
            case "06":
                result = context.getString(R.string.stop_reason_6);
                break;
            case "07":
                result = context.getString(R.string.stop_reason_7);
                break;
            case "08":
                result = context.getString(R.string.stop_reason_8);
                break;
            case "09":
                result = context.getString(R.string.stop_reason_9);
                break;
            // From here the suffix is the decimal value of the hex code, so "0a" maps to 10 and
            // "0f" to 15.
            case "0a":
                result = context.getString(R.string.stop_reason_10);
                break;
            case "0b":
                result = context.getString(R.string.stop_reason_11);
                break;
            case "0c":
                result = context.getString(R.string.stop_reason_12);
                break;
            case "0d":
                result = context.getString(R.string.stop_reason_13);
                break;
            case "0e":
                result = context.getString(R.string.stop_reason_14);
                break;
            case "0f":
                result = context.getString(R.string.stop_reason_15);
                break;
            default:
                result = context.getString(R.string.other);
                break;
        }

        return result;
    }

    /**
     * Covers codes "01" to "0d" only, so "0e" and "0f" reach the default branch. As in
     * getStopReason, the match is case-sensitive and null throws.
     */
    public static String getFaultReason(String reason, Context context) {
        String result = "";
        switch (reason) {
            case "01":
                result = context.getString(R.string.charge_fault_1);
                break;
            case "02":
                result = context.getString(R.string.charge_fault_2);
                break;
            case "03":
                result = context.getString(R.string.charge_fault_3);
                break;
            case "04":
                result = context.getString(R.string.charge_fault_4);
                break;
            case "05":
                result = context.getString(R.string.charge_fault_5);
                break;
            case "06":
                result = context.getString(R.string.charge_fault_6);
                break;
            case "07":
                result = context.getString(R.string.charge_fault_7);
                break;
            case "08":
                result = context.getString(R.string.charge_fault_8);
                break;
            case "09":
                result = context.getString(R.string.charge_fault_9);
                break;
            case "0a":
                result = context.getString(R.string.charge_fault_10);
                break;
            case "0b":
                result = context.getString(R.string.charge_fault_11);
                break;
            case "0c":
                result = context.getString(R.string.charge_fault_12);
                break;
            case "0d":
                result = context.getString(R.string.charge_fault_13);
                break;

            default:
                // Unlike the other branches this returns a fixed literal rather than a resource,
                // so it does not follow the device language.
                result = "其他";
                break;
        }
        return result;
    }
}
