// Stands in for the request factory interface of the SDK behind app/network/RequestFactoryImpl.
package request

interface RequestFactory {
    fun createRequest(config: RequestConfig): RequestHandle
}
