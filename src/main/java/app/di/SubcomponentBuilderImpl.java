/*
 * Carries the parent AppComponentImpl, the only state this Subcomponent.Builder implementation
 * keeps.
 */
package app.di;

import util.Checks;

public final class SubcomponentBuilderImpl implements Subcomponent.Builder {
  public final AppComponentImpl appComponent;

  public SubcomponentBuilderImpl(AppComponentImpl appComponent, Checks accessMarker) {
    this.appComponent = appComponent;
  }

}
