/*
 * Builds and holds the app's object graph: every shared service, API client and HTTP stack, plus a
 * per-screen injector for each activity and fragment in its class map. A Builder collects four
 * required inputs, creates the other four modules itself, and passes all eight to the private
 * constructor. The constructor calls initialize, which fills every provider field in dependency
 * order. inject(AtiApplication) gives the application a dispatching injector built from a map of
 * screen classes to subcomponent factories; a screen injected through it gets a small subcomponent
 * that reads this component's providers. Providers wrapped in DoubleCheck create their object once
 * per component, so every screen sees the same service instances.
 */
package com.zendavia.ati.dagger;

import android.content.Context;

import com.zendavia.ati.AtiApplication;
import com.zendavia.ati.AtiApplication_MembersInjector;
import com.zendavia.ati.account.AtiAccountManager;
import com.zendavia.ati.dagger.module.AccountModule;
import com.zendavia.ati.dagger.module.AccountModule_ProvideAccountManagerFactory;
import com.zendavia.ati.dagger.module.AnalyticsModule;
import com.zendavia.ati.dagger.module.AnalyticsModule_ProvideAnalyticsServiceFactory;
import com.zendavia.ati.dagger.module.ApiModule;
import com.zendavia.ati.dagger.module.ApiModule_ProvideStoryApiFactory;
import com.zendavia.ati.dagger.module.ApiModule_ProvideAuthApiFactory;
import com.zendavia.ati.dagger.module.ApiModule_ProvideBundleApiFactory;
import com.zendavia.ati.dagger.module.ApiModule_ProvideCardApiFactory;
import com.zendavia.ati.dagger.module.ApiModule_ProvideDeckApiFactory;
import com.zendavia.ati.dagger.module.ApiModule_ProvidePurchaseApiFactory;
import com.zendavia.ati.dagger.module.ApiModule_ProvideUserApiFactory;
import com.zendavia.ati.dagger.module.AppModule;
import com.zendavia.ati.dagger.module.AppModule_ProvideEnvironmentFactory;
import com.zendavia.ati.dagger.module.BindingsModule_BindForgotEmail;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeAccount;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeAtiActivity;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeBundlePopupFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeChangePasswordFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeDeckListFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeDeckPopupFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeGameFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeHomeHostFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeResetPasswordHostFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeSignIn;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeSignUp;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeSplash;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeStoriesFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributeValidateCodeFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributesNewPasswordFragment;
import com.zendavia.ati.dagger.module.BindingsModule_ContributesWebViewFragment;
import com.zendavia.ati.dagger.module.DatabaseModule;
import com.zendavia.ati.dagger.module.DatabaseModule_ProvideDatabaseFactory;
import com.zendavia.ati.dagger.module.DeckPopupModule_Companion_ProvideNavigatorFactory;
import com.zendavia.ati.dagger.module.InterceptorModule;
import com.zendavia.ati.dagger.module.InterceptorModule_ProvideAtiInterceptorFactory;
import com.zendavia.ati.dagger.module.InterceptorModule_ProvideBarstoolInterceptorFactory;
import com.zendavia.ati.dagger.module.RetrofitModule;
import com.zendavia.ati.dagger.module.RetrofitModule_ProvideAtiRetrofitFactory;
import com.zendavia.ati.dagger.module.RetrofitModule_ProvideBarstoolRetrofitFactory;
import com.zendavia.ati.dagger.module.RetrofitModule_ProvideGsonFactory;
import com.zendavia.ati.dagger.module.RetrofitModule_ProvidesAtiOkHttpFactory;
import com.zendavia.ati.dagger.module.RetrofitModule_ProvidesBarstoolOkHttpFactory;
import com.zendavia.ati.data.api.AuthApi;
import com.zendavia.ati.data.api.BundleApi;
import com.zendavia.ati.data.api.CardApi;
import com.zendavia.ati.data.api.DeckApi;
import com.zendavia.ati.data.api.PurchaseApi;
import com.zendavia.ati.data.api.StoryApi;
import com.zendavia.ati.data.api.UserApi;
import com.zendavia.ati.data.database.AtiDatabase;
import com.zendavia.ati.data.handler.AuthHandler;
import com.zendavia.ati.data.handler.AuthHandler_Factory;
import com.zendavia.ati.data.handler.BundleHandler;
import com.zendavia.ati.data.handler.BundleHandler_Factory;
import com.zendavia.ati.data.handler.CardHandler;
import com.zendavia.ati.data.handler.CardHandler_Factory;
import com.zendavia.ati.data.handler.DeckHandler;
import com.zendavia.ati.data.handler.DeckHandler_Factory;
import com.zendavia.ati.data.handler.PurchaseHandler;
import com.zendavia.ati.data.handler.PurchaseHandler_Factory;
import com.zendavia.ati.data.handler.StoryHandler;
import com.zendavia.ati.data.handler.StoryHandler_Factory;
import com.zendavia.ati.data.handler.UserHandler;
import com.zendavia.ati.data.handler.UserHandler_Factory;
import com.zendavia.ati.data.service.AuthService;
import com.zendavia.ati.data.service.BundleService;
import com.zendavia.ati.data.service.CardService;
import com.zendavia.ati.data.service.DeckService;
import com.zendavia.ati.data.service.PurchaseService;
import com.zendavia.ati.data.service.StoryService;
import com.zendavia.ati.data.service.UserService;
import com.zendavia.ati.lib.analytics.AnalyticsService;
import com.zendavia.ati.network.interceptor.AtiInterceptor;
import com.zendavia.ati.network.interceptor.BarstoolInterceptor;
import com.zendavia.ati.ui.AtiActivity;
import com.zendavia.ati.ui.AtiActivity_MembersInjector;
import com.zendavia.ati.ui.fragments.AccountFragment;
import com.zendavia.ati.ui.fragments.AccountFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.BaseDialogFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.BaseFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.BundlePopupFragment;
import com.zendavia.ati.ui.fragments.BundlePopupFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.BundlePopupViewModelFactory;
import com.zendavia.ati.ui.fragments.ChangePasswordFragment;
import com.zendavia.ati.ui.fragments.ChangePasswordFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.DeckListFragment;
import com.zendavia.ati.ui.fragments.DeckListFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.DeckPopupFragment;
import com.zendavia.ati.ui.fragments.DeckPopupFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.ForgotEmailFragment;
import com.zendavia.ati.ui.fragments.ForgotEmailFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.GameFragment;
import com.zendavia.ati.ui.fragments.GameFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.HomeHostFragment;
import com.zendavia.ati.ui.fragments.HomeHostFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.NewPasswordFragment;
import com.zendavia.ati.ui.fragments.NewPasswordFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.ResetPasswordHostFragment;
import com.zendavia.ati.ui.fragments.ResetPasswordHostFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.SignInFragment;
import com.zendavia.ati.ui.fragments.SignInFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.SignUpFragment;
import com.zendavia.ati.ui.fragments.SignUpFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.SplashFragment;
import com.zendavia.ati.ui.fragments.SplashFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.StoriesFragment;
import com.zendavia.ati.ui.fragments.StoriesFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.ValidateCodeFragment;
import com.zendavia.ati.ui.fragments.ValidateCodeFragment_MembersInjector;
import com.zendavia.ati.ui.fragments.WebViewFragment;
import com.zendavia.ati.ui.navigator.Navigator;
import com.zendavia.ati.ui.viewmodels.AccountViewModelFactory;
import com.zendavia.ati.ui.viewmodels.ChangePasswordViewModelFactory;
import com.zendavia.ati.ui.viewmodels.DeckListViewModelFactory;
import com.zendavia.ati.ui.viewmodels.DeckPopupViewModelFactory;
import com.zendavia.ati.ui.viewmodels.GameViewModelFactory;
import com.zendavia.ati.ui.viewmodels.HomeHostViewModelFactory;
import com.zendavia.ati.ui.viewmodels.ResetPasswordViewModelFactory;
import com.zendavia.ati.ui.viewmodels.SignInViewModelFactory;
import com.zendavia.ati.ui.viewmodels.SignUpViewModelFactory;
import com.zendavia.ati.ui.viewmodels.SplashViewModelFactory;
import com.zendavia.ati.ui.viewmodels.StoriesViewModelFactory;
import com.zendavia.ati.util.Environment;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent by keeping one Provider per binding as a field. The fields are written
 * once, in initialize, and afterwards only read, both here and by the nested subcomponent classes,
 * which reach them through the appComponent reference they are handed.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * There are seventeen fields of this kind, one per screen class in the dispatcher map, and each
   * yields a factory that creates that screen's subcomponent. They are not wrapped in DoubleCheck,
   * so every get() returns a new factory object; this costs little because a factory only stores
   * the component reference.
   */
  private Provider<BindingsModule_ContributeStoriesFragment.StoriesFragmentSubcomponent.Factory>
      storiesFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeGameFragment.GameFragmentSubcomponent.Factory>
      gameFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeBundlePopupFragment.BundlePopupFragmentSubcomponent.Factory>
      bundlePopupFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeAccount.AccountFragmentSubcomponent.Factory>
      accountFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeDeckPopupFragment.DeckPopupFragmentSubcomponent.Factory>
      deckPopupFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_BindForgotEmail.ForgotEmailFragmentSubcomponent.Factory>
      forgotEmailFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory>
      changePasswordFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeDeckListFragment.DeckListFragmentSubcomponent.Factory>
      deckListFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeAtiActivity.AtiActivitySubcomponent.Factory>
      atiActivitySubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeSplash.SplashFragmentSubcomponent.Factory>
      splashFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeSignIn.SignInFragmentSubcomponent.Factory>
      signInFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeSignUp.SignUpFragmentSubcomponent.Factory>
      signUpFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeHomeHostFragment.HomeHostFragmentSubcomponent.Factory>
      homeHostFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeResetPasswordHostFragment.ResetPasswordHostFragmentSubcomponent.Factory>
      resetPasswordHostFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributesNewPasswordFragment.NewPasswordFragmentSubcomponent.Factory>
      newPasswordFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributeValidateCodeFragment.ValidateCodeFragmentSubcomponent.Factory>
      validateCodeFragmentSubcomponentFactoryProvider;

  private Provider<BindingsModule_ContributesWebViewFragment.WebViewFragmentSubcomponent.Factory>
      webViewFragmentSubcomponentFactoryProvider;

  /**
   * Read by both OkHttp client factories, both Retrofit factories and the Barstool interceptor
   * factory, so a single cached Environment configures both network stacks.
   */
  private Provider<Environment> provideEnvironmentProvider;

  /**
   * Interceptor for the Ati client, built from the account manager alone. The Barstool client gets
   * a separate interceptor from provideBarstoolInterceptorProvider, so changes here affect only
   * the Ati stack.
   */
  private Provider<AtiInterceptor> provideAtiInterceptorProvider;

  /**
   * Account manager shared by both interceptors and by AuthHandler. It is assigned inside the
   * expression that builds provideAtiInterceptorProvider, so it is already set when the later
   * AuthHandler and Barstool interceptor wiring reads this field.
   */
  private Provider<AtiAccountManager> provideAccountManagerProvider;

  /**
   * OkHttp client behind the Ati Retrofit. providesBarstoolOkHttpProvider has the same type,
   * Provider<OkHttpClient>, so the two clients are told apart only by which field holds them;
   * passing the wrong field would compile and silently route requests through the wrong
   * interceptor.
   */
  private Provider<OkHttpClient> providesAtiOkHttpProvider;

  /**
   * One Gson instance is passed to both Retrofit factories, so both stacks share the same Gson
   * configuration.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Service-typed, cached view of AuthHandler. Every view-model factory that needs auth reads this
   * field and never authHandlerProvider directly, which is what makes all screens share one
   * AuthHandler.
   */
  private Provider<AuthService> bindAuthServiceProvider;

  /**
   * Retrofit for the Ati stack, read by the Auth, Purchase, Deck, Bundle, User and Card API
   * providers; StoryApi alone uses provideBarstoolRetrofitProvider instead.
   */
  private Provider<Retrofit> provideAtiRetrofitProvider;

  private Provider<AuthApi> provideAuthApiProvider;

  /**
   * Unscoped provider: each get() on it would build a new AuthHandler. In this class it is read
   * only by bindAuthServiceProvider, whose DoubleCheck wrapper keeps the first result, and the
   * other handler fields follow the same rule.
   */
  private Provider<AuthHandler> authHandlerProvider;

  private Provider<AnalyticsService> provideAnalyticsServiceProvider;

  /**
   * Holds the exact Context passed to the Builder; PurchaseHandler is its only reader here.
   */
  private Provider<Context> applicationContextProvider;

  private Provider<PurchaseService> bindPurchaseServiceProvider;

  /**
   * Unscoped like every handler field; only bindPurchaseServiceProvider reads it, and both
   * AuthHandler and the view-model factories get the purchase service through that cached wrapper.
   */
  private Provider<PurchaseHandler> purchaseHandlerProvider;

  private Provider<PurchaseApi> providePurchaseApiProvider;

  private Provider<DeckService> bindDeckServiceProvider;

  private Provider<DeckHandler> deckHandlerProvider;

  private Provider<DeckApi> provideDeckApiProvider;

  /**
   * Cached database shared by the deck, bundle and card handlers, so all three read and write
   * through one AtiDatabase object.
   */
  private Provider<AtiDatabase> provideDatabaseProvider;

  private Provider<BundleService> bindBundleServiceProvider;

  private Provider<BundleHandler> bundleHandlerProvider;

  private Provider<BundleApi> provideBundleApiProvider;

  private Provider<UserService> bindUserServiceProvider;

  private Provider<UserHandler> userHandlerProvider;

  private Provider<UserApi> provideUserApiProvider;

  private Provider<CardService> bindCardServiceProvider;

  private Provider<CardHandler> cardHandlerProvider;

  private Provider<CardApi> provideCardApiProvider;

  /**
   * Unlike the Ati interceptor, this one is built from the Environment as well as the account
   * manager.
   */
  private Provider<BarstoolInterceptor> provideBarstoolInterceptorProvider;

  private Provider<StoryService> bindStoryServiceProvider;

  private Provider<StoryHandler> storyHandlerProvider;

  /**
   * Built on the Barstool Retrofit rather than the Ati one, so story requests go through the
   * Barstool client and interceptor.
   */
  private Provider<StoryApi> provideStoryApiProvider;

  /**
   * Second OkHttp client, combining the Environment with the Barstool interceptor instead of the
   * Ati one.
   */
  private Provider<OkHttpClient> providesBarstoolOkHttpProvider;

  /**
   * Retrofit for the Barstool stack: its own OkHttp client but the same Gson and Environment as
   * the Ati stack; only the StoryApi provider reads it.
   */
  private Provider<Retrofit> provideBarstoolRetrofitProvider;

  /**
   * Reference handed to every subcomponent factory. The anonymous Provider classes in initialize
   * capture it, so each factory they return points back at this component's providers rather than
   * at a new graph.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Private, so instances come only from Builder.build, which ensures every module and the context
   * are non-null before initialize runs.
   */
  private DaggerAppComponent(
      AccountModule accountModuleParam,
      AnalyticsModule analyticsModuleParam,
      ApiModule apiModuleParam,
      AppModule appModuleParam,
      DatabaseModule databaseModuleParam,
      InterceptorModule interceptorModuleParam,
      RetrofitModule retrofitModuleParam,
      Context applicationContextParam) {

    // The wiring is done in one method rather than in field initializers because many providers
    // take earlier providers and the module parameters as arguments, and the order of those
    // assignments must be controlled.
    initialize(
        accountModuleParam,
        analyticsModuleParam,
        apiModuleParam,
        appModuleParam,
        databaseModuleParam,
        interceptorModuleParam,
        retrofitModuleParam,
        applicationContextParam);
  }

  /**
   * Entry point for building the component: set the account, analytics and database modules and
   * the application context, then call build(); leaving any of the four unset makes build() throw.
   */
  public static AppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Keys each screen class that can be injected through the dispatcher to the provider of its
   * subcomponent factory. The raw Provider casts widen each specific factory type to the
   * AndroidInjector.Factory<?> value type the map requires. A screen class missing from this map
   * gets no subcomponent from the dispatcher, so adding a screen means adding a factory provider
   * field, wiring it in initialize and adding its entry here.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // The expected size of 17 matches the 17 put calls. Guava's ImmutableMap builder rejects
    // duplicate keys when build() runs, so putting a screen class twice fails here rather than
    // letting one factory shadow the other.
    return ImmutableMap
        .<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(17)
        .put(AtiActivity.class, (Provider) atiActivitySubcomponentFactoryProvider)
        .put(AccountFragment.class, (Provider) accountFragmentSubcomponentFactoryProvider)
        .put(BundlePopupFragment.class, (Provider) bundlePopupFragmentSubcomponentFactoryProvider)
        .put(
            ChangePasswordFragment.class,
            (Provider) changePasswordFragmentSubcomponentFactoryProvider)
        .put(DeckListFragment.class, (Provider) deckListFragmentSubcomponentFactoryProvider)
        .put(DeckPopupFragment.class, (Provider) deckPopupFragmentSubcomponentFactoryProvider)
        .put(ForgotEmailFragment.class, (Provider) forgotEmailFragmentSubcomponentFactoryProvider)
        .put(GameFragment.class, (Provider) gameFragmentSubcomponentFactoryProvider)
        .put(HomeHostFragment.class, (Provider) homeHostFragmentSubcomponentFactoryProvider)
        .put(NewPasswordFragment.class, (Provider) newPasswordFragmentSubcomponentFactoryProvider)
        .put(
            ResetPasswordHostFragment.class,
            (Provider) resetPasswordHostFragmentSubcomponentFactoryProvider)
        .put(SplashFragment.class, (Provider) splashFragmentSubcomponentFactoryProvider)
        .put(SignInFragment.class, (Provider) signInFragmentSubcomponentFactoryProvider)
        .put(SignUpFragment.class, (Provider) signUpFragmentSubcomponentFactoryProvider)
        .put(StoriesFragment.class, (Provider) storiesFragmentSubcomponentFactoryProvider)
        .put(
            ValidateCodeFragment.class,
            (Provider) validateCodeFragmentSubcomponentFactoryProvider)
        .put(WebViewFragment.class, (Provider) webViewFragmentSubcomponentFactoryProvider)
        .build();
  }

  /**
   * Builds a new dispatcher on each call from the class-keyed map; the second, empty map is the
   * one keyed by class name, so lookups go by Class alone. When a screen asks it for injection,
   * the dispatcher finds the screen's class in the map, gets the factory from its provider, calls
   * create with the screen and then inject on the resulting subcomponent.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Order matters throughout: each factory keeps the Provider objects it receives at create time,
   * so a field must already hold its provider before a later step passes it on. Passing a field
   * that is still null would store null and fail only when get() first runs. For example,
   * provideAtiRetrofitProvider is assigned inside the provideAuthApiProvider expression, and the
   * purchase, deck, bundle, user and card API providers read it afterwards. The unchecked warning
   * covers the raw casts that present handler providers as service providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AccountModule accountModuleParam,
      final AnalyticsModule analyticsModuleParam,
      final ApiModule apiModuleParam,
      final AppModule appModuleParam,
      final DatabaseModule databaseModuleParam,
      final InterceptorModule interceptorModuleParam,
      final RetrofitModule retrofitModuleParam,
      final Context applicationContextParam) {
    // Each of these anonymous providers builds a fresh subcomponent factory bound to this
    // component on every get(); no screen factory exists until the dispatcher looks a screen up.
    this.storiesFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeStoriesFragment.StoriesFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeStoriesFragment.StoriesFragmentSubcomponent.Factory get() {
            return new StoriesFragmentSubcomponentFactory(appComponent);
          }
        };
    this.gameFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeGameFragment.GameFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeGameFragment.GameFragmentSubcomponent.Factory get() {
            return new GameFragmentSubcomponentFactory(appComponent);
          }
        };
    this.bundlePopupFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeBundlePopupFragment.BundlePopupFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeBundlePopupFragment.BundlePopupFragmentSubcomponent.Factory
              get() {
            return new BundlePopupFragmentSubcomponentFactory(appComponent);
          }
        };
    this.accountFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeAccount.AccountFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeAccount.AccountFragmentSubcomponent.Factory get() {
            return new AccountFragmentSubcomponentFactory(appComponent);
          }
        };
    this.deckPopupFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeDeckPopupFragment.DeckPopupFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeDeckPopupFragment.DeckPopupFragmentSubcomponent.Factory
              get() {
            return new DeckPopupFragmentSubcomponentFactory(appComponent);
          }
        };
    this.forgotEmailFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_BindForgotEmail.ForgotEmailFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_BindForgotEmail.ForgotEmailFragmentSubcomponent.Factory get() {
            return new ForgotEmailFragmentSubcomponentFactory(appComponent);
          }
        };
    this.changePasswordFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent
                  .Factory
              get() {
            return new ChangePasswordFragmentSubcomponentFactory(appComponent);
          }
        };
    this.deckListFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeDeckListFragment.DeckListFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeDeckListFragment.DeckListFragmentSubcomponent.Factory
              get() {
            return new DeckListFragmentSubcomponentFactory(appComponent);
          }
        };
    // The activity's factory provider is set up like the fragment ones, and the map lists it first
    // under AtiActivity.class.
    this.atiActivitySubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeAtiActivity.AtiActivitySubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeAtiActivity.AtiActivitySubcomponent.Factory get() {
            return new AtiActivitySubcomponentFactory(appComponent);
          }
        };
    this.splashFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeSplash.SplashFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeSplash.SplashFragmentSubcomponent.Factory get() {
            return new SplashFragmentSubcomponentFactory(appComponent);
          }
        };
    this.signInFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeSignIn.SignInFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeSignIn.SignInFragmentSubcomponent.Factory get() {
            return new SignInFragmentSubcomponentFactory(appComponent);
          }
        };
    this.signUpFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeSignUp.SignUpFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeSignUp.SignUpFragmentSubcomponent.Factory get() {
            return new SignUpFragmentSubcomponentFactory(appComponent);
          }
        };
    this.homeHostFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeHomeHostFragment.HomeHostFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeHomeHostFragment.HomeHostFragmentSubcomponent.Factory get() {
            return new HomeHostFragmentSubcomponentFactory(appComponent);
          }
        };
    this.resetPasswordHostFragmentSubcomponentFactoryProvider =
        new Provider<BindingsModule_ContributeResetPasswordHostFragment.ResetPasswordHostFragmentSubcomponent.Factory>() {
          @Override
          public BindingsModule_ContributeResetPasswordHostFragment.ResetPasswordHostFragmentSubcomponent
                  .Factory
              get() {
            return new ResetPasswordHostFragmentSubcomponentFactory(appComponent);
          }
        };
    this.newPasswordFragmentSubcomponentFactoryProvider =
        new Provider<
            BindingsModule_ContributesNewPasswordFragment.NewPasswordFragmentSubcomponent.Factory>() {
          @Override
          public
              BindingsModule_ContributesNewPasswordFragment.NewPasswordFragmentSubcomponent
                      .Factory
                  get() {
            return new NewPasswordFragmentSubcomponentFactory(appComponent);
          }
        };
    this.validateCodeFragmentSubcomponentFactoryProvider =
        new Provider<
            BindingsModule_ContributeValidateCodeFragment.ValidateCodeFragmentSubcomponent.Factory>() {
          @Override
          public
              BindingsModule_ContributeValidateCodeFragment.ValidateCodeFragmentSubcomponent
                      .Factory
                  get() {
            return new ValidateCodeFragmentSubcomponentFactory(appComponent);
          }
        };
    this.webViewFragmentSubcomponentFactoryProvider =
        new Provider<
            BindingsModule_ContributesWebViewFragment.WebViewFragmentSubcomponent.Factory>() {
          @Override
          public
              BindingsModule_ContributesWebViewFragment.WebViewFragmentSubcomponent.Factory
                  get() {
            return new WebViewFragmentSubcomponentFactory(appComponent);
          }
        };
    // DoubleCheck.provider keeps the first value returned by the wrapped factory and returns that
    // same object on every later get(), also across threads, so the Environment is created once
    // per component.
    this.provideEnvironmentProvider =
        DoubleCheck.provider(AppModule_ProvideEnvironmentFactory.create(appModuleParam));
    // The account manager provider is created and saved in its field within the argument list, so
    // this interceptor and the later AuthHandler and Barstool interceptor wiring all share one
    // cached account manager.
    this.provideAtiInterceptorProvider =
        DoubleCheck.provider(
            InterceptorModule_ProvideAtiInterceptorFactory.create(
                interceptorModuleParam,
                (this.provideAccountManagerProvider =
                    DoubleCheck.provider(
                        AccountModule_ProvideAccountManagerFactory.create(accountModuleParam)))));
    // Combines the Environment and the Ati interceptor; both providers are assigned above, as this
    // factory requires.
    this.providesAtiOkHttpProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvidesAtiOkHttpFactory.create(
                retrofitModuleParam, provideEnvironmentProvider, provideAtiInterceptorProvider));
    // Gson must be set before either Retrofit provider is built, which is why it comes before the
    // auth API wiring that creates the Ati Retrofit.
    this.provideGsonProvider =
        DoubleCheck.provider(RetrofitModule_ProvideGsonFactory.create(retrofitModuleParam));
    // The Ati Retrofit provider is created inline as an argument to the AuthApi factory and saved
    // into provideAtiRetrofitProvider in the same step; it is built from the Ati OkHttp client,
    // Gson and Environment. Every other Ati API provider below relies on that field already being
    // set, so moving this block lower would leave them holding null.
    this.provideAuthApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAuthApiFactory.create(
                apiModuleParam,
                (this.provideAtiRetrofitProvider =
                    DoubleCheck.provider(
                        RetrofitModule_ProvideAtiRetrofitFactory.create(
                            retrofitModuleParam,
                            providesAtiOkHttpProvider,
                            provideGsonProvider,
                            provideEnvironmentProvider)))));
    // Created before authHandlerProvider, which takes it as an argument; every fragment
    // subcomponent also reads it directly to fill the BaseFragment or BaseDialogFragment analytics
    // field.
    this.provideAnalyticsServiceProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsServiceFactory.create(analyticsModuleParam));
    // Reads provideAtiRetrofitProvider, which is non-null here only because the auth API wiring
    // above assigned it.
    this.providePurchaseApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePurchaseApiFactory.create(
                apiModuleParam, provideAtiRetrofitProvider));
    // Wraps the Context given to the Builder; it must be assigned before PurchaseHandler_Factory
    // receives it in the next step.
    this.applicationContextProvider = InstanceFactory.create(applicationContextParam);
    // Unscoped factory taking the purchase API and the Context; the DoubleCheck wrapper in the
    // next step is what limits it to one PurchaseHandler per component.
    this.purchaseHandlerProvider =
        PurchaseHandler_Factory.create(providePurchaseApiProvider, applicationContextProvider);
    // The raw cast presents the handler provider as a Provider<PurchaseService>. The cached
    // handler is then handed out wherever a PurchaseService is needed, to AuthHandler and to five
    // view-model factories, so PurchaseHandler has to be usable as that type.
    this.bindPurchaseServiceProvider =
        DoubleCheck.provider((Provider) purchaseHandlerProvider);
    // The deck API uses the same Ati Retrofit as the auth and purchase APIs.
    this.provideDeckApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDeckApiFactory.create(apiModuleParam, provideAtiRetrofitProvider));
    // The database is set up before the deck, bundle and card handlers, each of which takes it as
    // its second argument.
    this.provideDatabaseProvider =
        DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam));
    // Combines the deck API with the shared database; the next step caches the handler as the
    // single DeckService.
    this.deckHandlerProvider =
        DeckHandler_Factory.create(provideDeckApiProvider, provideDatabaseProvider);
    // Same raw-cast pattern as the purchase service: one cached DeckHandler answers every request
    // for a DeckService.
    this.bindDeckServiceProvider = DoubleCheck.provider((Provider) deckHandlerProvider);
    this.provideBundleApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideBundleApiFactory.create(
                apiModuleParam, provideAtiRetrofitProvider));
    // Same pattern as the deck handler: the bundle API plus the database, then cached as the
    // single BundleService.
    this.bundleHandlerProvider =
        BundleHandler_Factory.create(provideBundleApiProvider, provideDatabaseProvider);
    this.bindBundleServiceProvider = DoubleCheck.provider((Provider) bundleHandlerProvider);
    // AuthHandler depends on the purchase, deck and bundle services, so those three cached
    // providers are wired first. Because these are the same DoubleCheck providers the view-model
    // factories read, the auth handler and the screens work with the same PurchaseHandler,
    // DeckHandler and BundleHandler objects.
    this.authHandlerProvider =
        AuthHandler_Factory.create(
            provideAuthApiProvider,
            provideAccountManagerProvider,
            provideAnalyticsServiceProvider,
            bindPurchaseServiceProvider,
            bindDeckServiceProvider,
            bindBundleServiceProvider);
    // Once cached, one AuthHandler serves every screen and activity whose view-model factory takes
    // an auth service, from splash to account.
    this.bindAuthServiceProvider = DoubleCheck.provider((Provider) authHandlerProvider);
    this.provideUserApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideUserApiFactory.create(apiModuleParam, provideAtiRetrofitProvider));
    // The user handler needs only the user API and, unlike the deck, bundle and card handlers, no
    // database.
    this.userHandlerProvider = UserHandler_Factory.create(provideUserApiProvider);
    this.bindUserServiceProvider = DoubleCheck.provider((Provider) userHandlerProvider);
    this.provideCardApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCardApiFactory.create(apiModuleParam, provideAtiRetrofitProvider));
    this.cardHandlerProvider =
        CardHandler_Factory.create(provideCardApiProvider, provideDatabaseProvider);
    // The card service is read by only one view-model factory, the game screen's.
    this.bindCardServiceProvider = DoubleCheck.provider((Provider) cardHandlerProvider);
    // Start of the second network stack, used by the story API. It reuses the account manager and
    // Environment of the first stack but builds its own interceptor, client and Retrofit.
    this.provideBarstoolInterceptorProvider =
        DoubleCheck.provider(
            InterceptorModule_ProvideBarstoolInterceptorFactory.create(
                interceptorModuleParam,
                provideAccountManagerProvider,
                provideEnvironmentProvider));
    // Same factory shape as the Ati client but with the Barstool interceptor, so requests from the
    // two Retrofit instances pass through different interceptors.
    this.providesBarstoolOkHttpProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvidesBarstoolOkHttpFactory.create(
                retrofitModuleParam,
                provideEnvironmentProvider,
                provideBarstoolInterceptorProvider));
    // Shares Gson and Environment with the Ati Retrofit; only the client passed in differs.
    this.provideBarstoolRetrofitProvider =
        DoubleCheck.provider(
            RetrofitModule_ProvideBarstoolRetrofitFactory.create(
                retrofitModuleParam,
                providesBarstoolOkHttpProvider,
                provideGsonProvider,
                provideEnvironmentProvider));
    // StoryApi is the only API built on the Barstool Retrofit.
    this.provideStoryApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideStoryApiFactory.create(apiModuleParam, provideBarstoolRetrofitProvider));
    // The last provider wired; StoryService is read only by the stories screen's view-model
    // factory.
    this.storyHandlerProvider = StoryHandler_Factory.create(provideStoryApiProvider);
    this.bindStoryServiceProvider = DoubleCheck.provider((Provider) storyHandlerProvider);
  }

  /**
   * Public injection entry: sets the application's dispatching injector so that later screen
   * injections can be routed through the map of subcomponent factories.
   */
  @Override
  public void inject(AtiApplication app) {
    injectAtiApplication(app);
  }

  /**
   * Returns the same instance it received, once its field has been set.
   */
  private AtiApplication injectAtiApplication(AtiApplication instance) {
    // A new dispatcher is built on each call, but the factory providers inside it point at this
    // component's cached providers, so screens reached through either dispatcher get the same
    // services.
    AtiApplication_MembersInjector.injectDispatchingAndroidInject(
        instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Subcomponent for WebViewFragment. It ignores the fragment passed in and injects only the
   * analytics service through the BaseFragment injector; no view-model factory is set for this
   * screen.
   */
  private static final class WebViewFragmentSubcomponentImpl
      implements BindingsModule_ContributesWebViewFragment.WebViewFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final WebViewFragmentSubcomponentImpl webViewFragmentSubcomponentImpl = this;

    private WebViewFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, WebViewFragment webViewFragmentParam) {

      this.appComponent = appComponent;
    }

    @Override
    public void inject(WebViewFragment webViewFragment) {
      injectWebViewFragment(webViewFragment);
    }

    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      return instance;
    }
  }

  /**
   * Factory the dispatcher calls with the WebViewFragment to get its subcomponent; it holds
   * nothing but the component reference.
   */
  private static final class WebViewFragmentSubcomponentFactory
      implements BindingsModule_ContributesWebViewFragment.WebViewFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private WebViewFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributesWebViewFragment.WebViewFragmentSubcomponent create(
        WebViewFragment webViewFragment) {
      // Rejects a null fragment with a NullPointerException before building the subcomponent;
      // every factory below performs the same check first.
      Preconditions.checkNotNull(webViewFragment);
      return new WebViewFragmentSubcomponentImpl(appComponent, webViewFragment);
    }
  }

  /**
   * ValidateCodeFragment uses the same ResetPasswordViewModelFactory type as the forgot-email,
   * new-password and reset-password host screens. Each of those subcomponents builds its own
   * factory instance from the same cached auth and analytics services.
   */
  private static final class ValidateCodeFragmentSubcomponentImpl
      implements BindingsModule_ContributeValidateCodeFragment.ValidateCodeFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final ValidateCodeFragmentSubcomponentImpl validateCodeFragmentSubcomponentImpl = this;

    private ValidateCodeFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, ValidateCodeFragment validateCodeFragmentParam) {

      this.appComponent = appComponent;
    }

    /**
     * Returns a new ResetPasswordViewModelFactory on each call, built from the cached AuthHandler
     * and the cached analytics service, so repeated injections get separate factories over shared
     * services.
     */
    private ResetPasswordViewModelFactory resetPasswordViewModelFactory() {
      return new ResetPasswordViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.provideAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(ValidateCodeFragment validateCodeFragment) {
      injectValidateCodeFragment(validateCodeFragment);
    }

    /**
     * Analytics is injected first through the BaseFragment injector, then the screen's own factory
     * field.
     */
    private ValidateCodeFragment injectValidateCodeFragment(ValidateCodeFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      ValidateCodeFragment_MembersInjector.injectFactory(
          instance, resetPasswordViewModelFactory());
      return instance;
    }
  }

  private static final class ValidateCodeFragmentSubcomponentFactory
      implements BindingsModule_ContributeValidateCodeFragment.ValidateCodeFragmentSubcomponent
          .Factory {
    private final DaggerAppComponent appComponent;

    private ValidateCodeFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeValidateCodeFragment.ValidateCodeFragmentSubcomponent create(
        ValidateCodeFragment validateCodeFragment) {
      Preconditions.checkNotNull(validateCodeFragment);
      return new ValidateCodeFragmentSubcomponentImpl(appComponent, validateCodeFragment);
    }
  }

  /**
   * Stories screen: the only subcomponent whose view-model factory depends on the Barstool stack,
   * through the story service.
   */
  private static final class StoriesFragmentSubcomponentImpl
      implements BindingsModule_ContributeStoriesFragment.StoriesFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final StoriesFragmentSubcomponentImpl storiesFragmentSubcomponentImpl = this;

    private StoriesFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, StoriesFragment storiesFragmentParam) {

      this.appComponent = appComponent;
    }

    /**
     * The story service here is the cached StoryHandler, so every stories fragment shares one
     * handler and therefore the Barstool Retrofit behind it.
     */
    private StoriesViewModelFactory storiesViewModelFactory() {
      return new StoriesViewModelFactory(appComponent.bindStoryServiceProvider.get());
    }

    @Override
    public void inject(StoriesFragment storiesFragment) {
      injectStoriesFragment(storiesFragment);
    }

    private StoriesFragment injectStoriesFragment(StoriesFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      StoriesFragment_MembersInjector.injectFactory(instance, storiesViewModelFactory());
      return instance;
    }
  }

  private static final class StoriesFragmentSubcomponentFactory
      implements BindingsModule_ContributeStoriesFragment.StoriesFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private StoriesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeStoriesFragment.StoriesFragmentSubcomponent create(
        StoriesFragment storiesFragment) {
      Preconditions.checkNotNull(storiesFragment);
      return new StoriesFragmentSubcomponentImpl(appComponent, storiesFragment);
    }
  }

  /**
   * Sign-up screen: besides the shared analytics injection, its view-model factory takes only the
   * auth service.
   */
  private static final class SignUpFragmentSubcomponentImpl
      implements BindingsModule_ContributeSignUp.SignUpFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final SignUpFragmentSubcomponentImpl signUpFragmentSubcomponentImpl = this;

    private SignUpFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, SignUpFragment signUpFragmentParam) {

      this.appComponent = appComponent;
    }

    private SignUpViewModelFactory signUpViewModelFactory() {
      return new SignUpViewModelFactory(appComponent.bindAuthServiceProvider.get());
    }

    @Override
    public void inject(SignUpFragment signUpFragment) {
      injectSignUpFragment(signUpFragment);
    }

    private SignUpFragment injectSignUpFragment(SignUpFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      SignUpFragment_MembersInjector.injectFactory(instance, signUpViewModelFactory());
      return instance;
    }
  }

  private static final class SignUpFragmentSubcomponentFactory
      implements BindingsModule_ContributeSignUp.SignUpFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SignUpFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeSignUp.SignUpFragmentSubcomponent create(
        SignUpFragment signUpFragment) {
      Preconditions.checkNotNull(signUpFragment);
      return new SignUpFragmentSubcomponentImpl(appComponent, signUpFragment);
    }
  }

  /**
   * Sign-in screen mirrors sign-up: the factory takes only the cached auth service, so both
   * screens act on the same AuthHandler.
   */
  private static final class SignInFragmentSubcomponentImpl
      implements BindingsModule_ContributeSignIn.SignInFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final SignInFragmentSubcomponentImpl signInFragmentSubcomponentImpl = this;

    private SignInFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, SignInFragment signInFragmentParam) {

      this.appComponent = appComponent;
    }

    private SignInViewModelFactory signInViewModelFactory() {
      return new SignInViewModelFactory(appComponent.bindAuthServiceProvider.get());
    }

    @Override
    public void inject(SignInFragment signInFragment) {
      injectSignInFragment(signInFragment);
    }

    private SignInFragment injectSignInFragment(SignInFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      SignInFragment_MembersInjector.injectFactory(instance, signInViewModelFactory());
      return instance;
    }
  }

  private static final class SignInFragmentSubcomponentFactory
      implements BindingsModule_ContributeSignIn.SignInFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SignInFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeSignIn.SignInFragmentSubcomponent create(
        SignInFragment signInFragment) {
      Preconditions.checkNotNull(signInFragment);
      return new SignInFragmentSubcomponentImpl(appComponent, signInFragment);
    }
  }

  /**
   * Splash screen subcomponent; its view-model factory draws on the largest set of handlers after
   * the deck list.
   */
  private static final class SplashFragmentSubcomponentImpl
      implements BindingsModule_ContributeSplash.SplashFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final SplashFragmentSubcomponentImpl splashFragmentSubcomponentImpl = this;

    private SplashFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, SplashFragment splashFragmentParam) {

      this.appComponent = appComponent;
    }

    /**
     * Receives the auth, deck, bundle and purchase services. AuthHandler was built from the same
     * three cached services, so the factory and the auth handler act on the same deck, bundle and
     * purchase objects.
     */
    private SplashViewModelFactory splashViewModelFactory() {
      return new SplashViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.bindDeckServiceProvider.get(),
          appComponent.bindBundleServiceProvider.get(),
          appComponent.bindPurchaseServiceProvider.get());
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      SplashFragment_MembersInjector.injectFactory(instance, splashViewModelFactory());
      return instance;
    }
  }

  private static final class SplashFragmentSubcomponentFactory
      implements BindingsModule_ContributeSplash.SplashFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SplashFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeSplash.SplashFragmentSubcomponent create(
        SplashFragment splashFragment) {
      Preconditions.checkNotNull(splashFragment);
      return new SplashFragmentSubcomponentImpl(appComponent, splashFragment);
    }
  }

  /**
   * Host screen for the reset flow; its wiring matches ValidateCodeFragment's except for the
   * members injector used to set the factory field.
   */
  private static final class ResetPasswordHostFragmentSubcomponentImpl
      implements BindingsModule_ContributeResetPasswordHostFragment
            .ResetPasswordHostFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final ResetPasswordHostFragmentSubcomponentImpl resetPasswordHostFragmentSubcomponentImpl =
        this;

    private ResetPasswordHostFragmentSubcomponentImpl(
        DaggerAppComponent appComponent,
        ResetPasswordHostFragment resetPasswordHostFragmentParam) {

      this.appComponent = appComponent;
    }

    private ResetPasswordViewModelFactory resetPasswordViewModelFactory() {
      return new ResetPasswordViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.provideAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(ResetPasswordHostFragment resetPasswordHostFragment) {
      injectResetPasswordHostFragment(resetPasswordHostFragment);
    }

    private ResetPasswordHostFragment injectResetPasswordHostFragment(
        ResetPasswordHostFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      ResetPasswordHostFragment_MembersInjector.injectFactory(
          instance, resetPasswordViewModelFactory());
      return instance;
    }
  }

  private static final class ResetPasswordHostFragmentSubcomponentFactory
      implements BindingsModule_ContributeResetPasswordHostFragment
          .ResetPasswordHostFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ResetPasswordHostFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeResetPasswordHostFragment
            .ResetPasswordHostFragmentSubcomponent
        create(ResetPasswordHostFragment resetPasswordHostFragment) {
      Preconditions.checkNotNull(resetPasswordHostFragment);
      return new ResetPasswordHostFragmentSubcomponentImpl(
          appComponent, resetPasswordHostFragment);
    }
  }

  /**
   * New-password screen, wired like the other reset-flow screens: analytics, then a fresh
   * ResetPasswordViewModelFactory.
   */
  private static final class NewPasswordFragmentSubcomponentImpl
      implements BindingsModule_ContributesNewPasswordFragment.NewPasswordFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final NewPasswordFragmentSubcomponentImpl newPasswordFragmentSubcomponentImpl = this;

    private NewPasswordFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, NewPasswordFragment newPasswordFragmentParam) {

      this.appComponent = appComponent;
    }

    private ResetPasswordViewModelFactory resetPasswordViewModelFactory() {
      return new ResetPasswordViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.provideAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(NewPasswordFragment newPasswordFragment) {
      injectNewPasswordFragment(newPasswordFragment);
    }

    private NewPasswordFragment injectNewPasswordFragment(NewPasswordFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      NewPasswordFragment_MembersInjector.injectFactory(instance, resetPasswordViewModelFactory());
      return instance;
    }
  }

  private static final class NewPasswordFragmentSubcomponentFactory
      implements BindingsModule_ContributesNewPasswordFragment.NewPasswordFragmentSubcomponent
          .Factory {
    private final DaggerAppComponent appComponent;

    private NewPasswordFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributesNewPasswordFragment.NewPasswordFragmentSubcomponent create(
        NewPasswordFragment newPasswordFragment) {
      Preconditions.checkNotNull(newPasswordFragment);
      return new NewPasswordFragmentSubcomponentImpl(appComponent, newPasswordFragment);
    }
  }

  /**
   * Home host screen: the factory gets the auth, purchase and user services plus analytics, so
   * this screen shares the purchase handler with the deck list and popups.
   */
  private static final class HomeHostFragmentSubcomponentImpl
      implements BindingsModule_ContributeHomeHostFragment.HomeHostFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final HomeHostFragmentSubcomponentImpl homeHostFragmentSubcomponentImpl = this;

    private HomeHostFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, HomeHostFragment homeHostFragmentParam) {

      this.appComponent = appComponent;
    }

    private HomeHostViewModelFactory homeHostViewModelFactory() {
      return new HomeHostViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.bindPurchaseServiceProvider.get(),
          appComponent.bindUserServiceProvider.get(),
          appComponent.provideAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(HomeHostFragment homeHostFragment) {
      injectHomeHostFragment(homeHostFragment);
    }

    private HomeHostFragment injectHomeHostFragment(HomeHostFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      HomeHostFragment_MembersInjector.injectFactory(
          instance, homeHostViewModelFactory());
      return instance;
    }
  }

  private static final class HomeHostFragmentSubcomponentFactory
      implements BindingsModule_ContributeHomeHostFragment.HomeHostFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private HomeHostFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeHomeHostFragment.HomeHostFragmentSubcomponent create(
        HomeHostFragment homeHostFragment) {
      Preconditions.checkNotNull(homeHostFragment);
      return new HomeHostFragmentSubcomponentImpl(appComponent, homeHostFragment);
    }
  }

  /**
   * The game screen is the only one that reads the card service; its factory also takes the deck
   * and auth services.
   */
  private static final class GameFragmentSubcomponentImpl
      implements BindingsModule_ContributeGameFragment.GameFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final GameFragmentSubcomponentImpl gameFragmentSubcomponentImpl = this;

    private GameFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, GameFragment gameFragmentParam) {

      this.appComponent = appComponent;
    }

    /**
     * Arguments are in the order deck, auth, card; because they are distinct types, a mismatch
     * with the GameViewModelFactory constructor would not compile.
     */
    private GameViewModelFactory gameViewModelFactory() {
      return new GameViewModelFactory(
          appComponent.bindDeckServiceProvider.get(),
          appComponent.bindAuthServiceProvider.get(),
          appComponent.bindCardServiceProvider.get());
    }

    @Override
    public void inject(GameFragment gameFragment) {
      injectGameFragment(gameFragment);
    }

    private GameFragment injectGameFragment(GameFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      GameFragment_MembersInjector.injectFactory(instance, gameViewModelFactory());
      return instance;
    }
  }

  private static final class GameFragmentSubcomponentFactory
      implements BindingsModule_ContributeGameFragment.GameFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private GameFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeGameFragment.GameFragmentSubcomponent create(
        GameFragment gameFragment) {
      Preconditions.checkNotNull(gameFragment);
      return new GameFragmentSubcomponentImpl(appComponent, gameFragment);
    }
  }

  /**
   * Forgot-email screen, wired like the other reset-flow screens with auth and analytics feeding a
   * ResetPasswordViewModelFactory.
   */
  private static final class ForgotEmailFragmentSubcomponentImpl
      implements BindingsModule_BindForgotEmail.ForgotEmailFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final ForgotEmailFragmentSubcomponentImpl forgotEmailFragmentSubcomponentImpl = this;

    private ForgotEmailFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, ForgotEmailFragment forgotEmailFragmentParam) {

      this.appComponent = appComponent;
    }

    private ResetPasswordViewModelFactory resetPasswordViewModelFactory() {
      return new ResetPasswordViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.provideAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(ForgotEmailFragment forgotEmailFragment) {
      injectForgotEmailFragment(forgotEmailFragment);
    }

    private ForgotEmailFragment injectForgotEmailFragment(ForgotEmailFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      ForgotEmailFragment_MembersInjector.injectFactory(instance, resetPasswordViewModelFactory());
      return instance;
    }
  }

  private static final class ForgotEmailFragmentSubcomponentFactory
      implements BindingsModule_BindForgotEmail.ForgotEmailFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ForgotEmailFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_BindForgotEmail.ForgotEmailFragmentSubcomponent create(
        ForgotEmailFragment forgotEmailFragment) {
      Preconditions.checkNotNull(forgotEmailFragment);
      return new ForgotEmailFragmentSubcomponentImpl(appComponent, forgotEmailFragment);
    }
  }

  /**
   * Dialog screen whose subcomponent, unlike the others, keeps the fragment it was created for,
   * because its Navigator is derived from that fragment.
   */
  private static final class DeckPopupFragmentSubcomponentImpl
      implements BindingsModule_ContributeDeckPopupFragment.DeckPopupFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    /**
     * Set once from the constructor argument; the factory's null check guarantees it is non-null.
     */
    private final DeckPopupFragment fragment;

    private final DeckPopupFragmentSubcomponentImpl deckPopupFragmentSubcomponentImpl = this;

    private DeckPopupFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, DeckPopupFragment fragmentParam) {

      this.appComponent = appComponent;
      this.fragment = fragmentParam;
    }

    /**
     * The same three services in the same order as the deck popup factories built for
     * DeckListFragment and AtiActivity, so all three get equivalent factories backed by the same
     * cached handlers.
     */
    private DeckPopupViewModelFactory deckPopupViewModelFactory() {
      return new DeckPopupViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.bindDeckServiceProvider.get(),
          appComponent.bindPurchaseServiceProvider.get());
    }

    @Override
    public void inject(DeckPopupFragment deckPopupFragment) {
      injectDeckPopupFragment(deckPopupFragment);
    }

    /**
     * Uses the BaseDialogFragment injector rather than BaseFragment for analytics, then sets the
     * factory and finally the navigator.
     */
    private DeckPopupFragment injectDeckPopupFragment(DeckPopupFragment instance) {
      BaseDialogFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      DeckPopupFragment_MembersInjector.injectFactory(instance, deckPopupViewModelFactory());
      DeckPopupFragment_MembersInjector.injectNavigator(instance, navigator());
      return instance;
    }

    /**
     * Asks the deck popup module for a Navigator built from the stored fragment. The call is made
     * again for each injection, so each injected dialog gets a Navigator tied to itself rather
     * than to an earlier dialog.
     */
    private Navigator navigator() {
      return DeckPopupModule_Companion_ProvideNavigatorFactory.provideNavigator(fragment);
    }
  }

  private static final class DeckPopupFragmentSubcomponentFactory
      implements BindingsModule_ContributeDeckPopupFragment.DeckPopupFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private DeckPopupFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeDeckPopupFragment.DeckPopupFragmentSubcomponent create(
        DeckPopupFragment deckPopupFragment) {
      Preconditions.checkNotNull(deckPopupFragment);
      return new DeckPopupFragmentSubcomponentImpl(appComponent, deckPopupFragment);
    }
  }

  /**
   * Deck list screen: it receives two factories, its own list factory and a deck popup factory.
   */
  private static final class DeckListFragmentSubcomponentImpl
      implements BindingsModule_ContributeDeckListFragment.DeckListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final DeckListFragmentSubcomponentImpl deckListFragmentSubcomponentImpl = this;

    private DeckListFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, DeckListFragment deckListFragmentParam) {

      this.appComponent = appComponent;
    }

    /**
     * Five services in the order user, purchase, deck, bundle, auth. All are the cached instances,
     * so the list's factory and its popup factory share the deck, purchase and auth handlers.
     */
    private DeckListViewModelFactory deckListViewModelFactory() {
      return new DeckListViewModelFactory(
          appComponent.bindUserServiceProvider.get(),
          appComponent.bindPurchaseServiceProvider.get(),
          appComponent.bindDeckServiceProvider.get(),
          appComponent.bindBundleServiceProvider.get(),
          appComponent.bindAuthServiceProvider.get());
    }

    private DeckPopupViewModelFactory deckPopupViewModelFactory() {
      return new DeckPopupViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.bindDeckServiceProvider.get(),
          appComponent.bindPurchaseServiceProvider.get());
    }

    @Override
    public void inject(DeckListFragment deckListFragment) {
      injectDeckListFragment(deckListFragment);
    }

    private DeckListFragment injectDeckListFragment(DeckListFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      DeckListFragment_MembersInjector.injectFactory(instance, deckListViewModelFactory());
      // Second factory field, set from a new DeckPopupViewModelFactory built over the same cached
      // services as the list factory.
      DeckListFragment_MembersInjector.injectPopupFactory(instance, deckPopupViewModelFactory());
      return instance;
    }
  }

  private static final class DeckListFragmentSubcomponentFactory
      implements BindingsModule_ContributeDeckListFragment.DeckListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private DeckListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeDeckListFragment.DeckListFragmentSubcomponent create(
        DeckListFragment deckListFragment) {
      Preconditions.checkNotNull(deckListFragment);
      return new DeckListFragmentSubcomponentImpl(appComponent, deckListFragment);
    }
  }

  /**
   * Change-password screen: its factory takes auth and analytics, the same pair as the
   * reset-password factory but a separate factory type.
   */
  private static final class ChangePasswordFragmentSubcomponentImpl
      implements BindingsModule_ContributeChangePasswordFragment
          .ChangePasswordFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final ChangePasswordFragmentSubcomponentImpl changePasswordFragmentSubcomponentImpl =
        this;

    private ChangePasswordFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, ChangePasswordFragment changePasswordFragmentParam) {

      this.appComponent = appComponent;
    }

    private ChangePasswordViewModelFactory changePasswordViewModelFactory() {
      return new ChangePasswordViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.provideAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(ChangePasswordFragment changePasswordFragment) {
      injectChangePasswordFragment(changePasswordFragment);
    }

    private ChangePasswordFragment injectChangePasswordFragment(
        ChangePasswordFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      ChangePasswordFragment_MembersInjector.injectFactory(
          instance, changePasswordViewModelFactory());
      return instance;
    }
  }

  private static final class ChangePasswordFragmentSubcomponentFactory
      implements BindingsModule_ContributeChangePasswordFragment
            .ChangePasswordFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ChangePasswordFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeChangePasswordFragment.ChangePasswordFragmentSubcomponent create(
        ChangePasswordFragment changePasswordFragment) {
      Preconditions.checkNotNull(changePasswordFragment);
      return new ChangePasswordFragmentSubcomponentImpl(appComponent, changePasswordFragment);
    }
  }

  /**
   * Bundle popup dialog: analytics goes in through the BaseDialogFragment injector, then a factory
   * built from the bundle and purchase services.
   */
  private static final class BundlePopupFragmentSubcomponentImpl
      implements BindingsModule_ContributeBundlePopupFragment.BundlePopupFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final BundlePopupFragmentSubcomponentImpl bundlePopupFragmentSubcomponentImpl =
        this;

    private BundlePopupFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, BundlePopupFragment bundlePopupFragmentParam) {

      this.appComponent = appComponent;
    }

    /**
     * The only view-model factory that takes the bundle service without the deck service; it
     * shares the cached purchase handler with the deck screens.
     */
    private BundlePopupViewModelFactory bundlePopupViewModelFactory() {
      return new BundlePopupViewModelFactory(
          appComponent.bindBundleServiceProvider.get(),
          appComponent.bindPurchaseServiceProvider.get());
    }

    @Override
    public void inject(BundlePopupFragment bundlePopupFragment) {
      injectBundlePopupFragment(bundlePopupFragment);
    }

    private BundlePopupFragment injectBundlePopupFragment(BundlePopupFragment instance) {
      BaseDialogFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      BundlePopupFragment_MembersInjector.injectFactory(instance, bundlePopupViewModelFactory());
      return instance;
    }
  }

  private static final class BundlePopupFragmentSubcomponentFactory
      implements BindingsModule_ContributeBundlePopupFragment.BundlePopupFragmentSubcomponent
          .Factory {
    private final DaggerAppComponent appComponent;

    private BundlePopupFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeBundlePopupFragment.BundlePopupFragmentSubcomponent create(
        BundlePopupFragment bundlePopupFragment) {
      Preconditions.checkNotNull(bundlePopupFragment);
      return new BundlePopupFragmentSubcomponentImpl(appComponent, bundlePopupFragment);
    }
  }

  /**
   * Account screen: its factory takes the auth and user services plus analytics.
   */
  private static final class AccountFragmentSubcomponentImpl
      implements BindingsModule_ContributeAccount.AccountFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private final AccountFragmentSubcomponentImpl accountFragmentSubcomponentImpl = this;

    private AccountFragmentSubcomponentImpl(
        DaggerAppComponent appComponent, AccountFragment accountFragmentParam) {

      this.appComponent = appComponent;
    }

    private AccountViewModelFactory accountViewModelFactory() {
      return new AccountViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.bindUserServiceProvider.get(),
          appComponent.provideAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(AccountFragment accountFragment) {
      injectAccountFragment(accountFragment);
    }

    private AccountFragment injectAccountFragment(AccountFragment instance) {
      BaseFragment_MembersInjector.injectAnalyticsService(
          instance, appComponent.provideAnalyticsServiceProvider.get());
      AccountFragment_MembersInjector.injectFactory(instance, accountViewModelFactory());
      return instance;
    }
  }

  private static final class AccountFragmentSubcomponentFactory
      implements BindingsModule_ContributeAccount.AccountFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AccountFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeAccount.AccountFragmentSubcomponent create(
        AccountFragment accountFragment) {
      Preconditions.checkNotNull(accountFragment);
      return new AccountFragmentSubcomponentImpl(appComponent, accountFragment);
    }
  }

  /**
   * Activity subcomponent: unlike the fragment subcomponents, it injects no analytics service and
   * sets only a deck popup factory.
   */
  private static final class AtiActivitySubcomponentImpl
      implements BindingsModule_ContributeAtiActivity.AtiActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private final AtiActivitySubcomponentImpl atiActivitySubcomponentImpl = this;

    private AtiActivitySubcomponentImpl(
        DaggerAppComponent appComponent, AtiActivity atiActivityParam) {

      this.appComponent = appComponent;
    }

    private DeckPopupViewModelFactory deckPopupViewModelFactory() {
      return new DeckPopupViewModelFactory(
          appComponent.bindAuthServiceProvider.get(),
          appComponent.bindDeckServiceProvider.get(),
          appComponent.bindPurchaseServiceProvider.get());
    }

    @Override
    public void inject(AtiActivity atiActivity) {
      injectAtiActivity(atiActivity);
    }

    /**
     * Only the popup factory field is set; the activity gets nothing through a base-class
     * injector.
     */
    private AtiActivity injectAtiActivity(AtiActivity instance) {
      AtiActivity_MembersInjector.injectPopupFactory(instance, deckPopupViewModelFactory());
      return instance;
    }
  }

  private static final class AtiActivitySubcomponentFactory
      implements BindingsModule_ContributeAtiActivity.AtiActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AtiActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BindingsModule_ContributeAtiActivity.AtiActivitySubcomponent create(
        AtiActivity atiActivity) {
      Preconditions.checkNotNull(atiActivity);
      return new AtiActivitySubcomponentImpl(appComponent, atiActivity);
    }
  }

  /**
   * Collects the four inputs the component cannot create itself; the other four modules are
   * constructed with no arguments in build(). Calling a setter again replaces the earlier value.
   */
  private static final class Builder implements AppComponent.Builder {
    private AccountModule accountModule;

    private AnalyticsModule analyticsModule;

    private DatabaseModule databaseModule;

    private Context applicationContext;

    /**
     * Each setter rejects null at once with a NullPointerException and returns this, so calls can
     * be chained.
     */
    @Override
    public DaggerAppComponent.Builder accountModule(AccountModule accountModule) {
      this.accountModule = Preconditions.checkNotNull(accountModule);
      return this;
    }

    @Override
    public DaggerAppComponent.Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    @Override
    public DaggerAppComponent.Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Override
    public DaggerAppComponent.Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    /**
     * Each requirement check throws IllegalStateException if its input was never set, so a missing
     * context or module is caught here rather than later, when a provider first runs.
     */
    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(accountModule, AccountModule.class);
      Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
      Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      // Every build() produces a separate component with its own cached providers, so two
      // components never share singletons, though they do share any module objects passed to both
      // builders.
      return new DaggerAppComponent(
          accountModule,
          analyticsModule,
          new ApiModule(),
          new AppModule(),
          databaseModule,
          new InterceptorModule(),
          new RetrofitModule(),
          applicationContext);
    }
  }
}
