// Stands in for the handle of a started request in the SDK behind app/network/RequestFactoryImpl.
package request

class RequestHandle(val config: RequestConfig)
