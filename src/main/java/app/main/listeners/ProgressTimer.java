/*
 * Countdown timer that adds 8 to the activity's progress bar on each tick while progress is below
 * 80, and does nothing when it finishes.
 */
package app.main.listeners;

import android.os.CountDownTimer;

import com.browser.bcc21.MainActivity;

public class ProgressTimer extends CountDownTimer {
    public final MainActivity activity;

    public ProgressTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public final void onTick(long l) {
        // The check comes before the add: from 0, ticks give 8, 16, and so on up to 80, then stop,
        // while a start of 75 would reach 83.
        if (this.activity.progressBar.getProgress() < 80) {
            this.activity.progressBar.setProgress(this.activity.progressBar.getProgress() + 8);
        }
    }

    @Override
    public final void onFinish() {
    }
}
