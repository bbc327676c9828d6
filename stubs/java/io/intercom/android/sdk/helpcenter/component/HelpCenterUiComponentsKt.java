// Stand-in for the Intercom SDK's help-center UI components, whose click the app's merged
// dispatcher forwards (SubmitClickListener case 1). No Intercom screen exists in this build: the
// click does nothing.
package io.intercom.android.sdk.helpcenter.component;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HelpCenterUiComponentsKt {
    public static void a(View view, Function0<Unit> onClick) {
    }

    /** The help center's close button (RoutedClickListener case 0): no Intercom screen to close. */
    public static void c(android.app.Activity activity, View view) {
    }
}
