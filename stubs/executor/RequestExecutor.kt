// Stands in for the request executor of the SDK behind app/network/RequestFactoryImpl: it starts a request and hands back its handle.
package executor

import request.RequestConfig
import request.RequestHandle

class RequestExecutor {
    fun execute(config: RequestConfig) = RequestHandle(config)
}
