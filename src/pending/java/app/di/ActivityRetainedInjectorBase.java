package app.di;

/**
 * Marker base joining the retained-component interfaces that the library managers look up.
 */
public abstract class ActivityRetainedInjectorBase implements lc.b_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.b_2.d_2, rc.a_2 {}
