// Stands in for the request config of an SDK whose name the code does not show (used by app/network/RequestFactoryImpl).
package request

import android.content.Context

class RequestConfig(val context: Context, val url: String?, val callback: Any?, val shouldCache: Boolean) {
    class Builder(val context: Context) {
        var url: String? = null
        var callback: Any? = null
        var shouldCache: Boolean = false

        fun build() = RequestConfig(context, url, callback, shouldCache)
    }

    companion object {
        @JvmStatic
        fun create(context: Context) = Builder(context)
    }
}
