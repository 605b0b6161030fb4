/*
 * Names three Google API request headers. When the class is initialized, it builds a gRPC
 * Metadata.Key for each with the ASCII string marshaller, which validates each name as a header
 * key.
 */
package network.headers;

import io.grpc.Metadata;

public abstract class ApiClientHeaders {
  private static final String API_CLIENT_HEADER = "x-goog-api-client";
  private static final String CLOUD_RESOURCE_PREFIX_HEADER = "google-cloud-resource-prefix";
  private static final String REQUEST_PARAMS_HEADER = "x-goog-request-params";

  public static final int DEFAULT_VALUE = 0;

  static {
    Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;

    Metadata.Key.of(API_CLIENT_HEADER, marshaller);
    Metadata.Key.of(CLOUD_RESOURCE_PREFIX_HEADER, marshaller);
    Metadata.Key.of(REQUEST_PARAMS_HEADER, marshaller);
  }
}
