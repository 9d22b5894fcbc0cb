/*
 * Asks Google Play for an in-app review flow and, when the held context is an Activity, launches
 * it and suspends until it ends. The result is true only if both tasks complete.
 */
package com.garnevan.jordi.perrosbo.utils

import android.app.Activity
import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.tasks.await

class InAppReviewHelper(private val context: Context) {
    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)
    suspend fun requestReviewAndWait(): Boolean {
        return try {
            // Solicita el flujo de revisión
            val reviewInfo = reviewManager.requestReviewFlow().await()
            // A non-Activity context cannot launch the flow, so the fetched reviewInfo is dropped
            // and false is returned.
            if (context is Activity) {
                reviewManager.launchReviewFlow(context, reviewInfo).await()
                true
            } else {
                false
            }
        } catch (e: Exception) {
            // Any failure from either awaited task lands here and becomes false.
            e.printStackTrace()
            false
        }
    }
}
