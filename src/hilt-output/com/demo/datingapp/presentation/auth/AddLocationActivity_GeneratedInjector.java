/*
 * Declares the method Dagger uses to inject dependencies into AddLocationActivity.
 */
package com.demo.datingapp.presentation.auth;

public interface AddLocationActivity_GeneratedInjector {
  void injectAddLocationActivity(AddLocationActivity addLocationActivity);
}
