/*
 * Acts as a Dagger factory whose get result depends on kind, and as a lookup that turns a Java
 * class model into a Kotlin reflection ClassDescriptor. The constructor taking a Provider and a
 * kind feeds get. The constructor taking a LazyJavaPackageFragmentProvider sets kind 1 and serves
 * findClassDescriptor, which casts provider to that type. get asks the wrapped Providers on every
 * call and stores nothing.
 */
package app.callbacks3

import api.models.SessionService
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.viewmodels.ProfileSettingsViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import retrofit2.Retrofit

class DependencyProvider : dagger.internal.Factory<Any> {

    /**
     * Holds either a Provider read by get or the package fragment provider read by
     * findClassDescriptor, depending on which constructor was used.
     */
    var provider: Any? = null
    var dependency: Any? = null

    val kind: Int

    /**
     * provider and dependency stay null here, so both must be assigned before get runs.
     */
    constructor() {
        this.kind = 0
    }

    constructor(provider: Any?, dependency: javax.inject.Provider<*>, kind: Int) {
        this.kind = kind
        this.provider = provider
        this.dependency = dependency
    }

    constructor(provider: LazyJavaPackageFragmentProvider) {
        this.kind = 1
        this.provider = provider
        // The empty resolver cache fills dependency, but findClassDescriptor never reads it.
        dependency = JavaResolverCache.EMPTY
    }

    /**
     * Only kind 2 builds SessionService. Every other kind builds ProfileSettingsViewModel,
     * which needs both provider and dependency to be dg.a_2, or the casts throw.
     */
    override fun get(): Any {
        return when (kind) {
            2 -> {
                // Retrofit comes from the Provider on each call, and create returns a new
                // implementation of the service interface.
                val retrofit = (dependency as javax.inject.Provider<*>).get() as Retrofit
                retrofit.create(SessionService::class.java)
            }
            else -> ProfileSettingsViewModel(
                (this.provider as javax.inject.Provider<*>).get() as OGSyncManager,
                (dependency as javax.inject.Provider<*>).get() as ProfileViewModel
            )
        }
    }

    /**
     * Nested classes resolve recursively: for Outer.Inner, Outer is resolved first and Inner is
     * then found by simple name in its inner-classes scope. A top-level class is searched for in
     * its parent package. The result is null when there is neither a fully qualified name nor an
     * outer class, or when any step finds nothing.
     */
    fun findClassDescriptor(javaClass: JavaClass): ClassDescriptor? {
        val fqName = javaClass.fqName
        if (fqName != null) {
            javaClass.lightClassOriginKind
            if (LightClassOriginKind.SOURCE == null) {
                return null
            }
        }
        val javaOuterClass = javaClass.outerClass
        return if (javaOuterClass != null) {
            val outerClassDescriptor = findClassDescriptor(javaOuterClass)
            val innerClassifiers = outerClassDescriptor?.unsubstitutedInnerClassesScope
            val innerClass =
                innerClassifiers?.getContributedClassifier(
                    javaClass.name,
                    NoLookupLocation.FROM_JAVA_LOADER
                )
            // A classifier that is not a ClassDescriptor yields null instead of throwing.
            innerClass as? ClassDescriptor
        } else if (fqName != null) {
            // Look the class up in the package that contains it
            val containedPackageFragmentDescriptor: LazyJavaPackageFragment? =
                (provider as LazyJavaPackageFragmentProvider).getPackageFragments(fqName.parent()).firstOrNull()
            // Only the first fragment for the parent package is searched; when there is none, the
            // result is null.
            containedPackageFragmentDescriptor
                ?.let {
                    val packageScope: JvmPackageScope = it.getMemberScope()
                    packageScope.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER) as? ClassDescriptor
                }
        } else {
            null
        }
    }
}
