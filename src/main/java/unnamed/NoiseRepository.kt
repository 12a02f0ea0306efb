/*
 * Stores noise measurement records in one SQLite table and reads them back. Each public call
 * builds a fresh Helper through db, runs its block on the writable database and closes the helper
 * in finally, so no connection stays open between calls. insert writes a bean and puts the
 * generated row id on it. delete removes a row by that id, and getAll rebuilds the beans newest
 * first, turning the comma-joined samples back into integers.
 */
package unnamed

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.cssq.base.BaseApplication
import com.telravio.privacy.db.table.NoiseDataBean

/** Noise records in SQLite; noise_list holds the samples comma-joined. */
object NoiseRepository {

    private const val TABLE = "noise_data"

    private class Helper : SQLiteOpenHelper(BaseApplication.app, "noise.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, noise_time TEXT, " +
                    "noise_range TEXT, noise_duration INTEGER, noise_db INTEGER, noise_list TEXT)"
            )
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /**
     * The helper is closed even when the block throws. The block's result is returned after the
     * close, so a block must finish with the database before it returns, as getAll does by closing
     * its cursor with use.
     */
    private fun <T> db(block: (SQLiteDatabase) -> T): T {
        val helper = Helper()
        try {
            return block(helper.writableDatabase)
        } finally {
            helper.close()
        }
    }

    suspend fun insert(bean: NoiseDataBean) = db {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // value becomes the bean's id that delete later matches.
        bean.id = it.insert(TABLE, null, ContentValues().apply {
            put("noise_time", bean.noiseTime)
            put("noise_range", bean.noiseRange)
            put("noise_duration", bean.noiseDuration)
            put("noise_db", bean.noiseDB)
            // For example, the samples [52, 60, 47] are stored as the text 52,60,47.
            put("noise_list", bean.noiseList.joinToString(","))
        })
    }

    suspend fun delete(bean: NoiseDataBean) = db {
        it.delete(TABLE, "id = ?", arrayOf(bean.id.toString()))
    }

    /** Newest first. */
    suspend fun getAll(): List<NoiseDataBean> = db {
        it.rawQuery(
            "SELECT id, noise_time, noise_range, noise_duration, noise_db, noise_list FROM $TABLE ORDER BY id DESC",
            null
        ).use { c ->
            val list = ArrayList<NoiseDataBean>()
            while (c.moveToNext()) {
                // An empty noise_list splits to a single empty string, which the filter drops, so
                // a record with no samples reads back as an empty list.
                val samples = c.getString(5).split(",").filter { s -> s.isNotEmpty() }.map { s -> s.toInt() }
                // Column indices follow the SELECT order: 0 is id, which is set after
                // construction, and 1 to 4 are the constructor's scalar fields.
                list += NoiseDataBean(c.getString(1), c.getString(2), c.getInt(3), c.getInt(4), samples)
                    .apply { id = c.getLong(0) }
            }
            list
        }
    }
}
