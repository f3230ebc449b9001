/*
 * Opens a calculator app from the options screen, then closes that screen. It first uses
 * PackageManager's launch intent for the Google calculator package. If that fails, it scans the
 * installed packages and launches the first one whose name contains "calcul". Failures in the
 * fallback launch are ignored, and onBackPressed runs on every path.
 */
package com.zenroro.caller.screen.sprite.coc.quickbubble;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class CalculatorLaunchListener implements View.OnClickListener {

    final OptionsActivity activity;
   

    CalculatorLaunchListener(OptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        PackageManager manager = activity.getPackageManager();
        try {
            // getLaunchIntentForPackage returns null when the package is not installed, so
            // setFlags below throws and control moves to the fallback.
            Intent i = manager.getLaunchIntentForPackage("com.google.android.calculator");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            activity.startActivity(i);

        } catch (Exception e) {
            // Fall back to any installed app whose package name looks like a calculator
            ArrayList<HashMap<String, Object>> calculatorApps = new ArrayList<HashMap<String, Object>>();

            List<PackageInfo> packs = manager.getInstalledPackages(0);
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);

                String packageName = p.packageName.toLowerCase();
                // Matching uses the lower-cased package name, not the app label, so
                // "org.example.Calculator" matches but an app only labelled "Calculator" does not.
                if (packageName.contains("calcul")) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put(
                            ("appName"), p.applicationInfo.loadLabel(manager));
                    map.put(("packageName"), p.packageName);
                    calculatorApps.add(map);
                }
            }

            // Only the first match, in getInstalledPackages order, is launched; the stored label
            // plays no part in the choice.
            if (calculatorApps.size() >= 1) {
                Intent i = manager
                        .getLaunchIntentForPackage((String) calculatorApps.get(0)
                                .get("packageName"));

                if (i != null) {
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    try {
                        activity.startActivity(i);
                    } catch (Exception ex) {
                    }
                }
                e.printStackTrace();
            }
        }
        activity.onBackPressed();
    }
}
