/*
 * Drives the display through CountDownTimer callbacks. Each tick writes whole seconds into a
 * weakly held view, and finishing hides the view and then runs the callback.
 */
package life.ongo.android.app.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;
import java.lang.ref.WeakReference;
import kotlin.Unit;

/** Counts down three seconds, showing the remaining seconds in the text view. */
public final class TextCountdownTimer extends CountDownTimer {

  public final WeakReference<TextView> textReference;
  public final Function0<Unit> onFinished;

  public TextCountdownTimer(
      WeakReference<TextView> textReference,
      Function0<Unit> onFinished) {
    super(3000L, 1000L);
    this.textReference = textReference;
    this.onFinished = onFinished;
  }

  @Override
  public final void onFinish() {
    TextView countdownText = this.textReference.get();
    if(countdownText != null) {
      countdownText.setVisibility(View.GONE);
    }
    // onFinished runs even when the view is gone, so completion is reported whether or not the
    // view still exists.
    this.onFinished.invoke();
  }

  @Override
  public final void onTick(long millisUntilFinished) {
    TextView countdownText = this.textReference.get();
    if(countdownText != null) {
      // Integer division drops the fraction, and adding 1 rounds the shown number up: 2,400 ms
      // left shows 3, and 400 ms left shows 1.
      countdownText.setText(String.valueOf(1 + (millisUntilFinished / 1000)));
    }
  }
}
