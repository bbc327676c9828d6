/*
 * One Dagger factory class serves two bindings, chosen by providerIndex. The same untyped delegate
 * supplies the only constructor argument, cast to FileStorage or OGHealthDataRepository to match.
 * If the index and the delegate are paired wrongly, the mistake only shows up as a
 * ClassCastException inside get().
 */
package life.ongo.android.app.utils.file;

import dagger.internal.Factory;
import javax.inject.Provider;
import life.ongo.android.app.repositories.OGHealthDataRepository;
import life.ongo.android.app.viewmodels.MeasurementsInputViewModel;

public final class ProviderFactory implements Factory {
  public final Provider delegateProvider;

  public final int providerIndex;

  public ProviderFactory(Provider delegateProvider, int providerIndex) {
    this.delegateProvider = delegateProvider;
    this.providerIndex = providerIndex;
  }

  @Override
  public final Object get() {

    // Index 0 builds the file stream copier, any other index the measurements input view model.
    switch(this.providerIndex) {
      case 0:

        return new FileStreamCopier((FileStorage) this.delegateProvider.get());
      default:

        return new MeasurementsInputViewModel((OGHealthDataRepository) this.delegateProvider.get());
    }
  }
}
