/*
 * Registers AuthViewModel with Dagger multibindings under its fully qualified class name.
 * BindsModule adds the view model to a ViewModel map under that key. KeyModule adds the same
 * string to a set. The two strings must stay identical.
 */
package com.demo.datingapp.presentation.auth;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AuthViewModel_HiltModules {
  private AuthViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.demo.datingapp.presentation.auth.AuthViewModel")
    public abstract ViewModel binds(AuthViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.demo.datingapp.presentation.auth.AuthViewModel";
    }
  }
}
