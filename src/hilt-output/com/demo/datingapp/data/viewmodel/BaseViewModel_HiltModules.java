/*
 * Registers BaseViewModel with Hilt through two Dagger multibinding modules: KeyModule adds its
 * class name to a string set, and BindsModule enters the instance into a ViewModel map keyed by
 * that same name.
 */
package com.demo.datingapp.data.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BaseViewModel_HiltModules {
  private BaseViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the StringKey in BindsModule; both spell BaseViewModel's full class
      // name, so a rename or move has to update both.
      return "com.demo.datingapp.data.viewmodel.BaseViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.demo.datingapp.data.viewmodel.BaseViewModel")
    public abstract ViewModel binds(BaseViewModel vm);
  }
}
