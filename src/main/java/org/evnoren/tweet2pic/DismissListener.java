/*
 * Click listener that dismisses the dialog it was given; MainActivity attaches one to the promo
 * dialog's close button.
 */
package org.evnoren.tweet2pic;

import android.view.View;

import androidx.appcompat.app.d_2;

public final class DismissListener implements View.OnClickListener {

    public final d_2 alertDialog;

    public DismissListener(final d_2 alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        alertDialog.dismiss();
    }
}
