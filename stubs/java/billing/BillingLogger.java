// Stand-in for Google Play Billing's internal event logger (the billing library is not served by
// the registry), in the package where the app's billing code names it: writes the record to Logcat.
package billing;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.play_billing.a3_2;

public final class BillingLogger {
    public BillingLogger(Context context) {
    }

    public void log(a3_2 record) {
        Log.d("BillingLogger", String.valueOf(record));
    }
}
