// Stands in for the private com.nlbn.ads wrapper's ad-loader singleton (shrunk name d_2): here only
// the "load full ads" flag, which is off because no ads run here. The ads issue owns this stand-in.
package com.nlbn.ads.util

class d_2 {
    fun e(): Boolean = false

    companion object {
        private val instance = d_2()

        @JvmStatic
        fun a(): d_2 = instance
    }
}
