/*
 * Memoizes a ScopedProvider: the first get calls the wrapped delegate, stores the result and drops
 * the delegate, and later calls return the stored value without locking. The UNINITIALIZED
 * sentinel lets a null result be cached as well.
 */
package app.di2;

public final class CachedProvider<T> implements ScopedProvider<T> {

  public static final Object UNINITIALIZED = new Object();

  public volatile ScopedProvider<T> delegate;
  public volatile Object instance;

  @SuppressWarnings("unchecked")
  public static <P extends ScopedProvider<T>, T> ScopedProvider<T> ensureCached(P provider) {
    // An instance that is already a CachedProvider comes back unchanged, so wrapping twice never
    // adds a second cache.
    if (provider instanceof CachedProvider) {
      return provider;
    } else {
      CachedProvider<T> cachedProvider = new CachedProvider<>();
      cachedProvider.instance = UNINITIALIZED;
      cachedProvider.delegate = provider;
      return cachedProvider;
    }
  }

  // Double-checked locking: the delegate is asked once, then released.
  @Override
  @SuppressWarnings({"uninitialized", "unchecked"})
  public final T get() {
    Object preResult = instance;
    Object postResult;

    if (preResult == UNINITIALIZED) {
      synchronized(this) {
        preResult = instance;
        if (preResult == UNINITIALIZED) {
          postResult = delegate.get();

          Object preResult2 = instance;
          // A reentrant get from inside delegate.get on the same thread may already have stored a
          // value; an identical one is accepted, a different one throws.
          if (preResult2 != UNINITIALIZED && preResult2 != postResult) {
            throw new IllegalStateException(
                "Scoped provider was invoked recursively returning different results: "
                    + preResult2
                    + " & "
                    + postResult
                    + ". This is likely due to a circular dependency.");
          }

          instance = postResult;
          // If delegate.get throws, this line is never reached, so instance stays UNINITIALIZED
          // and the next get retries.
          delegate = null;
        } else {
          postResult = preResult;
        }
      }
    } else {
      postResult = preResult;
    }

    return (T) postResult;
  }
}
