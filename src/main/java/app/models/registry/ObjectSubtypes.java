/*
 * Defines Moshi polymorphic adapter factories that choose a concrete model class from a label
 * field in the JSON: "_sync_type" for synced objects, "type" for home card media, community feed
 * and search results, and "objType" for profile timeline items. Each factory is built by chaining
 * withSubtype, which returns a new factory, and the fields are initialized in order when the class
 * loads. None sets a fallback, so reading JSON whose label is missing or unregistered throws
 * JsonDataException. The factories act only once added to a Moshi builder.
 */
package app.models.registry;

import life.ongo.android.app.models.api.common.OGObject;
import life.ongo.android.app.models.api.common.OGUser;
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult;
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult;
import life.ongo.android.app.models.api.community.OGCommunityFeedResult;
import life.ongo.android.app.models.api.home.OGHomeScreenCardResourceFileMedia;
import life.ongo.android.app.models.api.home.OGHomeScreenCardTrackMedia;
import life.ongo.android.app.models.api.profile.OGProfileTimelineItem;
import life.ongo.android.app.models.api.profile.OGProfileTimelineType;
import life.ongo.android.app.models.api.session.OGActivityLog;
import life.ongo.android.app.models.api.session.OGRunWorkoutData;
import life.ongo.android.app.models.api.session.OGSessionComplete;
import life.ongo.android.app.models.api.session.OGTrackComplete;
import life.ongo.android.app.models.api.session.OGTrackEnrollment;
import life.ongo.android.app.models.api.session.OGTrackVariableInstance;
import life.ongo.android.app.models.api.sync.OGSyncType;
import life.ongo.android.app.models.local.profile.OGProfileAnswerItem;
import life.ongo.android.app.models.local.profile.OGProfileCommunityCommentItem;
import life.ongo.android.app.models.local.profile.OGProfileCommunityPostItem;
import life.ongo.android.app.models.local.profile.OGProfileCommunityQuestionItem;
import life.ongo.android.app.models.local.profile.OGProfileRunWorkoutDataItem;
import life.ongo.android.app.models.local.profile.OGProfileSessionCompleteItem;
import life.ongo.android.app.models.local.profile.OGProfileTrackCompleteItem;
import life.ongo.android.app.services.retrofit.CommunitySearchPostResult;
import life.ongo.android.app.services.retrofit.CommunitySearchQuestionResult;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import mi.OGHomeScreenCardMedia;
import search.CommunitySearchResultResponse;

/**
 * Labels within one factory must be unique: withSubtype throws IllegalArgumentException on a
 * repeat, which here would surface as ExceptionInInitializerError, so the getValue and getKey
 * results used within each factory must all differ. A class may sit under several labels, as in
 * the profile timeline factory where OGProfileAnswerItem serves both ANSWER and ANSWER_UPVOTE;
 * reading accepts either label, but writing looks up the first label registered for the class, so
 * an answer item is always written with the ANSWER key.
 */
public final class ObjectSubtypes {

    // OGObjects

     public static final PolymorphicJsonAdapterFactory<OGObject> syncTypeSubtypes =
        PolymorphicJsonAdapterFactory.of(OGObject.class, "_sync_type")
                .withSubtype(OGUser.class, OGSyncType.User.getValue())
                .withSubtype(OGTrackComplete.class, OGSyncType.TrackComplete.getValue())
                .withSubtype(OGTrackEnrollment.class, OGSyncType.TrackEnrollment.getValue())
                .withSubtype(OGSessionComplete.class, OGSyncType.TrackSessionComplete.getValue())
                .withSubtype(OGTrackVariableInstance.class, OGSyncType.TrackVariableInstance.getValue())
                .withSubtype(OGRunWorkoutData.class, OGSyncType.DataWorkoutRun.getValue())
                .withSubtype(OGActivityLog.class,OGSyncType.ActivityLog.getValue());

    // HomeCardItems
    public static final PolymorphicJsonAdapterFactory<OGHomeScreenCardMedia> homeCardSubtypes =
        PolymorphicJsonAdapterFactory.of(OGHomeScreenCardMedia.class,"type")
            .withSubtype(OGHomeScreenCardTrackMedia.class,"Track")
            .withSubtype(OGHomeScreenCardResourceFileMedia.class,"ResourceFile");

    // CommunityFeedResult
    public static final PolymorphicJsonAdapterFactory<OGCommunityFeedResult> communityFeedSubtypes=
        PolymorphicJsonAdapterFactory.of(OGCommunityFeedResult.class,"type")
            .withSubtype(OGCommunityFeedPostResult.class,"newsfeed-story")
            .withSubtype(OGCommunityFeedQuestionResult.class,"question");

    /**
     * Uses the same two labels as the community feed factory but a different base type, so the two
     * do not clash; a "newsfeed-story" label becomes CommunitySearchPostResult here and
     * OGCommunityFeedPostResult there, chosen by which base type is requested.
     */
    public static final PolymorphicJsonAdapterFactory<CommunitySearchResultResponse> searchResultSubtypes =
        PolymorphicJsonAdapterFactory.of(CommunitySearchResultResponse.class,"type")
            .withSubtype(CommunitySearchPostResult.class,"newsfeed-story")
            .withSubtype(CommunitySearchQuestionResult.class,"question");



    // Profile items

    public static final PolymorphicJsonAdapterFactory<OGProfileTimelineItem> profileTimelineSubtypes =
        PolymorphicJsonAdapterFactory.of(OGProfileTimelineItem.class, "objType")
            .withSubtype(OGProfileAnswerItem.class, OGProfileTimelineType.ANSWER.getKey())
            .withSubtype(OGProfileAnswerItem.class, OGProfileTimelineType.ANSWER_UPVOTE.getKey())
            .withSubtype(OGProfileRunWorkoutDataItem.class, OGProfileTimelineType.DATA_WORKOUT_RUN.getKey())
            .withSubtype(OGProfileCommunityPostItem.class, OGProfileTimelineType.NEWSFEED_STORY.getKey())
            .withSubtype(OGProfileCommunityPostItem.class, OGProfileTimelineType.NEWSFEED_STORY_LIKE.getKey())
            .withSubtype(OGProfileCommunityCommentItem.class, OGProfileTimelineType.NEWSFEED_STORY_COMMENT.getKey())
            .withSubtype(OGProfileCommunityQuestionItem.class, OGProfileTimelineType.QUESTION.getKey())
            .withSubtype(OGProfileCommunityQuestionItem.class, OGProfileTimelineType.QUESTION_UPVOTE.getKey())
            .withSubtype(OGProfileTrackCompleteItem.class, OGProfileTimelineType.TRACK_COMPLETE.getKey())
            .withSubtype(OGProfileSessionCompleteItem.class, OGProfileTimelineType.TRACK_SESSION_COMPLETE.getKey());



}
