/*
 * Implements device binding: it fetches a challenge and a COSE algorithm id from the server,
 * creates a local device key attested by a remote token, signs attestation bytes with that key,
 * and completes the binding so the key is persisted locally. The start and complete calls build
 * headers through a HeadersBuilder resolved from the Koin context and then add the
 * access-token-host and app-id entries. Every method returns SpecificError, GenericError and
 * NetworkError unchanged and transforms only Success values. The challenge and algorithm id that
 * startDeviceBinding returns are the inputs createDeviceKey takes, while attestDeviceKey and
 * signDeviceKey work on a key that already exists.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.isSuccess
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.CompleteDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.data.request.StartDeviceBindingRequest
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.DeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.StartDeviceBindingInfo
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromBase64Url
import com.dranotix.authenticationsdk.internal.newarchitecture.util.sha256
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import org.koin.core.parameter.parametersOf

/**
 * Holds no state beyond its four data sources, so each call is independent; local keys are written
 * only by completeDeviceBinding.
 */
class SafetixDeviceBindingRepositoryImpl(
    private val bindingRemoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val bindingLocalDataSource: SafetixDeviceBindingLocalDataSource,
    private val attestationRemoteDataSource: SafetixAttestationRemoteDataSource,
    private val deviceKeyLocalDataSource: SafetixDeviceKeyLocalDataSource,
) : SafetixDeviceBindingRepository {
    override suspend fun startDeviceBinding(
        accessTokenHost: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<StartDeviceBindingInfo, DeviceBindingError> {
        // A fresh HeadersBuilder is resolved on every call with appId, apiKey and appName as
        // parameters, and headers are built with an empty locale; the result must be mutable
        // because entries are added next.
        val headers =
            AuthSdkKoinContext.koin.get<HeadersBuilder> { parametersOf(appId, apiKey, appName) }
                .build(
                    context = source.name,
                    host = ""
                )

        // These entries are set after build, so they replace any same-named header the builder
        // produced.
        headers["Access-Token-Host"] = accessTokenHost
        headers["x-tmx-app-id"] = appId

        // The when is exhaustive over the BaseResult subtypes; every error is returned as the same
        // object, retyped to the start-info result.
        return when (
            val result = bindingRemoteDataSource.startDeviceBinding(
                headers,
                StartDeviceBindingRequest(appId = appId)
            )
        ) {
            is BaseResult.Success -> {
                // The challenge arrives base64url-encoded and is decoded to bytes here; a null
                // decode result leads to the GenericError branch below.
                val challenge = result.value.options.challenge.fromBase64Url()
                // Only the first offered credential parameter is used; an empty list gives a null
                // algorithm.
                val alg = result.value.options.pubKeyCredParams.firstOrNull()?.alg
                if (challenge != null && alg != null) {
                    StartDeviceBindingInfo(
                        challenge = challenge,
                        algorithmId = alg
                    ).toSuccessResult()
                } else {
                    // A GenericError with no details is returned when either the challenge or the
                    // algorithm is missing, even though the server call succeeded.
                    BaseResult.GenericError()
                }
            }
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }

    override suspend fun completeDeviceBinding(
        accessTokenHost: String,
        key: AttestedDeviceKey,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<Unit, DeviceBindingError> {
        // Headers are built the same way as in startDeviceBinding, so both binding calls send
        // identical header sets for the same inputs.
        val headers =
            AuthSdkKoinContext.koin.get<HeadersBuilder> { parametersOf(appId, apiKey, appName) }
                .build(
                    context = source.name,
                    host = ""
                )

        headers["Access-Token-Host"] = accessTokenHost
        headers["x-tmx-app-id"] = appId

        // The server receives the key id and the attestation bytes as base64url strings, not raw
        // bytes.
        val result = bindingRemoteDataSource.completeDeviceBinding(
            headers,
            CompleteDeviceBindingRequest(
                deviceKeyId = key.key.deviceKeyId.toBase64Url(),
                attestation = key.attestation.toBase64Url()
            )
        )
        // The key is stored only after the server confirms the binding, so a failed completion
        // leaves the stored key data unchanged; the server result is returned either way.
        if (result.isSuccess()) {
            deviceKeyLocalDataSource.storeDeviceKeyData(
                DbStoredDeviceKeyData.Exists(
                    dbDeviceKey = DbDeviceKey(
                        deviceKeyId = key.key.deviceKeyId,
                        signatureAlgorithm = key.key.signatureAlgorithm
                    )
                )
            )
        }
        return result
    }

    override suspend fun createDeviceKey(
        challenge: ByteArray,
        coseAlgorithmIdentifier: Int,
        name: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {

        // The algorithm id is checked first, so an unsupported id fails before any network request
        // for a token.
        val result = when (
            val algorithmResult = SignatureAlgorithm.fromCoseAlgorithmIdentifier(coseAlgorithmIdentifier)
        ) {
            is BaseResult.Success -> {
                val algorithm = algorithmResult.value

                // The attestation token is requested for the base64url form of the raw challenge,
                // and the local key is then created from that challenge, the chosen algorithm and
                // the token; a token error skips key creation.
                when (val tokenResult = attestationRemoteDataSource.getToken(challenge.toBase64Url())) {
                    is BaseResult.Success -> bindingLocalDataSource.createDeviceKey(
                        challenge,
                        algorithm,
                        tokenResult.value
                    )
                    is BaseResult.SpecificError -> tokenResult
                    is BaseResult.GenericError -> tokenResult
                    is BaseResult.NetworkError -> tokenResult
                }
            }
            is BaseResult.SpecificError -> algorithmResult
            is BaseResult.GenericError -> algorithmResult
            is BaseResult.NetworkError -> algorithmResult
        }

        return when (result) {
            is BaseResult.Success -> {
                // The local result destructures into the stored key and the attested public key,
                // and the stored key is mapped to the domain DeviceKey with the same id and
                // algorithm.
                val (deviceKey, attestedPublicKey) = result.value

                BaseResult.Success(
                    AttestedDeviceKey(
                        key = DeviceKey(
                            deviceKeyId = deviceKey.deviceKeyId,
                            signatureAlgorithm = deviceKey.signatureAlgorithm
                        ),
                        attestation = attestedPublicKey
                    )
                )
            }
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }

    /**
     * Not suspending: it signs the key's attestation bytes locally with the key found by its id
     * and algorithm, and wraps the signature, signed data and format together with the original
     * attested key.
     */
    override fun signDeviceKey(attestedKey: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> =
        when (
            val result = bindingLocalDataSource.sign(
                DbDeviceKey(
                    deviceKeyId = attestedKey.key.deviceKeyId,
                    signatureAlgorithm = attestedKey.key.signatureAlgorithm
                ),
                attestedKey.attestation
            )
        ) {
            is BaseResult.Success -> BaseResult.Success(
                SignedDeviceKey(
                    signature = result.value.signature,
                    signedData = result.value.signedData,
                    key = attestedKey,
                    format = result.value.format
                )
            )
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }

    override suspend fun attestDeviceKey(
        key: DeviceKey,
        clientId: String,
        nonce: String
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {

        // The challenge is the SHA-256 of clientId and nonce joined with no separator; for
        // example, clientId "a" with nonce "bc" and clientId "ab" with nonce "c" both hash the
        // bytes of "abc".
        val digestedChallenge = (clientId + nonce).toByteArray().sha256()

        // No local key operation happens here: the passed key is kept as is, and the returned
        // token string becomes the attestation bytes.
        return when (val result = attestationRemoteDataSource.getToken(digestedChallenge.toBase64Url())) {
            is BaseResult.Success -> BaseResult.Success(
                AttestedDeviceKey(
                    key = key,
                    attestation = result.value.toByteArray()
                )
            )
            is BaseResult.SpecificError -> result
            is BaseResult.GenericError -> result
            is BaseResult.NetworkError -> result
        }
    }
}
