package network.headers;

import androidx.annotation.NonNull;

import executor.PopupOptionClickListener;

import marshalling.HeaderMarshaller;

import metadata.HeaderDefaults;
import metadata.HeaderFactory;

import providers.HeaderProvider;

public final class ClientLogHeaders {
  public ClientLogHeaders(
      @NonNull HeaderProvider clientInfoProvider,
      @NonNull HeaderProvider heartbeatInfo,
      PopupOptionClickListener options) {}

  /**
   * Header keys are registered with the default marshaller once, when this class is first loaded;
   * the constructor keeps none of its arguments.
   */
  private static final String CLIENT_LOG_HEADER = "x-firebase-client-log-type";
  private static final String CLIENT_HEADER = "x-firebase-client";
  private static final String GMP_APP_ID_HEADER = "x-firebase-gmpid";

  static {
    // All three keys share one marshaller instance taken from the defaults.
    HeaderMarshaller marshaller = HeaderDefaults.defaultMarshaller;
    HeaderFactory.register(CLIENT_LOG_HEADER, marshaller);
    HeaderFactory.register(CLIENT_HEADER, marshaller);
    HeaderFactory.register(GMP_APP_ID_HEADER, marshaller);
  }
}
