/*
 * Persists three small records as AtomicFiles in an "mcp" folder under the app's no-backup files
 * directory: a session, an installation id and a one-byte desired flag. The id and flag are read
 * and written synchronously while holding lock. Session reads and writes are tasks run on
 * Dispatchers.IO through withContext. Read failures are caught as Result failures and replaced by
 * defaults, while write failures are rethrown to the caller. sessionState is a lazy value whose
 * initializer is a TaskRunner bound to this store.
 */
package unnamed;

import android.app.Application;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DeviceSessionStore {
    public final String sessionName;
    public final AtomicFile sessionFile;
    public final AtomicFile installationFile;
    public final AtomicFile desiredFile;
    public final Object lock;
    public final LazyValue sessionState;

    public DeviceSessionStore(Application application) {
        application.getClass();
        File directory = new File(application.getNoBackupFilesDir(), "mcp");
        sessionName = "plantree-device-session-v1";
        // The directory must exist before any AtomicFile is created; if it is absent and cannot be
        // made, the constructor fails.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            CoroutineGuard.fail("Check failed.");
            throw null;
        }
        sessionFile = new AtomicFile(new File(directory, "session"));
        this.installationFile = new AtomicFile(new File(directory, "installation"));
        desiredFile = new AtomicFile(new File(directory, "desired"));
        lock = new Object();
        TaskRunner initializer = new TaskRunner(0, this);
        sessionState = new LazyValue(initializer);
    }

    /**
     * Uses AtomicFile's start/finish protocol so the file is replaced only by a complete write. On
     * any error, failWrite discards the partial output and the original throwable is rethrown
     * unchecked, so IOException reaches callers that don't declare it.
     */
    public static void writeFully(AtomicFile file, byte[] bytes) {
        try {
            FileOutputStream stream = file.startWrite();
            try {
                stream.write(bytes);
                file.finishWrite(stream);
                return;
            } catch (Throwable e) {
                file.failWrite(stream);
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean isDesired() {
        boolean booleanValue;
        synchronized (this.lock) {
            Object stored;
            try {
                // Only the exact single byte 1 counts as true. A missing or unreadable file, an
                // empty file, a 0 byte or any longer content all give false.
                stored = Arrays.equals(desiredFile.readFully(), new byte[]{1});
            } catch (Throwable e) {
                stored = ResultKt.createFailure(e);
            }
            Boolean fallback = Boolean.FALSE;
            booleanValue = (Boolean) (stored instanceof Result.Failure ? fallback : stored);
        }
        return booleanValue;
    }

    public final String getInstallationId() {
        String installationId;
        // The read, check and write happen under one lock, so two callers on this store can't each
        // generate and save a different id.
        synchronized (this.lock) {
            Object stored;
            try {
                byte[] bytes = this.installationFile.readFully();
                bytes.getClass();
                stored = StringsKt.decodeToString(bytes);
            } catch (Throwable e) {
                stored = ResultKt.createFailure(e);
            }
            boolean failed = stored instanceof Result.Failure;
            installationId = null;
            String candidate = (String) (failed ? null : stored);
            // The labeled block exits early with a valid stored id; otherwise it falls through to
            // generate a new one.
            resolve: {
                if (candidate != null) {
                    Object valid;
                    try {
                        // The stored text and its UUID round-trip are passed to p22.a. A parse
                        // error or a false result leaves the id unset.
                        valid = p22.a(UUID.fromString(candidate).toString(), candidate);
                    } catch (Throwable e) {
                        valid = ResultKt.createFailure(e);
                    }
                    Boolean fallback = Boolean.FALSE;
                    if ((Boolean) (valid instanceof Result.Failure ? fallback : valid)) {
                        installationId = candidate;
                    }
                    if (installationId != null) {
                        break resolve;
                    }
                }
                // No stored id in canonical UUID form, so a new one is generated and persisted.
                installationId = UUID.randomUUID().toString();
                AtomicFile file = this.installationFile;
                installationId.getClass();
                writeFully(file, StringBytes.toBytes(installationId));
            }
        }
        return installationId;
    }

    public final Object readSession(Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        // Returns the task's result, or COROUTINE_SUSPENDED while the IO work is pending.
        return BuildersKt.withContext(dispatcher, new TaskContinuation(this, null, 0), continuation);
    }

    public final void setDesired(boolean desired) {
        synchronized (lock) {
            // One byte per state, matching the single-byte comparison in isDesired.
            writeFully(desiredFile, new byte[]{desired ? (byte) 1 : (byte) 0});
        }
    }

    /**
     * Returns COROUTINE_SUSPENDED while suspended. Otherwise it returns Unit and drops the task's
     * own result.
     */
    public final Object writeSession(StoredSession data, Continuation continuation) {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        Object outcome = BuildersKt.withContext(dispatcher, new MainScreenSetup(this, data, null, 0), continuation);
        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        // Fixed text that shows no file paths or stored data.
        return "AndroidDeviceSessionStore([redacted])";
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
