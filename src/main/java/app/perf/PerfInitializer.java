package app.perf;

public final class PerfInitializer implements v6.a_2.a_3 {
    public static final y6.a_2 LOGGER = y6.a_2.d();

    @Override
    public final void a() {
        // An uninitialized app throws IllegalStateException here; it is logged instead of
        // rethrown, so startup continues without metrics.
        try {
            // Touching the class and resolving it from the app makes sure it is initialized
            y6.a_2 logger = PerfModule.logger;
            PerfModule module = n5.e_2.d().b(PerfModule.class);
        } catch (IllegalStateException e) {
            Object[] args = {e};
            LOGGER.g("FirebaseApp is not initialized. Firebase Performance will not be collecting any performance metrics until initialized. %s", args);
        }
    }
}
