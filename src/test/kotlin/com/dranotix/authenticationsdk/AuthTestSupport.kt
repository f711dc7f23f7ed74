/*
 * Starts a local auth HTTP server once per JVM and builds the authentication library with the
 * app's settings. It also drives the Robolectric main looper, and talks to the server directly to
 * post the sign-in form, send JSON calls and list stored device keys. SoftwareDevice replaces the
 * device key store and integrity token source with in-memory EC keys registered in the library's
 * Koin graph; attestationCertificate and its DER helpers make the certificate those keys present.
 * Tests call build first, which starts the server through the lazy property, then install a
 * SoftwareDevice before the binding use cases are built, then poll with waitFor.
 */
package com.dranotix.authenticationsdk

import android.content.Context
import android.graphics.Color as AndroidColor
import android.os.Looper
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import auth.AuthServer
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbKeyStoreSignature
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixAttestationRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceBindingLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.cms.CMSSignedDataGenerator
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.signature.SignatureAlgorithm
import com.dranotix.authenticationsdk.internal.newarchitecture.util.toBase64Url
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.spec.ECGenParameterSpec
import kotlinx.coroutines.runBlocking
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/** The auth stand-in on the port the build's tm.auth.baseUrl names, and the app's way of building the library. */
object AuthTestSupport {
    /**
     * Every url in this object, and the server start, use this one port.
     */
    const val PORT = 8766
    const val MA_KEY = "clemson-ma-key"
    const val HOST_KEY = "clemson-host-key"
    const val FEDERATED_KEY = "clemson-federated-key"
    const val SPORTXR_KEY = "clemson-sportxr-key"
    const val EMAIL = "fan@clemson.example"
    const val PASSWORD = "Tigers2026!"

    /**
     * The stand-in, started once per JVM. Robolectric loads this object again for every test class
     * (one sandbox each), so a later class finds the port taken by the stand-in an earlier class
     * started, and uses that one.
     */
    private val server: AuthServer? by lazy {
        // start throws BindException when the port is already in use.
        try {
            AuthServer.start(PORT, File("stubs/auth/data"))
        } catch (e: java.net.BindException) {
            // The probe asks for the configuration with MA_KEY; a 200 answer means an earlier test
            // class's server is listening. Then server stays null and that running server is used
            // through the port.
            val probe = URL("http://127.0.0.1:$PORT/tmx-prod/v1/configuration?apikey=$MA_KEY").openConnection() as HttpURLConnection
            // Any other status throws IllegalStateException and fails the test class.
            check(probe.responseCode == 200) { "port $PORT is taken by something that is not the auth stand-in" }
            null
        }
    }

    /**
     * Read from ApplicationProvider on each access, so each test gets its own sandbox's
     * application.
     */
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** TMAuthentication built the way BaseTMPresenceActivity builds it. */
    fun build(apiKey: String): TMAuthentication {
        // Reading the lazy property forces the server to be running before the library makes any
        // request.
        server
        // The singleton map is emptied before each build, so the build starts from an empty map.
        SingletonComponentProvider.componentsMap.clear()
        // One branding color fills all six light and dark theme slots.
        val brandingColor = AndroidColor.parseColor("#522d80")
        val builder = TMAuthentication.Builder()
            .apiKey(apiKey)
            .clientName("Clemson Tigers")
            .colors(
                colorTheme = TMAuthentication.ColorTheme(
                    lightColors(Color(brandingColor), Color(brandingColor), Color(brandingColor)),
                    darkColors(Color(brandingColor), Color(brandingColor), Color(brandingColor))
                )
            )
            .region(TMXDeploymentRegion.US)
            .environment(TMXDeploymentEnvironment.Production)
            .forceNewSession(forceNewLogin = false)
            .modernAccountsAutoQuickLogin(isEnabled = true)
        // builder.build is a suspend call, so the test thread blocks here until the library is
        // built.
        return runBlocking { builder.build(context.applicationContext) }
    }

    /**
     * Runs every task queued on the paused main looper, which Robolectric does not run by itself.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls until done is true or the time runs out. Each round runs the main-looper tasks,
     * checks, then sleeps 30 ms; the default 15 s allows roughly 500 rounds. After the deadline
     * one last idle and check still count a condition met at the end.
     */
    fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            idle()
            if (done()) return true
            Thread.sleep(30)
        }
        idle()
        return done()
    }

    /**
     * What the sign-in page does when the fan submits the form: posts the page's fields with the
     * credentials and follows to the redirect the server answers (the app's redirect URI).
     */
    fun submitSignInPage(pageUrl: String, email: String = EMAIL, password: String = PASSWORD): String? {
        val url = URL(pageUrl)
        val fields = LinkedHashMap<String, String>()
        // Query pairs become form fields in their original order. A pair with no '=' or with '='
        // first is skipped, and "a=b=c" gives key a with value b=c.
        url.query?.split("&")?.forEach { pair ->
            val i = pair.indexOf('=')
            if (i > 0) fields[java.net.URLDecoder.decode(pair.substring(0, i), "UTF-8")] =
                java.net.URLDecoder.decode(pair.substring(i + 1), "UTF-8")
        }
        // The credentials overwrite any query field of the same name.
        fields["email"] = email
        fields["password"] = password
        val body = fields.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        // The post goes to the page's scheme, host, port and path without its query, since the
        // fields travel in the body.
        val connection = URL(url.protocol, url.host, url.port, url.path).openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 Location can be returned; any other status gives
        // null.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(body.toByteArray()) }
        val location = if (connection.responseCode == 302) connection.getHeaderField("Location") else null
        connection.disconnect()
        return location
    }

    /** A JSON request to the stand-in, as the MFA widget makes it; answers the body. */
    fun postJson(path: String, json: String): Pair<Int, String> {
        val connection = URL("http://127.0.0.1:$PORT$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        val code = connection.responseCode
        // Bodies of 400 and above are read from the error stream, so failures still answer their
        // text.
        val text = (if (code < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        connection.disconnect()
        return code to text
    }

    /** Ids of the device keys the stand-in keeps for the member of [hostToken] (safetix/device/keys). */
    fun deviceKeyIds(hostToken: String): List<String> {
        // The keys are listed through a GET sent with the member's host token in
        // Access-Token-Host, and the deviceKeyId of each entry in the keys array is returned.
        val connection = URL("http://127.0.0.1:$PORT/tmx-prod/v1/safetix/device/keys").openConnection() as HttpURLConnection
        connection.setRequestProperty("Access-Token-Host", hostToken)
        val answer = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        connection.disconnect()
        return answer.getAsJsonArray("keys").map { it.asJsonObject["deviceKeyId"].asString }
    }

    /**
     * A fresh P-256 key pair on every call.
     */
    fun ecKeyPair(): KeyPair = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    /**
     * The device's key store and Play Integrity, which do not run under Robolectric, made here in
     * place of the library's: each new key is an EC key whose certificate attests the binding
     * challenge, under the library's CMS attestation. With [wrongKey] the certificate is another
     * key's, so the attestation's signature does not verify.
     */
    class SoftwareDevice : SafetixDeviceBindingLocalDataSource, SafetixAttestationRemoteDataSource {
        // Read at each createDeviceKey call, so a test can switch it between bindings.
        var wrongKey = false
        // Keyed by the base64url form of each key id; sign and doesPrivateKeyExist look keys up
        // with the same encoding.
        val keys = LinkedHashMap<String, KeyPair>()

        /** Puts this device in the library's Koin graph (before the binding use cases are first built). */
        fun install() = apply {
            // Both interfaces resolve to this one instance, so keys created during binding are the
            // ones later used for signing.
            AuthSdkKoinContext.koin.loadModules(listOf(module {
                single<SafetixDeviceBindingLocalDataSource> { this@SoftwareDevice }
                single<SafetixAttestationRemoteDataSource> { this@SoftwareDevice }
            }))
        }

        // Always succeeds, with a token made from the nonce behind a fixed prefix.
        override suspend fun getToken(nonce: String): BaseResult<String, out DeviceBindingError> = BaseResult.Success("integrity-token-$nonce")

        override fun createDeviceKey(challenge: ByteArray, algorithm: SignatureAlgorithm, attestation: String): BaseResult<Pair<DbDeviceKey, ByteArray>, DeviceBindingError> {
            val keyPair = ecKeyPair()
            // Sixteen random bytes from an unseeded java.util.Random make the key id.
            val id = ByteArray(16).also { java.util.Random().nextBytes(it) }
            keys[id.toBase64Url()] = keyPair
            // With wrongKey the certificate carries a fresh key's public key while the CMS below
            // is still signed with keyPair's private key.
            val certificate = attestationCertificate(if (wrongKey) ecKeyPair() else keyPair, challenge)
            // The attestation string's bytes are signed into CMS with the new private key and the
            // certificate.
            val cms = CMSSignedDataGenerator().generate(attestation.toByteArray(), keyPair.private, algorithm, listOf(certificate))
            return BaseResult.Success(DbDeviceKey(id, algorithm) to cms)
        }

        override fun sign(deviceKey: DbDeviceKey, bytesToSign: ByteArray): BaseResult<DbKeyStoreSignature, DeviceBindingError> {
            // An id this instance never created gives GenericError instead of a signature.
            val key = keys[deviceKey.deviceKeyId.toBase64Url()] ?: return BaseResult.GenericError("no such key")
            // The key's algorithm supplies the signature name used to pick the signature
            // implementation.
            val signature = Signature.getInstance(deviceKey.signatureAlgorithm.signatureName).run { initSign(key.private); update(bytesToSign); sign() }
            return BaseResult.Success(DbKeyStoreSignature(signature, bytesToSign, deviceKey))
        }

        // True only for ids created by this instance.
        override fun doesPrivateKeyExist(keyId: ByteArray) = keys.containsKey(keyId.toBase64Url())
    }

    // ---- a self-signed certificate with the key attestation extension, in DER ----------------

    fun attestationCertificate(keyPair: KeyPair, challenge: ByteArray): X509Certificate {
        // The certificate body is assembled by hand: one name serves as both issuer and subject,
        // the serial comes from System.nanoTime, and the challenge sits inside two nested OCTET
        // STRINGs in the extension.
        val ecdsaSha256 = tlv(0x30, hex("06082A8648CE3D040302"))
        val name = tlv(0x30, tlv(0x31, tlv(0x30, hex("0603550403"), tlv(0x0C, "device key".toByteArray()))))
        val tbs = tlv(
            0x30,
            hex("A003020102"),
            tlv(0x02, BigInteger.valueOf(System.nanoTime()).toByteArray()),
            ecdsaSha256,
            name,
            tlv(0x30, tlv(0x17, "250101000000Z".toByteArray()), tlv(0x17, "491231235959Z".toByteArray())),
            name,
            keyPair.public.encoded,
            // Android key attestation (1.3.6.1.4.1.11129.2.1.17) holding the challenge
            tlv(0xA3, tlv(0x30, tlv(0x30, hex("060A2B06010401D679020111"), tlv(0x04, tlv(0x04, challenge)))))
        )
        // The body is signed with the certificate's own private key, which makes the certificate
        // self-signed.
        val signature = Signature.getInstance("SHA256withECDSA").run { initSign(keyPair.private); update(tbs); sign() }
        // The signature BIT STRING starts with a zero unused-bits byte. CertificateFactory throws
        // if the assembled DER does not parse.
        val der = tlv(0x30, tbs, ecdsaSha256, tlv(0x03, byteArrayOf(0), signature))
        return CertificateFactory.getInstance("X.509").generateCertificate(der.inputStream()) as X509Certificate
    }

    /**
     * BigInteger.toByteArray adds a leading zero byte when the top bit is set, and this strips it;
     * for example "A0" would give 00 A0 and comes back as A0. Leading zeros in the string are lost
     * too: "00AB" gives only AB.
     */
    private fun hex(s: String) = BigInteger(s, 16).toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }

    /**
     * Writes a one-byte tag and a DER length: short form below 128, 0x81 plus one byte below 256,
     * otherwise 0x82 plus two bytes. For example, length 300 is written as 82 01 2C.
     */
    private fun tlv(tag: Int, vararg parts: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        val length = parts.sumOf { it.size }
        out.write(tag)
        if (length < 0x80) out.write(length) else if (length < 0x100) { out.write(0x81); out.write(length) }
        else { out.write(0x82); out.write(length shr 8); out.write(length and 0xFF) }
        parts.forEach { out.write(it) }
        return out.toByteArray()
    }
}
