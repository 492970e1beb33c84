package app.di;

import util.Checks;

/**
 * This keeps the parent component and the module. The marker argument is not stored.
 */
public final class SubcomponentImpl implements Subcomponent {
  public final AppComponentImpl appComponent;

  public final Checks module;

  public SubcomponentImpl(AppComponentImpl appComponent,
      Checks module, Checks accessMarker) {
    this.appComponent = appComponent;
    this.module = module;
  }

}
