/*
 * Gathers helpers that the companion exposes to Java as static members, plus two instance methods.
 * The largest, computeCallerForAccessor, turns a Kotlin property's JVM signature into a reflective
 * getter or setter caller, leaning on getBoundReceiver and needsBoxing, while
 * requiresInlineClassHandling and isInlineClassType call into each other to test types. The rest
 * stand alone: null checks, array conversion and shallow copies for Closure, Predicate and
 * Transformer arrays, a bit-mask check that raises MissingFieldException, span and LiveData
 * helpers, and shared constants. The helpers hold no mutable state of their own; only the
 * companion's fixed fields are common to them.
 */
package app.ui.common

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import androidx.compose.ui.graphics.h_2
import androidx.compose.ui.graphics.p_2
import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.LiveData
import androidx.lifecycle.z_2
import app.contracts.SharedContract
import app.defaults.DefaultsHolder
import app.functors.Closure
import app.functors.Predicate
import app.functors.Transformer
import app.geometry.Dimensions
import app.markers.SharedMarker
import app.metadata.ProtoBufUtil
import app.ui.NoUnderlineSpan
import com.google.android.exoplayer2.source.t_2
import com.google.android.gms.internal.measurement.p9_2
import com.google.android.gms.measurement.internal.x1_2
import com.google.android.gms.measurement.internal.z1_2
import io.intercom.android.R
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KPropertyImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.builtins.k_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.o_2
import kotlin.reflect.jvm.internal.impl.descriptors.p0_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0_2
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.types.x0_2
import kotlin.reflect.jvm.internal.l_2
import kotlin.reflect.jvm.internal.n_2
import kotlinx.coroutines.internal.v_2
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Implements x1_2, SharedContract and SharedMarker; instances carry no fields, so every instance,
 * INSTANCE and DEFAULT_INSTANCE included, behaves the same.
 */
class KotlinReflectionHelpers() : x1_2<Any?>, SharedContract, SharedMarker {

    constructor(node: LayoutNode) : this()

    companion object {

        @JvmField
        val INSTANCE = KotlinReflectionHelpers()

        @JvmField
        val DEFAULTS = DefaultsHolder()

        @JvmField
        val UNIT_SIZE = Dimensions(1.0f, 1.0f)

        // The three tokens are separate objects, each built once and shared by everyone who reads
        // them.
        @JvmField
        val NULL_TOKEN = v_2("NULL")

        @JvmField
        val UNINITIALIZED_TOKEN = v_2("UNINITIALIZED")

        @JvmField
        val DONE_TOKEN = v_2("DONE")

        // Attribute array in the shape used for obtainStyledAttributes: a TypedArray read with it
        // holds each value at the index of its attribute here, so minWidth is 0, cardCornerRadius
        // is 3 and contentPaddingTop is 12.
        @JvmField
        val CARD_VIEW_ATTRS = intArrayOf(
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            R.attr.cardBackgroundColor,
            R.attr.cardCornerRadius,
            R.attr.cardElevation,
            R.attr.cardMaxElevation,
            R.attr.cardPreventCornerOverlap,
            R.attr.cardUseCompatPadding,
            R.attr.contentPadding,
            R.attr.contentPaddingBottom,
            R.attr.contentPaddingLeft,
            R.attr.contentPaddingRight,
            R.attr.contentPaddingTop
        )

        // A second instance separate from INSTANCE, so the two are never identical under ===.
        @JvmField
        val DEFAULT_INSTANCE = KotlinReflectionHelpers()

        // Chooses the reflective caller for a property's getter (isGetter true) or setter. Names
        // matching KDeclarationContainerImpl.c take one fixed caller. Otherwise the JVM signature
        // from l_2.b decides, trying accessor methods first, then the inline-class route, then a
        // backing field. Method-based callers leave run early. Every result of run goes to h_2.y
        // with receiver.A() and false, while the c_2.d_2 signature branch returns its caller
        // straight from the function.
        @JvmStatic
        fun computeCallerForAccessor(receiver: KPropertyImpl.a_2<*>, isGetter: Boolean): kotlin.reflect.jvm.internal.calls.b_2<*> {
            // Properties whose signature matches the container's pattern share one fixed caller
            if (KDeclarationContainerImpl.c.matches(receiver.B().w)) {
                return kotlin.reflect.jvm.internal.calls.f.a
            }

            val jvmSignature = l_2.b(receiver.B().x())

            val caller: kotlin.reflect.jvm.internal.calls.b_2<*> = run {
                val field: Field
                // The c_3 branch may fall through to the field handling below, and a_2 always
                // does, with field set; the c_2.b_2 and c_2.d_2 branches end in a return, and any
                // other signature class throws NoWhenBranchMatchedException.
                when (jvmSignature) {
                    is kotlin.reflect.jvm.internal.c_2.c_3 -> {
                        val functionOrSetterSignature = jvmSignature.c

                        val getterMethod =
                            when {
                                // The accessor is looked up only if the signature holds the kind
                                // requested; otherwise method stays null and the code goes on to
                                // the inline-class and field cases.
                                isGetter && functionOrSetterSignature.hasGetter() -> functionOrSetterSignature.getter
                                !isGetter && functionOrSetterSignature.hasSetter() -> functionOrSetterSignature.setter
                                else -> null
                            }
                        val method: Method? =
                            if (getterMethod != null) {
                                receiver.B().p.v(
                                    jvmSignature.d.getString(getterMethod.name),
                                    jvmSignature.d.getString(getterMethod.desc)
                                )
                            } else null

                        if (method != null) {
                            // Three method shapes: non-static methods use a_2 or d_2; static
                            // methods whose property annotations include n_2.a use b_2 or e_2;
                            // other static methods use c_3 or f. The first of each pair is taken
                            // when receiver.z() is true. a_2 and c_3 also get getBoundReceiver(),
                            // while b_2 never receives it.
                            return@run if (!Modifier.isStatic(method.modifiers)) {
                                if (receiver.z())
                                    kotlin.reflect.jvm.internal.calls.c_2.g_2.a_2(receiver.getBoundReceiver(), method)
                                else kotlin.reflect.jvm.internal.calls.c_2.g_2.d_2(method)
                            } else if (receiver.B().x().annotations.R(n_2.a)) {
                                if (receiver.z())
                                    kotlin.reflect.jvm.internal.calls.c_2.g_2.b_2(method)
                                else kotlin.reflect.jvm.internal.calls.c_2.g_2.e_2(method)
                            } else {
                                if (receiver.z())
                                    kotlin.reflect.jvm.internal.calls.c_2.g_2.c_3(receiver.getBoundReceiver(), method)
                                else kotlin.reflect.jvm.internal.calls.c_2.g_2.f(method)
                            }
                        }

                        // Inline class property without accessors: go through the underlying property's method
                        if (kotlin.reflect.jvm.internal.impl.resolve.f.d(receiver.B().x()) &&
                            receiver.B().x().visibility == o_2.d) {
                            val fieldOwner = h_2.x0(receiver.B().x().b_5())
                                ?: throw KotlinReflectionInternalError(
                                    "Underlying property of inline class ${receiver.B()} should have a field"
                                )
                            // The method that h_2.P finds on fieldOwner serves as the accessor;
                            // when z() is true, getBoundReceiver() is passed again.
                            val inlineMethod = h_2.P(fieldOwner, receiver.B().x())
                            return@run if (receiver.z())
                                kotlin.reflect.jvm.internal.calls.e_2.a_2(receiver.getBoundReceiver(), inlineMethod)
                            else kotlin.reflect.jvm.internal.calls.e_2.b_2(inlineMethod)
                        }

                        // Last resort for this signature: invoking receiver.B().y must give a
                        // Field. A null result throws KotlinReflectionInternalError, and a
                        // non-Field value fails the cast with ClassCastException.
                        field = receiver.B().y.invoke() as Field?
                            ?: throw KotlinReflectionInternalError(
                                "No accessors or field is found for property ${receiver.B()}"
                            )
                    }

                    is kotlin.reflect.jvm.internal.c_2.a_2 -> {
                        // This signature already holds the field, so no lookup or error path is
                        // needed.
                        field = jvmSignature.a
                    }

                    is kotlin.reflect.jvm.internal.c_2.b_2 -> {
                        // The elvis binds only to the else branch. A getter request takes a
                        // directly, while a setter request throws when b is null, so only a
                        // missing setter raises this error.
                        val getterMethod = if (isGetter) jvmSignature.a else jvmSignature.b
                            ?: throw KotlinReflectionInternalError(
                                "No source found for setter of Java method property: ${jvmSignature.a}"
                            )
                        return@run if (receiver.z())
                            kotlin.reflect.jvm.internal.calls.c_2.g_2.a_2(receiver.getBoundReceiver(), getterMethod)
                        else kotlin.reflect.jvm.internal.calls.c_2.g_2.d_2(getterMethod)
                    }

                    is kotlin.reflect.jvm.internal.c_2.d_2 -> {
                        val getterMethod = if (isGetter) jvmSignature.a else jvmSignature.b
                            ?: throw KotlinReflectionInternalError("No setter found for property ${receiver.B()}")
                        // Getter and setter each carry a member signature in a, whose name and
                        // desc are looked up through receiver.B().p.v; if no method is found, this
                        // throws rather than falling back to a field.
                        val memberSignature = getterMethod.a
                        val method =
                            receiver.B().p.v(
                                memberSignature.name,
                                memberSignature.desc
                            )
                                ?: throw KotlinReflectionInternalError(
                                    "No accessor found for property ${receiver.B()}"
                                )
                        // Returned directly, without the final wrapping
                        return if (Modifier.isStatic(method.modifiers)) {
                            if (receiver.z()) kotlin.reflect.jvm.internal.calls.c_2.g_2.a_2(receiver.getBoundReceiver(), method)
                            else kotlin.reflect.jvm.internal.calls.c_2.g_2.d_2(method)
                        }
                        else {
                            if (receiver.z()) kotlin.reflect.jvm.internal.calls.c_2.g_2.a_2(receiver.getBoundReceiver(), method)
                            else kotlin.reflect.jvm.internal.calls.c_2.g_2.d_2(method)
                        }
                    }

                    else -> throw kotlin.NoWhenBranchMatchedException()
                }

                val property = receiver.B().x()
                val containingDeclaration = property.b_5()
                // A companion object's field, unless the companion sits in an interface or annotation class without a moved field
                val isCompanionField =
                    if (kotlin.reflect.jvm.internal.impl.resolve.e_2.l(containingDeclaration)) {
                        // Example: a property in the companion of an ordinary class gives true. In
                        // the companion of an interface or annotation class, it gives true only
                        // for an h_2 property whose e0 marks it as moved from the interface
                        // companion. A property outside any companion gives false.
                        val outerDeclaration = containingDeclaration.b_5()
                        !((kotlin.reflect.jvm.internal.impl.resolve.e_2.n(outerDeclaration, ClassKind.INTERFACE) ||
                            kotlin.reflect.jvm.internal.impl.resolve.e_2.n(outerDeclaration, ClassKind.ANNOTATION_CLASS)) &&
                            (property !is kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2 ||
                                !ProtoBufUtil.isMovedFromInterfaceCompanion(property.e0)))
                    } else false

                // A static field takes a static caller only when isCompanionField is false; a
                // field flagged as a companion field goes to the instance callers below even if it
                // is static.
                if (!isCompanionField && Modifier.isStatic(field.modifiers)) {
                    // Static fields of properties annotated with n_2.a get e_2 readers or f
                    // writers, with b_2 or d_2 picked by z(), and none of them is given the bound
                    // receiver; writers also get needsBoxing().
                    if (receiver.B().x().annotations.R(n_2.a)) {
                        if (isGetter) {
                            if (receiver.z())
                                kotlin.reflect.jvm.internal.calls.c_2.e_2.b_2(field)
                            else kotlin.reflect.jvm.internal.calls.c_2.e_2.d_2(field)
                        } else {
                            if (receiver.z())
                                kotlin.reflect.jvm.internal.calls.c_2.f.b_2(
                                    field,
                                    receiver.needsBoxing()
                                )
                            else kotlin.reflect.jvm.internal.calls.c_2.f.d_2(
                                field,
                                receiver.needsBoxing()
                            )
                        }
                    } else if (isGetter) {
                        // Without the annotation, static fields use e_3 or f.e_2 whether or not
                        // receiver.z() is true.
                        kotlin.reflect.jvm.internal.calls.c_2.e_2.e_3(field)
                    } else {
                        kotlin.reflect.jvm.internal.calls.c_2.f.e_2(
                            field,
                            receiver.needsBoxing()
                        )
                    }
                } else if (isGetter) {
                    // Instance fields: the bound forms take getBoundReceiver(), as the first
                    // argument for the getter and as the last argument, after the needsBoxing()
                    // flag, for the setter.
                    if (receiver.z())
                        kotlin.reflect.jvm.internal.calls.c_2.e_2.a_2(receiver.getBoundReceiver(), field)
                    else kotlin.reflect.jvm.internal.calls.c_2.e_2.c_3(field)
                } else {
                    if (receiver.z())
                        kotlin.reflect.jvm.internal.calls.c_2.f.a_2(
                            field,
                            receiver.needsBoxing(),
                            receiver.getBoundReceiver()
                        )
                    else kotlin.reflect.jvm.internal.calls.c_2.f.c_3(
                        field,
                        receiver.needsBoxing()
                    )
                }
            }

            // Every field and method caller from run ends up here, wrapped by h_2.y together with
            // receiver.A() and false; the early returns above skip this step.
            return h_2.y(caller, receiver.A(), false)
        }

        // Built from the property impl's x_2 value and its x() through h_2.t; the caller builders
        // above pass the result wherever receiver.z() is true and the chosen variant takes a
        // receiver.
        @JvmStatic
        fun KPropertyImpl.a_2<*>.getBoundReceiver(): Any? {
            val impl = B()
            return h_2.t(impl.x_2, impl.x())
        }

        // True when the classifier from J0().a() passes f.b and DescriptorUtilsKt.g of it differs
        // from k_2.f_3, or else when isInlineClassType() holds. Once f.b passes, the classifier is
        // cast to descriptors.d_2, so a classifier that is not a d_2 throws ClassCastException.
        // Because isInlineClassType calls back into this method, the recursion ends only when the
        // first test holds or when a classifier is missing or is not a p0_2.
        @JvmStatic
        fun kotlin.reflect.jvm.internal.impl.types.v_2.requiresInlineClassHandling(): Boolean {
            val descriptor = J0().a()
            return (descriptor != null &&
                    kotlin.reflect.jvm.internal.impl.resolve.f.b(descriptor) &&
                    DescriptorUtilsKt.g(descriptor as kotlin.reflect.jvm.internal.impl.descriptors.d_2) != k_2.f_3) ||
                    isInlineClassType()
        }

        /**
         * Checks whether the specified <code>Closure</code> is valid.
         *
         * @param closures  the closures to check
         * @throws NullPointerException if the closures array is <code>null</code>
         * @throws NullPointerException if any closure in the array is <code>null</code>
         */
        @JvmStatic
        fun validateClosures(vararg closures: Closure?) {
            if (closures == null) {
                throw NullPointerException("The closure array must not be null")
            }
            // Throws at the first null in index order, so (c, null, null) reports index 1.
            for (i in closures.indices) {
                if (closures[i] == null) {
                    throw NullPointerException("The closure array must not contain a null closure, index $i was null")
                }
            }
        }

        /**
         * Checks whether the specified <code>Predicate</code> is valid.
         *
         * @param predicates  the predicates to check
         * @throws NullPointerException if the predicates array is <code>null</code>
         * @throws NullPointerException if any predicate in the array is <code>null</code>
         */
        @JvmStatic
        fun validatePredicates(vararg predicates: Predicate?) {
            if (predicates == null) {
                throw NullPointerException("The predicate array must not be null")
            }
            // Same first-null rule as validateClosures, so the message names the lowest null
            // index.
            for (i in predicates.indices) {
                if (predicates[i] == null) {
                    throw NullPointerException("The predicate array must not contain a null predicate, index $i was null")
                }
            }
        }

        /**
         * Checks whether the specified <code>Transformer</code> is valid.
         *
         * @param transformers  the transformers to check
         * @throws NullPointerException if the transformers array is <code>null</code>
         * @throws NullPointerException if any transformer in the array is <code>null</code>
         */
        @JvmStatic
        fun validateTransformers(vararg transformers: Transformer?) {
            if (transformers == null) {
                throw NullPointerException("The transformer array must not be null")
            }
            // Reports the lowest null index, as the other two validators do.
            for (i in transformers.indices) {
                if (transformers[i] == null) {
                    throw NullPointerException(
                            "The transformer array must not contain a null transformer, index $i was null")
                }
            }
        }

        /**
         * Takes an argument that is expected to be a <code>Collection</code>
         * and transforms into a <code>Predicate</code> array.
         *
         * @param predicates  the predicate collection to change, not null
         * @return the predicate array
         * @throws NullPointerException if the collection is <code>null</code>
         */
        @JvmStatic
        fun toPredicateArray(predicates: Collection<*>?): Array<Predicate?> {
            if (predicates == null) {
                throw NullPointerException("The predicate collection must not be null")
            }
            // convert
            val preds = arrayOfNulls<Predicate>(predicates.size)
            // i is the slot being filled, so the index in the message is the position in iteration
            // order: for [p, null] it is 1.
            var i = 0
            val it = predicates.iterator()
            while (it.hasNext()) {
                // An element that is not a Predicate fails this cast with ClassCastException
                // before the null check runs.
                preds[i] = it.next() as Predicate?
                if (preds[i] == null) {
                    throw NullPointerException(
                            "The predicate collection must not contain a null predicate, index $i was null")
                }
                i++
            }
            return preds
        }

        // True unless x0_2.g accepts the property's type; only the field setter callers take this
        // flag.
        @JvmStatic
        fun KPropertyImpl.a_2<*>.needsBoxing(): Boolean =
                !x0_2.g(B().x().type)

        /**
         * Method for creating a clone of a closure array
         *
         * @param closures  the closure to shallow clone, may be null
         * @return A clone of the closures, <code>null</code> if null input
         */
        @JvmStatic
        fun cloneClosures(vararg closures: Closure?): Array<out Closure?>? {
            // The copy is a new array, so writing into it leaves the argument array untouched,
            // while both share the same elements.
            return if (closures == null)
                null
            else
                closures.clone()
        }

        /**
         * Method for creating a clone of a predicate array
         *
         * @param predicates  the predicates to shallow clone, may be null
         * @return A clone of the predicates, <code>null</code> if null input
         */
        @JvmStatic
        fun clonePredicates(vararg predicates: Predicate?): Array<out Predicate?>? {
            return if (predicates == null)
                null
            else
                predicates.clone()
        }

        /**
         * Method for creating a clone of a transformer array
         *
         * @param transformers  the transformers to shallow clone, may be null
         * @return A clone of the transformers, <code>null</code> if null input
         */
        @JvmStatic
        fun cloneTransformers(vararg transformers: Transformer?): Array<out Transformer?>? {
            return if (transformers == null)
                null
            else
                transformers.clone()
        }

        /**
         * Creates a [p_2] over the given sources, with mode 2.
         */
        @JvmStatic
        fun createMultiplexer(vararg transformers: t_2): p_2 {
            return p_2(transformers, 2)
        }

        // Only a classifier that is a p0_2 counts. For one, the question goes back to
        // requiresInlineClassHandling on TypeUtilsKt.h of it, and anything else gives false.
        @JvmStatic
        fun kotlin.reflect.jvm.internal.impl.types.v_2.isInlineClassType(): Boolean {
            val typeConstructor = J0().a()
            val klass = typeConstructor as? p0_2 ?: return false
            return TypeUtilsKt.h(klass).requiresInlineClassHandling()
        }

        @JvmStatic
        fun createArrayIterator(array: Array<Any?>): kotlin.jvm.internal.g_2<Any?> {
            return kotlin.jvm.internal.g_2(array)
        }

        // Only a z_2 receives the value through i; for any other LiveData the call does nothing.
        @JvmStatic
        fun LiveData<*>.setValueIfMutable(value: Any?) {
            (this as? z_2)?.i(value)
        }

        // Lays a NoUnderlineSpan over the exact range of each URLSpan across the whole text. The
        // URLSpans are kept, so a link on characters 6 to 12 keeps its URLSpan and gains a
        // NoUnderlineSpan on 6 to 12.
        @JvmStatic
        fun SpannableStringBuilder.replaceUrlSpans() {
            getSpans(0, length, URLSpan::class.java).forEach {
                setSpan(NoUnderlineSpan(), getSpanStart(it), getSpanEnd(it), 0)
            }
        }

        // Collects descriptor.g(i) for each bit i that is set in requiredMask but not in seen,
        // from bit 0 up. Example: seen 0b0101 and requiredMask 0b0111 give pos 0b0010, so only
        // descriptor.g(1) is listed. ushr shifts in zeros, so a mask with bit 31 set is still
        // fully handled in the 32 passes.
        @JvmStatic
        fun checkMissingFields(seen: Int, requiredMask: Int, descriptor: SerialDescriptor) {
            val missingFields = ArrayList<String>()
            var pos = requiredMask and seen.inv() // bits that are necessary, but not present
            for (i in 0..31) { // loop over bits
                if ((pos and 1) != 0) missingFields += descriptor.g(i) // this field is missing
                pos = pos ushr 1 // next bit
            }

            // Throws on every call, so with no missing bits the list is empty; descriptor.a() goes
            // along as the exception's second argument.
            throw MissingFieldException(missingFields, descriptor.a())
        }

        // Looks the class up with n_2.d.get first and uses o_2.g(this) only when that gives null.
        @JvmStatic
        val v0_2.descriptorForJavaClass: kotlin.reflect.jvm.internal.impl.descriptors.p_2
            get() = kotlin.reflect.jvm.internal.impl.load.java.n_2.d.get(this) as kotlin.reflect.jvm.internal.impl.descriptors.p_2?
                ?: o_2.g(this)
    }

    override fun zza(): Any? {
        // Touches z1_2's list before reading the value
        z1_2.a
        // Read afresh on every call; nothing is cached in this instance.
        return p9_2.d.zza().f()
    }

    /**
     * Gets the current time as a `long`.
     *
     * @return the time, measured in milliseconds
     */
    fun currentTime(): Long {
        // Wall-clock time, which can jump when the device clock is changed, so the difference
        // between two calls is not a reliable duration.
        return System.currentTimeMillis()
    }
}
