/*
 * Abstract fragment-scope type joining FragmentInjector with Hilt's fragment markers;
 * FragmentComponentImpl extends it.
 */
package app.di;

import fragment.FragmentInjector;

public abstract class FragmentInjectorBase implements FragmentInjector, dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {}
