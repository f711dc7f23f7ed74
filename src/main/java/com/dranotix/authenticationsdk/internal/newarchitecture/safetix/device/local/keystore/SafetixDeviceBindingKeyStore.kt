/*
 * The device keys in the system key store. A new key gets a random 16-byte id, whose base64url
 * form is its key store alias; it is created with the binding challenge in its attestation, and
 * its attestation is the CMS signed data of the attestation token, signed by the new key and
 * carrying the key's certificate chain. Signing looks the key up by its id again. Key store
 * failures become GenericError results.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toGenericError
import com.dranotix.authenticationsdk.internal.newarchitecture.base.toSuccessResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbKeyStoreSignature
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.fromUUID
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.PrivateKey
import java.security.ProviderException
import java.security.Signature
import java.util.UUID

internal class SafetixDeviceBindingKeyStore(
    private val keyStoreProvider: SafetixSystemKeyStoreProvider,
    private val keyPairGenerator: SafetixDeviceKeyPairGenerator,
    private val certificateChainGenerator: SafetixDeviceCertificateChainGenerator,
    private val cmsSignedDataGenerator: CMSSignedDataGenerator
) : SafetixDeviceBindingLocalDataSource {

    /**
     * Returns the new key with its attestation bytes; [challenge] goes into the key's attestation
     * certificate and [attestation] (the attestation token) is the signed content.
     */
    override fun createDeviceKey(
        challenge: ByteArray,
        algorithm: SignatureAlgorithm,
        attestation: String
    ): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError> = keyStoreCall {
        val deviceKeyId = UUID.randomUUID().fromUUID()
        val alias = alias(deviceKeyId)
        val keyPair = keyPairGenerator.generate(alias, algorithm, challenge)
        val signedAttestation = cmsSignedDataGenerator.generate(
            attestation.toByteArray(),
            keyPair.private,
            algorithm,
            certificateChainGenerator.generate(alias)
        )
        Pair(DbDeviceKey(deviceKeyId, algorithm), signedAttestation).toSuccessResult()
    }

    override fun sign(
        deviceKey: DbDeviceKey,
        bytesToSign: ByteArray
    ): BaseResult<DbKeyStoreSignature, DeviceBindingError> = keyStoreCall {
        val privateKey = privateKey(deviceKey.deviceKeyId)
        if (privateKey == null) {
            BaseResult.GenericError("No private key for device key ${alias(deviceKey.deviceKeyId)}")
        } else {
            val signature = Signature.getInstance(deviceKey.signatureAlgorithm.signatureName).run {
                initSign(privateKey)
                update(bytesToSign)
                sign()
            }
            DbKeyStoreSignature(signature = signature, signedData = bytesToSign, key = deviceKey).toSuccessResult()
        }
    }

    override fun doesPrivateKeyExist(keyId: ByteArray): Boolean =
        try {
            privateKey(keyId) != null
        } catch (e: GeneralSecurityException) {
            false
        } catch (e: IOException) {
            false
        }

    private fun privateKey(keyId: ByteArray): PrivateKey? {
        val keyStore = keyStoreProvider.keyStore.apply { load(null) }
        return keyStore.getKey(alias(keyId), null) as? PrivateKey
    }

    private fun alias(keyId: ByteArray): String = keyId.toBase64Url()

    private inline fun <S> keyStoreCall(block: () -> BaseResult<S, DeviceBindingError>): BaseResult<S, DeviceBindingError> =
        try {
            block()
        } catch (e: GeneralSecurityException) {
            e.toGenericError()
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: ProviderException) {
            // The Android key store reports some failures (no secure hardware, bad parameters)
            // as ProviderException.
            e.toGenericError()
        }
}
