package network.headers;

import marshalling.HeaderMarshaller;

import metadata.HeaderDefaults;
import metadata.HeaderFactory;

/**
 * Loading this class registers the API client headers with the default marshaller.
 */
public abstract class ApiClientHeaders {
  private static final String API_CLIENT_HEADER = "x-goog-api-client";
  private static final String CLOUD_RESOURCE_PREFIX_HEADER = "google-cloud-resource-prefix";
  private static final String REQUEST_PARAMS_HEADER = "x-goog-request-params";

  /**
   * Exposed constant, not used by the registration below.
   */
  public static final int DEFAULT_VALUE = 0;

  static {
    HeaderMarshaller marshaller = HeaderDefaults.defaultMarshaller;

    HeaderFactory.register(API_CLIENT_HEADER, marshaller);
    HeaderFactory.register(CLOUD_RESOURCE_PREFIX_HEADER, marshaller);
    HeaderFactory.register(REQUEST_PARAMS_HEADER, marshaller);
  }
}
