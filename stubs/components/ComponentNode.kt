// Stands in for firebase-components' private CycleDetector.ComponentNode: a component with its edges.
package components

import com.google.firebase.components.Component

class ComponentNode(val component: Component<*>) {
    val dependencies = HashSet<ComponentNode>()
    val dependents = HashSet<ComponentNode>()
}
