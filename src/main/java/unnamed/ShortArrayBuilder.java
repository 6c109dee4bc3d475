/*
 * Tracks shorts in a buffer whose first length slots count; a() returns a copy trimmed to length.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder extends ei3 {
    public short[] buffer;
    public int length;

    @Override
    public final Object a() {
        return Arrays.copyOf(this.buffer, this.length);
    }

    @Override
    public final void b(int i) {
        short[] current = this.buffer;
        if (current.length < i) {
            // Grows to max(i, twice capacity): from 4, asking 5 gives 8 and asking 10 gives 10.
            int doubled = current.length * 2;
            if (i < doubled) {
                i = doubled;
            }
            this.buffer = Arrays.copyOf(current, i);
        }
    }

    @Override
    public final int d() {
        return this.length;
    }
}
