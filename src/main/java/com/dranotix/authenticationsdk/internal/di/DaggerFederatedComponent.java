/*
 * Builds the object graph for the federated sign-in mode. A Builder collects seven required inputs
 * and produces FederatedComponentImpl, which fills a TMAuthentication.Builder with repositories
 * and wrappers. It also hands out builders for three child graphs used for login, token refresh
 * and user details. The child graphs keep a reference to the parent and read its Retrofit
 * instance, keys, app name and context from it. Nothing is cached: every constructor call below
 * runs again on each provision call, so repeated requests yield separate objects. Child builders
 * can only be obtained from a built parent.
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository;
import com.dranotix.authenticationsdk.internal.federated.data.FederatedRefreshRepository;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedDetailsComponent;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedLoginComponent;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent;
import com.dranotix.authenticationsdk.internal.federated.di.FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedDetailsWrapper;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedLogoutWrapper;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenFetcher;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefresh;
import com.dranotix.authenticationsdk.internal.federated.domain.FederatedTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginViewModel;
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository;
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsRepository;
import com.dranotix.authenticationsdk.internal.userDetails.di.LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.di.UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.userDetails.domain.LocalUserDetailsWrapperImpl;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcher;
import com.dranotix.authenticationsdk.internal.userDetails.domain.UserDetailsFetcherImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

@DaggerGenerated
public final class DaggerFederatedComponent {
  /**
   * Entry point that returns an empty Builder. Every setter must be called before build()
   * succeeds.
   */
  public static FederatedComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements FederatedComponent.Builder {
    /**
     * Each Builder field stays null until its setter runs, and build() uses that null to detect a
     * missing input.
     */
    public Retrofit retrofit;

    public String consumerKey;

    public String uniqueId;

    public TMXDeploymentEnvironment environment;

    public Context applicationContext;

    public TMAuthentication.ColorTheme colors;

    public String appName;

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {
    }

    @Override
    public Builder retrofit(Retrofit retrofit) {
      // checkNotNull throws NullPointerException at the call site when given null, so a null never
      // reaches build(). Calling a setter twice keeps the last value.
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
    public Builder applicationContext(Context context) {
      this.applicationContext = Preconditions.checkNotNull(context);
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
    public FederatedComponent build() {
      // Each check throws IllegalStateException naming the missing type, tested in this order.
      // Three inputs share String.class, so if consumerKey is set but uniqueId is not, the message
      // names only String and the order tells which input it was.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      // The constructor takes these values by position, and three of them are Strings. Swapping
      // consumerKey and uniqueId here would still compile but would feed the wrong value into
      // headers and repositories.
      return new FederatedComponentImpl(retrofit, consumerKey, uniqueId, environment, applicationContext, colors, appName);
    }
  }

  /**
   * Holds only the parent reference. Each build() creates a separate FederatedDetailsComponentImpl
   * whose only state is that reference.
   */
  public static final class FederatedDetailsComponentBuilder implements FederatedDetailsComponent.Builder {
    public final FederatedComponentImpl federatedComponentImpl;

    private FederatedDetailsComponentBuilder(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public FederatedDetailsComponent build() {
      return new FederatedDetailsComponentImpl(federatedComponentImpl);
    }
  }

  /**
   * Same pattern as the details builder: every build() yields a new login graph over the same
   * parent.
   */
  public static final class FederatedLoginComponentBuilder implements FederatedLoginComponent.Builder {
    public final FederatedComponentImpl federatedComponentImpl;

    private FederatedLoginComponentBuilder(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public FederatedLoginComponent build() {
      return new FederatedLoginComponentImpl(federatedComponentImpl);
    }
  }

  /**
   * Same pattern again; every build() yields a new refresh graph over the same parent.
   */
  public static final class FederatedRefreshComponentBuilder implements FederatedRefreshComponent.Builder {
    public final FederatedComponentImpl federatedComponentImpl;

    private FederatedRefreshComponentBuilder(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    @Override
    public FederatedRefreshComponent build() {
      return new FederatedRefreshComponentImpl(federatedComponentImpl);
    }
  }

  /**
   * Parent graph holding the inputs that its own provision methods and all child graphs read.
   */
  public static final class FederatedComponentImpl implements FederatedComponent {
    public final Retrofit retrofit;

    public final Context applicationContext;

    public final String consumerKey;

    public final String uniqueId;

    public final String appName;

    public final TMAuthentication.ColorTheme colors;

    /**
     * Self-reference handed to child builders; it is the same object as this.
     */
    public final FederatedComponentImpl federatedComponentImpl = this;

    private FederatedComponentImpl(Retrofit retrofitParam, String consumerKeyParam,
        String uniqueIdParam, TMXDeploymentEnvironment environmentParam,
        Context applicationContextParam, TMAuthentication.ColorTheme colorsParam,
        String appNameParam) {
      this.retrofit = retrofitParam;
      this.applicationContext = applicationContextParam;
      this.consumerKey = consumerKeyParam;
      this.uniqueId = uniqueIdParam;
      this.appName = appNameParam;
      this.colors = colorsParam;
    }

    /**
     * Constructs a new AuthRepositoryImpl on every call from the context and the
     * shared-preferences file name supplied by CommonModule. The deleter, the details fetcher, and
     * the login and refresh graphs each receive their own instance built from the same two values.
     */
    public final AuthRepository.AuthRepositoryImpl authRepositoryImpl() {
      return new AuthRepository.AuthRepositoryImpl(applicationContext,
          CommonModule_Companion_BindsCommonSharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory.bindsCommonSharedPreferencesFileName$AuthenticationSDK_productionRelease());
    }

    /**
     * AuthDataDeleter gets a fresh repository plus consumerKey, and federatedLogoutWrapper wraps
     * that deleter, so each logout wrapper owns its own chain.
     */
    public final AuthDataDeleter authDataDeleter() {
      return new AuthDataDeleter(authRepositoryImpl(), consumerKey);
    }

    public final FederatedLogoutWrapper federatedLogoutWrapper() {
      return new FederatedLogoutWrapper(authDataDeleter());
    }

    /**
     * Passes a builder rather than a built component. The details graph and its network service
     * come into being only when build() is called on that builder, and again on each later call.
     */
    public final FederatedDetailsWrapper federatedDetailsWrapper() {
      return new FederatedDetailsWrapper(new FederatedDetailsComponentBuilder(federatedComponentImpl));
    }

    /**
     * As with details, the refresh graph is left unbuilt until its builder's build() is called.
     */
    public final FederatedTokenRefreshWrapper federatedTokenRefreshWrapper() {
      return new FederatedTokenRefreshWrapper(new FederatedRefreshComponentBuilder(federatedComponentImpl));
    }

    /**
     * Depends only on applicationContext. localUserDetailsWrapperImpl wraps a new one on each
     * call.
     */
    public final UserDetailsLocalRepository.Impl impl() {
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }

    public final LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      return new LocalUserDetailsWrapperImpl(impl());
    }

    /**
     * Implements the interface method by delegating to injectBuilder and discarding the returned
     * builder.
     */
    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder builder) {
      injectBuilder(builder);
    }

    /**
     * Returns a new builder per call. Graphs built from different builders share nothing except
     * the parent.
     */
    @Override
    public FederatedLoginComponent.Builder loginComponentBuilder() {
      return new FederatedLoginComponentBuilder(federatedComponentImpl);
    }

    @Override
    public FederatedRefreshComponent.Builder refreshComponentBuilder() {
      return new FederatedRefreshComponentBuilder(federatedComponentImpl);
    }

    @Override
    public FederatedDetailsComponent.Builder detailsComponentBuilder() {
      return new FederatedDetailsComponentBuilder(federatedComponentImpl);
    }

    /**
     * Builds a new FederatedTokenRefreshWrapper. It is not the instance placed into
     * TMAuthentication.Builder by injectBuilder, since nothing here is cached.
     */
    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      return federatedTokenRefreshWrapper();
    }

    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      return colors;
    }

    public final TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, authRepositoryImpl());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, federatedLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, federatedDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, federatedTokenRefreshWrapper());
      // In this graph the MFA verifier is always DeviceTokenVerifierWrapper.NoImplementation; no
      // other verifier is wired.
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, new DeviceTokenVerifierWrapper.NoImplementation());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }
  }

  /**
   * Child graph for fetching user details. It adds no inputs of its own and reads everything
   * through federatedComponentImpl.
   */
  public static final class FederatedDetailsComponentImpl implements FederatedDetailsComponent {
    public final FederatedComponentImpl federatedComponentImpl;

    public final FederatedDetailsComponentImpl federatedDetailsComponentImpl = this;

    private FederatedDetailsComponentImpl(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    /**
     * Obtains the user-details service from the parent's Retrofit through the module's static
     * provider.
     */
    public final UserDetailsRepository.Service service() {
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsRepository$AuthenticationSDK_productionRelease(federatedComponentImpl.retrofit);
    }

    public final HeadersBuilder headersBuilder() {
      // The argument order is uniqueId, consumerKey, appName. All three are Strings, so the
      // compiler would not catch a swap.
      return new HeadersBuilder(federatedComponentImpl.uniqueId, federatedComponentImpl.consumerKey, federatedComponentImpl.appName);
    }

    public final UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(federatedComponentImpl.applicationContext);
    }

    /**
     * Combines the remote service, request headers and local storage into one repository, each
     * created on this call.
     */
    public final UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
    }

    public final UserDetailsFetcherImpl userDetailsFetcherImpl() {
      // The fetcher gets the details repository plus a separate AuthRepositoryImpl from the parent
      // and the consumerKey.
      return new UserDetailsFetcherImpl(userDetailsRepoImpl(), federatedComponentImpl.authRepositoryImpl(), federatedComponentImpl.consumerKey);
    }

    @Override
    public UserDetailsFetcher detailsInteractor() {
      // Each call returns a fully new fetcher chain.
      return userDetailsFetcherImpl();
    }
  }

  /**
   * Child graph for refreshing tokens through the refresh service built on the parent's Retrofit.
   */
  public static final class FederatedRefreshComponentImpl implements FederatedRefreshComponent {
    public final FederatedComponentImpl federatedComponentImpl;

    public final FederatedRefreshComponentImpl federatedRefreshComponentImpl = this;

    private FederatedRefreshComponentImpl(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    public final FederatedRefreshRepository.Service service() {
      return FederatedRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshService$AuthenticationSDK_productionReleaseFactory.providesRefreshService$AuthenticationSDK_productionRelease(federatedComponentImpl.retrofit);
    }

    public final FederatedRefreshRepository.Impl impl() {
      // The refresh repository receives its own AuthRepositoryImpl, distinct from the one inside
      // authDataSaver.
      return new FederatedRefreshRepository.Impl(federatedComponentImpl.authRepositoryImpl(), federatedComponentImpl.consumerKey, service());
    }

    public final AuthDataSaver authDataSaver() {
      return new AuthDataSaver(federatedComponentImpl.authRepositoryImpl(), federatedComponentImpl.consumerKey);
    }

    @Override
    public FederatedTokenRefresh refreshInteractor() {
      // One call builds the whole chain anew: a service, the repository, two AuthRepositoryImpl
      // instances and an AuthDataSaver.
      return new FederatedTokenRefresh(impl(), authDataSaver());
    }
  }

  /**
   * Child graph that supplies the login screen with its view-model factory.
   */
  public static final class FederatedLoginComponentImpl implements FederatedLoginComponent {
    public final FederatedComponentImpl federatedComponentImpl;

    public final FederatedLoginComponentImpl federatedLoginComponentImpl = this;

    private FederatedLoginComponentImpl(FederatedComponentImpl federatedComponentImpl) {
      this.federatedComponentImpl = federatedComponentImpl;
    }

    public final FederatedLoginRepository.Service service() {
      return FederatedLoginComponent_LoginModule_Companion_ProvidesLoginService$AuthenticationSDK_productionReleaseFactory.providesLoginService$AuthenticationSDK_productionRelease(federatedComponentImpl.retrofit);
    }

    public final HeadersBuilder headersBuilder() {
      // Same argument order as the details graph's headers, so both graphs send identical header
      // values for one parent.
      return new HeadersBuilder(federatedComponentImpl.uniqueId, federatedComponentImpl.consumerKey, federatedComponentImpl.appName);
    }

    public final FederatedLoginRepository.Impl impl() {
      // Unlike the refresh repository, the login repository takes only the network service and
      // headers, with no AuthRepositoryImpl.
      return new FederatedLoginRepository.Impl(service(), headersBuilder());
    }

    public final AuthDataSaver authDataSaver() {
      return new AuthDataSaver(federatedComponentImpl.authRepositoryImpl(), federatedComponentImpl.consumerKey);
    }

    public final FederatedTokenFetcher federatedTokenFetcher() {
      // Pairs the login repository with an AuthDataSaver built from the parent's repository and
      // consumerKey.
      return new FederatedTokenFetcher(impl(), authDataSaver());
    }

    public final FederatedLoginViewModel.Factory federatedLoginViewModelFactory() {
      // The factory captures a token fetcher chain built at the moment of this call.
      return new FederatedLoginViewModel.Factory(federatedTokenFetcher());
    }

    @Override
    public void injectFederatedScreen(FederatedLoginScreen screen) {
      injectFederatedLoginScreen(screen);
    }

    public final FederatedLoginScreen injectFederatedLoginScreen(FederatedLoginScreen instance) {
      // Sets only the view-model factory on the screen. injectFederatedScreen discards the
      // returned screen.
      FederatedLoginScreen_MembersInjector.injectViewModelFactory(instance, federatedLoginViewModelFactory());
      return instance;
    }
  }
}
