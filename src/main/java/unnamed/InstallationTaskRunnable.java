/*
 * Runs work for an if1 owner chosen by taskType. Values 0 and 1 both just call owner.c(). Any
 * other value reads an entry under a lock, updates it according to its status and reports the
 * result through owner.k or owner.l.
 */
package unnamed;

import java.io.IOException;

public final class InstallationTaskRunnable implements Runnable {
    public final int taskType;
    public final if1 owner;

    public InstallationTaskRunnable(if1 owner, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
    }

    @Override
    public final void run() {
        tl entry;
        if1 owner = this.owner;
        switch (this.taskType) {
            case 0:
                owner.c();
                return;
            case 1:
                owner.c();
                return;
            default:
                // The static if1.l monitor and the InstallationLock, which may be null, guard the
                // read of the entry through owner.c.Z0().
                synchronized (if1.l) {
                    bf1 component = owner.a;
                    component.a();
                    InstallationLock lock = InstallationLock.q(component.a);
                    try {
                        entry = owner.c.Z0();
                        if (lock != null) {
                            lock.O();
                        }
                    } catch (Throwable th) {
                        if (lock != null) {
                            lock.O();
                        }
                        throw th;
                    }
                }
                tl updated;
                try {
                    int status = entry.b;
                    // Statuses 5 and 3 go to owner.j. Other statuses reach owner.d only when
                    // owner.d.a(entry) is true; otherwise the task ends with no report at all.
                    if (status != 5 && status != 3) {
                        if (!owner.d.a(entry)) {
                            return;
                        }
                        updated = owner.d(entry);
                    } else {
                        updated = owner.j(entry);
                    }
                } catch (kf1 e) {
                    owner.k(e);
                    return;
                }
                // Both calls run for every updated entry before its status is checked, including
                // entries later reported to owner.k.
                owner.g(updated);
                owner.b(entry, updated);
                if (updated.b == 4) {
                    owner.m(updated.a);
                }
                int updatedStatus = updated.b;
                // updated.b picks the report: 5 gives a new kf1 to owner.k, 1 or 2 give it an
                // IOException, and anything else, such as 4, goes to owner.l.
                if (updatedStatus != 5) {
                    boolean rejected = true;
                    if (!(updatedStatus == 2 || updatedStatus == 1)) {
                        rejected = false;
                    }
                    if (rejected) {
                        owner.k(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                        return;
                    } else {
                        owner.l(updated);
                        return;
                    }
                } else {
                    owner.k(new kf1());
                    return;
                }
        }
    }
}
