/*
 * One process-wide flow of strings: emitters use dataEvent, and collectors take the read-only view
 * from eventFlow.
 */
package event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * In-app event channel: screens collect the data events that other parts emit into dataEvent.
 */
object SingleLocalEvent {
    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and a value
     * emitted with no collector is lost.
     */
    val dataEvent = MutableSharedFlow<String>()

    fun eventFlow(): SharedFlow<String> = dataEvent
}
