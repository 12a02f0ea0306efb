package com.telravio.privacy.db.table

import java.io.Serializable

/** One noise check; [id] is the table key, set when the record is inserted. */
data class NoiseDataBean(
    val noiseTime: String,
    val noiseRange: String,
    val noiseDuration: Int,
    val noiseDB: Int,
    val noiseList: List<Int>
) : Serializable {
    var id: Long = 0
}
