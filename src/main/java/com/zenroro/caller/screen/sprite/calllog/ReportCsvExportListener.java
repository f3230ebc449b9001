/*
 * Opens the CSV export screen for the contact shown in the report, passing the report's contact
 * number under the extra key "number".
 */
package com.zenroro.caller.screen.sprite.calllog;

import android.content.Intent;
import android.view.View;

class ReportCsvExportListener implements View.OnClickListener {
    final ReportForContactLog report;

    ReportCsvExportListener(final ReportForContactLog report) {
        this.report = report;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.report, CreateSingleCallHistoryCSV.class);
        intent.putExtra("number", this.report.contactNumber);
        this.report.startActivity(intent);
    }
}
