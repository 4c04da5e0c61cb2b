/*
 * Declares the one injection entry point for a SplashActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
