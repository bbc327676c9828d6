/*
 * Abstract binding for a header with an avatar image, a report text and four option texts, plus a
 * CommunityReportDialogFragment variable. Subclasses implement setFragment, while getFragment
 * simply returns the protected field, so it stays null until subclass code stores a value there.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import life.ongo.android.app.fragments.community.CommunityReportDialogFragment;

public abstract class CommunityHeaderBinding extends ViewDataBinding {
   /**
    * Read by getFragment; only this class's subclasses or package can assign it.
    */
   protected CommunityReportDialogFragment fragment;
   public final AppCompatImageView imageAvarta;
   public final AppCompatTextView reportButton;
   public final AppCompatTextView optionText2;
   public final AppCompatTextView optionText1;
   public final AppCompatTextView optionText4;
   public final AppCompatTextView optionText3;

   public CommunityHeaderBinding(Object component, View root, AppCompatImageView imageAvarta, AppCompatTextView reportButton, AppCompatTextView optionText2, AppCompatTextView optionText1, AppCompatTextView optionText4, AppCompatTextView optionText3) {
      // Reserves four observed local field slots in the base binding, unlike the bindings that
      // pass zero.
      super(component, root, 4);
      this.imageAvarta = imageAvarta;
      this.reportButton = reportButton;
      this.optionText2 = optionText2;
      this.optionText1 = optionText1;
      this.optionText4 = optionText4;
      this.optionText3 = optionText3;
   }

   public abstract void setFragment(CommunityReportDialogFragment fragment);
   public CommunityReportDialogFragment getFragment() { return fragment; }
}
