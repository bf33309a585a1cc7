/*
 * Listens for a successful update check. When a developer-triggered update is already in progress,
 * it restarts the full-screen immediate update flow on the list activity so the user is brought
 * back into it. Every other availability state is ignored.
 */
package app.guide.overlay;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.StickerPackListActivity;

public final class FlexibleUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final StickerPackListActivity activity;

    public FlexibleUpdateListener(StickerPackListActivity stickerPackListActivity) {
        this.activity = stickerPackListActivity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                // Uses the activity's update manager; 999 is the request code the activity
                // receives in its result callback.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 999);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch of the flow is only printed, and nothing retries it.
                e.printStackTrace();
            }
        }
    }
}
