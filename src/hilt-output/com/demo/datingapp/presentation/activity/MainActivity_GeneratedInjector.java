/*
 * Declares the one injection entry point for a MainActivity instance.
 */
package com.demo.datingapp.presentation.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
