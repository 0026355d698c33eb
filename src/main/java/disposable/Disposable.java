package disposable;

/**
 * 可释放的资源。
 */
public interface Disposable {

    /**
     * 释放资源。
     */
    void dispose();
}
