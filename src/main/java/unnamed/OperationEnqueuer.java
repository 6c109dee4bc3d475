package unnamed;

import androidx.work.ExistingWorkPolicy;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import java.util.List;

/** Enqueues requests as unique work under a name, with the given policy for existing work. */
public final class OperationEnqueuer extends WorkContinuationImpl {
    public OperationEnqueuer(WorkManagerImpl workManager, String name, ExistingWorkPolicy policy,
            List<? extends WorkRequest> work, int parents) {
        super(workManager, name, policy, work, null);
    }
}
