package app.di;

import fragment.FragmentInjector;

/**
 * Fragment component base; FragmentInjector supplies the TestPanelFragment injection method.
 */
public abstract class FragmentInjectorBase implements FragmentInjector, lc.c_2, pc.a_2.b_2, rc.a_2 {}
