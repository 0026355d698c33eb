/*
 * Holds Disposable items until dispose() disposes them all and turns later calls away. The items
 * sit in a g_2 table that c() builds lazily and a() probes directly. That table is read or changed
 * only under this object's lock, except that dispose() walks it after detaching it. The volatile
 * disposed flag is checked once without the lock and again inside it.
 */
package disposable;

import A.p_2;

import S7.e_2;
import S7.g_2;

import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

/**
 * 由一组 Disposable 组成的集合。
 */
public final class CompositeDisposable implements Disposable, F7.a_2 {

    public g_2<Disposable> disposables;

    public volatile boolean disposed;

    public CompositeDisposable() {
    }

    /**
     * Returns true only when an equal item is found, after handing its slot to set.b. It returns
     * false once disposed, when no table exists yet, or when probing reaches an empty slot.
     */
    @Override
    public final boolean a(Disposable disposable) {
        //参数检查，要求传入参数非 null
        p_2.v(disposable, "Disposable item is null");
        if (disposed) {
            // 检查资源是否已经销毁
            return false;
        }
        synchronized (this) {
            if (!disposed) {
                g_2<Disposable> set = disposables;
                if (set != null) {
                    // 开放寻址查找，找到后从集合中移除
                    Object[] keys = set.d;
                    int mask = set.a;
                    // A hashCode of 0 gives hash 0 and start slot 0; with mask 15, probing wraps
                    // from slot 15 back to slot 0.
                    int hash = disposable.hashCode() * -1640531527;
                    int index = (hash ^ hash >>> 16) & mask;
                    Object current = keys[index];
                    if (current != null) {
                        if (!current.equals(disposable)) {
                            Object next;
                            do {
                                index = index + 1 & mask;
                                next = keys[index];
                                if (next == null) {
                                    return false;
                                }
                            } while (!next.equals(disposable));
                            set.b(keys, index, mask);
                        } else {
                            set.b(keys, index, mask);
                        }
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final boolean b(Disposable disposable) {
        if (a(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    /**
     * After dispose(), the argument is disposed at once and false is returned, so an item offered
     * too late is still released.
     */
    @Override
    public final boolean c(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    g_2<Disposable> set = disposables;
                    if (set == null) {
                        // 初始容量 16，负载因子 0.75
                        set = new g_2<>();
                        // numberOfLeadingZeros(15) is 28, so capacity is 1 << 4 = 16, giving mask
                        // 15, c set to 12 and 16 key slots.
                        int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                        set.a = capacity - 1;
                        set.c = (int) (0.75F * capacity);
                        set.d = new Object[capacity];
                        disposables = set;
                    }
                    set.a(disposable);
                    return true;
                }
            }
        }

        disposable.dispose();
        return false;
    }

    /**
     * 销毁 disposable
     */
    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        g_2<Disposable> set;
        List<Throwable> errors;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // Items are disposed only after the table is detached and the lock released, so any
            // call made from inside an item's dispose() sees disposed already true.
            disposed = true;
            set = this.disposables;
            errors = null;
            this.disposables = null;
        }
        if (set != null) {
            for (Object o : set.d) {
                if (o instanceof Disposable) {
                    // One failing item does not stop the loop. A single failure is rethrown
                    // through e_2.c, and two or more are thrown together in a CompositeException.
                    try {
                        ((Disposable) o).dispose();
                    } catch (Throwable ex) {
                        C7.a_2.o(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            if (errors != null) {
                if (errors.size() == 1) {
                    throw e_2.c(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

}
