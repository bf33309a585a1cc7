/*
 * Sends sticker-pack enable intents to one of three messaging packages and tracks a one-time
 * premium purchase through the billing client. onCreate reads the purchase key resource and the
 * cached "inApp" flag, builds a BillingManager with a PurchaseProcessor listener, runs both
 * product-detail queries and starts the billing connection. When setup succeeds, the detail
 * queries run again and owned one-time purchases are scanned to set isPremium and persist the
 * flag. addStickerPack picks a target from installed packages and pack status, then launches
 * createEnableIntent with request code 200. onActivityResult turns a cancelled result into a
 * logged validation error or a WhatsAppMissingDialog.
 */
package app.guide.overlay;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.dalrodor.funnystickers.urdustickersforwhatsapp.R;

import app.ads.InAppPurchaseModel;
import app.billing.BillingConnection;
import app.billing.BillingManager;
import app.billing.BillingResult;
import app.billing.BillingResults;
import app.billing.BillingTask;
import app.billing.ConnectionListener;
import app.billing.PurchasesUpdatedListener;
import app.billing.SkuDetailsResponseListener;
import app.billing.SkuQueryParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds sticker packs to WhatsApp and keeps track of the lifetime in-app purchase.
 */
public class AddStickerPackActivity extends AppCompatActivity {
    /**
     * Shown by onActivityResult when the enable intent is cancelled with no result data; each
     * button's behaviour comes from the kind given to its DialogClickListener.
     */
    public static final class WhatsAppMissingDialog extends DialogFragment {
        public static final int initialValue = 0x00;

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // The dialog is cancelable, so the back key closes it as well as either button.
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            dialogBuilder.setMessage(R.string.add_pack_fail_prompt_update_whatsapp);
            dialogBuilder.setCancelable(true);

            dialogBuilder.setPositiveButton(android.R.string.ok, new DialogClickListener(0x00, this));

            // Despite its label, this button's action is fixed by listener kind 1, not by the
            // button index.
            dialogBuilder.setNegativeButton(R.string.add_pack_fail_prompt_update_play_link, new DialogClickListener(1, this));
            AlertDialog dialog = dialogBuilder.create();

            // Kotlin null check: throws a NullPointerException carrying the quoted expression text
            // if create() returned null.
            Intrinsics.checkNotNullExpressionValue(dialog, "dialogBuilder.create()");

            return dialog;
        }

        /**
         * Kind 0 closes the dialog, kind 1 opens the Play Store page of the installed WhatsApp apps.
         */
        public static final class DialogClickListener implements DialogInterface.OnClickListener {

            /**
             * Dialog the click acts on, used both to dismiss it and to reach its activity and
             * openPlayStore.
             */
            private final WhatsAppMissingDialog owner;
            /**
             * Chooses the onClick branch; only 0 and 1 are handled.
             */
            private final int kind;


            public DialogClickListener(int kind, WhatsAppMissingDialog owner) {
                this.kind = kind;
                this.owner = owner;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // The which argument is ignored, so behaviour depends on kind alone.
                switch(this.kind) {
                    case 0x00:
                        this.owner.dismiss();
                        return;
                    case 0x01:
                        WhatsAppMissingDialog missingDialog = this.owner;
                        // getActivity() is null once the fragment is detached; the click then does
                        // nothing instead of letting requireActivity() throw.
                        if (missingDialog.getActivity() != null) {
                            Activity activity = missingDialog.requireActivity();
                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                            PackageManager packageManager = activity.getPackageManager();
                            Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
                            boolean whatsappInstalled = WhatsAppPackages.isPackageInstalled("com.whatsapp", packageManager);
                            boolean businessInstalled = WhatsAppPackages.isPackageInstalled("com.whatsapp.w4b", packageManager);

                            String url;
                            // Both installed gives the developer page; only com.whatsapp gives its
                            // details page; only com.whatsapp.w4b gives that one's page.
                            if (whatsappInstalled && businessInstalled) {
                                url = "https://play.google.com/store/apps/developer?id=WhatsApp+Inc.";
                            } else if (whatsappInstalled) {
                                url = "http://play.google.com/store/apps/details?id=" + "com.whatsapp";
                            } else {
                                // Neither package installed: no store page is opened.
                                if (!businessInstalled) {
                                    return;
                                }

                                url = "http://play.google.com/store/apps/details?id=" + "com.whatsapp.w4b";
                            }

                            missingDialog.openPlayStore(url);
                            return;
                        }

                        return;
                    default:

                        throw null;
                }

            }
        }


        /**
         * Opens the url as a VIEW intent aimed at the store app; if no activity can take it, a
         * long toast replaces the crash.
         */
        public final void openPlayStore(String url) {
            Intent playIntent = new Intent("android.intent.action.VIEW");
            playIntent.setData(Uri.parse(url));
            // Pinning the package keeps the link out of a browser; without com.android.vending,
            // startActivity throws ActivityNotFoundException, caught below.
            playIntent.setPackage("com.android.vending");

            try {
                startActivity(playIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.getActivity(), R.string.cannot_find_play_store, Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Request code 200 (0xC8) tags every enable intent started here so onActivityResult can pick
     * out their results.
     */
    public final int requestCode = 0xC8;
    /**
     * Set from the cached "inApp" preference in onCreate and set true when an owned purchase
     * matches purchaseKey.
     */
    public boolean isPremium;
    /**
     * Assigned in onCreate; the query methods and startBillingSetup throw if it is still null, and
     * startBillingSetup casts it to BillingManager.
     */
    public BillingTask billingClient;
    /**
     * Product id read from resources in onCreate; it is the only id queried and the one owned
     * purchases are matched against.
     */
    public String purchaseKey;
    public PurchasesUpdatedListener purchaseUpdateListener;
    public final String tag = "AddStickerPackActivity";
    /**
     * Each successful detail response appends to this list; it is not cleared between queries.
     */
    public ArrayList<InAppPurchaseModel> skuDetailsList = new ArrayList<>();
    /**
     * True after a setup result with code 0, false after a disconnect.
     */
    public boolean billingReady;
    /**
     * Queries details for purchaseKey as a one-time ("inapp") product; the callback appends
     * matching models to skuDetailsList. Throws if purchaseKey or billingClient is null, so it
     * must run after onCreate assigns both.
     */
    public final void queryInAppSkuDetails() {
        String[] skusList = new String[0x01];
        String key = this.purchaseKey;
        if (key != null) {
            skusList[0x00] = key;
            // The one-element array becomes a mutable list because the query parameters take a
            // list of ids.
            ArrayList skusWithSkuDetails = new ArrayList(ArraysKt.toMutableList(skusList));
            BillingTask client = this.billingClient;
            if (client != null) {
                SkuQueryParams params = new SkuQueryParams();
                params.skuType = "inapp";
                params.skus = skusWithSkuDetails;
                // Results arrive in this callback, so skuDetailsList is not yet filled when the
                // method returns.
                client.execute(params, new SkuDetailsResponseListener() {
                    @Override
                    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
                        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                        // Code 0 means success; any other code or a null list adds nothing.
                        if (billingResult.responseCode == 0x00 && skuDetailsList != null) {
                            for (Object element : skuDetailsList) {
                                SkuDetails details = (SkuDetails)element;
                                String skuId = details.a();
                                Intrinsics.checkNotNullExpressionValue(skuId, "skuDetails.sku");
                                String price = details.b.optString("price");
                                Intrinsics.checkNotNullExpressionValue(price, "skuDetails.price");
                                String freeTrialPeriod = details.b.optString("freeTrialPeriod");
                                Intrinsics.checkNotNullExpressionValue(freeTrialPeriod, "skuDetails.freeTrialPeriod");
                                String currency = details.b.optString("price_currency_code");
                                Intrinsics.checkNotNullExpressionValue(currency, "skuDetails.priceCurrencyCode");
                                String description = details.b.optString("description");
                                Intrinsics.checkNotNullExpressionValue(description, "skuDetails.description");
                                String subscriptionPeriod = details.b.optString("subscriptionPeriod");
                                Intrinsics.checkNotNullExpressionValue(subscriptionPeriod, "skuDetails.subscriptionPeriod");
                                Log.d("inappBill", "  " + price);
                                // The key is read again at callback time and each returned product
                                // is kept only if its id equals it; e.g. key "x" with ids "x" and
                                // "y" adds one model.
                                String currentKey = AddStickerPackActivity.this.purchaseKey;
                                if (currentKey == null) {
                                    // Throws with "lifeTime" as the property name in the message.
                                    Intrinsics.throwUninitializedPropertyAccessException("lifeTime");
                                }

                                if (Intrinsics.areEqual(currentKey, skuId)) {
                                    InAppPurchaseModel skuDetailsListModel = new InAppPurchaseModel(skuId, price, freeTrialPeriod, currency, description, subscriptionPeriod);
                                    AddStickerPackActivity.this.skuDetailsList.add(skuDetailsListModel);
                                }
                            }
                        }
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lifeTime");
        }

    }

    /**
     * Same flow as queryInAppSkuDetails, but asks for the key as a subscription ("subs"); matches
     * land in the same skuDetailsList as the same model type.
     */
    public final void querySubsSkuDetails() {
        String[] skusList = new String[0x01];
        String key = this.purchaseKey;
        if (key != null) {
            skusList[0x00] = key;
            ArrayList subsWithSkuDetails = new ArrayList(ArraysKt.toMutableList(skusList));
            BillingTask client = this.billingClient;
            if (client != null) {
                SkuQueryParams params = new SkuQueryParams();
                params.skuType = "subs";
                params.skus = subsWithSkuDetails;
                client.execute(params, new SkuDetailsResponseListener() {
                    @Override
                    public final void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
                        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                        if (billingResult.responseCode == 0x00 && skuDetailsList != null) {
                            for (Object element : skuDetailsList) {
                                SkuDetails details = (SkuDetails)element;
                                String skuId = details.a();
                                Intrinsics.checkNotNullExpressionValue(skuId, "skuDetails.sku");
                                String price = details.b.optString("price");
                                Intrinsics.checkNotNullExpressionValue(price, "skuDetails.price");
                                String freeTrialPeriod = details.b.optString("freeTrialPeriod");
                                Intrinsics.checkNotNullExpressionValue(freeTrialPeriod, "skuDetails.freeTrialPeriod");
                                String currency = details.b.optString("price_currency_code");
                                Intrinsics.checkNotNullExpressionValue(currency, "skuDetails.priceCurrencyCode");
                                String description = details.b.optString("description");
                                Intrinsics.checkNotNullExpressionValue(description, "skuDetails.description");
                                String subscriptionPeriod = details.b.optString("subscriptionPeriod");
                                Intrinsics.checkNotNullExpressionValue(subscriptionPeriod, "skuDetails.subscriptionPeriod");
                                Log.d("inappBill", "  " + price);
                                String currentKey = AddStickerPackActivity.this.purchaseKey;
                                if (currentKey == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("lifeTime");
                                }

                                if (Intrinsics.areEqual(currentKey, skuId)) {
                                    InAppPurchaseModel skuDetailsListModel = new InAppPurchaseModel(skuId, price, freeTrialPeriod, currency, description, subscriptionPeriod);
                                    AddStickerPackActivity.this.skuDetailsList.add(skuDetailsListModel);
                                }
                            }
                        }
                    }
                });
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lifeTime");
        }

    }

    /**
     * Connects to the billing service. Once connected, loads the product details and
     * restores an earlier purchase of the lifetime product.
     */
    public final void startBillingSetup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // One listener serves two paths: the direct call at the end of this method and the
        // BillingConnection it is handed when binding starts.
        ConnectionListener listener = new ConnectionListener() {
            @Override
            public void onSetupFinished(BillingResult billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Only code 0 starts the detail queries and purchase restore; other codes change
                // nothing here.
                if (billingResult.responseCode == 0x00) {
                    AddStickerPackActivity.this.billingReady = true;
                    AddStickerPackActivity.this.queryInAppSkuDetails();
                    AddStickerPackActivity.this.querySubsSkuDetails();
                    Log.i("BillingTag", "onBillingServiceDisconnected: Setup Connection");
                    AddStickerPackActivity activity = AddStickerPackActivity.this;
                    Intrinsics.checkNotNullParameter(context, "context");
                    BillingTask client = activity.billingClient;
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    }

                    // queries the one-time purchases the user already owns
                    BillingManager clientImpl = (BillingManager)client;
                    // Owned one-time purchases are fetched synchronously: a client that is not
                    // ready yields DISCONNECTED with a null list, otherwise a task for "inapp" is
                    // submitted and waited on.
                    Purchase.a purchasesResult;
                    if (!clientImpl.isReady()) {
                        purchasesResult = new Purchase.a(BillingResults.DISCONNECTED, (List)null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        b.d.b.a.h.g.a.f("BillingClient", "Please provide a valid SKU type.");
                        purchasesResult = new Purchase.a(BillingResults.DEVELOPER_ERROR, (List)null);
                    } else {
                        Future future = clientImpl.f(new b.b.a.a.a0(clientImpl, "inapp"), 0x1388L, null, clientImpl.c);

                        try {
                            // Blocks the calling thread for up to 5000 ms (0x1388); timeout or
                            // cancellation map to TIMEOUT, any other exception to ERROR, each with
                            // a null list.
                            purchasesResult = (Purchase.a)future.get(0x1388L, TimeUnit.MILLISECONDS);
                        } catch (TimeoutException e) {
                            purchasesResult = new Purchase.a(BillingResults.TIMEOUT, (List) null);
                        } catch (CancellationException e) {
                            purchasesResult = new Purchase.a(BillingResults.TIMEOUT, (List) null);
                        } catch (Exception e) {
                            purchasesResult = new Purchase.a(BillingResults.ERROR, (List) null);
                        }
                    }

                    Intrinsics.checkNotNullExpressionValue(purchasesResult, "billingClient.queryPurch\u2026lingClient.SkuType.INAPP)");
                    List<Purchase> purchases = purchasesResult.a;
                    // A null list, which every failure result above carries, leaves isPremium and
                    // the preference untouched.
                    if (purchases != null) {
                        for (Purchase purchase : purchases) {
                            Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                            String sku = (String)purchase.a().get(0x00);
                            String key = activity.purchaseKey;
                            if (key == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("lifeTime");
                            }

                            // On a match, premium is set in memory and "inApp" true is written
                            // with apply(), which saves asynchronously; onCreate reads it on the
                            // next start.
                            if (Intrinsics.areEqual(sku, key)) {
                                activity.isPremium = true;
                                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                                Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef\u2026edPreferences(appContext)");
                                preferences.edit().putBoolean("inApp", true).apply();
                                Log.i("BillingTag", "getOldPurchases: premium");
                            }
                        }
                    }
                }

            }

            @Override
            public void onServiceDisconnected() {
                Log.i("BillingTag", "onBillingServiceDisconnected: Setup Connection Failed");
                AddStickerPackActivity.this.billingReady = false;
            }
        };
        BillingTask client = this.billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        }

        BillingManager clientImpl = (BillingManager)client;
        BillingResult setupResult;
        // An already ready client reports OK at once; states 1 and 3, connecting and closed per
        // their log messages, report errors without binding.
        if (clientImpl.isReady()) {
            b.d.b.a.h.g.a.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = BillingResults.OK;
        } else if (clientImpl.state == 1) {
            b.d.b.a.h.g.a.f("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = BillingResults.DEVELOPER_ERROR;
        } else if (clientImpl.state == 3) {
            b.d.b.a.h.g.a.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            setupResult = BillingResults.DISCONNECTED;
        } else {
            // Marked as connecting before binding, so a second call meanwhile takes the state-1
            // branch.
            clientImpl.state = 1;
            b.b.a.a.q receiver = clientImpl.d.b;
            Context receiverContext = clientImpl.d.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The flag keeps the PURCHASES_UPDATED receiver from being registered twice across
            // repeated setups.
            if (!receiver.b_4) {
                receiverContext.registerReceiver(receiver.c.b, filter);
                receiver.b_4 = true;
            }

            b.d.b.a.h.g.a.e("BillingClient", "Starting in-app billing setup.");
            // This connection object is passed to bindService below, so it receives the service
            // connection callbacks.
            clientImpl.g = new BillingConnection(clientImpl, listener);
            Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            billingIntent.setPackage("com.android.vending");
            // Only the first resolved service is used, and only if it belongs to
            // com.android.vending and has a class name.
            List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(billingIntent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0x00).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    String message;
                    if (!"com.android.vending".equals(packageName) || serviceName == null) {
                        message = "The device doesn't have valid Play Store.";
                    } else {
                        ComponentName component = new ComponentName(packageName, serviceName);
                        Intent bindIntent = new Intent(billingIntent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b_4);
                        // Flag 1 is Context.BIND_AUTO_CREATE. A successful bind returns here
                        // without calling the listener directly.
                        if (clientImpl.e.bindService(bindIntent, clientImpl.g, 1)) {
                            b.d.b.a.h.g.a.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }

                        message = "Connection to Billing service is blocked.";
                    }
                    b.d.b.a.h.g.a.f("BillingClient", message);
                }
            }

            // Failing to resolve or bind resets the state to 0, so a later call may try again, and
            // reports BILLING_UNAVAILABLE.
            clientImpl.state = 0;
            b.d.b.a.h.g.a.e("BillingClient", "Billing service unavailable on device.");
            setupResult = BillingResults.BILLING_UNAVAILABLE;
        }

        // Reached on every path except a successful bind; e.g. an already ready client gets OK and
        // runs the purchase restore immediately.
        listener.onSetupFinished(setupResult);
    }

    /**
     * Only results for request code 200 with RESULT_CANCELED are handled; other codes and OK
     * results do nothing here.
     */
    @Override()
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_CANCELED) {
                // A cancel with data may carry a "validation_error" extra, which is only logged; a
                // cancel without data shows the dialog.
                if (data != null) {
                    String validationError = data.getStringExtra("validation_error");
                    if (validationError != null) {
                        Log.e(this.tag, "Validation failed:" + validationError);
                    }
                } else {
                    WhatsAppMissingDialog dialog = new WhatsAppMissingDialog();
                    FragmentManager fm = this.getSupportFragmentManager();
                    dialog.show(fm, "sticker_pack_not_added");
                }
            }
        }

    }

    /**
     * Loads the purchase state, creates the billing client and starts the billing setup.
     *
     * @param savedInstanceState The bundle that originally contained the state.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // purchaseKey must be set before the detail queries below, which throw when it is null.
        String key = this.getResources().getString(R.string.purchaseKey);
        Intrinsics.checkNotNullExpressionValue(key, "resources.getString(R.string.purchaseKey)");
        this.purchaseKey = key;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef\u2026edPreferences(appContext)");
        // Cached premium flag, false by default, so premium status is known before billing
        // answers.
        this.isPremium = preferences.getBoolean("inApp", false);
        PurchaseProcessor listener = new PurchaseProcessor(this);
        this.purchaseUpdateListener = listener;
        Intrinsics.checkNotNull(listener);
        // The activity serves as context and the PurchaseProcessor as the purchase update
        // listener.
        BillingManager client = new BillingManager(null, true, this, listener);

        Intrinsics.checkNotNullExpressionValue(client, "BillingClient.newBuilder\u2026endingPurchases().build()");
        this.billingClient = client;
        // These queries run before startBillingSetup and again once setup succeeds, each appending
        // its matches to skuDetailsList.
        this.queryInAppSkuDetails();
        this.querySubsSkuDetails();
        this.startBillingSetup((Context) this);
    }

    /**
     * Adds a sticker pack to WhatsApp, WhatsApp Business or GBWhatsApp, whichever does not have it yet.
     * If none of them has it, lets the user choose the app.
     *
     * @param identifier allows WhatsApp to identify the pack.
     */
    public void addStickerPack(@NonNull String identifier, @NonNull String stickerPackName) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(stickerPackName, "stickerPackName");

        try {
            PackageManager packageManager = this.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
            Intrinsics.checkNotNullParameter(packageManager, "packageManager");
            // The checks fall through in order com.whatsapp, com.whatsapp.w4b, com.gbwhatsapp;
            // only when none is installed is a toast shown and nothing launched.
            if (!WhatsAppPackages.isPackageInstalled("com.whatsapp", packageManager)) {
                packageManager = this.getPackageManager();
                Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
                Intrinsics.checkNotNullParameter(packageManager, "packageManager");
                boolean businessInstalled = WhatsAppPackages.isPackageInstalled("com.whatsapp.w4b", packageManager);
                if (!businessInstalled) {
                    packageManager = this.getPackageManager();
                    Intrinsics.checkNotNullExpressionValue(packageManager, "packageManager");
                    Intrinsics.checkNotNullParameter(packageManager, "packageManager");
                    boolean gbwhatsapp = WhatsAppPackages.isPackageInstalled("com.gbwhatsapp", packageManager);
                    if (!gbwhatsapp) {
                        Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }

            Context context = this;
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            // The pack is checked in all three packages, whichever of them are installed.
            boolean whatsapp = WhatsAppPackages.isStickerPackAdded(context, identifier, "com.whatsapp");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            boolean whatsappBusiness = WhatsAppPackages.isStickerPackAdded(context, identifier, "com.whatsapp.w4b");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(identifier, "identifier");
            boolean gbwhatsapp = WhatsAppPackages.isStickerPackAdded(context, identifier, "com.gbwhatsapp");
            // No package has the pack yet: a chooser lets the user pick where the enable intent
            // goes.
            if (!whatsapp && !whatsappBusiness && !gbwhatsapp) {
                Intrinsics.checkNotNullParameter(identifier, "identifier");
                Intrinsics.checkNotNullParameter(stickerPackName, "stickerPackName");
                Intent intent = this.createEnableIntent(identifier, stickerPackName);

                try {
                    this.startActivityForResult(Intent.createChooser(intent, this.getString(R.string.add_to_whatsapp)), this.requestCode);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
                }

            } else if (!whatsapp) {
                // Otherwise the first package lacking the pack is targeted; e.g. added only to
                // com.whatsapp, the intent goes to com.whatsapp.w4b.
                this.addStickerPackToPackage(identifier, stickerPackName, "com.whatsapp");
            } else if (!whatsappBusiness) {
                this.addStickerPackToPackage(identifier, stickerPackName, "com.whatsapp.w4b");
            } else if (!gbwhatsapp) {
                this.addStickerPackToPackage(identifier, stickerPackName, "com.gbwhatsapp");
            } else {
                // All three already have the pack: the same toast as the failure cases is shown.
                Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception from the checks or the launch is logged and reported with the same
            // toast.
            Log.e(this.tag, "error adding sticker pack to WhatsApp", e);
            Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Tries to add a sticker pack to a specific WhatsApp package.
     * <p>
     * Uses an intent with an action specified by the Sticker Api specification
     * to add the pack.
     *
     * @param  identifier  The identifier of the pack that is being added.
     * @param  whatsappPackageName  The package name of the WhatsApp package: com.whatsapp,
     * com.whatsapp.w4b or com.gbwhatsapp
     */
    public void addStickerPackToPackage(@NonNull String identifier, @NonNull String stickerPackName, @NonNull String whatsappPackageName) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(stickerPackName, "stickerPackName");
        Intrinsics.checkNotNullParameter(whatsappPackageName, "whatsappPackageName");
        Intent intent = this.createEnableIntent(identifier, stickerPackName);
        // Setting the package sends the intent only to that app; if it cannot handle the action,
        // ActivityNotFoundException leads to the toast below.
        intent.setPackage(whatsappPackageName);

        try {
            // The result comes back to onActivityResult under request code 200.
            this.startActivityForResult(intent, this.requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.add_pack_fail_prompt_update_whatsapp, Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Returns an Intent to add a sticker pack to WhatsApp.
     *
     * @param identifier tells WhatsApp which pack is being added.
     */
    public Intent createEnableIntent(@NonNull String identifier, @NonNull String stickerPackName) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(stickerPackName, "stickerPackName");
        Intent intent = new Intent();
        // Carries the pack id, this app's sticker content provider authority and the pack name as
        // extras.
        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", "com.dalrodor.funnystickers.urdustickersforwhatsapp.stickercontentprovider");
        intent.putExtra("sticker_pack_name", stickerPackName);
        return intent;
    }

}
