/*
 * Client interceptor that adds one fixed Metadata set to every outgoing call. interceptCall wraps
 * the call that the next channel creates in a forwarding call. The wrapper's start merges the
 * stored headers into that call's own metadata and then starts the delegate. The same headers
 * object is shared by every call that this interceptor handles.
 */
package app.grpc.stub;

import argcheck.ArgumentChecks;
import io.grpc.CallOptions;
import rpc.Channel;
import rpc.ClientCall;
import rpc.ClientInterceptor;
import rpc.ForwardingClientCall;
import rpc.Metadata;
import rpc.MethodDescriptor;

/**
 * 各リクエストにヘッダを付加するインターセプタ
 *
 */
public final class HeaderAttachingInterceptor implements ClientInterceptor {

        public final Metadata headers;

        public HeaderAttachingInterceptor(final Metadata headers) {
                // Rejects null at construction, so start never has to check it.
                ArgumentChecks.checkNotNull(headers, "extraHeaders");
                this.headers = headers;
        }

        @Override
        public final HeaderForwardingCall interceptCall(
                final MethodDescriptor method, final CallOptions callOptions, final Channel next) {
                return new HeaderForwardingCall<>(next.newCall(method, callOptions));
        }

        public final class HeaderForwardingCall<RequestT, ResponseT> extends ForwardingClientCall.SimpleForwardingClientCall<RequestT, ResponseT> {
                public HeaderForwardingCall(final ClientCall<RequestT, ResponseT> nextCall) {
                        super(nextCall);
                }

                @Override
                public final void start(final ClientCall.Listener<ResponseT> responseListener, final Metadata headersAll) {
                        // The merge must come before delegate.start, because the metadata is
                        // handed over when the call starts and later additions would not be sent.
                        headersAll.merge(headers);
                        delegate.start(responseListener, headersAll);
                }
        }
}
