/*
 * Assembles the object graph for the SportXR login flow by hand. The Builder collects eight
 * required values, build() passes them to SportXRComponentImpl, and that root creates four child
 * components (login, logout, refresh, details) on demand through their own builders. Every
 * provider method constructs a fresh object on each call and nothing is cached, so two consumers
 * of authRepositoryImpl() get distinct instances. Children keep a reference to the root and read
 * its retrofit, baseUrl, consumerKey and other fields directly. The usual order is builder(), all
 * eight setters, build(), then injectAuthenticationBuilder or a child builder; the login, logout
 * and refresh builders also need data(SportXR) before build().
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLogoutRepository;
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRRefreshRepository;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRDetailsComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent;
import com.dranotix.authenticationsdk.internal.sportxr.di.SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRDetailsWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutInteractor;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRLogoutWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefresh;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder;
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRViewModel;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerSportXRComponent {
  /**
   * Each call returns a new, empty Builder, so values set on one builder never reach another
   * component.
   */
  public static SportXRComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Holds the root's inputs until build(). Every setter rejects null at once through checkNotNull,
   * which throws NullPointerException, and calling a setter twice overwrites the earlier value.
   */
  public static final class Builder implements SportXRComponent.Builder {
    public Retrofit retrofit;

    public String consumerKey;

    public String uniqueId;

    public TMXDeploymentEnvironment environment;

    public Context applicationContext;

    public TMAuthentication.ColorTheme colors;

    public String appName;

    public String baseUrl;

    private Builder() {
    }

    @Override
    public Builder retrofit(Retrofit retrofit) {
      this.retrofit = Preconditions.checkNotNull(retrofit);
      return this;
    }

    @Override
    public Builder consumerKey(String consumerKey) {
      this.consumerKey = Preconditions.checkNotNull(consumerKey);
      return this;
    }

    @Override
    public Builder uniqueId(String uniqueId) {
      this.uniqueId = Preconditions.checkNotNull(uniqueId);
      return this;
    }

    @Override
    public Builder environment(TMXDeploymentEnvironment environment) {
      this.environment = Preconditions.checkNotNull(environment);
      return this;
    }

    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public Builder colors(TMAuthentication.ColorTheme colors) {
      this.colors = Preconditions.checkNotNull(colors);
      return this;
    }

    @Override
    public Builder appName(String appName) {
      this.appName = Preconditions.checkNotNull(appName);
      return this;
    }

    @Override
    public Builder baseUrl(String baseUrl) {
      this.baseUrl = Preconditions.checkNotNull(baseUrl);
      return this;
    }

    @Override
    public SportXRComponent build() {
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      Preconditions.checkBuilderRequirement(baseUrl, String.class);
      // The argument order must match the private constructor's parameter order. Several of these
      // parameters are Strings, so swapping consumerKey and uniqueId would still compile but feed
      // the wrong value to every consumer.
      return new SportXRComponentImpl(retrofit, consumerKey, uniqueId, environment, applicationContext, colors, appName, baseUrl);
    }
  }

  /**
   * Root of the graph: it keeps the shared inputs as final fields and is passed by reference into
   * every child builder and child component, which read those fields directly.
   */
  public static final class SportXRComponentImpl implements SportXRComponent {
    /**
     * Self reference handed to child builders so that all of them point at this same root
     * instance.
     */
    public final SportXRComponentImpl sportXRComponentImpl = this;

    public final Retrofit retrofit;

    public final String consumerKey;

    public final String baseUrl;

    public final TMAuthentication.ColorTheme colors;

    public final String uniqueId;

    public final String appName;

    public final Context applicationContext;

    private SportXRComponentImpl(Retrofit retrofitParam, String consumerKeyParam,
        String uniqueIdParam, TMXDeploymentEnvironment environmentParam,
        Context applicationContextParam, TMAuthentication.ColorTheme colorsParam, String appNameParam,
        String baseUrlParam) {
      this.retrofit = retrofitParam;
      this.consumerKey = consumerKeyParam;
      this.colors = colorsParam;
      this.uniqueId = uniqueIdParam;
      this.appName = appNameParam;
      this.applicationContext = applicationContextParam;
      this.baseUrl = baseUrlParam;
    }

    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      return colors;
    }

    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      return sportXRTokenRefreshWrapper();
    }

    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder authentication) {
      injectBuilder(authentication);
    }

    @Override
    public SportXRLoginComponent.Builder loginComponentBuilder() {
      return new SportXRLoginComponentBuilder(sportXRComponentImpl);
    }

    @Override
    public SportXRLogoutComponent.Builder logoutComponentBuilder() {
      return new SportXRLogoutComponentBuilder(sportXRComponentImpl);
    }

    @Override
    public SportXRRefreshComponent.Builder refreshComponentBuilder() {
      return new SportXRRefreshComponentBuilder(sportXRComponentImpl);
    }

    @Override
    public SportXRDetailsComponent.Builder detailsComponentBuilder() {
      return new SportXRDetailsComponentBuilder(sportXRComponentImpl);
    }

    /**
     * Builds a new AuthRepositoryImpl from the application context and the file name supplied by
     * the common module's factory. Because no instance is kept, every caller (the deleter, the
     * savers, the logout and refresh repositories and the details fetcher) gets its own object
     * over the same inputs.
     */
    private AuthRepository.AuthRepositoryImpl authRepositoryImpl() {
      return new AuthRepository.AuthRepositoryImpl(applicationContext, CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory.bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease());
    }

    /**
     * Pairs a fresh auth repository with consumerKey; in this component only the logout wrapper
     * uses it.
     */
    private AuthDataDeleter authDataDeleter() {
      return new AuthDataDeleter(authRepositoryImpl(), consumerKey);
    }

    /**
     * The three wrappers receive an unbuilt child builder rather than a child component, so a
     * child exists only once the builder's build() is called. Each wrapper gets its own builder
     * instance.
     */
    public final SportXRLogoutWrapper sportXRLogoutWrapper() {
      return new SportXRLogoutWrapper(new SportXRLogoutComponentBuilder(sportXRComponentImpl), authDataDeleter());
    }

    public final SportXRDetailsWrapper sportXRDetailsWrapper() {
      return new SportXRDetailsWrapper(new SportXRDetailsComponentBuilder(sportXRComponentImpl));
    }

    public final SportXRTokenRefreshWrapper sportXRTokenRefreshWrapper() {
      return new SportXRTokenRefreshWrapper(new SportXRRefreshComponentBuilder(sportXRComponentImpl));
    }

    /**
     * Local user-details store over the application context; this root path constructs it
     * directly, while the details child gets its store through LocalUserDetailsModule's factory.
     */
    private UserDetailsLocalRepository.Impl impl() {
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }

    private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      return new LocalUserDetailsWrapperImpl(impl());
    }

    /**
     * Sets six members on the given builder and returns that same instance. The MFA verifier is
     * always DeviceTokenVerifierWrapper.NoImplementation in this component. Each injected object
     * is newly made, so the auth repository injected here is not the one inside the logout
     * wrapper's deleter.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, authRepositoryImpl());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, sportXRLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, sportXRDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, sportXRTokenRefreshWrapper());
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, new DeviceTokenVerifierWrapper.NoImplementation());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }
  }

  /**
   * Child builder for logout: data holds the SportXR value until build(), which throws
   * IllegalStateException if data(...) was never called.
   */
  public static final class SportXRLogoutComponentBuilder implements SportXRLogoutComponent.Builder {
    public final SportXRComponentImpl sportXRComponentImpl;

    public SportXR data;

    private SportXRLogoutComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRLogoutComponentBuilder data(SportXR data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public SportXRLogoutComponent build() {
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRLogoutComponentImpl(sportXRComponentImpl, data);
    }
  }

  /**
   * Logout child: logoutInteractor() chains impl(), then impl2(), then service(), building the
   * interactor, the repository and the Retrofit service anew on every call.
   */
  public static final class SportXRLogoutComponentImpl implements SportXRLogoutComponent {
    public final SportXRComponentImpl sportXRComponentImpl;

    public final SportXRLogoutComponentImpl sportXRLogoutComponentImpl = this;

    private SportXRLogoutComponentImpl(SportXRComponentImpl sportXRComponentImpl,
        SportXR dataParam) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRLogoutInteractor logoutInteractor() {
      return impl();
    }

    public final SportXRLogoutRepository.Service service() {
      // The logout service is created from the root's retrofit and baseUrl.
      return SportXRLogoutComponent_LogoutModule_Companion_ProvidesLogoutService$AuthenticationSDK_productionReleaseFactory.providesLogoutService$AuthenticationSDK_productionRelease(sportXRComponentImpl.retrofit, sportXRComponentImpl.baseUrl);
    }

    public final SportXRLogoutRepository.Impl impl2() {
      // The repository combines the logout service with a fresh auth repository and consumerKey.
      return new SportXRLogoutRepository.Impl(service(), sportXRComponentImpl.authRepositoryImpl(), sportXRComponentImpl.consumerKey);
    }

    public final SportXRLogoutInteractor.Impl impl() {
      return new SportXRLogoutInteractor.Impl(impl2());
    }
  }

  /**
   * Login child builder with the same rule as the logout builder: non-null data must be set before
   * build().
   */
  public static final class SportXRLoginComponentBuilder implements SportXRLoginComponent.Builder {
    public final SportXRComponentImpl sportXRComponentImpl;

    public SportXR data;

    private SportXRLoginComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRLoginComponentBuilder data(SportXR data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public SportXRLoginComponent build() {
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRLoginComponentImpl(sportXRComponentImpl, data);
    }
  }

  /**
   * Login child: its only entry point fills SportXRLoginScreen's view-model factory, and its
   * stored SportXR data feeds both the URL builder and the login repository.
   */
  public static final class SportXRLoginComponentImpl implements SportXRLoginComponent {
    public final SportXRComponentImpl sportXRComponentImpl;

    public final SportXRLoginComponentImpl sportXRLoginComponentImpl = this;

    public final SportXR data;

    private SportXRLoginComponentImpl(SportXRComponentImpl sportXRComponentImpl,
        SportXR dataParam) {
      this.sportXRComponentImpl = sportXRComponentImpl;
      this.data = dataParam;
    }

    @Override
    public void injectSportXRScreen(SportXRLoginScreen sportXRLoginScreen) {
      injectSportXRLoginScreen(sportXRLoginScreen);
    }

    public final SportXRUrlBuilder sportXRUrlBuilder() {
      // Combines the SportXR data with the root's baseUrl.
      return new SportXRUrlBuilder(data, sportXRComponentImpl.baseUrl);
    }

    public final SportXRLoginRepository.Service service() {
      return SportXRLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory.providesLoginService$AuthenticationSDK_productionRelease(sportXRComponentImpl.retrofit, sportXRComponentImpl.baseUrl);
    }

    public final SportXRLoginRepository.Impl impl2() {
      return new SportXRLoginRepository.Impl(service(), data);
    }

    public final AuthDataSaver authDataSaver() {
      return new AuthDataSaver(sportXRComponentImpl.authRepositoryImpl(), sportXRComponentImpl.consumerKey);
    }

    /**
     * The token fetcher pairs the login repository with an AuthDataSaver bound to consumerKey, and
     * both are constructed on each call.
     */
    public final SportXRTokenFetcher.Impl impl() {
      return new SportXRTokenFetcher.Impl(impl2(), authDataSaver());
    }

    /**
     * Each injection creates a factory with its own URL builder and token fetcher, so two injected
     * screens share none of these objects.
     */
    public final SportXRViewModel.Factory sportXRViewModelFactory() {
      return new SportXRViewModel.Factory(sportXRUrlBuilder(), impl());
    }

    /**
     * Sets the screen's viewModelFactory member and returns the same screen; it is reached through
     * injectSportXRScreen.
     */
    public final SportXRLoginScreen injectSportXRLoginScreen(SportXRLoginScreen instance) {
      SportXRLoginScreen_MembersInjector.injectViewModelFactory(instance, sportXRViewModelFactory());
      return instance;
    }
  }

  /**
   * Refresh child builder; non-null data is required before build().
   */
  public static final class SportXRRefreshComponentBuilder implements SportXRRefreshComponent.Builder {
    public final SportXRComponentImpl sportXRComponentImpl;

    public SportXR data;

    private SportXRRefreshComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRRefreshComponentBuilder data(SportXR data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public SportXRRefreshComponent build() {
      Preconditions.checkBuilderRequirement(data, SportXR.class);
      return new SportXRRefreshComponentImpl(sportXRComponentImpl, data);
    }
  }

  /**
   * Refresh child: refreshInteractor() returns a new SportXRTokenRefresh that combines a refresh
   * repository (service, consumerKey, auth repository, SportXR data) with an AuthDataSaver. The
   * repository and the saver each hold a separate auth repository instance.
   */
  public static final class SportXRRefreshComponentImpl implements SportXRRefreshComponent {
    public final SportXRComponentImpl sportXRComponentImpl;

    public final SportXRRefreshComponentImpl sportXRRefreshComponentImpl = this;

    public final SportXR data;

    private SportXRRefreshComponentImpl(SportXRComponentImpl sportXRComponentImpl,
        SportXR dataParam) {
      this.sportXRComponentImpl = sportXRComponentImpl;
      this.data = dataParam;
    }

    @Override
    public SportXRTokenRefresh refreshInteractor() {
      return new SportXRTokenRefresh(impl(), authDataSaver());
    }

    public final SportXRRefreshRepository.Service service() {
      // Like the login and logout services, the refresh service is created from the root's
      // retrofit and baseUrl.
      return SportXRRefreshComponent_RefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory.providesRefreshService$AuthenticationSDK_productionRelease(sportXRComponentImpl.retrofit, sportXRComponentImpl.baseUrl);
    }

    public final SportXRRefreshRepository.Impl impl() {
      return new SportXRRefreshRepository.Impl(service(), sportXRComponentImpl.consumerKey, sportXRComponentImpl.authRepositoryImpl(), data);
    }

    public final AuthDataSaver authDataSaver() {
      return new AuthDataSaver(sportXRComponentImpl.authRepositoryImpl(), sportXRComponentImpl.consumerKey);
    }
  }

  /**
   * The details child builder has no setters; build() always succeeds and needs only the root.
   */
  public static final class SportXRDetailsComponentBuilder implements SportXRDetailsComponent.Builder {
    public final SportXRComponentImpl sportXRComponentImpl;

    private SportXRDetailsComponentBuilder(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public SportXRDetailsComponent build() {
      return new SportXRDetailsComponentImpl(sportXRComponentImpl);
    }
  }

  /**
   * Details child: detailsInteractor() returns a SportXRUserDetailsFetcher built from a
   * user-details repository, a fresh auth repository and consumerKey.
   */
  public static final class SportXRDetailsComponentImpl implements SportXRDetailsComponent {
    public final SportXRComponentImpl sportXRComponentImpl;

    public final SportXRDetailsComponentImpl sportXRDetailsComponentImpl = this;

    private SportXRDetailsComponentImpl(SportXRComponentImpl sportXRComponentImpl) {
      this.sportXRComponentImpl = sportXRComponentImpl;
    }

    @Override
    public UserDetailsFetcher detailsInteractor() {
      return sportXRUserDetailsFetcher();
    }

    public final UserDetailsRepository.Service service() {
      // Unlike the login, logout and refresh services, the user-details service is obtained from
      // retrofit alone, without baseUrl.
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsRepository$AuthenticationSDK_productionRelease(sportXRComponentImpl.retrofit);
    }

    public final HeadersBuilder headersBuilder() {
      // Takes uniqueId, consumerKey and appName from the root in that order. All three are
      // Strings, so the compiler cannot catch a swapped order.
      return new HeadersBuilder(sportXRComponentImpl.uniqueId, sportXRComponentImpl.consumerKey, sportXRComponentImpl.appName);
    }

    public final UserDetailsLocalRepository userDetailsLocalRepository() {
      // The store comes from LocalUserDetailsModule's factory over the application context,
      // separately from the root's impl() path.
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(sportXRComponentImpl.applicationContext);
    }

    public final UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
      // The repository combines the remote service, the header builder and the local store, each
      // created for this call.
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
    }

    public final SportXRUserDetailsFetcher sportXRUserDetailsFetcher() {
      return new SportXRUserDetailsFetcher(userDetailsRepoImpl(), sportXRComponentImpl.authRepositoryImpl(), sportXRComponentImpl.consumerKey);
    }
  }
}
