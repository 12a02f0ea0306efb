/*
 * Runs NoiseRepository calls in viewModelScope coroutines, so they stop when the ViewModel is
 * cleared. Insert and delete do not touch records; the UI sees changes only after getRecordList
 * runs and republishes the list.
 */
package com.telravio.privacy.ui.noise.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cssq.base.base.BaseViewModel
import com.telravio.privacy.db.table.NoiseDataBean
import kotlinx.coroutines.launch
import unnamed.BaseRepository
import unnamed.NoiseRepository

class NoiseViewModel: BaseViewModel<BaseRepository>() {

    val records = MutableLiveData<MutableList<NoiseDataBean>>()

    fun insertData(noise: NoiseDataBean) {
        viewModelScope.launch {
            NoiseRepository.insert(noise)
        }
    }

    fun deleteData(noise: NoiseDataBean) {
        viewModelScope.launch {
            NoiseRepository.delete(noise)
        }
    }

    fun getRecordList() {
        viewModelScope.launch {
            val list = mutableListOf<NoiseDataBean>()
            // A null result from getAll leaves the list empty, so observers receive an empty list
            // rather than null.
            NoiseRepository.getAll()?.map {
                list.add(it)
            }
            records.value = list
        }
    }

}
