package app.di;

import app.home.HomeViewModel;

import di.AppModule;

import errors.ErrorMessageMapper;

import format.DomainFormatter;

import util.Checks;

/**
 * This keeps the parent component and the module. The marker argument is not stored.
 */
public final class SubcomponentImpl implements Subcomponent {
  public final AppComponentImpl appComponent;

  public final AppModule module;

  public SubcomponentImpl(AppComponentImpl appComponent,
      AppModule module, Checks accessMarker) {
    this.appComponent = appComponent;
    this.module = module;
  }

  /** Fills the view model's members that the app's graph provides. */
  @Override
  public void inject(HomeViewModel viewModel) {
    viewModel.airQualityRepository = appComponent.apiServiceProvider.get();
    viewModel.apiRequest = appComponent.apiSourceProvider.get();
    viewModel.preferences = appComponent.provideSharedPreferencesProvider.get();
    viewModel.domainToUi = new DomainFormatter(appComponent.context);
    viewModel.errorMapper = new ErrorMessageMapper(appComponent.provideAqicnErrorHandlerProvider.get());
  }
}
