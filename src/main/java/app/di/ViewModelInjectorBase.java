package app.di;

/**
 * View-model component: serves the map of view-model providers that HiltViewModelFactory reads.
 */
public abstract class ViewModelInjectorBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {}
