/*
 * Declares the single method that injects dependencies into a CmsActivity.
 */
package com.demo.datingapp.presentation.activity;

public interface CmsActivity_GeneratedInjector {
  void injectCmsActivity(CmsActivity cmsActivity);
}
