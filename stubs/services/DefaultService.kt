// Stands in for a library's default singleton service that a decompiled helper hands out.
package services

class DefaultService private constructor() {
    companion object {
        private val instance = DefaultService()

        @JvmStatic
        fun getInstance() = instance
    }
}
