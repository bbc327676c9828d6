/*
 * An abstract base binding for a form layout: subclasses pass its views up through one
 * constructor, which stores each in a public final field that callers read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.telvora.android.ui.input.OGInput;

/**
 * Abstract base that only holds fifteen views. It declares no variables or setters.
 */
public abstract class EmailOnboardingBinding extends ViewDataBinding {
  /**
   * The only OGInput; the other text entries are plain AppCompatEditText.
   */
  public final OGInput mainInput;

  /**
   * Name, email, weight, height and age entries: six AppCompatEditText fields told apart only by
   * name.
   */
  public final AppCompatEditText firstNameInput;

  public final AppCompatEditText lastNameInput;

  public final AppCompatEditText emailInput;

  public final AppCompatEditText weightInput;

  public final AppCompatEditText heightInput;

  public final AppCompatEditText ageInput;

  /**
   * A container, not an input; its children are not held by this binding.
   */
  public final LinearLayoutCompat unitsLayout;

  public final MaterialButton nextButton;

  public final AppCompatTextView titleText;

  public final FrameLayout contentFrame;

  public final AppCompatImageView iconImage;

  public final MaterialButton secondaryButton;

  public final AppCompatTextView captionText;

  public final AppCompatTextView footerText;

  /**
   * Six AppCompatEditText, three AppCompatTextView and two MaterialButton parameters share types,
   * so a caller that swaps two of them still compiles but wires the wrong field.
   */
  public EmailOnboardingBinding(Object _bindingComponent, View _root, OGInput mainInput,
      AppCompatEditText firstNameInput, AppCompatEditText lastNameInput,
      AppCompatEditText emailInput, AppCompatEditText weightInput, AppCompatEditText heightInput,
      AppCompatEditText ageInput, LinearLayoutCompat unitsLayout, MaterialButton nextButton,
      AppCompatTextView titleText, FrameLayout contentFrame, AppCompatImageView iconImage,
      MaterialButton secondaryButton, AppCompatTextView captionText, AppCompatTextView footerText) {
    // The 0 tells ViewDataBinding there are no observable local fields, so this base sets up no
    // field listeners.
    super(_bindingComponent, _root, 0);
    // Every field is final and set once here, so a binding keeps the same views for its lifetime.
    this.mainInput = mainInput;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.weightInput = weightInput;
    this.heightInput = heightInput;
    this.ageInput = ageInput;
    this.unitsLayout = unitsLayout;
    this.nextButton = nextButton;
    this.titleText = titleText;
    this.contentFrame = contentFrame;
    this.iconImage = iconImage;
    this.secondaryButton = secondaryButton;
    this.captionText = captionText;
    // The constructor only stores references; no listener, text or visibility is set on any view
    // here.
    this.footerText = footerText;
  }
}
