/*
 * Supplies a MapInterface for Dagger injection. Both get and the static provideMapHandler call
 * provideMapHandler on a MapModule. Preconditions.checkNotNullFromProvides then throws
 * NullPointerException if that method returns null.
 */
package io.telnonor.lite.map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.telnonor.lite.di.MapInterface;

public final class MapModule_ProvideMapHandlerFactory implements Factory<MapInterface> {
  private final MapModule module;

  public MapModule_ProvideMapHandlerFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public MapInterface get() {
    return provideMapHandler(module);
  }

  public static MapModule_ProvideMapHandlerFactory create(MapModule module) {
    return new MapModule_ProvideMapHandlerFactory(module);
  }

  public static MapInterface provideMapHandler(MapModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapHandler());
  }
}
