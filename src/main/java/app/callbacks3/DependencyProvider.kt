package app.callbacks3

import api.SessionDataService
import bh.g_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.components.e_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.viewmodels.ProfileSettingsViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import retrofit2.Retrofit

/**
 * The constructor fixes kind: the no-argument one gives 0, the LazyJavaPackageFragmentProvider one
 * gives 1, and the other takes it as given.
 */
class DependencyProvider : dagger.internal.b_2<Any> {

    var provider: Any? = null
    var dependency: Any? = null

    val kind: Int

    constructor() {
        this.kind = 0
    }

    constructor(provider: Any?, dependency: dg.a_2<*>, kind: Int) {
        this.kind = kind
        this.provider = provider
        this.dependency = dependency
    }

    constructor(provider: LazyJavaPackageFragmentProvider) {
        this.kind = 1
        this.provider = provider
        dependency = e_2.a
    }

    /**
     * Only kind 2 builds SessionDataService. Every other kind builds ProfileSettingsViewModel,
     * which needs both provider and dependency to be dg.a_2, or the casts throw.
     */
    override fun get(): Any {
        return when (kind) {
            2 -> {
                val retrofit = (dependency as dg.a_2<*>).get() as Retrofit
                // Each get() call creates a new service from the Retrofit instance.
                retrofit.create(SessionDataService::class.java)
            }
            else -> ProfileSettingsViewModel(
                (this.provider as dg.a_2<*>).get() as OGSyncManager,
                (dependency as dg.a_2<*>).get() as ProfileViewModel
            )
        }
    }

    /**
     * Nested classes resolve through their outer class, recursing once per nesting level.
     * Top-level classes resolve through their package. Anything else returns null.
     */
    fun findClassDescriptor(javaClass: g_2): d_2? {
        val fqName = javaClass.d()
        if (fqName != null) {
            javaClass.G()
            if (LightClassOriginKind.SOURCE == null) {
                return null
            }
        }
        val javaOuterClass = javaClass.p()
        return if (javaOuterClass != null) {
            // A null outer descriptor makes the whole lookup return null.
            val outerClassDescriptor = findClassDescriptor(javaOuterClass)
            val innerClassifiers = outerClassDescriptor?.v0()
            val innerClass =
                innerClassifiers?.f(
                    javaClass.name,
                    NoLookupLocation.FROM_JAVA_LOADER
                )
            // A classifier that is not a d_2 yields null instead of throwing.
            innerClass as? d_2
        } else if (fqName != null) {
            // Look the class up in the package that contains it
            val containedPackageFragmentDescriptor: LazyJavaPackageFragment? =
                kotlin.collections.x.X0(
                    (provider as LazyJavaPackageFragmentProvider).a(fqName.e())
                )
            // When no package fragment exists for the package name, the result is null.
            containedPackageFragmentDescriptor
                ?.let {
                    val packageScope: LazyJavaPackageScope = it.z.d
                    packageScope.v(javaClass.name, javaClass)
                }
        } else {
            null
        }
    }
}
