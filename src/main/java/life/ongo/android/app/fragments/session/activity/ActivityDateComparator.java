package life.ongo.android.app.fragments.session.activity;

import androidx.compose.foundation.text.k_2;

import java.util.Comparator;

import api.models.ActivityLogGroup;

public final class ActivityDateComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // the second item's date is compared against the first's, reversing the order
        ActivityLogGroup activityLogGroup = (ActivityLogGroup) second;
        org.threeten.bp.ZonedDateTime date = activityLogGroup.getDate();
        // Both arguments must be ActivityLogGroup instances; any other type makes one of the casts
        // throw ClassCastException before any comparison happens.
        ActivityLogGroup activityLogGroup2 = (ActivityLogGroup) first;
        return k_2.j(date, activityLogGroup2.getDate());
    }
}
