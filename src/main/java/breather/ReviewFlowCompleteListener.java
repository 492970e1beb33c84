package breather;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import timber.log.Timber;
import kotlin.jvm.internal.Ref;

/**
 * Completion of the in-app review request: on success the ReviewInfo is kept in the captured
 * reference and the review flow is launched over the activity; a failure is only logged.
 */
public final class ReviewFlowCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final Ref.ObjectRef<Object> reviewInfo;
    public final ReviewManager manager;
    public final Activity activity;

    public ReviewFlowCompleteListener(Ref.ObjectRef<Object> reviewInfo, ReviewManager manager, Activity activity) {
        this.reviewInfo = reviewInfo;
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            reviewInfo.element = task.getResult();
            manager.launchReviewFlow(activity, task.getResult());
        } else {
            Timber.e(task.getException(), "In-app review flow not available");
        }
    }
}
