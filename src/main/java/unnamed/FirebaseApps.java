package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.util.HashMap;
import java.util.Map;

/** The Firebase apps this process created, by name, and the calls that create and read them. */
public final class FirebaseApps {
    public static final Object LOCK = new Object();
    public static final Map<String, FirebaseApp> INSTANCES = new HashMap<>();

    public static FirebaseApp getInstance() {
        return FirebaseApp.getInstance();
    }

    public static FirebaseApp initializeApp(Context context, FirebaseOptions options) {
        FirebaseApp app = FirebaseApp.initializeApp(context, options);
        INSTANCES.put(app.getName(), app);
        return app;
    }
}
