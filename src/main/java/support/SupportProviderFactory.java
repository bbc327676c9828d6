/*
 * Dagger factory whose one provider serves two different products, chosen by id when get() is
 * called.
 */
package support;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import life.ongo.android.app.managers.OGPaymentManager;
import life.ongo.android.app.utils.support.OGSupportUtil;
import life.ongo.android.app.viewmodels.PaymentViewModel;

/**
 * id 0 builds the support helper from the context provider; any other id the payment view model
 * from the payment manager provider.
 */
public final class SupportProviderFactory implements Factory {
    public final Provider provider;
    public final int id;

    public SupportProviderFactory(Provider provider, int id) {
        this.provider = provider;
        this.id = id;
    }

    @Override
    public final Object get() {
        // The provider's value is cast to the type the chosen branch needs, so id and provider
        // must agree: id 0 with a Context works, while id 1 or 5 with a Context throws
        // ClassCastException.
        switch (this.id) {
            case 0:
                return new OGSupportUtil((Context) this.provider.get());
            default:
                return new PaymentViewModel((OGPaymentManager) this.provider.get());
        }
    }
}
