package app.di;

import app.home.HomeViewModel;

/** The map screen's subcomponent: fills the view model's injected members from the app's graph. */
public interface Subcomponent {
    void inject(HomeViewModel viewModel);

    interface Builder {
    }
}
