/*
 * Routes each collected sample. A completed sample goes to the pipeline's process step with the
 * stored policy and start time, and its result is returned, which may suspend. Any other event is
 * posted to the pipeline's event queue wrapped in a TaggedAction with tag 20, and the call returns
 * Unit.
 */
package unnamed;

public final class ResultCollector implements ValueCollector {
    public final SamplePipeline pipeline;
    public final SamplingPolicy policy;
    public final long startTime;

    public ResultCollector(SamplePipeline pipeline, SamplingPolicy policy, long startTime) {
        this.pipeline = pipeline;
        this.policy = policy;
        this.startTime = startTime;
    }

    @Override
    public final Object apply(Object rawSample, kotlin.coroutines.Continuation<Object> continuation) {
        SampleEvent sample = (SampleEvent) rawSample;
        if (sample instanceof CompletedSample) {
            int mode = SamplePipeline.MODE;
            return pipeline.process((CompletedSample) sample, policy, startTime, continuation);
        }
        pipeline.events.post(new TaggedAction(20, sample));
        return UnitValue.INSTANCE;
    }
}
