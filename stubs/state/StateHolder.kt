// Stands in for a library state type that a decompiled helper only holds in a field.
package state

class StateHolder
