package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface Encoder
{
    /**
     * Callers must handle interruption, execution and JSON failures from encoding.
     */
    EncodedValue encode(Object value) throws InterruptedException, ExecutionException, JSONException;
}
