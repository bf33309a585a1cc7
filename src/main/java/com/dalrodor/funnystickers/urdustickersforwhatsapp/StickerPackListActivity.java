/*
 * Main screen. It sets up Fresco if needed and builds the pack list from the packs
 * FirstProgressActivity put in the intent. It also fills the drawer's option list. isPremium comes
 * from the base class and hides the pro badge and ad frame. Those two views are kept in static
 * fields, so the latest created activity's views are the ones stored. Each resume queries the
 * update manager. Back shows a yes/no dialog instead of leaving at once.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.guide.overlay.ActivityHolder;
import app.guide.overlay.AddStickerPackActivity;
import app.guide.overlay.FinishClickListener;
import app.guide.overlay.FlexibleUpdateListener;
import app.guide.overlay.GuideData;
import app.guide.overlay.PreviewLayoutListener;
import app.guide.overlay.PurchaseClickListener;
import app.guide.overlay.StickerPackAdapter;
import app.menu.MenuItem;
import app.menu.OptionAdapter;
import app.menu.SpacerMenuItem;
import app.menu.TextMenuItem;
import nav.drawer.view.ProgressController;

/**
 * Lists the sticker packs, with the drawer menu, the pro badge and the ad frame.
 */
public class StickerPackListActivity extends AddStickerPackActivity implements OptionAdapter.OptionListener {
    public static final String EXTRA_STICKER_PACKS = "sticker_packs";
    public static View proBadge;
    public static FrameLayout adFrame;
    public DrawerLayout drawerLayout;
    public AppUpdateManager appUpdateManager;
    public RecyclerView stickerPackList;
    public LinearLayoutManager layoutManager;
    public StickerPackAdapter stickerPackAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fresco must be initialized before any SimpleDraweeView is inflated, so this runs before
        // setContentView. The check stops a second instance from initializing it again.
        if (!Fresco.hasBeenInitialized()) {
            // Java memory and transcoder: no native code is needed.
            Fresco.initialize(getApplicationContext(), ImagePipelineConfig.newBuilder(getApplicationContext())
                    .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                    .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                    .build(), null, false);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_pack_list);
        drawerLayout = findViewById(R.id.drawer_layout);
        proBadge = findViewById(R.id.pro_badge);
        adFrame = findViewById(R.id.ad_frame);
        // isPremium is read only here in this class, so the badge and frame are hidden only at
        // creation.
        if (isPremium) {
            proBadge.setVisibility(View.GONE);
            adFrame.setVisibility(View.GONE);
        }
        proBadge.setOnClickListener(new PurchaseClickListener(this));
        // The drawer layout must also implement ProgressController, or this cast throws on the
        // first menu tap.
        findViewById(R.id.menu_button).setOnClickListener(view -> ((ProgressController) drawerLayout).changeProgress(true, 1f));

        // The activity must be started with this extra. Without it the list is null, and the
        // adapter fails once it counts its items.
        List<GuideData> packs = (ArrayList<GuideData>) getIntent().getSerializableExtra(EXTRA_STICKER_PACKS);
        stickerPackList = findViewById(R.id.sticker_pack_list);
        layoutManager = new LinearLayoutManager(this);
        stickerPackList.setLayoutManager(layoutManager);
        stickerPackAdapter = new StickerPackAdapter(packs, new ActivityHolder(this));
        stickerPackList.setAdapter(stickerPackAdapter);
        stickerPackList.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(this));

        // Positions follow this order: rate at 0, more apps at 1, share at 2, blog at 3, and the
        // spacer last at 4.
        List<MenuItem> items = Arrays.asList(menuItem(android.R.drawable.btn_star_big_on, R.string.rate_us),
                menuItem(android.R.drawable.ic_menu_more, R.string.more_apps),
                menuItem(android.R.drawable.ic_menu_share, R.string.share),
                menuItem(android.R.drawable.ic_menu_info_details, R.string.blog),
                new SpacerMenuItem(24));
        OptionAdapter optionAdapter = new OptionAdapter(items);
        // Option clicks come back to this activity as its OptionListener.
        optionAdapter.listener = this;
        RecyclerView optionList = findViewById(R.id.option_list);
        optionList.setLayoutManager(new LinearLayoutManager(this));
        optionList.setAdapter(optionAdapter);

        // Created at the end of onCreate, which runs before onResume uses it.
        appUpdateManager = AppUpdateManagerFactory.create(this);
    }

    private TextMenuItem menuItem(int icon, int title) {
        // Each entry uses menu_text normally and primary when selected.
        TextMenuItem item = new TextMenuItem(ContextCompat.getDrawable(this, icon), getString(title));
        item.normalColor = ContextCompat.getColor(this, R.color.menu_text);
        item.selectedColor = ContextCompat.getColor(this, R.color.primary);
        return item;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queried on every resume. Only a success listener is added, so a failed query changes
        // nothing here.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new FlexibleUpdateListener(this));
    }

    @Override
    public void onBackPressed() {
        // Yes goes to FinishClickListener. No has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.exit_confirm)
                .setPositiveButton(R.string.yes, new FinishClickListener(this))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
