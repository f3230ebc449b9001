// Stand-in for the Heyzap ad SDK: the mediation test screen, built in code: the local config's networks and,
// for one network, its ad controls. Fetches, shows and banners are answered by the networks' stand-ins.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.heyzap.internal.Constants;
import com.heyzap.mediation.abstr.NetworkAdapter;
import com.heyzap.mediation.config.ConfigLoader;
import com.heyzap.mediation.config.MediationConfig;
import com.heyzap.sdk.mediation.testactivity.NetworkStatus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MediationTestActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    final Map<String, NetworkStatus> currentNetworks = new HashMap<String, NetworkStatus>();
    ViewGroup mainContentView;
    boolean inSecondView;
    private ListView listView;
    private NetworkStatus network;
    private Constants.AdUnit adUnit;
    private Button fetchButton;
    private Button showButton;
    private Button stopButton;
    private RadioButton incentivizedButton;
    private RadioButton bannerButton;
    private FrameLayout bannerContainer;
    private BannerAdView bannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainContentView = new FrameLayout(this);
        setContentView(mainContentView);
        listView = new ListView(this);
        for (NetworkAdapter adapter : new MediationConfig(this).getAdapterPool().getAll()) {
            currentNetworks.put(adapter.getCanonicalName(), new NetworkStatus(adapter.getMarketingName(), adapter));
        }
        reloadNetworkStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainContentView.post(new NetworkStatusReloader(this));
    }

    @Override
    public void onBackPressed() {
        if (inSecondView) {
            inSecondView = false;
            runOnUiThread(new BannerViewSwapper(this, listView));
        } else {
            super.onBackPressed();
        }
    }

    void reloadNetworkStatus() {
        ConfigLoader.addListener(this, new MediationConfigLoadedListener(this));
    }

    void assembleUI() {
        TreeMap<String, NetworkStatus> statuses = new TreeMap<String, NetworkStatus>();
        for (NetworkStatus status : currentNetworks.values()) {
            statuses.put(status.getName(), status);
        }
        NetworkListAdapter adapter = new NetworkListAdapter(this, this, statuses.keySet().toArray(new String[0]), statuses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NetworkItemClickListener(this, adapter));
        if (listView.getParent() == null) {
            mainContentView.addView(listView);
        }
    }

    void makeSecondaryUI(String networkName) {
        inSecondView = true;
        for (NetworkStatus status : currentNetworks.values()) {
            if (status.getName().equals(networkName)) {
                network = status;
            }
        }
        LinearLayout detail = new LinearLayout(this);
        detail.setOrientation(LinearLayout.VERTICAL);
        ImageView logo = new ImageView(this);
        detail.addView(logo);
        // The SDK keeps each network's logo in its cache; no logo server can be reached, so only a cached one shows.
        new ImageLoadTask(this, logo).execute(Uri.fromFile(new File(getCacheDir(),
                network.getNetworkAdapter().getCanonicalName() + ".png")).toString());
        TextView title = new TextView(this);
        title.setText(networkName);
        title.setTextSize(18);
        detail.addView(title);

        fetchButton = button("Fetch");
        showButton = button("Show");
        stopButton = button("Stop");
        LinearLayout panel = new LinearLayout(this);
        panel.setVisibility(View.GONE);
        Button reloadButton = new Button(this);
        reloadButton.setText("Reload banner");
        reloadButton.setOnClickListener(new BannerReloadClickListener(this, network));
        panel.addView(reloadButton);

        RadioGroup adUnits = new RadioGroup(this);
        adUnits.setOnCheckedChangeListener(this);
        RadioButton interstitialButton = radioButton(adUnits, "Interstitial", new ToggleButtonsListener(this, fetchButton, showButton));
        incentivizedButton = radioButton(adUnits, "Incentivized", new ToggleButtonsListener(this, fetchButton, showButton));
        bannerButton = radioButton(adUnits, "Banner", new BannerToggleListener(this, fetchButton, showButton, stopButton));
        radioButton(adUnits, "Banner panel", new BannerPanelToggleListener(this, fetchButton, showButton, stopButton, panel));
        detail.addView(adUnits);

        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(fetchButton);
        buttons.addView(showButton);
        buttons.addView(stopButton);
        detail.addView(buttons);
        detail.addView(panel);
        bannerContainer = new FrameLayout(this);
        detail.addView(bannerContainer);
        interstitialButton.setChecked(true);

        mainContentView.removeAllViews();
        mainContentView.addView(detail);
    }

    private Button button(String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setVisibility(View.GONE);
        button.setOnClickListener(this);
        return button;
    }

    private RadioButton radioButton(RadioGroup group, String text, CompoundButton.OnCheckedChangeListener listener) {
        RadioButton button = new RadioButton(this);
        button.setText(text);
        button.setOnCheckedChangeListener(listener);
        group.addView(button);
        return button;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        adUnit = checkedId == incentivizedButton.getId() ? Constants.AdUnit.INCENTIVIZED : Constants.AdUnit.INTERSTITIAL;
        if (checkedId == bannerButton.getId()) {
            loadBanner(network);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == fetchButton) {
            runOnUiThread(new FetchResultRunnable(this, network.getNetworkAdapter().fetch(adUnit), network, adUnit));
        } else if (view == stopButton) {
            destroyBanner();
        } else if (network.getNetworkAdapter().isInitialized()) {
            // Only the SDK's own network has ads to show: its video and interstitial screens.
            startActivity(new Intent(this, adUnit == Constants.AdUnit.INCENTIVIZED ? VASTActivity.class : HeyzapInterstitialActivity.class));
        } else {
            new StatusToastListener(this, adUnit.toString(), network).onFailedToShow(null);
            if (adUnit == Constants.AdUnit.INCENTIVIZED) {
                new IncentiveToastListener(this, network).onIncomplete(null);
            }
        }
    }

    void loadBanner(NetworkStatus status) {
        bannerAdView = new BannerAdView(this);
        bannerAdView.network = status.getNetworkAdapter();
        bannerAdView.bannerListener = new BannerToastListener(this);
        bannerContainer.addView(bannerAdView);
        bannerAdView.load();
    }

    void destroyBanner() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerContainer.removeView(bannerAdView);
            bannerAdView = null;
        }
    }

    void shortToast(String message) {
        runOnUiThread(new ToastRunnable(this, message));
    }
}
