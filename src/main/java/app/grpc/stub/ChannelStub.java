package app.grpc.stub;

import argcheck.ArgumentChecks;
import io.grpc.CallOptions;
import rpc.Channel;

/**
 * Common base type for gRPC stubs.
 *
 */
public abstract class ChannelStub<S extends ChannelStub<S>> {

    public final Channel channel;

    public final CallOptions callOptions;

    /**
     * Constructor for use by subclasses.
     *
     * @param channel the channel that this stub will use to do communications
     */
    public ChannelStub(Channel channel, CallOptions callOptions) {
        // A null channel fails at construction, while null call options are stored as given.
        ArgumentChecks.checkNotNull(channel, "channel");
        this.channel = channel;
        this.callOptions = callOptions;
    }
}
