package app.dialog;

/**
 * Injection器
 */
public interface Injectable {

    /**
     * Injection entry point that takes a SampleFragment.
     */
    void inject(SampleFragment fragment);
}
