/*
 * Holds fourteen view references and three boxed state values as an abstract base for a binding of
 * a controls layout. A subclass passes every view to the constructor, which stores each one once
 * in a final field. The state setters and refresh are abstract, so how state reaches the views is
 * decided entirely by the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ControlsBinding extends ViewDataBinding {
  /**
   * Boxed Boolean, so it can be null as well as true or false, and it starts null by Java default.
   */
  public Boolean visibleFlag;

  public Boolean selectedFlag;

  /**
   * Boxed Integer that starts null; the abstract setter taking a parameter of this name is
   * setProgress.
   */
  public Integer counter;

  public final ImageView closeIcon;

  public final ImageView backIcon;

  public final ImageView shareIcon;

  public final ImageButton deleteButton;

  public final LinearLayout toolbarLayout;

  public final AppCompatButton saveButton;

  public final AppCompatButton cancelButton;

  public final ImageView helpIcon;

  public final LinearLayout controlsLayout;

  public final MaterialButton doneButton;

  public final EditText valueInput;

  public final EditText unitInput;

  public final TextView titleText;

  public final EditText notesInput;

  public ControlsBinding(Object _bindingComponent, View _root, ImageView closeIcon,
      ImageView backIcon, ImageView shareIcon, ImageButton deleteButton, LinearLayout toolbarLayout,
      AppCompatButton saveButton, AppCompatButton cancelButton, ImageView helpIcon,
      LinearLayout controlsLayout, MaterialButton doneButton, EditText valueInput,
      EditText unitInput, TextView titleText, EditText notesInput) {
    // The final 0 tells ViewDataBinding that this binding observes no observable fields, so no
    // field change listeners are kept for it.
    super(_bindingComponent, _root, 0);
    this.closeIcon = closeIcon;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.deleteButton = deleteButton;
    this.toolbarLayout = toolbarLayout;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.helpIcon = helpIcon;
    this.controlsLayout = controlsLayout;
    this.doneButton = doneButton;
    this.valueInput = valueInput;
    this.unitInput = unitInput;
    this.titleText = titleText;
    this.notesInput = notesInput;
  }

  public abstract void setVisibleFlag(Boolean visibleFlag);

  public abstract void setSelectedFlag(Boolean selectedFlag);

  public abstract void setProgress(Integer counter);

  public abstract void setLabel(String label);

  public abstract void refresh();
}
