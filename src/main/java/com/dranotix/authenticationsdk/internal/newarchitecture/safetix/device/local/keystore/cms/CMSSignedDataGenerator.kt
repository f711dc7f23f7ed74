/*
 * Writes CMS SignedData (RFC 5652) in DER: the signed content itself, the signer's certificate
 * chain, and one signer, named by the issuer and serial number of the chain's first certificate,
 * whose signature covers the content directly (no signed attributes). The key's attestation
 * travels this way: the certificate chain proves the key lives in the device's key store, and
 * the signature binds the content to that key.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.GeneralSecurityException
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.X509Certificate

class CMSSignedDataGenerator {

    /**
     * Signs [content] with [privateKey] under [algorithm] and returns the DER ContentInfo of the
     * signed data. [certificates] starts with the signer's own certificate.
     */
    @Throws(GeneralSecurityException::class)
    fun generate(
        content: ByteArray,
        privateKey: PrivateKey,
        algorithm: SignatureAlgorithm,
        certificates: List<X509Certificate>
    ): ByteArray {
        val signer = certificates.first()
        val signature = Signature.getInstance(algorithm.signatureName).run {
            initSign(privateKey)
            update(content)
            sign()
        }
        val digestAlgorithm = sequence(oid(SHA256_OID))
        // RSA signature algorithm identifiers carry NULL parameters, ECDSA ones none (RFC 5754).
        val signatureAlgorithm = if (algorithm == SignatureAlgorithm.RS256) {
            sequence(oid(algorithm.signatureOid), NULL)
        } else {
            sequence(oid(algorithm.signatureOid))
        }
        val signerInfo = sequence(
            integer(BigInteger.ONE),
            sequence(signer.issuerX500Principal.encoded, integer(signer.serialNumber)),
            digestAlgorithm,
            signatureAlgorithm,
            tlv(OCTET_STRING, signature)
        )
        val signedData = sequence(
            integer(BigInteger.ONE),
            set(digestAlgorithm),
            sequence(oid(DATA_OID), tlv(CONTEXT_0, tlv(OCTET_STRING, content))),
            tlv(CONTEXT_0, *certificates.map { it.encoded }.toTypedArray()),
            set(signerInfo)
        )
        return sequence(oid(SIGNED_DATA_OID), tlv(CONTEXT_0, signedData))
    }

    private fun sequence(vararg parts: ByteArray) = tlv(SEQUENCE, *parts)

    private fun set(vararg parts: ByteArray) = tlv(SET, *parts)

    private fun integer(value: BigInteger) = tlv(INTEGER, value.toByteArray())

    private fun oid(dotted: String): ByteArray {
        val arcs = dotted.split('.').map { it.toLong() }
        val body = ByteArrayOutputStream()
        (listOf(arcs[0] * 40 + arcs[1]) + arcs.drop(2)).forEach { arc ->
            // Base 128, most significant group first; every group but the last has bit 8 set.
            val groups = mutableListOf((arc and 0x7F).toInt())
            var rest = arc shr 7
            while (rest > 0) {
                groups.add(0, ((rest and 0x7F) or 0x80).toInt())
                rest = rest shr 7
            }
            groups.forEach { body.write(it) }
        }
        return tlv(OBJECT_IDENTIFIER, body.toByteArray())
    }

    private fun tlv(tag: Int, vararg parts: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        val length = parts.sumOf { it.size }
        out.write(tag)
        if (length < 0x80) {
            out.write(length)
        } else {
            val lengthBytes = BigInteger.valueOf(length.toLong()).toByteArray().dropWhile { it == 0.toByte() }
            out.write(0x80 or lengthBytes.size)
            lengthBytes.forEach { out.write(it.toInt()) }
        }
        parts.forEach { out.write(it) }
        return out.toByteArray()
    }

    private companion object {
        const val INTEGER = 0x02
        const val OCTET_STRING = 0x04
        const val OBJECT_IDENTIFIER = 0x06
        const val SEQUENCE = 0x30
        const val SET = 0x31
        const val CONTEXT_0 = 0xA0
        val NULL = byteArrayOf(0x05, 0x00)

        const val SIGNED_DATA_OID = "1.2.840.113549.1.7.2"
        const val DATA_OID = "1.2.840.113549.1.7.1"
        const val SHA256_OID = "2.16.840.1.101.3.4.2.1"
    }
}
