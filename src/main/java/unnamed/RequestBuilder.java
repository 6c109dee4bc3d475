package unnamed;

import androidx.work.WorkRequest;

/**
 * A WorkManager request builder whose spec and tags the caller edits in place before {@link #build()}.
 */
public abstract class RequestBuilder {
    public final WorkRequest.Builder<?, ?> builder;
    public final Object workSpec;
    public final Object tags;

    protected RequestBuilder(WorkRequest.Builder<?, ?> builder) {
        this.builder = builder;
        this.workSpec = builder.getWorkSpec$work_runtime_release();
        this.tags = builder.getTags$work_runtime_release();
    }

    public final Object build() {
        return builder.build();
    }
}
