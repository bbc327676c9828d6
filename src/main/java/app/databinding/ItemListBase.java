/*
 * Exposes a list block's icon, title, subtitle and RecyclerView as final fields. They are set once
 * in the constructor from views that a concrete binding has already located and cast, and the zero
 * passed to ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBase extends ViewDataBinding {

  public final AppCompatImageView iconView;
  public final RecyclerView listView;
  public final AppCompatTextView titleView;
  public final AppCompatTextView subtitleView;

  public ItemListBase(Object _bindingComponent, View _root, AppCompatImageView iconView,
      RecyclerView listView, AppCompatTextView titleView, AppCompatTextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.listView = listView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
}
