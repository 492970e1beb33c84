package app.di;

import di.AppModule;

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

}
