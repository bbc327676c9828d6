package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import life.ongo.android.app.fragments.community.CommunityReportDialogFragment;

/**
 * Abstract binding for the community header. It holds the report dialog fragment set through
 * setFragment and six views. Subclasses implement setFragment and decide how it rebinds.
 */
public abstract class CommunityHeaderBinding extends ViewDataBinding {
   public CommunityReportDialogFragment fragment;
   public final AppCompatImageView imageAvarta;
   public final AppCompatTextView textSubtitle;
   public final AppCompatTextView textContent;
   public final AppCompatTextView textLike;
   public final AppCompatTextView textComment;
   public final AppCompatTextView textTime;

   public CommunityHeaderBinding(Object component, View root, AppCompatImageView imageAvarta, AppCompatTextView textSubtitle, AppCompatTextView textContent, AppCompatTextView textLike, AppCompatTextView textComment, AppCompatTextView textTime) {
      // The second argument here is 4, where the other bases in this package pass 0.
      super(component, root, 4);
      this.imageAvarta = imageAvarta;
      this.textSubtitle = textSubtitle;
      this.textContent = textContent;
      this.textLike = textLike;
      this.textComment = textComment;
      this.textTime = textTime;
   }

   public abstract void setFragment(CommunityReportDialogFragment fragment);
}
