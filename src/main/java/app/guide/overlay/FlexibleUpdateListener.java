package app.guide.overlay;

import android.content.IntentSender;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.StickerPackListActivity;

public final class FlexibleUpdateListener implements OnSuccessListener {
    public final StickerPackListActivity activity;

    public FlexibleUpdateListener(StickerPackListActivity stickerPackListActivity) {
        this.activity = stickerPackListActivity;
    }

    @Override
    public final void onSuccess(Object obj) {
        StickerPackListActivity activity = this.activity;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
        if (appUpdateInfo.updateAvailability() == 3) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, 999);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
