/*
 * Parses the bundled packs asset into GuideData objects on the main thread. It passes them to
 * StickerPackListActivity as a list extra, then finishes.
 */
package com.dalrodor.funnystickers.urdustickersforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import app.guide.overlay.GuideData;

/**
 * Reads the sticker packs from the packs file and opens their list.
 */
public class FirstProgressActivity extends AppCompatActivity {
    public static final String PACKS_FILE = "contents.json";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try (InputStream in = getAssets().open(PACKS_FILE)) {
            // The \A delimiter makes the scanner return the whole stream as one token. An empty
            // file makes next() throw. The root must hold a sticker_packs array.
            JSONArray packsJson = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("sticker_packs");
            ArrayList<GuideData> packs = new ArrayList<>();
            for (int i = 0; i < packsJson.length(); i++) {
                JSONObject pack = packsJson.getJSONObject(i);
                JSONArray stickers = pack.getJSONArray("stickers");
                ArrayList<GuideData.Page> pages = new ArrayList<>();
                for (int j = 0; j < stickers.length(); j++) {
                    // Each sticker entry is a plain string, used as the path under the pack's
                    // base_url.
                    pages.add(new GuideData.Page(stickers.getString(j)));
                }
                packs.add(new GuideData(pack.getString("identifier"), pack.getString("name"), pack.getString("base_url"), pages));
            }
            // An ArrayList of Serializable GuideData, so it fits a Serializable extra.
            startActivity(new Intent(this, StickerPackListActivity.class).putExtra(StickerPackListActivity.EXTRA_STICKER_PACKS, packs));
            finish();
        } catch (Exception e) {
            // A missing key, bad JSON or empty file ends here: the error is only logged, nothing
            // is started and the activity stays open.
            Log.e("FirstProgressActivity", "cannot read the sticker packs", e);
        }
    }
}
