package com.garnevan.jordi.perrosbo.screens.siximages

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garnevan.jordi.perrosbo.data.DatabaseCopyHelperDogs
import com.garnevan.jordi.perrosbo.utils.DBFiles
import java.util.Locale
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * SixImagViewModel
 *
 * This ViewModel is responsible for managing the state and business logic
 * for the SixImagScreen. It handles the copying of the dog database and
 * manages the lifecycle of the coroutines used for database operations.
 *
 * Usage:
 * This ViewModel is used by the SixImagScreen to ensure that the dog database
 * is properly copied and ready for use when the user enters the screen.
 *
 * Key Components:
 * - Provides LiveData for observing the status of the database copy operation.
 * - Ensures proper cleanup of coroutines when the ViewModel is cleared.
 *
 * @param context The context of the application.
 */
class SixImagViewModel(context: Context) : ViewModel() {

    private val appContext = context.applicationContext

    private val _copyDataBaseSixImag = MutableLiveData<Unit>()
    val copyDataBaseSixImag: LiveData<Unit> = _copyDataBaseSixImag

    /**
     * Initializes the ViewModel by launching the database copy operation.
     */
    init {
        // DB_DOGS_GOOD is shared global state; setting it before the copy decides which language
        // file gets copied and opened.
        idiomDBSixImag()
        copyDatabaseSixImag()
    }

    /**
     * Determines the database file to use based on the device's language setting.
     */
    private fun idiomDBSixImag() {
        DBFiles.DB_DOGS_GOOD = if (Locale.getDefault().language == "es") {
            DBFiles.DB_DOGS_ES
        } else {
            DBFiles.DB_DOGS_ING
        }
    }

    /**
     * Creates and opens the dog database through DatabaseCopyHelperDogs.
     *
     * This function launches a coroutine in the viewModelScope to perform the operation.
     * It handles any exceptions that might occur during the process and ensures that
     * the database helper is properly closed.
     */
    private fun copyDatabaseSixImag() {
        // Runs on the main dispatcher, so file copying happens on the UI thread; no value is ever
        // posted to copyDataBaseSixImag.
        viewModelScope.launch {
            var dbDogHelperSixImag: DatabaseCopyHelperDogs? = null
            try {
                // Creates an instance of DatabaseCopyHelperDogs using the provided context
                // and the database dog variable name
                dbDogHelperSixImag = DatabaseCopyHelperDogs(appContext, DBFiles.DB_DOGS_GOOD)
                // Creates the database using the method in DatabaseCopyHelperDogs
                dbDogHelperSixImag.createDataBase()
                // Opens the database
                dbDogHelperSixImag.openDataBase()
            } catch (e: Exception) {
                // Catches and prints any exceptions that may occur
                e.printStackTrace()
            } finally {
                // The helper is closed even after a failed create or open; the screen ViewModel
                // opens its own DogsDatabase later.
                dbDogHelperSixImag?.close() // Ensure the database is closed
            }
        }
    }

    /**
     * Cleans up resources when the ViewModel is cleared.
     *
     * This function is called when the ViewModel is no longer needed.
     * It cancels the CoroutineScope.
     */
    override fun onCleared() {
        // Cancel the CoroutineScope.
        viewModelScope.cancel()
        // viewModelScope is cancelled here as well, so a copy still in progress is stopped at its
        // next suspension point.
        super.onCleared()
    }
}
