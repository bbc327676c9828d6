/*
 * Holds the four views of one inflated tag toggle. Because the constructor is private, inflate is
 * the only way to create one. The root view must be a LinearLayout for the cast to succeed.
 */
package layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ongo.client.android.R;

/**
 * View binding of res/layout/view_catalog_tag_toggle.xml: one library tag of the search header's
 * tag selector (icon, name, and the indicator shown while the tag filters the list).
 */
public final class ToggleBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final View indicator;

  private ToggleBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull View indicator) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.label = label;
    this.indicator = indicator;
  }

  @NonNull
  public static ToggleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.view_catalog_tag_toggle, parent, attachToParent);
    // The three children are looked up once, at inflation, so later reads are just field accesses.
    return new ToggleBinding(root, root.findViewById(R.id.catalogTagToggleIcon),
        root.findViewById(R.id.catalogTagToggleLabel), root.findViewById(R.id.catalogTagToggleIndicator));
  }
}
