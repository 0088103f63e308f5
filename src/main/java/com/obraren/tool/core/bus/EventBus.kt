/*
 * Delivers values posted under a string key to observers tied to a LifecycleOwner, using one
 * LiveData channel per key that is made on first use and never removed. Each post bumps the
 * channel's version on the main thread and stores the value with it. Each observer remembers the
 * version that was current when it subscribed and drops anything not newer, so LiveData's replay
 * of the last value to a new observer is never passed on. The other observe, register and
 * subscribe forms wrap the generic observe with a filter.
 */
package com.obraren.tool.core.bus

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.reflect.KClass
import kotlin.reflect.typeOf

/**
 * events by key: an observer gets what is posted after it starts observing, while its owner is active;
 * a typed observer gets only the values of its type
 */
object EventBus {

    private val channels = HashMap<String, Channel>()
    private val main = Handler(Looper.getMainLooper())

    private class Event(val version: Int, val value: Any?)

    private class Channel {
        val data = MutableLiveData<Event>()
        var version = 0
    }

    private fun channel(key: String): Channel = synchronized(channels) {
        channels.getOrPut(key) { Channel() }
    }

    @JvmStatic
    fun post(key: String, value: Any?) {
        val channel = channel(key)
        val send = Runnable {
            channel.version++
            channel.data.value = Event(channel.version, value)
        }
        // LiveData values must be set on the main thread, so posts from other threads are queued
        // on the main looper and take their version when they run.
        if (Looper.myLooper() == Looper.getMainLooper()) send.run() else main.post(send)
    }

    @JvmStatic
    fun send(key: String, value: Any?) = post(key, value)

    @JvmStatic
    fun <T> observe(key: String, owner: LifecycleOwner, observer: Observer<T>) {
        val channel = channel(key)
        // For example, with the channel at version 2 the replayed event 2 is dropped, and the next
        // post, version 3, is delivered.
        val since = channel.version
        // LiveData calls only while the owner is started, and then only with the latest value, so
        // several posts made while it is stopped collapse to the last one.
        channel.data.observe(owner) { event ->
            if (event.version > since) {
                @Suppress("UNCHECKED_CAST")
                observer.onChanged(event.value as T)
            }
        }
    }

    /** the callback gets the values of its type posted under the key (other types go to other observers) */
    inline fun <reified T> observe(key: String, owner: LifecycleOwner, noinline callback: (T) -> Unit) =
        typeOf<T>().let { t ->
            observeOf<T>(key, owner, classOf(t)) { if (it != null || t.isMarkedNullable) callback(it) }
        }

    /**
     * javaObjectType maps Kotlin primitives to their boxed classes, so Int matches a posted
     * java.lang.Integer; a type with no class, such as a type parameter, matches every value.
     */
    @PublishedApi
    internal fun classOf(type: kotlin.reflect.KType): Class<*> =
        (type.classifier as? KClass<*>)?.javaObjectType ?: Any::class.java

    @PublishedApi
    internal fun <T> observeOf(key: String, owner: LifecycleOwner, type: Class<*>, callback: (T) -> Unit) =
        observe(key, owner, Observer<Any?> {
            // Null always passes this filter, and the reified observe then drops it unless T is
            // nullable.
            @Suppress("UNCHECKED_CAST")
            if (it == null || type.isInstance(it)) callback(it as T)
        })

    /**
     * The JVM name keeps this apart from the reified observe, which takes the same parameter
     * types.
     */
    @JvmStatic
    @JvmName("observeAny")
    fun observe(key: String, owner: LifecycleOwner, callback: (Any?) -> Unit) =
        observe(key, owner, Observer<Any?> { callback(it) })

    /**
     * Only Int values reach the callback; null and other types are dropped.
     */
    @JvmStatic
    fun observeInt(key: String, owner: LifecycleOwner, callback: (Int) -> Unit) =
        observe(key, owner, Observer<Any?> { if (it is Int) callback(it) })

    @JvmStatic
    fun register(key: String, owner: LifecycleOwner, callback: (Any?) -> Unit) = observe(key, owner, callback)

    @JvmStatic
    fun subscribe(key: String, owner: LifecycleOwner, observer: Observer<Any?>) = observe(key, owner, observer)

    @JvmStatic
    @JvmName("subscribeAny")
    fun subscribe(key: String, owner: LifecycleOwner, callback: (Any?) -> Unit) = observe(key, owner, callback)
}
