/*
 * Base for a summary stats binding that holds a summary text and four label and value text pairs
 * as public final fields, each assigned once in the constructor. The constructor passes 0 observed
 * fields to ViewDataBinding. All nine parameters are TextViews, so a swapped argument still
 * compiles. A subclass must pass them in alphabetical field order: first, fourth, second, summary,
 * third, each label before its value, not in numeric order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SessionSummaryStatsBindingBase extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView firstLabel;
    @NonNull
    public final android.widget.TextView firstValue;
    @NonNull
    public final android.widget.TextView fourthLabel;
    @NonNull
    public final android.widget.TextView fourthValue;
    @NonNull
    public final android.widget.TextView secondLabel;
    @NonNull
    public final android.widget.TextView secondValue;
    @NonNull
    public final android.widget.TextView summaryText;
    @NonNull
    public final android.widget.TextView thirdLabel;
    @NonNull
    public final android.widget.TextView thirdValue;

    public SessionSummaryStatsBindingBase(@Nullable Object bindingComponent, @NonNull View root
        , android.widget.TextView firstLabel
        , android.widget.TextView firstValue
        , android.widget.TextView fourthLabel
        , android.widget.TextView fourthValue
        , android.widget.TextView secondLabel
        , android.widget.TextView secondValue
        , android.widget.TextView summaryText
        , android.widget.TextView thirdLabel
        , android.widget.TextView thirdValue
    ) {
        super(bindingComponent, root, 0);
        this.firstLabel = firstLabel;
        this.firstValue = firstValue;
        this.fourthLabel = fourthLabel;
        this.fourthValue = fourthValue;
        this.secondLabel = secondLabel;
        this.secondValue = secondValue;
        this.summaryText = summaryText;
        this.thirdLabel = thirdLabel;
        this.thirdValue = thirdValue;
    }

}
