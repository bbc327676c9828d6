/*
 * Starts a three-second on-screen countdown as soon as it is built: it creates the timer, shows
 * the text view, then starts the timer, which later hides the view and runs onFinished.
 */
package life.ongo.android.app.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import kotlin.jvm.functions.Function0;
import java.lang.ref.WeakReference;
import kotlin.Unit;

public final class TextCountdown {
  public TextCountdownTimer timer;

  public static final Companion Companion = new Companion();


  public TextCountdown(WeakReference<TextView> textReference, Function0<Unit> onFinished) {

    this.timer = new TextCountdownTimer(textReference, onFinished);
    TextView countdownText = textReference.get();

    // The view may already have been collected. The timer still starts, and its callbacks skip the
    // text updates.
    if(countdownText != null) {
      countdownText.setVisibility(View.VISIBLE);
    }
    CountDownTimer timer = this.timer;
    if(timer != null) {
      timer.start();
    }
  }

  public static final class Companion {

  }
}
