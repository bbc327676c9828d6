/*
 * Dagger factory that assembles the app's Moshi anew on every get. It keeps no instance between
 * calls.
 */
package manager;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import app.models.registry.ObjectSubtypes;

import dagger.internal.Factory;

import life.ongo.android.app.models.adapters.PairDoubleAdapter;
import life.ongo.android.app.models.adapters.ZonedDateTimeAdapter;

/**
 * Builds the app's Moshi. The polymorphic bases (synced objects, home card media, community feed
 * and search results, profile timeline items) are matched first, then the date and pair adapters;
 * every other class gets its generated *JsonAdapter, found through @JsonClass, and a Kotlin class
 * without one is read by reflection.
 */
public final class MoshiProviderFactory implements Factory<Moshi> {

    /**
     * The module is taken for the graph's sake; the Moshi needs nothing from it.
     */
    public MoshiProviderFactory(Object module) {
    }

    @Override
    public Moshi get() {
        // Moshi tries factories in the order they were added, so a type claimed by a polymorphic
        // base never reaches the later adapters. addLast keeps the reflective Kotlin factory
        // behind every add. SingleToArrayAdapterFactory.INSTANCE is that Kotlin object's single
        // instance as Java sees it.
        return new Moshi.Builder()
                .add(ObjectSubtypes.syncTypeSubtypes)
                .add(ObjectSubtypes.homeCardSubtypes)
                .add(ObjectSubtypes.communityFeedSubtypes)
                .add(ObjectSubtypes.searchResultSubtypes)
                .add(ObjectSubtypes.profileTimelineSubtypes)
                .add(new ZonedDateTimeAdapter())
                .add(new PairDoubleAdapter())
                .add(life.ongo.android.app.lib.SingleToArrayAdapterFactory.INSTANCE)
                .addLast(new KotlinJsonAdapterFactory())
                .build();
    }
}
