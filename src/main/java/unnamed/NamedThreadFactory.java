/*
 * A thread factory that gives every thread it creates the same name and the highest priority.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, name);
        // 10 is Thread.MAX_PRIORITY.
        t.setPriority(10);
        return t;
    }
}
