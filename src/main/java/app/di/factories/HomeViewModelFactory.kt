/*
 * Builds objects from three untyped values whose meaning depends on the method called. get() reads
 * them as providers of a notification data source factory, a home repository and a catalog
 * repository, and assembles a HomeViewModel. zza() reads them as a component source, a config
 * source and a context holder. Calling a method that does not match the stored values ends in
 * ClassCastException.
 */
package app.di.factories

import android.content.Context
import com.google.android.gms.common.internal.Preconditions
import javax.inject.Provider
import com.google.android.play.core.internal.x
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import life.ongo.android.app.datasources.home.HomeNotificationDataSourceFactory
import life.ongo.android.app.repositories.OGCatalogRepository
import life.ongo.android.app.repositories.OGHomeRepository
import life.ongo.android.app.viewmodels.HomeViewModel

// Holds three values: providers for the view model or the component, or a classifier descriptor with its arguments and outer type
class HomeViewModelFactory : x<Any>, dagger.internal.Factory<Any> {
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    override fun get(): Any {
        // All three providers are queried on every call, so each get() builds a new HomeViewModel.
        val dataSource = (first as Provider<*>).get() as HomeNotificationDataSourceFactory
        val repository = (second as Provider<*>).get() as OGHomeRepository
        val repository1 = (third as Provider<*>).get() as OGCatalogRepository
        return HomeViewModel(dataSource, repository, repository1)
    }

    override fun zza(): Any {
        val source = (first as x<*>).zza()
        val config = (second as x<*>).zza() as ComponentConfig
        val context: Context = (third as ContextProvider).holder.context
        // A null context stops here with an exception before the component is built.
        Preconditions.checkNotNull(context)
        return ContextualComponent(source as ComponentSource, config, context)
    }

    constructor(classifierDescriptor: ClassifierDescriptorWithTypeParameters, arguments: List<*>, outerType: HomeViewModelFactory?) {
        this.first = classifierDescriptor
        this.second = arguments
        this.third = outerType
    }
}
