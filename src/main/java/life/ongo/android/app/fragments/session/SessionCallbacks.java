package life.ongo.android.app.fragments.session;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import life.ongo.android.app.models.api.session.OGActivityLog;
import life.ongo.android.app.viewmodels.PlaybackPositionViewModel;

import org.threeten.bp.ZonedDateTime;

public interface SessionCallbacks {
    PlaybackPositionViewModel getSessionViewModel();

    void onActivityAdded(String string, String string2, String string3);

    void onActivitiesLoaded(List<OGActivityLog> list);

    void onActivityUpdated(String string, String string2, Double value);

    Object saveActivity(String string, String string2, Double value, Boolean bool, ZonedDateTime zonedDateTime, boolean flag, Continuation<? super Unit> continuation);

    void complete();

    void next();

    final class SessionCallbacksDefaults {
        /**
         * Mask bits pick the defaults: 2 makes str2 null, 8 makes bool null, and 0x20 makes flag
         * true. Value and date are always null here. For example, mask 0x0A nulls both strings'
         * partner fields and leaves flag false.
         */
        public static Object saveActivity$default(SessionCallbacks sessionCallbacks, String str, String str2, Boolean bool, Continuation continuation, int mask) {
            return sessionCallbacks.saveActivity(str, (mask & 2) != 0 ? null : str2, null, (mask & 8) != 0 ? null : bool, null, (mask & 0x20) != 0, continuation);
        }
    }
}
