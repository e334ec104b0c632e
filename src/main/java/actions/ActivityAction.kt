/*
 * Zero-argument callback that, chosen by its code, either resets the stored interstitial count or
 * records in the preferences that one of two dialogs has been shown.
 */
package actions

import app.BaseActivity

class ActivityAction(val activity: BaseActivity, val code: Int) : () -> Unit {
    override fun invoke() {
        // Code 2 resets the count, code 1 sets the visibility flag, and any other code sets the
        // drawing flag.
        if (code == 2) activity.setInterstitialCount(0)
        else activity.prefs.edit().putBoolean(if (code == 1) "visibility_dialog_shown" else "drawing_from_screen_dialog_shown", true).apply()
    }
}
