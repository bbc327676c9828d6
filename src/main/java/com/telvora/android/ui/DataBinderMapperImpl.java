/*
 * getDataBinder maps a layout id to a local constant through a SparseIntArray and checks the root
 * view's tag before building the binding. getLayoutId goes the other way, from a tag to a layout
 * id. Layouts this mapper does not know give null or 0.
 */
package com.telvora.android.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ongo.client.android.R;
import app.ui.views.CardFilterBindingImpl;
import app.ui.views.CommunityPostBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * The ui module's mapper, which the app's mapper names as a dependency. It resolves the two
 * data-binding layouts of the ui views package: the catalog filter card and the community post.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ONGOCOMMUNITYPOST = 1;

  private static final int LAYOUT_VIEWCARDFILTERITEM = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ongo_community_post, LAYOUT_ONGOCOMMUNITYPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_card_filter_item, LAYOUT_VIEWCARDFILTERITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a missing key, and the constants start at 1, so 0 means the
    // layout is not one of these two.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The check needs the root tag, so a tagless view throws rather than getting a binding.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch (localizedLayoutId) {
        case LAYOUT_ONGOCOMMUNITYPOST: {
          // Layout and tag must agree: a view whose tag names the other layout throws rather than
          // getting the wrong binding class.
          if ("layout/ongo_community_post_0".equals(tag)) {
            return new CommunityPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ongo_community_post is invalid. Received: " + tag);
        }
        case LAYOUT_VIEWCARDFILTERITEM: {
          if ("layout/view_card_filter_item_0".equals(tag)) {
            return new CardFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_card_filter_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null: this mapper builds bindings only for a single root view.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/ongo_community_post_0".equals(tag)) {
      return R.layout.ongo_community_post;
    }
    if ("layout/view_card_filter_item_0".equals(tag)) {
      return R.layout.view_card_filter_item;
    }
    // Any other tag, null included, gives 0, because equals is called on the literal.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return Collections.<DataBinderMapper>singletonList(
        new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
