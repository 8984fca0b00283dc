package com.syvimex.ui.origin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvimex.R;

/**
 * 恭喜用户绑定邮箱成功！
 */

public class BindEmailSuccessStage extends Stage {
    /**
     * Shown after a successful bind. It displays the bound email, and its confirm button closes.
     */
    private TextView messageView;
    private String email; //用户绑定的邮箱
    public BindEmailSuccessStage(){
        super();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.syvimex_fragment_bind_email_success, null);
        view.findViewById(R.id.bindemailsuccess_sure_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            	// Closing answers a login request as cancelled, once, as back does.
            	goBack();
            }
        });
        messageView = (TextView)view.findViewById(R.id.bindemailsuccess_message);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Bundle bundle=getArguments();
        // Without arguments the message keeps the text from the layout.
        if(bundle!=null){
            email=bundle.getString("email") ;
            messageView.setText(email);
        }
    }
    @Override
    protected final void goBack() {
        close(true);
    }
}
