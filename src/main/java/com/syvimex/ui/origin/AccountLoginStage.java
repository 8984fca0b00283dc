/*
 * Inflates the account login layout and wires it through bindForm, which builds two InputFields
 * and a send button. The send button checks the name with checkUsername and the password with
 * checkPassword before it starts an AccountLoginCallback; a back button calls goBack. Another
 * button carries the typed name and password into a BindEmailStage that is pushed on the back
 * stack. RegisterStage calls the same bindForm with its own layout ids, so the form's wiring is
 * kept apart from onCreateView.
 */
package com.syvimex.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.manager.impl.AccountLoginCallback;
import com.syvimex.ui.widget.InputField;

/**
 * Account login form: a user name and password, checked before they are sent.
 */
public class AccountLoginStage extends Stage {
    /**
     * Set by bindForm, so these stay null until the view is created; the click listeners read
     * them.
     */
    InputField usernameField;
    InputField passwordField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.syvimex_fragment_login, null);
        bindForm(view, R.id.login_username_edittext, R.id.login_username_clear, R.id.login_username_alert,
                R.id.login_password_edittext, R.id.login_password_clear, R.id.login_password_alert,
                R.id.login_login_btn, R.id.login_stage_return_btn);

        //[绑定邮箱] with what was typed
        view.findViewById(R.id.login_to_bindemail_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                // The text is read when the button is tapped, so the bind form gets whatever is
                // typed then, even text that would fail the checks.
                args.putString("username", usernameField.getText().toString());
                args.putString("password", passwordField.getText().toString());
                Stage stage = new BindEmailStage();
                stage.setArguments(args);
                ((OriginalLoginActivity) getActivity()).setStage(stage, true);
            }
        });
        return view;
    }

    /**
     * The send button logs in with the fields' text once both pass their checks; the server
     * creates the account when the name is new.
     */
    final void bindForm(View view, int username, int usernameClear, int usernameAlert,
                        int password, int passwordClear, int passwordAlert, int send, int back) {
        // Every id passed in must belong to the given view, since each findViewById result is cast
        // and wrapped directly.
        usernameField = new InputField((EditText) view.findViewById(username)
                , (ImageView) view.findViewById(usernameClear)
                , (ImageView) view.findViewById(usernameAlert));
        passwordField = new InputField((EditText) view.findViewById(password)
                , (ImageView) view.findViewById(passwordClear)
                , (ImageView) view.findViewById(passwordAlert));
        view.findViewById(send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = usernameField.getText().toString();
                String pass = passwordField.getText().toString();
                // The name is checked first, so when both fields are bad only the name's alert
                // shows; for example "ab" (under 4 characters) stops here before the password is
                // read.
                if (!checkUsername(name)) {
                    usernameField.showAlert();
                    return;
                }
                if (!checkPassword(pass)) {
                    passwordField.showAlert();
                    return;
                }
                // The loading shows until the login's callback ends it, and keeps the button from a second tap.
                EngineController.getInstance().setLoggingIn(true);
                // The callback gets the engine's login helper, the name and the password; connect
                // starts the request, and its result comes back through that callback.
                new AccountLoginCallback(EngineController.getInstance().loginHelper, name, pass).connect();
            }
        });
        view.findViewById(back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }
}
