/*
 * Exposes one LiveData for submission results; submit runs the server call on the IO dispatcher
 * and sets the returned Boolean once back in viewModelScope.
 */
package com.telravio.privacy.ui.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.BaseApplication
import com.cssq.base.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseRepository
import unnamed.FeedbackServer

class FeedbackViewModel : BaseViewModel<BaseRepository>() {

    private val submitResult = MutableLiveData<Boolean>()

    fun getSubmitResult(): MutableLiveData<Boolean> = submitResult

    /** Sends the feedback off the main thread and posts whether the service took it. */
    fun submit(content: String, contact: String) {
        viewModelScope.launch {
            // Setting value directly works because withContext resumes on the launching main
            // dispatcher of viewModelScope.
            submitResult.value = withContext(Dispatchers.IO) {
                FeedbackServer.submit(BaseApplication.app, content, contact)
            }
        }
    }
}
