/*
 * Immutable set of run constraints: required network type, charging, device idle, battery and
 * storage flags, two content-trigger delays, content URI triggers and a wrapped NetworkRequest
 * read through a(). j is the default with network NOT_REQUIRED, all flags false and both delays
 * -1. The copy constructor shares the other instance's b and i objects instead of copying them.
 */
package unnamed;

import android.net.NetworkRequest;
import android.os.Build;

import java.util.LinkedHashSet;
import java.util.Set;

public final class rf0 {
    public final long h;
    public final long g;
    public final Set i;
    public final n33 a;
    public final boolean e;
    public final boolean c;
    public final boolean d;
    public final boolean f;
    public static final rf0 j = new rf0();
    public final h33 b;

    public rf0() {
        this.b = new h33(null);
        this.a = n33.NOT_REQUIRED;
        this.c = false;
        this.d = false;
        this.e = false;
        this.f = false;
        this.g = -1L;
        this.h = -1L;
        this.i = w61.k;
    }

    public rf0(rf0 other) {
        other.getClass();
        this.c = other.c;
        this.d = other.d;
        this.b = other.b;
        this.a = other.a;
        this.e = other.e;
        this.f = other.f;
        this.i = other.i;
        this.g = other.g;
        this.h = other.h;
    }

    public final NetworkRequest a() {
        return (NetworkRequest) this.b.a;
    }

    /**
     * True on API levels below 24 regardless of the set, and otherwise only when the set is
     * non-empty.
     */
    public final boolean b() {
        return Build.VERSION.SDK_INT < 24 || !this.i.isEmpty();
    }

    public rf0(h33 requestCompat, n33 networkType, boolean requiresCharging, boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow, long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, LinkedHashSet contentUriTriggers) {
        this.b = requestCompat;
        this.a = networkType;
        this.c = requiresCharging;
        this.d = requiresDeviceIdle;
        this.e = requiresBatteryNotLow;
        this.f = requiresStorageNotLow;
        this.g = contentTriggerUpdateDelayMillis;
        this.h = contentTriggerMaxDelayMillis;
        this.i = contentUriTriggers;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Rejects null and any other class before the field checks.
        if (other == null || !rf0.class.equals(other.getClass())) {
            return false;
        }
        rf0 constraints = (rf0) other;
        if (this.c != constraints.c || this.d != constraints.d || this.e != constraints.e || this.f != constraints.f || this.g != constraints.g || this.h != constraints.h || !p22.a(a(), constraints.a())) {
            return false;
        }
        // The network type is compared by identity, then the trigger sets with equals.
        return this.a == constraints.a ? this.i.equals(constraints.i) : false;
    }

    @Override
    public final int hashCode() {
        int result = (((((((this.a.hashCode() * 31) + (this.c ? 1 : 0)) * 31) + (this.d ? 1 : 0)) * 31) + (this.e ? 1 : 0)) * 31) + (this.f ? 1 : 0);
        long updateDelay = this.g;
        long maxDelay = this.h;
        // Each long is folded to an int by XOR of its two halves. The default -1 gives 0, since -1
        // XOR 0xFFFFFFFF leaves only the high word set, whose int cast is 0.
        int combined = this.i.hashCode() + (((((result * 31) + ((int) (updateDelay ^ (updateDelay >>> 32)))) * 31) + ((int) (maxDelay ^ (maxDelay >>> 32)))) * 31);
        NetworkRequest networkRequest = a();
        // A null request adds 0, so hashing works when the wrapper holds none.
        return combined + (networkRequest != null ? networkRequest.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Constraints{requiredNetworkType=" + this.a + ", requiresCharging=" + this.c + ", requiresDeviceIdle=" + this.d + ", requiresBatteryNotLow=" + this.e + ", requiresStorageNotLow=" + this.f + ", contentTriggerUpdateDelayMillis=" + this.g + ", contentTriggerMaxDelayMillis=" + this.h + ", contentUriTriggers=" + this.i + ", }";
    }
}
