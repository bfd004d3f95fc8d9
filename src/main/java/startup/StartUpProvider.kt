/*
 * Runs subclass start-up code from ContentProvider.onCreate, which Android calls as the process
 * starts, before Application.onCreate. A subclass implements onStartUp and must be declared as a
 * provider for it to run.
 */
package startup

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * A content provider declared in the manifest only to run code when the application process
 * starts, before any activity; it serves no data.
 */
abstract class StartUpProvider : ContentProvider() {

    abstract fun onStartUp(application: Application)

    override fun onCreate(): Boolean {
        // Without a context, or if the application context is not an Application, it returns false
        // and onStartUp never runs.
        val application = context?.applicationContext as? Application ?: return false
        onStartUp(application)
        return true
    }

    /**
     * Every data call answers empty: no cursor, no type or URI, and zero rows changed.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0
}
