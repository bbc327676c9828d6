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

import cards.HomeScreenCardMedia;
import json.SubtypeAdapterFactory;
import search.CommunitySearchResult;

/**
 * Each factory picks the concrete class from the value of one JSON field: "_sync_type" for synced
 * objects, "type" for home card media and community results, "objType" for profile timeline items.
 * Sync and timeline labels come from enum getValue() and getKey(), so changing an enum value
 * changes which payloads match. In the timeline factory several keys share one class: ANSWER and
 * ANSWER_UPVOTE both give OGProfileAnswerItem, as do NEWSFEED_STORY with NEWSFEED_STORY_LIKE and
 * QUESTION with QUESTION_UPVOTE. The mapping is many-to-one, so the class alone does not identify
 * the key. A label not registered here has no mapping in these factories.
 */
public final class ObjectSubtypes {

    // OGObjects

     public static final SubtypeAdapterFactory<OGObject> syncTypeSubtypes =
        SubtypeAdapterFactory.of(OGObject.class, "_sync_type")
                .registerSubtype(OGUser.class, OGSyncType.User.getValue())
                .registerSubtype(OGTrackComplete.class, OGSyncType.TrackComplete.getValue())
                .registerSubtype(OGTrackEnrollment.class, OGSyncType.TrackEnrollment.getValue())
                .registerSubtype(OGSessionComplete.class, OGSyncType.TrackSessionComplete.getValue())
                .registerSubtype(OGTrackVariableInstance.class, OGSyncType.TrackVariableInstance.getValue())
                .registerSubtype(OGRunWorkoutData.class, OGSyncType.DataWorkoutRun.getValue())
                .registerSubtype(OGActivityLog.class,OGSyncType.ActivityLog.getValue());

    // HomeCardItems
    public static final SubtypeAdapterFactory<HomeScreenCardMedia> homeCardSubtypes =
        SubtypeAdapterFactory.of(HomeScreenCardMedia.class,"type")
            .registerSubtype(OGHomeScreenCardTrackMedia.class,"Track")
            .registerSubtype(OGHomeScreenCardResourceFileMedia.class,"ResourceFile");

    // CommunityFeedResult
    public static final SubtypeAdapterFactory<OGCommunityFeedResult> communityFeedSubtypes=
        SubtypeAdapterFactory.of(OGCommunityFeedResult.class,"type")
            .registerSubtype(OGCommunityFeedPostResult.class,"newsfeed-story")
            .registerSubtype(OGCommunityFeedQuestionResult.class,"question");

    /**
     * Same labels as the feed factory but a separate base type, so a label added to one factory is
     * not picked up by the other.
     */
    public static final SubtypeAdapterFactory<CommunitySearchResult> searchResultSubtypes =
        SubtypeAdapterFactory.of(CommunitySearchResult.class,"type")
            .registerSubtype(CommunitySearchPostResult.class,"newsfeed-story")
            .registerSubtype(CommunitySearchQuestionResult.class,"question");



    // Profile items

    public static final SubtypeAdapterFactory<OGProfileTimelineItem> profileTimelineSubtypes =
        SubtypeAdapterFactory.of(OGProfileTimelineItem.class, "objType")
            .registerSubtype(OGProfileAnswerItem.class, OGProfileTimelineType.ANSWER.getKey())
            .registerSubtype(OGProfileAnswerItem.class, OGProfileTimelineType.ANSWER_UPVOTE.getKey())
            .registerSubtype(OGProfileRunWorkoutDataItem.class, OGProfileTimelineType.DATA_WORKOUT_RUN.getKey())
            .registerSubtype(OGProfileCommunityPostItem.class, OGProfileTimelineType.NEWSFEED_STORY.getKey())
            .registerSubtype(OGProfileCommunityPostItem.class, OGProfileTimelineType.NEWSFEED_STORY_LIKE.getKey())
            .registerSubtype(OGProfileCommunityCommentItem.class, OGProfileTimelineType.NEWSFEED_STORY_COMMENT.getKey())
            .registerSubtype(OGProfileCommunityQuestionItem.class, OGProfileTimelineType.QUESTION.getKey())
            .registerSubtype(OGProfileCommunityQuestionItem.class, OGProfileTimelineType.QUESTION_UPVOTE.getKey())
            .registerSubtype(OGProfileTrackCompleteItem.class, OGProfileTimelineType.TRACK_COMPLETE.getKey())
            .registerSubtype(OGProfileSessionCompleteItem.class, OGProfileTimelineType.TRACK_SESSION_COMPLETE.getKey());



}
