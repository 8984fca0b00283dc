package com.syvimex.ui.origin;

import android.app.Fragment;

import com.syvimex.engine.controller.EngineController;

/**
 * One screen of OriginalLoginActivity. Stages replace each other in the activity's container.
 */
public class Stage extends Fragment {

    /**
     * The stage that goBack hands to the activity; null means the one shown before this stage.
     */
    public Stage getNextStage() {
        return null;
    }

    /**
     * Back from this stage: the activity shows getNextStage(), or the previous stage when that is
     * null, and closes as a user cancel when there is none.
     */
    protected void goBack() {
        ((OriginalLoginActivity) getActivity()).setStage(getNextStage(), false);
    }

    /**
     * Closes the login screen. With userClosed the screen's request is reported as cancelled by
     * the user, unless it has already been answered.
     */
    public void close(boolean userClosed) {
        ((OriginalLoginActivity) getActivity()).close(userClosed);
    }

    /**
     * Shows the message as a toast. Safe to call from any thread.
     */
    public void showError(String message) {
        EngineController.getInstance().showMessage(message);
    }

    /** 4 to 20 letters, digits or underscores. */
    protected boolean checkUsername(String username) {
        return username.matches("[A-Za-z0-9_]{4,20}");
    }

    /** 6 to 20 characters without spaces. */
    protected boolean checkPassword(String password) {
        return password.matches("\\S{6,20}");
    }

    protected boolean checkEmail(String email) {
        return email.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    }
}
