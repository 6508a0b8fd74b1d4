/*
 * Holds the main screen's API service, which must be assigned before use, and a private status
 * LiveData.
 */
package com.f1.shinSG.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base.ScopedViewModel
import app.repository.ApiService

class MainViewModel : ScopedViewModel() {

    lateinit var repository: ApiService

    private val statusData = MutableLiveData<Any?>()
}
