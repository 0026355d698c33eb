package app.di2;

/**
 * A javax.inject Provider subtype that CachedProvider.ensureCached accepts and wraps.
 */
public interface ScopedProvider<T> extends javax.inject.Provider<T> {}
