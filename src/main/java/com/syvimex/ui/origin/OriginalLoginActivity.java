package com.syvimex.ui.origin;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.syvimex.R;
import com.syvimex.engine.SyvimexPlatform;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.thirdplatform.ThirdPlatform;
import com.syvimex.event.UserLoginEvent;
import com.syvimex.event.UserUpgradeEvent;

import java.lang.ref.SoftReference;

/**
 * The login screen. IK_REQUEST_STAGE picks the first stage: "SYVIMEX_REGISTER_STAGE" the register
 * form, "SYVIMEX_UPGRADE_STAGE" the upgrade choice, "SWITCH_ACTIVITY" with
 * LOGIN_SWITCH_IS_LOGIN_STAGE the account form, anything else the login choice.
 */
public class OriginalLoginActivity extends Activity {

    /** Opened for an upgrade: a user close is reported as an upgrade cancel, not a login cancel. */
    private boolean upgrade;
    /** Set once the request has an answer, so a later close reports no cancel. */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EngineController.getInstance().loginHelper.activity = new SoftReference<Activity>(this);
        Intent intent = getIntent();
        setRequestedOrientation(intent.getIntExtra("screen_orientation", EngineController.getInstance().screenOrientation));
        setContentView(R.layout.syvimex_fragment_layout);

        String request = intent.getStringExtra("IK_REQUEST_STAGE");
        upgrade = "SYVIMEX_UPGRADE_STAGE".equals(request);
        if (savedInstanceState != null)
            return;
        Stage stage;
        if ("SYVIMEX_REGISTER_STAGE".equals(request))
            stage = new RegisterStage();
        else if (upgrade)
            stage = new ChooseUpgradeStage();
        else if ("SWITCH_ACTIVITY".equals(request) && intent.getBooleanExtra("LOGIN_SWITCH_IS_LOGIN_STAGE", false))
            stage = new AccountLoginStage();
        else
            stage = new ChooseLoginStage();
        setStage(stage, false);
    }

    /**
     * Shows the stage, on the main thread. A null stage goes back to the previous one, or closes
     * the screen as a user cancel when there is none.
     */
    public void setStage(final Stage stage, final boolean addToBackStack) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing())
                    return;
                FragmentManager manager = getFragmentManager();
                if (stage == null) {
                    if (manager.getBackStackEntryCount() > 0)
                        manager.popBackStack();
                    else
                        close(true);
                    return;
                }
                FragmentTransaction transaction = manager.beginTransaction().replace(R.id.syvimex_fragment_container, stage);
                if (addToBackStack)
                    transaction.addToBackStack(null);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    public void showAccountLogin() {
        setStage(new AccountLoginStage(), true);
    }

    /**
     * The email bind went through: shows the success stage with the bind's bundle. For an upgrade
     * the bind is its answer; a login request is answered when the success stage closes.
     */
    public void showBindEmailSuccess(Bundle bundle) {
        if (upgrade) {
            answered = true;
            EngineController.getInstance().eventBus.post(new UserUpgradeEvent(0, EngineController.getInstance().userSession.currentUser));
        }
        Stage stage = new BindEmailSuccessStage();
        stage.setArguments(bundle);
        setStage(stage, false);
    }

    /** Binds the current account to the platform named by "tpName"; success closes the screen. */
    public void bindThirdParty(Bundle bundle) {
        ThirdPlatform platform = EngineController.getInstance().thirdPlatformManager.getThirdPlatformByName(bundle.getString("tpName"));
        platform.requestBind(new ThirdPlatform.BindCallback() {
            @Override
            public void onBindSuccess() {
                answered = true;
                EngineController.getInstance().hideLoading();
                close(false);
            }

            @Override
            public void onBindFailed() {
                EngineController.getInstance().hideLoading();
            }

            @Override
            public void onUserCancel() {
                EngineController.getInstance().hideLoading();
            }
        });
    }

    /** Opens the email bind form for the current account. */
    public void bindSyvimex() {
        setStage(new BindTwoEmailStage(), true);
    }

    void close(final boolean userClosed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (userClosed && !answered) {
                    answered = true;
                    if (upgrade)
                        EngineController.getInstance().eventBus.post(new UserUpgradeEvent(1, null));
                    else
                        EngineController.getInstance().eventBus.post(new UserLoginEvent(1, null));
                }
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Stage stage = (Stage) getFragmentManager().findFragmentById(R.id.syvimex_fragment_container);
        if (stage != null)
            stage.goBack();
        else
            close(true);
    }

    /** Platform sign-in screens started from here answer through the event bus, as the game's do. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SyvimexPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        EngineController.getInstance().loginHelper.loginInProgress = false;
        super.onDestroy();
    }
}
