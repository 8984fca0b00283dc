/*
 * Lets a user bind an email to an account by entering a username, password and email. The confirm
 * button checks the three fields in order and stops at the first one that fails. If all pass, it
 * sends a BindEmailRequest. On success, the returned email is stored in EngineController and
 * handed to the activity's success screen together with the typed username and password. A failure
 * shows the server message. A shared showPassword flag decides how the password field is shown,
 * and the toggle flips it. onStart may fill in username and password from the arguments.
 */
package com.syvimex.ui.origin;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;

import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.network.BindEmailRequest;
import com.syvimex.ui.widget.InputField;
import com.syvimex.ui.widget.StringCheckUtil;

public class BindEmailStage extends Stage {
    InputField emailField;
    InputField passwordField;
    InputField usernameField;

    /**
     * When true, the password field gets the masked password variation. onCreateView reads it for
     * the field's first input type and for the toggle's starting state, and each toggle change
     * flips it.
     */
    Boolean showPassword = true;

    private StringCheckUtil showPasswordToggle;

    /**
     * This stage names no follow-on stage; on success it moves on through the activity's
     * showBindEmailSuccess instead.
     */
    @Override
    public final Stage getNextStage() {
        return null;
    }

    /**
     * [绑定邮箱] 输入用户名、密码和邮箱进行绑定
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.syvimex_fragment_bind_email, null);
        usernameField= new InputField((EditText) view.findViewById(R.id.bindemail_username_edittext)
                , (ImageView) view.findViewById(R.id.bindemail_username_clear)
                , (ImageView) view.findViewById(R.id.bindemail_username_alert));
        passwordField = new InputField((EditText) view.findViewById(R.id.bindemail_password_edittext)
                , (ImageView) view.findViewById(R.id.bindemail_password_clear)
                , (ImageView) view.findViewById(R.id.bindemail_password_alert));
        emailField = new InputField((EditText) view.findViewById(R.id.bindemail_email_edittext)
                , (ImageView) view.findViewById(R.id.bindemail_email_clear)
                , (ImageView) view.findViewById(R.id.bindemail_email_alert));

        //[确定] 绑定邮箱
        view.findViewById(R.id.bindemail_sure_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are final so the request callbacks below can put the typed username and
                // password into the success bundle.
                final String username = usernameField.getText().toString();
                final String password = passwordField.getText().toString();
                final String email = emailField.getText().toString();
                // The checks run in the order username, password, email and return at the first
                // failure, so one tap shows at most one alert. For example, a bad username
                // together with a bad email alerts only the username.
                if(!checkUsername(username)) {
                    usernameField.showAlert();
                    return;
                }
                if(!checkPassword(password)) {
                    passwordField.showAlert();
                    return;
                }
                if(!checkEmail(email)) {
                    emailField.showAlert();
                    return;
                }

                BindEmailRequest request = new BindEmailRequest(username, password, email) {
                    @Override
                    protected void onSuccess(String result) {
                        // The email is stored first and then passed on as the server's result, not
                        // the typed text, so the success screen shows what the request returned.
                        EngineController.getInstance().setEmail(result);
                        Bundle bundle = new Bundle();
                        bundle.putString("username", username);
                        bundle.putString("password", password);
                        bundle.putString("email", result);
                        ((OriginalLoginActivity)getActivity()).showBindEmailSuccess(bundle);
                    }
                  @Override
                protected void onFailure(String message) {
                    showError(message);
                }
            };
                // connect starts the request; its outcome comes back only through onSuccess or
                // onFailure above.
                request.connect();
            }
        });

        //[返回]
        view.findViewById(R.id.bindemail_return_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        // This is set before the toggle is built so the field's first input type matches the flag
        // given as the toggle's starting state.
        if(showPassword)
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        showPasswordToggle = new StringCheckUtil(view.findViewById(R.id.bindemail_show_password_layout)
                , (ImageView) view.findViewById(R.id.bindemail_show_password_checkbox)
                , showPassword);
        showPasswordToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // The new state comes from flipping the stored flag, and arg1 is ignored. True
                // gives the masked password variation and false gives the visible password
                // variation, both in the text class.
                showPassword = !showPassword;
                if (showPassword)
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                else
                    passwordField.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        String username = "";
        String password = "";
        Bundle args = getArguments();
        // Without arguments both stay empty strings, so the fields are still set and refreshed.
        // With arguments, a missing key yields null and the prefill is skipped. The arguments are
        // used once, so a later start keeps what was typed.
        if(args != null) {
            username = args.getString("username");
            password = args.getString("password");
            args.clear();
        }
        
        if(username != null && password != null) {
            usernameField.setText(username);
            passwordField.setText(password);
            usernameField.refresh();
            passwordField.refresh();
        }
    }

    /**
     * Back hands a null stage and false to the activity's setStage rather than closing.
     */
    @Override
    protected final void goBack() {
    	((OriginalLoginActivity)getActivity()).setStage(null, false);
    }
}
