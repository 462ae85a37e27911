/*
 * Shows three number pickers seeded from the constructor's hour, minute and second. On confirm it
 * hands the chosen duration, in seconds, to the listener given to setListener. onCreate shapes the
 * window; onStart sets each picker's range and starting value and wires both buttons.
 */
package com.lorralix.hcz.citrontool.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;

import com.lorralix.hcz.citrontool.R;

/**
 * Picks a duration as hours, minutes and seconds; OK reports the total in seconds, cancel only
 * closes.
 */
public class TimerDialog extends Dialog {
    /**
     * Starting values only; they are never updated from the pickers.
     */
    int hour, min, second;
    TimerListener listener;

    public TimerDialog(Context context, int hour, int min, int second) {
        super(context);
        this.hour = hour;
        this.min = min;
        this.second = second;
    }

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_timer);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The transparent background lets the layout's own background show, and together with
        // MATCH_PARENT width the dialog spans the screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(params);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show and reseeds from the unchanged fields, so reopening the same
        // dialog starts at the constructor values, not the last pick.
        NumberPicker hourPicker = picker(R.id.hourPicker, 23, hour);
        NumberPicker minPicker = picker(R.id.minPicker, 59, min);
        NumberPicker secondPicker = picker(R.id.secondPicker, 59, second);
        findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
            // Example: 1 h 2 min 3 s gives 1*3600 + 2*60 + 3 = 3723, and the largest possible
            // total is 86399. With no listener set, OK only closes the dialog.
            if (listener != null)
                listener.getTime(hourPicker.getValue() * 3600 + minPicker.getValue() * 60 + secondPicker.getValue());
        });
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
    }

    /**
     * Min and max are set before the value, so a starting value inside 0..max falls within the new
     * range.
     */
    private NumberPicker picker(int id, int max, int value) {
        NumberPicker picker = findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setValue(value);
        return picker;
    }

    public interface TimerListener {
        void getTime(int time);
    }
}
