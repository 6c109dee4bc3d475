package unnamed

/** The outcome of an operation that runs in named stages; [FailedResult] names the stage that failed. */
interface StageResult
