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

  /**
   * Fills the view model's members from the app's graph; its use cases hand their results to the
   * view model's own lambdas (the data source to apiSource, domain data to markers). Both marker
   * use cases share one mapper, since it formats through the view model's one DomainFormatter.
   */
  @Override
  public void inject(HomeViewModel viewModel) {
    viewModel.airQualityRepository = appComponent.apiServiceProvider.get();
    viewModel.apiRequest = appComponent.apiSourceProvider.get();
    viewModel.preferences = appComponent.provideSharedPreferencesProvider.get();
    viewModel.domainToUi = new DomainFormatter(appComponent.context);
    viewModel.errorMapper = new ErrorMessageMapper(appComponent.provideAqicnErrorHandlerProvider.get());
    viewModel.getApiSourceDataUseCase = new GetApiSourceDataUseCase(viewModel.apiRequest,
        new IntegerUpdateLambda(viewModel));
    DomainToUiMapper domainToUiMapper = new DomainToUiMapper(viewModel);
    viewModel.subscribeDataUseCase = new SubscribeDataUseCase(viewModel.airQualityRepository,
        viewModel.apiRequest, domainToUiMapper, viewModel.errorMapper);
    viewModel.refreshDataUseCase = new RefreshDataUseCase(viewModel.airQualityRepository,
        viewModel.apiRequest, domainToUiMapper, viewModel.errorMapper);
  }
}
