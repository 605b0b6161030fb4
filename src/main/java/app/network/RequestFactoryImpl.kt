/*
 * Runs a request on a new RequestExecutor, built from a fresh config on the stored context that
 * copies only the caller's url and callback and forces caching on.
 */
package app.network

import android.content.Context
import executor.RequestExecutor
import request.RequestConfig
import request.RequestFactory
import request.RequestHandle

class RequestFactoryImpl(val context: Context) : RequestFactory {
    override fun createRequest(config: RequestConfig): RequestHandle {
        return RequestExecutor().execute(
            RequestConfig.create(context).apply {
                url = config.url
                callback = config.callback
                shouldCache = true
            }.build()
        )
    }
}
