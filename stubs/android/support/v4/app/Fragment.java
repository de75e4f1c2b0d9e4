package android.support.v4.app;

/**
 * Compile-only stand-in for the old support library's Fragment, which Glide 3's overloads name.
 * The app never passes one.
 */
public class Fragment {
}
