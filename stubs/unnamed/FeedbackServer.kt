// Plain stand-in for the maker's feedback server: keeps each feedback as a line of feedback.txt in the files dir.
package unnamed

import android.content.Context
import java.io.File
import java.io.IOException

object FeedbackServer {
    // Appends "content<TAB>contact"; true when kept, false for a blank field or a write error.
    fun submit(context: Context, content: String, contact: String): Boolean {
        if (content.isBlank() || contact.isBlank()) return false
        return try {
            File(context.filesDir, "feedback.txt").appendText(escape(content) + "\t" + escape(contact) + "\n")
            true
        } catch (e: IOException) {
            false
        }
    }

    private fun escape(s: String): String =
        s.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t")
}
