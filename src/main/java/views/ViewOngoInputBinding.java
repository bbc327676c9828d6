/*
 * Keeps the four views of a text input and its root row together in one object, so a caller sets
 * the title, the text, the error and the outer layout through fields instead of repeated lookups.
 */
package views;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of view_ongo_input, which OGInput inflates and looks up by id; every field is
 * final and assigned only in the constructor.
 */
public final class ViewOngoInputBinding {
  public final LinearLayout root;

  public final TextInputEditText inputEditText;

  public final TextView inputError;

  public final TextInputLayout inputLayout;

  public final TextView inputTitle;

  /**
   * Stores the views exactly as passed, in this order; it looks nothing up and checks nothing, so
   * a null argument stays null.
   */
  public ViewOngoInputBinding(LinearLayout root, TextInputEditText inputEditText,
      TextView inputError, TextInputLayout inputLayout, TextView inputTitle) {
    this.root = root;
    this.inputEditText = inputEditText;
    this.inputError = inputError;
    this.inputLayout = inputLayout;
    this.inputTitle = inputTitle;
  }
}
