/*
 * Holds one process-wide set of login and feature settings for the tickets code, built from the
 * remote configuration delivered through setConfiguration and read back through plain getters and
 * locale or region checks. getInstance creates the single ConfigManager from the application
 * context, and setConfiguration fills its fields from an ApigeeConfigurationData. Along the way it
 * also pushes values into other shared components: saved locale, brand logo, login configurations,
 * analytics batch size, time host and game-day settings. Most fields keep their previous value
 * when the incoming entry is null or empty, so the results of repeated calls build on one another.
 */
package com.dranotix.tickets.login;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dranotix.authenticationsdk.SportXR;
import com.dranotix.authenticationsdk.TMApigeeConfig;
import com.dranotix.authenticationsdk.VenueSuppressionRule;
import com.dranotix.tickets.R;
import com.dranotix.tickets.TmxConstants;
import com.dranotix.tickets.TmxGlobalConstants;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.login.config.TMLoginConfiguration;
import com.dranotix.tickets.login.config.TmxLoginConfigManager;
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager;
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton;
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.ApigeeSetter;
import com.dranotix.tickets.util.BrandLogoHelper;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.LocaleHelper;
import com.dranotix.tickets.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements ApigeeSetter so the configuration bridge can hand remote settings straight to the
 * shared instance. Fields are public and unsynchronized, apart from the key getters, which are
 * synchronized.
 */
public final class ConfigManager implements ApigeeSetter {

    public static final String TAG = "ConfigManager";
    /**
     * The shared instance. It is null until the first getInstance call and is set back to null
     * when a forced reload is requested.
     */
    public static ConfigManager mInstance = null;
    public final Context mContext;
    public final TmxLoginConfigManager mLoginConfigManager;
    public boolean mPrefetchEnabled;
    public boolean mIsAnalyticsEnabled = true;
    public final ConfigurationWrapper configurationWrapper;
    public String mTeamDisplayName;
    public String mTeamDisplayLogoURL;
    public boolean mAccountSwitchEnabled;
    public boolean fanWalletEnabled;
    public boolean mTransferTipEnabled;
    public boolean mResaleTipEnabled;
    public boolean mDisableQuickLogin;
    public String mConsumerKey;
    public String mModernAccountsRedirectScheme;
    public String mModernAccountsScope;
    public boolean mHostLoginModernAccountsEnabled;
    public boolean forceHostModernAccounts = false;
    public boolean mDualLoginIdentityEnabled;
    public boolean mUseNewAccountManager;
    public boolean mHostLoginIdentityEnabled;
    public boolean mArchticsLoginIdentityEnabled;
    public Map<String, String> mHostLoginQueryParams = new HashMap<>();
    public Map<String, String> mArchticsLoginQueryParams = new HashMap<>();
    public boolean mArchticsLoginModernAccountsEnabled;
    public boolean mQuickLogin = true;
    public boolean mAutoQuickLogin = true;
    /**
     * Starts with every value null, so isSportXR is false until setSportsXRConfiguration receives
     * a non-empty consumer key.
     */
    public SportsXRServiceSettings mSportsXRServiceSettings = new SportsXRServiceSettings(null, null, null, null, null,
            null);
    public TicketsSDKSingleton.HostEnvironment mHostEnvironment;
    /**
     * Default locale used by the region checks. setConfiguration overwrites it only with a
     * non-empty locale string, so isUS and the other checks see "en-US" until then.
     */
    public String mLocale = "en-US";
    public boolean isTMBrandingButtonsEnabled = false;
    public boolean mVenueNextDisabled;
    public boolean createExternalGuestUser = false;
    public boolean shouldUseICCPTicketsFetch = false;
    public boolean assignFlowEnabled = false;
    public boolean isSafetixDeviceBindingEnabled = false;
    public boolean isTransferEnabled = false;
    public boolean forceHostWebTransfer = false;
    public boolean forceArchticsWebTransfer = false;
    public boolean forceMicroflexWebTransfer = false;
    public boolean enableNewTicketsScreen;
    @ColorInt
    public int addToPhoneBannerBackgroundColor;
    @ColorInt
    public int addToPhoneBannerStrokeColor;
    public boolean mMfaHostEnabled;
    public boolean mMfaArchticsEnabled;
    public boolean mMfaMicroflexEnabled;
    public boolean mMfaBarcodeEnabled;
    public String mMfaAndroidClientId;
    public String mTeamConsumerKey;
    public String mModernAccountsClientId;
    public String mArchticsModernAccountsClientId;
    public String mModernAccountsVisualPresets;
    public String mArchticsModernAccountsVisualPresets;
    public String mModernAccountsIntSiteToken;
    public String mArchticsModernAccountsIntSiteToken;
    public String mModernAccountsIntegratorId;
    public String mArchticsModernAccountsIntegratorId;
    public String mModernAccountsPlacementId;
    public String mArchticsModernAccountsPlacementId;
    public String mArchticsModernAccountsScope;
    public boolean mBarcodeV2Enabled;
    public String venueUnsuppressRuleIdentifier;
    public List<VenueSuppressionRule> venueSuppressionRule;
    public boolean upsellAddOnsEnabled = false;
    public Map<String, String> assignFlowLearnMoreURLs;

    public final AtomicBoolean mApigeeEntryPresent = new AtomicBoolean(false);

    /**
     * Reads the two banner colour defaults from resources first, so the getters return valid
     * colours even if setConfiguration never runs or the remote hex values fail to parse.
     */
    public ConfigManager(final Context context) {
        mContext = context;
        mLoginConfigManager = new TmxLoginConfigManager(context);
        addToPhoneBannerBackgroundColor = context.getResources()
                .getColor(R.color.tickets_add_to_phone_banner_background_default);
        addToPhoneBannerStrokeColor = context.getResources()
                .getColor(R.color.tickets_add_to_phone_banner_stroke_default);
        configurationWrapper = new ConfigurationWrapper(this);
    }

    /**
     * Clears the shared instance when forceReload is true, then builds a fresh one. Everything
     * stored by earlier setConfiguration calls is dropped, and the new instance holds only
     * constructor defaults until configuration is applied again.
     */
    public static synchronized ConfigManager getInstance(final Context context, final Boolean forceReload) {
        if (forceReload) {
            mInstance = null;
        }

        return getInstance(context);
    }

    /**
     * Lazily creates the single instance from the application context rather than the caller's
     * context, so the long-lived singleton holds no reference to a shorter-lived component. Being
     * synchronized on the class, concurrent first calls still create only one instance.
     */
    public static synchronized ConfigManager getInstance(final Context context) {
        if (mInstance == null) {
            mInstance = new ConfigManager(context.getApplicationContext());
        }

        return mInstance;
    }

    public boolean isApigeeEntryPresent() {
        return mApigeeEntryPresent.get();
    }

    @Override
    public void setConfiguration(@NonNull final ApigeeConfigurationData apigeeConfigurationData) {
        mTeamDisplayName = apigeeConfigurationData.getClientName();
        mConsumerKey = apigeeConfigurationData.getConsumerKey();
        TMApigeeConfig apigeeConfig = apigeeConfigurationData.getConfiguration();
        final String forcedLocale = apigeeConfig.getBase().getLocaleString();
        // Only an "en-AU" locale is saved as forced. getApigeeLocale maps every other value to
        // null.
        LocaleHelper.saveForcedLocale(mContext, getApigeeLocale(forcedLocale));
        BrandLogoHelper.setBrandLogoUrl(mContext,
                apigeeConfig.getFederated().getArchtics().getConsumerKey(),
                apigeeConfig.getBase().getLogoURL());

        final ApigeeResponseMapper responseMapper = new ApigeeResponseMapper();
        mLoginConfigManager.setHostLoginConfiguration(
                responseMapper.buildHostTMLoginConfiguration(apigeeConfig));
        mLoginConfigManager.setArchticsLoginConfiguration(
                responseMapper.buildArchticsTMLoginConfiguration(apigeeConfig,
                        apigeeConfigurationData.getClientName()));

        setSportsXRConfiguration(apigeeConfig.getSportXR() != null ? apigeeConfig.getSportXR() : new SportXR());
        mBarcodeV2Enabled = apigeeConfig.getBase().getBarcodeV2Enabled();


        // The enabled flag is true exactly when the matching modern-accounts block is present.
        // Each host field below is copied only when this flag is set and the value is non-empty.
        if (apigeeConfig.getModernAccounts().getHost() != null) {
            mHostLoginModernAccountsEnabled = true;
        } else {
            mHostLoginModernAccountsEnabled = false;
        }
        if (apigeeConfig.getModernAccounts().getArchtics() != null) {
            mArchticsLoginModernAccountsEnabled = true;
        } else {
            mArchticsLoginModernAccountsEnabled = false;
        }
        // Turns host modern accounts on even when the remote block is absent, but only when
        // forceHostModernAccounts is set and CommonUtils.checkIfTmApp reports true for this
        // context.
        if (forceHostModernAccounts && CommonUtils.checkIfTmApp(mContext)) {
            mHostLoginModernAccountsEnabled = true;
        }
        final boolean hasHostModernAccounts = apigeeConfig.getModernAccounts().getHost() != null;


        // Falls back to TmxGlobalConstants.MODERN_ACCOUNTS_REDIRECT_SCHEME whenever host modern
        // accounts are off or the remote scheme is empty, so this field always holds a value after
        // the call.
        if (mHostLoginModernAccountsEnabled && hasHostModernAccounts && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getHost().getRedirectScheme())) {
            mModernAccountsRedirectScheme = apigeeConfig.getModernAccounts().getHost().getRedirectScheme();
        } else {
            mModernAccountsRedirectScheme = TmxGlobalConstants.MODERN_ACCOUNTS_REDIRECT_SCHEME;
        }


        // Unlike the redirect scheme and placement id, scope, client id, visual presets, site
        // token and integrator id have no else branch. A disabled or empty entry leaves the value
        // from an earlier call, or null if there was none.
        if (mHostLoginModernAccountsEnabled && hasHostModernAccounts && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getHost().getScope())) {
            mModernAccountsScope = apigeeConfig.getModernAccounts().getHost().getScope();
        }

        if (mHostLoginModernAccountsEnabled && hasHostModernAccounts && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getHost().getClientId())) {
            mModernAccountsClientId = apigeeConfig.getModernAccounts().getHost().getClientId();
        }

        if (mHostLoginModernAccountsEnabled && hasHostModernAccounts && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getHost().getVisualPresets())) {
            mModernAccountsVisualPresets = apigeeConfig.getModernAccounts().getHost().getVisualPresets();
        }

        if (mHostLoginModernAccountsEnabled && hasHostModernAccounts && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getHost().getSiteToken())) {
            mModernAccountsIntSiteToken = apigeeConfig.getModernAccounts().getHost().getSiteToken();
        }

        if (mHostLoginModernAccountsEnabled && hasHostModernAccounts && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getHost().getIntegratorId())) {
            mModernAccountsIntegratorId = apigeeConfig.getModernAccounts().getHost().getIntegratorId();
        }

        // When disabled or empty, the placement id falls back to the fixed "hostOnlyLogin" value.
        if (mHostLoginModernAccountsEnabled && hasHostModernAccounts && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getHost().getPlacementId())) {
            mModernAccountsPlacementId = apigeeConfig.getModernAccounts().getHost().getPlacementId();
        } else {
            mModernAccountsPlacementId = "hostOnlyLogin";
        }


        // Archtics fields follow the same pattern as the host ones. Only the placement id has a
        // fallback, and the other values keep their earlier contents when skipped.
        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getArchtics().getClientId())) {
            mArchticsModernAccountsClientId = apigeeConfig.getModernAccounts().getArchtics().getClientId();
        }

        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getArchtics().getVisualPresets())) {
            mArchticsModernAccountsVisualPresets = apigeeConfig.getModernAccounts().getArchtics().getVisualPresets();
        }

        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getArchtics().getScope())) {
            mArchticsModernAccountsScope = apigeeConfig.getModernAccounts().getArchtics().getScope();
        }

        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getArchtics().getSiteToken())) {
            mArchticsModernAccountsIntSiteToken = apigeeConfig.getModernAccounts().getArchtics().getSiteToken();
        }

        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getArchtics().getIntegratorId())) {
            mArchticsModernAccountsIntegratorId = apigeeConfig.getModernAccounts().getArchtics().getIntegratorId();
        }

        if (mArchticsLoginModernAccountsEnabled && !TextUtils.isEmpty(apigeeConfig.getModernAccounts()
                .getArchtics().getPlacementId())) {
            // When disabled or empty, the placement id falls back to the fixed "teamOnlyLogin"
            // value.
            mArchticsModernAccountsPlacementId = apigeeConfig.getModernAccounts().getArchtics().getPlacementId();
        } else {
            mArchticsModernAccountsPlacementId = "teamOnlyLogin";
        }

        // A missing MFA block turns all four flags off through the short-circuit.
        // mMfaAndroidClientId is replaced only by a non-empty id and otherwise keeps its earlier
        // value.
        final boolean isMfaConfigAvailable = apigeeConfig.getMfaConfiguration() != null;
        mMfaHostEnabled = isMfaConfigAvailable && apigeeConfig.getMfaConfiguration().getMfaHostEnabled();
        mMfaArchticsEnabled = isMfaConfigAvailable && apigeeConfig.getMfaConfiguration().getMfaArchticsEnabled();
        mMfaMicroflexEnabled = isMfaConfigAvailable && apigeeConfig.getMfaConfiguration().getMfaMicroflexEnabled();
        mMfaBarcodeEnabled = isMfaConfigAvailable && apigeeConfig.getMfaConfiguration().getMfaBarcodeEnabled();
        if (isMfaConfigAvailable && !TextUtils.isEmpty(apigeeConfig.getMfaConfiguration().getMfaAndroidClientId())) {
            mMfaAndroidClientId = apigeeConfig.getMfaConfiguration().getMfaAndroidClientId();
        }

        mPrefetchEnabled = apigeeConfig.getBase().getPrefetchTicketsEnabled();

        mIsAnalyticsEnabled = apigeeConfig.getAnalytics().getEnabled();
        // Forwards the batch size straight into the shared analytics instance, so the value takes
        // effect outside this class.
        TmxProxyAnalyticsApi.getInstance(mContext).setBatchSize(apigeeConfig.getAnalytics().getBatchSize());

        mAccountSwitchEnabled = apigeeConfig.getBase().getAccountSwitchEnabled();

        // Overwrites the global NTP host in TmxConstants only when a time pool is given. Otherwise
        // the existing host stays in use.
        if (!TextUtils.isEmpty(apigeeConfig.getBase().getTimePool())) {
            TmxConstants.sNtpHost = apigeeConfig.getBase().getTimePool();
        }
        // BrandLogoHelper above receives the logo URL even when it is empty, but
        // mTeamDisplayLogoURL changes only for a non-empty URL.
        if (!TextUtils.isEmpty(apigeeConfig.getBase().getLogoURL())) {
            mTeamDisplayLogoURL = apigeeConfig.getBase().getLogoURL();
        }
        fanWalletEnabled = apigeeConfig.getBase().getFanWalletEnabled();

        mTransferTipEnabled = apigeeConfig.getFanEducation().getTransferTipEnabled();
        mResaleTipEnabled = apigeeConfig.getFanEducation().getResaleTipEnabled();

        mDisableQuickLogin = apigeeConfig.getBase().getQuickLoginDisabled();
        mVenueNextDisabled = apigeeConfig.getBase().getVenueNextDisabled();

        enableNewTicketsScreen = apigeeConfig.getBase().getAndroidShowNewTicketsScreen();
        forceHostWebTransfer = apigeeConfig.getForceHostWebTransfer();
        forceArchticsWebTransfer = apigeeConfig.getForceArchticsWebTransfer();
        forceMicroflexWebTransfer = apigeeConfig.getForceMicroflexWebTransfer();

        // Region checks such as isAustralia read mLocale. An empty remote locale therefore keeps
        // "en-US" or the value from a previous call.
        if (!TextUtils.isEmpty(apigeeConfig.getBase().getLocaleString())) {
            mLocale = apigeeConfig.getBase().getLocaleString();
        }

        mTeamConsumerKey = apigeeConfig.getFederated().getArchtics().getConsumerKey();

        // A missing leading '#' is added before parsing, so "FF0000" becomes "#FF0000" for
        // Color.parseColor. If parsing throws IllegalArgumentException, the error is logged and
        // the earlier colour is kept.
        if (!TextUtils.isEmpty(apigeeConfig.getFanEducation().getHexBackgroundColor())) {
            String fanEducationBackgroundColor = apigeeConfig.getFanEducation().getHexBackgroundColor();
            if (!fanEducationBackgroundColor.startsWith("#")) {
                fanEducationBackgroundColor = "#" + fanEducationBackgroundColor;
            }
            try {
                addToPhoneBannerBackgroundColor = Color.parseColor(fanEducationBackgroundColor);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "apigee::fanEducationBackgroundColor value is incorrect");
            }
        }

        // Uses the same '#' prefixing and parse-or-keep handling as the background colour, here
        // for the banner stroke colour.
        if (!TextUtils.isEmpty(apigeeConfig.getFanEducation().getHexTintColor())) {
            String fanEducationTintColor = apigeeConfig.getFanEducation().getHexTintColor();
            if (!fanEducationTintColor.startsWith("#")) {
                fanEducationTintColor = "#" + fanEducationTintColor;
            }
            try {
                addToPhoneBannerStrokeColor = Color.parseColor(fanEducationTintColor);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "apigee::fanEducationTintColor value is incorrect");
            }
        }

        // Nullable Boolean entries are copied only when present. A null leaves the field at its
        // initializer value (false) or at whatever an earlier call set.
        if (apigeeConfig.getCreateExternalGuestUser() != null) {
            createExternalGuestUser = apigeeConfig.getCreateExternalGuestUser();
        }

        if (apigeeConfig.getShouldUseICCPTicketsFetch() != null) {
            shouldUseICCPTicketsFetch = apigeeConfig.getShouldUseICCPTicketsFetch();
        }

        if (apigeeConfig.getAssignFlowEnabled() != null) {
            assignFlowEnabled = apigeeConfig.getAssignFlowEnabled();
        }

        if (apigeeConfig.isSafetixDeviceBindingEnabled() != null) {
            isSafetixDeviceBindingEnabled = apigeeConfig.isSafetixDeviceBindingEnabled();
        }

        if (apigeeConfig.isTransferEnabled() != null) {
            isTransferEnabled = apigeeConfig.isTransferEnabled();
        }

        if (apigeeConfig.getVenueUnsuppressRuleIdentifier() != null) {
            venueUnsuppressRuleIdentifier = apigeeConfig.getVenueUnsuppressRuleIdentifier();
        }

        // A null rule list leaves the field unchanged. getVenueSuppressionRule then substitutes an
        // empty list while the field is still null.
        if (apigeeConfig.getVenueSuppressionRule() != null) {
            venueSuppressionRule = apigeeConfig.getVenueSuppressionRule();
        }

        if (apigeeConfig.getUpsellAddOnsEnabled() != null) {
            upsellAddOnsEnabled = apigeeConfig.getUpsellAddOnsEnabled();
        }

        if (apigeeConfig.getBase().getAssignFlowLearnMoreURLs() != null) {
            assignFlowLearnMoreURLs = apigeeConfig.getBase().getAssignFlowLearnMoreURLs();
        }

        // Runs last and hands the game-day flag and redirect URL to the GameDayManager singleton.
        GameDayManager.Companion.getInstance()
                .setApigeeGameDay(apigeeConfig.getGameday().getEnabled(),
                        apigeeConfig.getGameday().getRedirectURL());
    }


    /**
     * Case-insensitive match against "en-AU" that returns the argument as given. For example,
     * "en-au" returns "en-au", while "en-US" or null returns null.
     */
    public final String getApigeeLocale(final String apigeeLocale) {
        if ("en-AU".equalsIgnoreCase(apigeeLocale)) {
            return apigeeLocale;
        }
        return null;
    }

    /**
     * An empty or null consumer key resets the settings to all nulls, which makes isSportXR false.
     * Otherwise the tenant id loses its "tenant:" prefix to form the identity URL: "tenant:abc"
     * becomes SPORTSXR_IDENTITY_URL + "/abc".
     */
    public final void setSportsXRConfiguration(final SportXR sportXR) {
        if (TextUtils.isEmpty(sportXR.getConsumerKey())) {
            mSportsXRServiceSettings = new SportsXRServiceSettings(null, null, null, null, null, null);
        } else {
            String clubName = sportXR.getTenantId().replace("tenant:", "");
            mSportsXRServiceSettings = new SportsXRServiceSettings(sportXR.getConsumerKey(),
                    sportXR.getTenantId(),
                    sportXR.getRedirectScheme(),
                    sportXR.getScope(),
                    TmxGlobalConstants.SPORTSXR_IDENTITY_URL + "/" + clubName,
                    sportXR.getCookieName());

            final TMLoginConfiguration hostLoginConfiguration = new TMLoginConfiguration(
                    getRequestedConsumerKey(),
                    "",
                    sportXR.getRedirectScheme() + "://login",
                    "");

            mLoginConfigManager.setHostLoginConfiguration(hostLoginConfiguration);
        }
    }

    /**
     * The key getters delegate to TmxLoginConfigManager, and synchronization here serializes them
     * with getLoginConfiguration on this instance.
     */
    public synchronized String getArchticsApiKey() {
        return mLoginConfigManager.getArchticsApiKey();
    }

    public synchronized String getUwdApiKey() {
        return mLoginConfigManager.getUwdApiKey();
    }

    public synchronized String getConsumerApiKey() {
        return mLoginConfigManager.getConsumerApiKey();
    }

    /**
     * Only the HOST and ARCHTICS backends are loaded from TmxLoginConfigManager. Any other backend
     * value is logged as an error and yields null, so callers must handle a null result.
     */
    public synchronized TMLoginConfiguration getLoginConfiguration(
            @NonNull final TMLoginApi.BackendName loginBackend) {
        Log.d(TAG, "getLoginConfiguration() called with: backendName = [" + loginBackend + "]");
        if (loginBackend == TMLoginApi.BackendName.HOST) {
            return mLoginConfigManager.loadLoginConfiguration(TMLoginApi.BackendName.HOST);
        } else if (loginBackend == TMLoginApi.BackendName.ARCHTICS) {
            return mLoginConfigManager.loadLoginConfiguration(TMLoginApi.BackendName.ARCHTICS);
        }
        Log.e(TAG, "There is no login configuration object.");
        return null;
    }

    public String getClientId(final TMLoginApi.BackendName backendName) {
        return mLoginConfigManager.getClientId(backendName);
    }

    /**
     * True exactly when setSportsXRConfiguration last stored a non-empty consumer key, since the
     * empty case stores null.
     */
    public Boolean isSportXR() {
        return mSportsXRServiceSettings.getConsumerKey() != null;
    }

    /**
     * mHostEnvironment is null until setHostEnvironment is called, so this check and isUK, isIE
     * and isNotNA see a non-UK environment before then.
     */
    public Boolean isUKEnvironment() {
        return mHostEnvironment == TicketsSDKSingleton.HostEnvironment.UK;
    }

    public Boolean isAustralia() {
        return mLocale.equalsIgnoreCase("en-AU");
    }

    public Boolean isNewZealand() {
        return mLocale.equalsIgnoreCase("en-NZ");
    }

    public Boolean isMx() {
        return mLocale.equalsIgnoreCase("es-MX");
    }

    public Boolean isSweden() {
        return mLocale.equalsIgnoreCase("sv-SE");
    }

    /**
     * Requires both the UK host environment and an "en-GB" locale. The locale alone is not enough.
     */
    public Boolean isUK() {
        return isUKEnvironment() && mLocale.equalsIgnoreCase("en-GB");
    }

    public Boolean isIE() {
        return isUKEnvironment() && mLocale.equalsIgnoreCase("en-IE");
    }

    /**
     * True for the MX, AU and NZ locales, or for any locale when the host environment is UK.
     */
    public Boolean isNotNA() {
        return isMx() || isAustralia() || isNewZealand() || isUKEnvironment();
    }

    /**
     * Compares the part after the first '-' with the country code "US", ignoring case. A locale
     * with no '-' counts as US, so "en" returns true and "en-CA" returns false.
     */
    public Boolean isUS() {
        String[] parts = mLocale.split("-");
        if (parts.length > 1) {
            return Locale.US.getCountry().equalsIgnoreCase(parts[1]);
        } else {
            return Boolean.TRUE;
        }
    }

    /**
     * Compares the part after the first '-' with "CA", ignoring case. A locale with no '-' returns
     * true here as well, so for such a value both isUS and isCanada report true.
     */
    public Boolean isCanada() {
        String[] parts = mLocale.split("-");
        if (parts.length > 1) {
            return Locale.CANADA.getCountry().equalsIgnoreCase(parts[1]);
        } else {
            return Boolean.TRUE;
        }
    }

    /**
     * True when TmxLoginConfigManager holds a non-empty Archtics API key. Each getArchticsApiKey
     * call takes the lock separately.
     */
    public Boolean isArchticsOnly() {
        return getArchticsApiKey() != null && getArchticsApiKey().length() > 0;
    }

    public Boolean isCreateGuestExternalUser() {
        return createExternalGuestUser;
    }

    public Boolean shouldUseICCPFetchTickets() {
        return shouldUseICCPTicketsFetch;
    }

    public Boolean isAssignFlowEnabled() {
        return assignFlowEnabled;
    }

    /**
     * Returns the stored list when one has been set. Otherwise a new empty list is returned on
     * each call, and additions to it are not kept.
     */
    public List<VenueSuppressionRule> getVenueSuppressionRule() {
        if (venueSuppressionRule != null) {
            return venueSuppressionRule;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the stored map when one has been set. Otherwise a new empty map is returned on each
     * call, and entries added to it are not kept.
     */
    public Map<String, String> getAssignFlowLearnMoreURLs() {
        if (assignFlowLearnMoreURLs != null) {
            return assignFlowLearnMoreURLs;
        } else {
            return new HashMap<>();
        }
    }

    /**
     * Case-insensitive substring test on the team display name. It is false while no configuration
     * has set the name.
     */
    public boolean isClippers() {
        return mTeamDisplayName != null && mTeamDisplayName.toLowerCase().contains("clippers");
    }

    public boolean isAccountSwitchEnabled() {
        return mAccountSwitchEnabled;
    }

    public boolean isFanWalletEnabled() {
        return fanWalletEnabled;
    }

    public boolean isTransferTipEnabled() {
        return mTransferTipEnabled;
    }

    public boolean isResaleTipEnabled() {
        return mResaleTipEnabled;
    }

    /**
     * mQuickLogin and mAutoQuickLogin start true and are not changed by setConfiguration. The
     * remote quick-login switch is kept separately in mDisableQuickLogin.
     */
    public boolean getQuickLogin() {
        return mQuickLogin;
    }

    public boolean getDisableQuickLogin() {
        return mDisableQuickLogin;
    }

    public String getRequestedConsumerKey() {
        return mConsumerKey;
    }

    public SportsXRServiceSettings getSportsXRServiceSettings() {
        return mSportsXRServiceSettings;
    }

    public boolean getAutoQuickLogin() {
        return mAutoQuickLogin;
    }

    public TicketsSDKSingleton.HostEnvironment getHostEnvironment() {
        return mHostEnvironment;
    }

    /**
     * Recorded separately from setConfiguration. All UK-related checks depend on this value.
     */
    public void setHostEnvironment(final TicketsSDKSingleton.HostEnvironment environment) {
        mHostEnvironment = environment;
    }

    public String getLocale() {
        return mLocale;
    }

    public boolean isTMBrandingButtonsEnabled() {
        return isTMBrandingButtonsEnabled;
    }

    /**
     * One-way switch: the flag can only be turned on through this method, never back off.
     */
    public void enableTMBrandingButtons() {
        isTMBrandingButtonsEnabled = true;
    }

    /**
     * The three dual-login parameter getters always return an empty string.
     */
    public String getDualLoginParamTitle() {
        return "";
    }

    public String getDualLoginParamSubTitle() {
        return "";
    }

    public String getDualLoginParamLogo() {
        return "";
    }

    public ConfigurationWrapper getConfigurationWrapper() {
        return configurationWrapper;
    }

    public boolean getVenueNextDisabled() {
        return mVenueNextDisabled;
    }

    public boolean getEnableNewTicketsScreen() {
        return enableNewTicketsScreen;
    }

    public int getAddToPhoneBannerBackgroundColor() {
        return addToPhoneBannerBackgroundColor;
    }

    public int getAddToPhoneBannerStrokeColor() {
        return addToPhoneBannerStrokeColor;
    }


    public String getTeamDisplayName() {
        return mTeamDisplayName;
    }

    public String getTeamDisplayLogoURL() {

        return mTeamDisplayLogoURL;
    }

    /**
     * True if any of the four MFA flags is set, including the barcode flag that
     * isMfaEnabledForSource never reports.
     */
    public boolean isMfaEnabled() {
        return mMfaHostEnabled || mMfaArchticsEnabled || mMfaMicroflexEnabled || mMfaBarcodeEnabled;
    }

    /**
     * Maps the HOST, ARCHTICS and MICROFLEX sources to their MFA flags. Any other source, and
     * null, returns false.
     */
    public boolean isMfaEnabledForSource(final EventSource source) {
        if (source == EventSource.HOST) {
            return mMfaHostEnabled;
        } else if (source == EventSource.ARCHTICS) {
            return mMfaArchticsEnabled;
        } else if (source == EventSource.MICROFLEX) {
            return mMfaMicroflexEnabled;
        }
        return false;
    }

    /**
     * Holds the Archtics federated consumer key, which setConfiguration copies on every call even
     * when it is empty.
     */
    public String getTeamConsumerKey() {
        return mTeamConsumerKey;
    }

    public String getModernAccountsClientId() {
        return mModernAccountsClientId;
    }

    public String getArchticsModernAccountsClientId() {
        return mArchticsModernAccountsClientId;
    }

    public String getVenueUnsuppressRuleIdentifier() {
        return venueUnsuppressRuleIdentifier;
    }

    public boolean getUpsellAddOnsEnabled() {
        return upsellAddOnsEnabled;
    }

    public boolean isSafetixDeviceBindingEnabled() {
        return isSafetixDeviceBindingEnabled;
    }

    public boolean isTransferEnabled() {
        return isTransferEnabled;
    }

    public boolean isForceHostWebTransfer() {
        return forceHostWebTransfer;
    }

    public boolean isForceArchticsWebTransfer() {
        return forceArchticsWebTransfer;
    }

    public boolean isForceMicroflexWebTransfer() {
        return forceMicroflexWebTransfer;
    }
}
