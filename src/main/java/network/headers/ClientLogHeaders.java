/*
 * Names three Firebase client headers and builds gRPC Metadata keys for them with the ASCII string
 * marshaller, once, at class initialization.
 */
package network.headers;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseOptions;

import io.grpc.Metadata;

import com.google.firebase.inject.Provider;

public final class ClientLogHeaders {
  public ClientLogHeaders(
      @NonNull Provider clientInfoProvider,
      @NonNull Provider heartbeatInfo,
      FirebaseOptions options) {}

  private static final String CLIENT_LOG_HEADER = "x-firebase-client-log-type";
  private static final String CLIENT_HEADER = "x-firebase-client";
  private static final String GMP_APP_ID_HEADER = "x-firebase-gmpid";

  static {
    // Runs on first construction. A name rejected by Metadata.Key.of would surface there as
    // ExceptionInInitializerError.
    Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;
    Metadata.Key.of(CLIENT_LOG_HEADER, marshaller);
    Metadata.Key.of(CLIENT_HEADER, marshaller);
    Metadata.Key.of(GMP_APP_ID_HEADER, marshaller);
  }
}
