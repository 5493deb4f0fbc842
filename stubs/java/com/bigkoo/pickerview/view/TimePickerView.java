// Stand-in for Android-PickerView's TimePickerView: a dialog with a DatePicker and/or TimePicker (per the type flags).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    private final TimePickerBuilder options;
    private AlertDialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    public void createDialog() {
        boolean[] type = options.type;
        LinearLayout layout = new LinearLayout(options.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        Calendar now = Calendar.getInstance();
        // Any of the year, month or day flags brings up one full DatePicker, and type[5] (seconds)
        // is never read; Android-PickerView instead shows one wheel per set flag, including a
        // seconds wheel.
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(options.context);
            if (options.startDate != null) {
                datePicker.setMinDate(options.startDate.getTimeInMillis());
            }
            if (options.endDate != null) {
                datePicker.setMaxDate(options.endDate.getTimeInMillis());
            }
            datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                    (view, y, m, d) -> notifyChanged());
            layout.addView(datePicker);
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(options.context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(now.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener((view, h, m) -> notifyChanged());
            layout.addView(timePicker);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(options.context)
                .setView(layout)
                .setPositiveButton(options.submitText != null ? options.submitText : "OK", (d, which) -> {
                    if (options.timeSelectListener != null) {
                        // The view argument is always null in this stub; Android-PickerView passes
                        // the clicked view.
                        options.timeSelectListener.onTimeSelect(getDate(), null);
                    }
                })
                .setNegativeButton(options.cancelText != null ? options.cancelText : "Cancel", null);
        if (options.titleText != null) {
            builder.setTitle(options.titleText);
        }
        dialog = builder.create();
    }

    private void notifyChanged() {
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(getDate());
        }
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            calendar.set(Calendar.MINUTE, timePicker.getMinute());
        }
        return calendar.getTime();
    }

    public void show() {
        if (dialog == null) {
            createDialog();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
