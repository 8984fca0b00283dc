/*
 * Shows the same bind-email form as the single-step bind stage and runs the same flow. The
 * inherited username, password and email checks run in order. A BindEmailRequest is sent, and on
 * success the returned email is stored and the success screen is shown with the credentials. The
 * difference is the nextStage field, which getNextStage returns and goBack passes to the activity.
 * Password visibility follows the showPassword flag, which the toggle flips.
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

	public class BindTwoEmailStage extends Stage {
	    InputField emailField;
	    InputField passwordField;
	    InputField usernameField;
	    /**
	     * It is only read here, by getNextStage and goBack. It starts null, so both pass null
	     * unless something else in the package sets this package-private field.
	     */
	    Stage nextStage;                //下一个页面
	    Boolean showPassword = true;    //是否显示密码：show password
	    private StringCheckUtil showPasswordToggle;
	    @Override
	    public final Stage getNextStage() {
	        return nextStage;
	    }
		
		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			// This reuses the bind-email layout, so every view id below is the same as in the
			// single-step bind stage.
			View view = inflater.inflate(R.layout.syvimex_fragment_bind_email, null);
		    usernameField = new InputField((EditText) view.findViewById(R.id.bindemail_username_edittext)
		        , (ImageView) view.findViewById(R.id.bindemail_username_clear)
		        , (ImageView) view.findViewById(R.id.bindemail_username_alert));
		    passwordField = new InputField((EditText) view.findViewById(R.id.bindemail_password_edittext)
		        , (ImageView) view.findViewById(R.id.bindemail_password_clear)
		        , (ImageView) view.findViewById(R.id.bindemail_password_alert));
		    emailField = new InputField((EditText) view.findViewById(R.id.bindemail_email_edittext)
		        , (ImageView) view.findViewById(R.id.bindemail_email_clear)
		        , (ImageView) view.findViewById(R.id.bindemail_email_alert));
		    view.findViewById(R.id.bindemail_sure_btn).setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		            final String username = usernameField.getText().toString();
		            final String password = passwordField.getText().toString();
		            final String email = emailField.getText().toString();
		            // The form stops at the first failing field and shows only that field's alert;
		            // the request is built only once all three checks pass.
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
		                    // The email is stored in EngineController before the success screen is
		                    // shown.
		                    EngineController.getInstance().setEmail(result);

		                    // The bundle carries the typed username and password, and under
		                    // "email" the server's result rather than the typed email.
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
		          // Each tap that passes validation builds and connects its own request.
		          request.connect();
		        }
		    });
		    //[返回]按钮
		    view.findViewById(R.id.bindemail_return_btn).setOnClickListener(new OnClickListener() {
		        @Override
		        public void onClick(View v) {
		            goBack();
		        }
		    });

		    // True means masked, and the field is set before the toggle is created with the same
		    // flag as its starting state.
		    if(showPassword)
		        passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		    showPasswordToggle = new StringCheckUtil(view.findViewById(R.id.bindemail_show_password_layout)
		            , (ImageView) view.findViewById(R.id.bindemail_show_password_checkbox)
		            , showPassword);
		    showPasswordToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {

		        @Override
		        public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		            // Each change flips the flag rather than reading arg1.
		            showPassword = !showPassword;
		            // True gives the masked password variation and false the visible one, both in
		            // the text class.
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
		
	    /**
	     * Unlike the single-step stage, back passes nextStage instead of a fixed null.
	     */
	    @Override
	    protected final void goBack() {
	    	((OriginalLoginActivity)getActivity()).setStage(nextStage, false);
	    }

	}
