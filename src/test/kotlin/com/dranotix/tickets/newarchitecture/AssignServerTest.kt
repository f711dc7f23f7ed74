/*
 * Drives the assign flow end to end against a TicketsServer on a free local port, using the
 * repository, network and use-case classes directly rather than screens. Each test instance gets
 * its own copy of the stub data and its own server, so the writes it makes affect no other test.
 * retrofitFor binds a bearer token to a member id on the server and attaches it to every request,
 * so the sender (A-2002) and the recipient (A-2100) act as separate users on the same data. The
 * single test sends an assign, lets the recipient list and accept it, and then expects the
 * sender's withdrawal to be refused.
 */
package com.dranotix.tickets.newarchitecture

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThread
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di.PendingAssignsDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.AssignDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsPrefsManagerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Event
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import tickets.TicketsServer
import java.io.File
import java.net.ServerSocket
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class AssignServerTest {

    /**
     * Copies every file of stubs/tickets/data, a path resolved against the working directory, into
     * a new temp directory; listFiles()!! throws at construction if that directory is missing.
     */
    private val data: File = Files.createTempDirectory("tickets").toFile().also { dir ->
        File("stubs/tickets/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
    }
    /**
     * Binding port 0 lets the OS choose a free port; the socket is closed right away so that the
     * server can bind the same port next.
     */
    private val port = ServerSocket(0).use { it.localPort }
    /**
     * Started in the constructor, and JUnit 4 builds a new instance for each test, so each test
     * runs against a fresh server and data copy.
     */
    private val server = TicketsServer.start(port, data)

    @After
    fun stop() = server.stop()

    private fun retrofitFor(memberId: String): Retrofit {
        // The token must be bound before the first request, or the server cannot map the bearer
        // header to a member.
        server.bindToken("token-$memberId", memberId)
        // The interceptor adds the same Authorization header to every call made through this
        // client.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer token-$memberId").build())
        }.build()
        // Retrofit requires a base URL that ends in "/"; service paths are resolved relative to
        // /tmx-prod/v1/.
        return Retrofit.Builder().baseUrl("http://127.0.0.1:$port/tmx-prod/v1/")
            .addConverterFactory(GsonConverterFactory.create()).client(client).build()
    }

    /**
     * Both dispatchers are IO, so nothing the use case runs waits on the Android main looper,
     * which this test never idles.
     */
    private val thread = object : PostExecutionThread {
        override val io = Dispatchers.IO
        override val main = Dispatchers.IO
    }

    @Test
    fun aSentAssignReachesItsRecipientWhoAcceptsItAndTheSenderCannotTakeItBack() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The sender's repository for the fan's session, with the cache sources keyed by the fan's
        // email and network calls made as A-2002.
        val sender = AssignSenderRepositoryImpl(
            AssignSenderCacheImpl(TicketsSource(), AssignSource(),
                ContactsSource("fan@clemson.example", ContactsPrefsManagerImpl(context, "fan@clemson.example"))),
            AssignSenderNetworkImpl(retrofitFor("A-2002").create(AssignSenderService::class.java))
        )
        val tickets = listOf("TK-1", "TK-2", "TK-3").map { Ticket(it) }
        // The event holds TK-1, TK-2 and TK-3; it has to be stored before the owner and the
        // assignee are confirmed against its tickets.
        sender.storeEvent(Event("EV-FB-01", "Tigers vs. Gamecocks", tickets.toMutableList()))
        sender.confirmOwner(tickets[0], null)
        val alumni = Contact("Al", "Umni", "Alumni@Clemson.example", Contact.Type.MAIL)
        // TK-2 goes to the alumna with TK-3 as a dependant ticket, so the recipient should see one
        // assign covering 2 tickets.
        sender.confirmAssignee(alumni, tickets[1], listOf(tickets[2]))
        // A non-null operation URL on the local server shows that the assign reached the server.
        assertTrue(sender.getAssignOperationUrl()!!.startsWith("http://127.0.0.1:$port/"))

        val recipientRetrofit = retrofitFor("A-2100")
        val pending = PendingAssignsDIFactory(recipientRetrofit).getPendingAssignsUseCase()
        // One pending entry with ticketsCount 2 (TK-2 plus dependant TK-3), with the sender's name
        // taken from the fan's account.
        assertEquals(1, pending.size)
        assertEquals(2, pending[0].ticketsCount)
        assertEquals("Dabo Fan", pending[0].senderName)

        // The trailing lambda always answers "described".
        val network = AssignDetailsNetworkImpl(recipientRetrofit.create(AssignDetailsService::class.java)) { "described" }
        // The use case is invoked with the ids and source of the pending entry; first() suspends
        // until its flow emits once.
        val accepted = AcceptAssign(AssignDetailsRepositoryImpl(network), thread)(
            AcceptAssign.Params(pending[0].eventId, pending[0].assignId, pending[0].source)
        ).first()
        // The cast throws if the first emission is anything other than Result.Success.
        assertTrue((accepted as Result.Success).data.isAccepted)
        // A fresh call must return an empty list, since an accepted assign is no longer pending.
        assertTrue(PendingAssignsDIFactory(recipientRetrofit).getPendingAssignsUseCase().isEmpty())

        // runCatching keeps the exception; the cast below fails unless it is a Retrofit
        // HttpException, whose code is expected to be 409.
        val refused = runCatching { sender.deleteAssignee(alumni, tickets[1]) }.exceptionOrNull()
        assertEquals(409, (refused as HttpException).code())
    }
}
