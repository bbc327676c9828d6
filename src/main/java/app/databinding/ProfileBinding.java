/*
 * Abstract holder for the nine views of a profile: avatar, badge, follower count, header image,
 * info and four name or status texts. Each is final and assigned once in the constructor.
 * ViewDataBinding gets 0 local fields, so nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final AppCompatImageView badge;
    public final AppCompatTextView followers;
    public final ImageView header;
    public final TextView info;
    public final AppCompatTextView profileName;
    public final TextView profilePron;
    public final TextView profileStatus;
    public final AppCompatTextView profileUsername;

    /**
     * Parameter order differs from field order: header comes last, after profileUsername, so
     * subclasses must pass the header image in that final position.
     */
    public ProfileBinding(Object _bindingComponent, View _root, ImageView avatar,
            AppCompatImageView badge, AppCompatTextView followers, TextView info,
            AppCompatTextView profileName, TextView profilePron,
            TextView profileStatus, AppCompatTextView profileUsername, ImageView header) {
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.badge = badge;
        this.followers = followers;
        this.header = header;
        this.info = info;
        this.profileName = profileName;
        this.profilePron = profilePron;
        this.profileStatus = profileStatus;
        this.profileUsername = profileUsername;
    }
}
