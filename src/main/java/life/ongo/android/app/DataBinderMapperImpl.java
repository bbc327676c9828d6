/*
 * Resolves which data binding class to build for an inflated layout, so the androidx data binding
 * runtime can get a typed binding for a root view. A static SparseIntArray turns each R.layout id
 * into a dense local number from 1 to 120. getDataBinder looks that number up, requires the root
 * view's tag, splits the numbers into blocks of 50, and picks a case whose expected tag string
 * must match before the binding is constructed. Numbers from 101 up go through
 * getDataBinderInternal1. getLayoutId runs the reverse path, from a tag string back to a layout id
 * by reflection on R.layout, and collectDependencies names two further mappers.
 */
package life.ongo.android.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.ongo.client.android.R;

import app.databinding.ActiveSubscriptionDialogBinding;
import app.databinding.CommunityBottomDialogBinding;
import app.databinding.PermissionLocationDialogBinding;
import app.databinding.ProfileGoalBinding;
import app.databinding.AccountSetupExperienceBindingImpl;
import app.databinding.LibrarySessionOverviewBinding;
import app.databinding.ProgramResetBinding;
import app.databinding.SessionLinkElementBinding;
import app.databinding.SessionTextChecklistElementBinding;
import app.databinding.CatalogToolbarBinding;
import app.databinding.SessionDownloadBinding;
import app.databinding.SessionSummaryNotesBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.UpsellCardBinding;
import app.databinding.AccountSetupGoalBinding;
import app.databinding.MediaInfoPreviewBinding;
import app.databinding.ProgramVideoBinding;
import app.databinding.SessionMultipleChoiceBinding;
import app.databinding.SessionYesNoBinding;
import app.databinding.CommunityPostBinding;
import app.databinding.SessionPreviewDescriptionBinding;
import app.databinding.ProfileCompleteCardBinding;
import app.databinding.DialogBottomReportBindingImpl;
import app.databinding.ChangePasswordBindingImpl;
import app.databinding.CreateAccountBindingImpl;
import app.databinding.RunSummaryBinding;
import app.databinding.SessionBinding;
import app.databinding.SettingsProfileBinding;
import app.databinding.CommunityQuestionBinding;
import app.databinding.SessionPreviewExpectationItemBinding;
import app.databinding.ProfileTimelineBinding;
import app.databinding.CommunityBindingImpl;
import app.databinding.OnboardingForgotBindingImpl;
import app.databinding.RunTrackerBindingImpl;
import app.databinding.SessionPreviewBindingImpl;
import app.databinding.SubscriptionCancellationSurveyBinding;
import app.databinding.CommunityResponseBinding;
import app.databinding.SessionPreviewExpectationsBinding;
import app.databinding.CommunityDialogEditBinding;
import app.databinding.ProfilePostCardBinding;
import app.databinding.CommunityEntityDetailBindingImpl;
import app.databinding.OnboardingLandingBindingImpl;
import app.databinding.RunTrackerChooseModeBindingImpl;
import app.databinding.SessionPreviewVideoBindingImpl;
import app.databinding.SubscriptionCancelConfirmationBindingImpl;
import app.databinding.CommunitySearchResultBindingImpl;
import app.databinding.ProgramPackHeaderBindingImpl;
import app.databinding.SessionPreviewListBindingImpl;
import app.databinding.ConfirmationBindingImpl;
import app.databinding.CommunitySearchBindingImpl;
import app.databinding.OnboardingLoginBindingImpl;
import app.databinding.RunTrackerTreadmillBindingImpl;
import app.databinding.TitleSubtitleBindingImpl;
import app.databinding.SettingsSubscriptionBinding;
import app.databinding.HomeCardBinding;
import app.databinding.DordaToDescriptionBinding;
import app.databinding.SessionPreviewPlanElementBinding;
import app.databinding.DeleteAccountDialogBinding;
import app.databinding.MyCommunitiesBinding;
import app.databinding.OnboardingV2CreateBinding;
import app.databinding.RunTreadmillInputBinding;
import app.databinding.SessionRunTrackerBinding;
import app.databinding.SystemMaintenanceBinding;
import app.databinding.HomeNotificationBinding;
import app.databinding.ViewHeaderDordaToBinding;
import app.databinding.SessionPreviewPreloadBinding;
import app.databinding.DialogMeasurementBinding;
import app.databinding.CommunityShareBindingImpl;
import app.databinding.EmailOnboardingBindingImpl;
import app.databinding.SessionActivityInfoBindingImpl;
import app.databinding.SessionStopwatchBindingImpl;
import app.databinding.AudioRunnerBindingImpl;
import app.databinding.HomeCarouselBindingImpl;
import app.databinding.DordaToBindingImpl;
import app.databinding.SessionPreviewHeaderBindingImpl;
import app.databinding.OnboardingDialogBindingImpl;
import app.databinding.SavePasswordBinding;
import app.databinding.OnboardingV2LandingBinding;
import app.databinding.SessionAudioBinding;
import app.databinding.SessionStrengthBinding;
import app.databinding.PaymentPlanItemBinding;
import app.databinding.HomeProgramCarouselItemBinding;
import app.databinding.DordaToPackBinding;
import app.databinding.SessionSummaryHeaderBinding;
import app.databinding.DeleteAccountBinding;
import app.databinding.PaymentsFragmentBinding;
import app.databinding.SessionChecklistBinding;
import app.databinding.SessionSummaryBinding;
import app.databinding.ActivityDateBinding;
import app.databinding.CommunityInfoBinding;
import app.databinding.CtaButtonsBinding;
import app.databinding.SessionSummaryMeasurementItemBinding;
import app.databinding.PinReplacementDialogBinding;
import app.databinding.HomeFragmentBinding;
import app.databinding.PreviewFragmentBinding;
import app.databinding.SessionCompleteBinding;
import app.databinding.SessionSummaryMeasurementsBinding;
import app.databinding.ActivityHistoryBinding;
import app.databinding.CommunityOptionBinding;
import app.databinding.ProgramSessionCardBinding;
import app.databinding.ViewSessionSummaryMeasurementsBindingImpl;
import app.databinding.ProgramResetDialogBinding;
import app.databinding.PaymentPlanBinding;
import app.databinding.ReviewDialogBinding;
import app.databinding.LibraryBinding;
import app.databinding.ProfileListBindingImpl;
import app.databinding.SessionCountdownBindingImpl;
import app.databinding.SessionSummaryNotesBindingImpl;
import app.databinding.ShimmerLoadingBindingImpl;
import app.databinding.ProgramLastCompletedBindingImpl;
import app.databinding.SessionSummaryMediaBindingImpl;
import app.databinding.ProfileTimelineBindingImpl;
import app.databinding.ProgramOverviewBindingImpl;
import app.databinding.FragmentProgramPreviewBindingImpl;
import app.databinding.SessionCounterBinding;
import app.databinding.SessionSummaryProgressMediaBinding;
import app.databinding.LibrarySearchBinding;
import app.databinding.ViewProgramTrackCompletionsBindingImpl;
import app.databinding.SessionCompleteMediaItemBinding;
import app.databinding.SubscriptionCancelModalBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: every instance reads the same static lookup table. Each local constant
 * below is a key in the switches of getDataBinder or getDataBinderInternal1, and each must also
 * appear as a value in INTERNAL_LAYOUT_ID_LOOKUP. A constant present in one place but not the
 * other leaves its layout unresolved, and the lookup returns null rather than a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder treats 0 as a layout this mapper does not know. The numbers run
   * without gaps in the alphabetical order of the layout names, with the dialogs taking 1 through
   * 13.
   */
  private static final int LAYOUT_DIALOGACTIVESUBSCRIPTION = 1;

  private static final int LAYOUT_DIALOGBOTTOMCOMMUNITYOPTION = 2;

  private static final int LAYOUT_DIALOGBOTTOMCOMMUNITYREPORT = 3;

  private static final int LAYOUT_DIALOGCOMMUNITYEDIT = 4;

  private static final int LAYOUT_DIALOGCOMMUNITYINFOTIP = 5;

  private static final int LAYOUT_DIALOGDELETEACCOUNT = 6;

  private static final int LAYOUT_DIALOGMEASUREMENTINPUT = 7;

  private static final int LAYOUT_DIALOGONBOARDINGV2CREATE = 8;

  private static final int LAYOUT_DIALOGPERMISSIONLOCATION = 9;

  private static final int LAYOUT_DIALOGPINREPLACEMENT = 10;

  private static final int LAYOUT_DIALOGPROGRAMRESET = 11;

  private static final int LAYOUT_DIALOGREVIEW = 12;

  private static final int LAYOUT_DIALOGSUBSCRIPTIONCANCELLATION = 13;

  /**
   * Fragment layouts take 14 through 72. The block split in getDataBinder ignores these groupings
   * and cuts purely by number, so a fragment at 50 and one at 51 land in different switches.
   */
  private static final int LAYOUT_FRAGMENTACCOUNTSETUPEXP = 14;

  private static final int LAYOUT_FRAGMENTACCOUNTSETUPGOAL = 15;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 16;

  private static final int LAYOUT_FRAGMENTCOMMUNITY = 17;

  private static final int LAYOUT_FRAGMENTCOMMUNITYENTITYDETAIL = 18;

  private static final int LAYOUT_FRAGMENTCOMMUNITYSEARCH = 19;

  private static final int LAYOUT_FRAGMENTCOMMUNITYSELECTOR = 20;

  private static final int LAYOUT_FRAGMENTCOMMUNITYSHARE = 21;

  private static final int LAYOUT_FRAGMENTCREATEPASSWORD = 22;

  private static final int LAYOUT_FRAGMENTDELETEACCOUNT = 23;

  private static final int LAYOUT_FRAGMENTHOME = 24;

  private static final int LAYOUT_FRAGMENTLIBRARY = 25;

  private static final int LAYOUT_FRAGMENTLIBRARYPROGRAMOVERVIEW = 26;

  private static final int LAYOUT_FRAGMENTLIBRARYSESSIONOVERVIEW = 27;

  private static final int LAYOUT_FRAGMENTMEDIAINFOPREVIEW = 28;

  private static final int LAYOUT_FRAGMENTONBOARDINGCREATEACCOUNT = 29;

  private static final int LAYOUT_FRAGMENTONBOARDINGFORGOTPASSWORD = 30;

  private static final int LAYOUT_FRAGMENTONBOARDINGLANDING = 31;

  private static final int LAYOUT_FRAGMENTONBOARDINGLOGIN = 32;

  private static final int LAYOUT_FRAGMENTONBOARDINGV2CREATEACCOUNT = 33;

  private static final int LAYOUT_FRAGMENTONBOARDINGV2EMAIL = 34;

  private static final int LAYOUT_FRAGMENTONBOARDINGV2LANDING = 35;

  private static final int LAYOUT_FRAGMENTPAYMENT = 36;

  private static final int LAYOUT_FRAGMENTPREVIEWTRACKS = 37;

  private static final int LAYOUT_FRAGMENTPROFILE = 38;

  private static final int LAYOUT_FRAGMENTPROGRAMPREVIEW = 39;

  private static final int LAYOUT_FRAGMENTPROGRAMRESETOPTION = 40;

  private static final int LAYOUT_FRAGMENTPROGRAMVIDEO = 41;

  private static final int LAYOUT_FRAGMENTRUNSUMMARY = 42;

  private static final int LAYOUT_FRAGMENTRUNTRACKER = 43;

  private static final int LAYOUT_FRAGMENTRUNTRACKERCHOOSEMODE = 44;

  private static final int LAYOUT_FRAGMENTRUNTRACKERTREADMILL = 45;

  private static final int LAYOUT_FRAGMENTRUNTREADMILLINPUT = 46;

  private static final int LAYOUT_FRAGMENTSESSIONACTIVITYINFO = 47;

  private static final int LAYOUT_FRAGMENTSESSIONAUDIOELEMENT = 48;

  private static final int LAYOUT_FRAGMENTSESSIONCHECKLISTELEMENT = 49;

  /**
   * Number 50 is the last one the block-0 switch handles, since (50 - 1) / 50 = 0. If this number
   * moved upward and its case stayed in the block-0 switch, getDataBinder would fall through to
   * null for this layout.
   */
  private static final int LAYOUT_FRAGMENTSESSIONCOMPLETE = 50;

  /**
   * Number 51 opens block 1, since (51 - 1) / 50 = 1, so its case must live in the second switch
   * of getDataBinder, not the first.
   */
  private static final int LAYOUT_FRAGMENTSESSIONCOUNTDOWNELEMENT = 51;

  private static final int LAYOUT_FRAGMENTSESSIONCOUNTERELEMENT = 52;

  private static final int LAYOUT_FRAGMENTSESSIONLINKELEMENT = 53;

  private static final int LAYOUT_FRAGMENTSESSIONMULTIPLECHOICEELEMENT = 54;

  private static final int LAYOUT_FRAGMENTSESSIONPAGER = 55;

  private static final int LAYOUT_FRAGMENTSESSIONPREVIEWV2 = 56;

  private static final int LAYOUT_FRAGMENTSESSIONPREVIEWVIDEO = 57;

  private static final int LAYOUT_FRAGMENTSESSIONQUOTEELEMENT = 58;

  private static final int LAYOUT_FRAGMENTSESSIONRUNTRACKERELEMENT = 59;

  private static final int LAYOUT_FRAGMENTSESSIONSTOPWATCHELEMENT = 60;

  private static final int LAYOUT_FRAGMENTSESSIONSTRENGTHELEMENT = 61;

  private static final int LAYOUT_FRAGMENTSESSIONSUMMARY = 62;

  private static final int LAYOUT_FRAGMENTSESSIONSUMMARYMEASUREMENTS = 63;

  private static final int LAYOUT_FRAGMENTSESSIONSUMMARYNOTES = 64;

  private static final int LAYOUT_FRAGMENTSESSIONSUMMARYPROGRESSMEDIA = 65;

  private static final int LAYOUT_FRAGMENTSESSIONTEXTCHECKLISTELEMENT = 66;

  private static final int LAYOUT_FRAGMENTSESSIONYESNOELEMENT = 67;

  private static final int LAYOUT_FRAGMENTSETTINGSPROFILE = 68;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONCANCELLATIONSURVEY = 69;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONCONFIRMATION = 70;

  private static final int LAYOUT_FRAGMENTSUBSCRIPTIONSETTINGS = 71;

  private static final int LAYOUT_FRAGMENTSYSTEMMAINTENANCE = 72;

  /**
   * The only layout with an include_ prefix; its tag follows the same layout/<name>_0 form as the
   * rest, so it needs no special handling.
   */
  private static final int LAYOUT_INCLUDEAUDIORUNNER = 73;

  private static final int LAYOUT_ITEMPAYMENTPLAN = 74;

  /**
   * The view layouts run from 75 to 120 and straddle blocks 1 and 2.
   */
  private static final int LAYOUT_VIEWACTIVITYDATE = 75;

  private static final int LAYOUT_VIEWACTIVITYLOG = 76;

  private static final int LAYOUT_VIEWACTIVITYPLACEHOLDER = 77;

  private static final int LAYOUT_VIEWCATALOGTAGSELECTOR = 78;

  private static final int LAYOUT_VIEWCATALOGTOOLBAR = 79;

  private static final int LAYOUT_VIEWCOMMUNITYPOST = 80;

  private static final int LAYOUT_VIEWCOMMUNITYQUESTION = 81;

  private static final int LAYOUT_VIEWCOMMUNITYRESPONSE = 82;

  private static final int LAYOUT_VIEWCOMMUNITYSEARCHRESULT = 83;

  private static final int LAYOUT_VIEWHOMECARD = 84;

  private static final int LAYOUT_VIEWHOMENOTIFICATION = 85;

  private static final int LAYOUT_VIEWHOMEPROGRAMCAROUSEL = 86;

  private static final int LAYOUT_VIEWHOMEPROGRAMCAROUSELSESSION = 87;

  private static final int LAYOUT_VIEWMYCOMMUNITY = 88;

  private static final int LAYOUT_VIEWOPTIONCOMMUNITY = 89;

  private static final int LAYOUT_VIEWPAYMENTPLAN = 90;

  private static final int LAYOUT_VIEWPROFILEDATE = 91;

  private static final int LAYOUT_VIEWPROFILEGOAL = 92;

  private static final int LAYOUT_VIEWPROFILEHEADER = 93;

  private static final int LAYOUT_VIEWPROFILETIMELINECOMPLETE = 94;

  private static final int LAYOUT_VIEWPROFILETIMELINEDATAWORKOUTRUN = 95;

  private static final int LAYOUT_VIEWPROFILETIMELINEPOST = 96;

  private static final int LAYOUT_VIEWPROGRAMPACKHEADER = 97;

  private static final int LAYOUT_VIEWPROGRAMPREVIEWDESCRIPTION = 98;

  private static final int LAYOUT_VIEWPROGRAMPREVIEWHEADER = 99;

  /**
   * Number 100 is the last one handled inline in getDataBinder, since (100 - 1) / 50 = 1.
   */
  private static final int LAYOUT_VIEWPROGRAMPREVIEWLIST = 100;

  /**
   * From 101 on, (id - 1) / 50 = 2, so these numbers are resolved only inside
   * getDataBinderInternal1; a case for them placed in getDataBinder's switches would never run.
   */
  private static final int LAYOUT_VIEWPROGRAMPREVIEWPACK = 101;

  private static final int LAYOUT_VIEWPROGRAMSESSIONACTION = 102;

  private static final int LAYOUT_VIEWPROGRAMSESSIONCARD = 103;

  private static final int LAYOUT_VIEWPROGRAMTRACKCOMPLETIONITEM = 104;

  private static final int LAYOUT_VIEWPROGRAMTRACKCOMPLETIONS = 105;

  private static final int LAYOUT_VIEWSESSIONDOWNLOAD = 106;

  private static final int LAYOUT_VIEWSESSIONPREVIEWDESCRIPTION = 107;

  private static final int LAYOUT_VIEWSESSIONPREVIEWEXPECTATIONITEM = 108;

  private static final int LAYOUT_VIEWSESSIONPREVIEWEXPECTATIONS = 109;

  private static final int LAYOUT_VIEWSESSIONPREVIEWLIST = 110;

  private static final int LAYOUT_VIEWSESSIONPREVIEWPLANELEMENT = 111;

  private static final int LAYOUT_VIEWSESSIONPREVIEWPLANHEADER = 112;

  private static final int LAYOUT_VIEWSESSIONPREVIEWSETHEADER = 113;

  private static final int LAYOUT_VIEWSESSIONSUMMARYHEADERCARD = 114;

  private static final int LAYOUT_VIEWSESSIONSUMMARYMEASUREMENTITEM = 115;

  private static final int LAYOUT_VIEWSESSIONSUMMARYMEASUREMENTS = 116;

  private static final int LAYOUT_VIEWSESSIONSUMMARYMEDIA = 117;

  private static final int LAYOUT_VIEWSESSIONSUMMARYMEDIAITEM = 118;

  private static final int LAYOUT_VIEWSESSIONSUMMARYNOTES = 119;

  /**
   * The highest local number. It equals both the count of constants and the initial capacity given
   * to INTERNAL_LAYOUT_ID_LOOKUP, so the table does not grow while the static block fills it.
   * Adding a layout means taking 121, adding a put and adding a case in getDataBinderInternal1,
   * since (121 - 1) / 50 = 2.
   */
  private static final int LAYOUT_VIEWUPSELLCARD = 120;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. Both getDataBinder
   * methods and getLayoutId read this table. The field is public, static and mutable, so a put
   * from outside would change which layouts resolve for every caller.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(120);

  static {
    // The static initializer runs once, when the class is loaded, so the table is full before any
    // method reads it. Put order does not matter because SparseIntArray keeps its keys sorted. A
    // second put for the same resource id would overwrite the earlier local number and leave the
    // earlier case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_active_subscription, LAYOUT_DIALOGACTIVESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_community_option, LAYOUT_DIALOGBOTTOMCOMMUNITYOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_bottom_community_report, LAYOUT_DIALOGBOTTOMCOMMUNITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_community_edit, LAYOUT_DIALOGCOMMUNITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_community_info_tip, LAYOUT_DIALOGCOMMUNITYINFOTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_account, LAYOUT_DIALOGDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_measurement_input, LAYOUT_DIALOGMEASUREMENTINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_onboarding_v2_create, LAYOUT_DIALOGONBOARDINGV2CREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_permission_location, LAYOUT_DIALOGPERMISSIONLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pin_replacement, LAYOUT_DIALOGPINREPLACEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_program_reset, LAYOUT_DIALOGPROGRAMRESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_review, LAYOUT_DIALOGREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_subscription_cancellation, LAYOUT_DIALOGSUBSCRIPTIONCANCELLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_setup_exp, LAYOUT_FRAGMENTACCOUNTSETUPEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_setup_goal, LAYOUT_FRAGMENTACCOUNTSETUPGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community, LAYOUT_FRAGMENTCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_entity_detail, LAYOUT_FRAGMENTCOMMUNITYENTITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_search, LAYOUT_FRAGMENTCOMMUNITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_selector, LAYOUT_FRAGMENTCOMMUNITYSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_community_share, LAYOUT_FRAGMENTCOMMUNITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_create_password, LAYOUT_FRAGMENTCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_delete_account, LAYOUT_FRAGMENTDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library, LAYOUT_FRAGMENTLIBRARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_program_overview, LAYOUT_FRAGMENTLIBRARYPROGRAMOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_library_session_overview, LAYOUT_FRAGMENTLIBRARYSESSIONOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_media_info_preview, LAYOUT_FRAGMENTMEDIAINFOPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_create_account, LAYOUT_FRAGMENTONBOARDINGCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_forgot_password, LAYOUT_FRAGMENTONBOARDINGFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_landing, LAYOUT_FRAGMENTONBOARDINGLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_login, LAYOUT_FRAGMENTONBOARDINGLOGIN);
    // The older onboarding layouts at 29 to 32 and these v2 layouts at 33 to 35 are all
    // registered, each with its own binding class, so either set can be resolved.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_v2_create_account, LAYOUT_FRAGMENTONBOARDINGV2CREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_v2_email, LAYOUT_FRAGMENTONBOARDINGV2EMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_onboarding_v2_landing, LAYOUT_FRAGMENTONBOARDINGV2LANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment, LAYOUT_FRAGMENTPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preview_tracks, LAYOUT_FRAGMENTPREVIEWTRACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_preview, LAYOUT_FRAGMENTPROGRAMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_reset_option, LAYOUT_FRAGMENTPROGRAMRESETOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_program_video, LAYOUT_FRAGMENTPROGRAMVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_summary, LAYOUT_FRAGMENTRUNSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_tracker, LAYOUT_FRAGMENTRUNTRACKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_tracker_choose_mode, LAYOUT_FRAGMENTRUNTRACKERCHOOSEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_tracker_treadmill, LAYOUT_FRAGMENTRUNTRACKERTREADMILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_run_treadmill_input, LAYOUT_FRAGMENTRUNTREADMILLINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_activity_info, LAYOUT_FRAGMENTSESSIONACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_audio_element, LAYOUT_FRAGMENTSESSIONAUDIOELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_checklist_element, LAYOUT_FRAGMENTSESSIONCHECKLISTELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_complete, LAYOUT_FRAGMENTSESSIONCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_countdown_element, LAYOUT_FRAGMENTSESSIONCOUNTDOWNELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_counter_element, LAYOUT_FRAGMENTSESSIONCOUNTERELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_link_element, LAYOUT_FRAGMENTSESSIONLINKELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_multiple_choice_element, LAYOUT_FRAGMENTSESSIONMULTIPLECHOICEELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_pager, LAYOUT_FRAGMENTSESSIONPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_preview_v2, LAYOUT_FRAGMENTSESSIONPREVIEWV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_preview_video, LAYOUT_FRAGMENTSESSIONPREVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_quote_element, LAYOUT_FRAGMENTSESSIONQUOTEELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_run_tracker_element, LAYOUT_FRAGMENTSESSIONRUNTRACKERELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_stopwatch_element, LAYOUT_FRAGMENTSESSIONSTOPWATCHELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_strength_element, LAYOUT_FRAGMENTSESSIONSTRENGTHELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_summary, LAYOUT_FRAGMENTSESSIONSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_summary_measurements, LAYOUT_FRAGMENTSESSIONSUMMARYMEASUREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_summary_notes, LAYOUT_FRAGMENTSESSIONSUMMARYNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_summary_progress_media, LAYOUT_FRAGMENTSESSIONSUMMARYPROGRESSMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_text_checklist_element, LAYOUT_FRAGMENTSESSIONTEXTCHECKLISTELEMENT);
    // The resource name spells yesno as one word, and the tag literal in the matching case uses
    // the same spelling; the two must stay alike for the match to succeed.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_session_yesno_element, LAYOUT_FRAGMENTSESSIONYESNOELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_profile, LAYOUT_FRAGMENTSETTINGSPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_cancellation_survey, LAYOUT_FRAGMENTSUBSCRIPTIONCANCELLATIONSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_confirmation, LAYOUT_FRAGMENTSUBSCRIPTIONCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subscription_settings, LAYOUT_FRAGMENTSUBSCRIPTIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_system_maintenance, LAYOUT_FRAGMENTSYSTEMMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_audio_runner, LAYOUT_INCLUDEAUDIORUNNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_plan, LAYOUT_ITEMPAYMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_activity_date, LAYOUT_VIEWACTIVITYDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_activity_log, LAYOUT_VIEWACTIVITYLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_activity_placeholder, LAYOUT_VIEWACTIVITYPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_catalog_tag_selector, LAYOUT_VIEWCATALOGTAGSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_catalog_toolbar, LAYOUT_VIEWCATALOGTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_community_post, LAYOUT_VIEWCOMMUNITYPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_community_question, LAYOUT_VIEWCOMMUNITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_community_response, LAYOUT_VIEWCOMMUNITYRESPONSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_community_search_result, LAYOUT_VIEWCOMMUNITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_card, LAYOUT_VIEWHOMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_notification, LAYOUT_VIEWHOMENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_program_carousel, LAYOUT_VIEWHOMEPROGRAMCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_program_carousel_session, LAYOUT_VIEWHOMEPROGRAMCAROUSELSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_community, LAYOUT_VIEWMYCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_option_community, LAYOUT_VIEWOPTIONCOMMUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_plan, LAYOUT_VIEWPAYMENTPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_date, LAYOUT_VIEWPROFILEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_goal, LAYOUT_VIEWPROFILEGOAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_header, LAYOUT_VIEWPROFILEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_timeline_complete, LAYOUT_VIEWPROFILETIMELINECOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_timeline_data_workout_run, LAYOUT_VIEWPROFILETIMELINEDATAWORKOUTRUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_timeline_post, LAYOUT_VIEWPROFILETIMELINEPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_pack_header, LAYOUT_VIEWPROGRAMPACKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_preview_description, LAYOUT_VIEWPROGRAMPREVIEWDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_preview_header, LAYOUT_VIEWPROGRAMPREVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_preview_list, LAYOUT_VIEWPROGRAMPREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_preview_pack, LAYOUT_VIEWPROGRAMPREVIEWPACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_session_action, LAYOUT_VIEWPROGRAMSESSIONACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_session_card, LAYOUT_VIEWPROGRAMSESSIONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_track_completion_item, LAYOUT_VIEWPROGRAMTRACKCOMPLETIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_program_track_completions, LAYOUT_VIEWPROGRAMTRACKCOMPLETIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_download, LAYOUT_VIEWSESSIONDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_preview_description, LAYOUT_VIEWSESSIONPREVIEWDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_preview_expectation_item, LAYOUT_VIEWSESSIONPREVIEWEXPECTATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_preview_expectations, LAYOUT_VIEWSESSIONPREVIEWEXPECTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_preview_list, LAYOUT_VIEWSESSIONPREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_preview_plan_element, LAYOUT_VIEWSESSIONPREVIEWPLANELEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_preview_plan_header, LAYOUT_VIEWSESSIONPREVIEWPLANHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_preview_set_header, LAYOUT_VIEWSESSIONPREVIEWSETHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_summary_header_card, LAYOUT_VIEWSESSIONSUMMARYHEADERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_summary_measurement_item, LAYOUT_VIEWSESSIONSUMMARYMEASUREMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_summary_measurements, LAYOUT_VIEWSESSIONSUMMARYMEASUREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_summary_media, LAYOUT_VIEWSESSIONSUMMARYMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_summary_media_item, LAYOUT_VIEWSESSIONSUMMARYMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_session_summary_notes, LAYOUT_VIEWSESSIONSUMMARYNOTES);
    // Last of 120 puts, one for each local number, with no number used twice.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_upsell_card, LAYOUT_VIEWUPSELLCARD);
  }

  /**
   * Single-root path: looks up the local number for layoutId, insists on a tag, then dispatches by
   * block. It returns null when layoutId is not in the table and throws when the tag is missing or
   * names another layout. Example: R.layout.fragment_home gives 24, the block is (24 - 1) / 50 =
   * 0, and a view tagged layout/fragment_home_0 yields a new HomeFragmentBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id to the dense local number; any id not put in the static block comes
    // back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip every check, including the tag check, and reach the final return null
    // without reading the view at all.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case. Block 2 passes it on to
      // getDataBinderInternal1, which does not read it from the view again.
      final Object tag = view.getTag();
      // A missing tag fails before any case is chosen. It throws a RuntimeException rather than
      // the IllegalArgumentException used for a wrong tag, so the two failures can be told apart
      // by exception type.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in blocks of 50
      int block = (localizedLayoutId - 1) / 50;
      // Worked split: number 1 gives 0 / 50 = 0, number 50 gives 49 / 50 = 0, number 51 gives 50 /
      // 50 = 1, number 100 gives 99 / 50 = 1, and numbers 101 to 120 give 2. Subtracting 1 first
      // keeps 50 and 100 in the lower block, so each full block holds exactly 50 numbers.
      if(block == 0) {
        // Covers local numbers 1 to 50, with one case for each.
        switch(localizedLayoutId) {
          // Every case follows one pattern: compare the tag with the literal layout/<name>_0,
          // build the binding on a match, otherwise throw. The literal sits on the left of equals,
          // so a tag that is not a String just fails the comparison and reaches the throw instead
          // of causing a ClassCastException.
          case  LAYOUT_DIALOGACTIVESUBSCRIPTION: {
            if ("layout/dialog_active_subscription_0".equals(tag)) {
              return new ActiveSubscriptionDialogBinding(component, view);
            }
            // A wrong tag for a known layout is an error, not a null result. The message names the
            // expected layout and appends the tag received through string concatenation, which
            // prints the object's toString.
            throw new IllegalArgumentException("The tag for dialog_active_subscription is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBOTTOMCOMMUNITYOPTION: {
            if ("layout/dialog_bottom_community_option_0".equals(tag)) {
              return new CommunityBottomDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_community_option is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGBOTTOMCOMMUNITYREPORT: {
            if ("layout/dialog_bottom_community_report_0".equals(tag)) {
              // The report dialog is bound by DialogBottomReportBindingImpl, while the option
              // dialog in the case above uses CommunityBottomDialogBinding. The two class names
              // follow no common pattern, so check each pairing here before renaming either class.
              return new DialogBottomReportBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_bottom_community_report is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCOMMUNITYEDIT: {
            if ("layout/dialog_community_edit_0".equals(tag)) {
              return new CommunityDialogEditBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_community_edit is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGCOMMUNITYINFOTIP: {
            if ("layout/dialog_community_info_tip_0".equals(tag)) {
              // dialog_community_info_tip is bound by ConfirmationBindingImpl; no class name here
              // contains info_tip.
              return new ConfirmationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_community_info_tip is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGDELETEACCOUNT: {
            if ("layout/dialog_delete_account_0".equals(tag)) {
              return new DeleteAccountDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_delete_account is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGMEASUREMENTINPUT: {
            if ("layout/dialog_measurement_input_0".equals(tag)) {
              return new DialogMeasurementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_measurement_input is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGONBOARDINGV2CREATE: {
            if ("layout/dialog_onboarding_v2_create_0".equals(tag)) {
              // dialog_onboarding_v2_create is bound by OnboardingDialogBindingImpl, whereas
              // fragment_onboarding_v2_create_account uses OnboardingV2CreateBinding further down.
              // The V2 in a class name goes with the fragment, not the dialog.
              return new OnboardingDialogBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_onboarding_v2_create is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPERMISSIONLOCATION: {
            if ("layout/dialog_permission_location_0".equals(tag)) {
              return new PermissionLocationDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_permission_location is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPINREPLACEMENT: {
            if ("layout/dialog_pin_replacement_0".equals(tag)) {
              return new PinReplacementDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_pin_replacement is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGPROGRAMRESET: {
            if ("layout/dialog_program_reset_0".equals(tag)) {
              // The program reset dialog uses ProgramResetDialogBinding; ProgramResetBinding,
              // without Dialog, belongs to fragment_program_reset_option.
              return new ProgramResetDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_program_reset is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGREVIEW: {
            if ("layout/dialog_review_0".equals(tag)) {
              return new ReviewDialogBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_review is invalid. Received: " + tag);
          }
          case  LAYOUT_DIALOGSUBSCRIPTIONCANCELLATION: {
            if ("layout/dialog_subscription_cancellation_0".equals(tag)) {
              // The cancellation dialog uses SubscriptionCancelModalBinding. Three
              // cancellation-related layouts each have a different class: this one,
              // SubscriptionCancellationSurveyBinding for the survey fragment, and
              // SubscriptionCancelConfirmationBindingImpl for fragment_subscription_confirmation.
              return new SubscriptionCancelModalBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for dialog_subscription_cancellation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACCOUNTSETUPEXP: {
            if ("layout/fragment_account_setup_exp_0".equals(tag)) {
              // The layout name shortens experience to exp while the class spells it out; the tag
              // literal must keep the short form used by the resource.
              return new AccountSetupExperienceBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_account_setup_exp is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTACCOUNTSETUPGOAL: {
            if ("layout/fragment_account_setup_goal_0".equals(tag)) {
              return new AccountSetupGoalBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_account_setup_goal is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
            if ("layout/fragment_change_password_0".equals(tag)) {
              return new ChangePasswordBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMUNITY: {
            if ("layout/fragment_community_0".equals(tag)) {
              return new CommunityBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMUNITYENTITYDETAIL: {
            if ("layout/fragment_community_entity_detail_0".equals(tag)) {
              return new CommunityEntityDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_community_entity_detail is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMUNITYSEARCH: {
            if ("layout/fragment_community_search_0".equals(tag)) {
              return new CommunitySearchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_community_search is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMUNITYSELECTOR: {
            if ("layout/fragment_community_selector_0".equals(tag)) {
              // fragment_community_selector is bound by MyCommunitiesBinding, while
              // view_my_community, whose name matches more closely, uses CommunityInfoBinding.
              return new MyCommunitiesBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_community_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCOMMUNITYSHARE: {
            if ("layout/fragment_community_share_0".equals(tag)) {
              return new CommunityShareBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_community_share is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTCREATEPASSWORD: {
            if ("layout/fragment_create_password_0".equals(tag)) {
              // fragment_create_password is bound by SavePasswordBinding, which is separate from
              // the ChangePasswordBindingImpl used for fragment_change_password above.
              return new SavePasswordBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_create_password is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTDELETEACCOUNT: {
            if ("layout/fragment_delete_account_0".equals(tag)) {
              // fragment_delete_account uses DeleteAccountBinding and dialog_delete_account uses
              // DeleteAccountDialogBinding; only the Dialog suffix separates the two.
              return new DeleteAccountBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_delete_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTHOME: {
            if ("layout/fragment_home_0".equals(tag)) {
              return new HomeFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIBRARY: {
            if ("layout/fragment_library_0".equals(tag)) {
              return new LibraryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_library is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIBRARYPROGRAMOVERVIEW: {
            if ("layout/fragment_library_program_overview_0".equals(tag)) {
              // The library program overview is bound by ProgramOverviewBindingImpl, while the
              // library session overview in the next case keeps Library in its class name,
              // LibrarySessionOverviewBinding.
              return new ProgramOverviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_library_program_overview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTLIBRARYSESSIONOVERVIEW: {
            if ("layout/fragment_library_session_overview_0".equals(tag)) {
              return new LibrarySessionOverviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_library_session_overview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTMEDIAINFOPREVIEW: {
            if ("layout/fragment_media_info_preview_0".equals(tag)) {
              return new MediaInfoPreviewBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_media_info_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGCREATEACCOUNT: {
            if ("layout/fragment_onboarding_create_account_0".equals(tag)) {
              // The older create-account layout uses CreateAccountBindingImpl; its v2 counterpart
              // at number 33 uses OnboardingV2CreateBinding.
              return new CreateAccountBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_create_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGFORGOTPASSWORD: {
            if ("layout/fragment_onboarding_forgot_password_0".equals(tag)) {
              return new OnboardingForgotBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_forgot_password is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGLANDING: {
            if ("layout/fragment_onboarding_landing_0".equals(tag)) {
              return new OnboardingLandingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_landing is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGLOGIN: {
            if ("layout/fragment_onboarding_login_0".equals(tag)) {
              return new OnboardingLoginBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_login is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGV2CREATEACCOUNT: {
            if ("layout/fragment_onboarding_v2_create_account_0".equals(tag)) {
              return new OnboardingV2CreateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_v2_create_account is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGV2EMAIL: {
            if ("layout/fragment_onboarding_v2_email_0".equals(tag)) {
              // The v2 email layout is bound by EmailOnboardingBindingImpl, which drops the v2
              // that its layout name carries.
              return new EmailOnboardingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_v2_email is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTONBOARDINGV2LANDING: {
            if ("layout/fragment_onboarding_v2_landing_0".equals(tag)) {
              return new OnboardingV2LandingBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_onboarding_v2_landing is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPAYMENT: {
            if ("layout/fragment_payment_0".equals(tag)) {
              // fragment_payment uses PaymentsFragmentBinding, with a plural that the layout name
              // lacks.
              return new PaymentsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_payment is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPREVIEWTRACKS: {
            if ("layout/fragment_preview_tracks_0".equals(tag)) {
              // fragment_preview_tracks is bound by PreviewFragmentBinding, whose name does not
              // mention tracks.
              return new PreviewFragmentBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_preview_tracks is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPROFILE: {
            if ("layout/fragment_profile_0".equals(tag)) {
              // fragment_profile is bound by ProfileListBindingImpl, not by a class named after
              // the fragment.
              return new ProfileListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPROGRAMPREVIEW: {
            if ("layout/fragment_program_preview_0".equals(tag)) {
              // fragment_program_preview uses FragmentProgramPreviewBindingImpl.
              // DordaToBindingImpl belongs to view_program_preview_list and
              // ViewProgramTrackCompletionsBindingImpl to view_program_track_completions, so the suffixes must not
              // be swapped.
              return new FragmentProgramPreviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_program_preview is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPROGRAMRESETOPTION: {
            if ("layout/fragment_program_reset_option_0".equals(tag)) {
              // fragment_program_reset_option uses ProgramResetBinding; the dialog variant, at
              // number 11, uses ProgramResetDialogBinding.
              return new ProgramResetBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_program_reset_option is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTPROGRAMVIDEO: {
            if ("layout/fragment_program_video_0".equals(tag)) {
              return new ProgramVideoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_program_video is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRUNSUMMARY: {
            if ("layout/fragment_run_summary_0".equals(tag)) {
              // fragment_run_summary uses RunSummaryBinding, a different class from the
              // SessionSummaryBinding that serves fragment_session_summary.
              return new RunSummaryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_run_summary is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRUNTRACKER: {
            if ("layout/fragment_run_tracker_0".equals(tag)) {
              // fragment_run_tracker uses RunTrackerBindingImpl;
              // fragment_session_run_tracker_element uses SessionRunTrackerBinding instead.
              return new RunTrackerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_run_tracker is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRUNTRACKERCHOOSEMODE: {
            if ("layout/fragment_run_tracker_choose_mode_0".equals(tag)) {
              return new RunTrackerChooseModeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_run_tracker_choose_mode is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRUNTRACKERTREADMILL: {
            if ("layout/fragment_run_tracker_treadmill_0".equals(tag)) {
              return new RunTrackerTreadmillBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_run_tracker_treadmill is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTRUNTREADMILLINPUT: {
            if ("layout/fragment_run_treadmill_input_0".equals(tag)) {
              // The treadmill tracker and the treadmill input screen are separate layouts with
              // separate classes, RunTrackerTreadmillBindingImpl and RunTreadmillInputBinding.
              return new RunTreadmillInputBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_run_treadmill_input is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONACTIVITYINFO: {
            if ("layout/fragment_session_activity_info_0".equals(tag)) {
              return new SessionActivityInfoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_activity_info is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONAUDIOELEMENT: {
            if ("layout/fragment_session_audio_element_0".equals(tag)) {
              // Several session element layouts drop Element from the class name, as
              // SessionAudioBinding does here. SessionLinkElementBinding and
              // SessionTextChecklistElementBinding keep it, so the class cannot be inferred from
              // the layout name.
              return new SessionAudioBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_audio_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONCHECKLISTELEMENT: {
            if ("layout/fragment_session_checklist_element_0".equals(tag)) {
              // The checklist element uses SessionChecklistBinding; the text checklist element at
              // number 66 uses SessionTextChecklistElementBinding, a separate class.
              return new SessionChecklistBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_checklist_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONCOMPLETE: {
            if ("layout/fragment_session_complete_0".equals(tag)) {
              // Last case of block 0, local number 50. SessionCompleteBinding serves this
              // fragment, while SessionCompleteMediaItemBinding, despite the shared prefix, serves
              // view_session_summary_media_item.
              return new SessionCompleteBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_complete is invalid. Received: " + tag);
          }
        }
        // Reached only for a number from 1 to 50 that has no case above. All 50 cases are present,
        // so no number in the table gets here now, but a constant added to the table without a
        // case would return null here.
        return null;
      }
      // Block 1 covers local numbers 51 to 100, handled inline like block 0.
      if(block == 1) {
        switch(localizedLayoutId) {
          case  LAYOUT_FRAGMENTSESSIONCOUNTDOWNELEMENT: {
            if ("layout/fragment_session_countdown_element_0".equals(tag)) {
              // The countdown element uses SessionCountdownBindingImpl and the counter element in
              // the next case uses SessionCounterBinding; the names differ by a few letters and by
              // the Impl suffix.
              return new SessionCountdownBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_countdown_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONCOUNTERELEMENT: {
            if ("layout/fragment_session_counter_element_0".equals(tag)) {
              return new SessionCounterBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_counter_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONLINKELEMENT: {
            if ("layout/fragment_session_link_element_0".equals(tag)) {
              return new SessionLinkElementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_link_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONMULTIPLECHOICEELEMENT: {
            if ("layout/fragment_session_multiple_choice_element_0".equals(tag)) {
              return new SessionMultipleChoiceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_multiple_choice_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONPAGER: {
            if ("layout/fragment_session_pager_0".equals(tag)) {
              // fragment_session_pager is bound by SessionBinding, the shortest name among the
              // session classes.
              return new SessionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_pager is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONPREVIEWV2: {
            if ("layout/fragment_session_preview_v2_0".equals(tag)) {
              // fragment_session_preview_v2 uses SessionPreviewBindingImpl; the class name does
              // not carry the v2.
              return new SessionPreviewBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_preview_v2 is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONPREVIEWVIDEO: {
            if ("layout/fragment_session_preview_video_0".equals(tag)) {
              return new SessionPreviewVideoBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_preview_video is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONQUOTEELEMENT: {
            if ("layout/fragment_session_quote_element_0".equals(tag)) {
              // The quote element is bound by TitleSubtitleBindingImpl, a name that uses neither
              // quote nor session.
              return new TitleSubtitleBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_quote_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONRUNTRACKERELEMENT: {
            if ("layout/fragment_session_run_tracker_element_0".equals(tag)) {
              // SessionRunTrackerBinding binds the in-session run tracker element;
              // fragment_run_tracker uses RunTrackerBindingImpl.
              return new SessionRunTrackerBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_run_tracker_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONSTOPWATCHELEMENT: {
            if ("layout/fragment_session_stopwatch_element_0".equals(tag)) {
              // The stopwatch element uses SessionStopwatchBindingImpl. The countdown element at
              // 51 also carries Impl, but the counter element at 52 does not.
              return new SessionStopwatchBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_stopwatch_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONSTRENGTHELEMENT: {
            if ("layout/fragment_session_strength_element_0".equals(tag)) {
              return new SessionStrengthBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_strength_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONSUMMARY: {
            if ("layout/fragment_session_summary_0".equals(tag)) {
              // fragment_session_summary uses SessionSummaryBinding.
              // view_session_summary_measurements uses ViewSessionSummaryMeasurementsBindingImpl, a separate class.
              return new SessionSummaryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_summary is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONSUMMARYMEASUREMENTS: {
            if ("layout/fragment_session_summary_measurements_0".equals(tag)) {
              return new SessionSummaryMeasurementsBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_summary_measurements is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONSUMMARYNOTES: {
            if ("layout/fragment_session_summary_notes_0".equals(tag)) {
              // fragment_session_summary_notes is bound by SessionSummaryNotesBindingImpl. The
              // class without Impl, SessionSummaryNotesBinding, is bound to
              // view_session_summary_notes at number 119, so the two must not be swapped.
              return new SessionSummaryNotesBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_summary_notes is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONSUMMARYPROGRESSMEDIA: {
            if ("layout/fragment_session_summary_progress_media_0".equals(tag)) {
              // The progress media fragment uses SessionSummaryProgressMediaBinding;
              // view_session_summary_media at 117 uses SessionSummaryMediaBindingImpl.
              return new SessionSummaryProgressMediaBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_summary_progress_media is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONTEXTCHECKLISTELEMENT: {
            if ("layout/fragment_session_text_checklist_element_0".equals(tag)) {
              // Keeps Element in its class name, unlike SessionChecklistBinding at number 49.
              return new SessionTextChecklistElementBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_text_checklist_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSESSIONYESNOELEMENT: {
            if ("layout/fragment_session_yesno_element_0".equals(tag)) {
              // The yesno layout is bound by SessionYesNoBinding, which capitalises the two words
              // that the resource name and tag join.
              return new SessionYesNoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_session_yesno_element is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSETTINGSPROFILE: {
            if ("layout/fragment_settings_profile_0".equals(tag)) {
              // fragment_settings_profile uses SettingsProfileBinding and
              // fragment_subscription_settings uses SettingsSubscriptionBinding. Both class names
              // put Settings first, although the two layout names order their words differently.
              return new SettingsProfileBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_settings_profile is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSUBSCRIPTIONCANCELLATIONSURVEY: {
            if ("layout/fragment_subscription_cancellation_survey_0".equals(tag)) {
              return new SubscriptionCancellationSurveyBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_subscription_cancellation_survey is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSUBSCRIPTIONCONFIRMATION: {
            if ("layout/fragment_subscription_confirmation_0".equals(tag)) {
              // fragment_subscription_confirmation is bound by
              // SubscriptionCancelConfirmationBindingImpl, whose name adds a Cancel that the
              // layout name lacks.
              return new SubscriptionCancelConfirmationBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_subscription_confirmation is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSUBSCRIPTIONSETTINGS: {
            if ("layout/fragment_subscription_settings_0".equals(tag)) {
              return new SettingsSubscriptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_subscription_settings is invalid. Received: " + tag);
          }
          case  LAYOUT_FRAGMENTSYSTEMMAINTENANCE: {
            if ("layout/fragment_system_maintenance_0".equals(tag)) {
              return new SystemMaintenanceBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for fragment_system_maintenance is invalid. Received: " + tag);
          }
          case  LAYOUT_INCLUDEAUDIORUNNER: {
            if ("layout/include_audio_runner_0".equals(tag)) {
              // include_audio_runner is bound by AudioRunnerBindingImpl. Its tag keeps the
              // include_ prefix of the resource name, so the literal must keep it too.
              return new AudioRunnerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for include_audio_runner is invalid. Received: " + tag);
          }
          case  LAYOUT_ITEMPAYMENTPLAN: {
            if ("layout/item_payment_plan_0".equals(tag)) {
              // item_payment_plan uses PaymentPlanItemBinding and view_payment_plan at 90 uses
              // PaymentPlanBinding; the item versus view prefix is what tells the two plan layouts
              // apart.
              return new PaymentPlanItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for item_payment_plan is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWACTIVITYDATE: {
            if ("layout/view_activity_date_0".equals(tag)) {
              // view_activity_date uses ActivityDateBinding, and view_activity_log in the next
              // case uses ActivityHistoryBinding, a name that does not mention log.
              return new ActivityDateBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_date is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWACTIVITYLOG: {
            if ("layout/view_activity_log_0".equals(tag)) {
              return new ActivityHistoryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_log is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWACTIVITYPLACEHOLDER: {
            if ("layout/view_activity_placeholder_0".equals(tag)) {
              // The activity placeholder is bound by ShimmerLoadingBindingImpl.
              return new ShimmerLoadingBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_activity_placeholder is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWCATALOGTAGSELECTOR: {
            if ("layout/view_catalog_tag_selector_0".equals(tag)) {
              // view_catalog_tag_selector is bound by LibrarySearchBinding, while the catalog
              // toolbar in the next case keeps Catalog in CatalogToolbarBinding.
              return new LibrarySearchBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_catalog_tag_selector is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWCATALOGTOOLBAR: {
            if ("layout/view_catalog_toolbar_0".equals(tag)) {
              return new CatalogToolbarBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_catalog_toolbar is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWCOMMUNITYPOST: {
            if ("layout/view_community_post_0".equals(tag)) {
              return new CommunityPostBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_community_post is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWCOMMUNITYQUESTION: {
            if ("layout/view_community_question_0".equals(tag)) {
              return new CommunityQuestionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_community_question is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWCOMMUNITYRESPONSE: {
            if ("layout/view_community_response_0".equals(tag)) {
              return new CommunityResponseBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_community_response is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWCOMMUNITYSEARCHRESULT: {
            if ("layout/view_community_search_result_0".equals(tag)) {
              // The community search result item uses CommunitySearchResultBindingImpl, a separate
              // class from the CommunitySearchBindingImpl for fragment_community_search at 19.
              return new CommunitySearchResultBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_community_search_result is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOMECARD: {
            if ("layout/view_home_card_0".equals(tag)) {
              return new HomeCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_home_card is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOMENOTIFICATION: {
            if ("layout/view_home_notification_0".equals(tag)) {
              return new HomeNotificationBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_home_notification is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOMEPROGRAMCAROUSEL: {
            if ("layout/view_home_program_carousel_0".equals(tag)) {
              // The carousel container uses HomeCarouselBindingImpl, and each carousel session in
              // the next case uses HomeProgramCarouselItemBinding.
              return new HomeCarouselBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_home_program_carousel is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWHOMEPROGRAMCAROUSELSESSION: {
            if ("layout/view_home_program_carousel_session_0".equals(tag)) {
              return new HomeProgramCarouselItemBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_home_program_carousel_session is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWMYCOMMUNITY: {
            if ("layout/view_my_community_0".equals(tag)) {
              // view_my_community uses CommunityInfoBinding; MyCommunitiesBinding belongs to
              // fragment_community_selector at 20.
              return new CommunityInfoBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_my_community is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWOPTIONCOMMUNITY: {
            if ("layout/view_option_community_0".equals(tag)) {
              // view_option_community uses CommunityOptionBinding, a separate class from the
              // CommunityBottomDialogBinding for dialog_bottom_community_option at 2.
              return new CommunityOptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_option_community is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPAYMENTPLAN: {
            if ("layout/view_payment_plan_0".equals(tag)) {
              return new PaymentPlanBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_payment_plan is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROFILEDATE: {
            if ("layout/view_profile_date_0".equals(tag)) {
              // view_profile_date is bound by ProfileTimelineBindingImpl, while
              // ProfileTimelineBinding, without Impl, serves
              // view_profile_timeline_data_workout_run at 95. The similar names point to different
              // layouts.
              return new ProfileTimelineBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_profile_date is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROFILEGOAL: {
            if ("layout/view_profile_goal_0".equals(tag)) {
              return new ProfileGoalBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_profile_goal is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROFILEHEADER: {
            if ("layout/view_profile_header_0".equals(tag)) {
              return new ProfileHeaderBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_profile_header is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROFILETIMELINECOMPLETE: {
            if ("layout/view_profile_timeline_complete_0".equals(tag)) {
              // The timeline complete card uses ProfileCompleteCardBinding, and the timeline post
              // in a later case uses ProfilePostCardBinding; neither name carries Timeline.
              return new ProfileCompleteCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_profile_timeline_complete is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROFILETIMELINEDATAWORKOUTRUN: {
            if ("layout/view_profile_timeline_data_workout_run_0".equals(tag)) {
              return new ProfileTimelineBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_profile_timeline_data_workout_run is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROFILETIMELINEPOST: {
            if ("layout/view_profile_timeline_post_0".equals(tag)) {
              return new ProfilePostCardBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_profile_timeline_post is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROGRAMPACKHEADER: {
            if ("layout/view_program_pack_header_0".equals(tag)) {
              // view_program_pack_header uses ProgramPackHeaderBindingImpl, while
              // view_program_preview_pack at 101 uses DordaToPackBinding.
              return new ProgramPackHeaderBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_program_pack_header is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROGRAMPREVIEWDESCRIPTION: {
            if ("layout/view_program_preview_description_0".equals(tag)) {
              // view_program_preview_description uses DordaToDescriptionBinding; the session
              // preview description at 107 has its own class, SessionPreviewDescriptionBinding.
              return new DordaToDescriptionBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_program_preview_description is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROGRAMPREVIEWHEADER: {
            if ("layout/view_program_preview_header_0".equals(tag)) {
              // view_program_preview_header is bound by ViewHeaderDordaToBinding, a name
              // that reverses the layout's word order.
              return new ViewHeaderDordaToBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for view_program_preview_header is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPROGRAMPREVIEWLIST: {
            if ("layout/view_program_preview_list_0".equals(tag)) {
              // DordaToBindingImpl, without the 2, is bound here to
              // view_program_preview_list, not to fragment_program_preview.
              return new DordaToBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for view_program_preview_list is invalid. Received: " + tag);
          }
        }
        // As in block 0, every number from 51 to 100 has a case above, so this null is reached
        // only by a number in the range that has no case.
        return null;
      }
      // Numbers 101 to 120 move to a separate static method, which keeps each switch to at most 50
      // cases.
      if(block == 2) {
        // The tag handed on has already passed the null check above.
        return getDataBinderInternal1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for any layoutId not in the table. A block above 2 would also end here, but that
    // needs a local number over 150, which no current entry produces.
    return null;
  }

  /**
   * Resolves local numbers 101 to 120 with the same tag-matching rule as getDataBinder. It expects
   * the local number, not an R.layout id, and makes no null check of its own. Called directly with
   * a null tag, it throws IllegalArgumentException with Received: null, because equals on the
   * literal returns false for null. Any number outside 101 to 120 returns null.
   */
  public static ViewDataBinding getDataBinderInternal1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWPROGRAMPREVIEWPACK: {
        if ("layout/view_program_preview_pack_0".equals(tag)) {
          // view_program_preview_pack uses DordaToPackBinding, one of three classes beginning
          // DordaTo, each bound to a different view_program_preview layout.
          return new DordaToPackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_program_preview_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRAMSESSIONACTION: {
        if ("layout/view_program_session_action_0".equals(tag)) {
          // view_program_session_action is bound by CtaButtonsBinding.
          return new CtaButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_program_session_action is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRAMSESSIONCARD: {
        if ("layout/view_program_session_card_0".equals(tag)) {
          return new ProgramSessionCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_program_session_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRAMTRACKCOMPLETIONITEM: {
        if ("layout/view_program_track_completion_item_0".equals(tag)) {
          // The single completion item uses ProgramLastCompletedBindingImpl, while the completions
          // container in the next case uses its own class.
          return new ProgramLastCompletedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_program_track_completion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROGRAMTRACKCOMPLETIONS: {
        if ("layout/view_program_track_completions_0".equals(tag)) {
          // view_program_track_completions is bound by ViewProgramTrackCompletionsBindingImpl, which is distinct
          // from both DordaToBindingImpl and FragmentProgramPreviewBindingImpl.
          return new ViewProgramTrackCompletionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_program_track_completions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONDOWNLOAD: {
        if ("layout/view_session_download_0".equals(tag)) {
          return new SessionDownloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_download is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONPREVIEWDESCRIPTION: {
        if ("layout/view_session_preview_description_0".equals(tag)) {
          // The session preview description uses SessionPreviewDescriptionBinding, not the
          // DordaToDescriptionBinding of the program preview at 98.
          return new SessionPreviewDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_preview_description is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONPREVIEWEXPECTATIONITEM: {
        if ("layout/view_session_preview_expectation_item_0".equals(tag)) {
          // Item and container differ only by the plural: SessionPreviewExpectationItemBinding
          // here, SessionPreviewExpectationsBinding in the next case.
          return new SessionPreviewExpectationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_preview_expectation_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONPREVIEWEXPECTATIONS: {
        if ("layout/view_session_preview_expectations_0".equals(tag)) {
          return new SessionPreviewExpectationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_preview_expectations is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONPREVIEWLIST: {
        if ("layout/view_session_preview_list_0".equals(tag)) {
          // view_session_preview_list uses SessionPreviewListBindingImpl; the program preview list
          // at 100 uses DordaToBindingImpl.
          return new SessionPreviewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_preview_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONPREVIEWPLANELEMENT: {
        if ("layout/view_session_preview_plan_element_0".equals(tag)) {
          return new SessionPreviewPlanElementBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_preview_plan_element is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONPREVIEWPLANHEADER: {
        if ("layout/view_session_preview_plan_header_0".equals(tag)) {
          // view_session_preview_plan_header is bound by SessionPreviewPreloadBinding, a name that
          // says Preload rather than plan header.
          return new SessionPreviewPreloadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_preview_plan_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONPREVIEWSETHEADER: {
        if ("layout/view_session_preview_set_header_0".equals(tag)) {
          // view_session_preview_set_header is bound by SessionPreviewHeaderBindingImpl; the plan
          // header in the case above uses a different class.
          return new SessionPreviewHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_preview_set_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONSUMMARYHEADERCARD: {
        if ("layout/view_session_summary_header_card_0".equals(tag)) {
          // view_session_summary_header_card uses SessionSummaryHeaderBinding, which drops the
          // Card of the layout name.
          return new SessionSummaryHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_summary_header_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONSUMMARYMEASUREMENTITEM: {
        if ("layout/view_session_summary_measurement_item_0".equals(tag)) {
          // The measurement item uses SessionSummaryMeasurementItemBinding. It is separate from
          // the two measurement container classes, one for the fragment at 63 and one for the view
          // in the next case.
          return new SessionSummaryMeasurementItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_summary_measurement_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONSUMMARYMEASUREMENTS: {
        if ("layout/view_session_summary_measurements_0".equals(tag)) {
          // view_session_summary_measurements is bound by ViewSessionSummaryMeasurementsBindingImpl, not by
          // SessionSummaryMeasurementsBinding, which belongs to
          // fragment_session_summary_measurements.
          return new ViewSessionSummaryMeasurementsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_summary_measurements is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONSUMMARYMEDIA: {
        if ("layout/view_session_summary_media_0".equals(tag)) {
          // view_session_summary_media uses SessionSummaryMediaBindingImpl, and its item in the
          // next case uses SessionCompleteMediaItemBinding, whose prefix differs from the
          // container's.
          return new SessionSummaryMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_summary_media is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONSUMMARYMEDIAITEM: {
        if ("layout/view_session_summary_media_item_0".equals(tag)) {
          return new SessionCompleteMediaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_summary_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSESSIONSUMMARYNOTES: {
        if ("layout/view_session_summary_notes_0".equals(tag)) {
          // view_session_summary_notes is bound by SessionSummaryNotesBinding; the Impl class with
          // the same stem serves fragment_session_summary_notes at 64.
          return new SessionSummaryNotesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_session_summary_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWUPSELLCARD: {
        if ("layout/view_upsell_card_0".equals(tag)) {
          // Local number 120, the last one; a layout added after it belongs in this switch too.
          return new UpsellCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_upsell_card is invalid. Received: " + tag);
      }
    }
    // Returned for any number outside 101 to 120, including 0.
    return null;
  }

  /**
   * Multi-root path, for layouts whose root is several views. An empty array returns null. For a
   * layout in the table, it checks that the first view has a tag and throws if it has none. Every
   * path that does not throw returns null, because no case here builds a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // Uses the same table as the single-root method, so layouts not in it skip the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view's tag, "layout/<name>_0", back to its layout id, or 0 when the layout is not
   * one of this mapper's.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null and any tag not shaped like layout/<name>_0. The prefix ends in a slash and the
    // suffix starts with an underscore, so the two cannot overlap. Any tag that passes both checks
    // is at least 9 characters long, and the substring below never gets a negative length.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7 characters of layout/ and the 2 of _0, so layout/view_upsell_card_0 becomes
      // view_upsell_card. It then reads the static field of that name on R.layout to get the
      // resource id. The shortest accepted tag, layout/_0, gives an empty name, which getField
      // cannot find.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A field that exists on R.layout but was never put in the table still yields 0 here, so
      // only layouts this mapper can bind produce a non-zero id.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // A missing field or blocked access ends as 0, the same answer as a malformed tag, so
      // callers cannot tell the two cases apart.
      return 0;
    }
  }

  /**
   * The layouts bind their variables through numeric ids and keep no names for them.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Lists further mappers in this order: the androidx data binding base adapters mapper, then a
   * mapper from a second package. Each call builds a new list with new instances.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.telvora.android.ui.DataBinderMapperImpl());
    return result;
  }
}
