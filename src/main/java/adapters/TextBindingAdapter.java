/*
 * Static adapter whose two entry points both pass a TextView and its text to
 * TextViewBindingAdapter.setText.
 */
package adapters;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The text binding adapter that the app's bindings call for their text views. It hands the text
 * on to the data-binding library's TextViewBindingAdapter, which leaves an unchanged text alone.
 */
public final class TextBindingAdapter {

    /**
     * Private, so the class is used only through its static methods.
     */
    private TextBindingAdapter() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void bindText(TextView view, CharSequence text) {
        setText(view, text);
    }
}
