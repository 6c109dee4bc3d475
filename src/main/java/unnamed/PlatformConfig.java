/*
 * Holds one of two unrelated shapes, chosen by kind and sharing the Object fields. Kind 0 comes
 * from a ConfigSource and gets fixed defaults. Kind 1 stores an identifier, a version, three
 * string arrays, a text and a count. toString describes only kind 1.
 */
package unnamed;

import android.os.Build;

public final class PlatformConfig {
    public final int kind;
    public final Object lock;
    public final Object flag;
    public final Object empty;
    public final Object queue;
    public final Object pool;
    public final Object handler;
    public final int maxSize;

    public PlatformConfig(ConfigSource configSource) {
        this.kind = 0;
        this.lock = Support.boxed(false);
        this.empty = Defaults.EMPTY;
        this.flag = Support.boxed(true);
        this.queue = new ArrayQueue(3);
        this.pool = new ObjectPool(8);
        // The limit is 10 on API level 23 and 20 on every other level.
        this.maxSize = Build.VERSION.SDK_INT == 23 ? 10 : 20;
        this.handler = new MultiTypeHolder(16);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // These casts rely on the kind 1 constructor, which stores an Identifier in lock
                // and a SemanticVersion in flag.
                return (Identifier) this.lock + " version=" + (SemanticVersion) this.flag;
            default:
                return super.toString();
        }
    }

    public PlatformConfig(Identifier identifier, SemanticVersion version, String[] first, String[] second, String[] third, String text, int count) {
        this.kind = 1;
        identifier.getClass();
        this.lock = identifier;
        this.flag = version;
        this.empty = first;
        this.queue = second;
        this.pool = third;
        this.handler = text;
        this.maxSize = count;
    }
}
