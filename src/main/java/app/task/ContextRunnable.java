/*
 * Runnable whose run calls the subclass's execute(), then passes a saved m_2 value to context.b
 * even if execute throws.
 */
package app.task;

import p7.m_2;

public abstract class ContextRunnable implements Runnable {
    public abstract void execute();

    public ContextRunnable(m_2 context) {
        this.context = context;
    }

    public final m_2 context;

    @Override
    public final void run() {
        m_2 element = m_2.a_2.a.c(context);
        // A null lookup result falls back to m_2.b, so context.b never receives null from here.
        m_2 pastContext = element != null ? element : m_2.b;
        try {
            execute();
        } finally {
            context.b(pastContext);
        }
    }
}
