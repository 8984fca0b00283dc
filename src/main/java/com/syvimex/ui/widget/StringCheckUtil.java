package com.syvimex.ui.widget;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;

/**
 * A "show the text" check box made of a clickable layout and its box image. The box is ticked
 * while the text shows; each click flips it and tells the listener.
 */
public class StringCheckUtil {
    private final ImageView checkBox;
    private boolean checked;
    private OnCheckedChangeListener listener;

    /**
     * @param hidden whether the text starts hidden, which leaves the box unticked
     */
    public StringCheckUtil(View layout, ImageView checkBox, Boolean hidden) {
        this.checkBox = checkBox;
        this.checked = !hidden;
        showState();
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = !checked;
                showState();
                listener.onCheckedChanged(null, checked);
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    private void showState() {
        checkBox.setImageResource(checked ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }
}
