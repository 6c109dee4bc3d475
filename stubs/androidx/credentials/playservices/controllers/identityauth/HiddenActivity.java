/*
 * Stand-in for androidx.credentials.playservices.controllers.identityauth.HiddenActivity of
 * credentials-play-services-auth 1.4 and later (not served here; the build has 1.3.0, where the class
 * stands in another package): the invisible activity that runs a Play services sign-in intent. Only
 * its name is used, as an Intent's target.
 */
package androidx.credentials.playservices.controllers.identityauth;

import android.app.Activity;

public class HiddenActivity extends Activity {
}
