/*
 * Flow collector for strings: emit forwards each value to collectEvent, which only writes it to
 * the app log.
 */
package com.f1.shinSG.activity

import kotlinx.coroutines.flow.FlowCollector
import logging.AppLog

object DataEventCollector: FlowCollector<String> {

    override suspend fun emit(value: String) = collectEvent(value)

    suspend fun collectEvent(it:String) {
        AppLog.logger.log("SingleLocalEvent.dataEvent.collect -- it = ${it}")
    }
}
