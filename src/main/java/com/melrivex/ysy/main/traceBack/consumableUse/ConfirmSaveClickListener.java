/*
 * Edit-mode save handler installed by ConfirmSetupListener: submits only when validateForm passes,
 * without SaveClickListener's empty-item check.
 */
package com.melrivex.ysy.main.traceBack.consumableUse;

import android.view.View;

class ConfirmSaveClickListener implements View.OnClickListener {
    final ConfirmSetupListener owner;

    ConfirmSaveClickListener(ConfirmSetupListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.activity.validateForm()) {
            owner.activity.submit();
        }
    }
}
