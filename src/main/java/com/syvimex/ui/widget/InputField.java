package com.syvimex.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * A text field with a clear button, shown while the field has text, and an alert icon, shown by
 * showAlert until the text changes.
 */
public class InputField {
    private final EditText editText;
    private final ImageView clearButton;
    private final ImageView alertIcon;

    public InputField(EditText editText, ImageView clearButton, ImageView alertIcon) {
        this.editText = editText;
        this.clearButton = clearButton;
        this.alertIcon = alertIcon;
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputField.this.editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        refresh();
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /** Keeps the cursor at the end, since a new input type resets it. */
    public void setInputType(int type) {
        editText.setInputType(type);
        editText.setSelection(editText.length());
    }

    public void showAlert() {
        alertIcon.setVisibility(View.VISIBLE);
        editText.requestFocus();
    }

    /** Shows the clear button only while there is text, and hides the alert. */
    public void refresh() {
        clearButton.setVisibility(editText.length() > 0 ? View.VISIBLE : View.GONE);
        alertIcon.setVisibility(View.GONE);
    }
}
