/*
 * Declares the single method that injects dependencies into a ChangeCurrentLocationActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface ChangeCurrentLocationActivity_GeneratedInjector {
  void injectChangeCurrentLocationActivity(
      ChangeCurrentLocationActivity changeCurrentLocationActivity);
}
