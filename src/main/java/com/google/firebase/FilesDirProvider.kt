/*
 * Gives the app's no-backup files directory from a Context.
 */
package com.google.firebase

import android.content.Context
import java.io.File

object FilesDirProvider {
    fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}
