package app.di;

import apisource.GetApiSourceDataUseCase;
import app.home.DomainToUiMapper;
import app.home.HomeViewModel;
import app.home.IntegerUpdateLambda;

import di.AppModule;

import errors.ErrorMessageMapper;

import format.DomainFormatter;

import usecase.RefreshDataUseCase;
import usecase.SubscribeDataUseCase;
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
    DomainToUiMapper domainToUi = new DomainToUiMapper(viewModel);
    viewModel.getApiSourceDataUseCase = new GetApiSourceDataUseCase(viewModel.apiRequest, new IntegerUpdateLambda(viewModel));
    viewModel.subscribeDataUseCase = new SubscribeDataUseCase(viewModel.airQualityRepository, viewModel.apiRequest, domainToUi, viewModel.errorMapper);
    viewModel.refreshDataUseCase = new RefreshDataUseCase(viewModel.airQualityRepository, viewModel.apiRequest, domainToUi, viewModel.errorMapper);
  }
}
