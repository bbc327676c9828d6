/*
 * Waits for a view to have a size. On each pre-draw it asks g_2.a_2.a, and once a size exists it
 * unregisters itself and resumes the coroutine continuation with that size.
 */
package coil.size;

import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Result;

import kotlinx.coroutines.j_2;
import kotlinx.coroutines.k_2;

public final class h_2 implements ViewTreeObserver.OnPreDrawListener {

    public boolean c;

    public final g_2<View> d;
    public final ViewTreeObserver f;
    public final j_2<coil.size.e_2> g;

    public h_2(g_2 resolver, ViewTreeObserver viewTreeObserver, k_2 continuation) {
        this.d = resolver;
        this.f = viewTreeObserver;
        this.g = continuation;
    }

    @Override
    public boolean onPreDraw() {
        coil.size.e_2 size = g_2.a_2.a(this.d);
        if (size != null) {
            g_2<View> resolver = this.d;
            ViewTreeObserver viewTreeObserver = this.f;
            // A dead observer can't be used to remove listeners, so the view's current observer is
            // used instead.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                resolver.r().getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // Resume only once, even if the listener fires again before removal takes effect.
            if (!this.c) {
                this.c = true;
                this.g.resumeWith(Result.constructor_impl(size));
            }
        }
        // Returning true never cancels the frame being drawn.
        return true;
    }
}
