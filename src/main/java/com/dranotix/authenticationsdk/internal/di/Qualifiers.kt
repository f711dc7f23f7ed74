/*
 * Qualifiers that tell apart the String (and environment) bindings of the authentication
 * components: the caller's API key, the app name, the SportXR base URL, the two shared preference
 * file names, the deployment environment and the installation's unique id.
 */
package com.dranotix.authenticationsdk.internal.di

import javax.inject.Qualifier

object Qualifiers {
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ApiKey

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class AppName

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BaseUrl

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CommonSharedPreferences

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class Environment

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MASharedPreferences

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class UniqueId
}
