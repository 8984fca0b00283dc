/*
 * Inflates the register layout and passes its field, clear, alert, send and return ids to the
 * inherited bindForm. Sending therefore runs the same name and password checks and the same
 * AccountLoginCallback as the login form.
 */
package com.syvimex.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvimex.R;

/**
 * Register form: a new user name and password, sent as an account login.
 */
public class RegisterStage extends AccountLoginStage {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.syvimex_fragment_register, null);
        bindForm(view, R.id.register_username_edittext, R.id.register_username_clear, R.id.register_username_alert,
                R.id.register_password_edittext, R.id.register_password_clear, R.id.register_password_alert,
                R.id.register_register_btn, R.id.register_return_btn);
        return view;
    }
}
