/*
 * Runs the community flows end to end on a tall screen. Each test logs a user in through AppRun,
 * launches the launcher or a deep link, and drives the feed, search, threads and option sheets
 * through the real views. Views are found by walking the view tree for shown text, a label, or the
 * feed card around a text, and fragments by class through AppRun.fragments. waitFor settles the
 * app until a condition holds or 15 seconds pass, then asserts it with a screen dump. Results are
 * checked both in the server's rows and in the texts on screen.
 */
package community

import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import java.io.File
import org.robolectric.shadows.ShadowDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponent
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import kotlinx.coroutines.runBlocking
import preferences.PreferenceStore
import androidx.preference.PreferenceFragmentCompat
import app.ongo.client.android_85ed00b439d9410e949903c6c45716fe.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import life.ongo.android.app.fragments.community.CommunityEntityDetailFragment
import life.ongo.android.app.fragments.community.CommunityOptionBottomDialog
import life.ongo.android.app.fragments.community.CommunityPinReplacementDialog
import life.ongo.android.app.fragments.community.CommunityReportDialogFragment
import life.ongo.android.app.fragments.community.CommunitySearchFragment
import life.ongo.android.app.fragments.community.CommunityShareFragment
import life.ongo.android.app.fragments.community.CommunityVideoFragment
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import life.ongo.android.app.fragments.misc.CommunityInfoTipDialogFragment
import life.ongo.android.app.fragments.payments.PaymentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import start.AppRun

/** J31–J37 from the app's start, through the community's real screens, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h2400dp")
class CommunityJobsTest {
    /**
     * Assigned by start or by the test itself; stop throws on an unassigned lateinit if a test
     * failed before that.
     */
    private lateinit var run: AppRun

    /** Signs out as the app does, so no later test starts signed in. */
    @After
    fun stop() {
        // commit writes synchronously, so the cleared login is on disk before the run stops.
        PreferenceStore().getEncryptedPreferences("auth").edit().clear().commit()
        run.stop()
    }

    private fun waitFor(activity: () -> Activity, what: String, condition: () -> Boolean) {
        // The final assert runs the condition once more, so a condition that turns true at the
        // deadline still passes.
        val deadline = System.currentTimeMillis() + 15000
        while (!condition() && System.currentTimeMillis() < deadline) AppRun.settle()
        // activity is a supplier, so the dump shows whatever screen is current when the wait
        // fails.
        assertTrue(what + "\n" + AppRun.describe(activity()), condition())
    }

    private fun start(email: String, password: String, intent: Intent? = null): Activity {
        // The run goes online before logging in; a given intent, such as a question deep link,
        // replaces the launcher intent.
        run = AppRun().online()
        run.logIn(email, password)
        return run.launch(intent ?: run.launcherIntent())
    }

    private fun openCommunity(activity: Activity) {
        // Selects the community tab on the bottom navigation directly instead of tapping its item.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.communityFragment
        // The first visit shows the search tip; a tap on it closes it.
        waitFor({ activity }, "search tip") { activity.on(CommunityInfoTipDialogFragment::class.java) != null }
        closeTip(activity)
    }

    private fun closeTip(activity: Activity) {
        // dismissNow closes the tip synchronously; the !! fails if no tip is open.
        activity.on(CommunityInfoTipDialogFragment::class.java)!!.dismissNow()
        waitFor({ activity }, "tip closed") { activity.on(CommunityInfoTipDialogFragment::class.java) == null }
    }

    /** Taps a text in a dialog's own view (dialogs are not in the activity's window). */
    private fun tapIn(fragment: androidx.fragment.app.Fragment, text: String) {
        // Collects every view under the fragment, shown or not, unlike views.
        val out = mutableListOf<View>()
        fun walk(v: View) {
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        // A sheet's list is laid out when its window is: lay its view out at the screen's size.
        fragment.requireView().let {
            it.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.AT_MOST))
            it.layout(0, 0, it.measuredWidth, it.measuredHeight)
        }
        walk(fragment.requireView())
        // Matches the exact text; first throws when no view in the sheet shows it.
        var v: View = out.first { it is TextView && it.text.toString() == text }
        // Climbs to the nearest clickable ancestor, since the text itself is rarely the click
        // target; past the top the cast to View fails.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        AppRun.settle()
    }

    /**
     * Walks the open tip's own views, shown or not, so its title can be found in the dialog's
     * window.
     */
    private fun tipViews(activity: Activity): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            out.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.on(CommunityInfoTipDialogFragment::class.java)!!.requireView())
        return out
    }

    private fun views(view: View, out: MutableList<View> = mutableListOf()): List<View> {
        // Only shown views are added, yet hidden groups are still walked; their children are not
        // shown either, so nothing under them is added.
        if (view.isShown) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i), out)
        return out
    }

    private fun Activity.allViews() = views(window.decorView)
    /**
     * Starts at the activity's decor view, so views in a dialog's separate window are never found
     * here.
     */
    private fun Activity.text(text: String) = allViews().first { it is TextView && it.text.toString() == text }

    /** Taps the text's row: the text, or the nearest clickable view holding it. */
    private fun Activity.tap(text: String) {
        var v: View = text(text)
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** The shown view, with a size, that a finger finds by its label (an icon's description) or its hint. */
    private fun Activity.labelled(label: String) = allViews().first {
        // A nonzero width skips views that exist but were never laid out; an EditText also matches
        // by its hint.
        it.width > 0 && (it.contentDescription?.toString() == label || (it is EditText && it.hint?.toString() == label))
    }

    /** The feed card (a direct child of the list) that shows the text. */
    private fun Activity.card(text: String): View {
        var v: View = text(text)
        // Climbs until the parent is the feed list, so the returned view is the whole card; a text
        // outside the list climbs past the root and fails.
        while ((v.parent as View).id != R.id.communityRecyclerView) v = v.parent as View
        return v
    }

    /**
     * Returns the first fragment of that class among those AppRun.fragments lists, or null.
     */
    private fun <T : androidx.fragment.app.Fragment> Activity.on(type: Class<T>) =
        AppRun.fragments(this).filterIsInstance(type).firstOrNull()

    @Test
    fun j31TheFeedShowsPostsAndQuestionsButHiddenOnes() {
        run = AppRun().online()
        // Marks post-3 hidden in the community preferences before login, so the feed must leave it
        // out, as the assertFalse below checks.
        run.app.getSharedPreferences("community", Context.MODE_PRIVATE).edit()
            .putStringSet("hiddenObjectIds", setOf("post-3")).commit()
        run.logIn("maya@example.com", "maya-pass")
        val main = run.launch(run.launcherIntent())
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.communityFragment
        waitFor({ main }, "the search tip on the first visit") { main.on(CommunityInfoTipDialogFragment::class.java) != null }
        // The tip is recognized by its title string from resources, read from the dialog's own
        // views.
        assertTrue(tipViews(main).any { it is TextView && it.text.toString() == main.getString(R.string.community_tip_search_title) })
        closeTip(main)
        // One known post on screen shows the feed loaded before the other texts are checked.
        waitFor({ main }, "feed") { AppRun.texts(main).contains("Morning view before my calm session.") }
        val texts = AppRun.texts(main)
        assertTrue(texts.contains("New this month: Strength Foundations is open to everyone. Tell us how week 1 goes!"))
        assertTrue(texts.contains("Do I need special running shoes for Couch to 5K?"))
        assertFalse(texts.contains("First 2 km run done. Legs are jelly."))

        // A video post's player opens the full-screen video.
        views(main.card("Quick warm-up before today's session.")).first { it is StyledPlayerView }.performClick()
        // The video fragment appearing means the player's tap opened the full-screen video.
        waitFor({ main }, "video screen") { main.on(CommunityVideoFragment::class.java) != null }
        // The full-screen player's current item is read; localConfiguration is null for an item
        // without a playback URI, so the !! would fail then.
        val playing = main.findViewById<PlayerView>(R.id.communityVideoFragmentPlayerView).player!!.currentMediaItem!!
        assertEquals(run.server.baseUrl() + "/media/clip.m3u8", playing.localConfiguration!!.uri.toString())
    }

    @Test
    fun j32SearchFindsPostsAndQuestions() {
        val main = start("jon@example.com", "jon-pass")
        openCommunity(main)
        // This member uses the premium search item; the other search item, for a non-member, is
        // covered by the gate test.
        shadowOf(main).clickMenuItem(R.id.menuCommunitySearchPremium)
        waitFor({ main }, "search screen") { main.on(CommunitySearchFragment::class.java) != null }
        // Only the field's text is set, with no submit, so the search must start from the text
        // change.
        main.on(CommunitySearchFragment::class.java)!!.binding.searchEditText.setText("run")
        waitFor({ main }, "results and their count") {
            // The count must match the list, e.g. two matching entries show "2 results".
            AppRun.texts(main).containsAll(listOf("First 2 km run done. Legs are jelly.", "Shoes for intervals?", "2 results"))
        }
        main.on(CommunitySearchFragment::class.java)!!.binding.searchEditText.setText("zzzz")
        // Waits for "0 results" and an earlier result being gone, so stale rows cannot satisfy the
        // wait.
        waitFor({ main }, "no results") { AppRun.texts(main).contains("0 results") && !AppRun.texts(main).contains("Shoes for intervals?") }
        // Another search rebinds the rows: a row shows the entry that its tap opens
        main.on(CommunitySearchFragment::class.java)!!.binding.searchEditText.setText("calm")
        waitFor({ main }, "calm results") {
            // Both earlier results must be gone, so the tap below lands on a rebound row.
            AppRun.texts(main).let { "Morning view before my calm session." in it && "Shoes for intervals?" !in it && "First 2 km run done. Legs are jelly." !in it }
        }
        main.tap("Morning view before my calm session.")
        // The opened detail must show the tapped post, not the entry that row held in an earlier
        // search.
        waitFor({ main }, "the post") { main.on(CommunityEntityDetailFragment::class.java) != null && "Morning view before my calm session." in AppRun.texts(main) }
    }

    /** The gate J32 and J34 rest on: payments allowed and no membership send a search or a question to the paywall. */
    @Test
    fun searchAndQuestionGatesSendANonMemberToThePaywall() {
        val main = start("maya@example.com", "maya-pass")
        openCommunity(main)
        // A non-member's search must end on the paywall and never open the search screen.
        shadowOf(main).clickMenuItem(R.id.menuCommunitySearch)
        waitFor({ main }, "paywall for a non-member's search") { main.on(PaymentFragment::class.java) != null }
        assertTrue(main.on(CommunitySearchFragment::class.java) == null)

        (main as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Back from the paywall returns to the feed, found by the share avatar.
        waitFor({ main }, "feed") { main.allViews().any { it.id == R.id.communityShareAvatar } }
        // The avatar's parent is the clickable share row that opens the create screen.
        main.allViews().first { it.id == R.id.communityShareAvatar }.let { (it.parent as View).performClick() }
        waitFor({ main }, "create screen and its first-visit tip") { main.on(CommunityInfoTipDialogFragment::class.java) != null }
        closeTip(main)
        // Cancelling the create screen is what sends a non-member to the paywall for questions.
        main.on(CommunityShareFragment::class.java)!!.binding.cancelButton.performClick()
        waitFor({ main }, "paywall for a non-member's question") { main.on(PaymentFragment::class.java) != null }
    }

    @Test
    fun j33ADeepLinkOpensTheQuestionWithItsAnswers() {
        val main = start("maya@example.com", "maya-pass", Intent(Intent.ACTION_VIEW, Uri.parse("ongo://question/q-1")))
        waitFor({ main }, "thread") { main.on(CommunityEntityDetailFragment::class.java) != null }
        waitFor({ main }, "question and answers") {
            // The thread must show the question and at least one of its answers.
            AppRun.texts(main).containsAll(listOf("How heavy should I start?", "Pick a weight you could lift 15 times, then do 10."))
        }
    }

    @Test
    fun j34APhotoPostAndAQuestionReachTheServerAndTheFeed() {
        val main = start("jon@example.com", "jon-pass")
        // A gallery on the device answers the media pick.
        val gallery = ComponentName("com.example.gallery", "com.example.gallery.Pick")
        shadowOf(run.app.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(run.app.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("image/*")
        })
        openCommunity(main)
        waitFor({ main }, "feed") { main.allViews().any { it.id == R.id.communityShareAvatar } }
        main.allViews().first { it.id == R.id.communityShareAvatar }.let { (it.parent as View).performClick() }
        waitFor({ main }, "create screen and its first-visit tip") { main.on(CommunityInfoTipDialogFragment::class.java) != null }
        closeTip(main)
        // Finds the attachment control by its content description; the first item of the dialog it
        // opens is then clicked.
        main.labelled(main.getString(R.string.community_attachment_title)).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // The photo goes under filesDir/images so the FileProvider named by the fileprovider
        // string can give it a content URI.
        val photo = File(run.app.filesDir, "images/hills.jpg").apply { parentFile!!.mkdirs() }
        // Copies the sample photo from the project's stubs folder, overwriting any earlier copy.
        File("stubs/server/media/photo.jpg").copyTo(photo, true)
        val uri = FileProvider.getUriForFile(run.app, run.app.getString(R.string.fileprovider), photo)
        // Answers the activity the pick started with RESULT_OK and the photo's URI, as a gallery
        // would.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
        // The view model's detail type turning to photo shows the attachment was accepted.
        waitFor({ main }, "photo attached") { main.on(CommunityShareFragment::class.java)!!.viewModel.detailType.value == "og.photo" }
        (main.labelled("Share something with the community") as EditText).setText("Hill repeats done, 6 of them.")
        main.on(CommunityShareFragment::class.java)!!.binding.doneButton.performClick()
        // The post is found on the server by its text, then checked for owner and type.
        waitFor({ main }, "post on the server") { run.server.rows("posts").any { it["text"] == "Hill repeats done, 6 of them." } }
        val post = run.server.rows("posts").first { it["text"] == "Hill repeats done, 6 of them." }
        assertEquals("u-jon", post["owner"])
        assertEquals("og.newsfeed-story.resourceFile.image", post["type"])
        // The post must list exactly one resource file; single fails on none or several.
        val file = run.server.rows("resourceFiles").single { it["_id"] == (post["resourceFiles"] as List<*>).single() }
        // The server may hold the size as a decimal, e.g. 48213.0, so it is parsed as a double and
        // then a long before it is compared with the file's length.
        assertEquals(photo.length().toString(), file["size"].toString().toDouble().toLong().toString())
        waitFor({ main }, "post in the feed") { AppRun.texts(main).contains("Hill repeats done, 6 of them.") }

        // A question, from the same screen's other tab.
        main.allViews().first { it.id == R.id.communityShareAvatar }.let { (it.parent as View).performClick() }
        waitFor({ main }, "create screen") { main.on(CommunityShareFragment::class.java) != null }
        // The Question tab changes the create screen's fields, so settle runs before they are
        // looked up by label.
        main.tap("Question")
        AppRun.settle()
        (main.labelled("Your question") as EditText).setText("Best warm-up before hills?")
        (main.labelled("Add details") as EditText).setText("Strides or skips, and how long?")
        main.on(CommunityShareFragment::class.java)!!.binding.doneButton.performClick()
        waitFor({ main }, "question on the server") {
            run.server.rows("questions").any { it["title"] == "Best warm-up before hills?" && it["description"] == "Strides or skips, and how long?" && it["owner"] == "u-jon" }
        }
        waitFor({ main }, "question in the feed") { AppRun.texts(main).contains("Best warm-up before hills?") }
        // A question's details show in the card's content text view, separate from its title.
        assertEquals("Strides or skips, and how long?", main.card("Best warm-up before hills?").findViewById<TextView>(R.id.communityPostContentTextView).text.toString())
    }

    @Test
    fun j35ACommentAndAnAnswerTypedInTheThreadsArePostedAndShown() {
        // The deep link opens the post's thread directly, with no feed in between.
        val main = start("maya@example.com", "maya-pass", Intent(Intent.ACTION_VIEW, Uri.parse("ongo://newsfeed-story/post-3")))
        waitFor({ main }, "post thread") { AppRun.texts(main).contains("First 2 km run done. Legs are jelly.") }
        reply(main, "Well done, Jon!")
        waitFor({ main }, "comment on the server") {
            run.server.rows("comments").any { it["story"] == "post-3" && it["text"] == "Well done, Jon!" && it["owner"] == "u-maya" }
        }
        waitFor({ main }, "comment in the thread") { AppRun.texts(main).contains("Well done, Jon!") }

        // A second activity is launched for the question, and the rest of the test acts on it;
        // setPackage keeps the link inside this app.
        val question = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse("ongo://question/q-2")).setPackage(run.app.packageName))
        waitFor({ question }, "question thread") { AppRun.texts(question).contains("Shoes for intervals?") }
        reply(question, "Any light trainers will do at first.")
        waitFor({ question }, "answer on the server") {
            run.server.rows("answers").any { it["question"] == "q-2" && it["text"] == "Any light trainers will do at first." && it["owner"] == "u-maya" }
        }
        waitFor({ question }, "answer in the thread") { AppRun.texts(question).contains("Any light trainers will do at first.") }
    }

    /** Types into the thread's composer and sends. */
    private fun reply(activity: Activity, text: String) {
        // In the thread's binding, searchInput takes the text and emptyText sends it.
        val detail = activity.on(CommunityEntityDetailFragment::class.java)!!
        detail.binding.searchInput.setText(text)
        detail.binding.emptyText.performClick()
    }

    @Test
    fun j36LikeThenReportFromTheOptionsSheetHidesThePost() {
        val main = start("maya@example.com", "maya-pass")
        openCommunity(main)
        waitFor({ main }, "feed") { AppRun.texts(main).contains("First 2 km run done. Legs are jelly.") }
        main.card("First 2 km run done. Legs are jelly.").findViewById<View>(R.id.communityPostLikeButton).performClick()
        // The card shows "1 likes" once the like is counted.
        waitFor({ main }, "like counted") { AppRun.texts(main).contains("1 likes") }

        main.card("First 2 km run done. Legs are jelly.").findViewById<View>(R.id.communityPostMenuButton).performClick()
        waitFor({ main }, "options sheet") { main.on(CommunityOptionBottomDialog::class.java) != null }
        // The options sheet lives in its own window, so tapIn searches the fragment's views
        // instead of the activity's.
        tapIn(main.on(CommunityOptionBottomDialog::class.java)!!, main.getString(R.string.community_entity_option_report))
        waitFor({ main }, "report sheet") { main.on(CommunityReportDialogFragment::class.java) != null }
        val sheet = main.on(CommunityReportDialogFragment::class.java)!!
        tapIn(sheet, "Spam")
        // The reason is chosen first, so the report carries it.
        sheet.binding.reportButton.performClick()
        // The report row must name the post and the chosen reason.
        waitFor({ main }, "report on the server") { run.server.rows("reports").any { it["objRef"] == "post-3" && it["reason"] == "Spam" } }
        // After the report the post's text must leave the feed.
        waitFor({ main }, "hidden") { !AppRun.texts(main).contains("First 2 km run done. Legs are jelly.") }
    }

    /** A phone-sized feed recycles its cards as it scrolls: each card's like box follows its own post. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun j36ScrollingAFeedWithLikedPostsLeavesEveryLikeAsItWas() {
        val main = start("jon@example.com", "jon-pass")
        openCommunity(main)
        val top = "New this month: Strength Foundations is open to everyone. Tell us how week 1 goes!"
        waitFor({ main }, "feed") { AppRun.texts(main).contains(top) }
        // The server's feed for the member: who liked what, and how often.
        fun likes() = runBlocking { (OGApplication.component as AppComponent).communityRepositoryProvider.get().fetchCommunityFeed(1)!!.results }.associate {
            if (it is OGCommunityFeedPostResult) it.id to (it.post.liked to it.post.likeCount)
            else it.id to ((it as OGCommunityFeedQuestionResult).question.upvotedByUser to it.question.upvotes)
        }
        // Read before scrolling, so a like changed by a recycled card shows as a difference.
        val before = likes()
        val feed = main.findViewById<RecyclerView>(R.id.communityRecyclerView)
        // Down to the end and back up, twice, as a finger swipes: the cards are recycled on the way.
        for (dy in listOf(150, -150, 150, -150)) repeat(30) { feed.scrollBy(0, dy); AppRun.settle() }
        waitFor({ main }, "back at the top") { AppRun.texts(main).contains(top) }
        // awaitCalls lets any call still in flight reach the server before the second read.
        AppRun.awaitCalls()
        assertEquals(before, likes())
    }

    /** A thread's comment and a question's response carry their own like box, named, with the count beside it. */
    @Test
    fun j36ACommentAndAResponseAreLikedFromTheirCards() {
        // The returned activity is not kept; each thread is launched by likeFromCard.
        start("priya@example.com", "priya-pass")
        // The repository from the app's own graph reads the counts straight from the server for
        // the check.
        val community = (OGApplication.component as AppComponent).communityRepositoryProvider.get()
        likeFromCard("ongo://newsfeed-story/post-1", "Day one done, squats feel good!") {
            // first throws if the comment is not within the first page of 10.
            runBlocking { community.fetchComments("post-1", 1, 10) }.first { it.comment?.text == "Day one done, squats feel good!" }.comment!!.likeCount
        }
        likeFromCard("ongo://question/q-1", "Pick a weight you could lift 15 times, then do 10.") {
            runBlocking { community.fetchAnswers("q-1", 1, 10) }.first { it.text == "Pick a weight you could lift 15 times, then do 10." }.upvotes
        }
    }

    /** Ticks the Like box of the thread's card that shows the text, liked by one member before: the card and the server count two. */
    private fun likeFromCard(uri: String, text: String, onServer: () -> Int?) {
        val thread = run.launch(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(run.app.packageName))
        waitFor({ thread }, "thread") { AppRun.texts(thread).contains(text) }
        var card: View = thread.text(text)
        // Climbs from the text until an ancestor contains the like box; that ancestor is the card.
        while (card.findViewById<View>(R.id.communityResponseLikeButton) == null) card = card.parent as View
        val box = card.findViewById<CheckBox>(R.id.communityResponseLikeButton)
        // The box's own text is the like label from resources, not the count.
        assertEquals(thread.getString(R.string.community_like_label), box.text.toString())
        AppRun.click(box)
        // The count sits in a separate TextView, so check boxes are skipped; one earlier like plus
        // this tap gives "2".
        waitFor({ thread }, "two likes on the card") { views(card).any { it is TextView && it !is CheckBox && it.text.toString() == "2" } }
        AppRun.awaitCalls()
        // The server must count the same two likes the card shows.
        assertEquals(2, onServer())
    }

    /** The options sheet follows the server's permissions: an expert pins (replacing the pinned post), an author edits and deletes. */
    @Test
    fun j36AnExpertPinsThroughTheReplacementDialogAndEditsAndDeletesHerOwnPosts() {
        val main = start("casey@example.com", "casey-pass")
        openCommunity(main)
        waitFor({ main }, "feed") { AppRun.texts(main).contains("First 2 km run done. Legs are jelly.") }
        main.card("First 2 km run done. Legs are jelly.").findViewById<View>(R.id.communityPostMenuButton).performClick()
        waitFor({ main }, "options sheet") { main.on(CommunityOptionBottomDialog::class.java) != null }
        tapIn(main.on(CommunityOptionBottomDialog::class.java)!!, main.getString(R.string.community_entity_option_pin))
        waitFor({ main }, "replacement dialog") { main.on(CommunityPinReplacementDialog::class.java) != null }
        // The primary button confirms moving the pin from the pinned post to this one.
        main.on(CommunityPinReplacementDialog::class.java)!!.binding.primaryButton.performClick()
        waitFor({ main }, "pin moved on the server") {
            // After the move post-3 is pinned and post-1's isPinned is null, not false.
            run.server.rows("posts").first { it["_id"] == "post-3" }["isPinned"] == true && run.server.rows("posts").first { it["_id"] == "post-1" }["isPinned"] == null
        }

        val own = "New this month: Strength Foundations is open to everyone. Tell us how week 1 goes!"
        waitFor({ main }, "feed again") { AppRun.texts(main).contains(own) }
        main.card(own).findViewById<View>(R.id.communityPostMenuButton).performClick()
        waitFor({ main }, "options sheet") { main.on(CommunityOptionBottomDialog::class.java) != null }
        tapIn(main.on(CommunityOptionBottomDialog::class.java)!!, main.getString(R.string.community_entity_option_edit))
        // The edit dialog is the latest AlertDialog; its description field takes the new text.
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        edit.findViewById<EditText>(R.id.communityDialogEditDescription)!!.setText("Strength Foundations is open to everyone.")
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor({ main }, "edit on the server") { run.server.rows("posts").first { it["_id"] == "post-1" }["text"] == "Strength Foundations is open to everyone." }
        // The feed shows the edited text with "(edited)" appended.
        waitFor({ main }, "edit in the feed") { AppRun.texts(main).contains("Strength Foundations is open to everyone. (edited)") }

        main.card("Quick warm-up before today's session.").findViewById<View>(R.id.communityPostMenuButton).performClick()
        waitFor({ main }, "options sheet") { main.on(CommunityOptionBottomDialog::class.java) != null }
        tapIn(main.on(CommunityOptionBottomDialog::class.java)!!, main.getString(R.string.community_entity_option_delete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deletion marks the server row deleted instead of removing it.
        waitFor({ main }, "deleted on the server") { run.server.rows("posts").first { it["_id"] == "post-4" }["deleted"] == true }
        // The deleted post must then leave the feed.
        waitFor({ main }, "gone from the feed") { !AppRun.texts(main).contains("Quick warm-up before today's session.") }
    }

    @Test
    fun j37SwitchingCommunityReloadsTheFeedOfTheOther() {
        val main = start("maya@example.com", "maya-pass", Intent(Intent.ACTION_VIEW, Uri.parse("ongo://settings")))
        // The first preference screen found on the settings link holds switch_community.
        val settings = AppRun.fragments(main).filterIsInstance<PreferenceFragmentCompat>().first()
        settings.findPreference<Preference>("switch_community")!!.performClick()
        waitFor({ main }, "my communities") { AppRun.texts(main).contains("Trail Friends") }
        main.tap("Trail Friends")
        AppRun.settle()
        // Choosing a community starts a new activity that the shadow records; the !! fails if none
        // started, and launching it makes it the screen for the rest of the test.
        val next = run.launch(shadowOf(run.app).nextStartedActivity!!)
        openCommunity(next)
        waitFor({ next }, "the other community's feed") { AppRun.texts(next).contains("Saturday trail walk at 9, meet at the north gate.") }
        // A post of the first community must not appear in the other's feed.
        assertFalse(AppRun.texts(next).contains("Morning view before my calm session."))
    }
}
