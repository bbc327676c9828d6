/*
 * Defines a size resolver bound to a view and computes that view's current size. a_2.a reads the
 * layout params, the measured size and the optional padding, first for width and then for height,
 * turning each into a pixel or undefined dimension. It returns null if either side can't be
 * resolved yet; h_2 calls it on each pre-draw until it succeeds.
 */
package coil.size;

import android.view.View;
import android.view.ViewGroup;

/**
 * Resolves a size from a View.
 */
public interface g_2<T extends View> extends f {

    /**
     * The view whose size is resolved.
     */
    T r();

    /**
     * Whether the view's padding is subtracted from its size.
     */
    boolean s();

    public final class a_2 {

        /**
         * Computes the view's size, or null when it can't be determined yet.
         */
        public static <T extends View> coil.size.e_2 a(coil.size.g_2<T> target) {
            coil.size.a_2 widthDimension;
            ViewGroup.LayoutParams layoutParams = target.r().getLayoutParams();
            coil.size.a_2 heightDimension = null;
            // Missing layout params count as -1 (match parent), which is never positive after
            // padding is subtracted, so the measured width decides.
            int layoutWidth = layoutParams == null ? -1 : layoutParams.width;
            int viewWidth = target.r().getWidth();
            int paddingWidth = 0;
            if (target.s()) {
                paddingWidth = target.r().getPaddingLeft() + target.r().getPaddingRight();
            }
            // -2 is wrap content, so the width is left undefined rather than measured.
            if (layoutWidth == -2) {
                widthDimension = coil.size.a_2.b_2.a;
            } else {
                // Example: a fixed 300 px width with 16 px padding on each side gives 268; with
                // match parent, the -1 falls through to the measured width.
                int width = layoutWidth - paddingWidth;
                if (width > 0) {
                    widthDimension = new coil.size.a_2.a_3(width);
                } else {
                    int width2 = viewWidth - paddingWidth;
                    if (width2 > 0) {
                        widthDimension = new coil.size.a_2.a_3(width2);
                    } else {
                        widthDimension = null;
                    }
                }
            }
            // Returns before reading the height, so an unresolved width alone decides the result.
            if (widthDimension == null) {
                return null;
            }
            ViewGroup.LayoutParams layoutParams2 = target.r().getLayoutParams();
            int layoutHeight = layoutParams2 == null ? -1 : layoutParams2.height;
            int viewHeight = target.r().getHeight();
            int paddingHeight = 0;
            if (target.s()) {
                paddingHeight = target.r().getPaddingTop() + target.r().getPaddingBottom();
            }
            if (layoutHeight == -2) {
                heightDimension = coil.size.a_2.b_2.a;
            } else {
                int height = layoutHeight - paddingHeight;
                if (height > 0) {
                    heightDimension = new coil.size.a_2.a_3(height);
                } else {
                    int height2 = viewHeight - paddingHeight;
                    if (height2 > 0) {
                        heightDimension = new coil.size.a_2.a_3(height2);
                    }
                }
            }
            // Same null case as the width: a view not yet laid out, with a height that isn't
            // fixed, yields no size.
            if (heightDimension == null) {
                return null;
            }
            return new coil.size.e_2(widthDimension, heightDimension);
        }
    }
}
