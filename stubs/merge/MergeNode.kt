// Stands in for a private node type of a decompiled library's atomic helper (only named in abstract signatures).
package merge

class MergeNode
