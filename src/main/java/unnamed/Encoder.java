package unnamed;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public interface Encoder
{
    /**
     * Callers must handle interruption, execution and JSON failures from parsing.
     */
    Settings parseSettings(JSONObject value) throws InterruptedException, ExecutionException, JSONException;
}
