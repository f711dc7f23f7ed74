package digital.wmt.mobile.android.clemsontigers.util

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Composes a ViewModel that reads from a data source (db, network, etc) and
 * writes db data from network responses
 */

abstract class BaseViewModel<T>(application: Application) : AndroidViewModel(application) {

    private var src: LiveData<out T>? = null
    private var mData: T? = null

    val observable = MutableLiveData<Response<T?>>()
    protected val ioScope = CoroutineScope(Dispatchers.IO)
    private val mediator = MediatorLiveData<T>()
    // Keeps the mediator active
    private val observer = Observer<T> {
    }
    private val networkState = MutableLiveData<NetworkState>()
    private val networkStateMediator = MediatorLiveData<NetworkState>()
    // Keeps the network state mediator active
    private val networkStateObserver = Observer<NetworkState> {
    }

    /**
     * Call when viewing this vm for the first time
     */
    fun init() {
        // A non-null src marks the view model as initialized, so later calls return without adding
        // a second source. If getDataSource returns null, src stays null and every call repeats
        // the setup below.
        if (src != null) {
            Log.d("BaseViewModel", "vm was already initialized")
            return
        } else {
            src = getDataSource()
            src?.let { source ->
                mediator.addSource(source) {
                    setState(it)
                }
            }
            // MediatorLiveData only forwards its sources while it has an active observer, so this
            // observer keeps the data source feeding setState without any lifecycle owner.
            if (!mediator.hasActiveObservers()) {
                mediator.observeForever(observer)
            }
            networkStateMediator.removeSource(networkState)
            networkStateMediator.addSource(networkState) {
                // A network state change republishes the last non-null data, so a finished request
                // updates the screen even if the data source does not emit again.
                setState(mData)
            }
            if (!networkStateMediator.hasActiveObservers()) {
                networkStateMediator.observeForever(networkStateObserver)
            }

        }
    }

    fun launchDatabaseRequest() {
        ioScope.launch {
            performDatabaseRequest()
        }
    }

    fun launchNetworkRequest() {
        ioScope.launch {
            performNetworkRequest(networkState)
        }
    }

    private fun setState(data: T?) {
        // Null data never overwrites mData, so a later network state change still publishes the
        // last real value.
        if (data != null) {
            mData = data
        }
        // Any state other than SUCCESS or LOADING, including no state yet, is published as an
        // error that carries the current data.
        if (networkState.value == NetworkState.SUCCESS) {
            if (hasData(data)) {
                observable.postValue(Response.success(data))
            } else {
                observable.postValue(Response.empty())
            }
        } else if (networkState.value == NetworkState.LOADING) {
            observable.postValue(Response.loading(data))
        } else {
            observable.postValue(Response.error(data))
        }
    }

    override fun onCleared() {
        // The observers were added with observeForever, so they have to be removed here or the
        // mediators stay active after the view model is cleared.
        mediator.removeObserver(observer)
        networkStateMediator.removeObserver(networkStateObserver)
        ioScope.cancel()
        super.onCleared()
    }

    /**
     * Retrieve the data source (db, network, etc) as live data
     * @return the data source transformed as live data
     */
    abstract fun getDataSource(): LiveData<out T>?

    /**
     * Check whether or not the given data has something to show
     * @return Boolean indicating whether or not there is data
     */
    abstract fun hasData(data: T?): Boolean

    /**
     * Perform the network call to insert data into the database
     */
    abstract suspend fun performNetworkRequest(
        networkState: MutableLiveData<NetworkState>
    )

    /**
     * Perform local database call
     */
    abstract suspend fun performDatabaseRequest()
}
