/*
 * Builds the whole application object graph once, in the constructor, as a chain of Provider
 * fields, and hands objects from it to injection targets. The constructor wires the context,
 * preference, error mapper and HTTP client providers first. It then wires the providers behind the
 * three repository factories, and finally the ApiService that takes all three repositories. The
 * injection methods and SubcomponentImpl read these public fields, so later assignments depend on
 * earlier ones being in place.
 */
package app.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import clients.HttpClientFactory;

import factories.ApiSourceFactory;

import util.Checks;

import com.me.breather.BreatherApplication;
import com.me.breather.ui.home.HomeFragment;

import network.NetworkModule;

import service.ApiService;

import java.util.Objects;

import serviceproviders.ServiceFactory;

import okhttp3.OkHttpClient;

import repositories.RepositoryFactory;

import aqicnremote.RetrofitAqicnService;

import javax.inject.Provider;

import app.aqicn.repository.AqicnRepository;
import app.aqicn.repository.AqicnRepositoryFactory;

import scoping.InstanceProvider;
import scoping.SingletonProvider;

import app.result.ErrorMapper;

import repository.RepositoryApi;

import api.LuftdatenApiService;

import jalvalix.sync.JalvalixRepository;

import opensensemapremote.OpensensemapService;

import opensensemap.OpensensemapRepository;

import modules.ModuleFactory;
import modules.DatabaseDaoFactory;
import modules.DataSourceFactory;

import aqicndomain.AqicnDbToDomainFactory;
import aqicndto.AqicnDtoToDbFactory;
import core.ErrorMapperFactory;
import luftdatendomain.JalvalixDbToDomainFactory;
import luftdatendto.JalvalixDtoToDbFactory;
import opensensemapdomain.OpensensemapDbToDomainFactory;
import opensensemapdto.OpensensemapDtoToDbFactory;

import remote.AqicnServiceFactory;

import source.ApiSource;

public final class AppComponentImpl implements AppComponent {
  /**
   * This self reference is handed to each SubcomponentBuilderImpl, so subcomponents read this
   * component's provider fields.
   */
  public final AppComponentImpl appComponent = this;

  /**
   * The raw Context is kept alongside its provider because SubcomponentImpl builds a
   * DomainFormatter from it directly.
   */
  public final Context context;

  public Provider<SharedPreferences> provideSharedPreferencesProvider;

  public Provider<ErrorMapper> provideAqicnErrorHandlerProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<RetrofitAqicnService> provideRetrofitAqicnServiceProvider;

  public Provider<Context> providesContextProvider;

  /**
   * AqicnRepositoryFactory is stored as is, not scoped; aqicnRepositoryApiProvider holds the
   * wrapped form.
   */
  public Provider<AqicnRepository> aqicnRepositoryProvider;

  public Provider<LuftdatenApiService> jalvalixServiceProvider;

  public Provider<JalvalixRepository> jalvalixRepositoryProvider;

  public Provider<OpensensemapService> opensensemapServiceProvider;

  public Provider<OpensensemapRepository> opensensemapRepositoryProvider;

  public Provider<ApiService> apiServiceProvider;

  public Provider<RepositoryApi> aqicnRepositoryApiProvider;

  public Provider<RepositoryApi> jalvalixRepositoryApiProvider;

  public Provider<RepositoryApi> opensensemapRepositoryApiProvider;

  public Provider<ApiSource> apiSourceProvider;

  public AppComponentImpl(NetworkModule networkModuleParam, Application applicationParam,
      Context contextParam, Checks accessMarker) {
    this.context = contextParam;
    // A null Application is accepted and becomes InstanceProvider.EMPTY, whereas a null Context is
    // rejected further down.
    InstanceProvider applicationProvider = applicationParam == null ? InstanceProvider.EMPTY : new InstanceProvider<>(applicationParam);
    // Scoped bindings are wrapped so that each instance is created only once.
    Provider sharedPreferences = new DataSourceFactory(networkModuleParam, applicationProvider, 1);
    Object uninitialized = SingletonProvider.UNINITIALIZED;
    // The instanceof test keeps an already scoped provider from being wrapped twice, and the same
    // pattern repeats for each scoped binding below.
    this.provideSharedPreferencesProvider = !(sharedPreferences instanceof SingletonProvider) ? new SingletonProvider<>(sharedPreferences) : sharedPreferences;
    Provider errorMapper = ErrorMapperFactory.InstanceHolder.INSTANCE;
    this.provideAqicnErrorHandlerProvider = !(errorMapper instanceof SingletonProvider) ? new SingletonProvider<>(errorMapper) : errorMapper;
    Provider httpClient = new HttpClientFactory(networkModuleParam, 8);
    if (!(httpClient instanceof SingletonProvider)) {
      httpClient = new SingletonProvider<>(httpClient);
    }
    // The same scoped client object feeds the Aqicn service directly. The Jalvalix and
    // Opensensemap services get it through okHttpClientProvider, so all three share one instance.
    this.okHttpClientProvider = httpClient;
    Provider aqicnService = new AqicnServiceFactory(networkModuleParam, httpClient);
    this.provideRetrofitAqicnServiceProvider = !(aqicnService instanceof SingletonProvider) ? new SingletonProvider<>(aqicnService) : aqicnService;
    // Throws NullPointerException with the message "instance cannot be null" when contextParam is
    // null, so construction fails before any Context-based provider is built.
    Objects.requireNonNull(contextParam, "instance cannot be null");
    InstanceProvider<Context> contextProvider = new InstanceProvider<>(contextParam);
    this.providesContextProvider = contextProvider;
    // ModuleFactory gets the context and 0 here, and okHttpClientProvider and 1 for
    // opensensemapService. DataSourceFactory and DatabaseDaoFactory are likewise reused with
    // different inputs and ints.
    Provider aqicnDatabase = new ModuleFactory(networkModuleParam, contextProvider, 0);
    Provider aqicnDatabaseProvider = aqicnDatabase instanceof SingletonProvider ? aqicnDatabase : new SingletonProvider<>(aqicnDatabase);
    // This needs provideAqicnErrorHandlerProvider and provideRetrofitAqicnServiceProvider assigned
    // first; the same error mapper provider is also passed to the Jalvalix and Opensensemap
    // repositories.
    this.aqicnRepositoryProvider = new AqicnRepositoryFactory(provideAqicnErrorHandlerProvider,
        AqicnDbToDomainFactory.InstanceHolder.INSTANCE, provideRetrofitAqicnServiceProvider,
        AqicnDtoToDbFactory.InstanceHolder.INSTANCE, aqicnDatabaseProvider);
    // Reads okHttpClientProvider, and below that providesContextProvider, from fields, so those
    // fields must already be assigned; moving these lines above their assignments would pass null.
    Provider jalvalixService = new DatabaseDaoFactory(networkModuleParam, okHttpClientProvider, 0);
    this.jalvalixServiceProvider = !(jalvalixService instanceof SingletonProvider) ? new SingletonProvider<>(jalvalixService) : jalvalixService;
    Provider jalvalixDatabase = new DataSourceFactory(networkModuleParam, providesContextProvider, 0);
    Provider jalvalixDatabaseProvider = jalvalixDatabase instanceof SingletonProvider ? jalvalixDatabase : new SingletonProvider<>(jalvalixDatabase);
    // RepositoryFactory is shared by Jalvalix and Opensensemap. The trailing int, 1 here and 2
    // below, differs for each use, together with the mappers, service and database passed in.
    this.jalvalixRepositoryProvider = new RepositoryFactory(provideAqicnErrorHandlerProvider,
        JalvalixDbToDomainFactory.InstanceHolder.INSTANCE, jalvalixServiceProvider,
        JalvalixDtoToDbFactory.InstanceHolder.INSTANCE, jalvalixDatabaseProvider, 1);
    Provider opensensemapService = new ModuleFactory(networkModuleParam, okHttpClientProvider, 1);
    this.opensensemapServiceProvider = !(opensensemapService instanceof SingletonProvider) ? new SingletonProvider<>(opensensemapService) : opensensemapService;
    Provider opensensemapDatabase = new DatabaseDaoFactory(networkModuleParam, providesContextProvider, 1);
    Provider opensensemapDatabaseProvider = opensensemapDatabase instanceof SingletonProvider ? opensensemapDatabase : new SingletonProvider<>(opensensemapDatabase);
    RepositoryFactory opensensemapRepository = new RepositoryFactory(provideAqicnErrorHandlerProvider,
        OpensensemapDbToDomainFactory.InstanceHolder.INSTANCE, opensensemapServiceProvider,
        OpensensemapDtoToDbFactory.InstanceHolder.INSTANCE, opensensemapDatabaseProvider, 2);
    this.opensensemapRepositoryProvider = opensensemapRepository;
    // ApiService gets the unscoped repository providers, including the local
    // opensensemapRepository, not the SingletonProvider.wrap results built on the next lines.
    Provider apiService = new ServiceFactory(networkModuleParam, aqicnRepositoryProvider, jalvalixRepositoryProvider, opensensemapRepository);
    this.apiServiceProvider = !(apiService instanceof SingletonProvider) ? new SingletonProvider<>(apiService) : apiService;
    this.aqicnRepositoryApiProvider = SingletonProvider.wrap(aqicnRepositoryProvider);
    this.jalvalixRepositoryApiProvider = SingletonProvider.wrap(jalvalixRepositoryProvider);
    this.opensensemapRepositoryApiProvider = SingletonProvider.wrap(opensensemapRepositoryProvider);
    // ApiSourceFactory takes only the context provider and 1, and its result is scoped like the
    // other bindings.
    Provider apiSource = new ApiSourceFactory(providesContextProvider, 1);
    this.apiSourceProvider = !(apiSource instanceof SingletonProvider) ? new SingletonProvider<>(apiSource) : apiSource;
  }

  @Override
  public void injectHomeFragment(HomeFragment instance) {
    // Sets only the sharedPreferences field; the fragment gets nothing else from this component.
    instance.sharedPreferences = provideSharedPreferencesProvider.get();
  }

  @Override
  public Subcomponent.Builder subcomponent() {
    // Returns a new builder on every call, each holding this component and a null access marker.
    return new SubcomponentBuilderImpl(appComponent, null);
  }

  @Override
  public void inject(BreatherApplication instance) {
    // Fills only apiService, taken from the scoped apiServiceProvider.
    instance.apiService = apiServiceProvider.get();
  }

}
