/*
 * Converts device-key data between the local store's Db types and the domain types, and rebuilds a
 * usable device key from the server when needed. Reads and writes go through
 * SafetixDeviceKeyLocalDataSource. Recovery fetches the account's registered keys remotely, then
 * asks SafetixDeviceBindingLocalDataSource which of their private keys still exist on this device.
 * The outcome is written back, either as the recovered key or as an EmptyAfterRecoveryAttempt
 * marker, except when the matched key has no pubKeyCredParams.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.isSuccess
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import org.koin.core.parameter.parametersOf

internal class SafetixDeviceKeyRepositoryImpl(
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
    private val deviceBindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val deviceBindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
) : SafetixDeviceKeyRepository {

    /**
     * Maps the stored value one-to-one into the domain model. Error results pass through
     * unchanged, since their error type already fits the declared return type.
     */
    override suspend fun getStoredDeviceKeyData():
            BaseResult<StoredDeviceKeyData?, DeviceBindingError> =
        when (val getDeviceKeyDataResult = deviceKeyLocalDataSource.getDeviceKeyData()) {
            is BaseResult.Success -> BaseResult.Success(
                when (val value = getDeviceKeyDataResult.value) {
                    // Recovery writes this marker when it finds no usable key, so it stays
                    // distinct from null.
                    DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> StoredDeviceKeyData.EmptyAfterRecoveryAttempt
                    is DbStoredDeviceKeyData.Exists -> StoredDeviceKeyData.Exists(value.dbDeviceKey.toDeviceKey())
                    // Null from the local source stays a successful null, so callers see three
                    // outcomes: a key, the recovery marker, or no data.
                    null -> null
                }
            )

            is BaseResult.GenericError -> getDeviceKeyDataResult
            is BaseResult.NetworkError -> getDeviceKeyDataResult
            is BaseResult.SpecificError -> getDeviceKeyDataResult
        }

    /**
     * Inverse of the mapping in getStoredDeviceKeyData. A domain DeviceKey is converted with
     * DbDeviceKey.fromDeviceKey before it is written.
     */
    override suspend fun storeDeviceKeyData(data: StoredDeviceKeyData) {
        val dbData = when (data) {
            StoredDeviceKeyData.EmptyAfterRecoveryAttempt -> DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt
            is StoredDeviceKeyData.Exists -> DbStoredDeviceKeyData.Exists(DbDeviceKey.fromDeviceKey(data.key))
        }
        deviceKeyLocalDataSource.storeDeviceKeyData(dbData)
    }

    override suspend fun recoverValidDeviceKey(
        accessTokenHost: String,
        appId: String,
        appName: String,
        apiKey: String,
        authSource: AuthSource,
    ): BaseResult<DeviceKey?, DeviceBindingError> {
        // Resolved per call from the SDK's Koin context, because appId, apiKey and appName arrive
        // as arguments and are passed as parameters in that order.
        val headersBuilder = AuthSdkKoinContext.koin.get<HeadersBuilder> {
            parametersOf(
                appId,
                apiKey,
                appName,
            )
        }
        // The auth source's enum name becomes the context. The returned map must be mutable
        // because the next line adds to it.
        val headers = headersBuilder.build(
            context = authSource.name,
            host = "",
        )
        // Added after build so that it travels alongside the builder's standard headers on the key
        // lookup.
        headers["Access-Token-Host"] = accessTokenHost
        val remoteResult = deviceBindingRemoteDataSource.getDeviceKeys(headers)

        // Remote failures are returned as they are and leave local storage untouched.
        return when (remoteResult) {
            is BaseResult.GenericError -> remoteResult
            is BaseResult.NetworkError -> remoteResult
            is BaseResult.SpecificError -> remoteResult
            is BaseResult.Success -> {
                // Pick the first remote key whose private key is still present on this device
                val matchingLocalKey = remoteResult.value.keys.find {
                    // Key ids arrive Base64URL-encoded. An id that fails to decode gives null and
                    // is skipped rather than ending the search.
                    val decodedDeviceKeyId = it.deviceKeyId.fromBase64Url()
                    decodedDeviceKeyId != null &&
                            deviceBindingLocalDataSource.doesPrivateKeyExist(
                                decodedDeviceKeyId
                            )
                }
                // No remote key has its private key on this device. The marker is stored so that
                // getStoredDeviceKeyData reports EmptyAfterRecoveryAttempt, and a successful null
                // is returned.
                if (matchingLocalKey == null) {
                    deviceKeyLocalDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt)
                    null.toSuccessResult()
                } else if (matchingLocalKey.pubKeyCredParams == null) {
                    null.toSuccessResult()
                } else {
                    val decodedKeyId = matchingLocalKey.deviceKeyId.fromBase64Url()
                    // Maps the server's COSE algorithm identifier to a local SignatureAlgorithm,
                    // giving a non-success result when the mapping fails.
                    val signatureAlgorithmResult = SignatureAlgorithm.fromCoseAlgorithmIdentifier(
                        matchingLocalKey.pubKeyCredParams.alg
                    )
                    // Either failure is handled like no match: the marker is stored and null is
                    // returned.
                    if (decodedKeyId == null || signatureAlgorithmResult !is BaseResult.Success) {
                        deviceKeyLocalDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt)
                        null.toSuccessResult()
                    } else {
                        // The decoded id names the private key that doesPrivateKeyExist confirmed
                        // during the search.
                        val storedDeviceKey = DbDeviceKey(
                            deviceKeyId = decodedKeyId,
                            signatureAlgorithm = signatureAlgorithmResult.value,
                        )
                        // Once persisted, later getStoredDeviceKeyData calls return this key as
                        // Exists.
                        deviceKeyLocalDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.Exists(storedDeviceKey))
                        storedDeviceKey.toDeviceKey().toSuccessResult()
                    }
                }
            }
        }
    }
}
