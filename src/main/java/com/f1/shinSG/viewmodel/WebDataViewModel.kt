package com.f1.shinSG.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import logging.AppLog

class WebDataViewModel : ViewModel() {

    // 웹 이벤트 데이터 -> 저장
    var webData: JSONObject = JSONObject()

    // 각 키 별 마지막 값 캐시
    private val progressRecords = mutableMapOf<String, String>()

    // Flow 상태 데이터
    private val progressFlow = MutableStateFlow(false to "")

    // 공유 상태 Flow 제공 (외부 수신 허용)
    val progressState = progressFlow.asStateFlow()

    // 특정 keys 에 매핑되는 기록값 반환 : 키가 없는 경우 null 값 응답
    fun getRecordsFor(keys: List<String>): Map<String, String?> {
        // Every requested key gets an entry, with null for unknown keys. Duplicate keys collapse
        // into one entry.
        return keys.associateWith { progressRecords[it] }
    }

    // Progress 상태 업데이트 (active = 로딩 여부, message = 표시 메시지)
    fun setProgress2(active: Boolean, message: String = "") {
        AppLog.log("setProgress() $active") // 로그 출력
        viewModelScope.launch {
            // StateFlow drops an emit equal to the current pair, so repeating the same state does
            // not notify collectors.
            progressFlow.emit(Pair(active, message))
        }
    }

    // 새로운 기록 추가
    fun putRecords(records: Map<String, String?>) {
        // A null value deletes the key, so putting then reading back yields null either way.
        records.forEach { (key, value) ->
            if (value != null) {
                progressRecords[key] = value // 값이 있으면 키에 매핑해서 저장
            } else {
                progressRecords.remove(key) // 값이 없으면 해당 키 삭제
            }
        }
    }
}
