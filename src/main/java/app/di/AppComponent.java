/*
 * Declares the app-wide injection entry points: a subcomponent builder and two injection targets.
 */
package app.di;

import com.me.breather.BreatherApplication;
import com.me.breather.ui.home.HomeFragment;

public interface AppComponent {
    Subcomponent.Builder subcomponent();

    void inject(BreatherApplication target);

    void injectHomeFragment(HomeFragment target);
}
