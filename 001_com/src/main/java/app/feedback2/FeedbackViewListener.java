/*
 * Callbacks for a feedback view being attached, clicked and dismissed.
 */
package app.feedback2;

import android.view.View;

public interface FeedbackViewListener {
    void onViewAttached(View view);

    void onDismiss();

    void onClick(View view);
}
