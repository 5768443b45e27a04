// Stand-in, on the host's side: the Play Store's in-app review is a service of the device, which Robolectric does not
// have. Where the app asks ReviewManagerFactory for a manager, this shadow hands it the review library's own
// FakeReviewManager, whose review flow completes without showing anything. Named in robolectric.properties.
package io.jallatra.launch

import android.content.Context
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ReviewManagerFactory::class)
class ShadowReviewManagerFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun create(context: Context): ReviewManager = FakeReviewManager(context)
    }
}
