/*
 * Groups static view, resource, bundle, threading and component-graph helpers in the companion,
 * plus abstract merge and reflection hooks that subclasses implement. Each companion helper works
 * only on its arguments, so any of them can be called in any order. The exceptions are the mutable
 * fields density, handler, mapsService and enabled, which are shared by all callers.
 * sortComponents is the most involved: it builds a provider graph from the components and then
 * peels it from the outside in to find cycles. The abstract members are neither called nor
 * implemented anywhere in this class.
 */
package app.util

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.BaseBundle
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import callbacks.InsetsCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.TintTypedArray
import androidx.core.view.ViewCompat
import com.google.android.gms.internal.maps.zzi
import com.google.android.material.internal.ViewUtils.OnApplyWindowInsetsListener
import com.google.android.material.internal.ViewUtils.RelativePadding
import com.google.firebase.components.Component
import com.google.firebase.components.DependencyCycleException
import components.ComponentNode
import components.ProvidedKey
import events.TrackedEvent
import merge.MergeField
import merge.MergeNode
import merge.MergeTarget
import services.DefaultService
import shutdown.ExecutorShutdownTask
import state.StateHolder
import suppliers.SerializableSourceWrapper
import suppliers.SourceWrapper
import suppliers.ValueSource
import threading.NamedThreadFactory
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * Alias for a component of any type argument; sortComponents uses it for both its input list and
 * the list of members in a cycle it reports.
 */
private typealias ComponentSpec = Component<*>

abstract class CompatUtils {

    companion object {

        /**
         * Starts at 0 and is never assigned in this class.
         */
        @JvmField var density: Float = 0f

        @JvmStatic
        fun objectsEqual(a: Any?, b: Any?): Boolean = a === b || a != null && a == b

        @JvmStatic
        fun getRelativeBounds(parent: View, target: View): Rect {
            val loc = IntArray(2)
            target.getLocationOnScreen(loc)
            val tx = loc[0]
            val ty = loc[1]

            val parentLoc = IntArray(2)
            parent.getLocationOnScreen(parentLoc)
            val px = parentLoc[0]
            val py = parentLoc[1]

            val l = tx - px
            val t = ty - py
            val r = l + target.width
            val b = t + target.height

            return Rect(l, t, r, b)
        }

        @JvmStatic
        fun getDefaultInstance(): DefaultService = DefaultService.getInstance()

        @JvmField var handler: StateHolder? = null

        @JvmStatic
        fun getColorStateListFromArray(
            context: Context,
            a: TypedArray,
            index: Int
        ): ColorStateList? {
            // A referenced resource is loaded through AppCompatResources with `context`. An inline
            // value, or a lookup that returns null, falls back to the array's own value, which is
            // null when the attribute is unset.
            if (a.hasValue(index)) {
                val resId = a.getResourceId(index, 0)
                if (resId != 0) {
                    val csl = AppCompatResources.getColorStateList(context, resId)
                    if (csl != null) return csl
                }
            }
            return a.getColorStateList(index)
        }

        @JvmStatic
        fun getColorStateListFromAttrs(
            context: Context,
            a: TintTypedArray,
            index: Int
        ): ColorStateList? {
            if (a.hasValue(index)) {
                val resId = a.getResourceId(index, 0)
                if (resId != 0) {
                    val csl = AppCompatResources.getColorStateList(context, resId)
                    if (csl != null) return csl
                }
            }
            return a.getColorStateList(index)
        }

        @JvmStatic
        fun getDrawableFromArray(context: Context, a: TypedArray, index: Int): Drawable? {
            if (a.hasValue(index)) {
                val resId = a.getResourceId(index, 0)
                if (resId != 0) {
                    val d = AppCompatResources.getDrawable(context, resId)
                    if (d != null) return d
                }
            }
            return a.getDrawable(index)
        }

        @JvmField var mapsService: zzi? = null

        @JvmField
        var enabled: Boolean? = true

        @JvmStatic
        fun setInitialPadding(
            view: View,
            listener: OnApplyWindowInsetsListener
        ) {
            val attrPadding = RelativePadding(
                view.paddingStart,
                view.paddingTop,
                view.paddingEnd,
                view.paddingBottom
            )
            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsCallback(listener, attrPadding, 4))
            // A detached view gets no insets dispatch. So insets are requested at once only when
            // the view is attached; otherwise an attach-state listener is registered.
            if (view.isAttachedToWindow) {
                ViewCompat.requestApplyInsets(view)
            } else {
                view.addOnAttachStateChangeListener(androidx.databinding.h_2(1))
            }
        }

        @JvmStatic
        fun createShutdownHookExecutor(name: String): ExecutorService {
            // A shared counter starting at 1, handed with the name to the thread factory.
            val counter = AtomicLong(1)
            val threadFactory = NamedThreadFactory(name, counter)
            // The queue is unbounded, so tasks are rejected only after shutdown, and those
            // rejected tasks are then dropped silently.
            val rejectionHandler = ThreadPoolExecutor.DiscardPolicy()
            val service = ThreadPoolExecutor(
                1, 1,
                0L, TimeUnit.MILLISECONDS,
                LinkedBlockingQueue(),
                threadFactory,
                rejectionHandler
            )
            // Wrapped so callers cannot cast the result back to ThreadPoolExecutor and change its
            // pool settings.
            val executor = Executors.unconfigurableExecutorService(service)
            val hookRunnable = ExecutorShutdownTask(name, executor, TimeUnit.SECONDS)
            Runtime.getRuntime().addShutdownHook(
                Thread(hookRunnable, "Crashlytics Shutdown Hook for $name")
            )
            return executor
        }

        // Links every component to the providers of its dependencies and throws if they form a cycle.
        @Throws(IllegalArgumentException::class)
        @JvmStatic
        fun sortComponents(components: ArrayList<ComponentSpec>) {
            // Graph nodes are kept in groups keyed by interface and by whether the component is a
            // set contribution. For example, two value components that both provide X fail at the
            // second one, while any number of set components may share a key.
            val count = components.size
            val groups = HashMap<ProvidedKey, MutableSet<ComponentNode>>(count)

            for (component in components) {
                // One node per component, reused for each interface it provides, so edges attach
                // to a single object.
                val node = ComponentNode(component)
                for (ivar in component.providedInterfaces) {
                    val isSet = !component.isValue
                    val key = ProvidedKey(ivar, isSet)
                    groups.computeIfAbsent(key) { HashSet() }
                    // The previous line created the entry, so this lookup cannot return null.
                    val nodes = groups.get(key)!!
                    if (nodes.isNotEmpty() && !isSet) {
                        throw IllegalArgumentException("Multiple components provide $ivar.")
                    }
                    nodes.add(node)
                }
            }

            for (nodes in groups.values) {
                for (node in nodes) {
                    for (dep in node.component.dependencies) {
                        // Only direct-injection dependencies form edges. A dependency that no
                        // component provides is skipped here and does not raise an error.
                        if (dep.isDirectInjection) {
                            val isDirect = dep.isSet
                            val key = ProvidedKey(dep.getInterface(), isDirect)
                            val required = groups[key] ?: continue
                            for (req in required) {
                                // Each edge is stored in both directions: the node records its
                                // provider, and the provider records the node as a dependent.
                                node.dependencies.add(req)
                                req.dependents.add(node)
                            }
                        }
                    }
                }
            }

            // A node that provides several interfaces sits in several groups; the set keeps one
            // copy of it.
            val allNodes = HashSet<ComponentNode>()
            for (group in groups.values) {
                allNodes.addAll(group)
            }

            // Peeling starts from the nodes that nothing depends on.
            val noDeps = HashSet<ComponentNode>()
            for (node in allNodes) {
                if (node.dependents.isEmpty()) {
                    noDeps.add(node)
                }
            }

            var sortedCount = 0
            // Removing a node releases its providers, and a provider becomes ready once its last
            // dependent is gone. For example, with A depending on B and B on C, the set holds {A},
            // then {B}, then {C}, so the count reaches 3.
            while (noDeps.isNotEmpty()) {
                val node = noDeps.iterator().next()
                noDeps.remove(node)
                sortedCount++

                for (dep in node.dependencies) {
                    dep.dependents.remove(node)
                    if (dep.dependents.isEmpty()) {
                        noDeps.add(dep)
                    }
                }
            }

            // Nodes in a cycle never lose all their dependents, so they are never counted. The
            // count is checked against the input size rather than against allNodes.
            if (sortedCount != components.size) {
                val cycle = ArrayList<ComponentSpec>()
                for (node in allNodes) {
                    // Reports only the leftover nodes that still have both a dependent and a
                    // dependency.
                    if (node.dependents.isNotEmpty() && node.dependencies.isNotEmpty()) {
                        cycle.add(node.component)
                    }
                }
                throw DependencyCycleException(cycle)
            }
        }

        @JvmStatic
        fun isLayoutRtl(view: View): Boolean {
            val direction = view.layoutDirection
            // 1 is View.LAYOUT_DIRECTION_RTL; any other direction returns false.
            return direction == 1
        }

        @JvmStatic
        fun hasInputType(editText: EditText): Boolean {
            // TYPE_NULL is 0, so any non-zero input type returns true.
            return editText.inputType != InputType.TYPE_NULL
        }

        @JvmStatic
        fun isLargeFontScale(context: Context): Boolean {
            // The threshold is inclusive: 1.3 returns true and 1.15 returns false.
            return context.resources.configuration.fontScale >= 1.3f
        }

        @JvmStatic
        fun toSerializable(b: ValueSource): ValueSource {
            // The wrapper cases are checked before Serializable, so a value that is already
            // wrapped is returned as it is and never wrapped twice. A serializable source gets the
            // serializable wrapper, and any other source is set as the delegate of a new
            // SourceWrapper.
            return when (b) {
                is SourceWrapper,
                is SerializableSourceWrapper -> b

                is Serializable -> SerializableSourceWrapper(b)

                else -> {
                    SourceWrapper().also { it.delegate = b }
                }
            }
        }

        @JvmStatic
        fun toPorterDuffMode(
            viaTransformationFromKMM: Int,
            defaultMode: PorterDuff.Mode?
        ): PorterDuff.Mode? {
            // Only the six listed codes map to a mode. Any other code, such as 7, returns
            // defaultMode, which may be null.
            return when (viaTransformationFromKMM) {
                3 -> PorterDuff.Mode.SRC_OVER
                5 -> PorterDuff.Mode.SRC_IN
                9 -> PorterDuff.Mode.SRC_ATOP
                14 -> PorterDuff.Mode.MULTIPLY
                15 -> PorterDuff.Mode.SCREEN
                16 -> PorterDuff.Mode.ADD
                else -> defaultMode
            }
        }

        @JvmStatic
        fun convertEventsToBundles(events: ArrayList<TrackedEvent>): ArrayList<BaseBundle> {
            // One bundle is made per event, in input order, holding only its type and timestamp;
            // an empty list gives an empty list.
            val bundles = ArrayList<BaseBundle>()
            for (evt in events) {
                val b = Bundle()
                b.putInt("event_type", evt.eventType())
                b.putLong("event_timestamp", evt.timestamp())
                bundles.add(b)
            }
            return bundles
        }

        @JvmStatic
        fun getTypedBundleValue(
            bundle: Bundle,
            key: String,
            expectedType: Class<*>,
            defaultValue: Any?
        ): Any? {
            val obj = bundle.get(key)
            return when {
                // A missing key and a key mapped to null both return defaultValue.
                obj == null -> defaultValue
                // Subclasses pass the check. For example, a stored Long is returned when Number is
                // expected, while a stored String throws and the message names both classes.
                expectedType.isAssignableFrom(obj.javaClass) -> obj
                else -> throw IllegalStateException(
                    "Invalid conditional user property field type. '" +
                            key + "' expected [" + expectedType.canonicalName +
                            "] but was [" + obj.javaClass.canonicalName + "]"
                )
            }
        }

        @JvmStatic
        fun putNumericOrString(value: Any, bundle: Bundle) {
            // Only Double and Long keep their numeric type under "value". Anything else is stored
            // as its toString, so an Int 5 becomes the string "5".
            if (value is Double) {
                bundle.putDouble("value", value)
            } else if (value is Long) {
                bundle.putLong("value", value)
            } else {
                bundle.putString("value", value.toString())
            }
        }
    
    }

    // Nothing in the companion calls these hooks; subclasses supply all of them.
    abstract fun shouldMergeValues(
        gmd: MergeTarget,
        a: Any?,
        b: Any?
    ): Boolean

    abstract fun shouldMergeNodes(
        gmd: MergeTarget,
        a: MergeNode,
        b: MergeNode
    ): Boolean

    abstract fun shouldMergeFields(
        gmd: MergeTarget,
        a: MergeField,
        b: MergeField
    ): Boolean

    abstract fun copyField(src: MergeField, dst: MergeField)

    abstract fun setThreadField(
        field: MergeField,
        pool: Thread
    )

    abstract fun getNoArgConstructor(type: Class<*>): Constructor<*>

    abstract fun isRecordType(type: Class<*>): Boolean

    abstract fun getRecordComponentNames(type: Class<*>): Array<String>

    abstract fun findSetterMethod(type: Class<*>, field: Field): Method
}
