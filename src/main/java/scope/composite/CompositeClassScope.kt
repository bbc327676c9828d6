/*
 * Merges several ScopeContributor instances into one by calling each in list order. The get
 * methods gather the contributors' results into a new list. The collect methods pass the caller's
 * list straight through, so every contributor appends to that same list.
 */
package scope.composite

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.f

class CompositeClassScope(val scopes: List<ScopeContributor>) : ScopeContributor {
    /**
     * Results are concatenated in scope order and duplicates are kept; an empty scopes list yields
     * an empty list.
     */
    override fun getConstructors(thisDescriptor: LazyJavaClassDescriptor): ArrayList<ClassConstructorDescriptor> {
        val constructors: ArrayList<ClassConstructorDescriptor> = ArrayList()

        this.scopes.forEach {
            constructors.addAll(it.getConstructors(thisDescriptor))
        }

        return constructors
    }

    /**
     * The caller owns the list; entries added by earlier contributors are already present when
     * later ones run.
     */
    override fun collectFunctions(thisDescriptor: LazyJavaClassDescriptor, name: f, list: ArrayList<SimpleFunctionDescriptor>) {
        this.scopes.forEach {
            it.collectFunctions(thisDescriptor, name, list)
        }
    }

    override fun collectProperties(thisDescriptor: d_2, name: f, list: ArrayList<PropertyDescriptor>) {
        this.scopes.forEach {
            it.collectProperties(thisDescriptor, name, list)
        }
    }

    override fun collectNestedClasses(thisDescriptor: d_2, list: ArrayList<d_2>) {
        this.scopes.forEach {
            it.collectNestedClasses(thisDescriptor, list)
        }
    }

    /**
     * A name reported by more than one contributor appears once for each of them.
     */
    override fun getNestedClassNames(thisDescriptor: d_2): ArrayList<f> {
        val names: ArrayList<f> = ArrayList()

        this.scopes.forEach {
            names.addAll(it.getNestedClassNames(thisDescriptor))
        }

        return names
    }
}
