/*
 * Builds a PerfModule from seven injected sources. The constructor stores each argument as a typed
 * W7.a_2 field. Every call to get() calls get() on all seven fields, in field order, and passes
 * the results straight to a new PerfModule. Nothing is cached here, so each get() constructs a
 * separate PerfModule; whether the seven inputs are shared depends on what their own get()
 * returns.
 */
package app.perf;

import I6.m_2;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import j3.i_2;

import l6.b_2;

import m6.g_2;

import x6.f_2;
import x6.h_2;

public final class PerfModuleProvider implements m7.c_2 {
    public final W7.a_2<n5.e_2> appProvider;
    public final W7.a_2<b_2<m_2>> eventProvider;
    public final W7.a_2<g_2> gaugeProvider;
    public final W7.a_2<b_2<i_2>> transportProvider;
    public final W7.a_2<RemoteConfigManager> remoteConfigProvider;
    public final W7.a_2<w6.a_2> traceConfigProvider;
    public final W7.a_2<SessionManager> sessionManagerProvider;

    public PerfModuleProvider(x6.c_2 appProvider, x6.e_2 eventProvider, x6.d_2 gaugeProvider, h_2 transportProvider, f_2 remoteConfigProvider, x6.b_2 traceConfigProvider, x6.g_2 sessionManagerProvider) {
        // Each argument is cast through the raw W7.a_2 type, and the generic part of the cast is
        // unchecked. An argument that is not a W7.a_2 at all fails here with ClassCastException.
        this.appProvider = (W7.a_2<n5.e_2>) (W7.a_2) appProvider;
        this.eventProvider = (W7.a_2<b_2<m_2>>) (W7.a_2) eventProvider;
        this.gaugeProvider = (W7.a_2<g_2>) (W7.a_2) gaugeProvider;
        this.transportProvider = (W7.a_2<b_2<i_2>>) (W7.a_2) transportProvider;
        this.remoteConfigProvider = (W7.a_2<RemoteConfigManager>) (W7.a_2) remoteConfigProvider;
        this.traceConfigProvider = (W7.a_2<w6.a_2>) (W7.a_2) traceConfigProvider;
        this.sessionManagerProvider = (W7.a_2<SessionManager>) (W7.a_2) sessionManagerProvider;
    }

    @Override
    public final Object get() {
        n5.e_2 app = appProvider.get();
        b_2<m_2> event = eventProvider.get();
        g_2 gauge = gaugeProvider.get();
        b_2<i_2> transport = transportProvider.get();
        RemoteConfigManager remoteConfig = remoteConfigProvider.get();
        w6.a_2 traceConfig = traceConfigProvider.get();
        SessionManager sessionManager = sessionManagerProvider.get();
        return new PerfModule(app, event, gauge, transport, remoteConfig, traceConfig, sessionManager);
    }
}
