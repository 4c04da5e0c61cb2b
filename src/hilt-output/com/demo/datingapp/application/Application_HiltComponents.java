/*
 * Declares the Dagger component tree that Hilt uses to inject the app's Android classes.
 * SingletonC is the root, with ActivityRetainedC and ServiceC under it, ActivityC and ViewModelC
 * under ActivityRetainedC, FragmentC and ViewC under ActivityC, and ViewWithFragmentC under
 * FragmentC. A parent reaches a child by installing that child's builder module, whose @Binds
 * method exposes the child's Builder under Hilt's matching builder interface. Hilt's component
 * managers fetch those builders through the entry-point interfaces each parent implements, build
 * the child for one Android object, and call the inject method inherited from that object's
 * _GeneratedInjector interface.
 */
package com.demo.datingapp.application;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import com.demo.datingapp.data.viewmodel.BaseViewModel_HiltModules;
import com.demo.datingapp.di.AppModule;
import com.demo.datingapp.presentation.activity.AllTransactionHistoryActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.CallSettingsActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.ChangeCurrentLocationActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.ChangePasswordActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.ChatConversationActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.ClaimRewardActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.CmsActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.CreditsListActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.EditMyProfileActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.ForgotPasswordActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.GiftListActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.IncomingCallClaimedRequestActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.IncomingVideoCallActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.IncomingVoiceCallActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.InviteFriendsActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.LoginActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.MainActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.MyWalletActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.MyWithdrawRequestActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.NotificationListActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.PaymentProcessActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.SelectPaymentMethodActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.SessionExpiredActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.SetNewPasswordActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.SplashActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.ViewOtherMemberProfileSameGenderActivity_GeneratedInjector;
import com.demo.datingapp.presentation.activity.WhoLikesMyProfileActivity_GeneratedInjector;
import com.demo.datingapp.presentation.auth.AddLocationActivity_GeneratedInjector;
import com.demo.datingapp.presentation.auth.AddMobileNumberActivity_GeneratedInjector;
import com.demo.datingapp.presentation.auth.AuthActivity_GeneratedInjector;
import com.demo.datingapp.presentation.auth.AuthViewModel_HiltModules;
import com.demo.datingapp.presentation.auth.LoginFragment_GeneratedInjector;
import com.demo.datingapp.presentation.auth.OtpVerifyActivity_GeneratedInjector;
import com.demo.datingapp.presentation.auth.RegisterActivity_GeneratedInjector;
import com.demo.datingapp.presentation.auth.RegisterFragment_GeneratedInjector;
import com.demo.datingapp.presentation.auth.VerifyOtpFragment_GeneratedInjector;
import com.demo.datingapp.presentation.auth.WelcomeActivity_GeneratedInjector;
import com.demo.datingapp.presentation.dialog.LogoutFullScreenDialog_GeneratedInjector;
import com.demo.datingapp.presentation.dialog.PlayChatAudioFullScreenDialog_GeneratedInjector;
import com.demo.datingapp.presentation.dialog.RedeemAndSendGiftFullScreenDialog_GeneratedInjector;
import com.demo.datingapp.presentation.dialog.ReportAnIssueFullScreenDialog_GeneratedInjector;
import com.demo.datingapp.presentation.dialog.SearchDialogFragment_GeneratedInjector;
import com.demo.datingapp.presentation.dialog.SendFriendRequest2FullScreenDialog_GeneratedInjector;
import com.demo.datingapp.presentation.dialog.SendFriendRequestFullScreenDialog_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.AddNewFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.AdminBonusTransactionFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.BankTransactionFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.ChatFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.DashboardFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.DiscoverFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.GiftTransactionFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.IncomingCallTransactionFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.MyFriendsFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.MyGiftsFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.MyPhotosFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.MyVideosFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.NearbyFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.OnlineMemberFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.OtherMemberFriendsFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.OtherMemberPhotosFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.OtherMemberVideosFragment_GeneratedInjector;
import com.demo.datingapp.presentation.fragment.PopularMemberFragment_GeneratedInjector;
import com.demo.datingapp.twiliosetup.HeadsUpNotificationActionReceiver_GeneratedInjector;
import com.demo.datingapp.twiliosetup.audio.AudioCallActivity_GeneratedInjector;
import com.demo.datingapp.twiliosetup.video.VideoCallActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Groups every component and builder module as nested types under one outer class.
 */
public final class Application_HiltComponents {
  /**
   * Private and empty: the outer class holds no state, and nothing in it creates an instance.
   */
  private Application_HiltComponents() {
  }

  /**
   * Child of FragmentC for views tied to a fragment. It lists no modules and no injector
   * interfaces, so it holds only bindings inherited from its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this as ViewWithFragmentComponentBuilder, which is how
     * FragmentC hands it out.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Built for each injected fragment or dialog fragment. Each _GeneratedInjector it implements
   * adds an inject method for one fragment class, so a fragment missing from this list has no
   * inject method here. ViewWithFragmentCBuilderModule makes ViewWithFragmentC its child, and
   * ViewWithFragmentComponentBuilderEntryPoint lets the view manager fetch that child's builder.
   * FragmentEntryPoint and the androidx.hilt FragmentModule supply the fragment-level view model
   * factory bindings.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements LoginFragment_GeneratedInjector, RegisterFragment_GeneratedInjector, VerifyOtpFragment_GeneratedInjector, LogoutFullScreenDialog_GeneratedInjector, PlayChatAudioFullScreenDialog_GeneratedInjector, RedeemAndSendGiftFullScreenDialog_GeneratedInjector, ReportAnIssueFullScreenDialog_GeneratedInjector, SearchDialogFragment_GeneratedInjector, SendFriendRequest2FullScreenDialog_GeneratedInjector, SendFriendRequestFullScreenDialog_GeneratedInjector, AddNewFragment_GeneratedInjector, AdminBonusTransactionFragment_GeneratedInjector, BankTransactionFragment_GeneratedInjector, ChatFragment_GeneratedInjector, DashboardFragment_GeneratedInjector, DiscoverFragment_GeneratedInjector, GiftTransactionFragment_GeneratedInjector, IncomingCallTransactionFragment_GeneratedInjector, MyFriendsFragment_GeneratedInjector, MyGiftsFragment_GeneratedInjector, MyPhotosFragment_GeneratedInjector, MyVideosFragment_GeneratedInjector, NearbyFragment_GeneratedInjector, OnlineMemberFragment_GeneratedInjector, OtherMemberFriendsFragment_GeneratedInjector, OtherMemberPhotosFragment_GeneratedInjector, OtherMemberVideosFragment_GeneratedInjector, PopularMemberFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    // Bound by FragmentCBuilderModule and reached through FragmentComponentBuilderEntryPoint,
    // which ActivityC implements.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC for views bound to an activity context. Like ViewWithFragmentC, it has no
   * modules or injector interfaces and only inherits bindings.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * ViewCBuilderModule exposes this as ViewComponentBuilder, and ActivityC returns it through
     * ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Built for each view model, as a child of ActivityRetainedC. The BindsModules supply the
   * AuthViewModel and BaseViewModel bindings, and HiltViewModelFactory reads them through
   * ViewModelFactoriesEntryPoint when a view model is requested. Their matching KeyModules sit in
   * ActivityRetainedC, so each view model needs an entry in both lists.
   */
  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.BindsModule.class,
          BaseViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule, installed in ActivityRetainedC, binds this as
    // ViewModelComponentBuilder, so ActivityC and its descendants can request it.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Built for each injected activity. Each activity _GeneratedInjector adds one inject method, so
   * an activity missing from the list below has none here. FragmentCBuilderModule and
   * ViewCBuilderModule make FragmentC and ViewC its children, and the fragment and view builder
   * entry points it implements hand those builders out. The remaining modules, ActivityEntryPoint
   * and the creator entry point provide the activity-level view model factory pieces used by
   * HiltViewModelFactory.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements AllTransactionHistoryActivity_GeneratedInjector, CallSettingsActivity_GeneratedInjector, ChangeCurrentLocationActivity_GeneratedInjector, ChangePasswordActivity_GeneratedInjector, ChatConversationActivity_GeneratedInjector, ClaimRewardActivity_GeneratedInjector, CmsActivity_GeneratedInjector, CreditsListActivity_GeneratedInjector, EditMyProfileActivity_GeneratedInjector, ForgotPasswordActivity_GeneratedInjector, GiftListActivity_GeneratedInjector, IncomingCallClaimedRequestActivity_GeneratedInjector, IncomingVideoCallActivity_GeneratedInjector, IncomingVoiceCallActivity_GeneratedInjector, InviteFriendsActivity_GeneratedInjector, LoginActivity_GeneratedInjector, MainActivity_GeneratedInjector, MyWalletActivity_GeneratedInjector, MyWithdrawRequestActivity_GeneratedInjector, NotificationListActivity_GeneratedInjector, PaymentProcessActivity_GeneratedInjector, SelectPaymentMethodActivity_GeneratedInjector, SessionExpiredActivity_GeneratedInjector, SetNewPasswordActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ViewOtherMemberProfileActivity_GeneratedInjector, ViewOtherMemberProfileSameGenderActivity_GeneratedInjector, WhoLikesMyProfileActivity_GeneratedInjector, AddLocationActivity_GeneratedInjector, AddMobileNumberActivity_GeneratedInjector, AuthActivity_GeneratedInjector, OtpVerifyActivity_GeneratedInjector, RegisterActivity_GeneratedInjector, WelcomeActivity_GeneratedInjector, AudioCallActivity_GeneratedInjector, VideoCallActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // ActivityCBuilderModule, installed by ActivityRetainedC, binds this as
    // ActivityComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Activity-retained scope, kept across configuration changes of one activity. It parents
   * ActivityC and ViewModelC through their builder modules. The view model KeyModules live here
   * rather than in ViewModelC, so they are visible to ActivityC, which implements the creator
   * entry point, without first building a ViewModelC. The lifecycle module and lifecycle entry
   * point expose the retained lifecycle to Hilt's manager.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          BaseViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // SingletonC hands this builder out through ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC for services. It lists no injector interfaces, so it declares no inject
   * methods and only inherits singleton bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * ServiceCBuilderModule binds this as ServiceComponentBuilder, and it is fetched through the
     * service builder entry point on SingletonC.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements Application_GeneratedInjector, HeadsUpNotificationActionReceiver_GeneratedInjector, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets FragmentC's ViewWithFragmentComponentBuilderEntryPoint return this builder as the
     * generic type.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * The binding FragmentComponentManager obtains through ActivityC's entry point.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, next to FragmentCBuilderModule.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Same shape as the fragment binding, but for views attached to the activity.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC, so view model components hang off the
   * retained scope.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Exposes the concrete ViewModelC builder as ViewModelComponentBuilder.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Served to ActivityComponentManager through ActivityRetainedC's
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Returned by SingletonC's ActivityRetainedComponentBuilderEntryPoint.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC alongside the retained builder module.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Returned by SingletonC's ServiceComponentBuilderEntryPoint for ServiceComponentManager.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
