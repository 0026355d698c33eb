package app.dialog;

/**
 * Injection器
 */
public interface Injectable {

    /**
     * Injection entry point that takes an InfoDialog.
     */
    void inject(InfoDialog fragment);
}
