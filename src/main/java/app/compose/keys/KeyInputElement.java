/*
 * Carries two KeyEvent-to-Boolean callbacks, one named for key events and one for pre-key events,
 * as an element of the d_2 chain. Each of the four overrides hands this element and its arguments
 * straight to a helper in d_2.b_2.a_2. The public node field is never set by this class.
 */
package app.compose.keys;

import androidx.compose.ui.node.o_2;

import functions.Function1;
import functions.Function2;

public final class KeyInputElement implements androidx.compose.ui.d_2.b_2 {
    public final Function1<KeyEvent, Boolean> onKeyEvent;
    public final Function1<KeyEvent, Boolean> onPreKeyEvent;
    public o_2 node;

    public KeyInputElement(Function1<? super KeyEvent, Boolean> onKeyEvent, Function1<? super KeyEvent, Boolean> onPreKeyEvent) {
        // The casts only narrow the wildcard types; generic casts are unchecked at runtime, so the
        // given function objects are stored as they are.
        this.onKeyEvent = (Function1<KeyEvent, Boolean>) onKeyEvent;
        this.onPreKeyEvent = (Function1<KeyEvent, Boolean>) onPreKeyEvent;
    }

    @Override
    public final androidx.compose.ui.d_2 u(androidx.compose.ui.d_2 modifier) {
        return androidx.compose.ui.d_2.b_2.a_2.d(modifier, this);
    }

    @Override
    public final <R> R x0(R initial, Function2<? super R, ? super androidx.compose.ui.d_2.b_2, ? extends R> operation) {
        return androidx.compose.ui.d_2.b_2.a_2.b(this, initial, operation);
    }

    @Override
    public final <R> R B(R initial, Function2<? super androidx.compose.ui.d_2.b_2, ? super R, ? extends R> operation) {
        return androidx.compose.ui.d_2.b_2.a_2.c(this, initial, operation);
    }

    @Override
    public final boolean M(Function1<? super androidx.compose.ui.d_2.b_2, Boolean> predicate) {
        return androidx.compose.ui.d_2.b_2.a_2.a(this, predicate);
    }
}
