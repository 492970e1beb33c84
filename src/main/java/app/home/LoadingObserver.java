/*
 * Observes the boolean loading flag and toggles the fragment's progress bar.
 */
package app.home;

import androidx.lifecycle.Observer;

import com.me.breather.ui.home.HomeFragment;

import timber.log.Timber;

/** Shows the progress bar while loading and hides it otherwise. */
public final class LoadingObserver implements Observer {
    public final HomeFragment fragment;

    public LoadingObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        HomeFragment fragment = this.fragment;
        Boolean loading = (Boolean) value;
        Timber.d(fragment.logTag + " loading " + fragment);
        // Unboxing throws NullPointerException on a null value, so the observed LiveData must
        // never be set to null.
        if (loading) {
            fragment.binding.progressBar.setVisibility(0);
        } else {
            // INVISIBLE (4) is used rather than GONE, so the bar keeps its space and nearby views
            // do not shift.
            fragment.binding.progressBar.setVisibility(4);
        }
    }
}
