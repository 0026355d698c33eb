package app.grpc.stub;

import io.grpc.CallOptions;
import rpc.Channel;

/**
 * Common base type for gRPC stubs.
 *
 */
public abstract class AbstractChannelStub<S extends AbstractChannelStub<S>> extends ChannelStub<S> {

    /**
     * Constructor for use by subclasses.
     *
     * @param channel the channel that this stub will use to do communications
     */
    public AbstractChannelStub(Channel channel, CallOptions callOptions) {
        // Both are passed to ChannelStub, which rejects a null channel but stores call options
        // unchecked.
        super(channel, callOptions);
    }
}
