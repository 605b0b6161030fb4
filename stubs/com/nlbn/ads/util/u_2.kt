// Stands in for the private com.nlbn.ads wrapper's app-open (app-resume) ad manager (shrunk name
// u_2): no app-open ad runs here, so switching it on or off per screen does nothing. The ads issue
// owns this stand-in.
package com.nlbn.ads.util

class u_2 {
    fun b() {}

    fun c(activityClass: Class<*>) {}

    fun e() {}

    fun f(activityClass: Class<*>) {}

    companion object {
        private val instance = u_2()

        @JvmStatic
        fun g(): u_2 = instance
    }
}
