package android.support.v4.app;

import android.app.Activity;

/**
 * Compile-only stand-in for the old support library's FragmentActivity, which Glide 3's overloads
 * name. The app never passes one.
 */
public class FragmentActivity extends Activity {
}
