/*
 * Wires the SDK's authentication objects by hand: a root component holds seven configuration
 * values and hands them to child components for login, logout, token refresh, user details and
 * MFA. Control runs from builder() through Builder.build() into ModernAccountsComponentImpl, whose
 * methods return child builders. Each child builder keeps a reference to the root, and nested
 * children also keep one to their parent, so every object reads the same Retrofit, consumer key,
 * unique id, context, environment, colours and app name. No provision method caches its result:
 * every call constructs fresh repositories, services and helpers, so objects share only the
 * configuration they were given and whatever the repositories reach through the application
 * context. A root must exist before any child, and each child that takes ModernAccountsData must
 * receive it before build().
 */
package com.dranotix.authenticationsdk.internal.di;

import android.content.Context;

import com.dranotix.authenticationsdk.ModernAccountsData;
import com.dranotix.authenticationsdk.TMAuthentication;
import com.dranotix.authenticationsdk.TMAuthentication_Builder_MembersInjector;
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment;
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataDeleter;
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver;
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository;
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent_MFAModule_Companion_ProvidesServiceFactory;
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher;
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier;
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler;
import com.dranotix.authenticationsdk.internal.mfa.presentation.CookieResolver;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity_MembersInjector;
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLogoutRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsDetailsComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent;
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LogoutInteractor;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsDetailsWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsLogoutWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsMFATokenVerifierWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefresh;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsTokenRefreshWrapper;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlQueryBuilder;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen_MembersInjector;
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel;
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

/**
 * Entry point for the root component. The outer class holds no state of its own and exposes only
 * the static builder() method plus the nested builder and component classes.
 */
@DaggerGenerated
public final class DaggerModernAccountsComponent {
  /**
   * Returns a new, empty Builder on every call. Separate builders are independent, so two roots
   * built from them share nothing except the objects passed into their setters.
   */
  public static ModernAccountsComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Collects the seven values the root needs. Setters may be called in any order and may be
   * repeated, in which case the last value wins. build() must be called last, and it fails if any
   * value was never set.
   */
  public static final class Builder implements ModernAccountsComponent.Builder {
    /**
     * Every field stays null until its setter runs, and build() relies on that null to detect a
     * missing requirement.
     */
    public Retrofit retrofit;

    public String consumerKey;

    public String uniqueId;

    public Context applicationContext;

    public TMXDeploymentEnvironment environment;

    public TMAuthentication.ColorTheme colors;

    public String appName;

    private Builder() {
    }

    @Override
    public Builder retrofit(Retrofit retrofit) {
      // checkNotNull throws a NullPointerException at once, so a null never reaches the field or
      // the component. Every setter below follows the same rule, so a null value fails at the
      // setter rather than at build().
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
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public Builder environment(TMXDeploymentEnvironment environment) {
      this.environment = Preconditions.checkNotNull(environment);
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

    /**
     * Builds the root only after all seven values are present. The builder keeps its fields
     * afterwards, so calling build() twice yields two separate roots with the same configuration.
     */
    @Override
    public ModernAccountsComponent build() {
      // Each check throws an IllegalStateException on the first field still null, naming the
      // missing type. For example, if only uniqueId is missing, the retrofit and consumerKey
      // checks pass and the uniqueId check throws. Because consumerKey, uniqueId and appName all
      // report String, the message alone does not say which of the three was left out.
      Preconditions.checkBuilderRequirement(retrofit, Retrofit.class);
      Preconditions.checkBuilderRequirement(consumerKey, String.class);
      Preconditions.checkBuilderRequirement(uniqueId, String.class);
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(environment, TMXDeploymentEnvironment.class);
      Preconditions.checkBuilderRequirement(colors, TMAuthentication.ColorTheme.class);
      Preconditions.checkBuilderRequirement(appName, String.class);
      // Three of the arguments are Strings, so this argument list must follow the constructor's
      // parameter order exactly. If two of them are swapped, the compiler accepts it and the graph
      // silently receives swapped values.
      return new ModernAccountsComponentImpl(retrofit, consumerKey, uniqueId, applicationContext, environment, colors, appName);
    }
  }

  /**
   * Builder for the Archtics logout child. It is created only by
   * ModernAccountsLogoutComponentImpl, which passes in the root and itself, so the caller supplies
   * only ModernAccountsData.
   */
  public static final class ArchticsSubcomponentBuilder implements ModernAccountsLogoutComponent.ArchticsSubcomponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    public ModernAccountsData data;

    private ArchticsSubcomponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public ArchticsSubcomponentBuilder data(ModernAccountsData data) {
      // A null argument fails here. If data() is never called, the failure comes later, in
      // build().
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.ArchticsSubcomponent build() {
      // Throws an IllegalStateException if data() was never called, so no Archtics logout child
      // exists without data.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ArchticsSubcomponentImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Each built child holds exactly one ModernAccountsData, so the interactor it returns is tied to
   * that data. Logging out with different data needs a new pass through the builder.
   */
  public static final class ArchticsSubcomponentImpl implements ModernAccountsLogoutComponent.ArchticsSubcomponent {
    public final ModernAccountsData data;

    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    public final ArchticsSubcomponentImpl archticsSubcomponentImpl = this;

    private ArchticsSubcomponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData dataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorArchtics();
    }

    /**
     * Each call constructs a new LogoutInteractorArchtics from four parts: a new logout repository
     * from the parent, a new auth repository from the root, this child's data and the root
     * consumer key. Nothing is reused between calls.
     */
    public final LogoutInteractor.LogoutInteractorArchtics logoutInteractorArchtics() {
      return new LogoutInteractor.LogoutInteractorArchtics(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * Same shape as the Archtics logout builder. It differs only in the Impl it builds, and
   * therefore in the interactor subtype that Impl returns.
   */
  public static final class HostSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.HostSubcomponentLogout.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    public ModernAccountsData data;

    private HostSubcomponentLogoutBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public HostSubcomponentLogoutBuilder data(ModernAccountsData data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.HostSubcomponentLogout build() {
      // The same requirement check as the Archtics builder: the child cannot be built until data()
      // has stored a value.
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new HostSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Host logout child. It holds the same three references as the Archtics and Mfx variants.
   */
  public static final class HostSubcomponentLogoutImpl implements ModernAccountsLogoutComponent.HostSubcomponentLogout {
    public final ModernAccountsData data;

    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    public final HostSubcomponentLogoutImpl hostSubcomponentLogoutImpl = this;

    private HostSubcomponentLogoutImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData dataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorHost();
    }

    /**
     * Passes the same four dependencies, in the same order, as the Archtics and Mfx variants. Only
     * the LogoutInteractor subtype constructed here differs.
     */
    public final LogoutInteractor.LogoutInteractorHost logoutInteractorHost() {
      return new LogoutInteractor.LogoutInteractorHost(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * Builder for the Mfx logout child, created only by the logout parent. As with the other
   * variants, data() must be called before build().
   */
  public static final class MfxSubcomponentLogoutBuilder implements ModernAccountsLogoutComponent.MfxSubcomponentLogout.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    public ModernAccountsData data;

    private MfxSubcomponentLogoutBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
    }

    @Override
    public MfxSubcomponentLogoutBuilder data(ModernAccountsData data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public ModernAccountsLogoutComponent.MfxSubcomponentLogout build() {
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new MfxSubcomponentLogoutImpl(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl, data);
    }
  }

  /**
   * Mfx logout child. Its logoutInteractor() returns the Mfx subtype and builds it from the same
   * parent, root and data references as its siblings.
   */
  public static final class MfxSubcomponentLogoutImpl implements ModernAccountsLogoutComponent.MfxSubcomponentLogout {
    public final ModernAccountsData data;

    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl;

    public final MfxSubcomponentLogoutImpl mfxSubcomponentLogoutImpl = this;

    private MfxSubcomponentLogoutImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl,
        ModernAccountsData dataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLogoutComponentImpl = modernAccountsLogoutComponentImpl;
      this.data = dataParam;
    }

    @Override
    public LogoutInteractor logoutInteractor() {
      return logoutInteractorMfx();
    }

    /**
     * A fresh repository, auth repository and interactor are created on every call, matching the
     * other two logout variants.
     */
    public final LogoutInteractor.LogoutInteractorMfx logoutInteractorMfx() {
      return new LogoutInteractor.LogoutInteractorMfx(modernAccountsLogoutComponentImpl.modernAccountsLogoutRepositoryImpl(), data, modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * The logout parent needs nothing beyond the root, so build() has no requirement checks and
   * cannot fail.
   */
  public static final class ModernAccountsLogoutComponentBuilder implements ModernAccountsLogoutComponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLogoutComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLogoutComponent build() {
      return new ModernAccountsLogoutComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Parent of the three logout variants. It owns the wiring of the logout repository, which every
   * variant calls back into, while each variant adds its own ModernAccountsData.
   */
  public static final class ModernAccountsLogoutComponentImpl implements ModernAccountsLogoutComponent {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    /**
     * Self-reference so that the variant builders can be given this component as their parent.
     */
    public final ModernAccountsLogoutComponentImpl modernAccountsLogoutComponentImpl = this;

    private ModernAccountsLogoutComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ArchticsSubcomponent.Builder archticsSubcomponentLogout() {
      return new ArchticsSubcomponentBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public MfxSubcomponentLogout.Builder mfxSubcomponentLogout() {
      return new MfxSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    @Override
    public HostSubcomponentLogout.Builder hostSubcomponentLogout() {
      return new HostSubcomponentLogoutBuilder(modernAccountsComponentImpl, modernAccountsLogoutComponentImpl);
    }

    /**
     * Obtains the logout service from the module factory using the root Retrofit. It is requested
     * anew for every repository built.
     */
    public final ModernAccountsLogoutRepository.Service service() {
      return ModernAccountsLogoutComponent_LogoutModule_Companion_ProvidesLogoutRepository$AuthenticationSDK_productionReleaseFactory.providesLogoutRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.retrofit);
    }

    /**
     * Builds headers from the root uniqueId, consumerKey and appName. The login, refresh, details
     * and MFA components build theirs from the same three values in the same order, so any change
     * to the HeadersBuilder constructor has to be made in all five places.
     */
    public final HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Combines a fresh service with a fresh header builder. Every variant's logoutInteractor call
     * reaches this method, so each interactor gets its own repository.
     */
    public final ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl modernAccountsLogoutRepositoryImpl(
        ) {
      return new ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl(service(), headersBuilder());
    }
  }

  /**
   * Builder for the token refresh component. It needs ModernAccountsData in addition to the root,
   * and it is created by the root's builder method and by modernAccountsTokenRefreshWrapper, which
   * receives it unbuilt.
   */
  public static final class ModernAccountsTokenRefreshComponentBuilder implements ModernAccountsTokenRefreshComponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public ModernAccountsData data;

    private ModernAccountsTokenRefreshComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsTokenRefreshComponentBuilder data(ModernAccountsData data) {
      this.data = Preconditions.checkNotNull(data);
      return this;
    }

    @Override
    public ModernAccountsTokenRefreshComponent build() {
      // Throws an IllegalStateException if data() was never called before build().
      Preconditions.checkBuilderRequirement(data, ModernAccountsData.class);
      return new ModernAccountsTokenRefreshComponentImpl(modernAccountsComponentImpl, data);
    }
  }

  /**
   * Token refresh component bound to one ModernAccountsData. Its only entry point is
   * tokenRefresh().
   */
  public static final class ModernAccountsTokenRefreshComponentImpl implements ModernAccountsTokenRefreshComponent {
    public final ModernAccountsData data;

    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsTokenRefreshComponentImpl modernAccountsTokenRefreshComponentImpl =
        this;

    private ModernAccountsTokenRefreshComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl, ModernAccountsData dataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.data = dataParam;
    }

    /**
     * Assembles the refresh flow from five parts: an auth repository, the refresh repository from
     * impl(), an AuthDataSaver, the consumer key and this component's data. The first argument and
     * the saver each call modernAccountsAuthRepository() separately, so they hold two distinct
     * repository objects built from the same context and file-name value.
     */
    @Override
    public ModernAccountsTokenRefresh tokenRefresh() {
      return new ModernAccountsTokenRefresh(modernAccountsComponentImpl.modernAccountsAuthRepository(), impl(), authDataSaver(), modernAccountsComponentImpl.consumerKey, data);
    }

    /**
     * Obtains the refresh service from the module factory using the shared root Retrofit, anew on
     * each call.
     */
    public final ModernAccountsTokenRefreshRepository.Service service() {
      return ModernAccountsTokenRefreshComponent_TokenRefreshModule_Companion_ProvidesRefreshRepository$AuthenticationSDK_productionReleaseFactory.providesRefreshRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.retrofit);
    }

    public final HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * The refresh repository pairs a fresh service with a fresh header builder, in that order.
     */
    public final ModernAccountsTokenRefreshRepository.Impl impl() {
      return new ModernAccountsTokenRefreshRepository.Impl(service(), headersBuilder());
    }

    /**
     * Built the same way as the savers in the three login variants: an auth repository plus the
     * consumer key.
     */
    public final AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * The details component needs no data, so build() performs no checks and cannot fail.
   */
  public static final class ModernAccountsDetailsComponentBuilder implements ModernAccountsDetailsComponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsDetailsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsDetailsComponent build() {
      return new ModernAccountsDetailsComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Produces a UserDetailsFetcher from a remote service, headers and a local repository, all wired
   * from root values.
   */
  public static final class ModernAccountsDetailsComponentImpl implements ModernAccountsDetailsComponent {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsDetailsComponentImpl modernAccountsDetailsComponentImpl = this;

    private ModernAccountsDetailsComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public UserDetailsFetcher userDetailsFetcher() {
      return userDetailsFetcherImpl();
    }

    /**
     * Obtains the user details service from the module factory using the root Retrofit.
     */
    public final UserDetailsRepository.Service service() {
      return UserDetailsRepositoryModule_Companion_ProvidesUserDetailsRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.retrofit);
    }

    public final HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Gets the local store from the module factory, using the application context. The root's
     * localUserDetailsWrapperImpl instead constructs UserDetailsLocalRepository.Impl directly, so
     * these two paths never share an object.
     */
    public final UserDetailsLocalRepository userDetailsLocalRepository() {
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.applicationContext);
    }

    /**
     * The arguments go in this order: remote service, headers, local repository. The fetcher below
     * wraps this repository together with an auth repository and the consumer key.
     */
    public final UserDetailsRepository.UserDetailsRepoImpl userDetailsRepoImpl() {
      return new UserDetailsRepository.UserDetailsRepoImpl(service(), headersBuilder(), userDetailsLocalRepository());
    }

    public final UserDetailsFetcherImpl userDetailsFetcherImpl() {
      return new UserDetailsFetcherImpl(userDetailsRepoImpl(), modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }
  }

  /**
   * The MFA builder needs only the root, so build() cannot fail. Besides the root,
   * modernAccountsMFATokenVerifierWrapper also creates one.
   */
  public static final class MFAComponentBuilder implements MFAComponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private MFAComponentBuilder(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public MFAComponent build() {
      return new MFAComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Serves two entry points. mfaTokenVerifier is used for verification calls, and
   * injectMFAActivity sets up the screen. They use different repositories: the verifier goes
   * through impl3 and the verification service, while the activity's view model goes through impl
   * for fetching tokens and impl2 for saving them.
   */
  public static final class MFAComponentImpl implements MFAComponent {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final MFAComponentImpl mFAComponentImpl = this;

    private MFAComponentImpl(ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public MFATokenVerifier mfaTokenVerifier() {
      // The verifier combines the verification repository with an auth repository instance of its
      // own, separate from the one inside impl3.
      return new MFATokenVerifier(impl3(), modernAccountsComponentImpl.modernAccountsAuthRepository());
    }

    @Override
    public void injectMFAActivity(MFAActivity activity) {
      // Delegates to injectMFAActivity2, which returns the instance, although this interface
      // method itself returns nothing.
      injectMFAActivity2(activity);
    }

    public final CookieResolver cookieResolver() {
      // Built from the consumer key, the unique id, an auth repository and a cookie manager from
      // the module factory, all of them fresh on each call.
      return new CookieResolver(modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.modernAccountsAuthRepository(), MFAComponent_MFAModule_Companion_ProvidesCookieManagerFactory.providesCookieManager());
    }

    public final MFATokenRepository.Service service() {
      // Token service for MFATokenRepository. It is distinct from service2, which serves
      // verification, although both come from the same root Retrofit.
      return MFAComponent_MFAModule_Companion_ProvidesServiceFactory.providesService(modernAccountsComponentImpl.retrofit);
    }

    public final HeadersBuilder headersBuilder() {
      // Identical to the header builders in the other components: uniqueId, consumerKey and
      // appName, in that order.
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    public final UserDetailsLocalRepository userDetailsLocalRepository() {
      // Local user details store obtained through the module factory, the same way as in the
      // details component.
      return LocalUserDetailsModule_Companion_ProvidesUserDetailsLocalRepository$AuthenticationSDK_productionReleaseFactory.providesUserDetailsLocalRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.applicationContext);
    }

    public final MFATokenRepository.Impl impl() {
      // The token repository takes five dependencies: service, auth repository, headers, consumer
      // key and the local user details store.
      return new MFATokenRepository.Impl(service(), modernAccountsComponentImpl.modernAccountsAuthRepository(), headersBuilder(), modernAccountsComponentImpl.consumerKey, userDetailsLocalRepository());
    }

    public final MFATokenFetcher mFATokenFetcher() {
      return new MFATokenFetcher(impl());
    }

    public final MFATokenSaverRepository.Impl impl2() {
      // The token saver needs only an auth repository and the consumer key, with no network
      // service.
      return new MFATokenSaverRepository.Impl(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    public final DeviceVerificationInteractor deviceVerificationInteractor() {
      return new DeviceVerificationInteractor(impl2());
    }

    public final MFAViewModel.Factory mFAViewModelFactory() {
      // The factory holds one each of a cookie resolver, a token fetcher, a device verification
      // interactor and a new WebViewClientErrorHandler. A new factory, with new dependencies, is
      // built for every activity injection.
      return new MFAViewModel.Factory(cookieResolver(), mFATokenFetcher(), deviceVerificationInteractor(), new WebViewClientErrorHandler());
    }

    public final MFAVerificationRepository.Service service2() {
      // Verification service for impl3, taken from a different module factory than service().
      return MFAComponent_MFAModule_Companion_ProvidesMFAVerifierServiceFactory.providesMFAVerifierService(modernAccountsComponentImpl.retrofit);
    }

    public final MFAVerificationRepository.Impl impl3() {
      // The argument order here differs from impl(). The auth repository comes first, then
      // service2, the headers, the local store and finally the unique id, with no consumer key.
      return new MFAVerificationRepository.Impl(modernAccountsComponentImpl.modernAccountsAuthRepository(), service2(), headersBuilder(), userDetailsLocalRepository(), modernAccountsComponentImpl.uniqueId);
    }

    /**
     * Sets only the view model factory on the activity. No other member of the activity is touched
     * here.
     */
    public final MFAActivity injectMFAActivity2(MFAActivity instance) {
      MFAActivity_MembersInjector.injectViewModelFactory(instance, mFAViewModelFactory());
      return instance;
    }
  }

  /**
   * Builder for the MFX login child, created only by
   * ModernAccountsLoginComponentImpl.mfxSubcomponent. modernAccountsData must be set before
   * build(), or build() throws.
   */
  public static final class ModernAccountsMFXComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsMFXComponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    public ModernAccountsData modernAccountsData;

    private ModernAccountsMFXComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsMFXComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Preconditions.checkNotNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsMFXComponent build() {
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsMFXComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * MFX login child. Its only public entry is injecting a ModernAccountsLoginScreen.
   */
  public static final class ModernAccountsMFXComponentImpl implements ModernAccountsLoginComponent.ModernAccountsMFXComponent {
    public final ModernAccountsData modernAccountsData;

    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    public final ModernAccountsMFXComponentImpl modernAccountsMFXComponentImpl = this;

    private ModernAccountsMFXComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * The login interactor uses the parent's login repository, this child's data and a new
     * AuthDataSaver, in that order.
     */
    public final LoginInteractor.MFXLoginInteractor mFXLoginInteractor() {
      return new LoginInteractor.MFXLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    /**
     * Built the same way as the saver in token refresh: an auth repository plus the consumer key.
     */
    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    /**
     * Takes the root unique id and deployment environment. Across this graph, the environment
     * value is read only when a UrlQueryBuilder is constructed.
     */
    private UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    private UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Sets five members on the screen: a new view model factory, the interactor, the data, a URL
     * builder and the custom-tabs client from the parent. Every value except the data is built
     * fresh for this injection, so a second injected screen gets its own objects.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, mFXLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * Builder for the host login child. It has the same requirement as the MFX builder:
   * modernAccountsData must be set before build().
   */
  public static final class ModernAccountsHostComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsHostComponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    public ModernAccountsData modernAccountsData;

    private ModernAccountsHostComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsHostComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Preconditions.checkNotNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsHostComponent build() {
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsHostComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Host login child, holding the same three references as its MFX and Archtics siblings.
   */
  public static final class ModernAccountsHostComponentImpl implements ModernAccountsLoginComponent.ModernAccountsHostComponent {
    public final ModernAccountsData modernAccountsData;

    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    public final ModernAccountsHostComponentImpl modernAccountsHostComponentImpl = this;

    private ModernAccountsHostComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * Each call creates a new login repository through the parent and a new saver.
     */
    public final LoginInteractor.HostLoginInteractor hostLoginInteractor() {
      return new LoginInteractor.HostLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    private AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    private UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    /**
     * Wraps a fresh UrlQueryBuilder that carries the unique id and environment.
     */
    public final UrlBuilder.HostModernAccountsUrlBuilder hostModernAccountsUrlBuilder() {
      return new UrlBuilder.HostModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Injects the same five members as the MFX variant, with the host interactor in place of the
     * MFX one.
     */
    private ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, hostLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, hostModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * Builder for the Archtics login child. modernAccountsData must be set before build(), or
   * build() throws.
   */
  public static final class ModernAccountsArchticsComponentBuilder implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    public ModernAccountsData modernAccountsData;

    private ModernAccountsArchticsComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
    }

    @Override
    public ModernAccountsArchticsComponentBuilder modernAccountsData(
        ModernAccountsData modernAccountsData) {
      this.modernAccountsData = Preconditions.checkNotNull(modernAccountsData);
      return this;
    }

    @Override
    public ModernAccountsLoginComponent.ModernAccountsArchticsComponent build() {
      Preconditions.checkBuilderRequirement(modernAccountsData, ModernAccountsData.class);
      return new ModernAccountsArchticsComponentImpl(modernAccountsComponentImpl, modernAccountsLoginComponentImpl, modernAccountsData);
    }
  }

  /**
   * Archtics login child. It differs from the host child in both its interactor and its URL
   * builder type.
   */
  public static final class ModernAccountsArchticsComponentImpl implements ModernAccountsLoginComponent.ModernAccountsArchticsComponent {
    public final ModernAccountsData modernAccountsData;

    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    public final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl;

    public final ModernAccountsArchticsComponentImpl modernAccountsArchticsComponentImpl = this;

    private ModernAccountsArchticsComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl,
        ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl,
        ModernAccountsData modernAccountsDataParam) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
      this.modernAccountsLoginComponentImpl = modernAccountsLoginComponentImpl;
      this.modernAccountsData = modernAccountsDataParam;
    }

    @Override
    public void injectModernAccountsScreen(ModernAccountsLoginScreen screen) {
      injectModernAccountsLoginScreen(screen);
    }

    /**
     * Uses the parent's login repository, this child's data and a new saver, in the same order as
     * the other two login variants.
     */
    public final LoginInteractor.ArchitcsLoginInteractor architcsLoginInteractor() {
      return new LoginInteractor.ArchitcsLoginInteractor(modernAccountsLoginComponentImpl.loginRepository(), modernAccountsData, authDataSaver());
    }

    public final AuthDataSaver authDataSaver() {
      return new AuthDataSaver(modernAccountsComponentImpl.modernAccountsAuthRepository(), modernAccountsComponentImpl.consumerKey);
    }

    public final UrlQueryBuilder urlQueryBuilder() {
      return new UrlQueryBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.environment);
    }

    /**
     * The only login variant that wraps its query builder in ArchticsModernAccountsUrlBuilder.
     */
    public final UrlBuilder.ArchticsModernAccountsUrlBuilder archticsModernAccountsUrlBuilder() {
      return new UrlBuilder.ArchticsModernAccountsUrlBuilder(urlQueryBuilder());
    }

    /**
     * Injects the same five members as the other login variants. Here both the interactor and the
     * URL builder are the Archtics types.
     */
    public final ModernAccountsLoginScreen injectModernAccountsLoginScreen(
        ModernAccountsLoginScreen instance) {
      ModernAccountsLoginScreen_MembersInjector.injectFactory(instance, new ModernAccountsLoginViewModel.Factory());
      ModernAccountsLoginScreen_MembersInjector.injectLoginInteractor(instance, architcsLoginInteractor());
      ModernAccountsLoginScreen_MembersInjector.injectModernAccountsData(instance, modernAccountsData);
      ModernAccountsLoginScreen_MembersInjector.injectUrlBuilder(instance, archticsModernAccountsUrlBuilder());
      ModernAccountsLoginScreen_MembersInjector.injectChromeCustomTabsClient(instance, modernAccountsLoginComponentImpl.chromeCustomTabsClient());
      return instance;
    }
  }

  /**
   * The login parent needs only the root, so build() performs no checks.
   */
  public static final class ModernAccountsLoginComponentBuilder implements ModernAccountsLoginComponent.Builder {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    private ModernAccountsLoginComponentBuilder(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsLoginComponent build() {
      return new ModernAccountsLoginComponentImpl(modernAccountsComponentImpl);
    }
  }

  /**
   * Parent of the three login variants. It supplies the login repository and the custom-tabs
   * client, while each variant adds its data, interactor and URL builder.
   */
  public static final class ModernAccountsLoginComponentImpl implements ModernAccountsLoginComponent {
    public final ModernAccountsComponentImpl modernAccountsComponentImpl;

    /**
     * Self-reference passed to each variant builder as its parent.
     */
    public final ModernAccountsLoginComponentImpl modernAccountsLoginComponentImpl = this;

    private ModernAccountsLoginComponentImpl(
        ModernAccountsComponentImpl modernAccountsComponentImpl) {
      this.modernAccountsComponentImpl = modernAccountsComponentImpl;
    }

    @Override
    public ModernAccountsArchticsComponent.Builder archticsSubcomponent() {
      return new ModernAccountsArchticsComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    @Override
    public ModernAccountsHostComponent.Builder hostSubcomponent() {
      return new ModernAccountsHostComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    @Override
    public ModernAccountsMFXComponent.Builder mfxSubcomponent() {
      return new ModernAccountsMFXComponentBuilder(modernAccountsComponentImpl, modernAccountsLoginComponentImpl);
    }

    public final ModernAccountsLoginRepository.Service service() {
      // Obtains the login service from the module factory using the root Retrofit.
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesLoginRepository$AuthenticationSDK_productionReleaseFactory.providesLoginRepository$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.retrofit);
    }

    public final HeadersBuilder headersBuilder() {
      return new HeadersBuilder(modernAccountsComponentImpl.uniqueId, modernAccountsComponentImpl.consumerKey, modernAccountsComponentImpl.appName);
    }

    /**
     * Called once for every interactor built, so each screen injection creates a new repository,
     * service and header builder.
     */
    public final ModernAccountsLoginRepository.LoginRepository loginRepository() {
      return new ModernAccountsLoginRepository.LoginRepository(service(), headersBuilder());
    }

    /**
     * The custom-tabs client depends only on the root colour theme, and a new one is requested on
     * each call.
     */
    public final ChromeCustomTabsClient chromeCustomTabsClient() {
      return ModernAccountsLoginComponent_ModernAccountsModule_Companion_ProvidesChromeCustomTabsClient$AuthenticationSDK_productionReleaseFactory.providesChromeCustomTabsClient$AuthenticationSDK_productionRelease(modernAccountsComponentImpl.colors);
    }
  }

  /**
   * Holds the configuration for the whole graph. Every field is final and set once in the
   * constructor, and every child reads these values through its reference to this object.
   */
  public static final class ModernAccountsComponentImpl implements ModernAccountsComponent {
    public final String consumerKey;

    public final String uniqueId;

    public final Context applicationContext;

    public final TMAuthentication.ColorTheme colors;

    public final TMXDeploymentEnvironment environment;

    public final Retrofit retrofit;

    public final String appName;

    /**
     * Self-reference passed to every child builder as its root.
     */
    public final ModernAccountsComponentImpl modernAccountsComponentImpl = this;

    /**
     * Assigns the fields in an order unrelated to the parameter list. Each field is independent,
     * so the order of assignment has no effect.
     */
    private ModernAccountsComponentImpl(Retrofit retrofitParam, String consumerKeyParam,
        String uniqueIdParam, Context applicationContextParam, TMXDeploymentEnvironment environmentParam,
        TMAuthentication.ColorTheme colorsParam, String appNameParam) {
      this.consumerKey = consumerKeyParam;
      this.retrofit = retrofitParam;
      this.appName = appNameParam;
      this.uniqueId = uniqueIdParam;
      this.applicationContext = applicationContextParam;
      this.colors = colorsParam;
      this.environment = environmentParam;
    }

    @Override
    public ModernAccountsLoginComponent.Builder modernAccountsLoginComponent() {
      return new ModernAccountsLoginComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public ModernAccountsDetailsComponent.Builder modernAccountsUserDetailsComponent() {
      return new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public ModernAccountsLogoutComponent.Builder modernAccountsLogoutComponent() {
      // Each call returns a new logout parent builder. Its variants still need data before they
      // can be built.
      return new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public ModernAccountsTokenRefreshComponent.Builder modernAccountsRefreshTokenComponent() {
      // Each call returns a new refresh builder, which requires data before build().
      return new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public MFAComponent.Builder modernAccountsMFAComponent() {
      return new MFAComponentBuilder(modernAccountsComponentImpl);
    }

    @Override
    public RefreshTokenWrapper getRefreshTokenWrapper() {
      // Returns a new ModernAccountsTokenRefreshWrapper on every call rather than a stored one.
      return modernAccountsTokenRefreshWrapper();
    }

    @Override
    public void injectAuthenticationBuilder(TMAuthentication.Builder instance) {
      // Delegates to injectBuilder, which returns the instance, although this interface method
      // itself returns nothing.
      injectBuilder(instance);
    }

    @Override
    public TMAuthentication.ColorTheme getSdkColors() {
      // Returns the stored colour theme itself, the same object that the custom-tabs client
      // receives.
      return colors;
    }

    /**
     * Every caller in the graph gets its own ModernAccountsAuthRepository, built from the
     * application context and the module factory's value. Anything these repositories share must
     * pass through what they store, because the objects themselves are never shared.
     */
    public final ModernAccountsAuthRepository modernAccountsAuthRepository() {
      return new ModernAccountsAuthRepository(applicationContext, ModernAccountsComponent_SingletonModule_Companion_BindsMASharedPreferencesFileName$AuthenticationSDK_productionReleaseFactory.bindsMASharedPreferencesFileName$AuthenticationSDK_productionRelease());
    }

    /**
     * The wrapper receives an unbuilt logout builder, so constructing the wrapper does not
     * construct a logout component. It also receives a fresh AuthDataDeleter.
     */
    public final ModernAccountsLogoutWrapper modernAccountsLogoutWrapper() {
      return new ModernAccountsLogoutWrapper(new ModernAccountsLogoutComponentBuilder(modernAccountsComponentImpl), authDataDeleter());
    }

    private AuthDataDeleter authDataDeleter() {
      // The deleter pairs its own auth repository with the consumer key, the same pattern as
      // AuthDataSaver.
      return new AuthDataDeleter(modernAccountsAuthRepository(), consumerKey);
    }

    public final ModernAccountsDetailsWrapper modernAccountsDetailsWrapper() {
      // Like the logout wrapper, it receives a builder rather than a built details component.
      return new ModernAccountsDetailsWrapper(new ModernAccountsDetailsComponentBuilder(modernAccountsComponentImpl));
    }

    private UserDetailsLocalRepository.Impl impl() {
      // Builds the local user details store directly from the context, not through the module
      // factory used by the details and MFA components.
      return new UserDetailsLocalRepository.Impl(applicationContext);
    }

    private LocalUserDetailsWrapperImpl localUserDetailsWrapperImpl() {
      return new LocalUserDetailsWrapperImpl(impl());
    }

    /**
     * Fills six members of TMAuthentication.Builder: the auth repository; the logout, user
     * details, token refresh and MFA verifier wrappers; and the local user details wrapper. Each
     * is built fresh for this injection, and the auth repository given here is a different object
     * from those the wrappers later obtain.
     */
    private TMAuthentication.Builder injectBuilder(TMAuthentication.Builder instance) {
      TMAuthentication_Builder_MembersInjector.injectAuthRepository(instance, modernAccountsAuthRepository());
      TMAuthentication_Builder_MembersInjector.injectLogoutWrapper(instance, modernAccountsLogoutWrapper());
      TMAuthentication_Builder_MembersInjector.injectUserDetailsWrapper(instance, modernAccountsDetailsWrapper());
      TMAuthentication_Builder_MembersInjector.injectRefreshTokenWrapper(instance, modernAccountsTokenRefreshWrapper());
      TMAuthentication_Builder_MembersInjector.injectMfaTokenVerifierWrapper(instance, modernAccountsMFATokenVerifierWrapper());
      TMAuthentication_Builder_MembersInjector.injectLocalUserDetailsWrapper(instance, localUserDetailsWrapperImpl());
      return instance;
    }

    public final ModernAccountsTokenRefreshWrapper modernAccountsTokenRefreshWrapper() {
      // The wrapper receives an unbuilt refresh builder, so it must supply data before calling
      // build().
      return new ModernAccountsTokenRefreshWrapper(new ModernAccountsTokenRefreshComponentBuilder(modernAccountsComponentImpl));
    }

    public final ModernAccountsMFATokenVerifierWrapper modernAccountsMFATokenVerifierWrapper() {
      // The wrapper receives an unbuilt MFA builder that is bound to this root's configuration.
      return new ModernAccountsMFATokenVerifierWrapper(new MFAComponentBuilder(modernAccountsComponentImpl));
    }
  }
}
