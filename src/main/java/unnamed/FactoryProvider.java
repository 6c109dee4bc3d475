/*
 * A lazy provider whose get result depends on an integer kind fixed at construction. Its two
 * untyped arguments are cast according to that kind. Kind 0 passes a new restricted container to a
 * method reached through the second argument's f field, and kind 1 builds an object from a context
 * and a string. Any other kind builds a data-collection setting for a Firebase app, read first
 * from the app's named shared preferences and then from the manifest meta-data.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public final class FactoryProvider implements cp3 {
    public final int kind;
    public final Object first;
    public final Object second;

    public FactoryProvider(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public final Object get() {
        int kind = this.kind;
        Object second =  this.second;
        Object first = this.first;
        // The arguments must match the kind; a mismatch throws ClassCastException at the cast.
        switch (kind) {
            case 0: {
                return ((ec0)second).f.l0(new RestrictedContainer((ec0)second, (yc0)first));
            }

            case 1:
                return new bt1((Context) first, (String) second);

            // Any kind other than 0 and 1 lands here, with first expected to be the app and second
            // a context.
            default: {
                bf1 firebaseApp = (bf1) first;
                Context context = (Context) second;
                String name = firebaseApp.c();
                hp3 provider = (hp3) firebaseApp.d.b(hp3.class);
                vo0 configuration = new vo0();
                int sdkVersion = Build.VERSION.SDK_INT;
                // On API 24 and higher the context is replaced by ra.b(context) before the
                // preferences are opened.
                if (sdkVersion >= 24) {
                    if (sdkVersion >= 24) {
                        context = ra.b(context);
                    } else {
                        context = null;
                    }
                }

                // A stored preference wins over the manifest meta-data; both default to enabled.
                SharedPreferences preferences = context.getSharedPreferences("com.google.firebase.common.prefs:".concat(name), Context.MODE_PRIVATE);
                boolean defaultEnabled;
                // contains is checked first because the default passed to getBoolean cannot tell a
                // stored true apart from a missing entry.
                if (preferences.contains("firebase_data_collection_default_enabled")) {
                    defaultEnabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
                } else {
                    try {
                        PackageManager packageManager = context.getPackageManager();
                        if (packageManager == null) {
                            defaultEnabled = true;
                        } else {
                            ApplicationInfo appInfo =
                                    packageManager.getApplicationInfo(context.getPackageName(), 128);
                            if (appInfo == null) {
                                defaultEnabled = true;
                            } else if (appInfo.metaData != null
                                    && appInfo.metaData.containsKey(
                                    "firebase_data_collection_default_enabled")) {
                                // A key present in the manifest decides the value; a missing key
                                // or null meta-data bundle falls through to true.
                                defaultEnabled = appInfo.metaData.getBoolean(
                                        "firebase_data_collection_default_enabled");
                            } else {
                                defaultEnabled = true;
                            }
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                        // A package name that the manager cannot find also counts as enabled.
                        defaultEnabled = true;
                    }
                }
                // For example, no stored preference and manifest meta-data set to false gives a =
                // false.
                configuration.a = defaultEnabled;
                return configuration;
            }
        }
    }
}
