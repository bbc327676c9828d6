/*
 * A Dagger factory for two bindings, chosen by id in get; second is the AuthUtil provider for 5
 * and the Retrofit provider for any other id.
 */
package androidx.room;

import api.models.AccountApi;
import api.models.ProfileService;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.utils.AuthUtil;
import life.ongo.android.app.viewmodels.OnboardingV2ViewModel;

import retrofit2.Retrofit;

/**
 * id 5 builds the passwordless onboarding view model from the account service and AuthUtil
 * providers; any other id creates the profile service from the Retrofit provider.
 */
public final class m_2 implements Factory {
    public final Object first;
    public final Provider second;
    public final int id;

    public m_2(Object first, Provider second, int id) {
        this.first = first;
        this.second = second;
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 5:
                // first is typed Object and cast to Provider only here, so a wrong type shows up
                // at get.
                return new OnboardingV2ViewModel((AccountApi) ((Provider) this.first).get(), (AuthUtil) this.second.get());
            default:
                // Each call asks Retrofit to create a fresh ProfileService implementation from the
                // interface.
                return ((Retrofit) this.second.get()).create(ProfileService.class);
        }
    }
}
