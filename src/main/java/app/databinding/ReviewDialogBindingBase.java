/*
 * Declares the review dialog's rating bar and two buttons, plus five bindable values for a
 * subclass to implement. readOnly is a public Boolean with no getter, while the four strings are
 * protected and read through getters that return the field. Each setter is abstract, so storing
 * the value and marking views dirty are left to the subclass. The constructor only stores the
 * three views and passes 0 tracked observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewDialogBindingBase extends ViewDataBinding {
    public final RatingBar ratingBar;
    public final AppCompatButton secondaryButton;
    public final AppCompatButton primaryButton;
    public Boolean readOnly;
    protected String primaryLabel;
    protected String secondaryLabel;
    protected String reviewBody;
    protected String reviewTitle;
    public ReviewDialogBindingBase(Object _bindingComponent, View _root, AppCompatButton primaryButton, RatingBar ratingBar, AppCompatButton secondaryButton) {
        super(_bindingComponent, _root, 0);
        this.ratingBar = ratingBar;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
    }
    public abstract void setReadOnly(Boolean readOnly);
    public abstract void setPrimaryLabel(String primaryLabel);
    public String getPrimaryLabel() { return primaryLabel; }
    public abstract void setSecondaryLabel(String secondaryLabel);
    public String getSecondaryLabel() { return secondaryLabel; }
    public abstract void setReviewBody(String reviewBody);
    public String getReviewBody() { return reviewBody; }
    public abstract void setReviewTitle(String reviewTitle);
    public String getReviewTitle() { return reviewTitle; }
}
